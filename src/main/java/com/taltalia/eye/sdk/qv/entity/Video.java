/*
 * Holds a playback window's recording search result and its playback position. setQvData turns
 * each found file into a time shaft region and derives the play range from the earliest start and
 * latest end. The current position, seek target and two seek flags are only set and read by
 * callers. Credentials can be written into the stored result when the device's password changes.
 */
package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The recordings a playback window found and where its playing is: the search it came from, the
 * found files, the time shaft regions made from them, and the play and seek positions.
 */
public class Video {

    private final SearchParam searchParam;
    private QvSearchMedia qvData;
    private List<TimeShaftRegionItem> timeShaftData = new ArrayList<>();
    private Calendar playBeginCalendar;
    private Calendar playEndCalendar;
    /**
     * These four fields are only stored here; setQvData does not reset them, so they carry over to
     * a new search result.
     */
    private Calendar currentPlayCalendar;
    private Calendar seekCalendar;
    private boolean needSeekToStart;
    private boolean needSendSeekCmd;

    public Video(SearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }

    public int getRecordType() {
        // Without a search parameter callers get 255 here and -1 from getStream, and need to
        // handle those values.
        return searchParam != null ? searchParam.getRecordType() : 255;
    }

    public int getStream() {
        return searchParam != null ? searchParam.getStream() : -1;
    }

    public QvSearchMedia getQvData() {
        return qvData;
    }

    /**
     * Takes the found files; the time shaft and the play range follow them.
     */
    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
        timeShaftData = new ArrayList<>();
        // The play range is reset together with the shaft, so a null result or file list leaves
        // both calendars null and callers must check before using them.
        playBeginCalendar = null;
        playEndCalendar = null;
        if (qvData == null || qvData.getFileList() == null) {
            return;
        }
        for (Object item : qvData.getFileList()) {
            QvMediaFile file = (QvMediaFile) item;
            TimeShaftRegionItem region = QvMediaFileUtil.convertTimeShaftRegionItem(file, qvData.getUid());
            timeShaftData.add(region);
            // A fresh Calendar per file, because the kept begin and end are held by reference and
            // a shared object would be changed by a later iteration.
            Calendar begin = Calendar.getInstance();
            begin.setTimeInMillis(region.getBeginTime());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(region.getEndTime());
            // Keeps the earliest begin and latest end whatever the list order; for example files
            // from 10:00 to 10:05 and from 09:50 to 09:55 give a range of 09:50 to 10:05, with the
            // gap between them inside it.
            if (playBeginCalendar == null || begin.before(playBeginCalendar)) {
                playBeginCalendar = begin;
            }
            if (playEndCalendar == null || end.after(playEndCalendar)) {
                playEndCalendar = end;
            }
        }
    }

    /**
     * Puts the device's current credentials into the found files, after they changed.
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

    public Calendar getPlayBeginCalendar() {
        return playBeginCalendar;
    }

    public Calendar getPlayEndCalendar() {
        return playEndCalendar;
    }

    public Calendar getCurrentPlayCalendar() {
        return currentPlayCalendar;
    }

    public void setCurrentPlayCalendar(Calendar currentPlayCalendar) {
        this.currentPlayCalendar = currentPlayCalendar;
    }

    public Calendar getSeekCalendar() {
        return seekCalendar;
    }

    public void setSeekCalendar(Calendar seekCalendar) {
        this.seekCalendar = seekCalendar;
    }

    public boolean isNeedSeekToStart() {
        return needSeekToStart;
    }

    public void setNeedSeekToStart(boolean needSeekToStart) {
        this.needSeekToStart = needSeekToStart;
    }

    public boolean isNeedSendSeekCmd() {
        return needSendSeekCmd;
    }

    public void setNeedSendSeekCmd(boolean needSendSeekCmd) {
        this.needSendSeekCmd = needSendSeekCmd;
    }
}
