/*
 * Carries call-time settings as a list of Call entries, each naming a channel, holding a display
 * name and a Time with maximum, minimum, current level and step values, all stored as strings.
 * Both nested classes have a no-argument constructor and a constructor that sets every field, so
 * they can be built empty and filled by setters or built in one call. The outer call list starts
 * empty, so entries can be added without first calling setCall.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceCallTimeInfo implements Serializable {

    /**
     * Starts as an empty ArrayList; setCall replaces it with the passed list, which may be null.
     */
    private List<Call> call =  new ArrayList<>();

    public List<Call> getCall() {
        return call;
    }

    public void setCall(List<Call> call) {
        this.call = call;
    }

    public static class Call implements Serializable {

        private String channel;
        private String name;
        private Time time;

        public Call() {
        }

        /**
         * Assigns the three references directly and does no checks, so a null time is stored as
         * given.
         */
        public Call(String channel, String name, Time time) {
            this.channel = channel;
            this.name = name;
            this.time = time;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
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
             * The underscore field names carry over into the accessors, for example getMax_level
             * and setMin_level.
             */
            private String max_level;
            private String min_level;
            private String level;
            private String step;

            public Time() {
            }

            /**
             * Arguments go in the order max, min, level, step; nothing checks that level lies
             * between min and max, so swapped arguments are stored swapped.
             */
            public Time(String max_level, String min_level, String level, String step) {
                this.max_level = max_level;
                this.min_level = min_level;
                this.level = level;
                this.step = step;
            }

            public String getMax_level() {
                return max_level;
            }

            public void setMax_level(String max_level) {
                this.max_level = max_level;
            }

            public String getMin_level() {
                return min_level;
            }

            public void setMin_level(String min_level) {
                this.min_level = min_level;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

        }
    }
}
