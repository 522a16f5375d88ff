/*
 * Downloads files over HTTP with one shared OkHttpClient. downLoadFile returns a cold Observable
 * that does the whole download when subscribed, on an RxJava io thread. It writes to a temporary
 * file first and moves it into place only after the whole body was read. Any failure reaches the
 * subscriber through onError.
 */
package com.taltalia.eye.publico.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP downloads.
 */
public class NetUtil {

    private final OkHttpClient client = new OkHttpClient();

    private NetUtil() {
    }

    /**
     * The holder class is loaded, and the instance made, on the first getInstance call; class
     * loading makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final NetUtil INSTANCE = new NetUtil();
    }

    public static NetUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Downloads url into the file at path (replacing it); emits 0 when done, fails otherwise. Runs
     * on an io thread.
     */
    public Observable<Integer> downLoadFile(String url, String path) {
        // Nothing runs until subscription, and each subscription downloads the file again.
        // Exceptions thrown inside create are passed to onError.
        return Observable.<Integer>create(emitter -> {
            Request request = new Request.Builder().url(url).get().build();
            // execute blocks this io thread until the response arrives. The try-with-resources
            // closes the response and its body.
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: " + response.code());
                }
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // Writing to path.tmp means a failed or partial download leaves any existing file
                // at path as it was.
                File tmp = new File(path + ".tmp");
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // && binds before ||. The check fails when an existing file cannot be deleted, or
                // when the rename fails.
                if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                    throw new IOException("cannot write " + path);
                }
            }
            // The emitted 0 only signals success; it carries no data.
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
