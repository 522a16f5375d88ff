/*
 * Static helpers that find the default Bluetooth adapter, report whether it is on, and turn it on
 * either through the system prompt or directly.
 */
package com.taltalia.eye.publico.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

public class BluetoothUtils {
    /**
     * Request code sent with the enable prompt; check for it in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 1001;

    /**
     * 检查设备是否支持蓝牙
     */
    public static boolean isBluetoothSupported() {
        return getBluetoothAdapter() != null;
    }

    /**
     * 获取BluetoothAdapter实例
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        // getDefaultAdapter returns null on devices without Bluetooth, and every check here treats
        // null as unsupported.
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 检查蓝牙是否已启用
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 请求启用蓝牙功能
     * @param activity 需要实现onActivityResult的Activity
     */
    @SuppressLint("MissingPermission")
    public static void requestEnableBluetooth(Activity activity) {
        // Returns without doing anything when there is no adapter, so the caller then gets no
        // result callback.
        if (!isBluetoothSupported()) return;

        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * 直接启用蓝牙功能
     * 需要蓝牙权限
     */
    @Deprecated
    @SuppressLint("MissingPermission")
    public static boolean enableBluetooth() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // Returns false without acting if there is no adapter or it is already on; otherwise
        // returns the result of enable().
        if (adapter != null && !adapter.isEnabled()) {
            return adapter.enable();
        }
        return false;
    }

}
