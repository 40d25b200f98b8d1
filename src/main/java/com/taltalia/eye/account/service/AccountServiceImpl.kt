package com.taltalia.eye.account.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.AccountService

/**
 * The account module as other modules reach it: they ask it for the login screen.
 */
@Route(path = "/account/serviceImpl")
class AccountServiceImpl : AccountService {

    override fun init(context: Context) = Unit

    /** A negative request code opens the login screen without waiting for its result. */
    override fun requestLogin(activity: Activity, requestCode: Int) {
        val postcard = ARouter.getInstance().build("/account/login")
        if (requestCode < 0) {
            postcard.navigation(activity)
        } else {
            postcard.navigation(activity, requestCode)
        }
    }
}
