package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvMediaFile {

    private String endTime;
    private String fileName;
    private String filePath;
    private int mediaType;
    private int recordType;
    private String saveFileName;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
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

    public String getStartTime() {
        return startTime;
    }

    // TODO-SDKH: method resetConnectInfo(String,String,String,int)
}
