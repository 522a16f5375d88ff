package com.taltalia.eye.alarm.iInterface;

import com.taltalia.eye.alarm.entity.AlarmInfoRequest;

/**
 * Implemented by the alarm screens hosting the message and filter pages; a page hands it the
 * request to run again.
 */
public interface OnRefreshInfoListener {
    void onRefresh(AlarmInfoRequest alarmInfoRequest);
}
