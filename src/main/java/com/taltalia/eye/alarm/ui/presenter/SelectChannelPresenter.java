/*
 * Loads the device list for the alarm channel screen and, on the alarm setting page, fetches and
 * applies each device's alarm push switch state. queryDeviceList feeds its first non-null device
 * list into queryAlarmStatus. That method builds a request of eligible devices and channels, plus
 * a second list of the devices that have a channel 1. requestQueryAlarm sends the main request.
 * When requestQueryNullForAlarmInput has armed requestAlarmInput, it then sends the second list
 * once, and afterwards refreshes the device manager and the view. updateAlarmSwitchStatus sends
 * one device's switch flag, and queryAlarmEventList records in DeviceManager which channels
 * support certain event types.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View> implements SelectChannelContract.Presenter {
    /**
     * Set when the first device list with data reaches queryAlarmStatus on the setting page.
     * Nothing here clears it, so later results, polling ones included, never query alarm state
     * again.
     */
    private boolean isRespData;
    /**
     * Holds the follow-up request body; queryAlarmStatus creates it anew, and requestQueryAlarm
     * sends it when the follow-up fires.
     */
    private AlarmQueryDeviceContent nullAlarmDeviceInfo;
    /**
     * Arms the single follow-up query; requestQueryNullForAlarmInput sets it, and it is cleared
     * before that query is sent.
     */
    private boolean requestAlarmInput;

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View v) {
        super(model, v);
    }

    /**
     * @param isPolling 是否轮询
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryDeviceList(final boolean isPolling, final boolean isAlarmSettingPage) {
        getV().showLoading();
        getM().queryDeviceList(isPolling)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()) return;

                        int localRet = result.getLocalRet();
                        // A localRet of -200011 is skipped entirely, so nothing here hides loading
                        // or updates the view; every other value is handled below.
                        if (localRet != -200011) {
                            // On the setting page loading stays up, and the alarm status flow
                            // hides it later.
                            if (!isAlarmSettingPage) {
                                getV().hideLoading();
                            }

                            if (result.getRespData() != null) {
                                if (!isAlarmSettingPage) {
                                    getV().showOrHideView(true);
                                    getV().showQueryDeviceListSucceedView(result.getRespData());
                                } else {
                                    if (!isRespData) {
                                        isRespData = true;
                                        queryAlarmStatus(result.getRespData());
                                        getV().showOrHideView(true);
                                    }
                                }
                            }
                            // A -100001 result still shows any data above and also adds a network
                            // error message.
                            if (localRet == -100001) {
                                getV().showMessage(R.string.net_error);
                            }
                        }
                    }
                });
    }

    /**
     * 获取支持的报警列表
     * @param subChannel 从该通道查询报警列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryAlarmEventList(final SubChannel subChannel, final SimpleLoadListener listener) {
        // On error the listener is not called; only the connect-fail message is shown.
        getM().querySupportAlarmEventList(subChannel).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onComplete() {
                        // nothing
                    }

                    @Override
                    public void onCustomError(Throwable throwable) {
                        getV().hideLoading();
                        getV().showMessage(R.string.connect_fail);
                    }

                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> result) {
                        super.onCustomNext(result);
                        if (!isViewAttached()) {
                            return;
                        }
                        int code = result.getCode();
                        if (code == 0) {
                            List<AlarmEvent> alarmEventList = result.getResult();
                            // One event of type 8, 9 or 41 is enough to mark the channel's cid
                            // true in the shared alarm setting map. Other lists leave the map as
                            // it was and never set false.
                            for (AlarmEvent alarmEvent : alarmEventList) {
                                if (alarmEvent.getEventType() == 8 || alarmEvent.getEventType() == 9 || alarmEvent.getEventType() == 41) {
                                    DeviceManager.getInstance().getAlarmSettingMap().put(subChannel.getCid(), true);
                                    break;
                                }
                            }
                        } else {
                            String sdkResult = QvSdkErrorUtil.getSdkResult(result.getCode());
                            getV().showMessage(sdkResult);
                        }
                        // Runs for every result that passes the view check: 0 on success, or the
                        // nonzero code after its message.
                        listener.onResult(code);
                    }
                });
    }

    /**
     * Builds the main request from the eligible devices and the follow-up list, then starts both
     * steps. With nothing eligible it ends at once by showing success and hiding loading.
     */
    @Override
    public void queryAlarmStatus(List<Device> devices) {
        final AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();

        List<AlarmQueryDeviceContent.Device> nullAlarmDevice = new ArrayList<>();
        // Passed to the model empty; this class never fills it.
        Map<String, Boolean> alarmMap = new HashMap<>(10);
        List<AlarmQueryDeviceContent.Device> alarmDeviceList = new ArrayList<>();
        for (Device device : devices) {
            // Devices with an empty cid, devices added by IP, and devices flagged as HS cloud are
            // left out of both lists.
            if (device.getCid().equals("")) continue;
            if (device.isIpAdd()) continue;
            if (device.isHsCloudDevice()) continue;
            List<SubChannel> subChannelList = device.getSubChannelList();
            final AlarmQueryDeviceContent.Device deviceDetail = deviceContentInfo(device);
            // Non-VSU and IPC-category devices go in as one plain entry. They are judged by the
            // first channel's powers only, and empty or containing "4" qualifies.
            if (!device.isVsuDevice() || device.isIpcForCategory()) {
                if ("".equals(subChannelList.get(0).getPowers()) || subChannelList.get(0).getPowers().contains("4")) {
                    alarmDeviceList.add(deviceDetail);
                }
            } else {
                // 保存每个通道的内容
                List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                boolean hasChannelOne = false;
                boolean hasOtherChannel = false;
                for (int k = 0; k < subChannelList.size(); k++) {
                    SubChannel subChannelBean = subChannelList.get(k);
                    // only names of the form "xx:n" carry a channel number
                    if (!subChannelBean.getBean().getName().contains(":")) continue;
                    if ("".equals(subChannelBean.getPowers()) || subChannelBean.getPowers().contains("4")) {
                        String channelName = subChannelBean.getBean().getName();
                        // The second colon-separated part is parsed, so "cam:2" gives channel 2; a
                        // non-numeric part throws NumberFormatException.
                        if (channelName.split(":").length > 0) {
                            String channelNameArray = channelName.split(":")[1];
                            if (Integer.parseInt(channelNameArray) == 1) {
                                hasChannelOne = true;
                            }
                            AlarmQueryDeviceContent.Channel channelValue =
                                    new AlarmQueryDeviceContent.Channel(Integer.parseInt(channelNameArray));
                            channelList.add(channelValue);
                            // Set for every added channel, channel 1 included, so it is true
                            // exactly when channelList is non-empty.
                            hasOtherChannel = true;
                        }
                    }
                }
                if (channelList.size() > 0) {
                    // 过滤报警输入报警
                    if (hasChannelOne) {
                        // A device with channel 1 also goes into the follow-up list, as a separate
                        // plain entry without channels.
                        nullAlarmDevice.add(deviceContentInfo(device));
                    }
                    if (hasOtherChannel) {
                        deviceDetail.setChannel(channelList);
                    }
                }
                // A VSU device with qualifying channels is sent with them; with none, it is sent
                // as a plain entry only if it has at most one channel. For example, channels
                // "nvr:1" and "nvr:2", both with powers "4", give channels [1, 2] on the main
                // entry and one plain entry in the follow-up list.
                if (subChannelList.size() <= 1 || hasOtherChannel) {
                    alarmDeviceList.add(deviceDetail);
                }
            }
        }
        deviceInfo.setDevice(alarmDeviceList);

        if (deviceInfo.getDevice().size() == 0) {
            getV().showAlarmDeviceSuccessView();
            getV().hideLoading();
            return;
        }
        // The follow-up is armed right after the main request is issued, and the main request's
        // callback reads requestAlarmInput and nullAlarmDeviceInfo to decide on the second query.
        requestQueryAlarm(alarmMap, deviceInfo);
        requestQueryNullForAlarmInput(nullAlarmDeviceInfo, nullAlarmDevice);
    }

    @Override
    public void updateAlarmSwitchStatus(Device deviceInfo, SimpleLoadListener listener) {
        // IP-added devices return before loading is shown, and the listener is never called for
        // them.
        if (deviceInfo.isIpAdd()) {
            return;
        }
        getV().showLoading();
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceValues = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channelList1 = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceValue = deviceContentInfo(deviceInfo);

        // The switch goes to the device's flag as the screen left it, for the device and every
        // channel named with ':'. A multi-channel device is added twice: once as a plain entry
        // and once with the channel list.
        if (deviceInfo.getSubChannelList().size() > 1) {
            for (int i = 0; i < deviceInfo.getSubChannelList().size(); i++) {
                SubChannel subChannel = deviceInfo.getSubChannelList().get(i);
                String channelName = subChannel.getBean().getName();
                if (channelName.contains(":")) {
                    String channelNameArray = channelName.split(":")[1];
                    AlarmQueryDeviceContent.Channel channelValue =
                            new AlarmQueryDeviceContent.Channel(Integer.parseInt(channelNameArray), deviceValue.getIfpush());
                    channelList1.add(channelValue);
                }
            }
            deviceValue.setChannel(channelList1);
            // This plain entry is a fresh copy, so it has no channels but the same ifpush.
            deviceValues.add(deviceContentInfo(deviceInfo));
        }

        deviceValues.add(deviceValue);
        alarmQueryDeviceContent.setDevice(deviceValues);

        // The listener gets the raw code first; a nonzero code also shows its SDK error text, and
        // loading is hidden either way.
        getM().updateAlarmSwitchStatus(alarmQueryDeviceContent, ret -> {
            listener.onResult(ret);
            if (ret != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
            }
            getV().hideLoading();
        });
    }

    /**
     * ifdetail is always 1. ifpush, ifshare and ifhsdev mirror the device flags as 1 or 0.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device deviceInfo) {
        // Each call builds a new object, so entries from separate calls never share a channel
        // list.
        final AlarmQueryDeviceContent.Device deviceValue = new AlarmQueryDeviceContent.Device();
        deviceValue.setDevid(deviceInfo.getCid());
        if (deviceInfo.isShareDevice()) {
            deviceValue.setIfshare(1);
        } else {
            deviceValue.setIfshare(0);
        }
        if (deviceInfo.isHsCloudDevice()) {
            deviceValue.setIfhsdev(1);
        } else {
            deviceValue.setIfhsdev(0);
        }
        deviceValue.setIfpush(deviceInfo.isAlarmOpenSwitch() ? 1 : 0);
        deviceValue.setIfdetail(1);
        return deviceValue;
    }

    private void requestQueryNullForAlarmInput(AlarmQueryDeviceContent deviceInfo, List<AlarmQueryDeviceContent.Device> null_alarm_device) {
        // With an empty list nothing is set, and requestAlarmInput keeps its previous value.
        if (null_alarm_device.size() > 0) {
            // Fills the object held in nullAlarmDeviceInfo, which the follow-up query later sends.
            deviceInfo.setDevice(null_alarm_device);
            requestAlarmInput = true;
        }
    }

    /**
     * The same callback serves both the main and the follow-up query, and alarmMap is passed
     * unchanged to each.
     */
    private void requestQueryAlarm(Map<String, Boolean> alarmMap, AlarmQueryDeviceContent deviceInfo) {
        getM().queryAlarmSwitchStatus(alarmMap, deviceInfo, result -> {
            Map<String, Boolean> alarmMap1 = result.getResult();
            if (alarmMap1 != null && alarmMap1.size() > 0) {
                for (Map.Entry<String, Boolean> entry : alarmMap1.entrySet()) {
                    // Each returned key must exist in DeviceManager's device map, or
                    // requireNonNull throws. The follow-up's values are applied after the main
                    // ones, so for a key in both, the follow-up wins.
                    Objects.requireNonNull(DeviceManager.getDeviceMap().get(entry.getKey())).setAlarmOpenSwitch(entry.getValue());
                }
            }
            // the alarm-input query runs once after the main query
            if (requestAlarmInput) {
                // Clearing the flag before the recursive call means the follow-up's own callback
                // reaches the else branch instead of sending again.
                requestAlarmInput = false;
                requestQueryAlarm(alarmMap, nullAlarmDeviceInfo);
            } else {
                // Only the last query of the chain refreshes the device list, shows success and
                // hides loading.
                DeviceManager.getInstance().updateDeviceList();
                getV().showAlarmDeviceSuccessView();
                getV().hideLoading();
            }
        });
    }
}
