/*
 * Screen for deleting the signed-in account. The delete button asks the presenter for a code, and
 * each successful send opens a fresh code dialog. That dialog's confirm button is enabled only
 * while VerifyCodeView reports a complete code. The presenter answers through the View methods: a
 * sent code, a dialog to close, or a finished deletion that logs out and opens the main activity.
 */
package com.taltalia.eye.account.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.taltalia.common.base.singleClick
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.databinding.ViewAccountVertifycodeBinding
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityAccountDeleteBinding
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.account.ui.model.PermanentDeleteAccountModel
import com.taltalia.eye.account.ui.presenter.PermanentDeleteAccountPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.tool.VerifyCodeView
import com.taltalia.core.R as CoreR

/**
 * Deletes the signed-in account for good: a code is sent to the account, and the account goes
 * once the code is entered. The app is then signed out and back on its first page.
 */
class AccountDeleteActivity : TitlebarBaseActivity<AccountActivityAccountDeleteBinding, PermanentDeleteAccountPresenter>(),
    PermanentDeleteAccountContract.View {

    /**
     * Held so a resend can replace the open dialog, and so hideVertifyCodeDialog and onDestroy can
     * close it; null after hideVertifyCodeDialog.
     */
    private var verifyCodeDialog: Dialog? = null

    /** A code was sent already: asking again is a second try. */
    private var codeSent = false

    /**
     * The presenter gets this activity as its View, so its results come back through the overrides
     * below.
     */
    override fun createPresenter() = PermanentDeleteAccountPresenter(PermanentDeleteAccountModel(), this)

    override fun getViewBinding() = AccountActivityAccountDeleteBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_delete))
        // Shows the account about to be deleted, as AppInfo holds it.
        binding.accountTvDeleteAccount.text = AppInfo.getInstance().account
    }

    override fun setListener() {
        // singleClick(800) drops taps that follow too closely, so one press sends one request.
        // After a successful send, codeSent makes every later press a retry.
        binding.accountBtDelete.singleClick(800) {
            p.requestSendVerifyCode(codeSent)
        }
    }

    override fun showSendVerifyCodeSucceedView() {
        // Set before the dialog shows, so a press after cancelling the dialog still counts as a
        // retry.
        codeSent = true
        showVerifyCodeDialog()
    }

    private fun showVerifyCodeDialog() {
        // Closing any earlier dialog first keeps only one on screen when a code is sent again.
        verifyCodeDialog?.dismiss()
        val dialogBinding = ViewAccountVertifycodeBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this, CoreR.style.MyDialog)
        dialog.setContentView(dialogBinding.root)
        // Outside touches are ignored, so a stray tap does not throw away the typed code.
        dialog.setCanceledOnTouchOutside(false)
        dialogBinding.tvTitle.setText(R.string.key_account_input_code)
        // Confirm starts disabled. It is enabled when the code is complete and disabled again when
        // the content becomes invalid.
        dialogBinding.tvSure.isEnabled = false
        dialogBinding.viewVerifyCode.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun inputComplete(code: String) {
                dialogBinding.tvSure.isEnabled = true
            }

            override fun invalidContent() {
                dialogBinding.tvSure.isEnabled = false
            }
        })
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvSure.singleClick(800) {
            // Sends the code view's current content; the button can only be tapped while that
            // content is complete.
            p.unRegisterUser(dialogBinding.viewVerifyCode.editContent)
        }
        verifyCodeDialog = dialog
        dialog.show()
    }

    override fun hideVertifyCodeDialog() {
        // Nulling after dismiss means a later resend or onDestroy finds nothing left to close.
        verifyCodeDialog?.dismiss()
        verifyCodeDialog = null
    }

    override fun jumpPreview() {
        // the cloud has ended the session with the account; the app signs out as on a logout
        UserHelper.getInstance().logout(this) { result ->
            if (result != 0) {
                // A logout failure is shown, but the screen still leaves for the main page, since
                // the account is already gone.
                showResult(result)
            }
            RouterCenter.navigationActivity(mContext, "/main/MainActivity")
            finish()
        }
    }

    override fun onDestroy() {
        // Dismissed before the activity is destroyed, so the dialog's window does not outlive it.
        verifyCodeDialog?.dismiss()
        super.onDestroy()
    }
}
