package com.taltalia.qvlib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Network state and reachability. */
public class QvNetUtil {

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

    /** Pings the host (4 packets) and emits each output line of the ping command. */
    public static Observable<String> PingService(String host) {
        return Observable.<String>create(emitter -> {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", host});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null && !emitter.isDisposed()) {
                        emitter.onNext(line);
                    }
                }
                process.waitFor();
                emitter.onComplete();
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onNext("ping " + host + " failed: " + e.getMessage());
                    emitter.onComplete();
                }
            } finally {
                if (process != null) {
                    process.destroy();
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
