package com.taltalia.eye.publico.listener;

/**
 * Callbacks of a load: its data (onSuccess) or its error (onFail), then onComplete.
 */
public interface LoadListener<T, E> {
    void onSuccess(T data);

    void onFail(E error);

    void onComplete(Object o);
}
