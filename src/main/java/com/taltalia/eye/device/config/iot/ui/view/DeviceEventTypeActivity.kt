/*
 * Builds a multiple-choice list from the intent extras: the device uid, the push info as JSON, the
 * supported types and the types pushed now. Each tap copies the confirmed pushed list, adds or
 * removes the tapped type, stores the result in the push info and sends it through QvDeviceSDK.
 * pushed is the only record of what the device has accepted. It is replaced when the code is 0,
 * while a failure sets the row's check back and shows a toast.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.alarm.util.AlarmTypeUtil
import com.taltalia.eye.device.config.iot.R
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * The alarm types pushed to the third-party app: the ones the device supports, each checked when
 * it is pushed. A tap sends the whole push info again with the type added or removed; the check
 * follows only once the device has taken it.
 */
class DeviceEventTypeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dci_activity_device_event_type)
        findViewById<CommonTitleBar>(R.id.publico_titlebar).run {
            centerTextView.setText(R.string.alarm_type)
            leftImageButton.setImageResource(R.drawable.publico_selector_btn_back)
            leftImageButton.setOnClickListener { finish() }
        }
        val uid = intent.getStringExtra("intent_device_uid")
        // When the conversion gives null, an empty push info is used instead, so a later send
        // still has an object to fill.
        val info = QvGsonUtil.getInstance().fromJson(
            intent.getStringExtra("intent_device_event_push_info"), QvAlarmQueryThirdPushInfo::class.java
        ) ?: QvAlarmQueryThirdPushInfo()
        @Suppress("UNCHECKED_CAST")
        val supported = intent.getSerializableExtra("intent_device_support_event_type") as? ArrayList<Int>
        @Suppress("UNCHECKED_CAST")
        val pushed = (intent.getSerializableExtra("intent_device_event_type") as? ArrayList<Int>) ?: ArrayList()
        // without a list from the device every known type is offered
        val types = AlarmTypeUtil.getAlarmType(this).filter { supported == null || it.eventType in supported }

        val list = findViewById<ListView>(R.id.lv_event_type)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, types.map { it.eventName })
        // Positions match types because the adapter is built from the same filtered list.
        types.forEachIndexed { i, type -> list.setItemChecked(i, type.eventType in pushed) }
        list.setOnItemClickListener { _, _, position, _ ->
            val type = types[position].eventType
            // In multiple-choice mode the list has already toggled the check before this listener
            // runs, so this is the state the user asked for.
            val wanted = list.isItemChecked(position)
            // A copy, so a failed send leaves the confirmed list as it was; for example, pushed
            // [1, 3] with type 3 tapped off sends [1].
            val events = ArrayList(pushed)
            if (wanted) events.add(type) else events.remove(type)
            info.eventtype = events
            QvDeviceSDK.getInstance().setPushMessageInfo(uid, info) { code ->
                if (code == 0) {
                    pushed.clear()
                    pushed.addAll(events)
                } else {
                    // Puts back the check that the tap changed.
                    list.setItemChecked(position, !wanted)
                    Toast.makeText(this, getString(R.string.general_setup_fail), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
