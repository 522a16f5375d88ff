/*
 * A weekly schedule as nested lists: week holds Day entries, and each Day holds Section entries
 * with an enable flag and start and end text.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class BroadCastScheduleInfo implements Serializable {
    public List<Day> week;

    public static class Day implements Serializable {
        public List<Section> section;
    }

    public static class Section implements Serializable {
        public boolean enable;
        public String start;
        public String end;
    }
}
