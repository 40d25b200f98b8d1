/*
 * Handles the second registration step: it shows where a verification code went, runs a resend
 * countdown, and submits the entered code with the carried UserCard through
 * RegisterVerifyPresenter. processLogic reads the extras and starts the first countdown right
 * away, since arriving here means a code was just sent. Each later successful resend restarts the
 * countdown through showSendVerifyCodeSucceedView. On success the screen records the login name
 * and returns the credentials with RESULT_OK.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract
import com.taltalia.eye.account.ui.model.RegisterVerifyModel
import com.taltalia.eye.account.ui.presenter.RegisterVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil

class RegisterVerifyActivity : TitlebarBaseActivity<AccountActivityRegisterVerifyBinding, RegisterVerifyPresenter>(),
    RegisterVerifyContract.View {

    /**
     * Readable from outside, but assigned only from the intent in processLogic.
     */
    var mUserCard: UserCard? = null
        private set
    private val countDownUtil by lazy { QvCountDownUtil() }
    private var isMobilePhone = false

    override fun createPresenter(): RegisterVerifyPresenter {
        return RegisterVerifyPresenter(RegisterVerifyModel(), this)
    }

    override fun getViewBinding() = AccountActivityRegisterVerifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // The countdown length is set here, before processLogic starts it.
        countDownUtil.setTimeOut(61)
    }

    override fun onDestroy() {
        // Released before super.onDestroy so no further ticks reach the views.
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        mUserCard = intent.getParcelableExtra("UserCard")
        isMobilePhone = intent.getBooleanExtra("registerType", false)

        // Without a card there is nothing to verify or resend, so the screen closes.
        if (null == mUserCard) {
            finish()
            return
        }
        val text: String
        // Only the format string differs; the card's email field fills the placeholder in both
        // branches.
        if (isMobilePhone) {
            text = String.format(
                getString(R.string.account_register_verify_code_mobile_phone),
                mUserCard?.email
            )
        } else {
            text = String.format(
                getString(R.string.account_register_verify_code_email),
                mUserCard?.email
            )
        }
        QvTextUtil.setClickText(
            binding.accountTvRegisterVerifyCodeHint,
            text,
            QvTextUtil.ClickBlock(
                mUserCard?.email, false,
                R.color.public_link, null
            )
        )
        showSendVerifyCodeSucceedView()
    }

    override fun setListener() {
        binding.run {
            imgBack.setOnClickListener { finish() }
            countDownUtil.setListener(object : QvCountDownUtil.Listener {
                override fun onComplete() {
                    // Ticks can arrive while the activity is closing; returning early keeps them
                    // off views being torn down.
                    if (this@RegisterVerifyActivity.isFinishing) return
                    accountBtRetrySendVerifyCode.setEnabled(true)
                    accountBtRetrySendVerifyCode.setText(R.string.account_resend)
                }

                override fun onCount(time: Int) {
                    if (this@RegisterVerifyActivity.isFinishing) return
                    // Shows the remaining seconds, for example "45s", while the button stays
                    // disabled.
                    accountBtRetrySendVerifyCode.text = time.toString() + "s"
                }
            })
            imgBack.setOnClickListener {
                finish()
            }
            accountBtRetrySendVerifyCode.singleClick(800) {
                // The resend targets the card's account; the presenter's success callback disables
                // the button and restarts the countdown.
                p.sendVerifyCode(mUserCard?.account)
            }
            accountBtRegister.singleClick(800) {
                p.requestRegister(
                    mUserCard, accountEtRegisterVerifyCode.inputText
                )
            }
        }
    }

    override fun showSendVerifyCodeSucceedView() {
        binding.accountBtRetrySendVerifyCode.setEnabled(false)
        countDownUtil.start()
    }

    /**
     * Tells the presenter whether the code went to a phone or an email.
     */
    override fun getRegisterType(): Boolean = isMobilePhone

    override fun showRegisterSucceed(account: String, pwd: String) {
        showMessage(R.string.account_register_succeed)
        val intent = Intent().apply {
            // Stores the account as the login name before returning, so it is saved even if the
            // caller ignores the result.
            DBManager.getInstance(App.instances).setLoginName(account)
            putExtra("email", account)
            putExtra("userPassword", pwd)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
