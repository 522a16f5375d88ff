/*
 * Serializable beans mirroring a JSON alarm-output reply: a list of local alarm outputs plus one
 * channel whose alarmout shares the DelayBean shape. Without annotations, a name-based mapper
 * matches keys to field names as written, so local_alarmout and delay_support keep their
 * underscores.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

public class GetNewAlarmOutJsonResp implements Serializable {

    public List<LocalAlarmoutBean> local_alarmout;
    public ChannelBean channel;

    public static class LocalAlarmoutBean implements Serializable {

        public int id;
        public String type;
        public String name;
        public String status;
        public DelayBean delay;
    }

    public static class ChannelBean implements Serializable {

        public int id;
        public int index;
        public int port;
        public AlarmoutBean alarmout;
    }

    public static class AlarmoutBean implements Serializable {

        public String name;
        public String status;
        public DelayBean delay;
    }

    public static class DelayBean implements Serializable {

        public String delay_support;
        public String range;
        public String value;
    }
}
