/*
 * Shows the user's devices and favorite channel groups as a two-page pager and acts as the view
 * side of DeviceManageContract, so presenter callbacks land in the override methods here. Device
 * and favorite data live in the shared DeviceManager lists, which the presenter, both adapters and
 * this fragment all read and change; after each change the matching adapter is notified. User
 * actions open other screens through ARouter paths, injected services, startActivityForResult and
 * a result launcher. Results return through onActivityResult or the launcher callback and then
 * update the lists, the local database and the share-application banner. The flags set in
 * processLogic, onResume and result handling decide whether the next resume starts a pull refresh.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.huawei.hms.framework.common.ContextCompat
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.databinding.PopupHistoryCollectViewBinding
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.DeviceManageVariate
import com.taltalia.eye.device.manage.databinding.DmDeviceConfigBinding
import com.taltalia.eye.device.manage.databinding.DmFavoriteConfigBinding
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding
import com.taltalia.eye.device.manage.databinding.DmItemSearchViewBinding
import com.taltalia.eye.device.manage.databinding.PopScannerBinding
import com.taltalia.eye.device.manage.entity.DeviceOperationItem
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.device.manage.entity.card.DeviceCard
import com.taltalia.eye.device.manage.ui.adapter.CollectAdapter
import com.taltalia.eye.device.manage.ui.adapter.DeviceListConfigAdapter
import com.taltalia.eye.device.manage.ui.adapter.DeviceOperationAdapter
import com.taltalia.eye.device.manage.ui.adapter.FavoriteListAdapter
import com.taltalia.eye.device.manage.ui.adapter.MyPagerAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelActivity
import com.taltalia.eye.device.manage.ui.ktx.shareapply.DeviceShareApplyActivity
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity
import com.taltalia.eye.device.manage.ui.view.DeviceSettingActivity
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.MessageNetworkChange
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.DeviceTypeUtil
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * The ARouter route path lets other modules look up and create this fragment by its path string,
 * with no compile-time reference to the class.
 */
