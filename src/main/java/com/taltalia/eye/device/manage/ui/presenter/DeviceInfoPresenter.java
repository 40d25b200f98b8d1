/*
 * Presenter for a device details screen: each edit (name, bulk fields, IP, port, CGI port,
 * username, password, auth code) or delete is validated where needed, sent through the model, and
 * its outcome shown on the view. Observable-based calls report an AppComResult whose message is
 * always shown, while callback-based calls report an int where 0 means success. After several
 * successful edits, updateIsSupportConfig re-reads the device's network cloud and ability data,
 * sets a string isSupportConfig flag on both the QvDevice and the Device fetched from
 * DeviceManager, and pushes the update out. Every callback that touches the view first checks that
 * the view is still attached.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.Model, DeviceInfoContract.View>
        implements DeviceInfoContract.Presenter {

    public DeviceInfoPresenter(DeviceInfoContract.Model model, DeviceInfoContract.View view) {
        super(model, view);
    }

    @Override
    public void saveDevice(DeviceCard baseDeviceCard) {}

    public void modifyDeviceName(@NonNull String devName, @NonNull Device device) {
        // Stops here with a prompt when the name is empty, so no request is made.
        if (!checkDevNameInput(devName)) return;
        getM().modifyDeviceName(device, devName).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                super.onCustomNext(appComResult);
                // The response can arrive after the screen is gone, and returning here leaves the
                // view untouched then; the same guard opens every later view callback.
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                // On success only the global AppVariate.isFirstLogin flag is raised and the screen
                // stays open, unlike modifyDeviceAll, which finishes the activity.
                if (appComResult.bRetSuccess()) {
                    AppVariate.isFirstLogin = true ;
                }
            }
        });
    }

    @Override
    public void modifyDeviceAll(Device device) {
        // The check reads the name already stored in the Device, so the edited fields must be
        // written into it before this call.
        if (!checkDevNameInput(device.getDeviceName())) return;
        getM().modifyDeviceAll(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                super.onCustomNext(appComResult);
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    // Closing the screen is tied to success; on failure the screen stays open with
                    // the server's message.
                    getV().finishActivity();
                }
            }
        });
    }

    /**
     * Saves a whole IP device record without a name check; on success it also raises isFirstLogin,
     * refreshes the config-support flag for the device's cid, and reports the IP change as
     * succeeded.
     */
    public void modifyIpDevice(@NonNull Device device) {
        getM().modifyIpDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                super.onCustomNext(appComResult);
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    AppVariate.isFirstLogin = true ;
                    updateIsSupportConfig(device.getCid());
                    getV().showModifyDeviceIpSucceed();
                }
            }
        });
    }

    @Override
    public void modifyDeviceIP(Device device, String ip) {
        getM().modifyDeviceIP(device, ip).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    getV().showModifyDeviceIpSucceed();
                }
            }
        });
    }

    @Override
    public void modifyDevicePort(Device device, String port) {
        getM().modifyDevicePort(device, port).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    // The view is told first, then the flag refresh starts; the refresh itself
                    // never touches the view.
                    getV().showModifyDevicePortSucceed();
                    updateIsSupportConfig(device.getCid());
                }
            }
        });
    }

    @Override
    public void modifyDeviceCgiPort(Device device, boolean isEnableCgi, String cgiPort) {
        getM().modifyDeviceCgiPort(device, isEnableCgi, cgiPort).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    getV().showModifyDeviceCgiPortSucceed();
                    updateIsSupportConfig(device.getCid());
                }
            }
        });
    }

    @Override
    public void modifyDevUsername(String cId, String dstName) {
        // TextUtils.isEmpty treats null and "" alike, so both stop here before any loading
        // indicator is shown.
        if(TextUtils.isEmpty(dstName)){
            getV().showMessage(R.string.input_username);
            return;
        }
        // Loading is shown before the request and hidden in the callback, but only while the view
        // is still attached.
        getV().showLoading();
        getM().modifyHsDevUsername(cId, dstName, new SimpleLoadListener(){
            @Override
            public void onResult(int result) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                // 0 is the only success code; any other value is appended to the failure text,
                // e.g. result -2 gives the modify_fail string followed by "(-2)".
                if(result == 0){
                    getV().showMessage(R.string.general_modify_success);
                    getV().showModifyDevUsernameSucceed(dstName);
                }else{
                    String hint = getContext().getString(R.string.modify_fail) + "(" + result + ")";
                    getV().showMessage(hint);
                }

            }
        });
    }

    @Override
    public void modifyDevPassword(String cId, String dstPswd) {
        getV().showLoading();
        getM().modifyHsDevPassword(cId, dstPswd, new SimpleLoadListener(){
            @Override
            public void onResult(int result) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if(result == 0){
                    getV().showMessage(R.string.general_modify_success);
                    getV().showModifyHsDevPasswordSucceed(dstPswd);
                    // The stored QvDevice is looked up by cid, and its umid, not the cid, is
                    // handed to updateIsSupportConfig as the key.
                    QvDevice qvDevice = QvVariates.getDevice(cId) ;
                    updateIsSupportConfig(qvDevice.getUmid());
                }else{
                    String hint = getContext().getString(R.string.modify_fail) + "(" + result + ")";
                    getV().showMessage(hint);
                }

            }
        });
    }

    @Override
    public void modifyDevAuthCode(Device device, String authCode) {
        getV().showLoading();
        // The result arrives as a plain int through a lambda, handled the same way as in
        // modifyDevUsername.
        getM().modifyDevAuthCode(device.getCid(), authCode, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result == 0) {
                getV().showMessage(R.string.general_modify_success);
                getV().showModifyAuthCodeSucceed(authCode);
                updateIsSupportConfig(device.getCid());
            } else {
                String hint = getContext().getString(R.string.modify_fail) + "(" + result + ")";
                getV().showMessage(hint);
            }
        });
    }

    @Override
    public void deleteDevice(@NonNull Device device) {
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult appComResult) {
                if (!isViewAttached()) return;
                getV().showMessage(appComResult.getRetMsg());
                if (appComResult.bRetSuccess()) {
                    getV().showDeleteDeviceSuccessView();
                }
            }
        });
    }

    /**
     * Returns false after prompting for a device name when devName is null or empty; any non-empty
     * text, even spaces only, passes.
     */
    private boolean checkDevNameInput(@NonNull String devName) {
        boolean isInputOk = true;
        if (TextUtils.isEmpty(devName)) {
            getV().showMessage(R.string.input_device_name);
            isInputOk = false;
        }
        return isInputOk;
    }

    // Refreshes the device ability info and whether remote config is supported
    private void updateIsSupportConfig(final String cid){
        // Both objects are looked up by the same key: the QvDevice's umid drives the SDK requests,
        // while the Device is what DeviceManager.updateDeviceInfo receives at the end.
        final QvDevice qvDevice = QvVariates.getDevice(cid);
        final Device device = com.taltalia.eye.publico.manager.DeviceManager.getDevice(cid);
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), qvResult-> {
                if (qvResult.getCode() == 0) {
                    // This ability request has its own callback and nothing below waits for it. On
                    // success it stores the ability in QvDeviceBean_Table and on the QvDevice, and
                    // re-adds the device to DeviceManager only if DeviceManager already finds it
                    // by umid.
                    QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(),qvResultForInfo->{
                            if (qvResultForInfo.getCode() == 0) {
                                QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice,qvResultForInfo.getResult().getDevAbility());
                                qvDevice.setTransparentBasedata(qvResultForInfo.getResult().getDevAbility());
                                if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                    DeviceManager.addIpDevice(qvDevice);
                                }
                            }
                    });
                    // The flag is a string: a cloud result starting with "um" gives "false", and
                    // any other result gives "true".
                    if (qvResult.getResult().startsWith("um")) {
                        qvDevice.setIsSupportConfig("false");
                        device.setIsSupportConfig("false");
                    } else {
                        qvDevice.setIsSupportConfig("true");
                        device.setIsSupportConfig("true");
                    }
                } else {
                    // A failed cloud query also marks config as unsupported.
                    qvDevice.setIsSupportConfig("false");
                    device.setIsSupportConfig("false");
                }
                // Runs whether or not the cloud query succeeded; once the SDK reports back,
                // DeviceManager.updateDeviceInfo is called with the Device regardless of the
                // reported result.
                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, qvResult12 -> DeviceManager.updateDeviceInfo(device, true));
            });
    }
}
