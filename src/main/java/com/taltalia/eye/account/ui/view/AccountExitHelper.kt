package com.taltalia.eye.account.ui.view

import com.qing.mvpart.mvp.IView
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil

/**
 * Logging out from the account screens: confirmed by the user, then the screen closes onto the
 * signed-out app.
 */
object AccountExitHelper {

    @JvmStatic
    fun logout(view: IView) {
        UserHelper.getInstance().showConfirmLogoutDialog(view) { result ->
            view.hideLoading()
            if (result != 0) {
                view.showResult(result)
                return@showConfirmLogoutDialog
            }
            SpUtil.getInstance().setIsVisitorLogin(false)
            // with visitor mode merged, the app goes on as a visitor
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                UserHelper.getInstance().noLoginInit(false) {}
            }
            view.activity.finish()
        }
    }
}
