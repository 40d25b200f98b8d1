// Stand-in for the maker's utility library: a seconds countdown on the main thread (e.g. "resend code in 60s").
package com.taltalia.qvlib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class QvCountDownUtil {
    private int timeOut = 60;
    private Listener listener;
    private Disposable disposable;

    public interface Listener {
        /**
         * Seconds left.
         */
        void onCount(int count);

        void onComplete();
    }

    public void setTimeOut(int seconds) {
        timeOut = seconds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Counts timeOut - 1 down to 1, one a second, then completes; a new start restarts it.
     */
    public void start() {
        release();
        final int total = timeOut;
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    int left = (int) (total - 1 - tick);
                    if (listener == null) {
                        return;
                    }
                    if (left > 0) {
                        listener.onCount(left);
                    } else {
                        listener.onComplete();
                    }
                });
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
