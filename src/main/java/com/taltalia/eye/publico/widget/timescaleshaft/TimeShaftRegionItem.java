package com.taltalia.eye.publico.widget.timescaleshaft;

import com.taltalia.qvlib.util.LogUtil;

/**
 * One segment on the time axis: begin and end in epoch milliseconds, the record or detection type
 * that made it (iCreateMode; 10, 11 and 12 are the smart human, vehicle and bike types), and
 * whether it comes from an IoT device.
 */
public class TimeShaftRegionItem {
    private long beginTime;
    private long endTime;
    private int iCreateMode;
    private boolean isIotDevice;

    public TimeShaftRegionItem() {
    }

    public TimeShaftRegionItem(long beginTime, long endTime, int iCreateMode) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.iCreateMode = iCreateMode;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getiCreateMode() {
        return iCreateMode;
    }

    public void setiCreateMode(int iCreateMode) {
        this.iCreateMode = iCreateMode;
    }

    public boolean isIotDevice() {
        return isIotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        isIotDevice = iotDevice;
    }

    /** Logs the segment. */
    public void showInfo() {
        LogUtil.i("TimeShaftRegionItem", "begin=" + beginTime + " end=" + endTime + " mode=" + iCreateMode);
    }
}
