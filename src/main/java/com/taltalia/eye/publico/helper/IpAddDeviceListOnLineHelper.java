package com.taltalia.eye.publico.helper;

import android.os.Handler;
import android.os.Looper;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the online state of the devices added by IP address, which no cloud reports: every 10
 * seconds each one's reachability on the network is looked up, and the listener hears about
 * changes on the main thread.
 */
public class IpAddDeviceListOnLineHelper {

    private static final long PERIOD_SECONDS = 10;

    /** Told when an IP-added device goes online or offline. */
    public interface DeviceOnlineStatusListener {
        void onChange(String uid, boolean isOnline);
    }

    private final Map<String, Boolean> onLineStates = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DeviceOnlineStatusListener onLineListener;
    private Disposable pollDisposable;

    private IpAddDeviceListOnLineHelper() {
    }

    private static class SingletonHolder {
        private static final IpAddDeviceListOnLineHelper INSTANCE = new IpAddDeviceListOnLineHelper();
    }

    public static IpAddDeviceListOnLineHelper getSingleton() {
        return SingletonHolder.INSTANCE;
    }

    public void setOnLineListener(DeviceOnlineStatusListener listener) {
        this.onLineListener = listener;
    }

    /**
     * Starts the periodic check (again, if it was stopped).
     */
    public synchronized void refreshOnLineState() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            return;
        }
        pollDisposable = Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(tick -> checkAll(), LogUtil::printStackTrace);
    }

    public synchronized void stopOnlineState() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    /**
     * Checks a device that was just added at once, without waiting for the next round.
     */
    public void addNewDeviceRefreshOnLineState(Device device) {
        if (device == null || !device.isIpAdd()) {
            return;
        }
        Schedulers.io().scheduleDirect(() -> {
            List<String> missing = new ArrayList<>();
            check(device.getCid(), missing);
            query(missing);
        });
    }

    /**
     * The last known state; false when the device was never seen online.
     */
    public boolean getQvDeviceListOnLineState(String uid) {
        Boolean online = uid == null ? null : onLineStates.get(uid);
        return online != null && online;
    }

    public void removeQvDeviceListOnLineState(String uid) {
        if (uid != null) {
            onLineStates.remove(uid);
        }
    }

    private void checkAll() {
        List<String> missing = new ArrayList<>();
        for (Device device : new ArrayList<>(DeviceManager.getDeviceList())) {
            if (device != null && device.isIpAdd()) {
                check(device.getCid(), missing);
            }
        }
        query(missing);
    }

    private void check(String uid, List<String> missing) {
        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (status == null) {
            missing.add(uid);
            return;
        }
        boolean online = status.getStatus() > 0;
        Boolean old = onLineStates.put(uid, online);
        if (old == null || old != online) {
            DeviceOnlineStatusListener listener = onLineListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onChange(uid, online));
            }
        }
    }

    private static void query(List<String> uids) {
        if (!uids.isEmpty()) {
            QvOnlineDeviceHelper.getInstance().addIpQueryList(uids);
        }
    }
}