@Route(path = "/deviceManage/deviceList")
class DeviceManageFragment : TitlebarBaseFragment<DmFragmentDevmanagementBinding, DeviceManagePresenter>(),
    DeviceManageContract.View {

    /**
     * Request codes that onActivityResult uses to tell results apart. The settings screen uses the
     * literal 208 instead of a constant, so any new code must avoid 1, 2, 3, 208 and 209.
     */
    companion object {
        private const val REQUEST_CODE_QR_SCAN = 1
        private const val REQUEST_CODE_DEVICE_INFO = 2
        private const val REQUEST_CODE_REGISTER = 3
        private const val REQUEST_CODE_DEVICE_APPLY = 209
    }

    /**
     * Assigned in initTopView. The refresh listener, the query-result callback and the
     * account-change event all read it, so none of them may run before initView.
     */
    private lateinit var searchViewBinding: DmItemSearchViewBinding
    /**
     * LazyThreadSafetyMode.NONE creates the adapter on first access without locking. The first
     * access must therefore not race between threads; the shown accesses all come from UI
     * callbacks and lifecycle methods.
     */
    private val deviceListConfigAdapter: DeviceListConfigAdapter by lazy(LazyThreadSafetyMode.NONE) { DeviceListConfigAdapter() }
    /**
     * Points into the device page that initViewPage inflates. It stays null until initViewPage
     * runs, which is why every use goes through a safe call.
     */
    private var xrefreshView: XRefreshView? = null
    private var rvView: RecyclerView? = null
    private var xCollectRefreshView: XRefreshView? = null
    private var lnRecentView: LinearLayout? = null
    /**
     * Created once, the first time initCollectView runs. Later calls only notify it, so its grid
     * layout manager is attached only once.
     */
    private var collectAdapter: CollectAdapter? = null
    /**
     * Scratch state for the favorites toPreview callback. All three collections are cleared and
     * rebuilt on each tap, and the two maps are keyed by the channel's position in mList.
     */
    private val mList = mutableListOf<SubChannel>()
    private val cardMap = HashMap<Int, ChannelCard>()
    private val videoMap = HashMap<Int, Boolean>()
    /**
     * Recreated each time createFavoriteView inflates the favorites popup content.
     * notifyFavoriteData uses it only to attach the adapter the first time.
     */
    private var popupHistoryCollectViewBinding: PopupHistoryCollectViewBinding? = null
    private var myPagerAdapter: MyPagerAdapter? = null
    /**
     * Filled in by ARouter injection. If a service is not injected, its field stays null, so most
     * call sites use safe calls or log a message instead of failing.
     */
    @Autowired
    @JvmField
    var deviceAddService: DeviceAddService? = null
    @Autowired
    @JvmField
    var deviceConfigIotService: DeviceConfigIotService? = null
    @Autowired
    @JvmField
    var deviceConfigService: DeviceConfigService? = null
    @Autowired
    @JvmField
    var mainService: MainService? = null
    /**
     * Created on the first showCollectPopWindow call and reused afterwards. Later calls only
     * refresh its content through notifyFavoriteData.
     */
    lateinit var favoritePopWindow: BaseBottomPopupWindow
    private var viewList: MutableList<View>? = null
    /**
     * Set by processLogic so that the resume right after the first load skips a second refresh.
     * onResume clears it every time.
     */
    private var mIsHasLoadData = false
    private var mFavoriteListAdapter: FavoriteListAdapter? = null
    private var pwMoreOperation: BaseBottomPopupWindow? = null
    /**
     * The popup is built on first use. Its content and click handlers are set up once, in
     * initScannerPopupWindow.
     */
    private val scannerPopupWindow by lazy { initScannerPopupWindow() }
    private var ivImportDev: ImageView? = null
    private var ivAddDev: ImageView? = null

    /**
     * Assigned in onAttach and passed to the collect dialog, so the dialog does not hold the
     * activity strongly.
     */
    private var weak: WeakReference<Activity>? = null
    private var mIsToPreview = false
    /**
     * Set when onResume finds a device card in the arguments and starts adding it. It blocks
     * auto-refresh on later resumes until refrashDeviceStatus clears it.
     */
    private var waitForRefresh = false

    /**
     * Closes the favorites adapter's popup when the screen turns off. initView registers it and
     * onDestroyView unregisters it.
     */
    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    collectAdapter?.dismissPopup()
                }
            }
        }
    }

    /**
     * Reloads the adapter from the shared device list. If the favorites page is showing, the
     * favorites tab state is reapplied; otherwise only the empty-list view is updated for the
     * device page.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showUpdateDeviceListView() {
        deviceListConfigAdapter.refreshData(DeviceManager.getDeviceList())
        deviceListConfigAdapter.notifyDataSetChanged()
        if (binding?.viewPager?.currentItem == 0) {
            setCollectBtnStatus(true)
        } else {
            showOrHideMessageView(DeviceManager.getDeviceList())
        }
    }

    /**
     * Removes the matching device from the in-memory list and map, then deletes it from the
     * database.
     */
    override fun deleteLocalDevice(nId: String) {
        // The labeled run block lets the loop stop right after the removal, so iteration never
        // continues over a list that has just been changed.
        run loop@{
            for (d in DeviceManager.getDeviceList()) {
                if (d.cid == nId) {
                    DeviceManager.getDeviceList().remove(d)
                    DeviceManager.getDeviceMap()?.remove(nId)
                    return@loop
                }
            }
        }
        // The database delete runs even when no device in memory had this cid.
        DBManager.getInstance(App.instances)?.delete(nId)
    }

    override fun createPresenter() = DeviceManagePresenter(DeviceManageModel(), this)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = DmFragmentDevmanagementBinding.inflate(inflater, container, false)

    override fun useEventBus() = true

    /**
     * Lifecycle callbacks do not follow show/hide on their own here, so hiding calls onPause and
     * showing calls onResume. onResume returns early while the fragment is still hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
        // Page 0 is favorites and page 1 is devices. Reapplying the tab state refreshes the tab
        // colors and the empty view for whichever page is current.
        if (binding?.viewPager?.currentItem == 0) {
            setCollectBtnStatus(true)
        } else {
            setCollectBtnStatus(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        weak = WeakReference(this.activity)
    }

    /**
     * initViewPage must run first, because it creates the pager pages and the refresh views that
     * later steps and listeners use. initTopView must run before anything reads searchViewBinding.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initViewPage()
        setTitlebar("", R.drawable.publico_selector_btn_playback) {
            mainService?.switchPlaybackFragment()
        }
        setTitlebarRightCustomView()
        initTopView()
        configLogoutState()
        binding?.clLoginNo?.publicoTitlebar?.root?.centerTextView?.text =
            getString(R.string.key_home)
        binding?.clLoginNo?.publicoTitlebar?.root?.centerTextView?.setTextColor(Color.BLACK)
        binding?.clLoginNo?.publicoTitlebar?.root?.leftImageButton?.visibility = View.GONE
        getShareApplyList()
        // The empty-state image opens the favorite editor. showOrHideCollectMessageView enables
        // this image on the favorites page, and showOrHideMessageView disables it on the device
        // page.
        binding?.rlNoMessageView?.imgBgc?.setOnClickListener {
            activity?.let {
                launcherResult.launch(
                    Intent(
                        it,
                        ModifyFavoriteChannelActivity::class.java
                    )
                )
            }
        }
        binding?.btnAction?.setOnClickListener {
            // Adding a group is refused once exactly 32 favorite groups exist. The check only
            // compares for equality with 32.
            if (DeviceManager.getFavoriteList().size == 32) {
                ToastUtils.showS(R.string.key_device_collect_max)
                return@setOnClickListener
            }
            activity?.let {
                launcherResult.launch(
                    Intent(
                        it,
                        ModifyFavoriteChannelActivity::class.java
                    )
                )
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // The screen-off receiver is registered on mContext here and must be unregistered in
        // onDestroyView. Removing either call leaves a registration without a matching unregister.
        ContextCompat.registerReceiver(mContext, screenStateReceiver, filter)
    }

    /**
     * A focusable popup that accepts outside touches closes when the user taps elsewhere. The
     * transparent background drawable lets outside-touch dismissal work and keeps the content free
     * of a default frame.
     */
    private fun initScannerPopupWindow() = PopupWindow().apply {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val scannerView = PopScannerBinding.inflate(layoutInflater)
        initPopView(scannerView)
        contentView = scannerView.root
    }

    private fun initPopView(scannerView: PopScannerBinding) {
        // Each option first starts its navigation and then dismisses the popup. Every option
        // closes the popup whatever its target is.
        scannerView.tvScannerName.setOnClickListener {
            jumpToAddDeviceView()
            scannerPopupWindow.dismiss()
        }
        scannerView.tvManualAdd.setOnClickListener {
            // When exactly one device-config type is supported, the input screen opens directly
            // with that type's config info. Any other count goes to a selection screen first.
            if (AppConfig.APP_DEVICE_CONFIG_SUPPORT.size == 1) {
                ARouter.getInstance()
                    .build("/input//config/")
                    .withParcelable(
                        "device_config_info",
                        DeviceTypeUtil.getInstance().getDeviceConfigInfo(AppConfig.APP_DEVICE_CONFIG_SUPPORT[0])
                    )
                    .navigation(activity)
            } else {
                RouterCenter.navigationActivity(activity, "/input//select/")
            }
            scannerPopupWindow.dismiss()
        }
        scannerView.tvOnline.setOnClickListener {
            RouterCenter.navigationActivity(activity, "/input//online/")
            scannerPopupWindow.dismiss()
        }
        scannerView.tvToFavorites.setOnClickListener {
            activity?.let {
                launcherResult.launch(
                    Intent(
                        it,
                        ModifyFavoriteChannelActivity::class.java
                    )
                )
            }
            scannerPopupWindow.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initCollectView(favoriteConfigView: DmFavoriteConfigBinding) {
        if (null == collectAdapter) {
            collectAdapter = CollectAdapter(requireActivity())
            favoriteConfigView.rvCollectView.layoutManager = GridLayoutManager(mContext, 2)
            favoriteConfigView.rvCollectView.adapter = collectAdapter
        } else {
            collectAdapter?.notifyDataSetChanged()
        }

        // The listener is set again on every call to initCollectView, and the callbacks use the
        // favoriteConfigView passed to that call.
        collectAdapter?.setOnItemClickListener(object : CollectAdapter.OnItemClickListener {
            override fun toPreview(index: Int) {
                // Example: a favorite with three channels yields cards 0 to 2, all audio flags
                // false, and four preview windows; a favorite with one channel yields one window.
                // Entries whose channel is null are skipped, so mList can be shorter than list,
                // while the window count still follows list.size.
                DeviceManager.getFavoriteList()[index].favoriteChannelList?.let { list ->
                    AppVariate.isCollectToPreview = true
                    cardMap.clear()
                    videoMap.clear()
                    mList.clear()
                    for (channel in list) {
                        channel.channel?.let { mList.add(it) }
                    }
                    for (i in mList.indices) {
                        cardMap[i] = ChannelCard(mList[i])
                        videoMap[i] = false
                    }
                    // The preview setup is passed through SpUtil fields rather than as arguments,
                    // which is why switchPreviewFragment is given null here.
                    SpUtil.getInstance().previewChannelMap = cardMap
                    SpUtil.getInstance().needAudioMap = videoMap
                    SpUtil.getInstance().currentWindowNum = if (list.size > 1) 4 else 1
                    mainService?.switchPreviewFragment(null)
                }
            }

            override fun edit(index: Int) {
                activity?.let {
                    // editPosition is stored before launching the editor because the launcher
                    // callback reads it to notify the edited row.
                    editPosition = index
                    launcherResult.launch(
                        Intent(
                            it,
                            ModifyFavoriteChannelActivity::class.java
                        ).putExtra("position", editPosition)
                    )
                }
            }

            override fun delete() {
                collectAdapter?.notifyDataSetChanged()
                showOrHideCollectMessageView()
            }

            // Moving a group to the top removes it from its position and gives it the index from
            // collectIndexReduse. The new index is written to the database, the group is
            // reinserted at position 0, and the grid scrolls to it. Example: the group at position
            // 3 ends up first, and the groups at 0 to 2 shift down by one.
            override fun toTop(index: Int) {
                DeviceManager.getFavoriteList().removeAt(index)?.let {
                    val collectIndexReduse = SpUtil.getInstance().collectIndexReduse
                    AppDatabase.modifyFavoriteForIndex(
                        it.index,
                        collectIndexReduse
                    )
                    it.index = collectIndexReduse
                    DeviceManager.getFavoriteList().add(0, it)
                    favoriteConfigView.rvCollectView.scrollToPosition(0)
                    collectAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTopView() {
        // The search box is inflated here and then placed in the titlebar's center slot. Each text
        // change refilters the device adapter.
        searchViewBinding = DmItemSearchViewBinding.inflate(inflater)

        searchViewBinding.etDeviceSearch.layoutParams.width = ConvertUtils.dp2px(context, 260f)
        searchViewBinding.etDeviceSearch.clearFocus()
        searchViewBinding.etDeviceSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                deviceListConfigAdapter.setFilterInfo(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        searchViewBinding.etDeviceSearch.layoutParams.width = ConvertUtils.dp2px(context, 260f)
        // Touching the search box switches to the device page, unless the pager is already on it.
        // The listener returns false so the EditText still handles the touch and can take focus.
        searchViewBinding.etDeviceSearch.setOnTouchListener { view, motionEvent ->
            if (binding?.viewPager?.currentItem != 1) {
                setCollectBtnStatus(false)
            }
            return@setOnTouchListener false
        }
        mTitlebar.setCenterView(searchViewBinding.root)
    }

    /**
     * Page 0 holds the favorites grid and page 1 the device list. The titles are added in the same
     * order as the views, and the pager starts on the device page.
     */
    private fun initViewPage() {
        viewList = mutableListOf()
        val favoriteView = DmFavoriteConfigBinding.inflate(inflater)
        val deivceConfigView = DmDeviceConfigBinding.inflate(inflater)
        xrefreshView = deivceConfigView.xrefreshview
        xCollectRefreshView = favoriteView.xcollectRefreshview
        rvView = deivceConfigView.rvView
        rvView?.isNestedScrollingEnabled = false
        lnRecentView = deivceConfigView.lnRecentView
        viewList?.add(favoriteView.root)
        viewList?.add(deivceConfigView.root)
        val strList = mutableListOf<String>()
        strList.add(getString(R.string.device_favorite))
        strList.add(getString(R.string.device_view))
        myPagerAdapter = MyPagerAdapter(viewList!!, strList)
        initCollectView(favoriteView)
        binding?.let {
            it.viewPager.adapter = myPagerAdapter
            it.viewPager.currentItem = 1
            it.tvFavorite.setOnClickListener { setCollectBtnStatus(true) }
            it.tvDevice.setOnClickListener { setCollectBtnStatus(false) }
            // onPageSelected repeats the tab coloring from setCollectBtnStatus, so swiping and
            // tapping a tab leave the same colors and empty-state view.
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        it.tvFavorite.setTextColor(resources.getColor(R.color.black))
                        it.tvDevice.setTextColor(resources.getColor(R.color.public_text))
                        showOrHideCollectMessageView()
                    } else {
                        it.tvFavorite.setTextColor(resources.getColor(R.color.public_text))
                        it.tvDevice.setTextColor(resources.getColor(R.color.black))
                        showOrHideMessageView(DeviceManager.getDeviceList())
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * Sets mIsHasLoadData and registers a weak reference to this fragment in DeviceManageVariate.
     * If a scan was requested before this point, the add-device flow opens now.
     */
    override fun processLogic() {
        mIsHasLoadData = true
        DeviceManageVariate.setDeviceManageFragment(WeakReference(this))
        if (AppVariate.getIsNeedJumpToScan()) {
            jumpToAddDeviceView()
        }
    }

    override fun setListener() {
        // A pull refresh always refreshes the share-application banner. With an empty search box
        // it queries the device list from the presenter; otherwise it only refilters locally, and
        // onFilter then stops the spinner.
        xrefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                autoRefresh()
                val key = searchViewBinding.etDeviceSearch.text.toString()
                if (key.isEmpty()) {
                    p.queryDeviceList(true)
                } else {
                    deviceListConfigAdapter.setFilterInfo(key)
                }
            }
        })

        // Favorites refresh asks the presenter for fresh favorite data and redraws the grid at
        // once. The spinner is stopped after a fixed 500 ms delay rather than when the data
        // arrives.
        xCollectRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onRefresh() {
                p.refreshFavoriteData()
                collectAdapter?.notifyDataSetChanged()
                RxJavaUtils.Wait(500) {
                    xCollectRefreshView?.stopRefresh()
                }
            }
        })
        binding?.toSignAccount?.setOnClickListener {
            val postcard = ARouter.getInstance()
                .build("/account/register")
            RouterCenter.fragmentNavigation(
                this,
                postcard,
                "",
                0,
                REQUEST_CODE_REGISTER,
                false
            )
        }
        // Sets up the empty view, auto-refresh and the adapter with the current device list before
        // any query returns. The favorites page does not auto-refresh.
        showOrHideMessageView(DeviceManager.getDeviceList())
        xrefreshView?.setAutoRefresh(true)
        xCollectRefreshView?.setAutoRefresh(false)
        rvView?.adapter = deviceListConfigAdapter
        deviceListConfigAdapter.appendList(DeviceManager.getDeviceList())
        rvView?.layoutManager = LinearLayoutManager(mContext)
        // Pull-to-refresh is enabled only while the list is at its top. Example: scrolling down
        // makes canScrollVertically(-1) true, so refresh stays off until the list is scrolled back
        // to the top.
        rvView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                xrefreshView?.isEnabled = false
                if (!rvView!!.canScrollVertically(-1)) {
                    xrefreshView?.isEnabled = true
                }
            }
        })
        lnRecentView?.setOnClickListener {
            jumpToLastPreview()
        }
        deviceListConfigAdapter.setOnItemClickListener(object : DeviceListConfigAdapter.OnItemClickListener {
            // The collect dialog gets the weak activity reference and two listener objects bound
            // to this fragment and the tapped device.
            override fun collectItem(device: Device) {
                DialogUtils.showCollectDialog(
                    weak,
                    CollectFavoriteNameListener(this@DeviceManageFragment, device),
                    CollectPopWindowListener(this@DeviceManageFragment, device)
                )
            }

            // A shared device is checked before its alarm switch is toggled. An empty permission
            // or powers string skips its check; a non-empty one must contain the listed tokens, or
            // the toggle is refused with a no-permission message.
            override fun alarmItem(device: Device, position: Int) {
                if (device.isShareDevice) {
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
                        if (!TextUtils.isEmpty(device.permission)) {
                            if (!device.permission.contains("4")) {
                                showMessage(getString(R.string.sdk_err_share_no_permission))
                                return
                            }
                            if (!device.permission.contains("9999")) {
                                showMessage(getString(R.string.sdk_err_share_no_permission))
                                return
                            }
                        }
                    }
                    if (!device.subChannelList.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(device.subChannelList[0].powers)) {
                            if (!device.subChannelList[0].powers.contains("4")) {
                                showMessage(getString(R.string.sdk_err_share_no_permission))
                                return
                            }
                        }
                    }
                }
                // An errorType of 0 means success: a message is shown for the device's new switch
                // state and only that row is redrawn. Any other value is turned into an SDK error
                // message.
                p.updateAlarmSwitchStatus(device) { errorType ->
                    if (errorType == 0) {
                        if (device.isAlarmOpenSwitch) {
                            showMessage(R.string.device_alarm_open)
                        } else {
                            showMessage(R.string.device_alarm_close)
                        }
                        deviceListConfigAdapter.notifyItemChanged(position)
                    } else {
                        showMessage(QvSdkErrorUtil.getSdkResult(errorType))
                    }
                }
            }

            override fun lastPreviewItem(device: Device) {
                AppVariate.isLastPreview = true
                jumpToPreview(device.cid)
            }

            override fun previewItem(device: Device) {
                jumpToPreview(device.cid)
            }

            // The isFromAlarmOrDeviceFrg flag is set only when switchPreviewFragment reports that
            // the switch happened.
            override fun previewItemSingleChannel(list: ArrayList<ChannelCard>) {
                val res = mainService!!.switchPreviewFragment(list)
                if (res) {
                    AppVariate.isFromAlarmOrDeviceFrg = true
                }
            }

            // The settings screen is started with request code 208 and the row index.
            // onActivityResult later deletes the device at that index using the returned dev_uId.
            override fun settingItem(device: Device, position: Int) {
                startActivityForResult(DeviceSettingActivity::class.java, 208) {
                    it.putExtra("intent_device_uid", device.cid)
                    it.putExtra("index", position)
                }
            }

            override fun shareItem(device: Device) {
                startActivity(DeviceShareManageActivity::class.java) {
                    it.putExtra("intent_device_uid", device.cid)
                }
            }

            // When the adapter re-enables the list, pull-to-refresh comes back only if the list is
            // at its top. Disabling turns off both the list and the refresh view.
            override fun setRvViewState(isEnable: Boolean) {
                if (isEnable) {
                    rvView?.isEnabled = isEnable
                    if (!rvView!!.canScrollVertically(-1)) {
                        xrefreshView?.isEnabled = true
                    }
                } else {
                    rvView?.isEnabled = isEnable
                    xrefreshView?.isEnabled = isEnable
                }
            }
        })
        deviceListConfigAdapter.setOnFilterDeviceListener(object : DeviceListConfigAdapter.OnFilterDeviceListener {
            override fun onFilter() {
                xrefreshView?.stopRefresh()
            }
        })
        binding?.clLoginNo?.loginRegister?.setOnClickListener {
            RouterCenter.navigationActivity(this.activity, "/account/login")
        }
        binding?.toShareApply?.setOnClickListener {
            startActivityForResult(DeviceShareApplyActivity::class.java, REQUEST_CODE_DEVICE_APPLY)
        }
    }

    /**
     * A QR share payload goes to the accept screen as a parcelable extra.
     */
    private fun dealWithDeviceShareInfo(context: Context, info: DeviceShareInfo) {
        LogUtil.i("dealWithDeviceShareInfo: $info")
        // The accept screen opens only for a share the user may accept, with a non-empty share code.
        if (!DeviceShareManager.isAcceptable(info)) {
            return
        }
        if (!TextUtils.isEmpty(info.shareCode)) {
            val intent = Intent(context, ShareAcceptActivity::class.java)
            intent.putExtra("device_share_info", info)
            context.startActivity(intent)
        }
    }

    // Same as autoRefresh, but also asks the user to view pending share applications
    private fun getShareApplyList() {
        // The dialog is built and shown each time this runs with a non-empty result, so every call
        // with pending applications prompts again.
        QvOpenSDK.getInstance().getShareApplyList { result ->
            if (result.code == 0) {
                if (result.result!!.size >= 1) {
                    binding?.toSignAccount1?.visibility = View.VISIBLE
                    binding?.toShareApply?.visibility = View.VISIBLE
                    binding?.tvLeft?.text =
                        String.format(getString(R.string.key_share_apply), result.result!!.size)
                    val dialog = MyDialog2(mContext)
                    dialog.setMessage(String.format(getString(R.string.key_share_apply), result.result!!.size))
                    dialog.setPositiveClickListener(R.string.key_apply_view_now) {
                        dialog.dismiss()
                        startActivityForResult(DeviceShareApplyActivity::class.java, REQUEST_CODE_DEVICE_APPLY)
                    }
                    dialog.setNegativeClickListener(R.string.key_apply_later) {
                        dialog.dismiss()
                    }
                    dialog.show()
                    if (SpUtil.getInstance().isVisitorLogin) {
                        binding?.lineInside?.visibility = View.VISIBLE
                        binding?.toSignAccount?.visibility = View.VISIBLE
                    } else {
                        binding?.lineInside?.visibility = View.GONE
                        binding?.toSignAccount?.visibility = View.GONE
                    }
                } else {
                    if (!SpUtil.getInstance().isVisitorLogin) {
                        binding?.toSignAccount?.visibility = View.GONE
                    } else {
                        binding?.toSignAccount?.visibility = View.VISIBLE
                    }
                    binding?.toShareApply?.visibility = View.GONE
                }
            } else {
                if (SpUtil.getInstance().isVisitorLogin) {
                    binding?.toSignAccount1?.visibility = View.VISIBLE
                    binding?.toSignAccount?.visibility = View.VISIBLE
                } else {
                    binding?.toSignAccount1?.visibility = View.GONE
                    binding?.toSignAccount?.visibility = View.GONE
                }
                binding?.toShareApply?.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same share-application query to set the banner and the sign-account row for visitor
     * logins. It changes only those views and never reloads the device list. A failed query hides
     * the banner and shows the sign-account rows only for a visitor login.
     */
    private fun autoRefresh() {
        QvOpenSDK.getInstance().getShareApplyList { result ->
            if (result.code == 0) {
                if (result.result!!.isNotEmpty() && result.result!!.size >= 1) {
                    binding?.toSignAccount1?.visibility = View.VISIBLE
                    binding?.toShareApply?.visibility = View.VISIBLE
                    binding?.tvLeft?.text =
                        String.format(getString(R.string.key_share_apply), result.result!!.size)
                    if (SpUtil.getInstance().isVisitorLogin) {
                        binding?.lineInside?.visibility = View.VISIBLE
                        binding?.toSignAccount?.visibility = View.VISIBLE
                    } else {
                        binding?.lineInside?.visibility = View.GONE
                        binding?.toSignAccount?.visibility = View.GONE
                    }
                } else {
                    if (!SpUtil.getInstance().isVisitorLogin) {
                        binding?.toSignAccount?.visibility = View.GONE
                    } else {
                        binding?.toSignAccount?.visibility = View.VISIBLE
                    }
                    binding?.toShareApply?.visibility = View.GONE
                }
            } else {
                if (SpUtil.getInstance().isVisitorLogin) {
                    binding?.toSignAccount1?.visibility = View.VISIBLE
                    binding?.toSignAccount?.visibility = View.VISIBLE
                } else {
                    binding?.toSignAccount1?.visibility = View.GONE
                    binding?.toSignAccount?.visibility = View.GONE
                }
                binding?.toShareApply?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns early while hidden, so the refresh logic runs only when the fragment is actually
     * visible. onHiddenChanged calls this method again when the fragment is shown.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) {
            return
        }
        autoRefresh()
        configLogoutState()
        // A device card in the arguments is added through the presenter, and the arguments are
        // then cleared so the next resume does not add the same card again.
        arguments?.getSerializable("deviceCard")?.let {
            waitForRefresh = true
            xrefreshView?.showRefresh(false)
            p.addDevice(it as DeviceCard)
            arguments?.clear()
        }
        // The pull refresh starts only when none of the three flags is set. Example: on the first
        // resume after processLogic, mIsHasLoadData is true, so nothing refreshes; the flag is
        // then cleared, so the next resume refreshes unless a device is being added or was just
        // deleted.
        if (!mIsHasLoadData && !waitForRefresh && !deleteDeviceNoRefresh) {
            val isCollect = binding?.viewPager?.currentItem == 0
            if (isCollect) {
                setCollectBtnStatus(true)
            } else {
                xrefreshView?.startRefresh()
            }
        }
        // These one-shot flags are reset on every visible resume, so each one blocks at most one
        // refresh.
        mIsToPreview = false
        mIsHasLoadData = false
        deleteDeviceNoRefresh = false
        AppVariate.isFirstLogin = false
        if (AppConfig.IS_SUPPORT_DRAG_DEV_LIST) {
            xrefreshView?.setPullRefreshEnable(true)
        }
        if (AppVariate.getIsNeedJumpToScan()) {
            jumpToAddDeviceView()
        }
    }

    override fun refreshDeviceListAdapter() {
        deviceListConfigAdapter.notifyDataSetChanged()
    }

    /**
     * The first right-hand icon is hidden but still gets a click handler. The second icon opens
     * the add-device popup unless the app is in TV mode. Both handlers stop any running refresh
     * before they act.
     */
    private fun setTitlebarRightCustomView() {
        if (mTitlebar == null) {
            return
        }
        val rightCustomView = mTitlebar.rightCustomView
        ivImportDev = rightCustomView.findViewById(R.id.titlebar_iv_right_first)
        ivAddDev = rightCustomView.findViewById(R.id.titlebar_iv_right_second)
        ivImportDev?.visibility = View.GONE
        ivAddDev?.setImageResource(R.drawable.selector_add_dev)
        ivImportDev?.setOnClickListener {
            if (xrefreshView?.refreshState == true) {
                xrefreshView?.stopRefresh()
            }
            if (xCollectRefreshView?.refreshState == true) {
                xCollectRefreshView?.stopRefresh()
            }
            jumpToImportHsDev()
        }
        ivAddDev?.setOnClickListener {
            if (Constants.isTvDevice) {
                ToastUtils.showS(getString(R.string.key_tv_mode_support))
                return@setOnClickListener
            }
            if (xrefreshView?.refreshState == true) {
                xrefreshView?.stopRefresh()
            }
            if (xCollectRefreshView?.refreshState == true) {
                xCollectRefreshView?.stopRefresh()
            }
            showPopup()
        }
    }

    /**
     * measure(0, 0) measures the popup content with an unspecified size to get its natural width
     * before it is shown. Example: a 100 px icon and a 300 px popup give offsetX = 100 - 300 - 70
     * = -270, which shifts the popup left from the icon. The window is dimmed to half alpha while
     * the popup is open, and the dismiss listener restores it.
     */
    private fun showPopup() {
        scannerPopupWindow.contentView.measure(0, 0)
        val offsetX: Int = ivAddDev!!.width - scannerPopupWindow.contentView.measuredWidth - 70
        val window = requireActivity().window
        val lp = window.attributes
        lp.alpha = 0.5f
        window.attributes = lp
        scannerPopupWindow.setOnDismissListener {
            lp.alpha = 1.0f
            window.attributes = lp
        }
        PopupWindowCompat.showAsDropDown(
            scannerPopupWindow,
            ivAddDev!!,
            offsetX,
            40,
            Gravity.START
        )
    }

    //只登录时才显示
    private fun configLogoutState() {
        // When logged in, the titlebar controls and the pager are shown and the logged-out panel
        // is hidden. When logged out, the logged-out panel replaces the pager and the share and
        // sign-account rows are hidden.
        if (AppVariate.isLoginSuccess()) {
            titlebar.leftImageButton.visibility = View.VISIBLE
            titlebar.rightCustomView.visibility = View.VISIBLE
            binding?.clLoginNo?.root?.visibility = View.GONE
            binding?.viewPager?.visibility = View.VISIBLE
            if (SpUtil.getInstance().isVisitorLogin) {
                binding?.toSignAccount1?.visibility = View.VISIBLE
                binding?.toSignAccount?.visibility = View.VISIBLE
            } else {
                binding?.toSignAccount?.visibility = View.GONE
            }
        } else if (!AppVariate.isLoginSuccess()) {
            binding?.toSignAccount1?.visibility = View.GONE
            titlebar.leftImageButton.visibility = View.GONE
            titlebar.rightCustomView.visibility = View.GONE
            binding?.clLoginNo?.root?.visibility = View.VISIBLE
            binding?.rlNoMessageView?.root?.visibility = View.GONE
            binding?.toShareApply?.visibility = View.GONE
            binding?.viewPager?.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setCollectBtnStatus(isCollect: Boolean) {
        binding?.let {
            if (isCollect) {
                it.tvFavorite.setTextColor(resources.getColor(R.color.black))
                it.tvDevice.setTextColor(resources.getColor(R.color.public_text))
                it.viewPager.currentItem = 0
                showOrHideCollectMessageView()
                collectAdapter?.notifyDataSetChanged()
            } else {
                it.tvFavorite.setTextColor(resources.getColor(R.color.public_text))
                it.tvDevice.setTextColor(resources.getColor(R.color.black))
                it.viewPager.currentItem = 1
                showOrHideMessageView(DeviceManager.getDeviceList())
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCompleteQueryDeviceListSucceedView(list: List<Device>) {
        val key = searchViewBinding.etDeviceSearch.text.toString()
        if (!TextUtils.isEmpty(key)) {
            deviceListConfigAdapter.setFilterInfo(key)
        } else {
            deviceListConfigAdapter.refreshData(list)
            deviceListConfigAdapter.notifyDataSetChanged()
            if (binding?.viewPager?.currentItem == 0) {
                setCollectBtnStatus(true)
            } else {
                showOrHideMessageView(list)
            }
        }
    }

    override fun showQueryDeviceListFailView() {
        xrefreshView?.stopRefresh()
    }

    override fun showQueryDeviceListSucceedView(list: List<Device>) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showDeleteListView(position: Int) {
        deviceListConfigAdapter.notifyItemRemoved(position)
        deviceListConfigAdapter.notifyDataSetChanged()
        val deleteList = DeviceManager.getDeviceList()
        showOrHideMessageView(deleteList)
    }

    /**
     * A new bottom popup is built on every call with the given device and operation list. Tapping
     * an item passes that item's operation back to the presenter.
     */
    override fun showDeviceOperationPopWindow(
        device: Device,
        operationItemList: List<DeviceOperationItem>
    ) {
        pwMoreOperation = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDeviceOperationView(device, operationItemList)
            }
        }
        pwMoreOperation!!.show()
    }

    override fun jumpToDeviceShareView(uId: String) {
        hideDeviceOperationPopWindow()
        startActivity(DeviceShareManageActivity::class.java) {
            it.putExtra("intent_device_uid", uId)
        }
    }

    override fun hideDeviceOperationPopWindow() {
        pwMoreOperation?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun jumpToImportHsDev() {
        RouterCenter.navigationActivity(activity, "/deviceCompatHs/importActivity")
    }

    override fun jumpToLastPreview() {
        AppVariate.isLastPreview = true
        mainService?.switchPreviewFragment(null)
    }

    override fun jumpToAddDeviceActivity(device: Device?) {
        // Without a bind state an empty string is sent. The other fields are converted with
        // toString on a nullable value, which gives the text "null" when device is null.
        val bindState = if (device?.deviceBindState != null) device.deviceBindState.toString() else ""
        RouterCenter.navigationInstanceActivity(
            mContext,
            "/addDevice/",
            device?.deviceName.toString(),
            device?.cid.toString(),
            device?.defaultOutAuthCode.toString(),
            bindState
        )
    }

    override fun jumpToDeviceConfigurationView(
        cid: String,
        isNeedUserLogin: Boolean,
        deviceType: String,
        configMode: Int,
        currentPosition: Int
    ) {
        // The operation popup is closed first. Without a host activity, nothing further happens.
        hideDeviceOperationPopWindow()
        val hostActivity = activity ?: return
        // The login requirement decides which service configures the device. A missing service is
        // only logged.
        if (isNeedUserLogin) {
            deviceConfigService?.config(
                hostActivity,
                cid,
                deviceType,
                configMode,
                currentPosition
            )
                ?: logI("not found device config service")
        } else {
            deviceConfigIotService?.config(hostActivity, cid)
                ?: logI("not found device config iot service")
        }
    }

    override fun jumpToDeviceDetailView(cid: String) {
        hideDeviceOperationPopWindow()
        startActivityForResult(
            DeviceInfoActivity::class.java,
            REQUEST_CODE_DEVICE_INFO
        ) { it.putExtra("dev_uId", cid) }
    }

    /**
     * For a fisheye device, only channels with fisheye enabled are previewed; every other device
     * previews all its sub-channels.
     */
    override fun jumpToPreview(cid: String) {
        hideDeviceOperationPopWindow()
        val device = DeviceManager.getDevice(cid)
        val subChannelList = DeviceManager.getSubChannelList(cid)
        val subList: MutableList<SubChannel> = ArrayList()
        if (device.isFishDevice) {
            subChannelList.forEach {
                if (it.isFishEyeEnable) {
                    subList.add(it)
                }
            }
        } else {
            subList.addAll(subChannelList)
        }
        // Example: 70 eligible channels show the maximum-channels message, and only the first 64
        // become cards, so a too-large list is cut down instead of rejected.
        if (subList.size > 64) {
            showMessage(R.string.max_preview_channel_num)
        }
        val min =
            subList.size.coerceAtMost(64)
        val cardList: ArrayList<ChannelCard> = ArrayList()
        for (i in 0 until min) {
            cardList.add(ChannelCard(subList[i]))
        }
        // A missing main service counts as a failed switch, so the flag is left unchanged.
        val res = mainService?.switchPreviewFragment(cardList) ?: false
        if (res) {
            AppVariate.isFromAlarmOrDeviceFrg = false
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        xrefreshView?.stopRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A QR result of type 1 carries bind info and opens manual add. Type 2 carries a share
            // payload that may open the accept screen. Any other type, including the default -1,
            // is ignored.
            REQUEST_CODE_QR_SCAN -> if (resultCode == Activity.RESULT_OK) {
                val type = data?.getIntExtra("qr_type", -1)
                if (type == 1) {
                    val deviceAddInfo =
                        data?.getParcelableExtra<DeviceAddInfo>("deviceBindQrCodeInfo")
                    deviceAddInfo?.let {
                        jumpToManualAddDeviceView(it)
                    }
                } else if (type == 2) {
                    val deviceShareInfo =
                        data?.getParcelableExtra<DeviceShareInfo>("device_share_info")
                    deviceShareInfo?.let {
                        dealWithDeviceShareInfo(mContext, it)
                    }
                }
            }
            // After registration, the returned email becomes the account and nickname, the stored
            // no-login credentials are cleared, and AppInfo is updated with the email and
            // password.
            REQUEST_CODE_REGISTER -> if (resultCode == Activity.RESULT_OK) {
                AppInfo.getInstance().account = data?.getStringExtra("email")
                com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginUserName("")
                com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword("")
                AppVariate.getUser().account = data?.getStringExtra("email")
                AppVariate.getUser().nickName = data?.getStringExtra("email")
                AppInfo.getInstance().updateAppInfo(
                    AppInfo.getInstance().accountId,
                    data?.getStringExtra("email"),
                    data?.getStringExtra("userPassword")
                )
            }
            // Result 101 marks a delete that must not trigger the next resume refresh, and it
            // removes the device locally before redrawing. Result 100 previews the returned
            // device.
            REQUEST_CODE_DEVICE_INFO -> if (data != null) {
                when (resultCode) {
                    101 -> {
                        deleteDeviceNoRefresh = true
                        val cid = data.getSerializableExtra("dev_uId") as String
                        deleteLocalDevice(cid)
                        showUpdateDeviceListView()
                    }
                    100 -> {
                        mIsToPreview = true
                        val uid = data.getSerializableExtra("dev_uId") as String
                        jumpToPreview(uid)
                    }
                }
            }
            // The settings screen's result triggers a presenter delete of the returned device at
            // the returned index. A missing index defaults to 0.
            208 -> if (data != null) {
                p.deleteDevice(
                    DeviceManager.getDevice(data.getStringExtra("dev_uId")),
                    data.getIntExtra("index", 0)
                )
            }
            // After the applications screen closes, only the share-application banner and its
            // count are refreshed.
            REQUEST_CODE_DEVICE_APPLY -> {
                QvOpenSDK.getInstance().getShareApplyList { result ->
                    if (result.code == 0) {
                        if (result.result!!.isNotEmpty() && result.result!!.size >= 1) {
                            binding?.toShareApply?.visibility = View.VISIBLE
                            binding?.tvLeft?.text =
                                String.format(getString(R.string.key_share_apply), result.result!!.size)
                        } else {
                            binding?.toShareApply?.visibility = View.GONE
                        }
                    } else {
                        binding?.toShareApply?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Unregistration is paired with the registration in initView. Dismissing the scanner popup
     * here keeps it from outliving the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scannerPopupWindow.dismiss()
        mContext.unregisterReceiver(screenStateReceiver)
    }

    /**
     * With favorites present, the empty view is hidden and the add button is shown. With none, the
     * no-favorites image is shown and made clickable to open the editor, while the tip text and
     * add button are hidden.
     */
    fun showOrHideCollectMessageView() {
        if (DeviceManager.getFavoriteList().size > 0) {
            binding?.rlNoMessageView?.root?.visibility = View.GONE
            binding?.btnAction?.visibility = View.VISIBLE
        } else {
            binding?.rlNoMessageView?.root?.visibility = View.VISIBLE
            binding?.rlNoMessageView?.imgBgc?.isEnabled = true
            binding?.rlNoMessageView?.imgBgc?.setImageDrawable(
                resources.getDrawable(R.drawable.devicemanager_no_collect)
            )
            binding?.rlNoMessageView?.tvTip?.visibility = View.GONE
            binding?.btnAction?.visibility = View.GONE
        }
    }

    /**
     * Inflates new popup content whose close button dismisses favoritePopWindow, and fills the
     * favorites list for the given device.
     */
    private fun createFavoriteView(device: Device): View {
        popupHistoryCollectViewBinding = PopupHistoryCollectViewBinding.inflate(layoutInflater)
        popupHistoryCollectViewBinding!!
            .ivClose
            .setOnClickListener { favoritePopWindow.dismiss() }
        notifyFavoriteData(device)
        return popupHistoryCollectViewBinding!!.root
    }

    private fun notifyFavoriteData(device: Device) {
        // The adapter is created once over the shared favorite list and attached only to the first
        // inflated RecyclerView. Later calls only reset its data.
        if (null == mFavoriteListAdapter) {
            mFavoriteListAdapter = FavoriteListAdapter(DeviceManager.getFavoriteList())
            popupHistoryCollectViewBinding?.let {
                it.rvHistoryView?.let { rvHistoryView ->
                    (rvHistoryView).layoutManager = LinearLayoutManager(mContext)
                    rvHistoryView.setHasFixedSize(true)
                    rvHistoryView.adapter = mFavoriteListAdapter
                }
            }
        } else {
            mFavoriteListAdapter!!.setNewData(DeviceManager.getFavoriteList())
        }
        // The click listener is set again on each call so it uses the current device. Example: a
        // group with 60 channels plus a device with 8 sub-channels gives 68, which is over 64, so
        // the add is refused and the popup closes.
        mFavoriteListAdapter!!.setOnItemClickListener { _, _, i ->
            mFavoriteListAdapter!!.getItem(i)?.let {
                if (it.favoriteChannelList.size + device.subChannelList.size > 64) {
                    ToastUtils.showS(R.string.key_device_collect_channel_max)
                    favoritePopWindow.dismiss()
                } else {
                    FavoriteChannelAddListener(this, device).onResult(it)
                }
            }
        }
    }

    private fun createDeviceOperationView(
        operationItem: Device,
        operationItemList: List<DeviceOperationItem>
    ): View {
        val deviceOperationView =
            layoutInflater.inflate(R.layout.dm_popwindow_more_operation, null)
        val deviceNickName = deviceOperationView.findViewById<TextView>(R.id.device_tv_title)
        deviceNickName.text = operationItem.deviceName
        deviceNickName.setTextColor(
            Utils.getTitleColor(
                deviceNickName.resources.getColor(
                    R.color.public_titlebar_bg
                )
            )
        )
        val operationListView: ListView = deviceOperationView.findViewById(R.id.device_lv_data)
        operationListView.adapter = DeviceOperationAdapter(
            mContext,
            operationItemList,
            operationItem.deviceBindState
        ) { item ->
            p.dealDeviceOperationLogic(operationItem, item.operation)
        }
        return deviceOperationView
    }

    private fun jumpToAddDeviceView() {
        // The labeled run lets a missing add service end the method quietly. The camera permission
        // request is made only when the service asks for it, and the scan result returns under
        // REQUEST_CODE_QR_SCAN.
        run {
            val service = deviceAddService ?: return@run
            if (service.isNeedAddDeviceCameraPermission()) {
                QvPermissionUtils.launchCamera(mContext) {
                    service.addDevice(this@DeviceManageFragment, REQUEST_CODE_QR_SCAN)
                }
            } else {
                service.addDevice(this@DeviceManageFragment, REQUEST_CODE_QR_SCAN)
            }
        }
    }

    /**
     * The bind info is wrapped in an Intent and passed to the service's direct-add flow with code
     * 100. Without a host activity, the method returns.
     */
    private fun jumpToManualAddDeviceView(deviceAddInfo: DeviceAddInfo) {
        deviceAddService?.let {
            val bundle = Intent()
            bundle.putExtra("deviceBindQrCodeInfo", deviceAddInfo)
            deviceAddService?.directAddDevice(
                activity ?: return,
                100,
                bundle
            )
        }
    }

    private var editPosition = 0
    private var deleteDeviceNoRefresh = false
    /**
     * The launcher is registered in a property initializer so that registration happens while the
     * fragment is being created, which the Activity Result API requires. Only the modify-favorite
     * result code redraws the edited row and reloads favorite data.
     */
    private val launcherResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppConst.RESULT_CODE_MODIFY_DEVICE_FAVORITE) {
                collectAdapter?.notifyItemChanged(editPosition)
                p.refreshFavoriteData { collectAdapter?.notifyDataSetChanged() }
            }
        }

    /**
     * The first call builds the popup with a height of two fifths of the screen; for example, a
     * 2000 px screen gives 800 px. Later calls reuse it and only rebind the data to the new
     * device.
     */
    fun showCollectPopWindow(device: Device) {
        if (!this::favoritePopWindow.isInitialized) {
            favoritePopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView() = createFavoriteView(device)
            }
            favoritePopWindow.setHeight(AppVariate.getScreenHeight() * 2 / 5)
            favoritePopWindow.show()
        } else {
            notifyFavoriteData(device)
            favoritePopWindow.show()
        }
    }

    /**
     * When the network comes back, a full refresh runs. When it drops, every device is marked
     * offline locally and the adapter is reloaded, with no query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageNetworkChangeEvent(messageNetworkChange: MessageNetworkChange?) {
        messageNetworkChange?.let {
            if (it.isEnable) {
                refresh()
            } else {
                for (d in DeviceManager.getDeviceList()) {
                    d.devOnlineState = 0
                }
                deviceListConfigAdapter.refreshData(DeviceManager.getDeviceList())
            }
        }
    }

    /**
     * Clearing the text fires the TextWatcher with an empty string, which resets the device filter
     * after an account change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(messageLoginChangeEvent: MessageLoginChangeEvent) {
        searchViewBinding.etDeviceSearch.clearFocus()
        searchViewBinding.etDeviceSearch.setText("")
    }

    fun refresh() {
        xrefreshView?.startRefresh()
        autoRefresh()
    }

    /**
     * Always hides the add-favorite button, because that button belongs to the favorites page. An
     * empty list shows the no-device image and tip, and the image is disabled so it cannot open
     * the favorite editor.
     */
    fun showOrHideMessageView(deviceList: List<Device>) {
        binding?.btnAction?.visibility = View.GONE
        if (deviceList.isNotEmpty()) {
            binding?.rlNoMessageView?.root?.visibility = View.GONE
        } else {
            binding?.rlNoMessageView?.root?.visibility = View.VISIBLE
            binding?.rlNoMessageView?.tvTip?.visibility = View.VISIBLE
            binding?.rlNoMessageView?.imgBgc?.isEnabled = false
            binding?.rlNoMessageView?.imgBgc?.setImageDrawable(
                resources.getDrawable(R.drawable.device_alarm_background)
            )
            binding?.rlNoMessageView?.tvTip?.setText(R.string.key_ret_no_device)
        }
    }

    /**
     * The device is deleted only after the user confirms; confirming also closes the operation
     * popup.
     */
    override fun showDeleteDeviceDialog(devId: String, devIndex: Int) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.resure_delete)
        dialog.setPositiveClickListener(
            R.string.general_confirm
        ) {
            dialog.dismiss()
            hideDeviceOperationPopWindow()
            p.deleteDevice(DeviceManager.getDevice(devId), devIndex)
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * A result of 1 deletes the device from the database and from the in-memory list and map. Any
     * other value is stored as the device state together with its name and auth code. Both paths
     * then update the refresh view and clear waitForRefresh, so later resumes may refresh again.
     */
    override fun refrashDeviceStatus(res: Int, deviceCard: DeviceCard) {
        if (res == 1) {
            removeLocalDevice(deviceCard.uId)
            run lit@{
                for (d in DeviceManager.getDeviceList()) {
                    if (d.cid == deviceCard.uId) {
                        DeviceManager.getDeviceList().remove(d)
                        DeviceManager.getDeviceMap()?.remove(deviceCard.uId)
                        return@lit
                    }
                }
            }
        } else {
            DBManager.getInstance(App.instances)!!.updateDevNameAndState(
                res,
                deviceCard.devName,
                deviceCard.outAuthCode,
                deviceCard.uId
            )
        }
        xrefreshView?.showRefresh(true)
        waitForRefresh = false
    }

    /**
     * 删除本地设备
     */
    override fun removeLocalDevice(uid: String) {
        // Deletes only the database row. The in-memory DeviceManager lists are not changed here.
        DBManager.getInstance(App.instances)!!.delete(uid)
    }
}
