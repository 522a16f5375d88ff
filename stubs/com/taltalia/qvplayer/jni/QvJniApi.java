// Stand-in for the video SDK's P2P/device JNI (libqvplayer): QvJniApi, device state, LAN search and P2P ports.
package com.taltalia.qvplayer.jni;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device reachability as the P2P layer sees it. There is no P2P network here: a device is known
 * once its stand-in registers its loopback address (registerLocalDevice), and it is online while
 * that address accepts connections. The "P2P port" of such a device is its own port, reached
 * directly. LAN search finds nothing, as no device answers on a LAN here.
 * States: 3 online through P2P, 0 offline or unknown. Connection modes: 3 direct TCP, 0 unknown.
 */
public class QvJniApi {
    private static final Map<String, InetSocketAddress> DEVICES = new ConcurrentHashMap<>();
    private static final Set<Integer> MAPPED_PORTS = ConcurrentHashMap.newKeySet();

    /** Called by a device stand-in when it starts listening. */
    public static void registerLocalDevice(String uid, String host, int port) {
        DEVICES.put(uid, InetSocketAddress.createUnresolved(host, port));
    }

    public static void unregisterLocalDevice(String uid) {
        DEVICES.remove(uid);
    }

    public static int getDevState(String uid) {
        return isReachable(uid) ? 3 : 0;
    }

    public static int devStateQuery(String uid) {
        return getDevState(uid);
    }

    public static int getDevConnMode(String uid) {
        return isReachable(uid) ? 3 : 0;
    }

    private static boolean isReachable(String uid) {
        InetSocketAddress address = uid == null ? null : DEVICES.get(uid);
        if (address == null) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.getHostString(), address.getPort()), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A port that reaches the device: its own port when it is reachable, otherwise -1. */
    public static QvDevicePortBean addAppPortByP2P(String clientId, String uuid, int type) {
        if (!isReachable(clientId)) {
            return new QvDevicePortBean(-1);
        }
        int port = DEVICES.get(clientId).getPort();
        MAPPED_PORTS.add(port);
        return new QvDevicePortBean(port);
    }

    public static void deletePortByP2P(int port) {
        MAPPED_PORTS.remove(port);
    }

    public static List<QvLanSearchInfo> getLanSearchInfo() {
        return new ArrayList<>();
    }

    public static List<QvDevice> getLanSearchDevices() {
        return new ArrayList<>();
    }

    /** Searches the LAN for the given device ids within timeout ms and reports what answered. */
    public static void getItemLanSearchInfo(int timeout, Set<String> umids, LoadListener<List<QvLanSearchInfo>> listener) {
        if (listener != null) {
            listener.onResult(new QvResult<>(getLanSearchInfo()));
        }
    }
}
