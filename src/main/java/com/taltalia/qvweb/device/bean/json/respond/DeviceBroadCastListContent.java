/*
 * Lists scheduled broadcasts as summary records with an id, an enable flag, a name and a date
 * range; volume, cycle and schedule come only from the info response.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class DeviceBroadCastListContent {

    public Scheduledbroadcast scheduled_broadcast;

    public static class Scheduledbroadcast {

        public List<Record> record;

        public static class Record {
            public int id;
            public String enable;
            public String broadcast_name;
            public String start_date;
            public String end_date;
        }

    }

}
