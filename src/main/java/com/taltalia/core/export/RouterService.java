package com.taltalia.core.export;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.AccountService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.core.export.service.MainService;

/**
 * Looks up a module's service through ARouter and hands it to the callback. When no provider is
 * registered at the path, the callback is not called.
 */
public final class RouterService {
    private static final String TAG = "RouterService";

    public interface Callback<T> {
        void onCall(@NonNull T service);
    }

    private RouterService() {
    }

    public static void Main(Callback<MainService> callback) {
        call(Router.Main.S_MAIN, callback);
    }

    public static void Account(Callback<AccountService> callback) {
        call(Router.Account.S_ACCOUNT, callback);
    }

    public static void DeviceManage(Callback<DeviceManageService> callback) {
        call(Router.DeviceManage.S_DEVICE_MANAGE, callback);
    }

    public static void DeviceAdd(Callback<DeviceAddService> callback) {
        call(Router.DeviceAdd.S_DEVICE_ADD, callback);
    }

    /** The provider at path, or null when none is registered there. */
    public static Object service(String path) {
        Object service = ARouter.getInstance().build(path).navigation();
        if (service == null) {
            Log.w(TAG, "no service at " + path);
        }
        return service;
    }

    @SuppressWarnings("unchecked")
    public static <T> void call(String path, Callback<T> callback) {
        Object service = service(path);
        if (service != null) {
            callback.onCall((T) service);
        }
    }
}
