/*
 * Drives the device-management screen: it loads the device list through the model, then for each
 * device fetches extra state before it queries alarm push status in one batch and hands the
 * finished list to the view. When queryDeviceList completes, it starts per-device follow-ups
 * (cloud QR category, fisheye channel state, pruning shared channels), then queryAlarmStatus, then
 * registers a single online-status listener. The add-device chain checks bind state, then online
 * state, then adds, and records in bindStatus the status code that the view shows on error.
 * Favorite queries replace the shared list and name map held by DeviceManager. Alarm queries run
 * in up to two passes, linked by nullAlarmDeviceInfo and requestAlarmInput.
 */
package com.taltalia.eye.device.manage.ui.presenter

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import com.taltalia.common.base.App
import com.taltalia.core.QvCore
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.device.manage.entity.card.DeviceCard
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.MapUtils
import com.taltalia.eye.publico.util.SpDeviceUtil
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.db.entity.QvDeviceBean_Table
import com.taltalia.publico.entity.QvDeviceBindInfo
import com.taltalia.publico.entity.QvDeviceOnlineStatus
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Objects

/**
 * Every view call checks v for null first, because v can be null by the time an asynchronous
 * callback runs.
 */
class DeviceManagePresenter(model: DeviceManageContract.Model?, view: DeviceManageContract.View?) : BaseDeviceListPresenter<DeviceManageContract.Model?, DeviceManageContract.View?>(model, view), DeviceManageContract.Presenter {
    /**
     * Holds the respData of the most recent onNext that carried data; onComplete of
     * queryDeviceList reads it as non-null.
     */
    private var deviceList: List<Device>? = null
    /**
     * Status code that the addDevice error path passes to refrashDeviceStatus: 2 bound by others,
     * 3 offline, 4 check-code error, 5 reset-code failure. It starts at 0 and is never reset, so
     * an error that sets no code reports whatever value an earlier call left.
     */
    private var bindStatus: Int = 0
    private var currentFavorite: Favorites? = null

    /**
     * On success, and only while the view is attached, it removes the local device and its stored
     * stream-type row (keyed by user id and cid), then removes the row at position from the list.
     * Failure results are left to CustomObserver.
     */
    override fun deleteDevice(device: Device, position: Int) {
        getM()!!.deleteDevice(device).subscribe(object : CustomObserver<AppComResult<*>?>(this) {
            override fun onCustomNext(result: AppComResult<*>) {
                if (isViewAttached) {
                    if (v != null) {
                        v!!.deleteLocalDevice(device.cid)
                    }
                    DBManager.getInstance(App.instances).deleteStreamTypeInfo(AppVariate.getUser().id, device.cid)
                    if (v != null) {
                        v!!.showDeleteListView(position)
                    }
                }
            }
        })
    }

    override fun moreDeviceOperationSwitch(device: Device) {
        if (v != null) {
            // The popup items come from the model, chosen for this particular device.
            v!!.showDeviceOperationPopWindow(device, getM()!!.getDeviceOperationItemList(device))
        }
    }

    /**
     * Returns quietly when the model is absent or when its queryDeviceList returns null.
     */
    override fun queryDeviceList(isRefresh: Boolean) {
        if (getM() == null) {
            return
        }
        getM()!!.queryDeviceList(isRefresh)?.subscribe(object : Observer<AppComResult<MutableList<Device>>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(result: AppComResult<MutableList<Device>>) {
                val retCode = result.localRet

                // This result is dropped entirely: the list is not updated and loading is not
                // hidden here.
                if (retCode == -200011) return

                // A result with null data keeps the previous list, so onComplete still has
                // something to walk.
                if (result.respData != null) {
                    deviceList = result.respData
                }

                // A network error still keeps any list data that came with it; the view only hides
                // loading and shows the message.
                if (retCode == -100001) {
                    if (v != null) {
                        v!!.hideLoading()
                    }
                    if (v != null) {
                        v!!.showMessage(R.string.net_error)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (v != null) {
                    v!!.hideLoading()
                }
            }

            override fun onComplete() {
                // Each device gets at most one follow-up, picked by the first flag that matches in
                // the order IP-added, fisheye, shared. IP-added devices handle fisheye later, in
                // their own callback.
                for (device in deviceList!!) {
                    if (device.isIpAdd) {
                        getDeviceNetWorkCloud(device)
                    } else if (device.isFishDevice) {
                        getChannelState(device)
                    } else if (device.isShareDevice) {
                        deleteDeviceChannel(device) //单独单通道全景设备分享后删除不属于分享设备的无效通道
                    }
                }
                // The alarm batch is built from the same list, after the per-device follow-ups
                // have been started.
                queryAlarmStatus(deviceList!!)
                // Reading this property registers the online listener the first time only; later
                // refreshes skip it.
                deviceOnLineStatus
                if (v != null) {
                    v!!.hideLoading()
                }
            }
        })
    }

    /**
     * Keeps only the channels whose channelNo equals the id of some sub-channel, changing
     * device.channelList in place. Example: channels 1, 2, 3 with sub-channel ids 1 and 3 leave
     * channels 1 and 3.
     */
    private fun deleteDeviceChannel(device: Device) {
        val channelList = device.channelList
        val subChannelList = device.subChannelList
        val delList: MutableList<Channel> = ArrayList()
        for (channel in channelList) {
            for (subDevice in subChannelList) {
                if (channel.channelNo == subDevice.id) {
                    delList.add(channel)
                    break
                }
            }
        }
        // removeIf needs API 24 or later, so on older systems the list stays unpruned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelList.removeIf { channel: Channel? -> !delList.contains(channel) }
        }
    }

