package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvSearchMedia {

    private int count;
    private List<Object> fileList;
    private int mainStreamCount;
    private List<Object> mainStreamFileList;
    private int subStreamCount;
    private List<Object> subStreamFileList;
    private QvSearchParam searchParam;
    private String uid;

    public int getCount() {
        return count;
    }

    public List<Object> getFileList() {
        return fileList;
    }

    public void setFileList(List<Object> fileList) {
        this.fileList = fileList;
    }

    public int getMainStreamCount() {
        return mainStreamCount;
    }

    public List<Object> getMainStreamFileList() {
        return mainStreamFileList;
    }

    public int getSubStreamCount() {
        return subStreamCount;
    }

    public List<Object> getSubStreamFileList() {
        return subStreamFileList;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
