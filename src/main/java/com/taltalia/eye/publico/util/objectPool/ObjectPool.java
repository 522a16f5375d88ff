package com.taltalia.eye.publico.util.objectPool;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps up to size idle objects for reuse. getObject hands out an idle one that is still usable,
 * else a new one; releaseObject returns one. After destroy the pool holds nothing and reports
 * size 0.
 */
public class ObjectPool<T> {

    private final int size;
    private final MyObjectFactory<T> factory;
    private final Deque<T> idle = new ArrayDeque<>();
    private boolean destroyed;

    public ObjectPool(int size, MyObjectFactory<T> factory) {
        this.size = size;
        this.factory = factory;
    }

    public synchronized int getPoolSize() {
        return destroyed ? 0 : size;
    }

    public synchronized T getObject() {
        while (!idle.isEmpty()) {
            T object = idle.pop();
            if (factory.validate(object)) {
                return object;
            }
        }
        return factory.create();
    }

    public synchronized void releaseObject(T object) {
        if (destroyed || object == null || idle.contains(object) || idle.size() >= size) {
            return;
        }
        idle.push(object);
    }

    public synchronized void destroy() {
        idle.clear();
        destroyed = true;
    }
}
