package com.taltalia.eye.publico.listener;

/**
 * Result of an SDK-layer request: onSuccess with the data, or onFail with the error. onComplete
 * marks the end of a request that reports no data.
 */
public interface LoadListener<T, E> {

    default void onSuccess(T t) {
    }

    default void onFail(E e) {
    }

    default void onComplete(T t) {
    }
}
