package com.taltalia.eye.publico.entity.download;

/**
 * A file download of a device recording. Status 1 means the download is running.
 */
public interface IDownloadTask {

    String getUid();

    int getDownloadStatus();
}
