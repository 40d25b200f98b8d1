package com.taltalia.common.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * All navigation between modules goes through here: screens are named by route path, never by
 * class, and each helper puts the extras its target's injector reads.
 */
object RouterCenter {

    /** Fills the target's @Autowired fields. */
    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun navigationActivity(context: Context?, path: String) {
        ARouter.getInstance().build(path).navigation(context)
    }

    /**
     * Device password retrieval: the scanned security code goes to the retrieval screen.
     */
    fun navigationActivity(context: Context?, path: String, securityCode: String?) {
        ARouter.getInstance().build(path)
            .withString("param_device_pwd_retrieve", securityCode)
            .navigation(context)
    }

    fun navigationActivityForResult(activity: Activity, path: String, requestCode: Int, addType: Int) {
        ARouter.getInstance().build(path)
            .withInt("intent_device_add_type", addType)
            .navigation(activity, requestCode)
    }

    fun navigationSettingActivity(activity: Activity?, path: String, showLogoutBtn: Boolean) {
        ARouter.getInstance().build(path)
            .withBoolean("param_logout_btn", showLogoutBtn)
            .navigation(activity)
    }

    /**
     * Opens the add screen already filled with a device of the list (name, uid, code, bind state).
     */
    fun navigationInstanceActivity(
        context: Context?, path: String, deviceName: String?, uid: String?, code: String?, bindState: String?
    ) {
        ARouter.getInstance().build(path)
            .withString("param_device_name", deviceName)
            .withString("param_uid", uid)
            .withString("param_code", code)
            .withString("param_bind_state", bindState)
            .navigation(context)
    }

    fun navigationActivityForAlarmTimeConfig(
        activity: Activity?, path: String, uid: String?, pushInfo: String?, isThirdPushModule: Boolean
    ) {
        ARouter.getInstance().build(path)
            .withString("intent_device_uid", uid)
            .withString("intent_device_event_push_info", pushInfo)
            .withBoolean("param_third_push_module", isThirdPushModule)
            .navigation(activity)
    }

    /**
     * A new instance of the fragment routed at [path], or null when no such route is built.
     */
    fun navigationFragment(path: String): Fragment? {
        return ARouter.getInstance().build(path).navigation() as? Fragment
    }

    /**
     * Starts the routed activity from a fragment, so its result comes back to that fragment. The
     * device, window index and whether it came from preview/playback go along as extras.
     */
    fun fragmentNavigation(
        fragment: Fragment, postcard: Postcard, uid: String?, index: Int, requestCode: Int, isFromPlaybackOrPreview: Boolean
    ) {
        val destination = ARouter.getInstance().findRoute(postcard.path) ?: return
        val context = fragment.activity ?: return
        val intent = Intent(context, destination).apply {
            putExtras(postcard.extras)
            putExtra("intent_device_uid", uid)
            putExtra("index", index)
            putExtra("isFromPlaybackOrPreview", isFromPlaybackOrPreview)
        }
        fragment.startActivityForResult(intent, requestCode)
    }
}
