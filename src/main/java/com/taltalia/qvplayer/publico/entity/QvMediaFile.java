/*
 * Describes one recorded file found on a device and builds the URL that plays it; the connection
 * fields are set together through resetConnectInfo, and QvPlayRender plays the URL of a search's
 * first file.
 */
package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvMediaFile {

    private QvDateTime endTime;
    private String fileName;
    private String filePath;
    private int mediaType;
    private int recordType;
    private int streamType;
    /**
     * These four connection fields are read only by getPlayUrl; until resetConnectInfo runs they
     * are null and 0, which the URL then shows as the text null and port 0.
     */
    private String username;
    private String password;
    private String ip;
    private int port;
    private String saveFileName;
    private QvDateTime startTime;

    public QvDateTime getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(QvDateTime startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(QvDateTime endTime) {
        this.endTime = endTime;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /** The playback URL of this file on its device (quii://user:pwd@ip:port/params). */
    public String getPlayUrl() {
        return "quii://" + username + ":" + password + "@" + ip + ":" + port + "/mode=playback&file=" + fileName
                + "&ids=" + streamType + (startTime == null ? "" : "&start=" + startTime.parseXml())
                + (endTime == null ? "" : "&end=" + endTime.parseXml());
    }

    /** Points the file at the device address and credentials the connection ended up using. */
    public void resetConnectInfo(String username, String password, String ip, int port) {
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.port = port;
    }
}
