// Stand-in for the maker's SDK: runs work later or on other threads with RxJava schedulers.
package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.entity.QvObservable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {

    public interface TimeoutListener {
        void timeout();
    }

    /**
     * Runs on the main thread after ms milliseconds.
     */
    public static void Wait(long ms, Runnable runnable) {
        Observable.timer(Math.max(ms, 0), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> runnable.run());
    }

    /**
     * Like Wait, with a handle that cancels it before it runs.
     */
    public static QvObservable WaitEx2(long ms, TimeoutListener listener) {
        QvObservable observable = new QvObservable();
        Disposable disposable = Observable.timer(Math.max(ms, 0), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    if (!observable.isStop()) {
                        listener.timeout();
                    }
                });
        observable.setDisposable(disposable);
        return observable;
    }

    public static void RunOnMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    public static void RunOnSubThread(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }
}
