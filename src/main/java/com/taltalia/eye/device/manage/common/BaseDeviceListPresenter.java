package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

/**
 * Presenter of a device-list screen: the SDK answers reach the view only while it is attached.
 */
public abstract class BaseDeviceListPresenter<M extends IModel, V extends IView> extends QvBasePresenter<M, V>
        implements BaseDeviceListContract.Presenter {

    public BaseDeviceListPresenter(M model, V view) {
        super(model, view);
    }
}
