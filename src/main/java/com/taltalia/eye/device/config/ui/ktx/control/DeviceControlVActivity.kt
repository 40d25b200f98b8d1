/*
 * Device control screen for time settings, one or two IP address entries and reboot. Each IP row
 * opens DeviceSetStaticIpActivity with index 1 or 2 and the address cached for that row. The
 * returned result is routed back to the matching row by that index through ipAddressResult.
 * ipAddressData fills both the rows and the cached addresses, and shows the second row only when
 * the device reports more than one address. Reboot checks connectivity at click time and runs only
 * after the user confirms a dialog.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceControlVBinding
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceControlVActivity : BaseDeviceVMActivity<ActivityDeviceControlVBinding>() {
    private val viewModel by viewModel<DeviceControlVViewModel>()
    private var uId: String? = null
    /**
     * Row the last editor result belongs to: 1 updates the first IP row, 2 the second, and any
     * other value leaves both unchanged.
     */
    private var index = 0
    /**
     * Current address of each row. It is filled by the observer or by an editor result and passed
     * to the editor so it opens with that value.
     */
    private var ipAddress: String? = null
    private var ipAddress2: String? = null
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val ipAddressResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == AppConst.RESULT_CODE_DEVICE_CONTROL) {
            // A result without an "index" extra yields 0, which matches neither row, so nothing is
            // updated.
            index = result.data?.getIntExtra("index", 0)!!
            if (index == 1) {
                ipAddress = result.data?.getStringExtra("intent_device_control_ip_config")
                binding?.ovIpAddress?.setSubName(ipAddress)
            } else if (index == 2) {
                ipAddress2 = result.data?.getStringExtra("intent_device_control_ip_config")
                binding?.ovIpAddress2?.setSubName(ipAddress2)
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")

        // Only a connected device goes on to showNetWorkResult; otherwise the view model is told
        // loading failed.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
        } else {
            viewModel.showNetWorkResult()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_control))

        binding.run {
            // One click handler serves all four views and picks the action by comparing the
            // clicked view with each binding field.
            setClickEvent(ovTimeConfig, ovIpAddress, ovIpAddress2, btReboot) {
                when (it) {
                    ovTimeConfig -> {
                        val intent = Intent(this@DeviceControlVActivity, DeviceTimeConfigVActivity::class.java)
                        initIntent(intent)
                        // A failure to open the time screen is logged and shown as a toast instead
                        // of ending the activity.
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }

                    ovIpAddress -> {
                        var intent = Intent(this@DeviceControlVActivity, DeviceSetStaticIpActivity::class.java)
                        intent.putExtra("intent_device_type", "vsu")
                        intent.putExtra("intent_device_uid", uId)
                        // This index is echoed back in the result so the reply updates the first
                        // row and its cached address.
                        intent.putExtra("index", 1)
                        intent.putExtra("intent_ip_address_type", ipAddress)
                        ipAddressResult.launch(intent)
                    }

                    ovIpAddress2 -> {
                        var intent = Intent(this@DeviceControlVActivity, DeviceSetStaticIpActivity::class.java)
                        intent.putExtra("intent_device_type", "vsu")
                        intent.putExtra("intent_device_uid", uId)
                        intent.putExtra("index", 2)
                        intent.putExtra("intent_ip_address_type", ipAddress2)
                        ipAddressResult.launch(intent)
                    }

                    btReboot -> {
                        // Connectivity is checked again at click time, since it may have changed
                        // since initData.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                        } else {
                            MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart) {
                                viewModel.reboot()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        ipAddressData.observe(this@DeviceControlVActivity) {
            // With two or more entries both rows get numbered names, for example "...:1" and
            // "...:2", and the second row is shown. With one entry the second row keeps its layout
            // state.
            if (it.size > 1) {
                binding?.ovIpAddress?.setName(getString(R.string.key_device_manager_ip_config) + ":1")
                binding?.ovIpAddress2?.setName(getString(R.string.key_device_manager_ip_config) + ":2")
                binding?.ovIpAddress2?.visibility = View.VISIBLE
                binding?.ovIpAddress2?.setSubName(it[1].ipaddress)
                ipAddress2 = it[1].ipaddress
            }
            // Reads the first entry unconditionally, so the published list is expected to hold at
            // least one address.
            binding?.ovIpAddress?.setSubName(it[0].ipaddress)
            ipAddress = it[0].ipaddress
        }
    }

    override fun getViewBinding(): ActivityDeviceControlVBinding =
        ActivityDeviceControlVBinding.inflate(layoutInflater)
}
