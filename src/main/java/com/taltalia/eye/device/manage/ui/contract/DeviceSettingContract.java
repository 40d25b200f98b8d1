/*
 * MVP contract for a device settings screen covering deletion, firmware upgrade status and an
 * ability query by duid. Deletion returns an RxJava Observable, while the upgrade and ability
 * lookups deliver typed results through a LoadListener.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;

public interface DeviceSettingContract {
    interface Presenter extends IPresenter{
        void deleteDevice(@NonNull Device mDevice);

        void getUpgradeStatusInfo(@NonNull Device mDevice);

        void queryDeviceAbility(String duid);
    }

    interface View extends IView{
        void showDeleteDeviceSuccessView();

        /*能力集查询的结果*/
        void getAbilityResult();
        /*能力集查询回来的异常码*/
        void getAbilityResultError(int errorCode);

        void showUpgradeStatusView();
    }

    interface Model extends IModel{
        /**
         * Same Observable shape as the device-info contract's deleteDevice; DeviceSettingModel
         * routes both through DeviceHelper.deleteDevice.
         */
        Observable<AppComResult> deleteDevice(@NonNull Device mDevice);

        /**
         * Takes the whole Device; DeviceSettingModel reads its cid rather than a duid.
         */
        void getUpgradeStatusInfo(Device mDevice, LoadListener<QvDeviceUpgradeStatusInfo> loadListener);

        /**
         * The ability result arrives as a DeviceSystemAudioResp delivered to the listener.
         */
        void getDeviceAbility(String duid, LoadListener<DeviceSystemAudioResp> loadListener);
    }
}
