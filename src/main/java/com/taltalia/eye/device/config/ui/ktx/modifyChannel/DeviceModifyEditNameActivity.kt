/*
 * A screen for editing a channel name that reads the name, number and uid from its launching
 * intent and prefills the text field. The finish button sends non-empty text through the view
 * model. setResult is called up front with the launching intent itself, and after a successful
 * save the "postback_result" extra is added to that same object before finish.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityModifyEditNameVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改名字
 */
class DeviceModifyEditNameActivity : BaseDeviceVMActivity<DcActivityModifyEditNameVBinding>() {
    /**
     * Hands the base activity the same Koin-provided instance that startObserve returns.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    private val viewModel: DeviceModifyChannelNameViewModel by viewModel()

    private lateinit var deviceName: String
    private lateinit var deviceNo: String
    private lateinit var uId: String

    override fun getViewBinding() = DcActivityModifyEditNameVBinding.inflate(layoutInflater)

    override fun initData() {
        // toString on a missing extra gives the text "null" instead of throwing, so these lateinit
        // fields are always set.
        deviceName = intent.getStringExtra(AppConfig.DEFAULT_DEVICE_NAME).toString()
        deviceNo = intent.getStringExtra(AppConst.DEFAULT_DEVICE_NO).toString()
        uId = intent.getStringExtra("intent_device_uid").toString()
        setResult(AppConst.RESULT_CODE_DEVICE_MODIFY_DEVICE_CHANNEL, intent)
        // deviceName is a non-null String, so this block always runs. For a five-character name
        // the cursor is placed at position 5.
        deviceName?.let {
            binding.etName.setText(it)
            binding.etName.setSelection(it.length)
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_edit_name))
        setRightBtn(R.drawable.btn_finish_selector) {
            // Only emptiness is checked, so a name of only spaces is still sent.
            if (binding.etName.text.toString().isNotEmpty()) {
                viewModel.setDeviceChannelName(deviceNo, binding.etName.text.toString()) {
                    // On failure the screen stays open with the typed text.
                    if (it) {
                        intent.putExtra("postback_result", true)
                        finish()
                    }
                }
            } else {
                showMessage(R.string.general_input_empty)
            }
        }
        // The clear button only empties the field and sends no request.
        binding.imgClose.setOnClickListener {
            binding.etName.text.clear()
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        return viewModel
    }
}
