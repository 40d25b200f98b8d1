/*
 * Shows the account and security settings. processLogic fills in the account and nickname and
 * decides which rows and buttons are visible. setListener sends taps to the nickname dialog, the
 * password-change screen, the account-delete screen or logout. The nickname dialog calls the SDK
 * only when the name really changed, and on success it updates the label and posts a login-change
 * event.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserSettingBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField

@Route(path = "/account/userSetting")
class UserSettingActivity : TitlebarBaseActivity<AccountActivityUserSettingBinding, IPresenter>() {

    @Autowired(name = "param_logout_btn")
    @JvmField
    var paramLogoutBtn = false

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_account_security))
    }

    override fun getViewBinding(): AccountActivityUserSettingBinding = AccountActivityUserSettingBinding.inflate(layoutInflater)

    override fun processLogic() {
        binding.apply {
            // Visitor logins see the same account and nickname text, but the password, delete and
            // separator rows are hidden.
            if (SpUtil.getInstance().isVisitorLogin) {
                configTvAccount.text = AppVariate.getUser().account
                configTvNickName.text = AppVariate.getUser().nickName
                tvAccountModifyUserPwd.visibility = View.GONE
                tvAccountDelete.visibility = View.GONE
                vCutLine.visibility = View.GONE
            } else {
                configTvAccount.text = AppVariate.getUser().account
                configTvNickName.text = AppVariate.getUser().nickName
            }
            // Both conditions must hold: logged in with the parameter true gives VISIBLE, while
            // the parameter true but not logged in gives GONE.
            val visibility = if (AppVariate.isLoginSuccess()) {
                if (paramLogoutBtn) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
            btConfigLogout.visibility = visibility
        }
    }

    override fun setListener() {
        binding.apply {
            accountLlNickName.singleClick {
                showModifyNickNameDialog()
            }
            tvAccountModifyUserPwd.singleClick {
                jump(UserPwdModifyActivity::class.java)
            }
            tvAccountDelete.singleClick {
                jump(AccountDeleteActivity::class.java)
            }
            btConfigLogout.singleClick {
                AccountExitHelper.logout(this@UserSettingActivity)
            }
        }
    }

    fun showModifyNickNameDialog() {
        val builder = MyDialog2(mContext)
        builder.setMessage(R.string.account_modify_nick_name)
        builder.setEditHintText(R.string.account_nick_name)
        // The trimmed label text is used both as the dialog's starting text and to detect an
        // unchanged name.
        val oldNickName = binding.configTvNickName.text.toString().trim()
        builder.setEtMessage(oldNickName)
        builder.setEtInputMaxBytes(60)
        builder.setEtInputFilterRegex("[<>]")
        builder.setPositiveClickListener(R.string.general_confirm) {
            val newNickName = builder.editText.trim().toString()
            // Returning here skips builder.dismiss(), so an empty name leaves the dialog open.
            if (TextUtils.isEmpty(newNickName)) {
                showMessage(R.string.account_input_nick_name)
                return@setPositiveClickListener
            }
            // An unchanged name reports success without calling the SDK.
            if (oldNickName == newNickName) {
                showMessage(R.string.account_modify_nick_name_success)
            } else {
                showLoading()
                QvOpenSDK.getInstance().accountModifyNickName(newNickName) { ret ->
                    hideLoading()
                    if (ret == 0) {
                        AppVariate.getUser().nickName = newNickName
                        binding.configTvNickName.text = newNickName
                        // The event lets subscribers elsewhere refresh the nickname they display.
                        EventBus.getDefault().post(MessageLoginChangeEvent())
                        showMessage(R.string.account_modify_nick_name_success)
                    } else {
                        showMessage(R.string.account_modify_nick_name_fail)
                    }
                }
            }
            // The dialog closes right after the request starts, without waiting for the callback;
            // the loading indicator covers the wait.
            builder.dismiss()
        }
        builder.setNegativeClickListener(R.string.cancel) { builder.dismiss() }
        builder.show()
    }
}
