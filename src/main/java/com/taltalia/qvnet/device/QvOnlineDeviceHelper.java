package com.taltalia.qvnet.device;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.ThreadPoolExecutorUtil;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the online state of the devices asked about (P2P state from the P2P layer, LAN state from
 * LAN searches) and tells listeners when a state changes.
 */
public class QvOnlineDeviceHelper {

    private static volatile QvOnlineDeviceHelper sInstance;

    private final Map<String, QvDeviceOnlineStatus> statusMap = new ConcurrentHashMap<>();
    private final Map<String, Integer> queryTypes = new ConcurrentHashMap<>();
    private final List<DeviceOnlineStatusListener> onlineListeners = new CopyOnWriteArrayList<>();
    private final Map<String, LanPreviewListener> lanPreviewListeners = new ConcurrentHashMap<>();

    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus);
    }

    /** Called once the device answers on the LAN. */
    public interface LanPreviewListener {
        void onLanOnline();
    }

    public static QvOnlineDeviceHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvOnlineDeviceHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvOnlineDeviceHelper();
                }
            }
        }
        return sInstance;
    }

    /** The last known state, or null when the device hasn't been queried yet. */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        return uid == null ? null : statusMap.get(uid);
    }

    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        if (listener != null && !onlineListeners.contains(listener)) {
            onlineListeners.add(listener);
        }
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        onlineListeners.remove(listener);
    }

    public void addLanPreviewListener(String uid, LanPreviewListener listener) {
        lanPreviewListeners.put(uid, listener);
    }

    public void removeLanPreviewListener(String uid) {
        if (uid != null) {
            lanPreviewListeners.remove(uid);
        }
    }

    public void addQuery(String uid) {
        addQuery(uid, 0);
    }

    /** Queries the device's state in the background; the type is kept with the query. */
    public void addQuery(String uid, int type) {
        if (uid == null) {
            return;
        }
        queryTypes.put(uid, type);
        ThreadPoolExecutorUtil.getInstance().referThread(() -> queryState(uid));
    }

    /** Queries a list's devices; each state found is told, known before or not (a new list holds new devices). */
    public void addQueryList(List<String> uids) {
        for (String uid : uids) {
            queryTypes.put(uid, 0);
            ThreadPoolExecutorUtil.getInstance().referThread(() -> queryState(uid, true));
        }
    }

    /** IP-added devices, known as "ip_cid": the state of the cid part. */
    public void addIpQueryList(List<String> ids) {
        addQueryList(ids);
    }

    public void removeQuery(String uid) {
        queryTypes.remove(uid);
        statusMap.remove(uid);
    }

    private void queryState(String id) {
        queryState(id, false);
    }

    private void queryState(String id, boolean tell) {
        String uid = id.contains("_") ? id.substring(id.lastIndexOf('_') + 1) : id;
        QvDevice ipDevice = QvVariates.getDirectDevice(id);
        int state = ipDevice != null && ipDevice.isLocalMode() ? ipState(ipDevice) : QvJniApi.getDevState(uid);
        QvDeviceOnlineStatus old = statusMap.get(id);
        QvDeviceOnlineStatus status = new QvDeviceOnlineStatus(id, state);
        if (old != null) {
            status.setLan(old.isLanOnline(), old.getLocalIp(), old.getLocalPort(), old.getDirectMode());
        }
        statusMap.put(id, status);
        if (tell || old == null || old.getStatus() != state) {
            LogUtil.i("online status: " + id + " = " + state);
            for (DeviceOnlineStatusListener listener : onlineListeners) {
                listener.onChange(status);
            }
        }
    }

    /** A device added by IP is reached directly at its address and stream port: 2 (online on the LAN) when it answers. */
    private static int ipState(QvDevice device) {
        QvDeviceCtrlCore core = new QvDeviceCtrlCore();
        int ret = core.openDevice(device.getUsername(), device.getPassword(), device.getIp(), device.getPort(), device.getCloudType());
        core.closeDevice();
        return ret == 0 ? 2 : 0;
    }

    /** Forgets every LAN answer. */
    public void clearLocalDevice() {
        for (QvDeviceOnlineStatus status : statusMap.values()) {
            status.setLan(false, null, 0, 0);
        }
    }

    /** Searches the LAN for the queried devices for the given seconds and marks those that answer. */
    public void setLanSearchTime(int seconds) {
        Set<String> uids = new HashSet<>(queryTypes.keySet());
        QvJniApi.getItemLanSearchInfo(seconds * 1000, uids, result -> {
            if (!result.retSuccess() || result.getResult() == null) {
                return;
            }
            for (com.taltalia.publico.entity.QvLanSearchInfo info : result.getResult()) {
                QvDeviceOnlineStatus status = statusMap.get(info.getUmid());
                if (status == null) {
                    continue;
                }
                status.setLan(true, info.getIp(), info.getPort(), 1);
                LanPreviewListener listener = lanPreviewListeners.get(info.getUmid());
                if (listener != null) {
                    listener.onLanOnline();
                }
            }
        });
    }

    /** Starts the LAN search again from nothing, and queries the states of the queried devices again. */
    public void lanSearchReset() {
        clearLocalDevice();
        for (Map.Entry<String, Integer> query : queryTypes.entrySet()) {
            addQuery(query.getKey(), query.getValue());
        }
        setLanSearchTime(5);
    }
}
