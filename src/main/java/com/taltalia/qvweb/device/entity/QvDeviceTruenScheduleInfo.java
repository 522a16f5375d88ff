/*
 * Pairs a QvDeviceVSUAlarmProgramInfo list with one GetAlarmProgramResp.Schedule in public fields,
 * which start null and have no accessors.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import java.io.Serializable;
import java.util.List;

public class QvDeviceTruenScheduleInfo implements Serializable {

    public List<QvDeviceVSUAlarmProgramInfo> qvDeviceVSUAlarmProgramInfoList;
    public GetAlarmProgramResp.Schedule truenSchedule;
}
