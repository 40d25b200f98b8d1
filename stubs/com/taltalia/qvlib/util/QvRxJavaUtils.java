// Stand-in for the maker's utility library: runs work later on the main thread with RxJava.
package com.taltalia.qvlib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QvRxJavaUtils {

    /**
     * Runs on the main thread after ms milliseconds (at once when ms is not positive).
     */
    public static void Wait(long ms, Runnable runnable) {
        Observable.timer(Math.max(ms, 0), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> runnable.run());
    }
}
