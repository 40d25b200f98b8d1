package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;

/**
 * The camera detects motion only; its row opens the alarm detail screen on motion detection.
 */
public class DeviceAlarmConfigPresenter extends BaseDevicePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View>
        implements DeviceAlarmConfigContract.Presenter {

    private static final int MOTION = 0;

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
        v.showOrHideView(1, false);
        v.showOrHideView(2, false);
        v.showOrHideView(3, false);
    }

    @Override
    public void queryAlarm(int type) {
        Device device = getDevice();
        if (device == null || type != MOTION) {
            return;
        }
        getV().showAlarmQuery(DeviceAlarmConfigDetailVActivity.class, intent -> {
            intent.putExtra("intent_device_uid", device.getCid());
            intent.putExtra("intent_position_type", MOTION);
            intent.putExtra("device_channel_list", device.getChannelNum());
        });
    }
}
