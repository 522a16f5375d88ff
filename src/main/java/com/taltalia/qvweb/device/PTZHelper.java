package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Sends pan/tilt commands to the device set last, one after the other: a new command waits for
 * the previous one, so a move and its stop arrive in order.
 */
public class PTZHelper {

    private static final PTZHelper INSTANCE = new PTZHelper();

    private QvDevice device;
    private OnPTZRunningListener listener;
    private Observable<Integer> last = Observable.just(0);

    private PTZHelper() {
    }

    public static PTZHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setDevice(QvDevice device, OnPTZRunningListener listener) {
        this.device = device;
        this.listener = listener;
    }

    /**
     * Sends one command (a move, or "stop").
     */
    public synchronized void setPtz(RequestBody request) {
        enqueue(request);
    }

    /**
     * One step: the move, then the stop.
     */
    public synchronized void movieOnce(RequestBody move, RequestBody stop) {
        enqueue(move);
        enqueue(stop);
    }

    private void enqueue(RequestBody request) {
        final QvDevice target = device;
        final OnPTZRunningListener callback = listener;
        Observable<Integer> send = RetrofitUtil.getDeviceApi(target)
                .flatMap(api -> api.setPTZ(request))
                .map(resp -> resp.getBody() == null ? -1 : resp.getBody().getError())
                .onErrorReturnItem(-1);
        last = last.onErrorReturnItem(-1).ignoreElements().andThen(send).cache();
        Disposable ignored = last.subscribeOn(Schedulers.io()).subscribe(result -> {
            if (callback != null) {
                callback.onPTZResult(result);
            }
        }, throwable -> {
            if (callback != null) {
                callback.onPTZResult(-1);
            }
        });
    }
}
