package com.taltalia.eye.publico.listener;

/**
 * Receives the result of an operation.
 */
public interface CallBackListener<T> {

    void onResult(T result);
}
