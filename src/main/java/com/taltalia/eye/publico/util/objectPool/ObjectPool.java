package com.taltalia.eye.publico.util.objectPool;

public class ObjectPool<T> {
}
