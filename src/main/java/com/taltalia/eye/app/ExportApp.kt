/*
 * Supplies fixed application metadata and a diagnostic report text, and relays process lifecycle
 * callbacks to ApplicationLifecycleManager. In onCreate the manager is initialized before it
 * receives onCreate, and VmHelper and Bugly crash reporting are set up after it. The report reads
 * the current server addresses from SpUtil.
 */
package com.taltalia.eye.app

import android.app.Activity
import android.text.TextUtils
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.taltalia.common.base.App
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportApp : App() {


    /**
     * Lazy, so SpUtil's debug mode is read on the first getAppInfo call rather than at
     * construction. The result is then cached, so later debug mode changes are not reflected.
     */
    private val info by lazy {
        ApplicationInfo(false, "com.homaxiview.eyepro", 1710329217435L, SpUtil.getInstance().isDebugMode, 23, "1.8.11.115.2")
    }

    override fun getAppInfo(): ApplicationInfo = info

    /**
     * Formats the same millisecond literal used in info, so the report agrees with getAppInfo.
     * TextUtils.isEmpty is true for both null and empty strings, and either one selects the
     * AppConfig default.
     */
    override fun getAppReportInfo(): String {
        val currentQvServer = SpUtil.getInstance().appServiceIp
        val currentHsServer = SpUtil.getInstance().hsServerAddress
        return """
            编译时间 ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(Date(1710329217435L))}
            App application id: com.homaxiview.eyepro
            App Version Code: 23
            当前连接的Qv服务器 ${if (TextUtils.isEmpty(currentQvServer)) AppConfig.QV_SERVER_ADDRESS else currentQvServer}
            当前连接的Hs服务器 ${if (TextUtils.isEmpty(currentHsServer)) AppConfig.HS_SERVER_ADDRESS else currentHsServer}
            """.trimIndent()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onCreate() {
        super.onCreate()
        // init must run before onCreate(this) hands the application to the manager.
        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.onCreate(this)
        VmHelper.init(this)
        CrashReport.initCrashReport(
            applicationContext, "YOUR_BUGLY_APP_ID", Utils.isApkDebug(this),
            CrashReport.UserStrategy(this)
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        ApplicationLifecycleManager.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationLifecycleManager.onTrimMemory(level)
    }

}
