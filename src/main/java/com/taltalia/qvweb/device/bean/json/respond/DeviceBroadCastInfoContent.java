/*
 * Describes one scheduled broadcast in full: id, enable flag, names, volume, priority, date range,
 * a cycle of mode, times and duration, and its schedule.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo;

public class DeviceBroadCastInfoContent {

    public int id;
    public String enable;
    public String broadcast_name;
    public String audio_name;
    public int volume;
    public int priority;
    public String start_date;
    public String end_date;
    public Cycle cycle;
    public BroadCastScheduleInfo schedule;

    public static class Cycle {
        public int mode;
        public int times;
        public int duration;
    }
}
