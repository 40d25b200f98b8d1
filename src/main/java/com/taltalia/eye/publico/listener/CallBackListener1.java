package com.taltalia.eye.publico.listener;

/**
 * Hands back a file path together with the item (view or dialog) it belongs to.
 */
public interface CallBackListener1<T> {
    void onResult(String path, T item);
}
