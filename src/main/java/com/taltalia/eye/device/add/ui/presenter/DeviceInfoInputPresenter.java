/*
 * Registers a device reached by IP address in two asynchronous stages. DeviceHelper first checks
 * the LAN connection using the info's IP and auth code. Only on result 0 is the info wrapped in a
 * DeviceCard and submitted through the model's addDevice. The loading indicator goes up before the
 * check and comes down on each outcome. The view then gets the new device's id on success, the
 * error text on failure, or a message for a failed check, while
 * getManualIpAddDefaultIotDeviceAddInfo supplies the preset info for manual IP entry.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceInfoInputPresenter extends BaseDeviceAddPresenter<DeviceInfoInputContract.Model, DeviceInfoInputContract.View> implements DeviceInfoInputContract.Presenter {

    public DeviceInfoInputPresenter(DeviceInfoInputContract.Model model, DeviceInfoInputContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void addIpIotDevice(DeviceAddInfo deviceAddInfo) {
        // Null input returns before showLoading, so no loading indicator is left showing.
        if (null == deviceAddInfo) {
            return;
        }
        getV().showLoading();

        DeviceHelper.getInstance().checkLanConnectAble(deviceAddInfo.getIp(), deviceAddInfo.getAuthCode(), result -> {
            // The LAN check answers later, so a screen closed in the meantime is left untouched.
            if (!isViewAttached()) {
                return;
            }

            if (result == 0) {
                DeviceCard deviceCard = new DeviceCard(deviceAddInfo);

                // Model results are moved to the main thread because both callbacks update the
                // view.
                getM().addDevice(deviceCard).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<String>(this, false, false) {
                            @Override
                            public void onCustomError(Throwable t) {
                                super.onCustomError(t);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getV().hideLoading();
                                getV().showMessage(t.getMessage());
                            }

                            @Override
                            public void onCustomNext(String devUmid) {
                                super.onCustomNext(devUmid);
                                if (!isViewAttached()) {
                                    return;
                                }
                                getV().hideLoading();
                                getV().showAddIpIotDeviceSucceedView(devUmid);
                            }
                        });
            } else {
                getV().hideLoading();
                // For nonzero check results, 401 and -10020 each get a fixed message; any other
                // code, say 500, is handed to showResult as it is.
                switch (result) {
                    case 401:
                        getV().showMessage(R.string.key_check_code_code_error);
                        break;
                    case -10020:
                        getV().showMessage(R.string.general_query_dev_info_fail);
                        break;
                    default:
                        getV().showResult(result);
                        break;
                }
            }
        });
    }

    @Override
    public DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo() {
        // The IP and auth code, which addIpIotDevice reads, are not set here; only the ports, type
        // flags and device config are preset.
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setAddType(5);
        deviceAddInfo.setCloudType(1);
        deviceAddInfo.setStreamPort(34567);
        deviceAddInfo.setHttpsPort(443);

        deviceAddInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        deviceAddInfo.setIotDevice(true);
        return deviceAddInfo;
    }
}
