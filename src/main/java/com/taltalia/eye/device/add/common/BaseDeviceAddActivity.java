/*
 * Base for each screen of the add-device flow. onPreStart reads the device and add type from the
 * starting intent, replacing a missing device with an empty DeviceAddInfo. Every createIntent and
 * startActivity overload goes through createIntent(Class), so both values are passed on to the
 * next screen. The overloads that take an IntentCallBack show it the intent before the launch.
 */
package com.taltalia.eye.device.add.common;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;

/**
 * A step of adding a device: the device comes in as "device_add_info" with the add type as
 * "intent_add_type", and both are passed on to every step started from here.
 */
public abstract class BaseDeviceAddActivity<T extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<T, P> implements IDeviceAddView {
    public static final String INTENT_DEVICE_ADD_INFO = "device_add_info";
    public static final String INTENT_ADD_TYPE = "intent_add_type";

    protected DeviceAddInfo deviceAddInfo;
    protected int addType;

    @Override
    protected boolean onPreStart() {
        // getParcelableExtra returns null when the extra is absent. The fallback means
        // getDeviceAddInfo never returns null once onPreStart has run.
        deviceAddInfo = getIntent().getParcelableExtra(INTENT_DEVICE_ADD_INFO);
        if (deviceAddInfo == null) {
            deviceAddInfo = new DeviceAddInfo();
        }
        // Defaults to 0 when the starting intent has no add type.
        addType = getIntent().getIntExtra(INTENT_ADD_TYPE, 0);
        return super.onPreStart();
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    @Override
    public int getAddType() {
        return addType;
    }

    protected void setTransparentTitleBar() {
        setTransparentTitleBar(true);
    }

    @Override
    protected Intent createIntent() {
        // An intent for this same class, carrying the current device and add type.
        return createIntent(getClass());
    }

    @Override
    protected Intent createIntent(Class<?> clazz) {
        // Called before onPreStart, this puts a null device and type 0 into the intent.
        return super.createIntent(clazz).putExtra(INTENT_DEVICE_ADD_INFO, deviceAddInfo).putExtra(INTENT_ADD_TYPE, addType);
    }

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(createIntent(clazz));
    }

    @Override
    public void startActivity(Class<?> clazz, IntentCallBack callBack) {
        Intent intent = createIntent(clazz);
        if (callBack != null) {
            // Runs before the launch, so the callback can add extras or overwrite the two set by
            // createIntent.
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
