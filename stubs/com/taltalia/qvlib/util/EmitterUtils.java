// Stand-in for the maker's utility library: ends an Rx emitter with an error code or message.
package com.taltalia.qvlib.util;

import io.reactivex.ObservableEmitter;

public class EmitterUtils {

    /**
     * The code travels as the exception message.
     */
    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        onError(emitter, new Exception(String.valueOf(code)));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, String message) {
        onError(emitter, new Exception(message));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, Throwable throwable) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(throwable);
        }
    }
}
