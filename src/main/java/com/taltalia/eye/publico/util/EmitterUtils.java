package com.taltalia.eye.publico.util;

import io.reactivex.ObservableEmitter;

/**
 * Ends an Rx emitter with an error: a code travels as the exception message, a text as the SDK's
 * ExtError (a message for the user).
 */
public class EmitterUtils {

    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        onError(emitter, new Exception(String.valueOf(code)));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, String message) {
        onError(emitter, new com.taltalia.publico.utils.EmitterUtils.ExtError(message));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, Throwable throwable) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(throwable);
        }
    }
}
