package com.taltalia.eye.publico.listener.impl;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.qvlib.util.LogUtil;

/**
 * A LoadListener that logs each outcome; override the callbacks you need.
 */
public class LoadListenerImpl implements LoadListener<Object, Object> {

    @Override
    public void onSuccess(Object obj) {
        LogUtil.d("load success: " + obj);
    }

    @Override
    public void onFail(Object obj) {
        LogUtil.d("load fail: " + obj);
    }

    @Override
    public void onComplete(Object obj) {
        LogUtil.d("load complete: " + obj);
    }
}
