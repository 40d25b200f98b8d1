/*
 * A registration screen that takes an account in either phone or email form plus a password, and
 * enables its register button according to agreement checkboxes. initView picks the starting mode
 * from the launching intent, and setListener wires the checkboxes, mode switch, dialogs and
 * buttons. confirmRegister hands the account and password to the presenter, which reports back
 * through the RegisterContract.View callbacks; showSendVerifyCodeSucceedView opens the verify
 * screen for a result, and onActivityResult passes a successful result back to this screen's
 * caller. The isPhoneRegister flag is the shared state: the mode switches set up the input for it,
 * and it decides how confirmRegister builds the account and what onActivityResult reports.
 */
package com.taltalia.eye.account.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityNewRegisterBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterContract
import com.taltalia.eye.account.ui.model.RegisterModel
import com.taltalia.eye.account.ui.presenter.RegisterPresenter
import com.taltalia.eye.account.widget.ProtocolCheckDialog
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.LanguageUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.QvTextUtil

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

@Route(path = "/account/register")
class RegisterNewActivity : TitlebarBaseActivity<AccountActivityNewRegisterBinding, RegisterPresenter>(),
    RegisterContract.View {

    companion object {
        /**
         * Request codes that let onActivityResult tell a country-code pick from a verify-step
         * result.
         */
        private const val REQUEST_CODE_COUNTRY = 3
        private const val REQUEST_CODE_VERIFY_CODE = 100
    }

    /**
     * Defaults to true here, but initView overwrites it from the intent extra, and tvRegisterType
     * toggles it.
     */
    private var isPhoneRegister = true  //true:手机   false:邮箱

    private fun phoneRegisterMode() {
        with(binding) {
            etRegisterEmail.setInputType(InputType.TYPE_CLASS_NUMBER)
            tvCountryNumber.visibility = View.VISIBLE
            etRegisterEmail.setHint(R.string.key_login_with_phone)
            etRegisterPwd.setEditText("")
            tvRegisterText.setText(R.string.key_login_with_phone)
            tvRegisterType.setText(R.string.key_login_register_by_email)
            if (etRegisterEmail.getInputText().contains("@")) {
                etRegisterEmail.setEditText("")
            }
        }
    }

    private fun emailRegisterMode() {
        with(binding) {
            etRegisterEmail.setInputType(InputType.TYPE_CLASS_TEXT)
            tvCountryNumber.visibility = View.GONE
            etRegisterEmail.setHint(R.string.key_login_with_email_or_username)
            etRegisterPwd.setEditText("")
            tvRegisterText.setText(R.string.key_login_with_email_or_username)
            tvRegisterType.setText(R.string.key_login_register_by_phone)
            if (!etRegisterEmail.getInputText().contains("@")) {
                etRegisterEmail.setEditText("")
            }
        }

    }

    private fun initWidgetColor() {
    }

    /**
     * 获取assets目录下的内容
     *
     * @param assetsPath 文件名，例如: PrivacyPolicy
     */
    private fun getAssetsContent(assetsPath: String): String? {
        // Returns an empty string without an activity, but null if the asset cannot be read.
        if (activity == null) return ""
        val lang = LanguageUtil.getAssetsProtocolSupportLanguage()
        var content: String? = null
        try {
            // Builds a per-language asset path; with lang "en" and "ServiceAgreement" it opens
            // text/en/ServiceAgreement.html.
            val inputStream = activity.assets.open("text/$lang${File.separator}$assetsPath.html")
            // The whole file is read into one buffer sized by available(), and use closes the
            // stream even if reading throws.
            val buffer = inputStream.use { stream ->
                val bytes = ByteArray(stream.available())
                stream.read(bytes)
                bytes
            }
            // Arabic assets are decoded with the "unicode" charset, every other language as UTF-8.
            content = if (lang != "ar") {
                String(buffer, StandardCharsets.UTF_8)
            } else {
                String(buffer, Charset.forName("unicode"))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return content
    }

    /**
     * 设置注册按钮是否可用
     */

    private fun setRegisterBtnEnable(enable: Boolean) {
        binding.btRegisterRegister.isEnabled = enable
    }

    /**
     * 隐私政策对话框
     */

     fun showPrivacyPolicyDialog() {
        // The dialog's buttons are the only way to close it, and each writes the checkbox, whose
        // change listener then recomputes whether the register button is enabled.
        if (activity == null) return
        val dialog = ProtocolCheckDialog(activity)
        dialog.setTitle(R.string.ST_Privacy_Policy)
        dialog.setMessage(getAssetsContent(if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy" else "PrivacyPolicy_neutral"))
        dialog.setNegativeClickListener {
            binding.accountCbPrivacyPolicy.isChecked = false
            dialog.dismiss()
        }
        dialog.setPositiveClickListener {
            binding.accountCbPrivacyPolicy.isChecked = true
            dialog.dismiss()
        }
        // The dialog starts in the checkbox's current state, so reopening it after agreeing shows
        // it as confirmed.
        dialog.setConfirmCheck(binding.accountCbPrivacyPolicy.isChecked)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 用户服务协议对话框
     */

     fun showServiceAgreementDialog() {
        // Same flow as the privacy dialog, driving the service-agreement checkbox instead.
        if (activity == null) return
        val dialog = ProtocolCheckDialog(activity)
        dialog.setTitle(R.string.account_service_agreement)
        dialog.setMessage(getAssetsContent("ServiceAgreement"))
        dialog.setNegativeClickListener {
            dialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = false
        }
        dialog.setPositiveClickListener {
            dialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = true
        }
        dialog.setConfirmCheck(binding.accountCbServiceAgreement.isChecked)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * On a touch-down outside the focused EditText's on-screen bounds, focus is dropped and the
     * keyboard hidden; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initWidgetColor()
        // A missing "isPhoneLogin" extra falls back to email mode.
        isPhoneRegister = intent.getBooleanExtra("isPhoneLogin", false)
        if (isPhoneRegister) {
            phoneRegisterMode()
        } else {
            emailRegisterMode()
        }

        with(binding) {
            if (AppConfig.IS_REGISTER_SHOW_POLICY) {
                accountTvTerms.visibility = View.VISIBLE
            } else {
                accountTvTerms.visibility = View.GONE
            }
            accountLlServiceAgreement.visibility =
                if (AppConfig.IS_NEED_SERVICE_AGREEMENT) View.VISIBLE else View.GONE
            accountLlPrivacyPolicy.visibility =
                if (AppConfig.IS_NEED_PRIVACY_POLICY) View.VISIBLE else View.GONE
            // Numbers the two password rules shown under the password field.
            tvTip1.text = "1.${getString(R.string.account_register_password_6_16_character)}"
            tvTip2.text = "2.${getString(R.string.account_register_password_format_error)}"
            tvRegisterType.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        with(binding) {
            InputCheckHelper.setAccountInputFilter(etRegisterEmail)
            // The button is enabled only when every required agreement is checked: with both
            // agreements required, checking the service box while the privacy box is unchecked
            // leaves it disabled; if privacy is not required, checking this box alone enables it.
            accountCbServiceAgreement.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    //两端都需要同意，才能按钮才可点击
                    if (AppConfig.IS_NEED_PRIVACY_POLICY) {
                        setRegisterBtnEnable(accountCbPrivacyPolicy.isChecked)
                    }else{
                        setRegisterBtnEnable(true)
                    }
                } else {
                    setRegisterBtnEnable(false)
                }
            }

            // Symmetric to the service listener, consulting the service box only when that
            // agreement is required.
            accountCbPrivacyPolicy.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (AppConfig.IS_NEED_SERVICE_AGREEMENT) { //如果用户协议存在
                        setRegisterBtnEnable(accountCbServiceAgreement.isChecked)
                    }else{
                        setRegisterBtnEnable(true)
                    }
                } else {
                    setRegisterBtnEnable(false)
                }
            }

            // This box sets the button state from its own value alone, so whichever checkbox
            // listener fired last decides the button.
            cbReadAndAgree.setOnCheckedChangeListener { _, isChecked ->
                    //同意条款才可以注册
                setRegisterBtnEnable(isChecked)

            }


            // The selected code comes back through onActivityResult under REQUEST_CODE_COUNTRY.
            tvCountryNumber.singleClick(800) {
                startActivityForResult(CountryCodeSelectActivity::class.java, REQUEST_CODE_COUNTRY)
            }

            btRegisterRegister.singleClick(800) {
                confirmRegister()
            }

            accountTvTerms.singleClick(800) {
                WebHelper.showTerms(mContext)
            }

            accountTvServiceAgreement.singleClick(800) {
                showServiceAgreementDialog()
            }

            accountTvPrivacyPolicy.singleClick(800) {
                showPrivacyPolicyDialog()
            }
            // The account is cleared before the mode function runs, so it always starts empty
            // after a switch; the mode functions do not read the flag, so setting it before or
            // after them gives the same result.
            tvRegisterType.setOnClickListener {
                binding.etRegisterEmail.setEditText("")
                if (isPhoneRegister) {
                    isPhoneRegister = false
                    emailRegisterMode()
                } else {
                    phoneRegisterMode()
                    isPhoneRegister = true
                }
            }
            imgBack.setOnClickListener { finish() }

            // 设置关于登录协议的文本
            val block1 = QvTextUtil.ClickBlock(getString(R.string.ST_Terms_and_Conditions1), true, R.color.public_link) { WebHelper.showTerms(mContext) }
            val block2 = QvTextUtil.ClickBlock(getString(R.string.ST_Privacy_Policy), true, R.color.public_link) { WebHelper.showPrivacyPolicy(mContext) }
            QvTextUtil.setClickText(accountTvTerms, getString(R.string.ST_Terms_and_Conditions_new), block1, block2)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful verify step is passed on to whoever opened this screen with the register
        // type and the country code a phone account was registered with, and this screen closes
        // with it.
        if (requestCode == REQUEST_CODE_VERIFY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            setResult(resultCode, data.putExtra("registerType", isPhoneRegister)
                .putExtra("phoneCountry", binding.tvCountryNumber.text.toString()))
            finish()
        }

        // The country picker reports success with result code 1 rather than RESULT_OK; its
        // "countryCode" extra replaces the shown code, which confirmRegister later prefixes to
        // phone accounts.
        if (resultCode == 1 && requestCode == REQUEST_CODE_COUNTRY && data != null) {
            binding.tvCountryNumber.text = data.getStringExtra("countryCode")
        }
    }

    override fun showMessage(msg: String) {
        ToastUtils.showL(msg)
    }

    /**
     * Returns the registered email and password to whoever started this screen, then closes.
     */
    override fun showRegisterCompleted(email: String, pwd: String) {
        val intent = Intent()
        intent.putExtra("email", email)
        intent.putExtra("userPassword", pwd)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The verify screen receives the card and account type, and its outcome is handled in
     * onActivityResult under REQUEST_CODE_VERIFY_CODE.
     */
    override fun showSendVerifyCodeSucceedView(userCard: UserCard?, isPhone: Boolean) {
        val intent = Intent(this, RegisterVerifyActivity::class.java)
        intent.putExtra("UserCard", userCard as Parcelable)
        intent.putExtra("registerType", isPhone)
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    /**
     * Collects the input and asks the presenter to register; validation and the network call
     * happen there.
     */
    fun confirmRegister() {
        val account = binding.etRegisterEmail.getInputText()
        val pwd = binding.etRegisterPwd.getInputText()
        val confirmPwd = binding.etRegisterPwd.getInputText()
        var countryCode: String? = null
        if (isPhoneRegister) {
            // In phone mode the account is the shown country code followed by the number, e.g.
            // "44" and "7700900" give "447700900".
            countryCode = binding.tvCountryNumber.getText().toString() + account
        }
        // In email mode countryCode stays null, so the typed account is passed unchanged.
        p.requestRegister(pwd, confirmPwd, countryCode ?: account)
    }

    override fun createPresenter(): RegisterPresenter {
        // The presenter is given a new model and this activity as its view, so its results come
        // back through the callbacks above.
        return RegisterPresenter(RegisterModel(), this)
    }

    override fun getViewBinding() = AccountActivityNewRegisterBinding.inflate(layoutInflater)
}
