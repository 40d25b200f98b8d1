/*
 * Shows one detection switch of an IoT camera, picked by the detection type in the intent, and
 * toggles it through the alarm config presenter. initView reads the type and names the title bar
 * and the row from NAMES. processLogic asks the presenter to query that type, and a click on the
 * row asks it to switch that type. The presenter answers through showDetection, which sets the
 * row's switch. The contract's other view callbacks do nothing here.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.base.QvActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetectionBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAlarmConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAlarmConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

/**
 * One detector of an IoT camera (1 cry, 2 human, 3 PIR), switched on or off; the switch shows what
 * the camera took.
 */
public class DeviceDetectionActivity extends BaseDeviceActivity<DciActivityDeviceDetectionBinding, DeviceAlarmConfigContract.Presenter>
        implements DeviceAlarmConfigContract.View {
    public static final String INTENT_DETECTION_TYPE = "intent_detection_type";
    /**
     * Indexed by type minus one, so type 1 picks the first name and type 3 the third.
     */
    private static final int[] NAMES = {R.string.key_cry_detection, R.string.alarm_type_humanoid, R.string.key_pir_alarm};

    private int type;

    @Override
    protected DciActivityDeviceDetectionBinding getViewBinding() {
        return DciActivityDeviceDetectionBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to type 1 when the extra is missing; the type has to be set here before
        // processLogic and setListener use it.
        type = getIntent().getIntExtra(INTENT_DETECTION_TYPE, 1);
        setTitlebar(getString(NAMES[type - 1]));
        binding.ovDetection.setName(NAMES[type - 1]);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryDetection(type);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The switch is not flipped on the click itself; it changes only when the presenter calls
        // showDetection.
        binding.ovDetection.setOnClickListener(v -> getP().switchDetection(type));
    }

    @Override
    public void showDetection(boolean on) {
        binding.ovDetection.setSwitchStatus(on);
    }

    /** This screen opens nothing further and shows its one row. */
    @Override
    public void showAlarmQuery(Class<?> activityClass, QvActivity.IntentCallBack intentCallback) {
    }

    /**
     * There is only one row on this screen, so there is nothing to show or hide.
     */
    @Override
    public void showOrHideView(int index, boolean show) {
    }

    @Override
    public DeviceAlarmConfigContract.Presenter createPresenter() {
        return new DeviceAlarmConfigPresenter(new DeviceAlarmConfigModel(), this);
    }
}
