/*
 * Alarm settings screen. It asks the presenter for status once logic starts and sends each
 * detection row's click to queryAlarm with that row's type index. The View methods let the
 * presenter show or hide those rows and open a given alarm activity, with or without an intent
 * callback.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.qing.mvpart.base.QvActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAlarmConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

public class DeviceAlarmConfigActivity extends BaseDeviceActivity<DciActivityDeviceAlarmConfigBinding, DeviceAlarmConfigContract.Presenter>
        implements DeviceAlarmConfigContract.View {

    @Override
    protected DciActivityDeviceAlarmConfigBinding getViewBinding() {
        return DciActivityDeviceAlarmConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.alarm_settings));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryStatus();
    }

    @Override
    public void setListener() {
        super.setListener();
        // 0: motion, 1: cry, 2: human, 3: PIR
        binding.ovMotionDetection.setOnClickListener(v -> getP().queryAlarm(0));
        binding.ovCryDetection.setOnClickListener(v -> getP().queryAlarm(1));
        binding.ovHumanDetection.setOnClickListener(v -> getP().queryAlarm(2));
        binding.ovPirDetection.setOnClickListener(v -> getP().queryAlarm(3));
    }

    /**
     * A null callback starts the activity plainly; otherwise the callback is passed along with the
     * launch so it can prepare the intent.
     */
    @Override
    public void showAlarmQuery(Class<?> activityClass, QvActivity.IntentCallBack intentCallback) {
        if (intentCallback != null) {
            startActivity(activityClass, intentCallback);
        } else {
            startActivity(activityClass);
        }
    }

    /**
     * Uses the same 0 to 3 indexes as queryAlarm: motion, cry, human, PIR; any other index changes
     * nothing.
     */
    @Override
    public void showOrHideView(int index, boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        switch (index) {
            case 0:
                binding.ovMotionDetection.setVisibility(visible);
                break;
            case 1:
                binding.ovCryDetection.setVisibility(visible);
                break;
            case 2:
                binding.ovHumanDetection.setVisibility(visible);
                break;
            case 3:
                binding.ovPirDetection.setVisibility(visible);
                break;
        }
    }

    @Override
    public DeviceAlarmConfigContract.Presenter createPresenter() {
        // The presenter gets a new model and this activity as its view.
        return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
    }
}
