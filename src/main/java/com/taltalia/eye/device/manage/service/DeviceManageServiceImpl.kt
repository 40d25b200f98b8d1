/*
 * Exposes the device list refresh and the share-accept screen to other modules through a routed
 * service; init does nothing.
 */
package com.taltalia.eye.device.manage.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity

/**
 * The device module's service for the main screen and the share module.
 */
@Route(path = "/deviceManage/service")
class DeviceManageServiceImpl : DeviceManageService {

    override fun init(context: Context?) = Unit

    override fun refresh() {
        // When no device list fragment is available, the call only logs.
        DeviceManageVariate.getDeviceManageFragment()?.refresh() ?: logI("no device list to refresh")
    }

    /**
     * Opens the share offered; an activity given a "request_code" gets the answer back.
     */
    override fun acceptDeviceShare(context: Context, intent: Intent) {
        val start = Intent(context, ShareAcceptActivity::class.java).putExtras(intent)
        // -1, the default when the extra is absent, means no result is wanted.
        val requestCode = intent.getIntExtra("request_code", -1)
        if (context is Activity && requestCode >= 0) {
            context.startActivityForResult(start, requestCode)
        } else {
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK; an Activity given no request code starts normally.
            if (context !is Activity) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(start)
        }
    }
}
