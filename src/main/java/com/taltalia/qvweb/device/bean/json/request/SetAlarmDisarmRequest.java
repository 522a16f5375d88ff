/*
 * Holds disarm settings: a channel of any type, mode, version, handler masks, a schedule of day
 * entries and one period.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetAlarmDisarmRequest implements Serializable {
    public Object channel;
    public int mode;
    public int version;
    public int handlermask;
    public int handlersupport;
    /**
     * Both beans are created when the object is built, so days can be added without a null check;
     * under Gson's default naming, the capitalised field names are the JSON keys.
     */
    public ScheduleBean Schedule = new ScheduleBean();
    public PeriodBean Period = new PeriodBean();

    public static class ScheduleBean implements Serializable {
        public List<DayBean> day = new ArrayList<>();

        public static class DayBean implements Serializable {
            public int w;
            public String s;
            public String e;
        }
    }

    public static class PeriodBean implements Serializable {
        public String s;
        public String e;
    }
}
