/*
 * Binds to DeviceConfigWifiViewModel and asks it for the networks the device sees when the phone
 * has a network. It rebuilds the list on each wifiList change. A tap passes the network to
 * askPassword, which joins an open one at once or asks a password first. After a join, the view
 * model posts the network name to joined and queries again, so the list is redrawn with the new
 * network ticked.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigWifiBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo

/**
 * The Wi-Fi networks the device sees, the one it is on ticked; a tap asks the password of a
 * protected one and has the device join it.
 */
class DeviceConfigWifiActivity : BaseDeviceVMActivity<DciActivityDeviceConfigWifiBinding>() {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it outlives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DeviceConfigWifiViewModel::class.java] }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DciActivityDeviceConfigWifiBinding = DciActivityDeviceConfigWifiBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_config_device_wifi))
        binding.rvWifi.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        // With no phone network the load is marked failed without asking the device.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryWifi()
    }

    private fun askPassword(wifi: QvDeviceWifiInfo) {
        // Checked again at tap time, since the network may have dropped since loading.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        // An open network joins with an empty password and no dialog.
        if (wifi.encryption == "none") {
            viewModel.join(wifi.ssid, "")
            return
        }
        MyDialog2(mContext).apply {
            setTitle(getString(R.string.dc_wifi_password, wifi.ssid))
            setEditHintText(R.string.input_pwd)
            setEditPwd(true)
            setPositiveClickListener(R.string.general_confirm) {
                val password = getEditText()
                // An empty entry shows a message and leaves the dialog open.
                if (password.isEmpty()) {
                    showMessage(R.string.general_input_empty)
                    return@setPositiveClickListener
                }
                // Dismissed before the join, so the view model's own loading and messages are not
                // hidden behind the dialog.
                dismiss()
                viewModel.join(wifi.ssid, password)
            }
            setNegativeClickListener(R.string.cancel) { dismiss() }
            show()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        wifiList.observe(this@DeviceConfigWifiActivity) { list ->
            val current = list.firstOrNull { it.connected }
            // Takes the first connected entry. With none connected, current is null, the none text
            // shows, and indexOf passes -1 as the selected position.
            binding.tvWifiCurrent.text = current?.let { getString(R.string.dc_wifi_current, it.ssid) } ?: getString(R.string.dc_wifi_none)
            // Each label is the name, two spaces, then the signal. For example, ssid "Home" with
            // signal 70 gives "Home  70%".
            val names = list.map { "${it.ssid}  ${it.signal}%" }
            // A new adapter is built on each emission. The tapped position indexes back into the
            // same list it was built from.
            binding.rvWifi.adapter = DeviceSelectChannelListAdapter(list.indexOf(current), names, "") { _, position ->
                askPassword(list[position])
            }
        }
        // The value is the ssid of the network joined.
        joined.observe(this@DeviceConfigWifiActivity) { showMessage(getString(R.string.dc_wifi_joined, it)) }
    }
}
