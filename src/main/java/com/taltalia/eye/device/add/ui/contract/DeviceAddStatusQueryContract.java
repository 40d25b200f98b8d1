/*
 * Declares the MVP pieces for checking a device's status before it is added. The Model mixes two
 * styles: bindDevice and getResetCode answer through a LoadListener, while the bind-state and
 * device-state queries return Observables. None of its methods takes a cid, so the Model must
 * already hold the device being added. The View has one callback per outcome, covering querying,
 * never online, online or offline with an optional hint dialog, bound by self or another account,
 * and query, connect or password failures. The Presenter drives the queries, binding with an
 * optional alarm device name, and connecting with a device password.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

public interface DeviceAddStatusQueryContract {
    interface Model extends IDeviceAddModel {
        void bindDevice(LoadListener<DeviceHelper.BindRet> listener);

        Observable<QvDeviceBindInfo> queryDeviceBindState();

        void getResetCode(LoadListener<QvResetInfo> listener);

        Observable<DeviceQueryInfo> queryDeviceState();
    }

    interface View extends IDeviceAddView {
        void showQuerying();

        void showDeviceNeverOnline();

        void showDeviceAdded();

        void showDeviceOnline(boolean showHintDialog);

        void showDeviceOffline(boolean showHintDialog);

        void showDeviceBound(boolean isSelfAdd, String account);

        void showChooseConfigWay();

        void showDirectAdd();

        void showApply(String account, String msg,int code,QvDeviceBindInfo qvDeviceBindInfo);

        void showQueryFail();

        void showConnectDeviceFail(boolean state);

        void showBindSuccess(boolean state);

        void showDeviceAddAble();

        void showPasswordError();
    }

    interface Presenter extends IDeviceAddPresenter {
        void checkDeviceAddType(boolean isAddDevice);

        void bindDevice(@Nullable String alarmDevName);

        void queryStatus();

        void connectDevice(String devPwd);

        void setAddType();
    }
}
