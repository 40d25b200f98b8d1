package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.R
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.eye.device.add.ui.view.DeviceWifiConfigActivity

/**
 * The Wi-Fi step of an add: the device in the intent ("device_add_info") is given the network to
 * join, then the add goes on at the status query.
 */
@Route(path = "/deviceNetConfig/service")
class DeviceNetConfigServiceImpl : DeviceNetConfigService {

    override fun init(context: Context?) = Unit

    override fun configure(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceWifiConfigActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
    }
}
