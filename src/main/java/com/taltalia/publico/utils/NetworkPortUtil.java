package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ports that reach a device through the P2P layer (stream type 0, CGI type 1), kept per device id
 * until reset, and domain lookups.
 */
public class NetworkPortUtil {

    private static final int TYPE_STREAM = 0;
    private static final int TYPE_CGI = 1;
    private static final Map<String, QvDevicePortBean> STREAM_PORTS = new ConcurrentHashMap<>();
    private static final Map<String, QvDevicePortBean> CGI_PORTS = new ConcurrentHashMap<>();
    private static final Map<String, String> PARSED_IPS = new ConcurrentHashMap<>();

    /** What a port value means: a port (> 0), or a status code that may or may not be worth a retry. */
    public static class PortInfo {
        private final int code;
        private final boolean canRetry;

        PortInfo(int code, boolean canRetry) {
            this.code = code;
            this.canRetry = canRetry;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public boolean isCanRetry() {
            return canRetry;
        }
    }

    /** A port above 0 is success; 0 and -1 (no port yet, device unreachable) are -10007 and may be retried; other values are their own error code. */
    public static PortInfo parseGetPortRet(int port) {
        if (port > 0) {
            return new PortInfo(0, false);
        }
        if (port == 0 || port == -1) {
            return new PortInfo(-10007, true);
        }
        return new PortInfo(port, false);
    }

    public static QvDevicePortBean getDevicePort(String uid, boolean p2pOnline) {
        return getPort(STREAM_PORTS, uid, TYPE_STREAM, p2pOnline);
    }

    /**
     * The stream port of the device, shared by its channels (connectPort names the channel to be
     * played). In both the blocking mode (isMustGet) and the poll-until-stop mode a failed mapping
     * gives null.
     */
    public static QvDevicePortBean getDevicePort(String uid, int connectPort, boolean isMustGet, boolean isPollUntilStop) {
        return getPort(STREAM_PORTS, uid, TYPE_STREAM, isMustGet || isPollUntilStop);
    }

    public static QvDevicePortBean getDevCgiPort(String uid, boolean p2pOnline) {
        return getPort(CGI_PORTS, uid, TYPE_CGI, p2pOnline);
    }

    /**
     * A kept port, or a new one from the P2P layer. While the device is P2P online a failed mapping
     * gives null (the caller polls again); otherwise the failure itself (-1) is returned.
     */
    private static QvDevicePortBean getPort(Map<String, QvDevicePortBean> ports, String uid, int type, boolean p2pOnline) {
        if (TextUtils.isEmpty(uid)) {
            return new QvDevicePortBean(-1);
        }
        QvDevicePortBean bean = ports.get(uid);
        if (bean != null) {
            return bean;
        }
        bean = QvJniApi.addAppPortByP2P(uid, uid, type);
        if (bean.getPort() > 0) {
            QvDevicePortBean kept;
            synchronized (ports) {
                kept = ports.get(uid);
                if (kept == null) {
                    ports.put(uid, bean);
                }
            }
            if (kept != null) {
                if (kept.getPort() != bean.getPort()) {
                    release(bean);
                }
                return kept;
            }
            return bean;
        }
        return p2pOnline ? null : bean;
    }

    public static void deletePort(String uid) {
        release(STREAM_PORTS.remove(uid));
    }

    public static void deleteCgiPort(String uid) {
        release(CGI_PORTS.remove(uid));
    }

    /** Drops both ports of the device, so the next lookup maps them anew; false without a device id. */
    public static boolean resetPort(String uid) {
        if (uid == null) {
            return false;
        }
        deletePort(uid);
        deleteCgiPort(uid);
        return true;
    }

    private static void release(QvDevicePortBean bean) {
        if (bean != null && bean.getPort() > 0) {
            QvJniApi.deletePortByP2P(bean.getPort());
        }
    }

    /** The address of a domain, or null when it doesn't resolve; useCache returns a kept answer first. */
    public static String queryDomainParsedIp(String domain, boolean useCache, boolean ipv4Only) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        if (useCache && PARSED_IPS.containsKey(domain)) {
            return PARSED_IPS.get(domain);
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (!ipv4Only || address.getAddress().length == 4) {
                    String ip = address.getHostAddress();
                    PARSED_IPS.put(domain, ip);
                    return ip;
                }
            }
        } catch (Exception e) {
            LogUtil.e("parse domain failed: " + domain);
        }
        return null;
    }
}
