/*
 * Implements the add-device Model by handing each call to a helper or SDK singleton and returning
 * its Observable unchanged, so threading and errors are whatever the helper gives. getResetCode is
 * the one wrapped call: it turns the SDK's callback into a one-shot Observable on the io
 * scheduler. queryDeviceList and queryServerDeviceList run the same list query with both flags
 * false, and queryServerDeviceList reduces the result to a single Boolean.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }

    @Override
    public Observable<QvResult<QvResetInfo>> getResetCode(String cid,String password) {
        // Emits the callback's result and then completes. A failure arrives inside the QvResult
        // rather than through onError, and if the SDK never calls back, the Observable never ends.
        return Observable.<QvResult<QvResetInfo>>create(emitter -> QvDeviceSDK.getInstance().getResetInfo(cid, password, result -> {
            emitter.onNext(result);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String cid, boolean isAddState,boolean checkBind) {
        return DeviceHelper.getInstance().queryDeviceBindState(cid,isAddState,checkBind);
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String cid) {
        return SdkDeviceCoreHelper.getInstance().queryDevOnlineState(cid);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false);
    }

    @Override
    public Observable<Boolean> queryServerDeviceList() {
        // True only when the local return code equals 200010; any other code maps to false.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).map(result -> result.getLocalRet() == 200010);
    }

}
