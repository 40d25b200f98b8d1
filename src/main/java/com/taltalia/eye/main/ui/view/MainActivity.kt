/*
 * Runs the app's main screen: a menu fragment plus one content page at a time, picked by a string
 * tag taken from AppVariate and shown through switchFragment, or through noticeToSwitchFragment
 * when a push notification opened the screen. Page fragments are built lazily through RouterCenter
 * and cached in fields. After recreation they are looked up again by tag. mCurrentFragment and
 * mCurrentFragmentTag track what is on display, and that tag is copied into AppVariate and the
 * menu adapter. Lifecycle hooks also check the clipboard for share info, watch connectivity
 * broadcasts, handle EventBus events about login, shares and alarms, and, on one device model,
 * keep a fold-state log that can end the app. The back key maps the current page and a set of
 * global AppVariate flags to the page to return to.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.QvCore
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.R
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.databinding.MainActivityMainBinding
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.main.ui.contract.MainContract
import com.taltalia.eye.main.ui.model.MainModel
import com.taltalia.eye.main.ui.presenter.MainPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.event.AlarmPushEvent
import com.taltalia.eye.publico.event.ClearPlayBackWindow
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.NotchUtil
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvSystemUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path. It shows and hides pages with BaseActivity's
 * showFragment and hideFragment, which place them in fl_main_content, and ll_main_menu for the
 * menu.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<MainActivityMainBinding, MainContract.Presenter>(), MainContract.View {

    /**
     * State shared by every instance of the activity, so at most one network-change dialog exists
     * at a time, even across recreation.
     */
    companion object {
        private const val CURRENT_FRAGMENT_TAG = "current_fragment_tag"
        /**
         * The null check in showNetworkChangeDialog relies on this field. Both buttons and
         * onDestroy set it back to null, which lets the next network change show the dialog again.
         */
        private var mDialog: MyDialog2? = null
        private var bCheckGTPushTaskRun = true

        @SuppressLint("NewApi")
        fun showNetworkChangeDialog(context: Context) {
            if (mDialog == null && !SpUtil.getInstance().isNetChangedNoTip) {
                mDialog = MyDialog2(context).apply {
                    setMessage(R.string.network_to_mobile_warning)
                    if (AppConfig.IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX) setCheckBoxText(R.string.never_prompt)
                    setPositiveClickListener(R.string.general_confirm) {
                        // isClickedContinue stops the connectivity receiver from prompting again
                        // on mobile data. It stays set until a WiFi connection or releaseRes
                        // resets it to false.
                        Constants.isClickedContinue = true
                        Constants.isClickedContinueInPreview = true
                        if (mDialog!!.isChecked) SpUtil.getInstance().setIsNetChangedNoTip(true)
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setNegativeClickListener(R.string.cancel) {
                        Constants.isClickedCancel = true
                        if (mDialog!!.isChecked) SpUtil.getInstance().setIsNetChangedNoTip(true)
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }

    /**
     * Marked for ARouter's Autowired injection, which needs a plain Java field, hence JvmField.
     * Only refresh uses it, and refresh does nothing with it while it is null.
     */
    @JvmField
    @Autowired
    var deviceManageService: DeviceManageService? = null

    /**
     * Cache of page fragments filled by the get*Fragment methods. After recreation, initContents
     * refills these fields from the fragment manager by tag, so existing pages are reused rather
     * than built twice.
     */
    private var previewFragment: Fragment? = null
    private var deviceManageFragment: Fragment? = null
    private var alarmMsgListFragment: Fragment? = null
    private var deviceShareManageFragment: Fragment? = null
    private var fileManageFragment: Fragment? = null
    private var configFragment: Fragment? = null
    private var playbackFragment: Fragment? = null
    private var menuFragment: MenuFragment? = null
    /**
     * Tag of the page on display. It is saved in onSaveInstanceState, and every switch method
     * compares it with the requested tag to decide between only reshowing the page and hiding the
     * old page first.
     */
    var mCurrentFragmentTag: String? = null
        private set
    /**
     * Time of the last back press on the device list, kept for exitApp's two-second double-press
     * rule.
     */
    var mLastTime: Long = 0
    private var listener: OnContentShowCompletedListener? = null

    /**
     * Set in onActivityResult and read and reset in onResume. It chooses between clearing the
     * clipboard and checking it for share info on the next resume.
     */
    @Volatile
    private var needClearClipboard = false
    /**
     * Created only on the fold-tracked device model in onCreate; it stays null on other devices.
     */
    var windowInfoTracker: WindowInfoTracker? = null
    private var windowLayoutInfoFlow: Flow<WindowLayoutInfo>? = null
    private var mCurrentFragment: Fragment? = null
    private val weak = WeakReference(activity)

    fun setDrawerGestureSwipeEnable(enable: Boolean) {}
    fun setDrawerBg(resid: Int) {}
    fun toggleDrawer() {}

    var shareDialog: MyDialog2? = null

    /**
     * Read from AppVariate once, when the activity object is built. findAvailableFragment treats a
     * value of "tag_null" as a page that is absent from the app.
     */
    var FRAGMENT_TAG_PREVIEW: String = AppVariate.fragmentTagPreview
    var FRAGMENT_TAG_PLAYBACK: String = AppVariate.fragmentTagPlayback
    private var FRAGMENT_TAG_DEVICE_MANAGE: String = AppVariate.fragmentTagDeviceList
    private var FRAGMENT_TAG_DEVICE_SHARE_MANAGE: String = AppVariate.fragmentTagShareList
    private var FRAGMENT_TAG_ALARM: String = AppVariate.fragmentTagAlarmList
    private var FRAGMENT_TAG_FILE_MANAGE: String = AppVariate.fragmentTagAlbum
    private var FRAGMENT_TAG_CONFIG: String = AppVariate.fragmentTagConfig
    /**
     * Request code passed to DeviceShareManager.checkShareInfo. When a result comes back with this
     * code, onActivityResult decides whether the next resume must clear the clipboard.
     */
    private val REQUEST_CODE_ADD_SHARE = 1
    /**
     * Set by the window-layout collector: FOLD_OPEN when the layout reports any display feature,
     * FOLD_CLOSE when it reports none.
     */
    private var foldStatus = "FOLD_CLOSE"
    private var foldNum = 0
    /**
     * onResume compares the values at keys 0 and 1; onCreate writes key 0.
     */
    private var foldMap = mutableMapOf<Int, String>()
    /**
     * Log of every fold state seen, each followed by a comma, for example "FOLD_CLOSE,FOLD_OPEN,".
     * foldScreenCollapse reads its last two entries.
     */
    private var foldBuilder = StringBuilder()

    /**
     * In pad mode the screen is held in landscape, and the user setting still allows either
     * landscape direction. Otherwise SCREEN_ORIENTATION_UNSPECIFIED lets the system choose.
     */
    override fun initActivityOrientation() {
        if (AppVariate.isPadMode) {
            requestedOrientation = SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Returning true opts this activity into EventBus. The three Subscribe methods below depend on
     * it and receive their events on the main thread.
     */
    override fun useEventBus(): Boolean = true

    override fun getViewBinding(): MainActivityMainBinding = MainActivityMainBinding.inflate(layoutInflater)

    override fun createPresenter(): MainPresenter = MainPresenter(MainModel(), this)

    /**
     * On recreation this reuses the MenuFragment that the manager still holds under its class
     * simple name and passes the current tag to MenuAdapter. Otherwise it creates a new menu. In
     * both cases the menu is shown in ll_main_menu.
     */
    private fun initMenu(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val manager = supportFragmentManager
            menuFragment = manager.findFragmentByTag(MenuFragment::class.java.simpleName) as? MenuFragment
            MenuAdapter.setSelectedFragmentTag(mCurrentFragmentTag)
        }
        if (menuFragment == null) menuFragment = MenuFragment()
        showFragment(R.id.ll_main_menu, menuFragment)
    }

    /**
     * On recreation it looks up each page the manager still holds and hides it, so only the page
     * chosen afterwards is visible. The alarm list is not looked up when the user logged in
     * locally. It then restores the saved tag and shows that page.
     */
    private fun initContents(savedInstanceState: Bundle?) {
        val isLocalLogin = SpUtil.getInstance().isLocalLogin
        if (savedInstanceState != null) {
            val manager = supportFragmentManager
            deviceManageFragment = manager.findFragmentByTag(FRAGMENT_TAG_DEVICE_MANAGE)
            previewFragment = manager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
            playbackFragment = manager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
            deviceShareManageFragment = manager.findFragmentByTag(FRAGMENT_TAG_DEVICE_SHARE_MANAGE)
            if (!isLocalLogin) alarmMsgListFragment = manager.findFragmentByTag(FRAGMENT_TAG_ALARM)
            fileManageFragment = manager.findFragmentByTag(FRAGMENT_TAG_FILE_MANAGE)
            configFragment = manager.findFragmentByTag(FRAGMENT_TAG_CONFIG)
            hideFragment(previewFragment)
            hideFragment(playbackFragment)
            hideFragment(deviceManageFragment)
            hideFragment(deviceShareManageFragment)
            hideFragment(alarmMsgListFragment)
            hideFragment(fileManageFragment)
            hideFragment(configFragment)
            mCurrentFragmentTag = savedInstanceState.getString(CURRENT_FRAGMENT_TAG)
        }
        // Example: on a fresh start the tag is null, so findAvailableFragment shows the device
        // list, provided its tag is not "tag_null".
        if (mCurrentFragmentTag.isNullOrEmpty() || mCurrentFragmentTag == "tag_null") findAvailableFragment()
        else switchFragment(mCurrentFragmentTag)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        MainVariate.mainActivity = this
        AppVariate.isFirstLoadPreview = true
        binding.mainIvDevice.gravity = Gravity.CENTER
        val drawable1: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_home_pre)
        // setCompoundDrawables draws a drawable at its current bounds, unlike the IntrinsicBounds
        // variant. Without setBounds the icons would have zero size.
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        val drawable2: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_alarm)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        val drawable3: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_me)
        drawable3?.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
        binding.mainIvMe.setCompoundDrawables(null, drawable3, null, null)
        binding.mainIvCallLog.setCompoundDrawables(null, drawable2, null, null)
        binding.mainIvDevice.setCompoundDrawables(null, drawable1, null, null)
        initMenu(savedInstanceState)
        initContents(savedInstanceState)
        // Marks the guide as seen for the page on display. Pages outside these five, such as album
        // and config, record nothing. Once all five pages are marked, the guide is skipped for
        // good. The overlay is hidden in every case.
        binding.ivGuide.setOnClickListener {
            when {
                mCurrentFragment === previewFragment -> SpUtil.getInstance().setAppFirstGuidePage(true)
                mCurrentFragment === playbackFragment -> SpUtil.getInstance().setAppSecondGuidePage(true)
                mCurrentFragment === deviceManageFragment -> SpUtil.getInstance().setAppThreeGuidePage(true)
                mCurrentFragment === alarmMsgListFragment -> SpUtil.getInstance().setAppFourGuidePage(true)
                mCurrentFragment === deviceShareManageFragment -> SpUtil.getInstance().setAppFiveGuidePage(true)
            }
            if (SpUtil.getInstance().appFirstGuidePage
                && SpUtil.getInstance().appSecondGuidePage
                && SpUtil.getInstance().appThreeGuidePage
                && SpUtil.getInstance().appFourGuidePage
                && SpUtil.getInstance().appFiveGuidePage
            ) SpUtil.getInstance().setSkipGuide(true)
            binding.ivGuide.visibility = View.GONE
        }
        val intent = intent
        onNewIntent(intent)
    }

    /**
     * Registers the connectivity receiver that releaseRes later unregisters, and maps the three
     * bottom tabs to the device list, alarm list and config tags from AppVariate.
     */
    override fun setListener() {
        registerReceiver()
        binding.mainIvDevice.setOnClickListener {
            binding.mainIvDevice.gravity = Gravity.CENTER
            switchFragment(AppVariate.fragmentTagDeviceList)
        }
        binding.mainIvCallLog.setOnClickListener { switchFragment(AppVariate.fragmentTagAlarmList) }
        binding.mainIvMe.setOnClickListener { switchFragment(AppVariate.fragmentTagConfig) }
    }

    /**
     * Clearing the bundle after super drops everything super stored, fragment and view state
     * included, so only CURRENT_FRAGMENT_TAG survives. On recreation the lookups in initMenu and
     * initContents may then find no fragments, and the pages are built anew.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        LogUtil.i("MainActivity onSaveInstanceState")
        savedInstanceState.clear()
        savedInstanceState.putString(CURRENT_FRAGMENT_TAG, mCurrentFragmentTag)
    }

    /**
     * Hands new arguments to a page and shows it with the same reshow-or-swap rule as
     * switchFragment. Unlike switchFragment, it leaves the tab bar, tab icons and guide untouched,
     * so the caller sets the module flag itself.
     */
    private fun switchArgumentToFragment(bundle: Bundle?, fragment: Fragment, fragmentTag: String) {
        fragment.arguments = bundle
        if (mCurrentFragmentTag == fragmentTag) {
            if (!fragment.isVisible) showFragment(R.id.fl_main_content, fragment)
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, fragment)
            mCurrentFragmentTag = fragmentTag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = fragment
        notifyMenuRefresh(mCurrentFragmentTag)
    }

    /**
     * Only ACTION_DOWN is examined. It compares the raw screen coordinates of the touch with the
     * focused field's global visible rect. The event always goes on to super, so the touched view
     * still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // 点击输入框以外的区域，清除焦点并隐藏键盘
                    v.clearFocus()
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The check runs inside post, so it starts only after the focus request on the hidden etTest
     * field has taken effect. showSoftInputOnFocus=false keeps the keyboard from appearing while
     * the field holds focus. Below that Android level the check runs at once.
     */
    private fun checkShareInfoFromClipboard() {
        if (QvSystemUtil.IsAndroidQ()) {
            // 需要获取焦点后才能读取剪切板
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
        }
    }

    /**
     * Uses the same focus step as checkShareInfoFromClipboard, but empties the share info from the
     * clipboard instead of reading it.
     */
    private fun clearShareInfoFromClipboard() {
        if (QvSystemUtil.IsAndroidQ()) {
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance().clearClipboard(3)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            DeviceShareManager.getInstance().clearClipboard(3)
        }
    }

    /**
     * Two request codes are handled and all others are ignored. A share request that failed, or
     * that returned while nobody is logged in, marks the clipboard for clearing on the next
     * resume. Code 204 with RESULT_OK hands any DeviceShareInfo extra to dealWithDeviceShareInfo.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_SHARE) {
            //需要再次清空剪切板
            needClearClipboard = resultCode != Activity.RESULT_OK || !AppVariate.isLoginSuccess()
        } else if (requestCode == 204) {
            if (resultCode == Activity.RESULT_OK) {
                val deviceShareInfo = data?.getParcelableExtra<DeviceShareInfo>("device_share_info")
                deviceShareInfo?.let {
                    dealWithDeviceShareInfo(it)
                }
            }
        }
    }

    /**
     * Info rejected by DeviceShareManager.isAcceptable is dropped first. Otherwise the info is
     * wrapped in an Intent under "device_share_info" and passed to the DeviceManage router service
     * to accept the share.
     */
    private fun dealWithDeviceShareInfo(info: DeviceShareInfo) {
        // An empty shareCode is ignored silently.
        if (!DeviceShareManager.isAcceptable(info)) {
            return
        }
        if (!TextUtils.isEmpty(info.shareCode)) {
            RouterService.DeviceManage { service ->
                val bundle = Intent().apply {
                    putExtra("device_share_info", info)
                }
                service.acceptDeviceShare(mContext, bundle)
            }
        }
    }

    /**
     * Only the connectivity filter is registered, against mReceiver. setListener calls this once,
     * and releaseRes undoes it in onDestroy.
     */
    private fun registerReceiver() {
        var filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter)
        filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }

    // 判断网络连接
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // When a network is available: guest-mode init runs if merged visitor mode is on and
        // nobody is logged in. A move to mobile data prompts only while preview or playback is
        // open and the user has not already chosen to continue. WiFi resets that choice, so the
        // next move to mobile prompts again. Any Throwable thrown inside is printed and swallowed.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            try {
                if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                    if (NetworkUtils.isNetworkAvailable(context)) { // 网络改变
                        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && !AppVariate.isLoginSuccess()) {
                            UserHelper.getInstance().noLoginInit(false) { }
                        }
                        if (NetworkUtils.isMobileConnected(context)) {
                            if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule)
                                showNetworkChangeDialog(context)
                        } else if (NetworkUtils.isWifiConnected(context)) {
                            Constants.isClickedContinue = false
                        }
                    } else { // 网络断开
                        // QvNetUtil must also report no connection before the playback window is
                        // cleared. Example: a loss reported while playback is current posts
                        // ClearPlayBackWindow; the same loss on any other page does nothing.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            // 回放界面切换网络，关闭回放窗口
                            if (mCurrentFragmentTag == FRAGMENT_TAG_PLAYBACK) EventBus.getDefault().post(ClearPlayBackWindow())
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts the presenter, then listens for online-status changes. A status whose uid matches a
     * known device updates that device and pre-connects it when P2P is online. Unknown uids are
     * ignored.
     */
    override fun processLogic() {
        getP().init()
        QvCore.getInstance().addOnlineListener { status ->
            DeviceManager.getDevice(status.uid)?.also { device ->
                DeviceHelper.getInstance().setOnlineStatus(device, status)
                if (status.isP2pOnline) QvDeviceSDK.getInstance().preConnect(status.uid)
            }
        }
    }

    /**
     * 查看通过跳转、点击推送信息
     */
    private fun noticeToSwitchFragment(fragmentTag: String?) {
        // Opens the page a push notification points to. Preview and playback get a one-channel
        // "devicelist" built from push_bundle, and playback also gets the alarm time. The alarm
        // page highlights its tab. The share page defers to switchFragment. Any other tag leaves
        // the screen as it is. Unlike switchFragment, this path does not call showGuidePage.
        if (fragmentTag.isNullOrEmpty()) return

        var targetFragment: Fragment? = null
        when (fragmentTag) {
            FRAGMENT_TAG_PREVIEW -> {
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                AppVariate.isInPreviewOrPlaybackModule = true
                AppVariate.isInPreview = true

                // 点击预览推送，直接跳转视频预览界面
                var channelNo = 1
                var cId: String? = null
                // This reads the intent stored by setIntent in onNewIntent, so it is the push that
                // triggered this call.
                val bundle = intent.getBundleExtra("push_bundle")
                if (bundle != null) {
                    channelNo = bundle.getInt("push_channel_no", 1)
                    cId = bundle.getString("push_c_id")
                }
                val channel = Channel()
                channel.setChannelNo(channelNo)
                channel.setCid(cId)
                val channelCards: MutableList<ChannelCard> = ArrayList(1)
                channelCards.add(ChannelCard(channel))
                val argument = Bundle()
                argument.putParcelableArrayList("devicelist", ArrayList(channelCards))
                targetFragment = getPreviewFragment()
                targetFragment?.arguments = argument
            }

            FRAGMENT_TAG_PLAYBACK -> {
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                AppVariate.isInPreviewOrPlaybackModule = true
                AppVariate.isInPreview = true
                AppVariate.isClickPush = true

                // 点击报警推送，直接跳转视频回放界面
                val bundle = intent.getBundleExtra("push_bundle")
                var channelNo = 1
                var cId: String? = null
                var alarmTime: String? = null
                if (bundle != null) {
                    channelNo = bundle.getInt("push_channel_no", 1)
                    cId = bundle.getString("push_c_id")
                    alarmTime = bundle.getString("push_alarm_time")
                }
                // A device that DeviceManager does not know stops the switch here with a message,
                // and the current page stays shown.
                if (DeviceManager.getDevice(cId) == null) {
                    showMessage(R.string.sdk_device_no_exist)
                    return
                }
                val subChannel = DeviceManager.getSubChannel(cId, channelNo)
                val channelCards: MutableList<ChannelCard> = ArrayList(1)
                channelCards.add(ChannelCard(subChannel))
                val argument = Bundle()
                argument.putParcelableArrayList("devicelist", ArrayList(channelCards))
                argument.putString("alarmTime", alarmTime)
                argument.putLong("endMillis", 60000L)
                targetFragment = getPlaybackFragment()
                targetFragment?.arguments = argument
                // a page on show reads new arguments only when it is shown again
                if (targetFragment?.isVisible == true) hideFragment(targetFragment)
            }

            FRAGMENT_TAG_ALARM -> {
                initMenuAlarm()
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.VISIBLE
                binding.mainBottomText.visibility = View.VISIBLE
                targetFragment = getAlarmMsgListFragment()
            }

            // a share push: the share page, as the menu opens it
            FRAGMENT_TAG_DEVICE_SHARE_MANAGE -> {
                switchFragment(fragmentTag)
                return
            }

            else -> {}
        }
        // Null when the tag matched no branch or the router could not build the fragment.
        if (targetFragment == null) return

        // Example: with preview on screen, a playback push hides preview, shows playback and sets
        // the tag to playback. A push for the page already current only reshows it if it is
        // hidden.
        if (fragmentTag == mCurrentFragmentTag) {
            if (!targetFragment.isVisible) showFragment(R.id.fl_main_content, targetFragment)
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = fragmentTag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag)
    }

    /**
     * 根据fragment的tag值进行查找
     * @param fragmentTag fragment的TAG
     */
    fun switchFragment(fragmentTag: String?) {
        LogUtil.i("switchFragment, tag = $fragmentTag")
        // "tag_null" is a page whose module is not in the app: nothing to show.
        if (fragmentTag.isNullOrEmpty() || fragmentTag == AppConst.FRAGMENT_TAG_NULL) return

        var targetFragment: Fragment? = null
        when (fragmentTag) {
            FRAGMENT_TAG_PREVIEW -> {
                AppVariate.isInPreviewOrPlaybackModule = true
                AppVariate.isInPreview = true
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                targetFragment = getPreviewFragment()
            }

            FRAGMENT_TAG_PLAYBACK -> {
                AppVariate.isInPreviewOrPlaybackModule = true
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                AppVariate.isInPreview = true
                targetFragment = getPlaybackFragment()
            }

            FRAGMENT_TAG_DEVICE_MANAGE -> {
                initMenuHome()
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.VISIBLE
                binding.mainBottomText.visibility = View.VISIBLE
                targetFragment = getDeviceManageFragment()
            }

            FRAGMENT_TAG_DEVICE_SHARE_MANAGE -> {
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                targetFragment = getDeviceShareManageFragment()
            }

            FRAGMENT_TAG_ALARM -> {
                initMenuAlarm()
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.VISIBLE
                binding.mainBottomText.visibility = View.VISIBLE
                targetFragment = getAlarmMsgListFragment()
            }

            FRAGMENT_TAG_FILE_MANAGE -> {
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.GONE
                binding.mainBottomText.visibility = View.GONE
                targetFragment = getFileManageFragment()
            }

            FRAGMENT_TAG_CONFIG -> {
                initMenuMe()
                AppVariate.isInPreviewOrPlaybackModule = false
                binding.tabMenu.visibility = View.VISIBLE
                binding.mainBottomText.visibility = View.VISIBLE
                targetFragment = getConfigFragment()
            }

            else -> {
                // The fallback shows preview but leaves the tab bar and AppVariate.isInPreview as
                // they were.
                AppVariate.isInPreviewOrPlaybackModule = true
                targetFragment = getPreviewFragment()
            }
        }

        if (targetFragment == null) {
            logI("targetFragment is null")
            return
        }

        // Example: switching from the device list to config hides the list, shows config and sets
        // the tag to config. Asking again for config only reshows it if it is hidden.
        if (fragmentTag == mCurrentFragmentTag) {
            if (!targetFragment.isVisible) showFragment(R.id.fl_main_content, targetFragment)
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = fragmentTag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag)
        // showGuidePage is empty in this class.
        showGuidePage()
    }

    /**
     * Highlights the device tab. Each initMenu method loads the pressed icon for its own tab and
     * the normal icon for the other two, and sets bounds for the same reason as in initView.
     */
    private fun initMenuHome() {
        val drawable1: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_home_pre)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        val drawable2: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_alarm)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        val drawable3: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_me)
        drawable3?.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
        binding.mainIvDevice.setCompoundDrawables(null, drawable1, null, null)
        binding.mainIvCallLog.setCompoundDrawables(null, drawable2, null, null)
        binding.mainIvMe.setCompoundDrawables(null, drawable3, null, null)
    }

    /**
     * Same as initMenuHome, with the alarm tab highlighted.
     */
    private fun initMenuAlarm() {
        val drawable1: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_alarm_pre)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        val drawable2: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_home)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        val drawable3: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_me)
        drawable3?.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
        binding.mainIvDevice.setCompoundDrawables(null, drawable2, null, null)
        binding.mainIvCallLog.setCompoundDrawables(null, drawable1, null, null)
        binding.mainIvMe.setCompoundDrawables(null, drawable3, null, null)
    }

    /**
     * Same as initMenuHome, with the "me" tab highlighted.
     */
    private fun initMenuMe() {
        val drawable1: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_me_pre)
        drawable1?.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        val drawable2: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_alarm)
        drawable2?.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
        val drawable3: Drawable? = ContextCompat.getDrawable(this, R.drawable.btn_main_home)
        drawable3?.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
        binding.mainIvMe.setCompoundDrawables(null, drawable1, null, null)
        binding.mainIvCallLog.setCompoundDrawables(null, drawable2, null, null)
        binding.mainIvDevice.setCompoundDrawables(null, drawable3, null, null)
    }

    /**
     * Posts NotifyBottomMenuEvent only while preview is the current page.
     */
    override fun refreshBottomMenu() {
        if (mCurrentFragmentTag == FRAGMENT_TAG_PREVIEW) EventBus.getDefault().post(NotifyBottomMenuEvent())
    }

    /**
     * Callback fired by onClosed.
     */
    interface OnContentShowCompletedListener {
        fun onShowCompleted()
    }

    fun setOnContentShowCompletedListener(listener: OnContentShowCompletedListener?) {
        this.listener = listener
    }

    /**
     * A null or empty tag is ignored, and the call does nothing while the menu fragment or its
     * adapter is missing.
     */
    fun notifyMenuRefresh(tag: String?) {
        if (tag.isNullOrEmpty()) return
        menuFragment?.also { it.menuAdapter?.refreshSelectedFragmentTag(tag) }
    }

    /**
     * Exits on a second press within 2000 ms. Example: a press at t=10000 shows the toast and
     * stores 10000. Another press at 11500 gives a gap of 1500, so every activity closes. A press
     * at 12500 instead gives 2500, so it shows the toast again and restarts the window.
     */
    private fun exitApp() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastTime < 2000) QvBaseApp.exitAllActivitys()
        else {
            ToastUtils.showL(getString(R.string.key_Press_again_to_exit))
            mLastTime = currentTimeMillis
        }
    }

    override fun showGuidePage() {}

    /**
     * Shows or hides the tab bar and its caption together.
     */
    fun showMenu(show: Boolean) {
        if (show) {
            binding.tabMenu.visibility = View.VISIBLE
            binding.mainBottomText.visibility = View.VISIBLE
        } else {
            binding.tabMenu.visibility = View.GONE
            binding.mainBottomText.visibility = View.GONE
        }
    }

    /**
     * showWeakPop swallows a single event: if it is set, it is cleared and the page stays.
     * Otherwise the device list is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        if (DeviceManageVariates.showWeakPop) DeviceManageVariates.showWeakPop = false
        else switchFragment(FRAGMENT_TAG_DEVICE_MANAGE)
    }

    /**
     * Ignores a null event, a null msg, or an empty devInfo. Otherwise it closes any open share
     * dialog before asking the presenter to refresh. showNewDeviceShareDialog returns early while
     * a dialog is showing, so closing the old one lets a new one appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(event: SharePushEvent?) {
        event?.apply {
            if (msg != null) {
                if (TextUtils.isEmpty(msg.devInfo)) return
                if (shareDialog != null) {
                    shareDialog?.dismiss()
                    shareDialog = null
                }
                getP().refreshDevListAndCheckNewShare()
            }
        }
    }

    /** The Alarms tab's red dot: on when an alarm is pushed, off once the alarm list is read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmPushEvent(event: AlarmPushEvent) {
        // View.setForeground exists from API 23. Below that level the dot is never drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.mainIvCallLog.foreground =
                if (event.isHasNewAlarm) ContextCompat.getDrawable(this, R.drawable.main_tab_alarm_dot) else null
        }
    }

    /**
     * On the fold-tracked model, each stop checks the fold log and may close the app.
     */
    override fun onStop() {
        super.onStop()
        if (Build.MODEL == "SM-F936U1") foldScreenCollapse()

    }

    /**
     * Back is always consumed, so super never finishes the activity. Leaving happens only through
     * exitApp.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToAssignPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Flags from an alarm search list take priority and are cleared after use. Otherwise the
     * current page decides where to go. On playback or preview, a landscape screen first returns
     * to portrait and the next press navigates. Example: playback opened from preview in landscape
     * takes one press to go portrait and a second press to return to preview.
     */
    private fun jumpToAssignPage() {
        if (AppVariate.isAlarmSearchListToPreview) {
            activity?.onBackPressed()
            AppVariate.isAlarmSearchListToPreview = false
        } else if (AppVariate.isAlarmSearchListToPlayback) {
            activity?.onBackPressed()
            AppVariate.isAlarmSearchListToPlayback = false
        } else {
            // The device list is the root page: back here follows exitApp's double-press rule.
            if (mCurrentFragment === deviceManageFragment) exitApp()
            else if (mCurrentFragment === playbackFragment) {
                if (AppVariate.isPreviewJumpPlayback) {
                    if (activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                    else switchFragment(FRAGMENT_TAG_PREVIEW)
                } else if (AppVariate.isAlarmToPlayBack) {
                    switchFragment(FRAGMENT_TAG_ALARM)
                    AppVariate.isAlarmToPlayBack = false
                } else if (activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                else switchFragment(FRAGMENT_TAG_DEVICE_MANAGE)
            } else if (mCurrentFragment === previewFragment) {
                if (AppVariate.isPlaybackJumpPreview) switchFragment(FRAGMENT_TAG_PLAYBACK)
                else if (AppVariate.isAlarmToPreview) {
                    switchFragment(FRAGMENT_TAG_ALARM)
                    AppVariate.isAlarmToPreview = false
                } else if (activity.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                else switchFragment(FRAGMENT_TAG_DEVICE_MANAGE)
            } else if (mCurrentFragment === deviceShareManageFragment) switchFragment(FRAGMENT_TAG_CONFIG)
            else if (mCurrentFragment === fileManageFragment) switchFragment(FRAGMENT_TAG_CONFIG)
            else if (mCurrentFragment === deviceManageFragment || mCurrentFragment === alarmMsgListFragment || mCurrentFragment === configFragment) menuFragment?.switchPreviewFragment()?.also { switchFragment(it) }
        }
    }

    /**
     * Asks the SDK for pending share applications. Code 0 with at least one entry shows a dialog
     * with the count, and "view now" opens the apply screen. Separately, the device list page is
     * refreshed through deviceManageService when it is current.
     */
    override fun refresh() {
        /** 刷新好友邀请 **/
        QvOpenSDK.getInstance().getShareApplyList { qvResult ->
            if (qvResult.code == 0 && (qvResult.result as List<*>).size >= 1) {
                val dialog = MyDialog2(mContext)
                dialog.setMessage(
                    String.format(
                        getString(R.string.key_share_apply),
                        (qvResult.result as List<*>).size
                    )
                )
                dialog.setPositiveClickListener(R.string.key_apply_view_now) {
                    dialog.dismiss()
                    ARouter.getInstance().build("/deviceManage/DeviceShareApplyActivity").navigation(mContext)
                }
                dialog.setNegativeClickListener(R.string.key_apply_later) { dialog.dismiss() }
                dialog.show()
            }
        }

        if (mCurrentFragment === deviceManageFragment) deviceManageService?.refresh()
    }

    /**
     * Returns while a share dialog is already showing. Accept and ignore send the device uid to
     * the presenter with true or false. The dialog cannot be cancelled by back or an outside tap.
     */
    override fun showNewDeviceShareDialog(context: Context, card: DeviceShareCard) {
        if (shareDialog != null && shareDialog!!.isShowing) return
        shareDialog = MyDialog2(mContext)
        shareDialog?.also { dialog ->
            dialog.setMessage(String.format(getString(R.string.key_share_request_info), card.srcName, card.devName))
            dialog.setPositiveClickListener(R.string.key_accept) {
                getP().setDeviceShareStatus(card.devUid, true)
                dialog.dismiss()
            }
            dialog.setNegativeClickListener(R.string.share_ignore) {
                getP().setDeviceShareStatus(card.devUid, false)
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Runs only for configuration changes the activity handles itself, and resets the content
     * background after each one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (binding != null) binding.flMainContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.public_bg_color))
    }

    fun hideNavigationBar() {
        hideNavigationBar(null)
    }

    fun showNavigationBar() {
        showNavigationBar(null)
    }

    /**
     * rootWindowInsets is read here because it is null until the window is attached, and it exists
     * only from API 23. The notch flag and rect are saved through NotchUtil.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.M) {
            NotchUtil.saveScreen(
                this,
                NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)
            )
            NotchUtil.setNotchScreenRect(
                this,
                window.decorView.rootWindowInsets
            )
        }
    }

    /**
     * Shows the first page whose tag is not "tag_null", in this order: device list, preview,
     * playback, share, alarm, album, config. If every tag is "tag_null", nothing is shown.
     */
    private fun findAvailableFragment() {
        if (AppVariate.fragmentTagDeviceList != "tag_null") switchFragment(AppVariate.fragmentTagDeviceList)
        else if (AppVariate.fragmentTagPreview != "tag_null") switchFragment(AppVariate.fragmentTagPreview)
        else if (AppVariate.fragmentTagPlayback != "tag_null") switchFragment(AppVariate.fragmentTagPlayback)
        else if (AppVariate.fragmentTagShareList != "tag_null") switchFragment(AppVariate.fragmentTagShareList)
        else if (AppVariate.fragmentTagAlarmList != "tag_null") switchFragment(AppVariate.fragmentTagAlarmList)
        else if (AppVariate.fragmentTagAlbum != "tag_null") switchFragment(AppVariate.fragmentTagAlbum)
        else if (AppVariate.fragmentTagConfig != "tag_null") switchFragment(AppVariate.fragmentTagConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Publishes this activity again and then either clears or checks the clipboard. A bundle from
     * AddDeviceActivity opens preview with its channel cards. Without cards, it opens the device
     * list with the device card. After any of that it checks for an update and, on the
     * fold-tracked model, may post a folding-screen event.
     */
    override fun onResume() {
        super.onResume()
        MainVariate.mainActivity = this
        if (needClearClipboard) {
            needClearClipboard = false
            clearShareInfoFromClipboard()
        } else checkShareInfoFromClipboard()
        intent.getBundleExtra("bundle_add_device")?.let { bundle ->
            val tag = bundle.getString("tag_add_device")
            val channelCards = bundle.getParcelableArrayList<ChannelCard>("channel_card_list")
            val deviceCard = bundle.getSerializable("deviceCard")
            if (tag != null && tag == "AddDeviceActivity") {
                if (channelCards != null && channelCards.isNotEmpty()) {
                    val argument = Bundle()
                    argument.putParcelableArrayList("devicelist", ArrayList(channelCards))
                    getPreviewFragment()?.also {
                        AppVariate.isInPreviewOrPlaybackModule = true
                        switchArgumentToFragment(argument, it, FRAGMENT_TAG_PREVIEW)
                    }
                } else if (deviceCard != null) {
                    val argument = Bundle()
                    argument.putSerializable("deviceCard", deviceCard)
                    getDeviceManageFragment()?.also {
                        AppVariate.isInPreviewOrPlaybackModule = false
                        switchArgumentToFragment(argument, it, FRAGMENT_TAG_DEVICE_MANAGE)
                    }
                }
                bundle.clear()
            }
        }
        // With a null tag, the filter in checkUpdateForce never returns early, so every status
        // reaches the update dialog.
        checkUpdateForce(null)
        if (Build.MODEL == "SM-F936U1") {
            // && binds tighter than ||, so preview alone satisfies the test, while playback also
            // needs a false isFoldingScreen and different values at foldMap keys 0 and 1.
            if (mCurrentFragmentTag == FRAGMENT_TAG_PREVIEW || mCurrentFragmentTag == FRAGMENT_TAG_PLAYBACK && !Constants.isFoldingScreen
                && (foldMap[0] != foldMap[1])) {
                // Stores fixed side lengths, then posts MessageFoldingScreen after a 500 ms wait.
                SpUtil.getInstance().setScreenLongSideLength(2316)
                SpUtil.getInstance().setScreenShortSideLength(904)
                RxJavaUtils.Wait(500) { EventBus.getDefault().post(MessageFoldingScreen()) }
            }
        }
    }

    /**
     * Only on the one model matched by Build.MODEL, this creates the window tracker and starts the
     * fold-state collector; other devices skip fold tracking.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.MODEL == "SM-F936U1") {
            foldMap[0] = "FOLD_OPEN"
            foldMap[0] = "FOLD_CLOSE"
            windowInfoTracker = WindowInfoTracker.getOrCreate(this)
            windowLayoutInfoFlow = windowInfoTracker!!.windowLayoutInfo(this)
            onWindowLayoutInfoChange()
        }
    }

    /**
     * 在界面可见期间监听折叠屏的窗口布局变化
     */
    private fun onWindowLayoutInfoChange() {
        // repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels
        // it on stop, so the fold log grows only while the screen is visible.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                windowLayoutInfoFlow?.collect { layoutInfo ->
                    foldStatus = if (layoutInfo.displayFeatures.isEmpty()) "FOLD_CLOSE" else "FOLD_OPEN"
                    foldBuilder.append(foldStatus)
                    foldBuilder.append(",")
                }
            }
        }
    }

    /**
     * setIntent makes later reads of intent, in noticeToSwitchFragment and onResume, see this
     * intent. A push without a channel id does nothing. Any id not listed below opens the share
     * page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("MainActivity onNewIntent")
        setIntent(intent)
        val bundle = intent.getBundleExtra("push_bundle")
        val channelId = bundle?.getString("push_channel_id")
        if (TextUtils.isEmpty(channelId)) return

        // Example: "channel_alarm1" maps to the alarm list; "channel_alarm_playback1" maps to
        // playback.
        val fragmentTag = when (channelId) {
            "channel_alarm_preview1" -> FRAGMENT_TAG_PREVIEW
            "channel_alarm_playback1" -> FRAGMENT_TAG_PLAYBACK
            "channel_alarm1" -> FRAGMENT_TAG_ALARM
            else -> FRAGMENT_TAG_DEVICE_SHARE_MANAGE
        }

        noticeToSwitchFragment(fragmentTag)
    }

    /**
     * 折叠屏由展开变为合上时退出应用
     */
    private fun foldScreenCollapse() {
        val stringList = foldBuilder.split(",")
        if (stringList.size > 2) {
            val thisTime = stringList[stringList.size - 3]
            val lastTime = stringList[stringList.size - 2]
            if (thisTime == "FOLD_OPEN" && lastTime == "FOLD_CLOSE") QvBaseApp.exitAllActivitys()
        }
    }

    /**
     * 获取设备列表
     */
    private fun getDeviceManageFragment(): Fragment? {
        // Returns the cached page or builds it through RouterCenter. Only a non-null result is
        // cached, so a failed lookup is tried again on the next call.
        return deviceManageFragment
                ?: RouterCenter.navigationFragment("/deviceManage/deviceList")?.also { deviceManageFragment = it }
    }

    /**
     * 预览界面
     */
    private fun getPreviewFragment(): Fragment? {
        // switchPreviewFragment replaces this cached page with the fragment it is given.
        return previewFragment
                ?: RouterCenter.navigationFragment("/play/preview")?.also { previewFragment = it }
    }

    /**
     * 告警消息列表
     */
    private fun getAlarmMsgListFragment(): Fragment? {
        return alarmMsgListFragment
                ?: RouterCenter.navigationFragment("/alarm/alarmList")?.also { alarmMsgListFragment = it }
    }

    /**
     * 设备共享列表
     */
    private fun getDeviceShareManageFragment(): Fragment? {
        return deviceShareManageFragment
                ?: RouterCenter.navigationFragment("/deviceManage/deviceShare")?.also { deviceShareManageFragment = it }
    }

    /**
     * 文件管理
     */
    private fun getFileManageFragment(): Fragment? {
        return fileManageFragment
            ?: RouterCenter.navigationFragment("/lfm/fileList")?.also { fileManageFragment = it }
    }

    /**
     * 远程回放
     */
    private fun getPlaybackFragment(): Fragment? {
        // switchPlaybackFragment and replacePlaybackFragment replace this cached page.
        return playbackFragment
                ?: RouterCenter.navigationFragment("/play/remotePlayBack")?.also { playbackFragment = it }
    }

    /**
     * 配置界面
     */
    private fun getConfigFragment(): Fragment? {
        return configFragment
                ?: RouterCenter.navigationFragment("/setting/config")?.also { configFragment = it }
    }

    override fun showGuide() {
        startActivity(HelloActivity::class.java)
    }

    /**
     * The filter compares tag with the literal text "FRAGMENT_TAG_DEVICE_MANAGE". With that exact
     * tag, only status 1 shows the dialog. Any other tag, null included, shows it for every
     * status.
     */
    fun checkUpdateForce(tag: String?) {
        AppVersionManager.getInstance().checkNewVersion { status, content, updateType, url ->
            if (tag.equals("FRAGMENT_TAG_DEVICE_MANAGE") && status != 1) return@checkNewVersion
            DialogUtils.showUpdateDialog(weak.get(), status, updateType, url, content)
        }
    }

    /**
     * Resources are released before super. Clearing the static dialog and the MainVariate
     * reference keeps them from pointing at a destroyed activity.
     */
    override fun onDestroy() {
        LogUtil.i("come to onDestroy!")
        releaseRes()
        MainVariate.mainActivity = null
        mDialog?.dismiss()
        mDialog = null
        super.onDestroy()
    }

    /**
     * Call it once per setListener: unregistering a receiver that is not registered throws
     * IllegalArgumentException. It also resets the network-prompt and module flags and deletes the
     * downloaded pictures folder's contents.
     */
    fun releaseRes() {
        AppVariate.isFromHelpFrag = false
        unregisterReceiver(mReceiver)
        Constants.isClickedCancel = false
        Constants.isClickedContinue = false
        AppVariate.isInPreviewOrPlaybackModule = false
        QvFileUtils.delAllFile(AppVariate.getDownloadPicPath(""))
    }

    /**
     * Puts the given fragment in place as the preview page. Any fragment the manager holds under
     * the preview tag is removed in its own transaction, which is added to the back stack. The tab
     * bar is hidden and the menu is told that preview is current.
     */
    fun switchPreviewFragment(fragment: Fragment) {
        AppVariate.isInPreviewOrPlaybackModule = true
        AppVariate.isInPreview = true

        hideFragment(mCurrentFragment)
        val transaction = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
        if (currentFragment != null && currentFragment.isAdded) {
            transaction.remove(currentFragment)
        }
        previewFragment = fragment
        showFragment(R.id.fl_main_content, previewFragment)
        transaction.addToBackStack(null)
        // commitAllowingStateLoss commits even after state has been saved instead of throwing, at
        // the cost that the change may be missing after a restore.
        transaction.commitAllowingStateLoss()
        mCurrentFragment = previewFragment
        mCurrentFragmentTag = FRAGMENT_TAG_PREVIEW
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        binding.tabMenu.visibility = View.GONE
        binding.mainBottomText.visibility = View.GONE
        notifyMenuRefresh(FRAGMENT_TAG_PREVIEW)
    }

    /**
     * Same as switchPreviewFragment but for playback, and its removal is not added to the back
     * stack.
     */
    fun switchPlaybackFragment(fragment: Fragment) {
        AppVariate.isInPreviewOrPlaybackModule = true
        AppVariate.isInPreview = true

        hideFragment(mCurrentFragment)
        val transaction = supportFragmentManager.beginTransaction()
        val currentFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
        if (currentFragment != null && currentFragment.isAdded) {
            transaction.remove(currentFragment)
        }
        playbackFragment = fragment
        showFragment(R.id.fl_main_content, playbackFragment)
        transaction.commitAllowingStateLoss()
        mCurrentFragment = playbackFragment
        mCurrentFragmentTag = FRAGMENT_TAG_PLAYBACK
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        binding.tabMenu.visibility = View.GONE
        binding.mainBottomText.visibility = View.GONE
        notifyMenuRefresh(FRAGMENT_TAG_PLAYBACK)
    }

    /**
     * Same as switchPlaybackFragment, except that it clears isInPreviewOrPlaybackModule and
     * isInPreview, so the connectivity receiver will not prompt about mobile data on this page.
     */
    fun replacePlaybackFragment(fragment: Fragment) {
        AppVariate.isInPreviewOrPlaybackModule = false
        AppVariate.isInPreview = false

        hideFragment(mCurrentFragment)
        val transaction = supportFragmentManager.beginTransaction()
        var currentFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
        if (currentFragment != null && currentFragment.isAdded) transaction.remove(currentFragment)

        playbackFragment = fragment
        showFragment(R.id.fl_main_content, playbackFragment)
        transaction.commitAllowingStateLoss()

        mCurrentFragment = playbackFragment
        mCurrentFragmentTag = FRAGMENT_TAG_PLAYBACK
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        binding.tabMenu.visibility = View.GONE
        binding.mainBottomText.visibility = View.GONE

        notifyMenuRefresh(FRAGMENT_TAG_PLAYBACK)
    }

    /**
     * Returns on an empty tag or the current tag. Otherwise it does not switch right away: it
     * stores a listener whose onSwitchAndDrawerClosed performs the switch.
     */
    fun switchContent(tag: String) {
        if (TextUtils.isEmpty(tag)) return
        if (!TextUtils.isEmpty(mCurrentFragmentTag) && mCurrentFragmentTag == tag) return
        setOnSwitchAndDrawerClosedListener(object : OnSwitchAndDrawerClosedListener {
            override fun onSwitchAndDrawerClosed() { switchFragment(tag) }
        })
    }

    interface OnSwitchAndDrawerClosedListener {
        fun onSwitchAndDrawerClosed()
    }

    private var mSwitchAndDrawerClosedListener: OnSwitchAndDrawerClosedListener? = null

    fun setOnSwitchAndDrawerClosedListener(listener: OnSwitchAndDrawerClosedListener?) {
        mSwitchAndDrawerClosedListener = listener
    }

    /**
     * Forwards to the listener set through setOnContentShowCompletedListener, and does nothing
     * when none is set.
     */
    fun onClosed() {
        listener?.onShowCompleted()
    }
}
