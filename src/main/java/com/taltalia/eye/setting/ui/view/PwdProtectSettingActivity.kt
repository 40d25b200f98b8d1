/*
 * Turns password protection on. The user types a password twice, and the confirm button is
 * debounced. A first field with at least six characters moves on to savePwdProtect, which requires
 * both fields to be non-empty and equal. It then stores the flag and the password in SpUtil and
 * finishes, so PwdProtectActivity's onResume shows the switch as on.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSettingBinding

class PwdProtectSettingActivity : TitlebarBaseActivity<SettingActivityPwdProtectSettingBinding, IPresenter>() {

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.PASSWORD_PROTECT))
    }


    override fun setListener() {
        with(binding) {
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwd)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwdConfirm)

            // Taps within 800 ms of the previous one are ignored
            configBtConfirm.singleClick(800L) {
                // Only the first field's length is checked; the confirm field only has to match
                // it, so a shorter confirm value fails as different_password.
                if (etConfigPwd.length() < 6) {
                    ToastUtils.showS(getString(R.string.please_input_limit))
                } else {
                    savePwdProtect()
                }
            }
        }
    }

    private fun savePwdProtect() {
        val protectPwd = binding.etConfigPwd.text.toString()
        val protectPwdConfirm = binding.etConfigPwdConfirm.text.toString()
        // After the length check passes, the first field cannot be empty here; the confirm field
        // still can be.
        if (TextUtils.isEmpty(protectPwd)) {
            ToastUtils.showS(R.string.input_pwd)
            return
        }
        if (TextUtils.isEmpty(protectPwdConfirm)) {
            ToastUtils.showS(R.string.input_confirm_pass)
            return
        }
        if (protectPwd != protectPwdConfirm) {
            ToastUtils.showS(R.string.different_password)
            return
        }
        // The flag is written before the number, with no toast on success.
        SpUtil.getInstance().setPasswordProtect(true)
        SpUtil.getInstance().setPasswordProtectNumber(protectPwd)
        finish()
    }

    override fun getViewBinding(): SettingActivityPwdProtectSettingBinding {
        return SettingActivityPwdProtectSettingBinding.inflate(layoutInflater)
    }

}
