package com.taltalia.eye.sdk.qv.base;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Presenter of the screens that call the Qv SDK. SDK answers come back on the SDK's thread,
 * possibly after the screen is gone.
 */
public abstract class QvBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public QvBasePresenter(M model, V view) {
        super(model, view);
    }

    /**
     * Passes the result on only while the view is attached, so a late answer cannot touch a
     * destroyed screen.
     */
    public SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return code -> {
            if (isViewAttached() && listener != null) {
                listener.onResult(code);
            }
        };
    }

    /**
     * The same for a listener split by outcome: code 0 is a success (with no result), any other
     * code a failure shown on this presenter's view.
     */
    public <T> SimpleLoadListener getSimpleLoadListener(QvLoadListener<T> listener) {
        return getSimpleLoadListener((SimpleLoadListener) code -> {
            listener.attachView(getV());
            if (code == 0) {
                listener.onSuccess(null);
            } else {
                listener.onFail(code);
            }
        });
    }
}
