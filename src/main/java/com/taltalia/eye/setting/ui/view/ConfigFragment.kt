/*
 * Builds the account and settings tab: the account name, the login or logout button,
 * visitor-upgrade entries, the pad and TV mode switch, the PTZ step, the startup setting and the
 * update badge, and routes taps to other screens. Views are filled from SpUtil, AppVariate and
 * AppConfig whenever the tab is shown: processLogic at setup, onResume, onHiddenChanged through
 * resume(), and EventBus login-change events. Results from the PTZ step and register screens
 * return through onActivityResult by request code. A pad mode change is saved in memory and in
 * SpUtil, then the app restarts.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ui.activity.AppReportActivity
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.FragmentMeBinding
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvSystemUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this ARouter path so it can be looked up by the path string instead of the
 * class.
 */
@Route(path = "/setting/config")
class ConfigFragment : TitlebarBaseFragment<FragmentMeBinding, IPresenter>() {

    /**
     * Filled by the ARouter injector class in this package, which looks up MainService; while it
     * is null, the album and share-list taps do nothing because they call it with ?.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    companion object {
        /**
         * Request codes that tell apart the two results handled in onActivityResult, so they must
         * stay distinct.
         */
        private const val REQUEST_CODE_SET_PTZ_STEP = 0x01
        private const val REQUEST_CODE_REGISTER = 0x02
    }

    /**
     * Sets the logout button text and the visibility of the account row, video picture entry and
     * upgrade entries. Example: logged in, visitor login, upgrade supported and a stored no-login
     * user name "guest" shows the upgrade button and message with visitor logout text. Any other
     * logged-in case hides both upgrade views and ends with userlogout text, replacing the text
     * chosen just below. Logged out turns the button into login and register.
     */
    private fun configLogoutState() {
        if (AppVariate.isLoginSuccess()) {
            binding?.tvVideoPicture?.visibility = View.VISIBLE
            binding?.llAccount?.visibility = View.VISIBLE
            if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT && AppVariate.isNoLoginMode()) {
                binding?.btConfigLogout?.text = getString(R.string.visitorlogout_menu)
            } else {
                binding?.btConfigLogout?.text = getString(R.string.userlogout_menu)
            }

            //如果本地体验模式 去掉注销按钮
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance()
                    .getAppAuthMode() == 1
            ) {
                binding?.btConfigLogout?.visibility = View.GONE
            } else {
                binding?.btConfigLogout?.visibility = View.VISIBLE
            }

            //体验模式 显示升级按钮和升级说明
            if (SpUtil.getInstance().isVisitorLogin && AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                // A non-empty stored visitor name is what keeps the upgrade entries visible; a
                // successful registration clears it in onActivityResult, so this check then fails.
                if (com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName()
                        .isNotEmpty()
                ) {
                    binding?.btUpdateVisitor?.visibility = View.VISIBLE
                    binding?.tvUpdateVisitorMessage?.visibility = View.VISIBLE
                    binding?.btConfigLogout?.text = getString(R.string.visitorlogout_menu)
                    // Returning here keeps the upgrade views visible; without it the lines below
                    // would hide them again.
                    return
                }
            }
            binding?.btUpdateVisitor?.visibility = View.GONE
            binding?.tvUpdateVisitorMessage?.visibility = View.GONE
            binding?.btConfigLogout?.text = getString(R.string.userlogout_menu)
        } else {
            binding?.tvVideoPicture?.visibility = View.GONE
            binding?.tvUpdateVisitorMessage?.visibility = View.GONE
            binding?.llAccount?.visibility = View.GONE
            binding?.btConfigLogout?.text = getString(R.string.home_login_register)
            binding?.btUpdateVisitor?.visibility = View.GONE
        }
    }

    /**
     * Only reflects a flag already stored in SpUtil; no update check is done here.
     */
    private fun detectUpgrade() {
        if (SpUtil.getInstance().isNeedUpdate) {
            binding?.toUpdate?.visibility = View.VISIBLE
        } else {
            binding?.toUpdate?.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard before SystemUtil restarts the app from the host activity.
     */
    private fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(activity)
    }

    /**
     * Shared refresh used at setup and each time the hidden tab is shown again.
     */
    private fun resume() {
        configLogoutState()
        showAccount()
        updatePtzStep()
    }

    /**
     * The name comes from the DB login name, or the free-login text for a local login. The
     * nickname wins when it is non-empty, else the account name is used. The visitor check runs
     * last, so a visitor always sees the visitor label, with the sub name and arrow hidden and the
     * row not clickable.
     */
    private fun showAccount() {
        val accountName = if (!SpUtil.getInstance().isLocalLogin) {
            DBManager.getInstance(App.getInstances()).loginName
        } else {
            getString(R.string.free_login)
        }
        binding?.apply {
            if (AppVariate.isLoginSuccess()) {
                tvName.text = AppVariate.getUser().nickName?.takeIf { it.isNotEmpty() } ?: accountName
                tvSubName.text = accountName
            } else {
                tvName.text = getString(R.string.key_ret_no_login)
                tvSubName.text = getString(R.string.key_ret_no_login)
            }

            if (SpUtil.getInstance().isVisitorLogin) {
                tvName.text = getString(R.string.key_visitor)
                tvSubName.visibility = View.GONE
                ivArrow.visibility = View.GONE
                llAccount.isClickable = false
            } else {
                tvSubName.visibility = View.VISIBLE
                ivArrow.visibility = View.VISIBLE
                llAccount.isClickable = true
            }
        }
    }

    private fun showLoginStatus() {
        if (AppVariate.isLoginSuccess()) {
            AppVariate.isNoLoginMode()
        }
    }

    /**
     * compoundDrawablesRelative is start, top, end, bottom; only index 2, the end switch image, is
     * replaced and the other three are kept.
     */
    private fun showPadModeSwitchView(isPadMode: Boolean) {
        binding?.tvPadMode?.apply {
            val drawables = compoundDrawablesRelative
            val drawableRes = if (isPadMode) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off
            val drawableOn = App.getInstances().getDrawable(drawableRes)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                drawableOn,
                drawables[3]
            )
        }
    }

    /**
     * The divider shows only on tablets, while the pad-mode row is always hidden here;
     * showTVModeView runs after this in processLogic and shows the row again on TV devices.
     */
    private fun showPadModeView() {
        val visibility = if (QvSystemUtil.isPad(App.getInstances())) View.VISIBLE else View.GONE
        binding?.apply {
            vPadModeCutLine.visibility = visibility
            tvPadMode.visibility = View.GONE
        }
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

    /**
     * The message matches the current mode, and confirming switches to the opposite of the value
     * read when the dialog was built.
     */
    private fun showSwitchPadModeDialog() {

        val isPadMode = AppVariate.isPadMode
        val stringRes = if (isPadMode) R.string.config_pad_mode_close_tip else R.string.config_pad_mode_open_tip
        val dialog = MyDialog2(mContext)
        dialog.setMessage(getString(stringRes))
        dialog.setPositiveClickListener(getString(R.string.general_confirm)) {
            dialog.dismiss()
            switchPadMode(!isPadMode)
        }
        dialog.setNegativeClickListener(getString(R.string.cancel)) { dialog.dismiss() }
        dialog.show()
    }

    private fun showTVModeView() {
        if (Constants.isTvDevice) {
            binding?.apply {
                tvConfigAlarmSetting.visibility = View.GONE
                vPadModeCutLine.visibility = View.VISIBLE
                tvPadMode.visibility = View.VISIBLE
            }
        }
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

    /**
     * The mode is saved before the restart so the new value is read when the app starts again.
     */
    private fun switchPadMode(isPadMode: Boolean) {
        AppVariate.isPadMode = isPadMode
        SpUtil.getInstance().setPadMode(isPadMode)
        restartApp()
    }

    /**
     * Refreshed by resume() and after the PTZ step screen returns.
     */
    private fun updatePtzStep() {
        val step = SpUtil.getInstance().cloudStep.toString()
        binding?.tvConfigPtzStep?.text = step
    }

    override fun createPresenter(): IPresenter = SimpleIPresenter

    /**
     * The layout is not attached to the container here; the fragment system adds the returned root
     * view.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentMeBinding {
        return FragmentMeBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_me))
        mTitlebar.leftImageButton.visibility = View.GONE
        // Underlines the upgrade message so it reads as a link to the explanation page.
        binding?.tvUpdateVisitorMessage?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // The step is reread whatever the result code, so a cancelled edit just shows the
            // stored value again.
            REQUEST_CODE_SET_PTZ_STEP -> {
                updatePtzStep()
            }

            REQUEST_CODE_REGISTER -> {
                // Only a successful registration changes anything; other results are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    //注册成功后 更新显示用户名
                    binding?.tvName?.text = intent?.getStringExtra("email")
                    binding?.tvSubName?.text = intent?.getStringExtra("email")

                    //更新appInfo 表信息
                    AppInfo.getInstance().account = intent?.getStringExtra("email")

                    //清除体验帐号信息
                    com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName = ""
                    com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginPassword = ""
                    AppVariate.getUser().account = intent?.getStringExtra("email")
                    AppVariate.getUser().nickName = intent?.getStringExtra("email")

                    binding?.apply {
                        tvSubName.visibility = View.VISIBLE
                        ivArrow.visibility = View.VISIBLE
                        // Reverses the visitor settings made by showAccount now that the user has
                        // a real account.
                        llAccount.isClickable = true
                    }

                    //更新本地缓存登录帐号信息
                    AppInfo.getInstance().updateAppInfo(
                        AppInfo.getInstance().accountId,
                        intent?.getStringExtra("email"),
                        intent?.getStringExtra("userPassword")
                    )
                }
            }
        }
    }

    /**
     * Switching tabs with show and hide does not call onResume, so the screen is refreshed here
     * each time it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        resume()
    }

    /**
     * Runs on the main thread because it touches views; it receives events only because
     * useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginChangeEvent) {
        showLoginStatus()
        showAccount()
    }

    override fun onResume() {
        super.onResume()
        // A null or empty stored value defaults to the last-preview text. The stored value is
        // matched against localized strings: a value equal to the play-device text shows as it is,
        // and any other value, such as text saved under another language, shows as disabled.
        var startupSettingType = SpUtil.getInstance().startupSettingType
        if (startupSettingType == null || startupSettingType.isEmpty()) {
            startupSettingType = getString(R.string.key_config_play_last_preview_channels)
        } else {
            startupSettingType = SpUtil.getInstance().startupSettingType
        }

        binding?.tvStartUpSetting?.text = when (startupSettingType) {
            getString(R.string.key_config_disabled) -> getString(R.string.key_config_disabled)
            getString(R.string.key_config_play_favorite_group) -> getString(R.string.key_config_play_favorite_group)
            getString(R.string.key_config_play_device) -> getString(R.string.key_config_play_device)
            getString(R.string.key_config_play_last_preview_channels) -> getString(R.string.key_config_play_last_preview_channels)
            else -> getString(R.string.key_config_disabled)
        }

        // onResume refreshes the logout state and the update badge but not the account name, which
        // comes from resume() and login events.
        configLogoutState()
        detectUpgrade()
    }

    /**
     * showTVModeView must run after showPadModeView so that a TV device can show the pad-mode row
     * again.
     */
    override fun processLogic() {
        showLoginStatus()
        showPadModeView()
        showTVModeView()
        resume()
    }

    /**
     * One handler serves every listed view and picks the action by view identity; a view missing
     * from this list never reaches the when.
     */
    override fun setListener() {
        binding?.apply {
            this@ConfigFragment.setClickEvent(
                tvConfigPwdProtect, llConfigPtzStep, tvConfigAlarmSetting, tvDevicePwdRetrieve,
                llAccount, tvDeviceSetting, tvUpdateVisitorMessage, tvConfigHelp, tvConfigAbout,
                btConfigLogout, tvPadMode, tvConfigFeedback, llStartupSettings, tvManager, tvVideoPicture, btUpdateVisitor, ivIcon
            ) {
                when (it) {
                    tvManager -> {
                        // Asks the host to switch to the album section; this does nothing when
                        // mainService was not injected.
                        mainService?.switchFunction(AppVariate.fragmentTagAlbum)
                    }
                    tvVideoPicture -> {
                        mainService?.switchFunction(AppVariate.fragmentTagShareList)
                    }
                    llAccount -> {
                        RouterCenter.navigationSettingActivity(activity, "/account/userSetting", false)
                    }
                    tvConfigPwdProtect -> {
                        startActivity(PwdProtectActivity::class.java)
                    }
                    tvDeviceSetting -> {
                        startActivity(SettingActivity::class.java)
                    }
                    llConfigPtzStep -> {
                        // Started for a result so that onActivityResult can refresh the step text.
                        startActivityForResult(PtzStepActivity::class.java, REQUEST_CODE_SET_PTZ_STEP)
                    }
                    tvConfigAlarmSetting -> {
                        startActivity(AlarmNotificationSettingActivity::class.java)
                    }
                    tvConfigFeedback -> {
                        startActivity(AppReportActivity::class.java)
                    }
                    tvConfigHelp -> {
                        startActivity(
                            WebCommonActivity::class.java
                        ) { intent ->
                            intent.putExtra("intent_target_url", AppConfig.ST_HELP_URL)
                            // The title is passed as a resource id, not as a string.
                            intent.putExtra("intent_title", R.string.key_help)
                        }
                    }
                    tvConfigAbout -> {
                        startActivity(AboutActivity::class.java)
                    }
                    btConfigLogout -> {
                        //登录状态为登出，未登录状态为登录注册
                        if (AppVariate.isLoginSuccess()) {
                            UserHelper.getInstance().showConfirmLogoutDialog(this@ConfigFragment) {
                                // The logout result can arrive after the view is destroyed; a null
                                // binding means there are no views left to update.
                                if (binding == null) return@showConfirmLogoutDialog
                                hideLoading()
                                when {
                                    // On failure the result is shown. On success the visitor flag
                                    // is cleared, and with merged visitor mode the app goes back
                                    // into visitor mode through noLoginInit.
                                    !retSuccess(it) -> {
                                        showResult(it)
                                    }

                                    else -> {
                                        //注销成功
                                        SpUtil.getInstance().setIsVisitorLogin(false)

                                        //如果合并了体验模式 退回后进入体验模式
                                        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                                            UserHelper.getInstance().noLoginInit(false) {}
                                        }
                                    }
                                }
                            }
                        } else {
                            RouterCenter.navigationActivity(activity, "/account/login")
                        }
                    }
                    tvPadMode -> {
                        showSwitchPadModeDialog()
                    }
                    llStartupSettings -> {
                        startActivity(StartUpSettingActivity::class.java)
                    }
                    tvDevicePwdRetrieve -> {
                        QvPermissionUtils.launchCamera(mContext) {
                            // Started from the context cast to an Activity, and request code 206
                            // is not one of the codes handled in this fragment's onActivityResult.
                            RouterCenter.navigationActivityForResult(mContext as Activity, "/qvcode/scan", 206, 5)
                        }
                    }
                    btUpdateVisitor -> {
                        var postcard = ARouter.getInstance().build("/account/register")
                        // Navigating through this fragment with REQUEST_CODE_REGISTER brings the
                        // registration result back to onActivityResult here.
                        RouterCenter.fragmentNavigation(this@ConfigFragment, postcard, "", 0, REQUEST_CODE_REGISTER, false)
                    }
                    tvUpdateVisitorMessage -> {
                        startActivity(
                            WebCommonActivity::class.java
                        ) { intent ->
                            intent.putExtra("intent_target_url", "file:///android_asset/account_upgrade.html")
                            // Shows a local asset page explaining the account upgrade.
                            intent.putExtra("intent_title", R.string.key_account_upgrade)
                        }
                    }

                    ivIcon -> {
                    }
                }
            }
        }
    }

    /**
     * Turns on EventBus registration so that onMessageAccountChangeEvent receives login changes.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
