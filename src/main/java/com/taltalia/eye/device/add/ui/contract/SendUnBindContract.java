/*
 * Declares the MVP pieces of requesting an unbind. The Model queries bind state as an Observable
 * built from a DeviceAddInfo, and it sends the unbind request for a QvDevice through a
 * SimpleLoadListener. The View receives the state packed into a BindStateResultBean and an int
 * result for the send. The Presenter's sendUnBindState takes a String id where the Model needs a
 * QvDevice, so the Presenter has to get that device before it calls the Model.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.BindStateResultBean;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;

import io.reactivex.Observable;

public interface SendUnBindContract {
    interface Model extends IModel{
        Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo addInfo);
        void sendUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener);
    }

    interface View extends IView{
        void bindState(BindStateResultBean bindStateResultBean);
        void sendUnBindResult(int result);
    }

    interface Presenter extends IPresenter{
        void queryStatus(DeviceAddInfo addInfo);
        void sendUnBindState(String id,DeviceUnBindRequest request);
    }
}
