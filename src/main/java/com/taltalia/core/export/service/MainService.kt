/*
 * Declares, as an ARouter IProvider, what other modules can ask of the main screen: back
 * navigation, the drawer and its swipe gesture, the navigation bar and menu, tab switching, update
 * and network dialogs, push intents, and switching to preview or playback.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.SearchParam

interface MainService : IProvider {
    fun backMain(activity: Activity, intent: Intent)
    fun isDrawerOpen(): Boolean
    fun toggleDrawer()
    fun switchFunction(tab: String)
    fun showMenu(visible: Boolean)

    /**
     * Preview accepts a null channel list, while the playback overload below requires a non-null
     * one.
     */
    fun switchPreviewFragment(channels: List<ChannelCard>?): Boolean
    fun switchPlaybackFragment(
        channels: List<ChannelCard>,
        searchParam: SearchParam?,
        start: String
    ): Boolean

    fun switchPlaybackFragment()
    fun checkUpdate(updateInfo: String)
    fun showNetworkChangeDialog()
    fun setDrawerGestureSwipeEnable(enabled: Boolean)
    fun hideNavigationBar()
    fun showNavigationBar()
    fun handlePush(activity: Activity, intent: Intent)
}
