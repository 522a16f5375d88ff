/*
 * Describes one lock by an int id and a name, plus a nested Time holding min, max and current as
 * doubles. The time field is null until setTime is called, so callers must set it or check it
 * before reading its bounds.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceLockInfo implements Serializable {

    private int id;
    private String name;
    private Time time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public static class Time implements Serializable {

        /**
         * Nothing keeps current between min and max. For example, min 1.0, max 10.0 and current
         * 15.0 are all stored as given.
         */
        private double min;
        private double max;
        private double current;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getCurrent() {
            return current;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

    }
}
