/*
 * Keeps picture-playback state for each window position in eleven sparse arrays that share the
 * same position keys. Each accessor reads or writes one key. resetParamValue drops a single
 * position from every array, and clearAllParamValue empties them all. Reading a key that was never
 * written returns the sparse arrays' defaults (false, 0 or null), so an unset position reads as
 * idle. Download states are nested by picture index, and they and the runnable lists are created
 * the first time they are used. Several getters hand out the live arrays, so callers that change
 * them change this player's state.
 */
package com.taltalia.eye.play.entity;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.taltalia.eye.sdk.qv.entity.Picture;

import java.util.ArrayList;
import java.util.List;

public class PicturePlayer {
    private final SparseArray<Picture> picturesArray = new SparseArray<>();
    private final SparseBooleanArray picIsPlaybackingArray = new SparseBooleanArray();
    private final SparseBooleanArray picIsPauseArray = new SparseBooleanArray();
    private final SparseBooleanArray isManualSinglePlayArray = new SparseBooleanArray();
    private final SparseBooleanArray isDraggingTimeShaftArray = new SparseBooleanArray();
    private final SparseIntArray currShowPicIndexArray = new SparseIntArray();
    /**
     * No setter exists for start indexes here; they are written through the array returned by
     * getStartPicIndexArray.
     */
    private final SparseIntArray startPicIndexArray = new SparseIntArray();
    private final SparseIntArray picCountArray = new SparseIntArray();
    /**
     * Holds boxed Long values, so an absent key gives null, which getPlayTaskId turns into 0.
     */
    private final SparseArray<Long> playTaskIdArray = new SparseArray<>();
    /**
     * For each position, an inner array maps picture index to download state.
     */
    private final SparseArray<SparseIntArray> downloadStateArray = new SparseArray<>();
    private final SparseArray<List<Runnable>> downloadRunnableArray = new SparseArray<>();

    public SparseArray<Picture> getPicturesArray() {
        return picturesArray;
    }

    public Picture getPictures(int pos) {
        return picturesArray.get(pos);
    }

    public void setPictures(int pos, Picture picture) {
        picturesArray.put(pos, picture);
    }

    public SparseBooleanArray getPicIsPlaybackingArray() {
        return picIsPlaybackingArray;
    }

    public boolean getPicIsPlaybacking(int pos) {
        return picIsPlaybackingArray.get(pos);
    }

    public void setPicIsPlaybacking(int pos, boolean playbacking) {
        picIsPlaybackingArray.put(pos, playbacking);
    }

    public boolean getPicIsPause(int pos) {
        return picIsPauseArray.get(pos);
    }

    public void setPicIsPause(int pos, boolean pause) {
        picIsPauseArray.put(pos, pause);
    }

    public boolean getIsManualSinglePlay(int pos) {
        return isManualSinglePlayArray.get(pos);
    }

    public void setIsManualSinglePlay(int pos, boolean manual) {
        isManualSinglePlayArray.put(pos, manual);
    }

    public SparseBooleanArray getIsDraggingTimeShaftArray() {
        return isDraggingTimeShaftArray;
    }

    public boolean getIsDraggingTimeShaft(int pos) {
        return isDraggingTimeShaftArray.get(pos);
    }

    public void setIsDraggingTimeShaft(int pos, boolean dragging) {
        isDraggingTimeShaftArray.put(pos, dragging);
    }

    public int getCurrShowPicIndex(int pos) {
        return currShowPicIndexArray.get(pos);
    }

    public void setCurrShowPicIndex(int pos, int index) {
        currShowPicIndexArray.put(pos, index);
    }

    public SparseIntArray getStartPicIndexArray() {
        return startPicIndexArray;
    }

    public int getStartPicIndex(int pos) {
        return startPicIndexArray.get(pos);
    }

    public int getPicCount(int pos) {
        return picCountArray.get(pos);
    }

    public void setPicCount(int pos, int count) {
        picCountArray.put(pos, count);
    }

    public long getPlayTaskId(int pos) {
        Long id = playTaskIdArray.get(pos);
        // A position with no task id reads 0, the same as one explicitly set to 0.
        return id == null ? 0 : id;
    }

    public void setPlayTaskId(int pos, long playTaskId) {
        playTaskIdArray.put(pos, playTaskId);
    }

    /**
     * Removes only the task id; the position's pictures, flags and download state stay.
     */
    public void resetPlayTaskId(int pos) {
        playTaskIdArray.remove(pos);
    }

    public void clearPlayTaskIdArray() {
        playTaskIdArray.clear();
    }

    public int getDownloadState(int pos, int picIndex) {
        SparseIntArray states = downloadStateArray.get(pos);
        // An unwritten position reads 0 for every picture index, and reading it creates no inner
        // array.
        return states == null ? 0 : states.get(picIndex);
    }

    public void setDownloadState(int pos, int picIndex, int state) {
        SparseIntArray states = downloadStateArray.get(pos);
        // The inner array is created on the first write. For example, setDownloadState(2, 5, 1) on
        // an empty player creates the array for position 2 and stores 5 to 1.
        if (states == null) {
            states = new SparseIntArray();
            downloadStateArray.put(pos, states);
        }
        states.put(picIndex, state);
    }

    public void removeDownloadStateArray(int pos) {
        downloadStateArray.remove(pos);
    }

    /**
     * Returns the live list, creating and storing an empty one on the first call. Items the caller
     * adds stay until resetParamValue or clearAllParamValue.
     */
    public List<Runnable> getDownloadRunnableList(int pos) {
        List<Runnable> list = downloadRunnableArray.get(pos);
        if (list == null) {
            list = new ArrayList<>();
            downloadRunnableArray.put(pos, list);
        }
        return list;
    }

    /**
     * Clears the position from all eleven arrays. The Runnables in its download list are dropped
     * from the array and not run here.
     */
    public void resetParamValue(int pos) {
        picturesArray.remove(pos);
        picIsPlaybackingArray.delete(pos);
        picIsPauseArray.delete(pos);
        isManualSinglePlayArray.delete(pos);
        isDraggingTimeShaftArray.delete(pos);
        currShowPicIndexArray.delete(pos);
        startPicIndexArray.delete(pos);
        picCountArray.delete(pos);
        playTaskIdArray.remove(pos);
        downloadStateArray.remove(pos);
        downloadRunnableArray.remove(pos);
    }

    /**
     * Empties every array for all positions, which also covers what clearPlayTaskIdArray clears.
     */
    public void clearAllParamValue() {
        picturesArray.clear();
        picIsPlaybackingArray.clear();
        picIsPauseArray.clear();
        isManualSinglePlayArray.clear();
        isDraggingTimeShaftArray.clear();
        currShowPicIndexArray.clear();
        startPicIndexArray.clear();
        picCountArray.clear();
        playTaskIdArray.clear();
        downloadStateArray.clear();
        downloadRunnableArray.clear();
    }
}
