/*
 * Groups two alarm settings: a Videolost block with only an on/off flag, and a Videoshelter block
 * that adds an int sensitivity. Each block is its own nested object and stays null until set, so a
 * caller must check both before reading their flags.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvAlarmVideoLostInfo implements Serializable {

    private Videolost videolost;
    private Videoshelter videoshelter;

    public Videolost getVideolost() {
        return videolost;
    }

    public void setVideolost(Videolost videolost) {
        this.videolost = videolost;
    }

    public Videoshelter getVideoshelter() {
        return videoshelter;
    }

    public void setVideoshelter(Videoshelter videoshelter) {
        this.videoshelter = videoshelter;
    }

    public static class Videolost implements Serializable {

        private boolean enabled;

        public Videolost() {
        }

        public Videolost(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    public static class Videoshelter implements Serializable {

        private boolean enabled;
        private int sensitivity;

        public Videoshelter() {
        }

        /**
         * The two-argument constructor sets both fields at once; the empty one leaves enabled
         * false and sensitivity 0, and no range is checked on sensitivity.
         */
        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

    }
}
