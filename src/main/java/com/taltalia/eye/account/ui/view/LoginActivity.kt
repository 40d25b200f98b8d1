/*
 * Runs a login screen that signs in either by email or user name, or by phone number with a
 * country code, and also offers visitor login. Stored history accounts are read from
 * AccountDBManager and filtered by login type into accountList. They appear in a drop-down list
 * that narrows as the user types and can prefill both fields with a remembered password.
 * emailLoginMode and phoneLoginMode reset the fields and reload that list. Login requests go to
 * the presenter p through requestLogin, and the presenter answers through the LoginContract.View
 * overrides such as showLoginSuc and showUserName. Results from the register, reset-password and
 * country-code screens arrive in onActivityResult, which switches mode and logs in with the
 * returned credentials.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.ui.adapter.HistoryAccountAdapter
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbAccountHelper.AccountDBManager
import com.taltalia.eye.publico.dbAccountHelper.AccountInfo
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvweb.publico.utils.SpUtil as QvWebSpUtil
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.UUID
import java.util.regex.Pattern

/**
 * Registered under this route path so the screen can be opened by path.
 */
@Route(path = "/account/login")
class LoginActivity : TitlebarBaseActivity<AccountActivityLoginBinding, LoginContract.Presenter>(), LoginContract.View {

    // 输入账号(手机/邮箱)(默认邮箱)
    var isPhoneLogin = false
    /**
     * Whether the history drop-down is open; each place that changes it then calls showDropView,
     * so the icon and the list card follow the flag.
     */
    private var openDropView: Boolean = false
    /**
     * Captures the activity value as it is when the object is constructed; only checkUpdate reads
     * it, to hand to the update dialog.
     */
    private val weak: WeakReference<Activity> = WeakReference(activity)

    // 保存动态获取的账号信息
    private lateinit var accountList: MutableList<AccountInfo>

    /**
     * Scratch list that filterAccount refills with prefix matches; the adapter shows it only while
     * it is non-empty.
     */
    private val newList: MutableList<AccountInfo> = ArrayList()
    /**
     * maxCount() reports the history as full once accountList holds this many entries, e.g. 10 of
     * 10.
     */
    private var saveMaxCount = 10

    /**
     * Built on first use with whatever accountList is at that moment, so queryAccount must have
     * set accountList first (initAccountData does this before touching the adapter); later lists
     * are passed in through setNewData.
     */
    private val accountAdapter: HistoryAccountAdapter by lazy {
        HistoryAccountAdapter(R.layout.item_history_account, accountList)
    }

    // 记住用户名
    private var lastUserName = ""

    // 记住密码
    private var lastPwd = ""

    /**
     * Request codes that onActivityResult matches to tell the register, reset-password and
     * country-code results apart.
     */
    companion object {
        private const val REQUEST_CODE_REGISTER = 1
        private const val REQUEST_CODE_RESET_PWD = 2
        private const val REQUEST_CODE_COUNTRY = 3
    }

    /**
     * Called on every onResume; the dialog receives whatever the version check returns, including
     * when isNewVersion is false.
     */
    private fun checkUpdate() {
        AppVersionManager.getInstance().checkNewVersion { isNewVersion, version, content, url ->
            DialogUtils.showUpdateDialog(weak.get(), isNewVersion, content, url, version)
        }
    }

    /**
     * In phone mode the account is the country code text joined to the typed number, e.g. "+44"
     * and "7700" give "+447700". In email mode it is the typed text alone. The code is also passed
     * separately, along with 0 and the mode flag.
     */
    internal fun confirmLogin() {
        val userName = binding.etAccount.inputText
        val password = binding.etPassword.inputText
        val countryCode = binding.tvCountryNumber.text.toString()
        val account = if (isPhoneLogin) {
            countryCode + userName
        } else {
            userName
        }
        p.requestLogin(account, password, countryCode, 0, isPhoneLogin)
    }

    /**
     * Uses a scale of 1.5 when none is given.
     */
    private fun correctIvLogoSize(resId: Int) {
        correctIvLogoSize(resId, 1.5f)
    }

