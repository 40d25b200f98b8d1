// Stand-in for the mvpart MVP library: presenter holding its model and (until destroyed) its view.
package com.qing.mvpart.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    private final M mModel;
    private V mView;
    /** The view's activity, taken when the presenter is made. */
    protected Context mContext;
    /** The presenter's running requests, disposed when it is destroyed. */
    protected final CompositeDisposable mDisposable = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
        this.mContext = view != null ? view.getActivity() : null;
    }

    public M getM() {
        return mModel;
    }

    /** Null once the view is detached. */
    public V getV() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /** Detaches the view, so late callbacks find isViewAttached() false. */
    @Override
    public void onDestroy() {
        mView = null;
        mDisposable.clear();
    }

    /** The view's activity, or null once the view is detached. */
    public Context getContext() {
        return mView != null ? mView.getActivity() : null;
    }

    /** A string of the app's resources. */
    protected String getString(int resId) {
        return mContext.getString(resId);
    }
}
