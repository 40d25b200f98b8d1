/*
 * Runs the second reset step. The user enters the code that was received and a new password twice,
 * and `ResetPwdVerifyPresenter` checks and submits them. The account comes from a `UserCard`
 * extra, and the screen closes at once if that extra is absent. Opening the screen starts the
 * resend countdown, because the previous screen has just sent a code. While `QvCountDownUtil`
 * counts, the resend button is disabled; its callbacks relabel and re-enable it. On success the
 * account and the new password go back to the caller as `RESULT_OK`.
 */
package com.taltalia.eye.account.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.EditText
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract
import com.taltalia.eye.account.ui.model.ResetPwdVerifyModel
import com.taltalia.eye.account.ui.presenter.ResetPwdVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil

class ResetPwdVerifyActivity : TitlebarBaseActivity<AccountActivityResetPwdVerifyBinding, ResetPwdVerifyPresenter>(), ResetPwdVerifyContract.View {

    /**
     * Created on first use. It is released in `onDestroy` so its callbacks stop with the screen.
     */
    private val countDownUtil by lazy { QvCountDownUtil() }
    /**
     * Set in `processLogic` and read by both click handlers; the reset call receives it even when
     * it is null.
     */
    var mUserCard: UserCard? = null

    /**
     * On a touch-down outside the focused `EditText`, this clears focus and hides the keyboard,
     * then dispatches the event as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            if (focus is EditText) {
                val bound = Rect()
                focus.getGlobalVisibleRect(bound)
                if (!bound.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focus.clearFocus()
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(focus.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Sets the countdown length to 60, which `onCount` shows as the value followed by "s".
        countDownUtil.setTimeOut(60)
        binding.apply {
            tvTip1.text = "1." + getString(R.string.account_register_password_6_16_character)
            tvTip2.text = "2." + getString(R.string.account_register_password_format_error)
        }
    }
    override fun onDestroy() {
        // Releases the countdown before `super.onDestroy()`, so no tick reaches the views after
        // destruction.
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        mUserCard = intent.getParcelableExtra("UserCard")
        // Without a `UserCard` there is no account to verify, so the screen closes and the rest of
        // this setup is skipped.
        mUserCard ?: run {
            finish()
            return
        }
        // An account containing "@" is treated as an email and gets the email hint; anything else
        // gets the phone hint.
        val text = if (mUserCard!!.account.contains("@")) R.string.account_reset_pwd_verify_code_email else R.string.account_reset_pwd_verify_code_phone
        binding.accountTvResetPwdVerifyCodeHint.run {
            QvTextUtil.setClickText(this,
                getString(text).format(mUserCard?.account),
                QvTextUtil.ClickBlock(mUserCard!!.account, false, R.color.public_link, null)
            )
        }

        // Starts the countdown as if a code had just been sent, since arriving here means the
        // previous screen sent one.
        showSendVerifyCodeSucceedView()
    }

    override fun setListener() {
        binding.apply {
            imgBack.setOnClickListener { finish() }
            InputCheckHelper.setDefaultInputFilter(accountEtResetPwdVerifyCode.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(accountEtResetPwd.etInput)
            InputCheckHelper.setRegisterPasswordInputFilter(accountEtResetPwdConfirm.etInput)
            countDownUtil.setListener(object : QvCountDownUtil.Listener {
                override fun onComplete() {
                    // Ticks can arrive while the screen is closing, so each callback returns early
                    // in that case.
                    if (isFinishing) return
                    accountBtRetrySendVerifyCode.isEnabled = true
                    accountBtRetrySendVerifyCode.setText(R.string.account_resend)
                }

                override fun onCount(count: Int) {
                    if (isFinishing) return
                    accountBtRetrySendVerifyCode.text = "${count}s"
                }
            })
            // Resending goes through the presenter, which reports success through
            // `showSendVerifyCodeSucceedView` and so restarts the countdown.
            accountBtRetrySendVerifyCode.singleClick(800) {
                p.sendVerifyCode(mUserCard?.account)
            }
            // Passes the code and both password fields unchanged, leaving all checks to the
            // presenter.
            accountBtResetPwd.singleClick(800) {
                p.resetPassword(
                    mUserCard,
                    binding.accountEtResetPwdVerifyCode.inputText,
                    binding.accountEtResetPwd.inputText,
                    binding.accountEtResetPwdConfirm.inputText
                )
            }
        }
    }

    // Ignores clicks arriving within [time] ms of the last accepted one
    private inline fun <T : View> T.singleClick(time: Long, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val lastTime = getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            // Inside `time` ms of the last accepted click the tap is only logged, unless the view
            // is `Checkable`.
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, currentTime)
                block(this)
            }
        }
    }

    /**
     * The extras "account" and "userPassword" reach `ResetPasswordActivity`, which adds
     * "phoneCountry" and forwards them to its own caller.
     */
    override fun showResetPasswordSucceedView(account: String, pwd: String) {
        showMessage(R.string.account_reset_pwd_succeed)
        val intent = Intent().apply {
            putExtra("account", account)
            putExtra("userPassword", pwd)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Disables resend for the whole countdown; `onComplete` re-enables it.
     */
    override fun showSendVerifyCodeSucceedView() {
        binding.accountBtRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }

    override fun createPresenter() = ResetPwdVerifyPresenter(ResetPwdVerifyModel(), this)

    override fun getViewBinding(): AccountActivityResetPwdVerifyBinding {
        return AccountActivityResetPwdVerifyBinding.inflate(layoutInflater)
    }

}
