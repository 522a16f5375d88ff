/*
 * Mutable set of criteria for finding the days that have files in one month: device id, channel
 * mask, year and month, stream choices, record type, file type, and a time range. Numeric fields
 * start at 0, devUid at null, and the two times at empty strings.
 */
package com.taltalia.eye.play.entity;

public class SearchFileDaysParam {
    private String devUid;
    private int channelMask;
    private int year;
    /**
     * SearchFileDaysResult passes this month unchanged to Calendar.setMonth, so its numbering must
     * match what that calendar expects.
     */
    private int month;
    private int stream;
    private int streamType;
    private int recordType;
    private int fileType;
    /**
     * Empty rather than null, so a caller that never sets a time reads an empty string.
     */
    private String startTime = "";
    private String endTime = "";

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public int getChannelMask() {
        return channelMask;
    }

    public void setChannelMask(int channelMask) {
        this.channelMask = channelMask;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
