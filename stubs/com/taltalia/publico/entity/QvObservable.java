// Stand-in for the maker's SDK: handle of a running SDK operation that the caller can stop.
package com.taltalia.publico.entity;

import io.reactivex.disposables.Disposable;

public class QvObservable {
    private volatile boolean stop;
    private Disposable disposable;
    private StopListener stopListener;

    public interface StopListener {
        void onStop();
    }

    public boolean isStop() {
        return stop;
    }

    public synchronized void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        if (stop && disposable != null) {
            disposable.dispose();
        }
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * The operation as an RxJava Disposable: disposing it stops the operation.
     */
    public Disposable attachDisposable() {
        return new Disposable() {
            @Override
            public void dispose() {
                stop();
            }

            @Override
            public boolean isDisposed() {
                return stop;
            }
        };
    }

    public void stop() {
        Disposable d;
        synchronized (this) {
            if (stop) {
                return;
            }
            stop = true;
            d = disposable;
        }
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }
}