    /**
     * Callers set isPhoneLogin to false before calling this, because showUserName and queryAccount
     * both read the flag. The name from AppInfo is kept only if it contains "@".
     */
    internal fun emailLoginMode() {
        binding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.tvCountryNumber.visibility = View.GONE
        binding.etAccount.setHint(R.string.key_login_with_email_or_username)
        binding.cbRemenberPass.isChecked = false
        showUserName(
            AppInfo.getInstance().account,
            SpUtil.getInstance().countryCode
        )
        binding.etPassword.setEditText("")
        binding.tvEmail.setBackgroundResource(R.drawable.publico_round_corner_login_email)
        binding.tvEmail.setImageResource(R.drawable.btn_login_email_pre)
        binding.tvNumber.setBackgroundResource(R.drawable.publico_round_corner_login_no)
        binding.tvNumber.setImageResource(R.drawable.btn_login_phone)
        // Runs after the password was cleared, so a history entry matching AppInfo's account can
        // fill the password in again and re-tick remember through showInfo.
        queryAccount()
        // Puts the adapter back on the full list in case it was showing filterAccount's subset.
        accountAdapter.setNewData(accountList)
    }

    /**
     * Prefix match on stored user names. In phone mode the entry's code is removed first, so
     * "+447700" with code "+44" matches input "77". A null sequence counts as an empty prefix and
     * matches every entry.
     */
    private fun filterAccount(sequence: String?) {
        newList.clear()
        accountList.forEach {
            if (isPhoneLogin) {
                if (it.loginUserName.replace(it.code, "").startsWith(sequence ?: "")) {
                    newList.add(it)
                }
            } else if (it.loginUserName.startsWith(sequence ?: "")) {
                newList.add(it)
            }
        }
        // With matches the drop-down opens on the subset; with none it closes and the adapter
        // returns to the full list.
        if (newList.isNotEmpty()) {
            accountAdapter.setNewData(newList)
            openDropView = true
        } else {
            accountAdapter.setNewData(accountList)
            openDropView = false
        }
        showDropView(openDropView)
    }

    private fun initAccountData() {
        queryAccount()
        binding.rvView.layoutManager = LinearLayoutManager(mContext)
        binding.rvView.itemAnimator = DefaultItemAnimator()
        binding.rvView.adapter = accountAdapter
        accountAdapter.setOnItemClickListener { _, _, _ -> }
        // Fills both fields from the picked entry. For entries whose loginType is not 0, the code
        // is stripped from the name and shown in the code view. lastUserName is set before
        // setEditText, so the account watcher sees no change and neither clears the remembered
        // password nor re-filters.
        accountAdapter.setOnItemClickListener(object : HistoryAccountAdapter.OnItemClickListener {
            override fun onItemClick(item: AccountInfo) {
                openDropView = false
                if (item.loginType == 0) {
                    lastUserName = item.loginUserName
                } else {
                    lastUserName = item.loginUserName.replace(item.code, "")
                    binding.tvCountryNumber.text = item.code
                }
                binding.etAccount.setEditText(lastUserName)
                lastPwd = item.password
                binding.etPassword.setEditText(lastPwd)
                binding.etPassword.setPasswordVisible(false)
                showDropView(openDropView)
                // Marks the password as remembered, so the password watcher clears it on the first
                // edit.
                binding.etPassword.setIsRemembered(true)
                binding.cbRemenberPass.isChecked = true
            }
        })
        // Removes the entry from accountList and deletes it from the database by loginUserName;
        // the drop-down closes once the adapter reports no items.
        accountAdapter.setOnDeleteListener(object : HistoryAccountAdapter.OnDeleteListener {
            override fun onDelete(item: AccountInfo) {
                accountList.remove(item)
                AccountDBManager.getInstance(App.instances)?.deleteToAccount(item.loginUserName)
                if (accountAdapter.itemCount == 0) {
                    openDropView = false
                    showDropView(openDropView)
                }
            }
        })
    }

