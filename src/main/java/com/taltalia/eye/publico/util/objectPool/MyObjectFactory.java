package com.taltalia.eye.publico.util.objectPool;

import com.taltalia.publico.entity.QvObservable;

/**
 * Makes the objects of a pool with their class's no-argument constructor, and says whether a
 * returned object can be handed out again (a stopped QvObservable cannot).
 */
public class MyObjectFactory<T> {

    private final Class<T> type;

    public MyObjectFactory(Class<T> type) {
        this.type = type;
    }

    public T create() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    public boolean validate(T object) {
        return !(object instanceof QvObservable) || !((QvObservable) object).isStop();
    }
}
