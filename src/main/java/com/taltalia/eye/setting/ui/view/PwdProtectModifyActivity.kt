/*
 * Changes the stored protection password. The old password must equal SpUtil's
 * passwordProtectNumber, and the new one must be typed twice, match, and differ from the stored
 * one. Checks run in a fixed order and stop at the first failure with a toast. Only a full pass
 * writes the new value and closes the screen.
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
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectModifyBinding

class PwdProtectModifyActivity : TitlebarBaseActivity<SettingActivityPwdProtectModifyBinding, IPresenter>() {

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.Modify_Password))
    }

    override fun setListener() {
        with(binding) {
            // Only the new and confirm fields get the input filter; the old-password field gets
            // none here.
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdNew)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdConfirm)
            // Taps within 800 ms of the previous one are ignored
            configBtConfirm.singleClick(800L) {
                updateProtectPwd()
            }
        }
    }

    private fun updateProtectPwd() {
        val protectPwdOld = binding.etConfigProtectPwdOld.text.toString()
        val protectPwdNew = binding.etConfigProtectPwdNew.text.toString()
        val protectPwdConfirm = binding.etConfigProtectPwdConfirm.text.toString()
        // All three fields need at least six characters before any comparison is made.
        if (binding.etConfigProtectPwdOld.length() < 6 || binding.etConfigProtectPwdNew.length() < 6
            || binding.etConfigProtectPwdConfirm.length() < 6
        ) {
            ToastUtils.showS(getString(R.string.please_input_limit))
            return
        }
        // A wrong or empty old password gets only PASS_ERROR, and none of the later checks run.
        if (!TextUtils.isEmpty(protectPwdOld) && protectPwdOld == SpUtil.getInstance().passwordProtectNumber) {
            if (TextUtils.isEmpty(protectPwdNew)) {
                ToastUtils.showS(R.string.input_pwd)
                return
            }
            if (TextUtils.isEmpty(protectPwdConfirm)) {
                ToastUtils.showS(R.string.input_confirm_pass)
                return
            }
            if (protectPwdNew != protectPwdConfirm) {
                ToastUtils.showS(R.string.different_password)
                return
            }
            // At this point the stored value equals the old password, so old "123456" with new
            // "123456" is refused.
            if (protectPwdNew == SpUtil.getInstance().passwordProtectNumber) {
                ToastUtils.showS(R.string.key_pwd_protect)
                return
            }
            // The flag is set to true again before the number is replaced, so protection stays on
            // after the change.
            SpUtil.getInstance().setPasswordProtect(true)
            SpUtil.getInstance().passwordProtectNumber = protectPwdNew
            ToastUtils.showS(R.string.modify_pass_success)
            finish()
        } else {
            ToastUtils.showS(R.string.PASS_ERROR)
        }
    }

    override fun getViewBinding(): SettingActivityPwdProtectModifyBinding {
        return SettingActivityPwdProtectModifyBinding.inflate(layoutInflater)
    }
}
