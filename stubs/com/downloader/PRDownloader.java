// Stand-in for PRDownloader (com.downloader): PRDownloader, the entry point.
package com.downloader;

import android.content.Context;

/** Builds downloads of a URL into dirPath/fileName and cancels them by id. */
public class PRDownloader {
    private PRDownloader() {
    }

    public static void initialize(Context context) {
        // Nothing to set up: downloads run on their own threads.
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }

    public static void cancelAll() {
        DownloadRequest.cancelAll();
    }
}