    /**
     * Four listed application ids get their logo view resized from the drawable's own size, two at
     * 1.5 and two at 1, and hide the app name. Any other id keeps the layout size and shows the
     * name. INVISIBLE still reserves the name's space.
     */
    private fun initWidget() {
        val isCustomLogo = when (App.instances.applicationId) {
            "com.optik.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                false
            }
            "com.gweye.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon,1f)
                false
            }
            "com.vguard.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                false
            }
            "com.vguardian.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon,1f)
                false
            }
            else -> true
        }
        binding.accountTvAppName.visibility = if (isCustomLogo) View.VISIBLE else View.INVISIBLE
        // The visitor button and its intro icon are shown only when
        // AppConfig.IS_SUPPORT_VISITOR_LOGIN is set.
        binding.btVisitor.visibility = if (AppConfig.IS_SUPPORT_VISITOR_LOGIN) View.VISIBLE else View.GONE
        binding.ivVisitorIntroduce.visibility = if (AppConfig.IS_SUPPORT_VISITOR_LOGIN) View.VISIBLE else View.GONE
    }

    /**
     * Passes the current country code text, the account text with leading and trailing characters
     * up to space removed, and the mode flag.
     */
    internal fun jumpToResetPasswordView() {
        startActivityForResult(ResetPasswordActivity::class.java, REQUEST_CODE_RESET_PWD) { intent ->
            intent.putExtra("phoneCountry", binding.tvCountryNumber.text)
            intent.putExtra("email", binding.etAccount.inputText.trim { it <= ' ' })
            intent.putExtra("type", isPhoneLogin)
        }
    }

    /**
     * Used when visitor mode is merged. Both fields must be non-empty. The current session is then
     * logged out, and only when the result is 0 is the login name stored and confirmLogin run; any
     * other result leaves the screen as it was.
     */
    internal fun logOutVisitorMode() {
        val userName = binding.etAccount.inputText
        val password = binding.etPassword.inputText
        when {
            TextUtils.isEmpty(userName) -> {
                showMessage(R.string.input_email)
                return
            }
            TextUtils.isEmpty(password) -> {
                showMessage(R.string.input_pwd)
                return
            }
        }
        UserHelper.getInstance().logout(null) { result ->
            if (result == 0) {
                DBManager.getInstance(App.instances).loginName = binding.etAccount.inputText
                confirmLogin()
            }
        }
    }

    /**
     * Writes the credentials into the fields first, because confirmLogin reads the account and
     * password back from the fields.
     */
    private fun login(userName: String, password: String) {
        binding.etAccount.setEditText(userName)
        binding.etPassword.setEditText(password)
        confirmLogin()
    }

    /**
     * Callers set isPhoneLogin to true first. "+1" is only a starting code: showUserName may
     * replace it with a stored non-"+1" code, and queryAccount may replace it again through
     * showInfo.
     */
    internal fun phoneLoginMode() {
        binding.etAccount.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.tvCountryNumber.text = "+1"
        binding.tvCountryNumber.visibility = View.VISIBLE
        binding.cbRemenberPass.isChecked = false
        binding.etAccount.setHint(R.string.key_login_with_phone)
        showUserName(
            AppInfo.getInstance().account,
            SpUtil.getInstance().countryCode
        )
        binding.etPassword.setEditText("")
        binding.tvNumber.setBackgroundResource(R.drawable.publico_round_corner_login)
        binding.tvNumber.setImageResource(R.drawable.btn_login_phone_pre)
        binding.tvEmail.setBackgroundResource(R.drawable.publico_round_corner_login_email_no)
        binding.tvEmail.setImageResource(R.drawable.btn_login_email)
        queryAccount()
        accountAdapter.setNewData(accountList)
    }

    /**
     * Reads every stored account and drops the other mode's entries: loginType 0 in phone mode, 1
     * in email mode. removeIf needs API 24, so below that both types stay in the list.
     */
    private fun queryAccount() {
        val tempList = AccountDBManager.getInstance(App.instances)?.query()
        if (tempList != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isPhoneLogin) {
                    tempList.removeIf { it.loginType == 0 }
                } else {
                    tempList.removeIf { it.loginType == 1 }
                }
            }
            // When the query returns null, the previous accountList is kept.
            accountList = tempList
        }
        if (accountList.size > 0) {
            showInfo(accountList)
        }
    }

    /**
     * Open shows the card with the pull-up icon; closed hides the card with GONE and shows the
     * drop-down icon.
     */
    private fun showDropView(openDropView: Boolean) {
        if (openDropView) {
            binding.etAccount.setDropDownIcon(R.drawable.icon_pull_up)
            binding.cvHistoryAccount.visibility = View.VISIBLE
        } else {
            binding.etAccount.setDropDownIcon(R.drawable.icon_drop_down)
            binding.cvHistoryAccount.visibility = View.GONE
        }
    }

    /**
     * Prefills from each entry whose name equals AppInfo's account, so with several matches the
     * last one wins. Each match closes the drop-down and ticks remember.
     */
    private fun showInfo(accountList: MutableList<AccountInfo>) {
        accountList.forEach {
            if (it.loginUserName == AppInfo.getInstance().account) {
                if (it.loginType == 0) {
                    lastUserName = it.loginUserName
                } else {
                    lastUserName = it.loginUserName.replace(it.code, "")
                    binding.tvCountryNumber.text = it.code
                }
                lastPwd = it.password
                binding.etAccount.setEditText(lastUserName)
                binding.etPassword.setEditText(lastPwd)
                binding.etPassword.setPasswordVisible(false)
                openDropView = false
                showDropView(openDropView)
                binding.etPassword.setIsRemembered(true)
                binding.cbRemenberPass.isChecked = true
            }
        }
    }

    /**
     * Needs a network connection. Without a stored visitor password, it registers a visitor with
     * the SHA-256 of a short random id, then stores the returned account and the unhashed id. With
     * a stored password it logs in at once. Both paths log in with code "+1" and type 2.
     */
    internal fun upgradeAccount() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(R.string.net_error)
            return
        }
        val password = QvWebSpUtil.getInstance().noLoginPassword
        if (password.isEmpty()) {
            showLoading(true)
            // Takes the first 8 characters of a random UUID string, e.g. "3f2a9c1b" from
            // "3f2a9c1b-...".
            val uuid = UUID.randomUUID().toString().subSequence(0, 8).toString()
            QvOpenSDK.getInstance().visitorRegisterAccount(QvEncrypt.sha256(uuid)) {
                // Login goes ahead only if the call succeeded and returned a non-empty account;
                // otherwise the loading indicator is simply hidden.
                if (it.retSuccess() && !TextUtils.isEmpty((it.result as ApplyVisitorAccountResp).content.account)) {
                    QvWebSpUtil.getInstance().setNoLoginUserName((it.result as ApplyVisitorAccountResp).content.account)
                    QvWebSpUtil.getInstance().setNoLoginPassword(uuid)
                    p.requestLogin(QvWebSpUtil.getInstance().noLoginUserName, QvWebSpUtil.getInstance().noLoginPassword, "+1", 2, isPhoneLogin)
                } else {
                    hideLoading()
                }
            }
        } else {
            p.requestLogin(QvWebSpUtil.getInstance().noLoginUserName, QvWebSpUtil.getInstance().noLoginPassword, "+1", 2, isPhoneLogin)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initWidget runs first, then initAccountData sets accountList before the lazy adapter is
        // first read.
        initWidget()
        initAccountData()
        // Both fields stay disabled until a runnable posted to the account view's queue re-enables
        // them, after the work queued ahead of it has run.
        binding.etAccount.isEnabled = false
        binding.etPassword.isEnabled = false
        binding.etAccount.post {
            binding.etAccount.isEnabled = true
            binding.etPassword.isEnabled = true
        }
        InputCheckHelper.setAccountInputFilter(binding.etAccount)
        InputCheckHelper.setEditTextDefaultInputFilter(binding.etPassword.etInput, false, 16)
        // Toggles the list only when the adapter has items, and always resets it to the full list.
        binding.etAccount.setDropViewClickListener {
            if (accountAdapter.itemCount != 0) {
                openDropView = !openDropView
                accountAdapter.setNewData(accountList)
                showDropView(openDropView)
            }
        }
        // The end button resets the code to "+1" and clears the account. The password is cleared
        // only when it was a remembered one.
        binding.etAccount.setEndClickListener {
            binding.tvCountryNumber.text = "+1"
            if (binding.etPassword.isRemembered) {
                binding.cbRemenberPass.isChecked = false
                binding.etPassword.setEditText("")
            }
            openDropView = false
            showDropView(openDropView)
            binding.etAccount.setEditText("")
            binding.etPassword.setIsRemembered(false)
            binding.etPassword.setPasswordVisible(false)
        }
        // Ticking is undone when the account is empty, the password is empty or the history is
        // full; unticking is always allowed. Each undo fires this listener again with isChecked
        // false, which matches no branch.
        binding.cbRemenberPass.setOnCheckedChangeListener { _, isChecked ->
            val account = binding.etAccount.inputText
            val password = binding.etPassword.inputText
            when {
                TextUtils.isEmpty(account) && isChecked -> {
                    if (isPhoneLogin) {
                        showMessage(R.string.input_email_phone)
                    } else {
                        showMessage(R.string.input_email)
                    }
                    binding.cbRemenberPass.isChecked = false
                    return@setOnCheckedChangeListener
                }
                TextUtils.isEmpty(password) && isChecked -> {
                    showMessage(R.string.input_pwd)
                    binding.cbRemenberPass.isChecked = false
                    return@setOnCheckedChangeListener
                }
                maxCount() && isChecked -> {
                    showMessage(R.string.login_max_size_tip)
                    binding.cbRemenberPass.isChecked = false
                }
            }
        }
        // Draws these three text buttons underlined.
        binding.btRegister.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.btLossPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.btVisitor.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Lets the presenter read whether the remember box is ticked.
     */
    override fun isRemenber(): Boolean {
        return binding.cbRemenberPass.isChecked
    }

    /**
     * find() looks for a match anywhere in the string, so this is true for any string containing
     * an ASCII letter: "a", "ab" and "a1" give true, "12" gives false.
     */
    fun judgeContains(str: String): Boolean {
        val regex = "[a-zA-Z]"
        val p = Pattern.compile(regex)
        val m = p.matcher(str)
        return m.find()
    }

    /**
     * Counts the current list, which on API 24 and above holds only the current mode's entries.
     */
    override fun maxCount(): Boolean {
        return accountList.size >= saveMaxCount
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_COUNTRY -> {
                // The country picker signals success with result code 1, not RESULT_OK.
                if (resultCode == 1 && null != data) {
                    binding.tvCountryNumber.text = data.getStringExtra("countryCode")
                }
            }
            // The mode is taken from the "registerType" extra, and the screen logs in straight
            // away with the returned password.
            REQUEST_CODE_REGISTER -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    var userName = data.getStringExtra("email") ?: ""
                    isPhoneLogin =data.getBooleanExtra("registerType",false)
                    if (isPhoneLogin) {
                        // The number goes back under the country code it was registered with:
                        // "+447700" with "+44" becomes "7700". A phone result without a leading
                        // "+" yields an empty user name.
                        val countryCode = data.getStringExtra("phoneCountry") ?: ""
                        if (userName.startsWith("+")) {
                            userName = userName.removePrefix(countryCode)
                        } else {
                            userName = ""
                        }
                        phoneLoginMode()
                        binding.tvCountryNumber.text = countryCode
                    } else {
                        emailLoginMode()
                    }
                    val password = data.getStringExtra("userPassword") ?: ""
                    login(userName, password)
                }
            }
            // A "+" prefix puts the screen in phone mode and anything else in email mode. An empty
            // account leaves the mode unchanged but still calls login.
            REQUEST_CODE_RESET_PWD -> {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    var userName = data.getStringExtra("account") ?: ""
                    if (userName.isNotEmpty()) {
                        if (userName.startsWith("+")) {
                            // The number goes back under the country code the reset was sent with.
                            val countryCode = data.getStringExtra("phoneCountry") ?: ""
                            userName = userName.removePrefix(countryCode)
                            isPhoneLogin = true
                            phoneLoginMode()
                            binding.tvCountryNumber.text = countryCode
                        } else {
                            isPhoneLogin = false
                            emailLoginMode()
                        }
                    }
                    val password = data.getStringExtra("userPassword") ?: ""
                    login(userName, password)
                }
            }
        }
    }

    /**
     * Runs the default back handling, then backToMain.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backToMain()
    }

    /**
     * A new intent for the running screen makes the presenter run init again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        p.init()
    }

    override fun onResume() {
        super.onResume()
        // When not logged in and visitor mode is merged, the no-login state is set up again on
        // each resume, with an empty callback.
        if (!AppVariate.isLoginSuccess() && AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().noLoginInit(false) { }
        }
        checkUpdate()
    }

    override fun processLogic() {
        p.init()
    }

    override fun setListener() {
        binding.imgBack.setOnClickListener { finish() }
        // When visitor mode is merged, the request goes through logOutVisitorMode. Otherwise the
        // login name is stored and the request sent, and only after that is isFirstLogin set.
        binding.btNext.singleClick(800) {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                logOutVisitorMode()
            } else {
                DBManager.getInstance(App.instances).loginName = binding.etAccount.inputText
                confirmLogin()
                AppVariate.isFirstLogin = true
            }
        }
        binding.btRegister.singleClick(800) {
            startActivityForResult(RegisterNewActivity::class.java, REQUEST_CODE_REGISTER) { intent ->
                intent.putExtra("isPhoneLogin", isPhoneLogin)
            }
        }
        binding.btLossPassword.singleClick(800) {
            jumpToResetPasswordView()
        }
        binding.clBackground.setOnClickListener {
            hideSoftInput()
            openDropView = false
            showDropView(openDropView)
        }
        binding.btVisitor.singleClick(800) {
            if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                // Stored visitor credentials whose name starts with "OX000000" are wiped, so
                // upgradeAccount registers a new visitor.
                if (QvWebSpUtil.getInstance().noLoginUserName.isNotEmpty() && QvWebSpUtil.getInstance().noLoginUserName.startsWith("OX000000")) {
                    QvWebSpUtil.getInstance().setNoLoginPassword("")
                    QvWebSpUtil.getInstance().setNoLoginUserName("")
                }
                upgradeAccount()
            } else {
                // Without upgrade support, visitor login stores the name "visitor" and calls
                // p.noLogin.
                DBManager.getInstance(App.instances).loginName = "visitor"
                p.noLogin()
            }
        }
        binding.ivVisitorIntroduce.singleClick(800) {
            startActivity(WebCommonActivity::class.java) { intent: Intent ->
                intent.putExtra("intent_target_url", "file:///android_asset/vistor_introduce.html")
                intent.putExtra("intent_title", R.string.key_account_upgrade)
            }
        }
        binding.tvCountryNumber.singleClick(800) {
            startActivityForResult(CountryCodeSelectActivity::class.java, REQUEST_CODE_COUNTRY)
        }
        binding.tvEmail.singleClick(800) {
            isPhoneLogin = false
            emailLoginMode()
        }
        binding.tvNumber.singleClick(800) {
            isPhoneLogin = true
            phoneLoginMode()
        }
        // Acts only while the password field has focus and holds a remembered password. The
        // remembered state is dropped first, so the setText calls below re-enter this listener
        // without doing anything.
        binding.etPassword.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etPassword.hasFocus() && binding.etPassword.isRemembered) {
                    binding.etPassword.setIsRemembered(false)
                    // Deleting one character empties the field. Any other edit cuts the stored
                    // password out of the text and keeps only what was typed, e.g. lastPwd "abc"
                    // and new text "abcx" give "x".
                    if (before == 1) {
                        binding.etPassword.etInput.setText("")
                    } else {
                        val password = s.toString().replace(lastPwd, "")
                        binding.etPassword.etInput.setText(password)
                        binding.etPassword.etInput.setSelection(password.length)
                    }
                    binding.cbRemenberPass.isChecked = false
                    AppInfo.getInstance().clearPassword()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Acts only with focus and when the text differs from lastUserName. afterTextChanged
        // updates lastUserName on every change, and code that sets lastUserName before filling the
        // field avoids triggering this.
        binding.etAccount.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etAccount.hasFocus() && lastUserName != s.toString()) {
                    // Any change to the account drops a remembered password, unticks the box and
                    // clears AppInfo's stored password.
                    if (binding.etPassword.isRemembered) {
                        binding.etPassword.setIsRemembered(false)
                        binding.etPassword.etInput.setText("")
                        binding.cbRemenberPass.isChecked = false
                        AppInfo.getInstance().clearPassword()
                    }
                    // Non-empty text filters the history; empty text shows the full list with the
                    // drop-down closed.
                    if (!s.isNullOrEmpty()) {
                        filterAccount(s.toString())
                    } else {
                        accountAdapter.setNewData(accountList)
                        openDropView = false
                        showDropView(openDropView)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {
                lastUserName = s.toString()
            }
        })
    }

    /**
     * Sets RESULT_OK, opens the main screen route and closes this one.
     */
    override fun showLoginSuc() {
        setResult(RESULT_OK)
        RouterCenter.navigationActivity(mContext, "/main/MainActivity")
        finish()
    }

    /**
     * Shows a fixed placeholder in place of the real password.
     */
    override fun showMaskPwd() {
        binding.etPassword.setEditText("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
    }

    override fun showPassword(userPassword: String?) {
        binding.etPassword.setEditText(userPassword)
    }

    /**
     * A null name leaves the field untouched. Email mode keeps the name only if it contains "@".
     * Phone mode needs a non-empty name, a code other than "" or "+1", no "@" and no ASCII letter;
     * then every occurrence of the code is removed, e.g. "+447700" with "+44" shows "7700" and
     * sets the code view to "+44". Every other case clears the field.
     */
    override fun showUserName(userName: String?, countryCode: String?) {
        if (userName != null) {
            if (!isPhoneLogin) {
                if ((userName.isNotEmpty() && userName.contains("@"))) {
                    binding.etAccount.setEditText(userName)
                } else {
                    binding.etAccount.setEditText("")
                }
            } else {
                if (
                    userName.isNotEmpty() &&
                    countryCode != null &&
                    !TextUtils.isEmpty(countryCode) &&
                    !TextUtils.equals(countryCode, "+1") &&
                    !userName.contains("@") &&
                    !judgeContains(userName)
                ) {
                    val tmp = userName.replace(countryCode, "")
                    binding.etAccount.setEditText(tmp)
                    binding.tvCountryNumber.text = countryCode
                } else {
                    binding.etAccount.setEditText("")
                }
            }
        }
    }

    override fun watchPwdEditChanged() {

    }

    private fun correctIvLogoSize(resId: Int, scale: Float) {
        // Scale the logo view's layout size by the given factor
        val options = BitmapFactory.Options()
        val value = TypedValue()
        // Opening the raw resource fills value with the drawable's density; the stream is closed
        // at once.
        resources.openRawResource(resId, value).close()
        options.inTargetDensity = value.density
        options.inScaled = false
        // With inScaled false and inJustDecodeBounds true, only the pixel size is read: no bitmap
        // is allocated and no density scaling is applied.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        // Scales the decoded size, e.g. 200x80 at 1.5 gives a layout size of 300x120.
        val dstHeight = (options.outHeight * scale).toInt()
        val dstWidth = (options.outWidth * scale).toInt()
        val params = binding.accountIvLogo.layoutParams as ConstraintLayout.LayoutParams
        params.width = dstWidth
        params.height = dstHeight
        binding.accountIvLogo.layoutParams = params
    }

    /**
     * The presenter gets a new LoginModel and this activity as its view.
     */
    override fun createPresenter(): LoginPresenter = LoginPresenter(LoginModel(), this)

    override fun getViewBinding(): AccountActivityLoginBinding = AccountActivityLoginBinding.inflate(layoutInflater)

}
