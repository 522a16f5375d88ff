/*
 * Models a four-level tree: the root holds a list of Channels, each Channels holds a number and a
 * list of Locks, each Locks holds a number and a list of ScheduleBean, and each ScheduleBean holds
 * week, mode and a list of TimeBean entries with enabled, start, end and section. All levels are
 * static nested classes with private fields and public getter and setter pairs, so any level can
 * be built on its own without an outer instance. Setters store the passed list reference as is and
 * getters hand that same reference back, so changes made through either side are shared.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceAutoUnlockContentResp {

    /**
     * Null until setChannels is called; nothing in the tree initialises a list, so code walking it
     * must check each level for null.
     */
    private List<GetDeviceAutoUnlockContentResp.Channels> channels;

    public List<GetDeviceAutoUnlockContentResp.Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<GetDeviceAutoUnlockContentResp.Channels> channels) {
        this.channels = channels;
    }

    /**
     * Static nested, so a Channels can be created as new GetDeviceAutoUnlockContentResp.Channels()
     * with no outer object.
     */
    public static class Channels {

        private List<GetDeviceAutoUnlockContentResp.Channels.Locks> locks;

        private String number;

        public List<GetDeviceAutoUnlockContentResp.Channels.Locks> getLocks() {
            return locks;
        }

        public void setLocks(List<GetDeviceAutoUnlockContentResp.Channels.Locks> locks) {
            this.locks = locks;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Has its own number, held apart from the enclosing Channels number; the tree keeps no
         * link back to its parent, so code that needs both must carry the Channels along while
         * iterating its locks.
         */
        public static class Locks {

            private List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean> schedule;

            private String number;

            public List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean> getSchedule() {
                return schedule;
            }

            public void setSchedule(List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            /**
             * Unlike the PIR schedule bean, this one also carries a mode string; week and mode are
             * kept as raw strings with no parsing or validation.
             */
            public static class ScheduleBean {

                private List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean> time;

                private String week;

                private String mode;

                public List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean> getTime() {
                    return time;
                }

                public void setTime(List<GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean> time) {
                    this.time = time;
                }

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public String getMode() {
                    return mode;
                }

                public void setMode(String mode) {
                    this.mode = mode;
                }

                /**
                 * enabled is an int, so an absent value reads as 0, while start, end and section
                 * are strings stored exactly as given, with no check that start precedes end.
                 */
                public static class TimeBean {

                    private int enabled;

                    private String start;

                    private String end;

                    private String section;

                    public int getEnabled() {
                        return enabled;
                    }

                    public void setEnabled(int enabled) {
                        this.enabled = enabled;
                    }

                    public String getStart() {
                        return start;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    public String getSection() {
                        return section;
                    }

                    public void setSection(String section) {
                        this.section = section;
                    }

                }

            }

        }

    }

}
