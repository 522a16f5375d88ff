/*
 * Holds the picture search result of a playback window next to the search that produced it, with a
 * time shaft list built from its files. Setting the result rebuilds that list, and index lookups
 * check their bounds so callers get null instead of an exception.
 */
package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures a playback window found (picture playback mode) and their time shaft regions.
 */
public class Picture {

    private final SearchParam searchParam;
    private QvSearchMedia qvData;
    private List<TimeShaftRegionItem> timeShaftData = new ArrayList<>();

    public Picture(SearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }

    public QvSearchMedia getQvData() {
        return qvData;
    }

    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
        // A new list rather than clear(), so a list handed out earlier by getTimeShaftData keeps
        // its old regions; a null result or file list leaves the new one empty.
        timeShaftData = new ArrayList<>();
        if (qvData == null || qvData.getFileList() == null) {
            return;
        }
        // File list entries are untyped and each is cast to QvMediaFile, so an entry of another
        // type throws ClassCastException.
        for (Object item : qvData.getFileList()) {
            timeShaftData.add(QvMediaFileUtil.convertTimeShaftRegionItem((QvMediaFile) item, qvData.getUid()));
        }
    }

    /**
     * The picture at index, or null when there is none.
     */
    public QvMediaFile getQvMediaFile(int index) {
        if (qvData == null || qvData.getFileList() == null || index < 0 || index >= qvData.getFileList().size()) {
            return null;
        }
        return (QvMediaFile) qvData.getFileList().get(index);
    }

    /**
     * Changes the stored search result in place; does nothing before setQvData has given one.
     */
    public void updateQvSearchMedia(String userName, String password) {
        if (qvData != null) {
            qvData.setUserName(userName);
            qvData.setPassword(password);
        }
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        return timeShaftData;
    }
}
