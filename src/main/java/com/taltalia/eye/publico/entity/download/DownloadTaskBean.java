/*
 * Holds one download task as plain fields for DBFlow to store: the device uid and channel, the
 * file name and path, the start and end time, the progress and the status. getUid and
 * getDownloadStatus carry @Override and so implement IDownloadTask. The other members are plain
 * accessors with no checks, so any range on progress or status is up to the callers that set them.
 */
package com.taltalia.eye.publico.entity.download;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A stored download task, persisted by DownloadTaskBean_Table into `tb_download_task`.
 */
public class DownloadTaskBean extends BaseModel implements IDownloadTask {

    /**
     * An Integer rather than an int, so a task can have no id.
     */
    private Integer id;
    private String uid;
    private int channelNo;
    private String fileName;
    private String filePath;
    /**
     * Stored as given in a long; no check ensures that it comes before endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Stored as given, without clamping to any range.
     */
    private int progress;
    private int downloadStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
