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

    /** Called by the screen once the presenter is made; starts the model too. */
    @Override
    public void onStart() {
        if (mModel instanceof BaseModel) {
            ((BaseModel) mModel).onStart();
        }
    }

    public CompositeDisposable getDisposable() {
        return mDisposable;
    }

    /** A string of the view's activity (or of the activity the presenter was made with). */
    public String getString(int resId) {
        Context context = getContext() != null ? getContext() : mContext;
        return context == null ? "" : context.getString(resId);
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
}
