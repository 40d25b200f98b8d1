/*
 * Presenter for a device settings screen covering three actions: deleting the device, checking its
 * upgrade status, and checking one ability flag. Upgrade results are cached per device cid
 * together with the check date through DeviceUpgradeStatusManager. Only certain status or ability
 * values send the view to a follow-up screen.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.DeviceSettingContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.DeviceUpgradeStatusManager;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingContract.Model, DeviceSettingContract.View>
        implements DeviceSettingContract.Presenter {

    public DeviceSettingPresenter(DeviceSettingContract.Model model, DeviceSettingContract.View view) {
        super(model, view);
    }

    @Override
    public void deleteDevice(@NonNull Device device) {
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                // Each response shows two messages: the server's retMsg first, then a fixed
                // delete_succeed or delete_failed string.
                if (appComResult.bRetSuccess()) {
                    getV().showMessage(R.string.delete_succeed);
                    getV().showDeleteDeviceSuccessView();
                }else{
                    getV().showMessage(R.string.delete_failed);
                }
            }
        });
    }

    /**
     * java.time needs API 26, hence the annotation; this method must not be reached on older
     * versions.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void getUpgradeStatusInfo(@NonNull Device device) {
        getV().showLoading();
        getM().getUpgradeStatusInfo(device, result -> {
            // Loading is hidden whatever the outcome, and a failed result does nothing else.
            getV().hideLoading();
            if (result.retSuccess()) {
                // The cached value is "<status>,<yyyy-MM-dd>" with today's date, e.g. status 2 is
                // stored as "2," followed by the date, replacing any earlier entry for the same
                // cid.
                String lastCheckTime = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                DeviceUpgradeStatusManager manager = new DeviceUpgradeStatusManager();
                // The whole map is read, one entry is changed, and the map is written back, so
                // entries for other devices are kept.
                HashMap<String, String> deviceNewVersionStatus = manager.getDeviceNewVersionStatus();
                deviceNewVersionStatus.put(device.getCid(), result.getResult().getStatus() + "," + lastCheckTime);
                manager.setDeviceNewVersionStatusMap(deviceNewVersionStatus);
                // Only status 4 opens the upgrade view; any other status is just cached.
                if (result.getResult().getStatus() == 4) {
                    getV().showUpgradeStatusView();
                }
            }
        });
    }

    @Override
    public void queryDeviceAbility(@Nullable String cid) {
        getM().getDeviceAbility(cid, result -> {
            // A failed query reports its code and stops.
            if (!result.retSuccess()) {
                getV().getAbilityResultError(result.getCode());
                return;
            }
            // Any null link in this chain ends the callback with no view call at all, so the view
            // gets neither a result nor an error.
            if (result.getResult() != null &&
                    result.getResult().getBody() != null &&
                    result.getResult().getBody().getContent() != null &&
                    result.getResult().getBody().getContent().getSys() != null &&
                    result.getResult().getBody().getContent().getSys().getAbility() != null &&
                    result.getResult().getBody().getContent().getSys().getAbility().getOption() != null &&
                    result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6() != null) {
                if (result.getResult().getBody().getContent().getSys().getAbility().getOption().getMsk6().getDisarm() == 1) {
                    getV().getAbilityResult();
                } else {
                    // The query succeeded here, so the error call carries the code of a successful
                    // result.
                    getV().getAbilityResultError(result.getCode());
                }
            }
        });
    }
}
