package com.taltalia.eye.publico.listener.impl;

import com.taltalia.eye.publico.listener.LoadListener;

/**
 * A LoadListener whose callbacks do nothing until overridden.
 */
public class LoadListenerImpl<T, E> implements LoadListener<T, E> {
    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFail(E error) {
    }

    @Override
    public void onComplete(Object o) {
    }
}
