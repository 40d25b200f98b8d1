/*
 * Serves two switch screens, picked by the boolean extra "intent_is_hard_decoding": a hardware
 * decoding toggle stored in SpUtil's isOpenHardDecoding, or password protection. initView sets the
 * title, switch label and tip for the chosen mode. onResume redraws the switch each time the
 * screen comes back to the front, so changes made in the password setup and cancel screens show up
 * on return. The click listener flips the decoding flag in place, but for password protection it
 * only opens another screen and never writes the flag itself.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.view.View
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSwitchBinding

class PwdProtectActivity : TitlebarBaseActivity<SettingActivityPwdProtectSwitchBinding, IPresenter>() {
    /**
     * Set once in initView from the intent; it is false when the extra is missing.
     */
    private var isHardDecoding = false

    /**
     * In decoding mode the on or off state is drawn by swapping a drawable, not through isChecked.
     */
    private fun showHardDecodingSwitchView() {
        val isEnable = SpUtil.getInstance().isOpenHardDecoding

        binding?.cbConfigPwdProtect?.apply {
            // Relative order is start, top, end, bottom, so only the end drawable (index 2) is
            // replaced, and the other three are kept.
            val drawables = compoundDrawablesRelative
            val switchDrawable = App.getInstances().getDrawable(
                if (isEnable) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0], drawables[1], switchDrawable, drawables[3]
            )
        }
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        isHardDecoding = intent.getBooleanExtra("intent_is_hard_decoding", false)

        if (isHardDecoding) {
            setTitlebar(getString(R.string.key_config_hard_encoding))
            binding.cbConfigPwdProtect.text = getString(R.string.key_config_hard_encoding)
            binding.tvTip1.text = getString(R.string.key_config_hard_encoding_hint).toString()
        } else {
            setTitlebar(getString(R.string.PASSWORD_PROTECT))
            binding.cbConfigPwdProtect.text = getString(R.string.PASSWORD_PROTECT)
            binding.tvTip1.text = getString(R.string.key_password_protect_open_tip).toString()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isHardDecoding) {
            // The modify-password row belongs only to password mode, so it is hidden here.
            binding.llConfigPwdProtectModify.visibility = View.GONE
            showHardDecodingSwitchView()
        } else {
            binding.llConfigPwdProtectModify.visibility =
                if (SpUtil.getInstance().passwordProtect) View.VISIBLE else View.GONE
            // Mirrors the stored flag, so a cancelled setup leaves the switch off again after
            // returning.
            binding.cbConfigPwdProtect.isChecked = SpUtil.getInstance().passwordProtect
        }
    }

    override fun setListener() {
        super.setListener()
        binding.cbConfigPwdProtect.setOnClickListener {
            if (isHardDecoding) {
                SpUtil.getInstance().setIsOpenHardDecoding(
                    !SpUtil.getInstance().isOpenHardDecoding
                )
                showHardDecodingSwitchView()
            } else {
                // The checked state at click time decides the target: checked opens setup and
                // unchecked opens cancel.
                if (binding.cbConfigPwdProtect.isChecked) {
                    startActivity(PwdProtectSettingActivity::class.java)
                } else {
                    startActivity(PwdProtectCancelActivity::class.java)
                }
            }
        }
        binding.tvConfigModifyPwdProtect.setOnClickListener {
            // Opening the modify screen needs protection to be on already.
            if (SpUtil.getInstance().passwordProtect) {
                startActivity(PwdProtectModifyActivity::class.java)
            }
        }
    }

    override fun getViewBinding(): SettingActivityPwdProtectSwitchBinding {
        return SettingActivityPwdProtectSwitchBinding.inflate(layoutInflater)
    }
}
