package com.taltalia.eye.sdk.qv.listener;

import com.qing.mvpart.mvp.IView;

/**
 * The outcome of an SDK call split in two: its result on success, its code otherwise. A presenter
 * hands it the view the outcome is shown on.
 */
public interface QvLoadListener<T> {

    void attachView(IView view);

    void onSuccess(T result);

    void onFail(int code);
}
