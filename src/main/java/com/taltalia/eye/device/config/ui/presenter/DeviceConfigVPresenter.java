/*
 * Decides which extra settings entries a device's config screen offers, using ability flags cached
 * on the Device from DeviceManager. The model is asked for the device's ability only when the
 * audio flag is not yet cached. Flags found in a successful reply are shown at once and written
 * back onto the Device, so later calls skip the request.
 */
package com.taltalia.eye.device.config.ui.presenter;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

public class DeviceConfigVPresenter extends BaseDevicePresenter<DeviceConfigVContract.Model, DeviceConfigVContract.View>
        implements DeviceConfigVContract.Presenter {

    public DeviceConfigVPresenter(DeviceConfigVContract.Model model, DeviceConfigVContract.View view) {
        super(model, view);
    }

    @Override
    public void queryDeviceAbility(@Nullable String deviceId) {
        final Device device = DeviceManager.getDevice(deviceId);
        if (device == null) {
            return;
        }
        // 如果前面已经获取过,直接显示
        if (device.getDisarm() != null && device.getDisarm() == 1) {
            getV().showAlarmDisarm();
        } else if (device.getAudioSet() == null || device.getAudioSet() != 1) {
            getV().showLoading();
        }

        // A cached audio flag means no request is made at all. A cached disarm flag alone still
        // lets the request run, which can call showAlarmDisarm a second time.
        if(device.getAudioSet() != null && device.getAudioSet() == 1){
            getV().showAudioCodec();
        }else{
            getM().getDeviceAbility(deviceId, getLoadListener(result -> {
                if(!result.retSuccess()){return;}
                // Without an option block in the reply, neither entry is shown and nothing is
                // cached.
                if(result.getResult().getBody().getContent().getSys().getAbility().getOption() != null){
                    if(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6() != null && result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getDisarm() == 1){
                        getV().showAlarmDisarm();
                        device.setDisarm(1);
                    }
                    // The reply carries audioset as the string "1", while the Device caches it as
                    // the integer 1.
                    if(result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0() != null && result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset() != null && result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset().equals("1")){
                        getV().showAudioCodec();
                        device.setAudioSet(1);
                    }
                }
            }));
        }
    }
}
