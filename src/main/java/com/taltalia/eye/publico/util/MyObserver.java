/*
 * Adapts an Rx Observer for presenters. onSubscribe registers the subscription and then either
 * cancels it when offline or shows loading. Each later event hides loading before it passes to the
 * onMy hooks that subclasses override. The view is fetched from the presenter again on every
 * event, so the hooks are skipped once the presenter no longer holds a view. ExtError failures go
 * to their own onMyError overload.
 */
package com.taltalia.eye.publico.util;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a presenter's request: the subscription joins the presenter's disposables, the
 * view's loading shows while it runs (isShowLoading), and a failure can show errMsg
 * (isShowErrorMsg). Without a network the request is dropped and onNetworkUnavailable called.
 */
public abstract class MyObserver<T> implements Observer<T> {
    private final CompositeDisposable compositeDisposable;
    private final IPresenter presenter;
    private final boolean isShowLoading;
    private final boolean isShowErrorMsg;
    private final String errMsg;

    public MyObserver(CompositeDisposable compositeDisposable, IPresenter presenter, boolean isShowLoading, boolean isShowErrorMsg, String errMsg) {
        this.compositeDisposable = compositeDisposable;
        this.presenter = presenter;
        this.isShowLoading = isShowLoading;
        this.isShowErrorMsg = isShowErrorMsg;
        this.errMsg = errMsg;
    }

    /**
     * Gets the presenter's current view; null when the presenter is not a BasePresenter or holds
     * no IView.
     */
    private IView view() {
        if (presenter instanceof BasePresenter) {
            Object v = ((BasePresenter<?, ?>) presenter).getV();
            if (v instanceof IView) return (IView) v;
        }
        return null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added before the network check, so the disposable is tracked even when it is disposed at
        // once.
        if (compositeDisposable != null) compositeDisposable.add(d);
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            d.dispose();
            onNetworkUnavailable();
            return;
        }
        IView v = view();
        if (isShowLoading && v != null) v.showLoading();
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        // A result that arrives after the view is gone is dropped, so onMyNext can count on a live
        // view.
        if (view() == null) return;
        onMyNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("MyObserver onError: " + e);
        hideLoading();
        IView v = view();
        if (v == null) return;
        if (isShowErrorMsg && errMsg != null) v.showMessage(errMsg);
        // Both overloads end at onMyError(Throwable) by default, so a subclass can override just
        // that one.
        if (e instanceof EmitterUtils.ExtError) {
            onMyError((EmitterUtils.ExtError) e);
        } else {
            onMyError(e);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        IView v = view();
        if (isShowLoading && v != null) v.hideLoading();
    }

    public void onMyNext(T t) {
    }

    public void onMyError(Throwable throwable) {
    }

    /** An error that carries a message for the user; by default handled as any error. */
    public void onMyError(EmitterUtils.ExtError error) {
        onMyError((Throwable) error);
    }

    public void onNetworkUnavailable() {
        hideLoading();
    }
}
