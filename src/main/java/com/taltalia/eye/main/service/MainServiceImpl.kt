/*
 * Exposes main-screen actions to other modules through the routed MainService by forwarding each
 * call to the MainActivity held in MainVariate.mainActivity. When no activity is stored there, the
 * call is dropped. Some of these calls log an info message, and others do nothing. To switch
 * fragments, the service looks up the fragment by route path, attaches a Bundle of arguments, and
 * hands it to the activity. Push and back-to-main intents are instead pointed at MainActivity and
 * started from the caller's activity.
 */
package com.taltalia.eye.main.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.ui.view.MainActivity
import com.taltalia.eye.publico.entity.SearchParam

/**
 * This route path is the key ARouter uses to find this MainService implementation.
 */
@Route(path = "/main/Function")
class MainServiceImpl : MainService {

    override fun init(context: Context) = Unit

    override fun switchFunction(tag: String) = runMain { it.switchFragment(tag) }

    override fun toggleDrawer(): Unit = runMain { it.toggleDrawer() }

    override fun showMenu(show: Boolean) {
        MainVariate.mainActivity?.showMenu(show)
    }

    override fun isDrawerOpen(): Boolean = true

    override fun switchPlaybackFragment() {
        val fragment: Fragment = RouterCenter.navigationFragment("/play/remotePlayBack")!!
        val mainActivity = MainVariate.mainActivity
        if (mainActivity != null) {
            mainActivity.replacePlaybackFragment(fragment)
        } else {
            logI("not found main activity instance")
        }
    }

    override fun switchPlaybackFragment(channelList: List<ChannelCard>, param: SearchParam?, alarmTime: String) =
        switchPlaybackFragmentFun(channelList, param, alarmTime)

    override fun switchPreviewFragment(list: List<ChannelCard>?) =
        switchPreviewFragmentFun(list)

    override fun checkUpdate(tag: String) {
        MainVariate.mainActivity?.checkUpdateForce(tag)
    }

    override fun showNetworkChangeDialog() {
        MainVariate.mainActivity?.let { MainActivity.showNetworkChangeDialog(it) }
    }

    override fun handlePush(activity: Activity, intent: Intent) {
        // setClass only replaces the target component, so the caller's extras and action still
        // reach MainActivity.
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun backMain(activity: Activity, intent: Intent) {
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun hideNavigationBar() {
        MainVariate.mainActivity?.hideNavigationBar()
    }

    override fun showNavigationBar() {
        MainVariate.mainActivity?.showNavigationBar()
    }

    override fun setDrawerGestureSwipeEnable(enable: Boolean) {
        MainVariate.mainActivity?.setDrawerGestureSwipeEnable(enable)
    }

    /**
     * Returns false only when the router yields no preview fragment. A missing main activity is
     * logged, and the method still returns true.
     */
    private fun switchPreviewFragmentFun(list: List<ChannelCard>?): Boolean {
        val fragment: Fragment = RouterCenter.navigationFragment("/play/preview") ?: return false
        val bundle = Bundle().apply { putParcelableArrayList("devicelist", list as? ArrayList<ChannelCard>) }
        fragment.arguments = bundle
        val mainActivity = MainVariate.mainActivity
        if (mainActivity != null) {
            mainActivity.switchPreviewFragment(fragment)
        } else {
            logI("not found main activity instance")
        }
        return true
    }

    /**
     * Follows the same rules as the preview path: false only when no playback fragment is found,
     * otherwise true even if no activity receives it.
     */
    private fun switchPlaybackFragmentFun(channelList: List<ChannelCard>, param: SearchParam?, alarmTime: String): Boolean {
        val fragment: Fragment = RouterCenter.navigationFragment("/play/remotePlayBack") ?: return false
        val bundle = Bundle().apply {
            putParcelableArrayList("devicelist", channelList as? ArrayList<ChannelCard>)
            putSerializable("searchParam", param)
            // A blank alarm time leaves out both alarmTime and endMillis, so the fragment receives
            // either both or neither.
            if (!alarmTime.isNullOrBlank()) {
                putString("alarmTime", alarmTime)
                putLong("endMillis", 60000L)
            }
        }
        fragment.arguments = bundle
        val mainActivity = MainVariate.mainActivity
        if (mainActivity != null) {
            mainActivity.switchPlaybackFragment(fragment)
        } else {
            logI("not found main activity instance")
        }
        return true
    }

    /**
     * The function returns Unit, which is never null, so the elvis branch logs only when
     * mainActivity itself is null.
     */
    private fun runMain(function: (MainActivity) -> Unit) {
        MainVariate.mainActivity?.let(function) ?: logI("not found main activity instance")
    }
}
