/*
 * Takes the device uid from the launching intent before the screen starts and looks the device up
 * in DeviceManager. Every class-based start goes through createIntent, which puts that uid back
 * in. A given IntentCallBack runs after that and before the start, so it can add extras or replace
 * the uid.
 */
package com.taltalia.eye.device.manage.common;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * A titled screen about one device: the device's uid comes in as "intent_device_uid" and is passed
 * on to every screen started from here.
 */
public abstract class BaseDeviceActivity<T extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<T, P> {
    public static final String INTENT_DEVICE_UID = "intent_device_uid";

    protected String uid;
    protected Device device;

    @Override
    protected boolean onPreStart() {
        // Without an intent, uid and device stay null.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra(INTENT_DEVICE_UID);
            // A missing extra leaves uid null, and DeviceManager is still asked.
            device = DeviceManager.getDevice(uid);
        }
        // The fields are set before the superclass step runs.
        return super.onPreStart();
    }

    public Device getDevice() {
        return device;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected Intent createIntent(Class<?> clazz) {
        // The uid is added even when null.
        return super.createIntent(clazz).putExtra(INTENT_DEVICE_UID, uid);
    }

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(createIntent(clazz));
    }

    @Override
    public void startActivity(Class<?> clazz, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        // A null callback starts the intent as built.
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivity(intent);
    }

    @Override
    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(createIntent(clazz), requestCode);
    }

    @Override
    public void startActivityForResult(Class<?> clazz, int requestCode, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivityForResult(intent, requestCode);
    }
}
