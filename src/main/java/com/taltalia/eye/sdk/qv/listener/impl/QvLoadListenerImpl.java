package com.taltalia.eye.sdk.qv.listener.impl;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;

/**
 * Ends the loading on either outcome; a failure tells the user what its code means. Screens
 * override onSuccess for what follows.
 */
public class QvLoadListenerImpl<T> implements QvLoadListener<T> {
    private IView view;

    @Override
    public void attachView(IView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(T result) {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onFail(int code) {
        if (view != null) {
            view.hideLoading();
            view.showResult(code);
        }
    }
}
