/*
 * Lets a signed-in user change their password. setListener attaches input filters to the three
 * password fields and sends confirm clicks to commitUpdatePwd. commitUpdatePwd runs its checks in
 * a fixed order, and the first one that fails shows a message and stops. Only when every check
 * passes does it call the SDK. On success it writes the new password to the in-memory user, to
 * AppInfo and to the local account database through updateUserinfo, then closes the screen.
 */
package com.taltalia.eye.account.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserPwdModifyBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.LogUtil

class UserPwdModifyActivity : TitlebarBaseActivity<AccountActivityUserPwdModifyBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.Modify_Password))
        // The two tips are numbered by hand and reuse the same strings that commitUpdatePwd shows
        // for the length and format errors, so the hints match the errors.
        binding.tvTip1.text = "1.${getString(R.string.account_register_password_6_16_character)}"
        binding.tvTip2.text = "2.${getString(R.string.account_register_password_format_error)}"
    }

    override fun getViewBinding(): AccountActivityUserPwdModifyBinding = AccountActivityUserPwdModifyBinding.inflate(layoutInflater)

    override fun processLogic() {

    }

    override fun setListener() {
        binding.apply {
            // The old-password field gets the login filter, while the new and confirm fields get
            // the stricter register filter used for new passwords.
            InputCheckHelper.setLoginPasswordInputFilter(etConfigProtectPwdOld)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdNew)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdConfirm)
            configBtConfirm.singleClick {
                commitUpdatePwd()
            }
        }
    }

    private fun commitUpdatePwd() {
        binding.apply {
            val oldPwd = etConfigProtectPwdOld.text.toString()
            val newPwd = etConfigProtectPwdNew.text.toString()
            val confirmPwd = etConfigProtectPwdConfirm.text.toString()
            // The old password is checked locally against the cached AppInfo password before any
            // network call, and an empty entry and a wrong entry get the same toast.
            if (TextUtils.isEmpty(oldPwd) || oldPwd != AppInfo.getInstance().password) {
                ToastUtils.showS(R.string.PASS_ERROR)
                return
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showS(R.string.input_pwd)
                return
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.showS(R.string.input_confirm_pass)
                return
            }
            if (newPwd != confirmPwd) {
                ToastUtils.showS(R.string.different_password)
                return
            }
            // Because the previous check already forces newPwd == confirmPwd, comparing against
            // confirmPwd here rejects reusing the old password.
            if (oldPwd == confirmPwd) {
                ToastUtils.showS(R.string.key_pwd_protect)
                return
            }
            // Both bounds are inclusive: a 5-character password is rejected here, while 6 or 16
            // characters pass on to the format check.
            if (newPwd.length < 6||newPwd.length>16) {
                showMessage(R.string.account_register_password_6_16_character)
                return
            }

            if (!InputCheckUtil.checkPassword(newPwd)) {
                showMessage(R.string.account_register_password_format_error)
                return
            }

            // The network is checked only after every input rule, so format errors are still
            // reported while offline.
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.net_error)
                return
            }
            showLoading()
            // The callback's ret is 0 on success; any other value is appended to the failure
            // toast, for example a return of 3 gives the fail text followed by " (3)".
            QvOpenSDK.getInstance().accountModifyPassword(oldPwd, newPwd) { ret ->
                LogUtil.d("accountModifyPassword ret = $ret")
                hideLoading()
                if (ret == 0) {
                    // The cached AppInfo password is updated as well, so a later change on this
                    // screen compares against the new password at the old-password check.
                    AppVariate.getUser().pwd = newPwd
                    AppInfo.getInstance().updatePassword(newPwd)
                    val account = AppInfo.getInstance().account
                    updateUserinfo(account,newPwd)
                    ToastUtils.showS(R.string.modify_pass_success)
                    finish()
                } else {
                    ToastUtils.showS(getString(R.string.modify_fail) + " (" + ret + ")")
                }
            }
        }
    }

    // Replaces the stored record of this account with one holding the new password
    private fun updateUserinfo(account: String, pwd: String) {
        // If the query returns null or an empty list, no record is touched.
        val queryAll = AccountDBManager.getInstance(App.instances)?.query()
        if (!queryAll.isNullOrEmpty()) {
            for (accountInfo in queryAll) {
                if ((accountInfo.loginUserName) == account) {
                    AccountDBManager.getInstance(context)!!.deleteToAccount(accountInfo.loginUserName)
                    AccountDBManager.getInstance(context)!!.add(AccountInfo(account, pwd,
                        SpUtil.getInstance().countryCode, if (!account.contains("@")) 1 else 0))
                }
            }
        }
    }
}
