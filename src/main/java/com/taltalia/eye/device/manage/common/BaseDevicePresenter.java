package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;

/**
 * Presenter of a screen about one device; the device is the one its view was opened for.
 */
public abstract class BaseDevicePresenter<M extends IModel, V extends IView> extends QvBasePresenter<M, V>
        implements IDevicePresenter {

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
        // the model works on the device of the screen
        if (model instanceof BaseDeviceModel && view instanceof IDeviceView) {
            ((BaseDeviceModel) model).setDevice(((IDeviceView) view).getDevice());
        }
    }

    /**
     * The view's device; null once the view is detached or when it has none.
     */
    public Device getDevice() {
        V view = getV();
        return view instanceof IDeviceView ? ((IDeviceView) view).getDevice() : null;
    }

    /**
     * Passes the result on only while the view is attached, like getSimpleLoadListener.
     */
    public <T> LoadListener<T> getLoadListener(LoadListener<T> listener) {
        return result -> {
            if (isViewAttached() && listener != null) {
                listener.onResult(result);
            }
        };
    }
}
