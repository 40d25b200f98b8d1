/*
 * The presenter keeps the camera's last reported detector states in state, which every successful
 * all-info fetch replaces. queryStatus shows rows 1 to 3 only for detectors the camera reports.
 * switchDetection flips the cached value, sends it, and re-reads through queryDetection so the
 * switch shows what the camera now reports. queryAlarm opens the motion screen for type 0 and the
 * detection screen for 1 to 3.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetectionActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;

/**
 * Motion opens the alarm detail screen on motion detection; cry, human and PIR are offered as the
 * camera reports them, each switched on a screen of its own.
 */
public class DeviceAlarmConfigPresenter extends BaseDevicePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View>
        implements DeviceAlarmConfigContract.Presenter {

    /**
     * Row index and type code of motion. The code takes 1 as cry, 2 as human and 3 as PIR.
     */
    private static final int MOTION = 0;
    /** What the camera last reported of its detectors. */
    private DeviceAllInfoResp state;

    public DeviceAlarmConfigPresenter(DeviceAlarmConfigContract.Model model, DeviceAlarmConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryStatus() {
        Device device = getDevice();
        DeviceAlarmConfigContract.View v = getV();
        if (device == null || v == null) {
            return;
        }
        v.showOrHideView(MOTION, device.isSupportAlarm());
        // Hidden before the fetch, so rows from an earlier answer do not show until the camera
        // replies.
        for (int type = 1; type <= 3; type++) {
            v.showOrHideView(type, false);
        }
        getM().getAllInfo(device.getCid(), getLoadListener(result -> {
            // On failure rows 1 to 3 stay hidden and state is not replaced.
            if (result.retSuccess()) {
                state = result.getResult();
                for (int type = 1; type <= 3; type++) {
                    getV().showOrHideView(type, detection(type) != null);
                }
            }
        }));
    }

    /** 1 on, 0 off, null where the camera has no such detector (or has not answered). */
    private Integer detection(int type) {
        if (state == null) {
            return null;
        }
        // Any type other than 1 or 2 reads pir. For example, if cry is null then detection(1) is
        // null and row 1 stays hidden.
        return type == 1 ? state.cry : type == 2 ? state.human : state.pir;
    }

    @Override
    public void queryAlarm(int type) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        if (type == MOTION) {
            // Motion opens the alarm detail screen with the uid, position type 0 and the device's
            // channel count.
            getV().showAlarmQuery(DeviceAlarmConfigDetailVActivity.class, intent -> {
                intent.putExtra("intent_device_uid", device.getCid());
                intent.putExtra("intent_position_type", MOTION);
                intent.putExtra("device_channel_list", device.getChannelNum());
            });
        } else {
            // The type goes along, so one screen serves cry, human and PIR.
            getV().showAlarmQuery(DeviceDetectionActivity.class, intent -> {
                intent.putExtra("intent_device_uid", device.getCid());
                intent.putExtra(DeviceDetectionActivity.INTENT_DETECTION_TYPE, type);
            });
        }
    }

    @Override
    public void queryDetection(int type) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        getV().showLoading();
        getM().getAllInfo(device.getCid(), getLoadListener(result -> {
            getV().hideLoading();
            if (result.retSuccess()) {
                state = result.getResult();
                // Comparing through Integer.valueOf(1).equals avoids unboxing a null. Both null
                // and 0 show off.
                getV().showDetection(Integer.valueOf(1).equals(detection(type)));
            } else {
                // A failed fetch leaves the cached state as it was.
                getV().showResult(result.getCode());
            }
        }));
    }

    @Override
    public void switchDetection(int type) {
        Device device = getDevice();
        // A non-null detection also means state is non-null, so neither the unboxing nor the state
        // read below meets null.
        if (device == null || detection(type) == null) {
            return;
        }
        // 1 becomes false, and 0 or any other value becomes true.
        boolean on = detection(type) != 1;
        getV().showLoading();
        // The cry sensitivity goes with every type, but the model uses it only for type 1.
        getM().setDetection(device.getCid(), type, on, state.crySensitivity, getSimpleLoadListener(code -> {
            getV().hideLoading();
            if (code == 0) {
                // Re-reads rather than setting the cache, so the switch shows what the camera
                // reports after the change.
                queryDetection(type);
            } else {
                getV().showResult(code);
            }
        }));
    }
}
