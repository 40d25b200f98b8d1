package com.taltalia.eye.publico.base;

import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that overrides only the events it needs: the others do nothing (errors are logged).
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("SimpleObserver onError: " + e);
    }

    @Override
    public void onComplete() {
    }
}
