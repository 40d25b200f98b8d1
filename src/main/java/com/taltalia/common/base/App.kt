package com.taltalia.common.base

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.qvlib.base.QvBaseApp

/**
 * Application base of every module. It extends QvBaseApp so the SDK reaches the same instance,
 * starts the router and passes screen on/off to the one screen listener a screen has set.
 */
abstract class App : QvBaseApp(), Application.ActivityLifecycleCallbacks {

    companion object {
        private lateinit var app: App

        @get:JvmName("instancesValue")
        val instances: App
            get() = app

        fun getInstances(): App = app

        @get:JvmName("contextValue")
        val context: Context
            get() = app.applicationContext

        fun getContext(): Context = app.applicationContext

        /**
         * The listener of the screen that set it last, keyed by that screen's simple class name.
         */
        var screenListener: Pair<String, ScreenListener1>? = null
    }

    /**
     * The app's build values; the app module fills them.
     */
    abstract fun getAppInfo(): ApplicationInfo

    @get:JvmName("appInfoValue")
    val appInfo: ApplicationInfo
        get() = getAppInfo()

    val applicationId: String
        get() = getAppInfo().applicationId

    /**
     * Text added to a log report: build, version and servers in use.
     */
    abstract fun getAppReportInfo(): String

    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val listener = screenListener?.second ?: return
            when (intent.action) {
                Intent.ACTION_USER_PRESENT -> listener.onUserPresent()
                Intent.ACTION_SCREEN_OFF -> listener.onScreenOff()
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        app = this
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        ARouter.init(this)
        registerActivityLifecycleCallbacks(this)
        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    override fun onTerminate() {
        unregisterReceiver(screenReceiver)
        unregisterActivityLifecycleCallbacks(this)
        super.onTerminate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Told when the user unlocks the phone and when the screen goes off.
     */
    interface ScreenListener1 {
        fun onUserPresent()

        fun onScreenOff()
    }
}
