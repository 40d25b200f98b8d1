package com.taltalia.eye.device.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity

/**
 * The device settings module as the device screens reach it: the remote configuration page of a
 * device, with what it reads to choose the pages offered.
 */
@Route(path = "/deviceConfig/service")
class DeviceConfigServiceImpl : DeviceConfigService {

    override fun init(context: Context) = Unit

    override fun config(activity: Activity, uid: String, deviceType: String?, deviceCategory: Int, channelNum: Int) {
        activity.startActivity(Intent(activity, DeviceConfigVActivity::class.java).apply {
            putExtra("intent_device_uid", uid)
            putExtra("deviceModel", deviceType)
            putExtra("device_type", deviceCategory)
            putExtra("device_channel_list", channelNum)
        })
    }
}
