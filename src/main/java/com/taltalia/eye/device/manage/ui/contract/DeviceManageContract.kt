/*
 * Declares the contract for a device-management screen, split into a view, a presenter and a
 * model. The presenter takes user actions such as querying, deleting or adding devices and
 * managing favorites. The model exposes the matching data calls, mostly as RxJava Observables that
 * the presenter subscribes to, while a few alarm-switch calls report through listener callbacks
 * instead. The view receives the outcomes as show, refresh and jump calls. Each part extends its
 * counterpart in BaseDeviceListContract, which supplies the shared device-list members.
 */
package com.taltalia.eye.device.manage.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.device.manage.entity.DeviceOperationItem
import com.taltalia.eye.device.manage.entity.card.DeviceCard
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.publico.QvResetInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDeviceBindInfo
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

import io.reactivex.Observable

interface DeviceManageContract {
    interface View : BaseDeviceListContract.View {
        /**
         * Redeclared from the base view without a body, so implementations must still provide it.
         * The separate callbacks for a complete list and for failure follow.
         */
        override fun showQueryDeviceListSucceedView(list: List<Device>)

        fun showCompleteQueryDeviceListSucceedView(list: List<Device>)

        fun showQueryDeviceListFailView()

        // 显示设备操作弹窗列表
        fun showDeviceOperationPopWindow(device: Device, deviceOperatTypeList: List<DeviceOperationItem>)

        fun jumpToAddDeviceActivity(device: Device?)

        fun refreshDeviceListAdapter()

        fun refrashDeviceStatus(status: Int, item: DeviceCard)

        fun showUpdateDeviceListView()

        /**
         * The position ties the view change to an index in the view's device list, the same index
         * that Presenter.deleteDevice receives.
         */
        fun showDeleteListView(position: Int)

        // 显示删除设备的确定框
        fun showDeleteDeviceDialog(hint: String, position: Int)

        fun removeLocalDevice(deviceID: String)

        // 删除本地设备
        fun deleteLocalDevice(deviceID: String)

        // 隐藏设备操作弹窗
        fun hideDeviceOperationPopWindow()

        fun jumpToDeviceDetailView(deviceId: String)

        // 跳转到导入热点设备界面
        fun jumpToImportHsDev()

        fun jumpToDeviceConfigurationView(
                deviceID: String,
                isBelongAccount: Boolean,
                name: String,
                fDev: Int,
                channelNo: Int,
        )

        // 跳转到设备分享
        fun jumpToDeviceShareView(deviceId: String)

        // 跳转到上一次预览界面
        fun jumpToLastPreview()

        fun jumpToPreview(deviceId: String)
    }

    interface Presenter : BaseDeviceListContract.Presenter {
        fun queryDeviceList(auto: Boolean)

        fun deleteDevice(device: Device, position: Int)

        /**
         * Takes the same fDev Int that View.jumpToDeviceConfigurationView receives, so both ends
         * use one value for it.
         */
        fun dealDeviceOperationLogic(device: Device, fDev: Int)

        fun moreDeviceOperationSwitch(device: Device)

        fun addDevice(deviceInfo: DeviceCard)

        /**
         * Unlike most presenter calls, this reports completion through the given
         * SimpleLoadListener. The model's updateAlarmSwitchStatus has the same listener-based
         * shape.
         */
        fun updateAlarmSwitchStatus(device: Device, listener: SimpleLoadListener)

        fun addFavorite(name: String, listener: CallBackListener<Favorites>)

        fun addFavoriteChannel(
            device: Device,
            favorites: Favorites,
            listener: CallBackListener<Boolean>,
        )

        /**
         * Three overloads of refreshFavoriteData exist: no argument, a listener only, and a
         * nullable device id plus a listener. applyAddDeviceListChange and applyDeviceListChange
         * share the nullable-id-and-listener shape.
         */
        fun refreshFavoriteData()

        fun refreshFavoriteData(listener: CallBackListener<Favorites>)
        fun applyAddDeviceListChange(deviceID: String?, listener: CallBackListener<Favorites>)

        fun applyDeviceListChange(deviceId: String?, listener: CallBackListener<Favorites>)

        fun refreshFavoriteData(deviceId: String?, listener: CallBackListener<Favorites>)

        fun quickPreviewFavorite(favorites: Favorites)
    }

    interface Model : BaseDeviceListContract.Model {
        /**
         * The result is wrapped in AppComResult with an unspecified payload type, so callers can
         * read only its common fields.
         */
        fun deleteDevice(device: Device): Observable<AppComResult<*>>

        fun addFavoriteChannel(
            favorites: Favorites,
            selectList: List<SubChannel>,
        ): Observable<Int>

        // 获取设备操作列表
        fun getDeviceOperationItemList(device: Device): MutableList<DeviceOperationItem>

        fun queryDeviceList(autoLogin: Boolean): Observable<AppComResult<MutableList<Device>>>

        fun queryDeviceFisheyeState(deviceId: String): Observable<DeviceFishEyeSettingResp.Body.Content.Channel?>

        fun addDevice(device: DeviceCard): Observable<String>

        fun addFavorite(name: String): Observable<Int>

        fun getResetCode(deviceId: String, password: String): Observable<QvResult<QvResetInfo>>

        /**
         * Returns nothing. Results reach loadListener typed as a MutableMap<String, Boolean>, the
         * same shape as statusMap.
         */
        fun queryAlarmSwitchStatus(
                statusMap: MutableMap<String, Boolean>,
                param: AlarmQueryDeviceContent,
                loadListener: LoadListener<MutableMap<String, Boolean>>,
            )

        fun updateAlarmSwitchStatus(param: AlarmQueryDeviceContent, listener: SimpleLoadListener)

        fun queryDevBindState(deviceId: String, isOnline: Boolean, isShare: Boolean): Observable<QvDeviceBindInfo>
        fun queryFavoriteList(): Observable<QvResult<MutableList<Favorites>>>
        fun queryFavoriteCount(): Observable<Int>

        fun queryDevOnlineState(deviceId: String): Observable<Int>
    }
}
