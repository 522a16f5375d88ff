// Stand-in for PRDownloader (com.downloader): DownloadRequest, one HTTP download to a file.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads the URL with HttpURLConnection into dirPath/fileName (via a .temp file renamed at the
 * end) on its own thread. Progress and the result are posted to the main thread. A cancelled
 * download stops, deletes its partial file and reports nothing more.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private int downloadId;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // In this stub ids come from a counter starting at 1, so starting the same URL and path
        // again gives a new id; the library derives the id from url, dirPath and fileName, so it
        // gives the same id each time.
        downloadId = NEXT_ID.getAndIncrement();
        RUNNING.put(downloadId, this);
        // In this stub each download gets a new daemon thread; the library queues downloads on its
        // own thread pool.
        Thread thread = new Thread(() -> run(listener), "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        thread.start();
        return downloadId;
    }

    static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.remove(downloadId);
        if (request != null) {
            request.cancelled = true;
        }
    }

    static void cancelAll() {
        for (Integer id : RUNNING.keySet()) {
            cancel(id);
        }
    }

    private void run(OnDownloadListener listener) {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(code);
                error.setServerErrorMessage(connection.getResponseMessage());
                finishError(listener, error);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final Progress progress = new Progress(done, total);
                    final OnProgressListener progressListener = onProgressListener;
                    if (progressListener != null) {
                        mainHandler.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled) {
                temp.delete();
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            RUNNING.remove(downloadId);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            });
        } catch (IOException | RuntimeException e) {
            temp.delete();
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            finishError(listener, error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finishError(OnDownloadListener listener, Error error) {
        RUNNING.remove(downloadId);
        if (cancelled) {
            return;
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(error);
            }
        });
    }
}
