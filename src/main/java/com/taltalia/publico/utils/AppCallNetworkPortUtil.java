/*
 * Gets a P2P app port for one client and remembers the last port and client link, so each new
 * request first tears down the previous ones. A set of client ids marks requests in flight, and a
 * second request for the same client returns null. The native port call runs outside the lock,
 * while state changes run inside it.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.util.HashSet;
import java.util.Set;

public class AppCallNetworkPortUtil {

    /**
     * Guards appPortSet, lastPort and lastClientId.
     */
    private static final Object lockAppPort = new Object();
    //记录正在获取的推送请求
    private static final Set<String> appPortSet = new HashSet<>();

    /**
     * Deletes the port directly and leaves lastPort as it is.
     */
    public static void deleteAppPort(int port) {
            com.taltalia.qvplayer.jni.QvJniApi.deletePortByP2P(port);
    }

    private static String lastClientId;

    private static int lastPort = -1;

    public static QvDevicePortBean getAppCallPort(String clientId, String uuid, boolean delayed) {
        synchronized (lockAppPort) {
        if (lastPort != -1) {
            LogUtil.i("delete last port:" + lastPort);
                QvJniApi.deletePortByP2P(lastPort);
            lastPort = -1;
        }
        if (!TextUtils.isEmpty(lastClientId)) {
            LogUtil.i("delete last client link:" + lastClientId);
            SDKVariates.getP2PManager().delCurrentDevP2pLink(lastClientId);
            lastClientId = null;
        }
            // A request already running for this clientId ends this call with null.
            if (appPortSet.contains(clientId)) {
                return null;
            }
            appPortSet.add(clientId);
        }
        QvDevicePortBean bean;
            bean = QvJniApi.addAppPortByP2P(clientId, uuid, 0);
        // Only a delayed request retries, and only once, when the first result is -1.
        if (delayed && bean.getPort() == -1) {
            LogUtil.i("retry get port");
                bean = QvJniApi.addAppPortByP2P(clientId, uuid, 0);
        }
        LogUtil.i(clientId + " final port = " + bean.getPort());
        synchronized (lockAppPort) {
            // Another call may have stored a port while this one was outside the lock, so that
            // port is deleted before it is replaced.
            if (lastPort != -1) {
                QvJniApi.deletePortByP2P(lastPort);
            }
            lastPort = bean.getPort();
            lastClientId = clientId;
            appPortSet.remove(clientId);
        }
        return bean;
    }

}
