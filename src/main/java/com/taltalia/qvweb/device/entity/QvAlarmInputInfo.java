/*
 * Pairs an alarm input id with its Alarmin settings: enabled, type and name, all kept as strings.
 * The enabled value is text rather than a boolean, so callers compare its string value instead of
 * testing it as true or false.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvAlarmInputInfo implements Serializable {

    private int id;
    /**
     * Null until setAlarmin is called, so callers must check it before reading the nested fields.
     */
    private Alarmin alarmin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Alarmin getAlarmin() {
        return alarmin;
    }

    public void setAlarmin(Alarmin alarmin) {
        this.alarmin = alarmin;
    }

    public static class Alarmin implements Serializable {

        private String enabled;
        private String type;
        private String name;

        public Alarmin() {
        }

        public Alarmin(String enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
