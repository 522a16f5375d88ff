/*
 * Turns a recorded QvMediaFile into a TimeShaftRegionItem that spans its start and end times in
 * epoch milliseconds, and reads a file's start as a Calendar; both convert times through
 * QvDateTimeUtil.convertCalendar.
 */
package com.taltalia.eye.sdk.qv.util;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.Calendar;

public class QvMediaFileUtil {

    /**
     * 转换本地TimeShaftRegionItem
     */
    public static TimeShaftRegionItem convertTimeShaftRegionItem(QvMediaFile file, String deviceId) {
        // A null file still yields an item, built with the no-argument constructor, so callers
        // always get a non-null result with its IoT flag set.
        TimeShaftRegionItem timeShaftRegionItem;
        if (file == null) {
            timeShaftRegionItem = new TimeShaftRegionItem();
        } else {
            Calendar startCalendar = QvDateTimeUtil.convertCalendar(file.getStartTime());
            Calendar endCalendar = QvDateTimeUtil.convertCalendar(file.getEndTime());
            timeShaftRegionItem = new TimeShaftRegionItem(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(), file.getRecordType());
        }
        Device device = DeviceManager.getDevice(deviceId);
        // The flag is false when DeviceManager finds no device for the id.
        timeShaftRegionItem.setIotDevice(device != null && device.isIotDevice());
        return timeShaftRegionItem;
    }

    public static Calendar getFileBeginTime(QvMediaFile file) {
        // Returns null for a null file rather than throwing.
        if (file == null) return null;
        return QvDateTimeUtil.convertCalendar(file.getStartTime());
    }

}
