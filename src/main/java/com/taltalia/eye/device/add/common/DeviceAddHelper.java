package com.taltalia.eye.device.add.common;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ToastUtils;

/**
 * Checks made before a device is added or its address changed: an id must be given and not be
 * taken, and no two IP devices may share an address with the same ports.
 */
public class DeviceAddHelper {
    private static final DeviceAddHelper INSTANCE = new DeviceAddHelper();

    public static DeviceAddHelper getInstance() {
        return INSTANCE;
    }

    /** A cloud id that is given and not yet in the device list; the reason is shown otherwise. */
    public boolean checkDeviceAddAble(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showS(R.string.key_cloud_id_empty);
            return false;
        }
        if (DeviceManager.getDevice(uid) != null) {
            ToastUtils.showS(R.string.key_share_device_exist);
            return false;
        }
        return true;
    }

    /** The sign-up-free path: the same checks on the cloud id. */
    public boolean checkDeviceAddAble1(Context context, String uid) {
        return checkDeviceAddAble(context, uid);
    }

    public boolean checkDeviceIpAddAble(Context context, String ip, String port, String httpPort, String httpsPort) {
        return checkDeviceIpModifyAble(context, null, ip, port, httpPort, httpsPort);
    }

    /** IoT devices are told apart by address, stream and HTTPS ports only. */
    public boolean checkDeviceIpAddIotAble(Context context, String ip, String port, String httpsPort) {
        return checkDeviceIpModifyAble(context, null, ip, port, null, httpsPort);
    }

    /** False when another IP device (not cid) has this address with the same ports; a null port matches any. */
    public boolean checkDeviceIpModifyAble(Context context, String cid, String ip, String port, String httpPort, String httpsPort) {
        for (Device d : DeviceManager.getDeviceList()) {
            if (!d.isIpAdd() || TextUtils.equals(d.getCid(), cid) || !TextUtils.equals(d.getIp(), ip)) {
                continue;
            }
            if (same(d.getStreamPort(), port) && same(d.getHttpPort(), httpPort) && same(d.getHttpsPort(), httpsPort)) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(int value, String port) {
        return port == null || String.valueOf(value).equals(port.trim());
    }
}
