/*
 * Runs the core start-up work as an application lifecycle callback registered through the
 * @AppLifecycle annotation. onCreate sets up logging and log reporting, gives the version manager
 * the app's version code, opens the DBFlow database through an SQLCipher open helper, initialises
 * MMKV, sets global SDK flags, starts the device and share managers, and lastly adds the Koin
 * coreModule through VmHelper. The termination and memory hooks do nothing.
 */
package com.taltalia.core.init

import android.annotation.SuppressLint
import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.database.DatabaseHelper
import com.taltalia.eye.publico.database.SQLCipherHelperImpl
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppLogReportManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import io.reactivex.schedulers.Schedulers
import com.tencent.mmkv.MMKV

@AppLifecycle
class CoreApplication : IApplicationLifecycleCallbacks {

    override fun getPriority(): Int = 10

    override fun onCreate(context: Context) {
        logI("init")
        // The object overrides nothing, so every call on this logger goes to the interface's
        // default implementations.
        val customLogger = object : com.taltalia.publico.utils.LogUtil.CustomLogger {}
        com.taltalia.publico.utils.LogUtil.customLogger = customLogger
        AppVariate.init()
        AppLogReportManager.getInstance().init("https://web.qvcloud.net/")
        // Read once so that its version code can be handed to the version manager as a string
        // below.
        val appInfo = App.instances.getAppInfo()

        //版本更新(设置为true）
        AppVersionManager.getInstance().setDebugMode(true)
        AppVersionManager.getInstance().init(App.instances, AppConfig.APP_UPGRADE_ADDRESS, AppConfig.QV_APP_ID, appInfo.getVersionCode().toString())

        initDBFlow(context)

        MMKV.initialize(context)
        // Global SDKConfig switches, all turned on; they are assigned before the device and share
        // managers below are started.
        SDKConfig.AUTH_MANAGER_V2 = true
        SDKConfig.SUPPORT_AUTO_LAN_CONNECT = true
        SDKConfig.DEV_MODE = true
        SDKConfig.SUB_DEVICE_ALL = true
        SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP = true

        DeviceManager.receiveDeviceInfoChange()
        DeviceManager.checkAccountLogout()

        DeviceShareManager.getInstance().init(App.context)
        // Added last, after every other service in this method has been started.
        VmHelper.addModule(coreModule)
    }

    private fun initDBFlow(context: Context) {
        // A bare init with the context comes before the second init carrying the FlowConfig, whose
        // database config attaches SQLCipherHelperImpl as the open helper for AppDatabase.
        FlowManager.init(context)
        val databaseConfigBuilder = DatabaseConfig.Builder(AppDatabase::class.java)
        // The lambda receives the database config and a helper listener and returns the helper
        // that DBFlow opens AppDatabase with.
        databaseConfigBuilder.openHelper { databaseConfig, helperListener -> SQLCipherHelperImpl(databaseConfig, helperListener) }
        val builder = FlowConfig.builder(context)
        builder.addDatabaseConfig(databaseConfigBuilder.build())
        FlowManager.init(builder.build())
        // a broken database is cleared so it can be recreated
        kotlin.runCatching {
            val dbFlowResult = FlowManager.getDatabase("Main").isDatabaseIntegrityOk()
            LogUtil.i("getDatabase isDbOk = $dbFlowResult")
            if (!dbFlowResult) DatabaseHelper.clearDatabase(context)
        }.onFailure { DatabaseHelper.clearDatabase(context, "Main") }
    }

    @SuppressLint("CheckResult")
    private fun pingServer() {
        kotlin.runCatching {
            RxJavaUtils.RunOnSubThread {
                while (true) {
                    Thread.sleep(500)
                    QvNetUtil.PingService(SpUtil.getInstance().appServiceIp, 2).subscribeOn(Schedulers.io()).subscribe{}
                }
            }
        }.onFailure { Throwable().printStackTrace() }
    }

    override fun onTerminate() { }

    override fun onLowMemory() { }

    override fun onTrimMemory(level: Int) { }


}
