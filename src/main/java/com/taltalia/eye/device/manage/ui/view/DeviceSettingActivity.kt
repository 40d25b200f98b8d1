/*
 * Shows the settings menu for one device, chosen by the uid in the launching intent, and hides the
 * entries that device cannot use. initView sets the first visibility from stored device flags. For
 * IP-added devices, onResume then refreshes config support, ability data and category through
 * nested SDK callbacks. It also reads a cached upgrade status to toggle the new-version badge.
 * Click listeners open other screens through ARouter or the injected config services, and the
 * contract overrides below apply the presenter p's ability, upgrade and delete results to the
 * views.
 */
package com.taltalia.eye.device.manage.ui.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DeviceSettingActivityBinding
import com.taltalia.eye.device.manage.ui.contract.DeviceSettingContract
import com.taltalia.eye.device.manage.ui.model.DeviceSettingModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceSettingPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DeviceUpgradeStatusManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.db.entity.QvDeviceBean_Table
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.JvmField

@Route(path = "/deviceManage/DeviceSettingActivity")
class DeviceSettingActivity : TitlebarBaseActivity<DeviceSettingActivityBinding, DeviceSettingPresenter>(), DeviceSettingContract.View {
    /**
     * Loaded in initView from DeviceManager by uid. onResume and every click handler read it, so
     * initView must have run with a non-empty uid first.
     */
    private lateinit var device: com.taltalia.eye.publico.entity.Device
    private var uId: String? = null
    /**
     * Only when true is position forwarded to DeviceInfoActivity.
     */
    private var isFromPreviewOrPlayback = false
    /**
     * Index from the intent, default 0. It goes to DeviceInfoActivity when opened from preview or
     * playback.
     */
    private var position = 0
    /**
     * Set by getAbilityResultError on code -4. While true, the onResume callbacks never make the
     * config entries visible again, and the flag lasts across resumes of this activity.
     */
    private var isPwdError = false

    @JvmField
    @Autowired
    var deviceConfigService: DeviceConfigService? = null

    @JvmField
    @Autowired
    var mainService: MainService? = null

    @JvmField
    @Autowired
    var deviceConfigIotService: DeviceConfigIotService? = null

    /**
     * The close animation is set after super.finish so it replaces the default exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
    }

    /**
     * Ability query succeeded: the device is marked with disarm 1 and the loading indicator ends.
     */
    override fun getAbilityResult() {
        device.setDisarm(1)
        hideLoading()
    }

