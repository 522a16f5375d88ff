package com.taltalia.publico.common;

/**
 * Receives the items of a running search one by one, as they are found.
 */
public interface Callback<T> {
    void onCallback(T t);
}
