package com.taltalia.eye.publico.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Data handed between the alarm filter screens: the channels offered in the device filter and
 * which of them are selected.
 */
public final class BusManager {

    /** One channel of the device filter. */
    public static class AlarmAddDeviceEntity {
        public boolean isSelectedChannel;
        private int channel;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }

    private static final List<AlarmAddDeviceEntity> QUERY_ALL_ALARM_ADD_DEVICE = new ArrayList<>();

    private BusManager() {
    }

    public static List<AlarmAddDeviceEntity> getQueryAllAlarmAddDeviceEntity() {
        return QUERY_ALL_ALARM_ADD_DEVICE;
    }
}
