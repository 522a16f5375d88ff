/*
 * Holds a device's alarm abilities, two ints alarmIn and alarmOut plus a comma-separated events
 * text, and turns that text into QvAlarmEvent objects. parseToQvAlarmEventList reads only the
 * events text; alarmIn and alarmOut are just stored and returned.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceAbilityInfo implements Serializable {

    private Alarm alarm;

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    /**
     * Returns a new list on every call, empty when alarm or its events text is null, and builds
     * each QvAlarmEvent with true as its second argument.
     */
    public List<QvAlarmEvent> parseToQvAlarmEventList() {
        List<QvAlarmEvent> eventList = new ArrayList<>();
        if (alarm == null || alarm.getEvents() == null) {
            return eventList;
        }
        List<Integer> types = new ArrayList<>();
        // Items are trimmed and parsed; non-numeric items and values beyond int range are skipped,
        // and repeats are dropped keeping first order, so "3, 1,x,3" yields events 3 and 1, and an
        // empty string yields an empty list.
        for (String item : alarm.getEvents().split(",")) {
            try {
                int type = Integer.parseInt(item.trim());
                if (!types.contains(type)) {
                    types.add(type);
                    eventList.add(new QvAlarmEvent(type, true));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return eventList;
    }

    public static class Alarm implements Serializable {

        private int alarmIn;
        private int alarmOut;
        private String events;

        public Alarm() {
        }

        public Alarm(int alarmIn, int alarmOut, String events) {
            this.alarmIn = alarmIn;
            this.alarmOut = alarmOut;
            this.events = events;
        }

        public int getAlarmIn() {
            return alarmIn;
        }

        public void setAlarmIn(int alarmIn) {
            this.alarmIn = alarmIn;
        }

        public int getAlarmOut() {
            return alarmOut;
        }

        public void setAlarmOut(int alarmOut) {
            this.alarmOut = alarmOut;
        }

        public String getEvents() {
            return events;
        }

        public void setEvents(String events) {
            this.events = events;
        }

    }
}
