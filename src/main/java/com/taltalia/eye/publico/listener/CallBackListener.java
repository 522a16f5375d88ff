package com.taltalia.eye.publico.listener;

public interface CallBackListener<T> {
    void onCallBack(T t);
}
