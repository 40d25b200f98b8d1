/*
 * Declares the MVP pieces of the add-device screen. The Model exposes each step as an RxJava
 * Observable: adding a device card, getting a reset code for a cid and password, reading ability
 * and channel count, reading bind and online state, and fetching the device list. The View gets
 * the outcomes as callbacks, such as a success view, an unsupported-device view, a bind apply
 * prompt, or a local save or removal. The Presenter starts an add from a DeviceCard and can check
 * the card's input first.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

public interface AddDeviceContract {
    interface Model extends IModel {
        Observable<String> addDevice(@NonNull DeviceCard deviceCard);

        Observable<QvResult<QvResetInfo>> getResetCode(String cid,String password);

        Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

        /**
         * AddDeviceModel passes isAddState and checkBind straight through to DeviceHelper.
         */
        Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String cid,boolean isAddState,boolean checkBind);

        Observable<Integer> queryDevOnlineState(@NonNull String cid);

        Observable<AppComResult<List<Device>>> queryDeviceList();

        /**
         * Resolves to a single Boolean taken from the device list query, not to the list itself.
         */
        Observable<Boolean> queryServerDeviceList();
    }

    interface View extends IView {
        void removeLocalDevice(String cid);

        void saveLocalDevice(DeviceCard deviceCard);

        void showAddDeviceSucceedView(@NonNull DeviceCard deviceCard);

        void showAddUnsupportedDeviceView();

        void showApply(String account, String msg, int code,QvDeviceBindInfo qvDeviceBindInfo);

        void showPreviewFragmentView(Device device);

        void updateDeviceBind(DeviceCard deviceCard);
    }

    interface Presenter extends IPresenter {
        void addDevice(@NonNull DeviceCard deviceCard);

        boolean checkDeviceAddInput(DeviceCard deviceCard);
    }
}
