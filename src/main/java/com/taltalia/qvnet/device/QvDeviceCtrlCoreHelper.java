package com.taltalia.qvnet.device;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** One-off control-session queries of a device, run on an io thread. */
public class QvDeviceCtrlCoreHelper {

    private static volatile QvDeviceCtrlCoreHelper sInstance;

    public static QvDeviceCtrlCoreHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvDeviceCtrlCoreHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvDeviceCtrlCoreHelper();
                }
            }
        }
        return sInstance;
    }

    /** Opens a session on the device's stream port; returns it, or null with the failure in code[0]. */
    private QvDeviceCtrlCore open(QvDevice device, int[] code) {
        QvDevicePortBean bean = NetworkPortUtil.getDevicePort(device.getUmid(), false);
        int port = device.isLocalMode() ? device.getPort() : bean == null ? -1 : bean.getPort();
        QvDeviceCtrlCore core = new QvDeviceCtrlCore();
        code[0] = core.openDevice(device.getUsername(), device.getPassword(), device.isLocalMode() ? device.getIp() : "127.0.0.1", port, device.getCloudType());
        return code[0] == 0 ? core : null;
    }

    /** The ability string of an old-API device (its stored transparent base data). */
    public Observable<QvResult<String>> queryTransparentAbility(QvDevice device) {
        return Observable.fromCallable(() -> {
            int[] code = new int[1];
            QvDeviceCtrlCore core = open(device, code);
            if (core == null) {
                return new QvResult<String>(code[0]);
            }
            core.closeDevice();
            String ability = device.getTransparentBasedata();
            return ability == null ? new QvResult<String>(-10005) : new QvResult<>(0, ability);
        }).subscribeOn(Schedulers.io());
    }

    /** 1 HTTPS, 0 HTTP, or a failure code. */
    public Observable<Integer> queryHttpsEnable(QvDevice device) {
        return Observable.fromCallable(() -> {
            int[] code = new int[1];
            QvDeviceCtrlCore core = open(device, code);
            if (core == null) {
                return code[0];
            }
            int ret = core.queryHttpsEnable();
            core.closeDevice();
            return ret;
        }).subscribeOn(Schedulers.io());
    }

    /** "http,https": the device's CGI port, for HTTP and for HTTPS as its scheme says. */
    public Observable<String> deviceQueryPort(QvDevice device) {
        return Observable.fromCallable(() -> {
            QvDevicePortBean bean = NetworkPortUtil.getDevCgiPort(device.getUmid(), false);
            int port = bean == null ? -1 : bean.getPort();
            return bean != null && bean.getTls() ? device.getHttpPort() + "," + port : port + "," + device.getHttpsPort();
        }).subscribeOn(Schedulers.io());
    }
}
