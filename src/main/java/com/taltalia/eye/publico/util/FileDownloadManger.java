/*
 * Wraps one PRDownloader download. The setters store the listeners and the target (url, folder,
 * file name) and return the same object, so calls can be chained. start() builds and starts a
 * request from whatever was set, and cancel() stops it by the id that start() saved.
 */
package com.taltalia.eye.publico.util;

import com.downloader.DownloadRequest;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;

/**
 * Downloads one file into a folder, reporting progress and the outcome.
 */
public class FileDownloadManger {

    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private String url;
    private String dirPath;
    private String fileName;
    /**
     * -1 means no download is running from this object. cancel() checks it before calling
     * PRDownloader and puts it back afterwards.
     */
    private int downloadId = -1;

    public FileDownloadManger setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public FileDownloadManger setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public FileDownloadManger setFile(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        return this;
    }

    public void start() {
        DownloadRequest request = PRDownloader.download(url, dirPath, fileName).build();
        if (onProgressListener != null) {
            request.setOnProgressListener(onProgressListener);
        }
        // A second start() overwrites this id, so cancel() reaches only the latest download.
        downloadId = request.start(onDownloadListener);
    }

    public void cancel() {
        if (downloadId != -1) {
            PRDownloader.cancel(downloadId);
            downloadId = -1;
        }
    }
}
