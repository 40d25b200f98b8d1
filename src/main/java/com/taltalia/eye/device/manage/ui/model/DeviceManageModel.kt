/*
 * Backs the device-management screen with alarm push switches, favorite groups, the device
 * operation menu and device queries. Alarm calls report through listener callbacks, while most
 * database and SDK work is wrapped in Observables that subscribe on the io scheduler. Some of
 * these also observe on the main thread, and the pass-through methods return the helper
 * Observables unchanged. Favorites read from AppDatabase are joined with live sub-channels from
 * DeviceManager's device map by uid and channel number. addFavoriteChannel also writes the rebuilt
 * favorite back into DeviceManager's favorite list and map.
 */
package com.taltalia.eye.device.manage.ui.model

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.device.manage.entity.DeviceOperationItem
import com.taltalia.eye.device.manage.entity.card.DeviceCard
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.QvResetInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDeviceBindInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class DeviceManageModel : BaseDeviceListModel(), DeviceManageContract.Model {
    /**
     * Fills the caller's map in place and returns that same map inside a QvResult. When the code
     * is non-zero or the result is null, the map comes back unchanged. Each reported uid first
     * defaults to false, so every device in the response ends up with an entry.
     */
    override fun queryAlarmSwitchStatus(
        deviceMap: MutableMap<String, Boolean>,
        alarmDeviceInfo: AlarmQueryDeviceContent,
        loadListener: LoadListener<MutableMap<String, Boolean>>,
    ) {
        QvOpenSDK.getInstance()
            .queryAlarmDeviceOpenStatus(alarmDeviceInfo) {
                if (it.code == 0 && it.result != null) {
                    it.result?.deviceList?.run {
                        for (index in 0 until size) {
                            val deviceList = get(index)
                            val uid = deviceList.devid
                            if (!deviceMap.containsKey(uid)) {
                                deviceMap[uid] = false
                            }
                            // A device is switched on once any of its channels has push enabled
                            if (deviceList.channel != null) {
                                // When a channel list is present, the device-level ifpush is
                                // ignored. The first channel with ifpush 1 sets true; if none
                                // does, the entry keeps its earlier value.
                                deviceList.channel?.let { channel ->
                                    for (chnIndex in channel.indices) {
                                        if (channel[chnIndex].ifpush == 1) {
                                            deviceMap[uid] = true
                                            break
                                        }
                                    }
                                }
                            } else if (!deviceMap.containsKey(uid) || !(deviceMap[uid] as Boolean)) {
                                deviceMap[uid] = deviceList.ifpush == 1
                            }
                        }
                    }
                }
                loadListener.onResult(QvResult(deviceMap))
            }
    }

    /**
     * Passes 0 on success and any other Int result as is. A null or non-Int result becomes -1, for
     * example a String result gives -1.
     */
    override fun updateAlarmSwitchStatus(
        alarmDeviceInfo: AlarmQueryDeviceContent,
        loadListener: SimpleLoadListener,
    ) {
        QvOpenSDK.getInstance()
            .settingAlarmDeviceOpenStatus(alarmDeviceInfo) { result ->
                if (result.result as? Int == 0) {
                    loadListener.onResult(0)
                } else {
                    loadListener.onResult(result.result as? Int ?: -1)
                }
            }
    }

    override fun addFavorite(favoriteName: String): Observable<Int> {
        return Observable
            .create<Int> {
                // A row is saved only when this check returns true, and the emitted code reflects
                // save(): 0 if it succeeded, -1 if not. When the check returns false, nothing is
                // saved and 0 is emitted.
                if (AppDatabase.alreadyCollectNameExisted(favoriteName)) {
                    val favorite = Favorites(
                        favoriteName,
                        SpUtil.getInstance().collectIndex,
                    ).save()
                    if (favorite) {
                        it.onNext(0)
                    } else {
                        it.onNext(-1)
                    }
                } else {
                    it.onNext(0)
                }
                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteDevice(device: Device): Observable<AppComResult<*>> {
        return DeviceHelper.deleteDevice(device)
    }

    override fun addDevice(card: DeviceCard): Observable<String> {
        return SdkDeviceCoreHelper.getInstance()
            .addDevice(card)
    }

    /**
     * Loads every favorite and appends each of its stored channel rows to favoriteChannelList.
     * Each row is first bound to the device's sub-channel whose id equals its channelNo.
     */
    override fun queryFavoriteList(): Observable<QvResult<MutableList<Favorites>>> {
        return Observable
            .create<QvResult<MutableList<Favorites>>> {
                val list = AppDatabase.getAllFavorites()
                for (favoriteIndex in list.indices) {
                    val favorites = list[favoriteIndex]
                    val favoriteChannels = AppDatabase
                        .getAllFavoritesChannelByFavoriteId(favorites.id)
                    for (favIndex in favoriteChannels.indices) {
                        val favoritesChannel = favoriteChannels[favIndex]
                        // A channel whose device is no longer in the device map is left out.
                        val device = DeviceManager.getDeviceMap().get(favoritesChannel.uid) ?: continue
                        val channels = device.subChannelList
                        // Only the first matching sub-channel is bound. If none matches, the row
                        // is still added with its channel field left as loaded.
                        for (cIndex in channels.indices) {
                            val channel = channels[cIndex]
                            if (channel.id == favoritesChannel.channelNo) {
                                favoritesChannel.channel = channel
                                break
                            }
                        }
                        favorites.favoriteChannelList.add(favoritesChannel)
                    }
                }
                it.onNext(QvResult(list))
                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the single SDK callback result and completes. There is no observeOn, so subscribers
     * get it on whichever thread the SDK callback uses.
     */
    override fun getResetCode(
        uid: String,
        authCode: String,
    ): Observable<QvResult<QvResetInfo>> {
        return Observable
            .create<QvResult<QvResetInfo>> {
                QvDeviceSDK.getInstance().getResetInfo(uid, authCode) { result ->
                    it.onNext(result)
                    it.onComplete()
                }
            }.subscribeOn(Schedulers.io())
    }

    override fun queryFavoriteCount(): Observable<Int> {
        return Observable
            .create<Int> {
                it.onNext(AppDatabase.getFavoriteCount())
                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryDevOnlineState(uid: String): Observable<Int> {
        return SdkDeviceCoreHelper.getInstance()
            .queryDevOnlineState(uid)
    }

    /**
     * Switches delivery to the main thread on top of the helper's Observable.
     */
    override fun queryDeviceList(refresh: Boolean): Observable<AppComResult<MutableList<Device>>> {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(refresh)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryDevBindState(
        uid: String,
        isHsDevice: Boolean,
        isIpAdd: Boolean,
    ): Observable<QvDeviceBindInfo> {
        return DeviceHelper.getInstance()
            .queryDeviceBindState(uid, isHsDevice, isIpAdd)
    }

    /**
     * Builds the menu in a fixed order with ids 1 to 4: share, remote configuration, info, delete.
     * Info and delete are always present. Share needs a null bind state, a logged-in mode, an own
     * device and addType other than 5.
     */
    override fun getDeviceOperationItemList(device: Device): MutableList<DeviceOperationItem> {
        return ArrayList<DeviceOperationItem>().apply {
            if (device.deviceBindState == null && !AppVariate.isNoLoginMode() && !device.isShareDevice && 5 != device.addType) {
                add(DeviceOperationItem(1, R.drawable.device_icon_operation_share, R.string.device_share))
            }
            if (isSupportConfig(device)) {
                add(DeviceOperationItem(2, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration))
            }
            add(DeviceOperationItem(3, R.drawable.device_icon_operation_device_detail, R.string.device_info))
            add(DeviceOperationItem(4, R.drawable.device_icon_operation_delete_device, R.string.device_delete))
        }
    }

    /**
     * Shared devices never get configuration and IoT devices always do. Otherwise the device must
     * be a VSU device that is either added by IP or neither HS-cloud nor LAN-connected. For
     * example, a VSU device on LAN not added by IP gives false, while the same device added by IP
     * gives true.
     */
    private fun isSupportConfig(device: Device): Boolean {
        if (device.isShareDevice) return false

        if (device.isIotDevice) return true

        return device.isVsuDevice &&
            (
                device.isIpAdd || !(
                    device.isHsCloudDevice ||
                        device.isLanConnect
                )
            )
    }

    /**
     * Saves each sub-channel not already stored for this favorite, then reloads the favorite's
     * rows and rebuilds its channel list. It then publishes the favorite to DeviceManager. Every
     * path that completes emits 0.
     */
    override fun addFavoriteChannel(
        favorite: Favorites,
        subChannels: List<SubChannel>,
    ): Observable<Int> =
        Observable.create<Int> { emiter ->
            val favoritesChannels = AppDatabase.getAllFavoritesChannelByFavoritesId(favorite)
            for (channel in subChannels) {
                if (!AppDatabase.alreadyExisted(favorite, channel, favoritesChannels)) {
                    FavoritesChannel(favorite, channel).save()
                }
            }

            val favoriteChannels = AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.id)

            // Clearing first keeps the reloaded rows from being appended after entries already
            // held.
            favorite.favoriteChannelList.clear()
            for (fc in favoriteChannels) {
                val device = DeviceManager.getDeviceMap().get(fc.uid) ?: continue
                for (subChannel in device.subChannelList) {
                    if (subChannel.id == fc.channelNo) {
                        fc.channel = subChannel
                        break
                    }
                }
                favorite.favoriteChannelList.add(fc)
            }
            // Replaces only the first list entry with the same name; if no entry has that name,
            // the list is left unchanged. The map entry keyed by name is written either way.
            for (i in DeviceManager.getFavoriteList().indices) {
                if (DeviceManager.getFavoriteList()[i].favoritesName == favorite.favoritesName) {
                    DeviceManager.getFavoriteList()[i] = favorite
                    break
                }
            }
            DeviceManager.getFavoriteMap()[favorite.favoritesName] = favorite
            emiter.onNext(0)
            emiter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the channel payload and completes only when the SDK reports success. No observeOn is
     * applied here.
     */
    override fun queryDeviceFisheyeState(s: String): Observable<DeviceFishEyeSettingResp.Body.Content.Channel?> {
        return Observable.create<DeviceFishEyeSettingResp.Body.Content.Channel?> { emitter ->
            QvDeviceSDK.getInstance().queryDeviceFisheyeState(s) { qvResult ->
                if (qvResult.retSuccess()) {
                    emitter.onNext(qvResult.result!!)
                    emitter.onComplete()
                }
            }
        }.subscribeOn(Schedulers.io())
    }
}