    /**
     * Code -4 hides the config entries and latches isPwdError. Any other code clears the flag.
     * Loading ends either way.
     */
    override fun getAbilityResultError(iErrorCode: Int) {
        if (iErrorCode == -4) {
            isPwdError = true
            binding.tvDeviceSetting.visibility = View.GONE
            binding.tvManager.visibility = View.GONE
            binding.tvAboutVideo.visibility = View.GONE
            binding.tvDeviceVersion.visibility = View.GONE
            binding.tvDeviceSetting.visibility = View.GONE
        } else {
            isPwdError = false
        }
        hideLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_add_device_set))
        uId = intent.getStringExtra("intent_device_uid")
        isFromPreviewOrPlayback = intent.getBooleanExtra("isFromPlaybackOrPreview", false)
        // Without a uid nothing below runs, so device stays uninitialized and all visibility stays
        // at the layout defaults.
        if (uId == null || uId!!.isEmpty()) return
        device = DeviceManager.getDevice(uId)
        position = intent.getIntExtra("index", 0)
        // Storage management and the about-video entry are kept only for deviceModel 3.
        if (device!!.deviceModel != 3) {
            binding.tvManager.visibility = View.GONE
            binding.tvAboutVideo.visibility = View.GONE
        }
        // Shared devices lose all four config entries whatever their model.
        if (device!!.isShareDevice) {
            binding.tvManager.visibility = View.GONE
            binding.tvAboutVideo.visibility = View.GONE
            binding.tvDeviceVersion.visibility = View.GONE
            binding.tvDeviceSetting.visibility = View.GONE
        }
        // Either condition alone hides notifications. An IP-added device without alarm support is
        // hidden twice with the same result.
        if (!device!!.isSupportAlarm) {
            binding.tvNotification.visibility = View.GONE
        }
        if (device!!.isIpAdd) {
            binding.tvNotification.visibility = View.GONE
        }
    }

    /**
     * java.time's LocalDate and DateTimeFormatter, used in the upgrade check, need API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        // Only IP-added devices go through the SDK refresh. Other devices keep the visibility set
        // in initView.
        if (device!!.isIpAdd) {
            showLoading()
            // This SDK-side device object is changed in the callbacks and written back through
            // QvDeviceBean_Table. The callbacks keep using device for the cid.
            val qvDevice = QvVariates.getDevice(device!!.cid)
            QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device!!.cid) { qvResult1 ->
                hideLoading()
                if (qvResult1.code == 0) {
                    // A result starting with "um" means the device offers no configuration pages
                    if ((qvResult1.result as String).startsWith("um")) {
                        qvDevice.isSupportConfig = "false"
                        QvDeviceBean_Table.updateDeviceIsSupport(qvDevice, qvDevice.isSupportConfig)
                        binding.tvDeviceSetting.visibility = View.GONE
                        binding.tvManager.visibility = View.GONE
                        binding.tvAboutVideo.visibility = View.GONE
                        binding.tvDeviceVersion.visibility = View.GONE
                        binding.tvDeviceSetting.visibility = View.GONE
                    } else {
                        qvDevice.isSupportConfig = "true"
                        // Config support alone does not restore the entries. A pending -4 ability
                        // error keeps them hidden.
                        if (!isPwdError) {
                            binding.tvDeviceSetting.visibility = View.VISIBLE
                            binding.tvManager.visibility = View.VISIBLE
                            binding.tvAboutVideo.visibility = View.VISIBLE
                            binding.tvDeviceVersion.visibility = View.VISIBLE
                            binding.tvDeviceSetting.visibility = View.VISIBLE
                        }
                        QvDeviceBean_Table.updateDeviceIsSupport(qvDevice, qvDevice.isSupportConfig)
                    }
                    // The second query is keyed by umid rather than cid. It runs only after the
                    // first call succeeded, whichever support branch was taken.
                    QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.umid) { qvResult2 ->
                        if (qvResult2.code == 0) {
                            QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, (qvResult2.result as QvDeviceAllInfo).devAbility)
                            qvDevice.transparentBasedata = (qvResult2.result as QvDeviceAllInfo).devAbility
                            // addIpDevice is called only when DeviceManager already holds a device
                            // for that umid.
                            if (DeviceManager.getDevice(qvDevice.umid) != null) {
                                DeviceManager.addIpDevice(qvDevice)
                            }
                            // The model prefix from the network QR code decides the device category
                            QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device!!.cid) { qvResult ->
                                val deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(qvResult.result as String?, DeviceQrCodeV2::class.java)
                                // The model string m maps by prefix: UVR gives category 5, NVR
                                // gives 11, and IPC or IPD give 6. Any other prefix, or JSON that
                                // parses to null, leaves deviceCategory unchanged.
                                if (deviceQrCodeV2 != null) {
                                    if (deviceQrCodeV2.m.startsWith("UVR")) {
                                        device!!.deviceCategory = 5
                                    } else if (deviceQrCodeV2.m.startsWith("NVR")) {
                                        device!!.deviceCategory = 11
                                    } else if (deviceQrCodeV2.m.startsWith("IPC") || deviceQrCodeV2.m.startsWith("IPD")) {
                                        device!!.deviceCategory = 6
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On a failed network query the stored value for the cid is used instead. Only
                    // the string "true", with no -4 error, re-shows the entries; null or any other
                    // value leaves the views as they are.
                    if (QvDeviceBean_Table.getUid(device!!.cid) != null) {
                        if (QvDeviceBean_Table.getUid(device!!.cid) == "true" && !isPwdError) {
                            binding.tvDeviceSetting.visibility = View.VISIBLE
                            binding.tvManager.visibility = View.VISIBLE
                            binding.tvAboutVideo.visibility = View.VISIBLE
                            binding.tvDeviceVersion.visibility = View.VISIBLE
                            binding.tvDeviceSetting.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The ability query is sent right after the network query starts, not from inside its
            // callback. Its answer arrives through getAbilityResult or getAbilityResultError.
            p.queryDeviceAbility(uId)
        }

        // 分享设备不支持或许升级状态
        if (device!!.isShareDevice) {
            return
        }

        // The upgrade check runs for every non-shared device, IP-added or not.
        val deviceUpgradeStatusManager = DeviceUpgradeStatusManager()
        var upgradeStatusInfo: List<String>? = null
        // With no status map at all, the presenter fetches fresh upgrade info.
        if (deviceUpgradeStatusManager.getDeviceNewVersionStatus() != null) {
            if (deviceUpgradeStatusManager.getDeviceNewVersionStatus() != null) {
                // 有联网状态先判断能否显示升级界面
                if (deviceUpgradeStatusManager.getDeviceNewVersionStatus()[device!!.cid] == null) {
                    p.getUpgradeStatusInfo(device)
                    return
                }
            }
            // 将存储的升级状态枚举值以及获取的当前日期转为字符串列表
            upgradeStatusInfo =
                deviceUpgradeStatusManager.getDeviceNewVersionStatus()[device!!.cid]?.split(",")
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // 如果是同一天判断枚举值是否为存在新版本
            if (upgradeStatusInfo != null) {
                // Both sides are parsed with the same pattern, so the comparison is by calendar
                // day only.
                if (LocalDate.parse(upgradeStatusInfo[1], dateFormatter) != LocalDate.parse(
                        LocalDate.now().format(dateFormatter),
                        dateFormatter
                    )
                ) {
                    // 不是同一天,重新获取新版本
                    p.getUpgradeStatusInfo(device)
                    return
                }
                // toInt throws NumberFormatException if the stored status is not a plain integer.
                if (upgradeStatusInfo[0].toInt() == 4) {
                    // 存在新版本 显示升级界面
                    showUpgradeStatusView()
                } else {
                    binding.newVersion.visibility = View.GONE
                }
            }
        } else {
            p.getUpgradeStatusInfo(device)
        }
    }

    override fun processLogic() {}

    override fun setListener() {
        super.setListener()
        binding.apply {
            // Device details opens regardless of online state. Every other entry except delete
            // first requires devOnlineState 1 and otherwise shows the offline message.
            tvDeviceDetails.setOnClickListener {
                startActivity(DeviceInfoActivity::class.java) { intent ->
                    intent.putExtra("dev_uId", uId)
                    if (isFromPreviewOrPlayback) {
                        intent.putExtra("index", position)
                    }
                }
            }
            tvDeviceVersion.setOnClickListener {
                if (device!!.devOnlineState != 1) {
                    showMessage(R.string.key_add_device_offline)
                } else {
                    // deviceModel 3 opens the deviceConfig detail screen; every other model opens
                    // the deviceConfigIot one. Both receive the uid and deviceType.
                    if (device!!.deviceModel == 3){
                        ARouter.getInstance().build("/deviceConfig/DeviceDetailVActivity")
                            .withString("intent_device_uid",uId)
                            .withString("intent_device_type",device!!.deviceType)
                            .withTransition(R.anim.activity_open_in_anim,R.anim.activity_open_out_anim)
                            .navigation(mContext)
                    }else{
                        ARouter.getInstance().build("/deviceConfigIot/DeviceDetailActivity")
                            .withString("intent_device_uid", uId)
                            .withString("intent_device_type", device!!.deviceType)
                            .withTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
                            .navigation(mContext)
                    }
                }
            }
            tvNotification.setOnClickListener {
                if (device!!.devOnlineState != 1) {
                    showMessage(R.string.key_add_device_offline)
                } else {
                    // from_device_manager is passed as 1 so the alarm screen receives that flag
                    // from this menu.
                    ARouter.getInstance().build("/alarm/DeviceModifyChannelNameControlActivity")
                        .withString("intent_device_uid", uId)
                        .withInt("from_device_manager", 1)
                        .withTransition(
                            R.anim.activity_open_in_anim,
                            R.anim.activity_open_out_anim
                        ).navigation(mContext)
                }
            }
            tvManager.setOnClickListener {
                if (device!!.devOnlineState != 1) {
                    showMessage(R.string.key_add_device_offline)
                } else {
                    ARouter.getInstance().build("/deviceConfig/DeviceStorageListActivity")
                        .withString("intent_device_uid", uId)
                        .withString("intent_device_type", device!!.deviceType)
                        .withTransition(
                            R.anim.activity_open_in_anim,
                            R.anim.activity_open_out_anim
                        ).navigation(mContext)
                }
            }
            tvAboutVideo.setOnClickListener {
                if (device!!.devOnlineState != 1) {
                    showMessage(R.string.key_add_device_offline)
                } else {
                    ARouter.getInstance()
                        .build("/deviceConfig/DeviceModifyChannelNameControlActivity")
                        .withString("intent_device_uid", uId)
                        .withString("intent_device_type", device!!.deviceType)
                        .withTransition(
                            R.anim.activity_open_in_anim,
                            R.anim.activity_open_out_anim
                        ).navigation(mContext)
                }
            }
            tvDeviceSetting.setOnClickListener {
                if (device!!.devOnlineState != 1) {
                    showMessage(R.string.key_add_device_offline)
                } else {
                    // deviceModel 3 uses deviceConfigService with cid, type, category and channel
                    // count. Other models use deviceConfigIotService with the cid only. A null
                    // activity or uninjected service makes the tap do nothing.
                    if (device!!.deviceModel == 3){
                        activity?.let { activity ->
                            deviceConfigService?.config(
                                activity,
                                device!!.cid,
                                device!!.deviceType,
                                device!!.deviceCategory,
                                device!!.channelList.size
                            )
                        }
                    }else{
                        activity?.let { activity ->
                            deviceConfigIotService?.config(
                                activity,
                                device!!.cid
                            )
                        }
                    }

                }
            }

            btDeviceDelete.setOnClickListener {
                // Deleting needs a uid. With none, the tap does nothing.
                uId?.let { showDeleteDeviceDialog(it) }
            }
        }
    }

    /**
     * Confirming re-reads the device from DeviceManager by uid. If it is gone, the activity simply
     * finishes; otherwise the presenter deletes it, and showDeleteDeviceSuccessView closes the
     * screen.
     */
    private fun showDeleteDeviceDialog(uid: String) {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.resure_delete)
        myDialog.setPositiveClickListener(R.string.general_confirm) {
            myDialog.dismiss()
            val intent = Intent()
            intent.putExtra("dev_uId", uid)
            intent.putExtra("index", position)
            val device = DeviceManager.getDevice(uid)
            if (device != null) p.deleteDevice(device) else finish()
        }
        myDialog.setNegativeClickListener(R.string.cancel) { myDialog.dismiss() }
        myDialog.show()
    }

    /**
     * Switches the main screen to the device-list tab before closing, so the deleted device's
     * screens are not what the user returns to.
     */
    override fun showDeleteDeviceSuccessView() {
        mainService?.switchFunction(AppVariate.fragmentTagDeviceList)
        finish()
    }

    override fun showUpgradeStatusView() {
        binding.newVersion.visibility = View.VISIBLE
    }

    /**
     * The presenter is built with a fresh DeviceSettingModel and this activity as its view. The
     * activity uses it as p for ability, upgrade and delete requests.
     */
    override fun createPresenter(): DeviceSettingPresenter {
        return DeviceSettingPresenter(
            DeviceSettingModel(), this
        )
    }

    override fun getViewBinding(): DeviceSettingActivityBinding {
        val binding = DeviceSettingActivityBinding.inflate(layoutInflater)
        return binding
    }
}
