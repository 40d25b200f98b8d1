/*
 * Registered with ARouter under Router.DeviceConfigIot.S_CONFIG, so callers get it through the
 * DeviceConfigIotService interface. config shows a dialog with one row per settings screen. The
 * chosen screen is started with the device uid as an intent extra. The service keeps no state, so
 * each config call builds its list and dialog afresh.
 */
package com.taltalia.eye.device.config.iot.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.Router
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.ui.view.DeviceAdvanceConfigActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity

/**
 * The IoT device settings module as the device screens reach it: the IoT device's settings
 * (details, control, alarm, advanced, third-party push) offered as a list, each opened for the device.
 */
@Route(path = Router.DeviceConfigIot.S_CONFIG)
class DeviceConfigIotServiceImpl : DeviceConfigIotService {

    /**
     * Needs no setup, because config builds everything it uses on each call.
     */
    override fun init(context: Context) = Unit

    override fun config(activity: Activity, uid: String) {
        // Labels and screens share one list, so the row at position which opens the activity
        // paired with the label at that same position. Adding a screen means adding one pair here,
        // and the order here is the order the dialog shows.
        val screens = listOf(
            R.string.device_device_detail to DeviceDetailActivity::class.java,
            R.string.key_device_control to DeviceControlActivity::class.java,
            R.string.alarm_settings to DeviceAlarmConfigActivity::class.java,
            R.string.key_advanced_settings to DeviceAdvanceConfigActivity::class.java,
            R.string.key_third_push_setting to DeviceThirdAppPushActivity::class.java
        )
        // The list dialog closes when a row is tapped. The uid travels under the extra key
        // intent_device_uid, and a receiving screen finds it only under that exact key.
        AlertDialog.Builder(activity)
            .setItems(screens.map { activity.getString(it.first) }.toTypedArray()) { _, which ->
                activity.startActivity(Intent(activity, screens[which].second).putExtra("intent_device_uid", uid))
            }
            .show()
    }
}
