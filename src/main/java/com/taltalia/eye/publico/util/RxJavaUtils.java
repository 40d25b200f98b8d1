/*
 * Runs a delayed action on the Android main thread through an RxJava timer.
 */
package com.taltalia.eye.publico.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxJavaUtils {

    /**
     * Runs the task on the main thread after ms milliseconds.
     */
    public static Disposable Wait(long ms, Runnable runnable) {
        // Disposing the returned handle before the delay ends stops the run; errors are only
        // printed.
        return Observable.timer(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> runnable.run(), Throwable::printStackTrace);
    }
}
