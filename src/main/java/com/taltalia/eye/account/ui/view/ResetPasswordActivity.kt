/*
 * Runs the screen where a user asks for a password reset by phone number or by email/username, and
 * passes the request to a `ResetPasswordPresenter` that calls back through the View contract.
 * `initView` picks the input mode from the launch intent, and the send button builds the account
 * string (country code in front of the number in phone mode). When the presenter reports that a
 * code was sent, the screen opens `ResetPwdVerifyActivity` for a result. A successful result is
 * forwarded to this screen's caller with the country code added, and this screen then closes.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.EditText
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.publico.common.SimpleLoadListener

class ResetPasswordActivity : TitlebarBaseActivity<AccountActivityResetPasswordBinding, ResetPasswordPresenter>(), ResetPasswordContract.View {

    /**
     * Country code from the launch intent, used only to fill the country label. Later reads take
     * the label text, which the country picker can change.
     */
    private var phoneCountry = ""
    /**
     * Chooses between phone mode and email/username mode. It is `true` when the intent has no
     * "type" extra, and the send click reads it to decide whether to add the country prefix.
     */
    var isPhoneLogin = true
    companion object {
        private const val REQUEST_CODE_VERIFY_CODE = 1
        private const val REQUEST_CODE_COUNTRY = 3
    }

    /**
     * On a touch-down outside the focused `EditText`, this clears focus and hides the keyboard.
     * The event is still passed to `super`, so the touched view gets the tap as usual.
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

    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            val inputEmail = it.getStringExtra("email")
            // A missing "type" extra defaults to phone mode.
            isPhoneLogin = it.getBooleanExtra("type", true)
            phoneCountry = it.getStringExtra("phoneCountry").toString()
            binding.tvCountryNumber.text = phoneCountry
            if (isPhoneLogin) {
                binding.tvRegisterText.text = getString(R.string.key_login_with_phone)
                binding.accountEtEmail.setInputType(InputType.TYPE_CLASS_NUMBER)
                binding.tvCountryNumber.visibility = View.VISIBLE
                binding.accountEtEmail.setHint(R.string.key_login_with_phone)
            } else {
                binding.tvRegisterText.text = getString(R.string.key_login_with_email_or_username)
                binding.accountEtEmail.setInputType(InputType.TYPE_CLASS_TEXT)
                binding.tvCountryNumber.visibility = View.GONE
                binding.accountEtEmail.setHint(R.string.key_login_with_email_or_username)
            }
            // The email extra may be null. The presenter receives it as is and may answer through
            // `showEmail`.
            p.initEmail(inputEmail)
        }
    }

    override fun processLogic() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The verify screen returns RESULT_OK with its data, which this screen hands on with the
        // country code a phone account was sent with, before closing.
        if (requestCode == REQUEST_CODE_VERIFY_CODE
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            setResult(resultCode, data.putExtra("phoneCountry", binding.tvCountryNumber.text.toString()))
            finish()
        }
        // The country label is replaced only when the request was the country picker and its
        // result code equals 1, the same value as `REQUEST_CODE_VERIFY_CODE`. Any other result
        // code leaves the label unchanged.
        if (resultCode == REQUEST_CODE_VERIFY_CODE
            && requestCode == REQUEST_CODE_COUNTRY
            && data != null
        ) {
            binding.tvCountryNumber.text = data.getStringExtra("countryCode")
        }
    }

    override fun setListener() {
        binding.apply {
            // Applies the account input filter before any text is typed.
            InputCheckHelper.setAccountInputFilter(accountEtEmail)
            imgBack.setOnClickListener {
                finish()
            }
            tvCountryNumber.setOnClickListener {
                startActivityForResult(
                    CountryCodeSelectActivity::class.java,
                    REQUEST_CODE_COUNTRY
                )
            }
            // Taps within 800 ms of the last accepted tap are dropped, so one press cannot send
            // two reset requests.
            btResetPwdSendEmail.singleClick(800) {
                var inputText = binding.accountEtEmail.inputText
                if(isPhoneLogin){
                    // The label text and the number are joined with no separator. For example,
                    // "+1" and "5551234" become "+15551234".
                    inputText = binding.tvCountryNumber.text.toString() + inputText
                }
                // In visitor-merge mode the current user is logged out first. The reset is
                // requested only if logout reports 0; any other code sends nothing.
                if(AppConfig.IS_SUPPORT_MERGE_VISITORMODE){
                    UserHelper.getInstance().logout(null, object : SimpleLoadListener {
                        override fun onResult(resultCode: Int) {
                            if (resultCode == 0) {
                                p.requestResetPassword(inputText)
                            }
                        }
                    })
                }else {
                    p.requestResetPassword(inputText)
                }
            }
        }
    }

    // Ignores clicks arriving within [time] ms of the last accepted one
    private inline fun <T : View> T.singleClick(time: Long, crossinline block: (T) -> Unit) {
        setOnClickListener {
            // The time of the last accepted click is stored as a tag on the view. With no tag the
            // value is 0, so the first click always passes.
            val lastTime = getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            // With `time` = 800 and a last accepted click at 1000, a click at 1700 gives 700 and
            // is dropped, while one at 1900 gives 900 and runs. `Checkable` views are never
            // filtered.
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                // Only accepted clicks reset the window, so dropped taps do not push the next
                // allowed time further out.
                setTag(com.taltalia.common.R.id.common_record_time, currentTime)
                block(this)
            }
        }
    }

    override fun showEmail(email: String) {
        binding.accountEtEmail.setEditText(email)
    }

    override fun showSendEmailSucceed(msg: String) {
        binding.apply {
            accountEtEmail.setEditText(msg)
            accountEtEmail.isClickable = false
            // Shows `msg` in the field for 3000 ms with clicks disabled, then restores the default
            // prompt. The `isFinishing` check skips this if the screen is closing by then.
            Handler().postDelayed({
                if (!isFinishing) {
                    accountEtEmail.setEditText(getString(R.string.send_password_to_email))
                    accountEtEmail.isClickable = true
                }
            }, 3000)
        }
    }

    /**
     * The result comes back to `onActivityResult` under `REQUEST_CODE_VERIFY_CODE`.
     */
    override fun showSendVerifyCodeSucceedView(account: String) {
        val intent = Intent(this, ResetPwdVerifyActivity::class.java)
        intent.putExtra("UserCard", UserCard(account))
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    override fun createPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenter(ResetPasswordModel(), this)
    }

    override fun getViewBinding(): AccountActivityResetPasswordBinding {
        return AccountActivityResetPasswordBinding.inflate(layoutInflater)
    }

}
