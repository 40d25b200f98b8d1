package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.add.entity.DeviceAddInfo

/**
 * The add-device module's service: the scanner that starts an add, the add screens other modules
 * open, and the animations the add steps show for a kind of device.
 */
interface DeviceAddService : IProvider {
    /** Opens the QR scanner; its result comes back to the activity with requestCode. */
    fun addDevice(activity: Activity?, requestCode: Int)

    fun addDevice(fragment: Fragment?, requestCode: Int)

    /** Adds the device the intent describes by its IP address. */
    fun addIpDevice(context: Activity, intent: Intent)

    /** Names the device just added (the intent carries "device_add_info"). */
    fun configDevice(context: Activity, intent: Intent)

    /** The add form filled from the intent (uid, auth code, QR info). */
    fun directAddDevice(context: Activity, requestCode: Int, intent: Intent)

    fun isNeedAddDeviceCameraPermission(): Boolean

    fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int

    fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int

    fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int
}
