package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Network state and reachability. */
public class QvNetUtil {

    private static final int PING_TIMEOUT_MS = 1000;

    public interface OnAvailableListener {
        void onResult(boolean isAvailable);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Pings the host (4 packets) and emits one line per packet and a summary line. */
    public static Observable<String> PingService(String host) {
        return PingService(host, 4);
    }

    /** Sends count echo probes (InetAddress.isReachable, 1 s each) to the host; emits one line per probe and a summary. */
    public static Observable<String> PingService(String host, int count) {
        return Observable.<String>create(emitter -> {
            try {
                if (host == null || host.trim().isEmpty()) {
                    throw new UnknownHostException("empty host");
                }
                InetAddress address = InetAddress.getByName(host.trim());
                int received = 0;
                for (int i = 1; i <= count && !emitter.isDisposed(); i++) {
                    long start = System.nanoTime();
                    boolean reachable = address.isReachable(PING_TIMEOUT_MS);
                    long millis = (System.nanoTime() - start) / 1_000_000L;
                    if (reachable) {
                        received++;
                        emitter.onNext("reply from " + address.getHostAddress() + ": seq=" + i + " time=" + millis + " ms");
                    } else {
                        emitter.onNext("request timeout for " + address.getHostAddress() + ": seq=" + i);
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(host + ": " + count + " packets transmitted, " + received + " received, "
                            + (count > 0 ? (count - received) * 100 / count : 0) + "% packet loss");
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onNext("ping " + host + " failed: " + e.getMessage());
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Checks off the main thread whether Google (and so FCM) answers; the result comes on the main thread. */
    public static void isGoogleNetAvailable(OnAvailableListener listener) {
        Observable.fromCallable(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL("https://www.google.com/generate_204").openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                int code = conn.getResponseCode();
                return code >= 200 && code < 400;
            } catch (Exception e) {
                return false;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(available -> {
                    if (listener != null) {
                        listener.onResult(available);
                    }
                }, e -> LogUtil.printStackTrace(e));
    }
}
