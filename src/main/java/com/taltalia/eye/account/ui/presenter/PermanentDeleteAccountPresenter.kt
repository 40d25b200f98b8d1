/*
 * Deletes the signed-in account permanently in two steps: request a verification code, then submit
 * that code to unregister. Each step calls the model with a callback that gets an int result,
 * where 0 means success. A successful unregister removes the account from the local account
 * database, clears AppInfo and moves to the preview screen. A failed step shows a toast.
 */
package com.taltalia.eye.account.ui.presenter

import com.qing.mvpart.mvp.BasePresenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.ToastUtils

class PermanentDeleteAccountPresenter(model: PermanentDeleteAccountContract.Model,
                                      view: PermanentDeleteAccountContract.View)
    : BasePresenter<PermanentDeleteAccountContract.Model, PermanentDeleteAccountContract.View>(model,view)
        , PermanentDeleteAccountContract.Presenter {
    override fun requestSendVerifyCode(isTry: Boolean) {

        // A result of 0 means the code was sent. Any other value hides the loading view and
        // shows a toast.
        m.requestSendVerifyCode(isTry) {
            when(it){
                0 -> {
                    v.hideLoading()
                    v.showSendVerifyCodeSucceedView()
                }
                else -> {
                    v.hideLoading()
                    ToastUtils.showS(getString(R.string.key_account_info_delete_failed))
                }
            }
        }
    }

    /**
     * verffyCode is passed to the model unchanged, null included.
     */
    override fun unRegisterUser(verffyCode: String?) {
        m.unRegisterUser(verffyCode){
            when(it){
                0 -> {
                    v.hideVertifyCodeDialog()
                    // The account to delete is read from AppInfo, so this deletion must come
                    // before clearAppInfo. Reversed, it would get the account after AppInfo has
                    // been cleared.
                    val accountDbManager =  AccountDBManager.getInstance(mContext)
                    // If there is no database manager, the local account record is left in place,
                    // but AppInfo is still cleared and navigation still happens.
                    if (accountDbManager != null) {
                        accountDbManager.deleteToAccount(AppInfo.getInstance().account)
                    }
                    AppInfo.getInstance().clearAppInfo()
                    v.jumpPreview()
                }
                else -> ToastUtils.showS(getString(R.string.key_account_info_delete_code_failed))
            }
        }
    }

}
