/*
 * Collects an email and two passwords, hands them to RegisterPresenter, and returns the result to
 * whichever screen started it. Flags in AppConfig decide which policy links and agreement rows
 * appear, and the checkbox listeners gate the register button on those same flags. The presenter
 * answers through RegisterContract.View in one of two ways. showRegisterCompleted finishes at once
 * with the credentials. showSendVerifyCodeSucceedView opens RegisterVerifyActivity, and its OK
 * result is forwarded unchanged. Both routes hand back the extras "email" and "userPassword".
 */
package com.taltalia.eye.account.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding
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
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class RegisterActivity : TitlebarBaseActivity<AccountActivityRegisterBinding, RegisterPresenter>(),
    RegisterContract.View {

    companion object {
        /**
         * Matches the verify screen's result in onActivityResult; results with any other request
         * code are ignored there.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 100
    }

    override fun createPresenter(): RegisterPresenter {
        // The presenter gets this activity as its view, so its callbacks land in the overridden
        // View methods below.
        return RegisterPresenter(RegisterModel(), this)
    }

    override fun getViewBinding() = AccountActivityRegisterBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.regist))
        initWidgetColor()
        binding.run {
            // When shown, the two links are drawn underlined with anti-aliasing so they read as
            // links; when hidden, they take no layout space.
            if (AppConfig.IS_REGISTER_SHOW_POLICY) {
                accountTvPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                accountTvTerms.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                accountTvPolicy.paint.isAntiAlias = true
                accountTvTerms.paint.isAntiAlias = true
                accountTvPolicy.visibility =View.VISIBLE
                accountTvTerms.visibility = View.VISIBLE
            } else {
                accountTvPolicy.visibility =View.GONE
                accountTvTerms.visibility = View.GONE
            }

            // Each agreement row is shown only when its flag is on; the check listeners in
            // setListener consult the same flags, so a hidden row's checkbox is never required.
            accountLlServiceAgreement.visibility = if (AppConfig.IS_NEED_SERVICE_AGREEMENT) View.VISIBLE else View.GONE
            accountLlPrivacyPolicy.visibility = if (AppConfig.IS_NEED_PRIVACY_POLICY) View.VISIBLE else View.GONE

            // Numbers the two password rules in front of the localized strings; the lint
            // suppression above covers this concatenation.
            tvTip1.text = "1." + getString(R.string.account_register_password_6_16_character)
            tvTip2.text = "2." + getString(R.string.account_register_password_format_error)
        }
    }

    override fun processLogic() {}

    override fun setListener() {
        binding.run {
            InputCheckHelper.setAccountInputFilter(etRegisterEmail)

            // The button is enabled only when every shown agreement is checked. With both flags
            // on, checking this box while the privacy box is unchecked leaves the button disabled,
            // and unchecking either box disables it at once.
            accountCbServiceAgreement.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    if (AppConfig.IS_NEED_PRIVACY_POLICY) setRegisterBtnEnable(accountCbPrivacyPolicy.isChecked)
                    else setRegisterBtnEnable(true)
                } else {
                    setRegisterBtnEnable(false)
                }
            }
            // Mirrors the service agreement rule, consulting the other box only when that row is
            // required.
            accountCbPrivacyPolicy.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    if (AppConfig.IS_NEED_SERVICE_AGREEMENT) setRegisterBtnEnable(accountCbServiceAgreement.isChecked)
                    else setRegisterBtnEnable(true)
                } else {
                    setRegisterBtnEnable(false)
                }
            }
            // This box sets the button from its own state alone, ignoring the two agreement boxes,
            // so whichever listener fires last decides the button state.
            cbReadAndAgree.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                setRegisterBtnEnable(isChecked)
            }
            // The 800 ms debounce on each clickable keeps a double tap from sending two register
            // requests or opening two dialogs.
            btRegisterRegister.singleClick(800) {
                confirmRegister()
            }
            accountTvPolicy.singleClick(800) {
                showPrivacyPolicyDialog()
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
        }
    }

    fun confirmRegister() {
        // Only the email is trimmed; passwords go as typed, so spaces stay part of them, and
        // comparing the two entries is left to the presenter.
        val email = binding.etRegisterEmail.text.toString().trim()
        val firstPwd = binding.etRegisterPwd.text.toString()
        val secondPwd = binding.etRegisterConfirmPwd.text.toString()
        p.requestRegister(firstPwd, secondPwd, email)
    }

    override fun showMessage(msg: String) = ToastUtils.showL(msg)

    override fun showRegisterCompleted(email: String, pwd: String) {
        val intent = Intent().apply {
            putExtra("email", email)
            putExtra("userPassword", pwd)
        }
        // Finishing with RESULT_OK hands the credentials to the caller.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setRegisterBtnEnable(enable: Boolean) {
        binding.btRegisterRegister.isEnabled = enable
    }

    override fun showSendVerifyCodeSucceedView(userCard: UserCard?, checkEmail: Boolean) {
        val intent = Intent(this, RegisterVerifyActivity::class.java)
        // The extra keys "UserCard" and "registerType" must match the ones RegisterVerifyActivity
        // reads in processLogic; the boolean there selects the phone or email wording.
        intent.putExtra("UserCard", userCard as Parcelable)
        intent.putExtra("registerType", checkEmail)
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful verification that carries data ends this screen; backing out of
        // verification leaves the user here to edit the form.
        if (requestCode == REQUEST_CODE_VERIFY_CODE
            && resultCode == RESULT_OK
            && null != data
        ) {
            // Passes the verify screen's intent through as is, so the caller sees the same extras
            // as from showRegisterCompleted.
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * Loads an HTML protocol text from assets at text/<language>/<fileName>.html. It returns an
     * empty string when there is no activity and null when the asset can't be opened; the dialog
     * receives whichever value results.
     */
    private fun getAssetsContent(fileName: String): String? {
        if (this.activity == null) return ""
        val language = LanguageUtil.getAssetsProtocolSupportLanguage()
        try {
            return activity.assets.open(
                "text/" + language + File.separator + fileName + ".html"
            ).use { input ->
                val size = input.available()
                val buffer = ByteArray(size)
                input.read(buffer)
                // Arabic assets are decoded with the charset named "unicode"; every other language
                // is decoded as UTF-8.
                if (language != "ar") String(buffer, StandardCharsets.UTF_8) else String(
                    buffer, Charset.forName("unicode")
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    private fun initWidgetColor() {
    }

    private fun showPrivacyPolicyDialog() {
        if (this.activity == null) return
        val mDialogPrivacyPolicy = ProtocolCheckDialog(activity)
        mDialogPrivacyPolicy.setTitle(R.string.ST_Privacy_Policy)
        // The flag chooses between the custom and the neutral privacy text file names.
        mDialogPrivacyPolicy.setMessage(
            getAssetsContent(
                if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy" else "PrivacyPolicy_neutral"
            )
        )
        // Setting the checkbox fires its change listener, so accepting or rejecting in the dialog
        // also updates the register button.
        mDialogPrivacyPolicy.setNegativeClickListener {
            binding.accountCbPrivacyPolicy.setChecked(false)
            mDialogPrivacyPolicy.dismiss()
        }
        mDialogPrivacyPolicy.setPositiveClickListener {
            binding.accountCbPrivacyPolicy.setChecked(true)
            mDialogPrivacyPolicy.dismiss()
        }
        // Opens the dialog's confirm check in the same state as the form's checkbox.
        mDialogPrivacyPolicy.setConfirmCheck(binding.accountCbPrivacyPolicy.isChecked)
        // Neither an outside touch nor back closes the dialog, so it ends only through one of its
        // two buttons, and the checkbox always gets set.
        mDialogPrivacyPolicy.setCanceledOnTouchOutside(false)
        mDialogPrivacyPolicy.setCancelable(false)
        mDialogPrivacyPolicy.show()
    }

    private fun showServiceAgreementDialog() {
        if (this.activity == null) return
        val mDialogServiceAgreement = ProtocolCheckDialog(activity)
        mDialogServiceAgreement.setTitle(R.string.account_service_agreement)
        mDialogServiceAgreement.setMessage(getAssetsContent("ServiceAgreement"))
        mDialogServiceAgreement.setNegativeClickListener {
            mDialogServiceAgreement.dismiss()
            // Follows the same flow as the privacy dialog, driving the service agreement checkbox
            // instead.
            binding.accountCbServiceAgreement.setChecked(false)
        }
        mDialogServiceAgreement.setPositiveClickListener {
            mDialogServiceAgreement.dismiss()
            binding.accountCbServiceAgreement.setChecked(true)
        }
        mDialogServiceAgreement.setConfirmCheck(binding.accountCbServiceAgreement.isChecked)
        mDialogServiceAgreement.setCanceledOnTouchOutside(false)
        mDialogServiceAgreement.setCancelable(false)
        mDialogServiceAgreement.show()
    }

}
