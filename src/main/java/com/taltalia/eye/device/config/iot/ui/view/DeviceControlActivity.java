/*
 * Device control screen. It reads the device uid from the launch intent, queries current state in
 * processLogic and asks the presenter to show all info on every resume. Presenter results are
 * reflected in switches, labels and row visibility. Video, flip and LED toggles check network
 * connectivity before reaching the presenter. The infrared mode is picked in PublicChooseActivity,
 * launched for a result, and the chosen index returns through onActivityResult. Reboot needs
 * confirmation, and the volume and summer-time screens receive the uid.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceControlModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceControlPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceControlActivity extends BaseDeviceActivity<DciActivityDeviceControlBinding, DeviceControlContract.Presenter>
        implements DeviceControlContract.View {

    @Override
    protected DciActivityDeviceControlBinding getViewBinding() {
        return DciActivityDeviceControlBinding.inflate(getInflater());
    }

    /**
     * Request code for the infrared mode chooser; onActivityResult matches on it to recognise that
     * result.
     */
    private static final int FUNCTION_CHOOSE_INFRARED_LIGHT_MODE = 0;

    // 0: night, 1: daylight, 2: automatic
    private int currentInfraredLightMode = 0;

    /**
     * Read from the intent_device_uid extra, so it is null when the launcher did not set it, and
     * it is forwarded unchanged.
     */
    private String uId;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_control));
        uId = getIntent().getStringExtra("intent_device_uid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the infrared chooser counts; a cancel or missing data
        // leaves the mode as it was.
        if (requestCode == FUNCTION_CHOOSE_INFRARED_LIGHT_MODE
                && resultCode == RESULT_OK
                && data != null) {
            // The index follows the item order built in switchInfraredLightMode, so picking the
            // third item sends 2 (automatic); a missing extra sends 0.
            getP().setInfraredLightMode(data.getIntExtra("intent_ret_choose", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after the chooser or a child screen such as volume
        // settings closes, not only at first start.
        getP().showAllInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovVideo.setOnClickListener(v -> {
            // Each toggle shows a network-unavailable message instead of calling the presenter
            // while offline.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                getP().videoSwitch();
            }
        });

        binding.ovVideoFlip.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                getP().videoFlipSwitch();
            }
        });

        binding.ovLedControl.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                getP().ledSwitch();
            }
        });

        binding.ovSdCard.setOnClickListener(v -> {
            // Unlike the toggles above, the SD card row has no network check.
            startActivityOnBind(DeviceTfCardConfigActivity.class);
        });

        binding.btReboot.setOnClickListener(v -> {
            // The presenter's reboot runs only from the confirm action of the common dialog.
            MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart, () -> getP().reboot());
        });
        binding.ovInfraredLight.setOnClickListener(v -> { switchInfraredLightMode(); });
        binding.ovVolumeSetting.setOnClickListener(v -> {
            // The uid read in initView is passed on under the same key it arrived with.
            Intent intent = new Intent(this, DeviceVolumSettingActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        binding.ovSummerTimeSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, SummerTimeSettingActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
    }

    private void switchInfraredLightMode() {
        // Items are ordered night, daylight, automatic to match mode numbers 0, 1 and 2, and
        // currentInfraredLightMode marks the preselected item.
        startActivityForResult(PublicChooseActivity.class,
                FUNCTION_CHOOSE_INFRARED_LIGHT_MODE,
                intent -> {
                    intent.putExtra("intent_title", getString(R.string.key_infrared_light));
                    intent.putExtra("intent_items", new String[]{
                            String.format(getString(R.string.key_mode_x), getString(R.string.key_night)),
                            String.format(getString(R.string.key_mode_x), getString(R.string.key_daylight)),
                            String.format(getString(R.string.key_mode_x), getString(R.string.key_automatic))
                    });
                    intent.putExtra("intent_current_choose", currentInfraredLightMode);
                });
    }

    @Override
    public void showInfraredLight(int currentMode, boolean enable) {
        // Storing the mode first makes the next chooser open with it preselected.
        currentInfraredLightMode = currentMode;
        // When enable is false, the row loses its arrow and click handling, so the chooser cannot
        // be opened.
        binding.ovInfraredLight.setShowArrow(enable);
        binding.ovInfraredLight.setClickable(enable);
        // A value outside 0 to 2 is still stored as the current mode, but the label keeps its
        // previous text.
        switch (currentMode)
        {
            case 0:
                binding.ovInfraredLight.setNameEnd(R.string.key_night);
                break;
            case 1:
                binding.ovInfraredLight.setNameEnd(R.string.key_daylight);
                break;
            case 2:
                binding.ovInfraredLight.setNameEnd(R.string.key_automatic);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLedSwitch(boolean isOpen) {
        binding.ovLedControl.setSwitchStatus(isOpen);
    }

    /**
     * Index to row mapping: 0 video, 1 flip, 2 LED, 3 SD card, 4 reboot, 5 infrared, 6 smart
     * switch, 7 volume, 8 summer time; other values are ignored.
     */
    @Override
    public void showOrHideView(int index, boolean enable) {
        int visible = enable ? View.VISIBLE : View.GONE;
        switch (index) {
            case 0:
                binding.ovVideo.setVisibility(visible);
                break;
            case 1:
                binding.ovVideoFlip.setVisibility(visible);
                break;
            case 2:
                binding.ovLedControl.setVisibility(visible);
                break;
            case 3:
                binding.ovSdCard.setVisibility(visible);
                break;
            case 4:
                binding.btReboot.setVisibility(visible);
                break;
            case 5:
                binding.ovInfraredLight.setVisibility(visible);
                break;
            case 6:
                binding.ovSmartSwitch.setVisibility(visible);
                break;
            case 7:
                binding.ovVolumeSetting.setVisibility(visible);
                break;
            case 8:
                binding.ovSummerTimeSetting.setVisibility(visible);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRebootSuccess() {
        showMessage(R.string.key_device_reboot);
    }

    @Override
    public void showSdCardStatus(boolean clickable, boolean isError, String endText) {
        // Clickability and end text are set apart from the error flag, so a card in error can
        // still be clickable if the presenter allows it.
        binding.ovSdCard.setIcon(isError ? R.drawable.preview_btn_sderror : 0);
        binding.ovSdCard.setClickable(clickable);
        binding.ovSdCard.setNameEnd(endText);
    }

    @Override
    public void showVideoFlipSwitch(boolean isOpen) {
        binding.ovVideoFlip.setSwitchStatus(isOpen);
    }

    @Override
    public void showVideoSwitch(boolean isOpen) {
        binding.ovVideo.setSwitchStatus(isOpen);
    }

    @Override
    public DeviceControlContract.Presenter createPresenter() {
        return new DeviceControlPresenter(new DeviceControlModel(), this);
    }
}
