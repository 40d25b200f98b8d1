package com.taltalia.core.export.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The account module's service: other modules ask it for a login.
 */
interface AccountService : IProvider {
    fun requestLogin(activity: Activity, requestCode: Int)
}
