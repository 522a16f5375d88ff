/*
 * Holds the result of one record search: a count, the found files, main and sub stream counts and
 * lists, the search that produced them, and the device uid and credentials.
 */
package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvSearchMedia {

    /**
     * count is set on its own and is not derived from the size of fileList.
     */
    private int count;
    /**
     * QvPlayRender.startPlaybackVideo returns -1 when this list is null or empty, and otherwise
     * plays only its first file.
     */
    private List<QvMediaFile> fileList;
    /**
     * The main and sub stream counts and lists have only getters in this class, so they read 0 and
     * null unless they are filled some other way.
     */
    private int mainStreamCount;
    private List<QvMediaFile> mainStreamFileList;
    private int subStreamCount;
    private List<QvMediaFile> subStreamFileList;
    private QvSearchParam searchParam;
    private String uid;
    private String userName;
    private String password;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QvMediaFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<QvMediaFile> fileList) {
        this.fileList = fileList;
    }

    public int getMainStreamCount() {
        return mainStreamCount;
    }

    public List<QvMediaFile> getMainStreamFileList() {
        return mainStreamFileList;
    }

    public int getSubStreamCount() {
        return subStreamCount;
    }

    public List<QvMediaFile> getSubStreamFileList() {
        return subStreamFileList;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public QvSearchParam getSearchParam() {
        return searchParam;
    }

    public String getUid() {
        return uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
