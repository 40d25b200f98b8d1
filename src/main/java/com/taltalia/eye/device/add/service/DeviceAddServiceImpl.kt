/*
 * Navigation service for the device-adding flow, registered with ARouter under the path on the
 * class. It starts each add screen with an explicit intent and maps a device category to Lottie
 * animation resources. The Activity-based entry points apply the shared open animation right after
 * starting the target; the Fragment entry point does not.
 */
package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.R
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity

@Route(path = "/deviceAdd/deviceAdd")
class DeviceAddServiceImpl : DeviceAddService {
    override fun init(context: Context?) = Unit

    /**
     * overridePendingTransition applies to the transition just requested, so each caller invokes
     * this immediately after startActivity or startActivityForResult.
     */
    private fun addAnim(activity: Activity) {
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
    }

    override fun addDevice(activity: Activity?, requestCode: Int) {
        // A null host is ignored silently: no screen opens and no result arrives.
        if (activity == null) return
        val intent = Intent(activity, QrCodeScanActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
        addAnim(activity)
    }

    override fun addDevice(fragment: Fragment?, requestCode: Int) {
        if (fragment == null) return
        val intent = Intent(fragment.context, QrCodeScanActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * setClass rewrites the caller's intent in place, so any extras already on it reach
     * DeviceInfoInputActivity.
     */
    override fun addIpDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceInfoInputActivity::class.java)
        context.startActivity(intent)
        addAnim(context)
    }

    override fun configDevice(context: Activity, intent: Intent) {
        intent.setClass(context, DeviceAddConfigActivity::class.java)
        context.startActivity(intent)
        addAnim(context)
        // Finishing the caller removes it from the back stack, so going back from the config
        // screen skips it.
        context.finish()
    }

    override fun directAddDevice(context: Activity, requestCode: Int, intent: Intent) {
        intent.setClass(context, AddDeviceActivity::class.java)
        context.startActivityForResult(intent, requestCode)
        addAnim(context)
    }

    override fun isNeedAddDeviceCameraPermission(): Boolean = true

    // Device categories are grouped by the animation they share
    override fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo) =
        when (deviceAddInfo.deviceConfigInfo.category) {
            // For example, category 2 is not listed and takes the else branch, the IoT search
            // animation, while categories 5 to 11 reuse the query animations of their group.
            0, 1, 3, 4 -> com.taltalia.eye.device.add.R.raw.lottie_device_search_iot
            6, 7, 8, 9, 10 -> com.taltalia.eye.device.add.R.raw.lottie_device_query_ipc
            5, 11 -> com.taltalia.eye.device.add.R.raw.lottie_device_query_xvr
            else -> com.taltalia.eye.device.add.R.raw.lottie_device_search_iot
        }

    override fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo) =
        when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1, 3, 4 -> com.taltalia.eye.device.add.R.raw.lottie_device_query_iot
            6, 7, 8, 9, 10 -> com.taltalia.eye.device.add.R.raw.lottie_device_query_ipc
            5, 11 -> com.taltalia.eye.device.add.R.raw.lottie_device_query_xvr
            else -> com.taltalia.eye.device.add.R.raw.lottie_device_query_iot
        }

    /**
     * Binding uses one animation for every category.
     */
    override fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo) = com.taltalia.eye.device.add.R.raw.lottie_device_iot_binding
}
