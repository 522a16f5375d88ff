package com.taltalia.openapi.impl;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Device commands of LT devices (QvDevice.isLtDevice()): the common commands of QvDeviceApi plus
 * their own Wi-Fi setup, upgrade progress and time sync.
 */
public class QvDeviceLtApi extends QvDeviceApi {

    /** The upgrade is given up when the progress has not moved for this long. */
    private static final long UPGRADE_IDLE_TIMEOUT_MS = 30000L;
    private static final long UPGRADE_POLL_MS = 1000L;

    private static final QvDeviceLtApi INSTANCE = new QvDeviceLtApi();

    protected QvDeviceLtApi() {
    }

    public static QvDeviceLtApi getInstance() {
        return INSTANCE;
    }

    /** Sends the Wi-Fi the device should join while it is in its soft-AP mode. */
    public void configWifiByApEx(String ip, String ssid, String ssidPassword, String authCode, LoadListener<QvSetWifiRetInfo> listener) {
        configWifiByAp(ip, ssid, ssidPassword, authCode, listener);
    }

    /**
     * Polls the device's upgrade progress until it reaches 100, fails, the caller stops the
     * observable, or the progress stays still for 30 s.
     */
    public void startLtUpgrade(QvDevice device, long startTime, QvObservable qvObservable, QvProgressCallBack callBack) {
        qvObservable.setDisposable(Observable.<Integer>create(emitter -> {
                    long lastChange = Math.max(startTime, System.currentTimeMillis());
                    int last = -1;
                    while (!emitter.isDisposed() && !qvObservable.isStop()) {
                        int progress = getUpgradeProcess(device);
                        if (progress < 0) {
                            emitter.onError(new IllegalStateException(String.valueOf(progress)));
                            return;
                        }
                        if (progress != last) {
                            last = progress;
                            lastChange = System.currentTimeMillis();
                            emitter.onNext(progress);
                            if (progress >= 100) {
                                emitter.onComplete();
                                return;
                            }
                        } else if (System.currentTimeMillis() - lastChange > UPGRADE_IDLE_TIMEOUT_MS) {
                            emitter.onError(new IllegalStateException("-1"));
                            return;
                        }
                        Thread.sleep(UPGRADE_POLL_MS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onProgress, e -> {
                    int code;
                    try {
                        code = Integer.parseInt(e.getMessage());
                    } catch (Exception ignored) {
                        code = -1;
                    }
                    callBack.onFail(code);
                }, callBack::onSuccess));
    }

    /** Sets the device clock to this phone's time and time zone. */
    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        QvDateTime time = new QvDateTime(System.currentTimeMillis());
        setTimeZone(device, QvTimeZone.getCurrentTimeZone(), time.parseXml(), listener);
    }
}
