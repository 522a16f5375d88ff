package com.taltalia.eye.publico.listener;

public interface CallBackListener1<T> {
    void onCallBack(T t);
}
