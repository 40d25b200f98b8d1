/*
 * Collects Koin modules in one shared list and starts Koin with the application context and the
 * modules added so far, so every addModule call has to come before init.
 */
package com.taltalia.eye.publico.ktx

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * 如果使用单独的依赖库，模块名称全部放到一起
 */
object VmHelper {

    internal val modules: ArrayList<Module> = arrayListOf()

    /**
     * 初始化koin
     */
    fun init(application: Application) {
        startKoin {
            androidContext(application)
            // The list is handed to Koin once, when startKoin runs; modules added to it afterwards
            // are not loaded by this call.
            modules(VmHelper.modules)
        }
    }

    fun addModule(vararg module: Module) {
        modules.addAll(module)
    }

    fun addModule(module: List<Module>) {
        modules.addAll(module)
    }
}
