package com.taltalia.core.export

import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.AccountService
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.core.export.service.LocalFileManageService
import com.taltalia.core.export.service.MainService

/**
 * Reaches another module's service without depending on it: each call finds the provider by its
 * interface and hands it to the block. A module that is not in the app has no provider, and the
 * block is skipped.
 */
object RouterService {

    fun interface ServiceCallback<T> {
        fun onService(service: T)
    }

    @JvmStatic
    fun Main(callback: ServiceCallback<MainService>) = call(MainService::class.java, callback)

    @JvmStatic
    fun Account(callback: ServiceCallback<AccountService>) = call(AccountService::class.java, callback)

    @JvmStatic
    fun DeviceManage(callback: ServiceCallback<DeviceManageService>) = call(DeviceManageService::class.java, callback)

    @JvmStatic
    fun DeviceNetConfig(callback: ServiceCallback<DeviceNetConfigService>) = call(DeviceNetConfigService::class.java, callback)

    @JvmStatic
    fun LocalFileManage(callback: ServiceCallback<LocalFileManageService>) = call(LocalFileManageService::class.java, callback)

    private fun <T> call(service: Class<T>, callback: ServiceCallback<T>) {
        val provider: T = ARouter.getInstance().navigation(service) ?: return
        callback.onService(provider)
    }
}
