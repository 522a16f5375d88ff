package com.taltalia.publico.common;

/**
 * Answer of an SDK call that yields only a code: 0 means success, anything else is an error code.
 */
public interface SimpleLoadListener {
    void onResult(int code);
}
