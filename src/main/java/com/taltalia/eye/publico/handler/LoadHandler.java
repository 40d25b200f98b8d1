package com.taltalia.eye.publico.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.eye.publico.listener.LoadListener;

/**
 * Brings a background job's result to the main thread: a message with what 1 is a success (its obj
 * the data), any other what a failure with that code; onComplete follows either.
 */
public class LoadHandler extends Handler {
    private final LoadListener listener;

    public LoadHandler(LoadListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (listener == null) return;
        if (msg.what == 1) {
            listener.onSuccess(msg.obj);
        } else {
            listener.onFail(msg.what);
        }
        listener.onComplete(msg.obj);
    }
}
