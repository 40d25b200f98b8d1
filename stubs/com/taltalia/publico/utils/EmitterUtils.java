// Stand-in for the maker's SDK: ends an Rx emitter with an SDK error code or message.
package com.taltalia.publico.utils;

import io.reactivex.ObservableEmitter;

public class EmitterUtils {

    /**
     * An error that carries a message for the user instead of a numeric code.
     */
    public static class ExtError extends Exception {
        private final String extMsg;

        public ExtError(String extMsg) {
            super(extMsg);
            this.extMsg = extMsg;
        }

        public String getExtMsg() {
            return extMsg;
        }
    }

    /**
     * The code travels as the exception message, which QvOpenComHelper.getQvErrorCode parses back.
     */
    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        onError(emitter, new Exception(String.valueOf(code)));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, String message) {
        onError(emitter, new ExtError(message));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, Throwable throwable) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(throwable);
        }
    }
}
