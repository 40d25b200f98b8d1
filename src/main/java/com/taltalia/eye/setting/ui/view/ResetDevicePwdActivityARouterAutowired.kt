/*
 * Copies the "param_device_pwd_retrieve" intent extra into ResetDevicePwdActivity's paramQvcode.
 */
package com.taltalia.eye.setting.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `ResetDevicePwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as ResetDevicePwdActivity
        // The current paramQvcode is kept when the intent has no extras, or when the key is
        // missing, because getString then returns the given default.
        substitute.paramQvcode = if (null == substitute.intent.extras) substitute.paramQvcode
        else substitute.intent.extras!!.getString("param_device_pwd_retrieve", substitute.paramQvcode)
    }
}