    /**
     * Type 0 opens preview, 1 opens sharing, 2 opens settings after DeviceHelper's bind check, and
     * 3 opens details after this class's checkBindState. Any other type does nothing.
     */
    override fun dealDeviceOperationLogic(device: Device, type: Int) {
        val cid = device.cid

        fun checkShare() {
            checkBindState(device) {
                LogUtil.i("checkBindState")
                if (isViewAttached) {
                    if (v != null) {
                        v!!.jumpToDeviceDetailView(cid)
                    }
                }
            }
        }

        fun checkDeviceSetting() {
            DeviceHelper.getInstance().checkBindState(this, device) {
                LogUtil.i("checkBindState")
                if (isViewAttached) {
                    if (v != null) {
                        // A deviceModel of 3 is what the configuration screen receives as the
                        // fisheye flag, together with the type, category and channel count.
                        val isFisheye = device.deviceModel == 3
                        v!!.jumpToDeviceConfigurationView(cid, isFisheye, device.deviceType, device.deviceCategory.toInt(), device.channelList.size)
                    }
                }
            }
        }

        fun checkPreview() {
            if (v != null) {
                v!!.jumpToPreview(cid)
            }
        }

        fun checkDeviceJumpToShare() {
            if (v != null) {
                v!!.jumpToDeviceShareView(cid)
            }

        }
        when (type) {
            0 -> checkPreview()
            1 -> checkDeviceJumpToShare()
            2 -> checkDeviceSetting()
            3 -> checkShare()
        }

    }


    /**
     * Calls the callback only for IP-added or server-bound devices. Shared devices only get a log
     * line and no navigation. Any other device is sent to the add-device screen with the device.
     */
    fun checkBindState(device: Device, callBack: DeviceHelper.OnAuthBindCallBack) {
        if (device.isIpOrBindToServer) {
            callBack.onDeviceBind()
        } else if (device.isShareDevice) {
            LogUtil.i("is share device")
        } else {
            if (v != null) {
                v!!.jumpToAddDeviceActivity(device)
            }
        }
    }

