// Stand-in for PRDownloader (com.downloader): OnDownloadListener.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
