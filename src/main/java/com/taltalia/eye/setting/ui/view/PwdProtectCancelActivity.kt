/*
 * initView adapts the shared lock-setting layout and setListener wires the button. Each click
 * reads the one field and then either shows a toast (for empty input, or for text that differs
 * from SpUtil's passwordProtectNumber) or writes the lock off to SpUtil and closes the screen.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSettingBinding

/**
 * Turns the app lock off once its password is given; the form of the lock setting screen with the
 * one field.
 */
class PwdProtectCancelActivity : TitlebarBaseActivity<SettingActivityPwdProtectSettingBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): SettingActivityPwdProtectSettingBinding =
        SettingActivityPwdProtectSettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.PASSWORD_PROTECT))
        binding.etConfigPwd.setHint(R.string.setting_pwd_protect_cancel_tip)
        binding.etConfigPwdConfirm.visibility = View.GONE
    }

    override fun setListener() {
        InputCheckHelper.setNewPwdProtectInputFilter(binding.etConfigPwd)
        binding.configBtConfirm.singleClick(800L) {
            val pwd = binding.etConfigPwd.text.toString()
            // The checks run in order: empty input gets its own prompt before any comparison, so
            // an empty field never reports a wrong password.
            when {
                TextUtils.isEmpty(pwd) -> ToastUtils.showS(R.string.input_pwd)
                pwd != SpUtil.getInstance().passwordProtectNumber -> ToastUtils.showS(R.string.PASS_ERROR)
                else -> {
                    // The flag is turned off and the stored number cleared together before finish,
                    // so the screen closes with no lock left set.
                    SpUtil.getInstance().setPasswordProtect(false)
                    SpUtil.getInstance().setPasswordProtectNumber("")
                    finish()
                }
            }
        }
    }
}
