package com.taltalia.eye.publico.listener;

/**
 * Hands one result back to the caller.
 */
public interface CallBackListener<T> {
    void onResult(T t);
}