    /**
     * On a successful query, it replaces the shared favorite list, adds every entry to the name
     * map, and then calls back only if favoriteName is present in that map. A failed query, a null
     * name or an unknown name produces no callback.
     */
    override fun applyDeviceListChange(favoriteName: String?, callBackListener: CallBackListener<Favorites>) {
        if (getM() == null) {
            return
        }

        getM()!!.queryFavoriteList()?.subscribe(object : CustomObserver<QvResult<MutableList<Favorites>>?>(this, false, false) {
            override fun onCustomNext(result: QvResult<MutableList<Favorites>>) {
                super.onCustomNext(result)
                if (v != null) {
                    if (result.retSuccess()) {
                        DeviceManager.getFavoriteList().clear()
                        DeviceManager.getFavoriteList().addAll(result.result)
                        correctCurrentFavorite(DeviceManager.getFavoriteList())
                        if (favoriteName != null) {
                            val favorite = DeviceManager.getFavoriteMap()[favoriteName]
                            if (favorite != null) {
                                callBackListener.onResult(favorite)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Same refresh as applyDeviceListChange, except that it always calls back with a new empty
     * Favorites rather than looking one up by name.
     */
    override fun applyAddDeviceListChange(favoriteName: String?, callBackListener: CallBackListener<Favorites>) {
        if (getM() == null) {
            return
        }
        getM()!!.queryFavoriteList()?.subscribe(object : CustomObserver<QvResult<MutableList<Favorites>>?>(this, false, false) {
            override fun onCustomNext(result: QvResult<MutableList<Favorites>>) {
                super.onCustomNext(result)
                if (v != null) {
                    if (result.retSuccess()) {
                        DeviceManager.getFavoriteList().clear()
                        DeviceManager.getFavoriteList().addAll(result.result)
                        correctCurrentFavorite(DeviceManager.getFavoriteList())
                        callBackListener.onResult(Favorites())
                    }
                }
            }
        })
    }

    /**
     * The map is keyed by favoritesName.toString() and is never cleared, so names of deleted
     * favorites stay in it. With duplicate names, the later entry wins.
     */
    private fun correctCurrentFavorite(result: MutableList<Favorites>) {
        for (favorite in result) {
            if (favorite != null) {
                DeviceManager.getFavoriteMap()[favorite.favoritesName.toString()] = favorite
            }
        }
    }

    /**
     * Whatever code comes back, the favorites are reloaded; the listener fires only if the reload
     * finds favoriteName in the map.
     */
    override fun addFavorite(favoriteName: String, callBackListener: CallBackListener<Favorites>) {
        if (getM() == null) {
            return
        }
        getM()!!.addFavorite(favoriteName)?.subscribe(object : CustomObserver<Int?>(this, false, false) {
            override fun onCustomNext(retCode: Int) {
                super.onCustomNext(retCode!!)
                refreshFavoriteData(favoriteName, callBackListener)
            }
        })
    }

    /**
     * Sends every sub-channel of the device in one request. Only code 0 calls the listener with
     * true. Code -17 means the channel is already collected, and any other code shows the generic
     * failure.
     */
    override fun addFavoriteChannel(mDevice: Device, favorite: Favorites, collectStatusListener: CallBackListener<Boolean>) {
        if (getM() == null) {
            return
        }

        val subDeviceList = mDevice.subChannelList
        getM()!!.addFavoriteChannel(favorite, subDeviceList)?.subscribe(object : CustomObserver<Int?>(this, false, false) {
            override fun onCustomNext(retCode: Int) {
                super.onCustomNext(retCode!!)
                if (v != null) {
                    when (retCode) {
                        0 -> {
                            if (v != null) {
                                collectStatusListener.onResult(true)
                            }
                            if (v != null) {
                                v!!.showMessage(R.string.preview_collect_succeed)
                            }
                        }

                        -17 -> {
                            if (v != null) {
                                v!!.showMessage(R.string.device_exist)
                            }
                        }

                        else -> if (v != null) {
                            v!!.showMessage(R.string.sdk_err_default_fail)
                        }
                    }
                }
            }
        })
    }

    /**
     * With no name, it uses the variant that always calls back with an empty Favorites.
     */
    override fun refreshFavoriteData(callBackListener: CallBackListener<Favorites>) {
        applyAddDeviceListChange(null, callBackListener)
    }

    /**
     * With a name, the callback fires only when that favorite exists after the reload.
     */
    override fun refreshFavoriteData(favName: String?, callBackListener: CallBackListener<Favorites>) {
        applyDeviceListChange(favName, callBackListener)
    }

    /**
     * Reloads the favorites and ignores the result through an empty listener.
     */
    override fun refreshFavoriteData() {
        applyDeviceListChange(null, object : CallBackListener<Favorites> {
            override fun onResult(result: Favorites) {
            }
        })
    }

    override fun quickPreviewFavorite(favorite: Favorites) {

    }

    /**
     * First step: the bind-state result is copied onto the card so that the second step can read
     * supportWeekBind and isUpperLimit. Whatever the first step emits, the second step treats 1 as
     * online.
     */
    override fun addDevice(card: DeviceCard) {
        getM()?.queryDevBindState(card.uId, card.isHsCloudDevice, card.isIpAdd)
            ?.flatMap { bindInfo: QvDeviceBindInfo ->
                card.supportWeekBind = bindInfo.supportWeakBind
                card.isUpperLimit = bindInfo.isUpperLimit
                // When the device has reached its bind limit, only weak-bind support lets the
                // chain go on to an online check; otherwise it ends as bound by others.
                if (bindInfo.isUpperLimit) {
                    //判断是否支持弱绑定
                    if (isSupportWeekBind(bindInfo)) {
                        return@flatMap getM()!!.queryDevOnlineState(card.uId)
                    } else {
                        bindStatus = 2
                        return@flatMap Observable.error(Exception(context.getString(R.string.sdk_device_bind_by_others)))
                    }
                }

                if (card.isQvCloudDevice && !card.isIpAdd) {
                    return@flatMap getM()!!.queryDevOnlineState(card.uId)
                } else {
                    // For non-cloud or IP-added cards, 1 is emitted directly, so the second step
                    // treats them as online.
                    return@flatMap Observable.just(1)  //不是cloud id获取不到是否支持，默认添加成功

                }
            }?.flatMap { ret ->
                when (ret) {
                    // Example trace: a cloud card that is not IP-added and not at its limit, whose
                    // online query returns 1 and whose supportWeekBind is false, goes straight to
                    // the model's addDevice. On success, onNext gets the new cid.
                    1 -> {
                        // An upper-limit card never reaches addDevice. Online gives status 2 with
                        // the no-name bind-by-others message, and offline gives status 3.
                        if (card.isUpperLimit) {
                            bindStatus = 2
                            return@flatMap Observable.error<String>(
                                Exception(
                                    context.getString(R.string.key_sdk_device_bind_by_null_name)
                                )
                            )
                        }
                        if (card.isQvCloudDevice && !card.isIpAdd) {
                            // A null supportWeekBind is reported as never online and sets no
                            // bindStatus, so the view gets the status code the field already held.
                            if (card.supportWeekBind == null) {
                                return@flatMap Observable.error<String>(Exception(context.getString(R.string.sdk_err_device_never_online)))
                            } else {
                                // Weak-bind devices must first obtain a reset code through
                                // connectDevice before the add.
                                if (card.supportWeekBind == true) {
                                    return@flatMap connectDevice(card)
                                }
                                return@flatMap getM()!!.addDevice(card)
                            }
                        } else {
                            return@flatMap getM()!!.addDevice(card)
                        }
                    }

                    else -> {
                        // Any online value other than 1 counts as offline and gives status 3.
                        val errMsg = App.instances.getString(R.string.sdk_device_offline)
                        bindStatus = 3
                        return@flatMap Observable.error<String>(Exception(errMsg))
                    }
                }
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}

                @SuppressLint("WrongConstant")
            override fun onNext(ret: String) {
                // This exact string is not a cid. It is shown as status 4 and is not saved on the
                // card.
                if (ret == "100152003") {
                    if (v != null) {
                        v!!.refrashDeviceStatus(4, card)
                    }
                    return
                }
                // Any other string is the new device cid, and the preview and playback stream
                // choices are stored under it.
                card.qvDeviceCid = ret
                DeviceManager.modifyDevPreviewStream(card.qvDeviceCid, card.previewStream)
                DeviceManager.modifyDevPlaybackStream(card.qvDeviceCid, card.playbackStream)
                if (v != null) {
                    v!!.refrashDeviceStatus(1, card)
                }
            }

            override fun onError(e: Throwable) {
                if (v != null) {
                    v!!.refrashDeviceStatus(bindStatus, card)
                }
            }

            override fun onComplete() {}
        })
    }

    /**
     * True only when info exists and supportWeakBind is true; null info or a null flag gives
     * false.
     */
    private fun isSupportWeekBind(info: QvDeviceBindInfo?): Boolean {
        return info?.supportWeakBind != null && info.supportWeakBind!!
    }

    /**
     * Checks run in order and stop at the first failure, showing its message and returning false:
     * name, cloud id, then an auth code for cloud devices or credentials for the others, then
     * whether the cid is already known to DeviceManager.
     */
    private fun checkDeviceAddInput(card: DeviceCard): Boolean {
        if (TextUtils.isEmpty(card.devName)) {
            if (v != null) {
                v!!.showMessage(R.string.input_device_name)
            }
            return false
        }
        if (TextUtils.isEmpty(card.uId)) {
            if (v != null) {
                v!!.showMessage(R.string.device_input_cloud_id)
            }
            return false
        }
        if (card.isQvCloudDevice) {
            if (TextUtils.isEmpty(card.outAuthCode)) {
                if (v != null) {
                    v!!.showMessage(R.string.device_input_auth_code)
                }
                return false
            }
        } else {
            if (TextUtils.isEmpty(card.username)) {
                if (v != null) {
                    v!!.showMessage(R.string.input_username)
                }
                return false
            }
            if (TextUtils.isEmpty(card.username)) {
                if (v != null) {
                    v!!.showMessage(R.string.input_pwd)
                }
                return false
            }
        }

        if (DeviceManager.getDevice(card.uId) != null) {
            if (v != null) {
                v!!.showMessage(R.string.device_exist)
            }
            return false
        }
        return true
    }

    /**
     * Toggles the alarm push switch and sends the new state to the server. IP-added devices return
     * at once, without calling loadListener.
     */
    override fun updateAlarmSwitchStatus(mDevice: Device, loadListener: SimpleLoadListener) {
        if (mDevice.isIpAdd) {
            return
        }
        var alarmSwitch = 0
        val deviceInfo: AlarmQueryDeviceContent?
        if (mDevice.isAlarmOpenSwitch) {
            mDevice.alarmOpenSwitch = !mDevice.isAlarmOpenSwitch
            deviceInfo = AlarmQueryDeviceContent()
            val alarmDeviceList = ArrayList<AlarmQueryDeviceContent.Device?>()
            val channelList = ArrayList<AlarmQueryDeviceContent.Channel?>()
            val deviceBody = deviceContentInfo(mDevice)
            // Multi-channel devices get one entry per sub-channel named "name:n", with n taken as
            // the channel number. The text after the first ":" must parse as an integer. Names
            // without ":" are left out.
            if (mDevice.subChannelList.size > 1) {
                for (i in mDevice.subChannelList.indices) {
                    val channelName = mDevice.subChannelList[i].bean.name
                    if (channelName.contains(":")) {
                        val channelNo = channelName.split(":".toRegex())
                            .toTypedArray()[1]
                        val chno = channelNo.toInt()
                        val ifpush = alarmSwitch
                        channelList.add(AlarmQueryDeviceContent.Channel(chno, ifpush))
                    }
                }
                deviceBody?.channel = channelList
                val device = deviceContentInfo(mDevice)
                alarmDeviceList.add(device)
            } else {
                if (mDevice.isIotDevice || mDevice.isIpcDevice) {
                    // Single-channel IoT and IPC devices get ifpush forced to 0 when switching
                    // off.
                    deviceBody.ifpush = 0
                }
            }
            alarmDeviceList.add(deviceBody)
            deviceInfo.device = alarmDeviceList
        } else {
            // In this branch the switch goes from off to on, so every channel entry carries ifpush
            // 1.
            alarmSwitch = 1
            mDevice.alarmOpenSwitch = !mDevice.isAlarmOpenSwitch
            deviceInfo = AlarmQueryDeviceContent()
            val alarmDeviceList = ArrayList<AlarmQueryDeviceContent.Device>()
            val channelList = ArrayList<AlarmQueryDeviceContent.Channel?>()
            val deviceBody = deviceContentInfo(mDevice)
            if (mDevice.subChannelList.size > 1) {
                for (i in mDevice.subChannelList.indices) {
                    val channelName = mDevice.subChannelList[i].bean.name
                    if (channelName.contains(":")) {
                        val channelNo = channelName.split(":".toRegex())
                            .toTypedArray()[1]
                        val channelDeviceInfo = AlarmQueryDeviceContent.Channel(channelNo.toInt(), alarmSwitch)
                        channelDeviceInfo.chno = channelNo.toInt()
                        channelDeviceInfo.ifpush = 1
                        channelList.add(channelDeviceInfo)
                    }
                }
                deviceBody?.channel = channelList
                val device = deviceContentInfo(mDevice)
                alarmDeviceList.add(device)
            } else {
                if (mDevice.isIotDevice || mDevice.isIpcDevice) {
                    // Single-channel IoT and IPC devices get ifpush forced to 1 when switching on.
                    deviceBody.ifpush = 1
                }
            }
            alarmDeviceList.add(deviceBody)
            deviceInfo.device = alarmDeviceList
        }
        // The model's result goes to loadListener unchanged.
        getM()!!.updateAlarmSwitchStatus(deviceInfo, {
            loadListener.onResult(it)
        })
    }

    /**
     * Maps the share, HS-cloud and alarm flags to 0 or 1; ifdetail is always 1.
     */
    private fun deviceContentInfo(device: Device): AlarmQueryDeviceContent.Device {
        val deviceBodyInfo = AlarmQueryDeviceContent.Device()
        deviceBodyInfo.devid = device.cid
        if (device.isShareDevice) {
            deviceBodyInfo.ifshare = 1
        } else {
            deviceBodyInfo.ifshare = 0
        }
        if (device.isHsCloudDevice) {
            deviceBodyInfo.ifhsdev = 1
        } else {
            deviceBodyInfo.ifhsdev = 0
        }
        if (device.isAlarmOpenSwitch) {
            deviceBodyInfo.ifpush = 1
        } else {
            deviceBodyInfo.ifpush = 0
        }
        deviceBodyInfo.ifdetail = 1
        return deviceBodyInfo
    }

    /**
     * Builds the batch alarm query for devices with a non-empty cid that are neither IP-added nor
     * HS-cloud. VSU devices also collect a second list, which is queried in a later pass.
     */
    private fun queryAlarmStatus(deviceList: List<Device>) {
        val queryAlarm = AlarmQueryDeviceContent()
        // Replaced on every call, so a later pass never reuses the devices from an earlier list.
        nullAlarmDeviceInfo = AlarmQueryDeviceContent()
        val nullAlarmDeviceList = ArrayList<AlarmQueryDeviceContent.Device?>()
        // Starts empty; it is passed to the model on both passes.
        val alarmSwitchMap = emptyMap<String, Boolean>().toMutableMap()
        val oldAlarmDeviceList = ArrayList<AlarmQueryDeviceContent.Device?>()
        for (mDevice in deviceList) {
            if (mDevice.cid != "" && !mDevice.isIpAdd && !mDevice.isHsCloudDevice) {
                val channelMapList: MutableList<SubChannel> = mDevice.subChannelList
                val deviceBody = deviceContentInfo(mDevice)
                if (mDevice.isVsuDevice && !mDevice.isIpcForCategory) {
                    val channelList = ArrayList<AlarmQueryDeviceContent.Channel?>()
                    var isShareAndVsuDevice = false
                    var isAlarmChannel = false
                    for (i in channelMapList.indices) {
                        // 跳过没有报警权限的通道
                        if (!channelMapList[i].bean.name.contains(":") || "" != channelMapList[i].powers) {
                            if (!channelMapList[i].powers.contains("4")) {
                                continue
                            }
                        }
                        // a channel named without ":n" (a one-channel device) carries no number
                        if (channelMapList[i].bean.name.split(":".toRegex())
                                .toTypedArray().size > 1
                        ) {
                            val channelNo = channelMapList[i].bean.name.split(":".toRegex())
                                .toTypedArray()[1]
                            // Having channel 1 among the kept channels puts the device into the
                            // second-pass list.
                            if (Integer.parseInt(channelNo) == 1) {
                                isShareAndVsuDevice = true
                            }
                            channelList.add(AlarmQueryDeviceContent.Channel(Integer.parseInt(channelNo)))
                            isAlarmChannel = true
                        }
                    }
                    if (channelList.size > 0) {
                        if (isShareAndVsuDevice) {
                            nullAlarmDeviceList.add(deviceContentInfo(mDevice))
                        }
                        if (isAlarmChannel) {
                            deviceBody?.channel = channelList
                        }
                    }
                    // A multi-channel VSU device with no kept channel is left out. A
                    // single-channel one is still sent, without a channel list.
                    if (channelMapList.size > 1 && !isAlarmChannel) {
                        continue
                    }
                    oldAlarmDeviceList.add(deviceBody)
                } else {
                    // Other devices are judged by their first sub-channel only, so the list must
                    // have at least one entry. Non-empty powers without "4" exclude the device.
                    if ("" != channelMapList[0].powers && channelMapList[0].powers.contains("4").not()) {
                        continue
                    }
                    oldAlarmDeviceList.add(deviceBody)
                }
            }
        }
        queryAlarm.device = oldAlarmDeviceList
        // With nothing to query, the list is shown and loading hidden at once, and the second pass
        // is never set up.
        if (queryAlarm.device.size == 0) {
            if (v != null) {
                v!!.showCompleteQueryDeviceListSucceedView(DeviceManager.getDeviceList())
            }
            if (v != null) {
                v!!.hideLoading()
            }
            return
        }
        requestQueryAlarm(alarmSwitchMap, queryAlarm)

        // The flag is set after the first request has been issued, so the second pass happens only
        // if that request's callback runs after this line.
        requestQueryNullForAlarmInput(nullAlarmDeviceList)
    }

    /**
     * Keeps the online listener to one registration per presenter.
     */
    private var onlineListenerAdded: Boolean = false

    /**
     * A getter with side effects: reading it registers a listener. Every status event updates the
     * matching DeviceManager device, if there is one, and refreshes the view even when the uid is
     * unknown.
     */
    private val deviceOnLineStatus: Unit
        get() {
            if (onlineListenerAdded) return
            onlineListenerAdded = true
            QvCore.getInstance().addOnlineListener { qvDeviceOnlineStatus: QvDeviceOnlineStatus ->
                val device = DeviceManager.getDevice(qvDeviceOnlineStatus.uid)
                if (device != null) {
                    device.updateDevOnlineState(qvDeviceOnlineStatus.status)
                }
                if (v != null) {
                    v!!.showUpdateDeviceListView()
                }
            }
        }

    /**
     * Devices for the second alarm pass; it is only set when queryAlarmStatus found some.
     */
    private var nullAlarmDeviceInfo: AlarmQueryDeviceContent? = null
    /**
     * Tells the next requestQueryAlarm callback to run the second pass instead of finishing.
     */
    private var requestAlarmInput: Boolean = false


    // 更新设备报警开关状态，需要时继续查询报警输入设备
    private fun requestQueryAlarm(alarmSwitchMap: MutableMap<String, Boolean>, queryAlarm: AlarmQueryDeviceContent) {
            // The result is a map from cid to Boolean, and each entry updates that device's alarm
            // switch. A cid missing from DeviceManager makes requireNonNull throw.
            getM()!!.queryAlarmSwitchStatus(alarmSwitchMap, queryAlarm) { value ->
                val requestAlarmSwitchMap: Map<*, *>? = value.result as Map<*, *>?
                if (value != null && !requestAlarmSwitchMap.isNullOrEmpty()) {
                    for (it in requestAlarmSwitchMap.entries) {
                        val isOpen = it.value as Boolean
                        val deviceTemp = DeviceManager.getDeviceMap()[it.key as String]
                        Objects.requireNonNull(deviceTemp)!!.alarmOpenSwitch = isOpen
                    }
                }
                if (requestAlarmInput) {
                    // Clearing the flag before recursing ensures the second pass ends with the
                    // show-and-hide branch rather than repeating itself.
                    requestAlarmInput = false
                    requestQueryAlarm(alarmSwitchMap, nullAlarmDeviceInfo!!)
                } else {
                    if (v != null) {
                        v!!.showCompleteQueryDeviceListSucceedView(DeviceManager.getDeviceList())
                    }
                    if (v != null) {
                        v!!.hideLoading()
                    }
                }
            }
    }

    private fun requestQueryNullForAlarmInput(nullAlarmDeviceList: MutableList<AlarmQueryDeviceContent.Device?>) {
        // An empty list leaves the flag false, so the first pass finishes the load by itself.
        if (nullAlarmDeviceList.size > 0) {
            nullAlarmDeviceInfo!!.device = nullAlarmDeviceList
            requestAlarmInput = true
        }
    }

    /**
     * Uses the cid and the card's outAuthCode to fetch a reset code, stores it on the card, then
     * adds the device. Code 401 gives status 4, and any other failure gives status 5.
     */
    private fun connectDevice(card: DeviceCard): Observable<String> {
        return getM()!!.getResetCode(card.uId, card.outAuthCode)
            .flatMap { result ->
                if (result.retSuccess()) {
                    card.resetCode = result.result.code
                    return@flatMap getM()!!.addDevice(card)
                } else {
                    val strId = if (result.code == 401) {
                        bindStatus = 4
                        R.string.key_check_code_code_error
                    } else {
                        bindStatus = 5
                        R.string.key_ret_connect_device_fail
                    }
                    val errMsg = context.getString(strId)
                    return@flatMap Observable.error<String>(Exception(errMsg))
                }
            }
    }

    private fun getChannelState(device: Device) {
        val deviceId = device.cid
        // Queries the shadow state under the device's own cid; IP-added devices use the QR id
        // instead.
        getChannelState(device, deviceId)
    }

    private fun getDeviceNetWorkCloud(device: Device) {
        // Reads the device's network QR JSON to learn its model prefix.
        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.cid) { result: QvResult<String?> ->
            // a refused login leaves no code: the user is told why
            if (result.code == 401) {
                v?.showResult(result.code)
            }
            // Parsing goes ahead even after a 401, so a null result simply produces no QR and
            // nothing else changes.
            val qrCode = QvGsonUtil.getInstance().fromJson(result.result as String?, DeviceQrCodeV2::class.java)
            if (qrCode != null) {
                when {
                    // The model prefix sets the category: UVR gives 5, NVR gives 11, and IPC or
                    // IPD give 6. Any other prefix leaves the category unchanged.
                    qrCode.m.startsWith("UVR") -> device.deviceCategory = 5
                    qrCode.m.startsWith("NVR") -> device.deviceCategory = 11
                    qrCode.m.startsWith("IPC") -> device.deviceCategory = 6
                    qrCode.m.startsWith("IPD") -> device.deviceCategory = 6 //鱼眼 IPD
                }
                if (device.isFishDevice) {
                    // Fisheye shadow state for these devices is queried under the QR's u id, not
                    // the cid.
                    getChannelState(device, qrCode.u)
                }
            }
        }

        // Checked when this method runs, apart from the QR callback, so it relies on the flag the
        // device already has.
        if (device.isFishDevice) {
            queryDeviceFisheyeState(device.cid)
        }
    }

    /**
     * Only acts when the shadow reports fisheye_chn_state. It then records deviceId against the
     * device name in the stored fisheye map, forces category 6 on both stored copies, and sets
     * each channel's fisheye flag.
     */
    private fun getChannelState(device: Device, deviceId: String) {
        QvOpenSDK.getInstance().getDeviceStatusByShadow(deviceId) { value ->
            if (value.result != null) {
                if (value.result!!.fisheye_chn_state != null) {
                    val fishHashMap = HashMap<String, String>()
                    val fishDeviceList = SpDeviceUtil.getInstance().fishEyeDeviceList
                    if (!TextUtils.isEmpty(fishDeviceList)) {
                        fishHashMap.putAll(MapUtils.getHashMapData(fishDeviceList))
                    }
                    // An id already in the map keeps its key and gets the current name.
                    fishHashMap[deviceId] = device.deviceName
                    //保存到本地
                    SpDeviceUtil.getInstance()
                        .setFishEyeDeviceList(MapUtils.putHashMapToString(fishHashMap))

                    val chnState = value.result!!.fisheye_chn_state!!
                    val originStr: String =
                        ConvertUtils.int2Binary(chnState, 6) //数值转换成二进制字符串
                    val fishZero: String = ConvertUtils.default2Binary(6) //返回构造的兜位二进制字符串
                    // 进行比较和位替换
                    val newStr = ConvertUtils.compare2Binary(originStr, fishZero)
                    val deviceFisheyeStatusTemp = newStr
                    val queryDevice = QvVariates.getDevice(device.cid)
                    val coreDevice =
                        QvDeviceBean_Table.query(queryDevice)
                    if (coreDevice != null) {
                        coreDevice.deviceCategory = 6
                        coreDevice.save()
                    }
                    device.fisheyeDeviceModel = deviceFisheyeStatusTemp
                    device.deviceCategory = 6
                    device.save()
                    // Index i of the status string stands for channel number i+1, where "0"
                    // disables fisheye and any other digit enables it. Example: "101000" enables
                    // channels 1 and 3 and disables 2, 4, 5 and 6.
                    for (i in deviceFisheyeStatusTemp.indices) {
                        val channelStatus = deviceFisheyeStatusTemp[i].toString()
                        val channelList = device.channelList
                        val subChannelList = device.subChannelList
                        // A character that is not a digit throws inside the try, which only prints
                        // the error and moves on to the next index.
                        try {
                            for (channel in channelList) {
                                if (channel.channelNo == i + 1) {
                                    if (channelStatus.toInt() == 0) {
                                        channel.isFishEyeEnable = false
                                    } else {
                                        channel.isFishEyeEnable = true
                                    }
                                }
                            }
                            for (subChannel in subChannelList) {
                                if (subChannel.id == i + 1) {
                                    if (channelStatus.toInt() == 0) {
                                        subChannel.isFishEyeEnable = false
                                    } else {
                                        subChannel.isFishEyeEnable = true
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up both the app device and the core query before the request. If DeviceManager has no
     * device for uid, the result is ignored.
     */
    private fun queryDeviceFisheyeState(uid: String) {
        val device = DeviceManager.getDevice(uid)
        val queryDevice = QvVariates.getDevice(uid)

        getM()?.queryDeviceFisheyeState(uid)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel?>(this@DeviceManagePresenter, false) {
            override fun onCustomNext(data: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.onCustomNext(data)

                if (isViewAttached) {
                    if (device == null) return
                    // The raw mode string is stored on the device before it is parsed, and
                    // category 6 is forced on the query, the app device and the core row.
                    device.fisheyeDeviceModel = data.fishEye.fisheyeMode.value
                    queryDevice.deviceCategory = 6
                    device.deviceCategory = 6
                    val coreDevice =
                        QvDeviceBean_Table.query(queryDevice)
                    coreDevice?.deviceCategory = 6
                    coreDevice?.update()
                    device.save()
                    // Splits a comma list such as "1,0,1" (channel 1 on, 2 off, 3 on).
                    // dropLastWhile drops empty pieces left by trailing commas.
                    val originStr = data.fishEye.fisheyeMode.value
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (i in originStr.indices) {
                        val channelList = device.channelList
                        val subChannelList = device.subChannelList
                        try {
                            for (channel in channelList) {

                                if (channel.channelNo == i + 1) {
                                    // The value at index i applies to channel number i+1; zero
                                    // disables fisheye and any other number enables it.
                                    if (originStr[i].toInt() == 0) {
                                        channel.isFishEyeEnable = false
                                    } else {
                                        channel.isFishEyeEnable = true
                                    }
                                }
                            }
                            for (subChannel in subChannelList) {
                                if (subChannel.id == i + 1) {
                                    if (originStr[i].toInt() == 0) {
                                        subChannel.isFishEyeEnable = false
                                    } else {
                                        subChannel.isFishEyeEnable = true
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Errors are handled only by the base observer; no device state changes.
            override fun onCustomError(e: Throwable) {
                super.onCustomError(e)
            }
        })

    }
}
