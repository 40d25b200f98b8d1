/*
 * Settings screen that shows the stored PTZ step and startup behaviour, and opens a sub-screen for
 * each setting row. Both labels are read from the SpUtil singleton rather than cached, so they
 * reflect whatever is stored at the moment they are drawn. The step label is refreshed in
 * processLogic, on every resume and when the PTZ step screen returns; the startup label is
 * recomputed on each resume.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingNewActivityBinding
import com.taltalia.qvlib.util.QvPermissionUtils

class SettingActivity : TitlebarBaseActivity<SettingNewActivityBinding, IPresenter>() {

    companion object {
        /**
         * Lets onActivityResult recognise the return from PtzStepActivity.
         */
        private const val REQUEST_CODE_SET_PTZ_STEP = 1
    }

    private fun updatePtzStep() {
        // The null-safe binding access skips the update if the binding is not available yet.
        val step = SpUtil.getInstance().cloudStep.toString()
        binding?.tvConfigPtzStep?.text = step
    }

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.localesetting_menu))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The label is refreshed whatever the resultCode, so a cancelled edit just rereads the
            // unchanged value.
            REQUEST_CODE_SET_PTZ_STEP -> updatePtzStep()
        }
    }

    override fun onResume() {
        super.onResume()
        updatePtzStep()

        // With nothing stored, for example on first launch, the screen shows the
        // last-preview-channels option.
        var startUpSettingTypeValue = if (SpUtil.getInstance().startupSettingType.isNullOrEmpty()) {
            getString(R.string.key_config_play_last_preview_channels)
        } else {
            SpUtil.getInstance().startupSettingType
        }

        // The stored value is matched against the current string resources, and each match is
        // shown as is. Any other stored text is shown as disabled.
        binding?.tvStartUpSetting?.text = when (startUpSettingTypeValue) {
            getString(R.string.key_config_disabled) -> getString(R.string.key_config_disabled)
            getString(R.string.key_config_play_favorite_group) -> getString(R.string.key_config_play_favorite_group)
            getString(R.string.key_config_play_device) -> getString(R.string.key_config_play_device)
            getString(R.string.key_config_play_last_preview_channels) -> getString(R.string.key_config_play_last_preview_channels)
            else -> {
                getString(R.string.key_config_disabled)
            }
        }
    }

    override fun processLogic() {
        updatePtzStep()
    }

    override fun setListener() {
        super.setListener()
        binding.run {
            tvConfigAlarmSetting.setOnClickListener { startActivity(AlarmNotificationSettingActivity::class.java) }
            llConfigHardDecoding.setOnClickListener {
                val intent = Intent(mContext, PwdProtectActivity::class.java)
                // PwdProtectActivity serves both rows, and this boolean extra chooses the mode;
                // the password row below passes false.
                intent.putExtra("intent_is_hard_decoding", true)
                startActivity(intent)
            }
            tvConfigPwdProtect.setOnClickListener {
                val intent = Intent(mContext, PwdProtectActivity::class.java)
                intent.putExtra("intent_is_hard_decoding", false)
                startActivity(intent)
            }
            tvDevicePwdRetrieve.setOnClickListener {
                // The scanner route is opened only from the permission callback, after the camera
                // launch check.
                QvPermissionUtils.launchCamera(mContext) {
                    RouterCenter.navigationActivityForResult(mContext as Activity, "/qvcode/scan", 206, 5)
                }
            }

            llConfigPtzStep.setOnClickListener { startActivityForResult(PtzStepActivity::class.java, REQUEST_CODE_SET_PTZ_STEP) }
            llStartupSettings.setOnClickListener { startActivity(StartUpSettingActivity::class.java) }
        }
    }

    override fun getViewBinding() = SettingNewActivityBinding.inflate(layoutInflater)
}
