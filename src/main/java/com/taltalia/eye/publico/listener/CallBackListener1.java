package com.taltalia.eye.publico.listener;

/**
 * Receives a result text (such as a file path) together with an object it belongs to.
 */
public interface CallBackListener1<T> {

    void onResult(String result, T t);
}
