package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * Answer of an SDK call that yields a value: the QvResult carries the code (0 = success) and,
 * on success, the value.
 */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
