/*
 * Holds max, min, hold_max and hold_min strings and a list of PwdsBean. Each PwdsBean carries
 * name, pwd, pwdid, holdOpen, starttime, endtime, an int times, a nullable Long remainperiod, a
 * list of ScheduleBean (week plus TimeBean entries with enabled, start, end and section) and a
 * list of ChannelsBean, each holding number, name and a list of LocksBean with number, name and
 * usenum. The shape mirrors the prox card response, except that times is an int here and the hold
 * fields are added. Nothing here relates the top-level bounds to the values in each entry.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceTempPwdUnlockContentResp {

    private String max;

    private String min;

    /**
     * With the underscore names, bean introspection exposes these as the properties hold_max and
     * hold_min rather than in camel case.
     */
    private String hold_max;

    private String hold_min;

    /**
     * Null until setPwds; the getter returns the stored list itself, so callers that modify it
     * change this bean.
     */
    private List<GetDeviceTempPwdUnlockContentResp.PwdsBean> pwds;

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getHold_max() {
        return hold_max;
    }

    public void setHold_max(String hold_max) {
        this.hold_max = hold_max;
    }

    public String getHold_min() {
        return hold_min;
    }

    public void setHold_min(String hold_min) {
        this.hold_min = hold_min;
    }

    public List<GetDeviceTempPwdUnlockContentResp.PwdsBean> getPwds() {
        return pwds;
    }

    public void setPwds(List<GetDeviceTempPwdUnlockContentResp.PwdsBean> pwds) {
        this.pwds = pwds;
    }

    /**
     * Static nested class with an implicit no-arg constructor, so entries can be created empty and
     * filled through setters.
     */
    public static class PwdsBean {

        private List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean> channels;

        private List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean> schedule;

        private String name;

        /**
         * pwd is held and returned as a plain string with no transformation in this class.
         */
        private String pwd;

        private String pwdid;

        /**
         * holdOpen is a string kept apart from the top-level hold_max and hold_min, and nothing
         * here checks that it lies between them.
         */
        private String holdOpen;

        /**
         * Boxed Long: null when absent, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long remainperiod;

        private String starttime;

        private String endtime;

        /**
         * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit
         * 0; the prox card response keeps its times as a String instead.
         */
        private int times;

        public List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean> channels) {
            this.channels = channels;
        }

        public List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getPwdid() {
            return pwdid;
        }

        public void setPwdid(String pwdid) {
            this.pwdid = pwdid;
        }

        public String getHoldOpen() {
            return holdOpen;
        }

        public void setHoldOpen(String holdOpen) {
            this.holdOpen = holdOpen;
        }

        public Long getRemainperiod() {
            return remainperiod;
        }

        public void setRemainperiod(Long remainperiod) {
            this.remainperiod = remainperiod;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * Kept apart from channels, with no field linking a schedule to a particular channel or
         * lock.
         */
        public static class ScheduleBean {

            private List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean> time;

            private String week;

            public List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean> getTime() {
                return time;
            }

            public void setTime(List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean> time) {
                this.time = time;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            /**
             * Same four fields as the prox card TimeBean but a distinct nested type, so a list of
             * one cannot be assigned to the other without copying.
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

        /**
         * Nests its own locks list, giving a three-level path from a PwdsBean entry through
         * channels to locks.
         */
        public static class ChannelsBean {

            private List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean> locks;

            private String number;

            private String name;

            public List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean> getLocks() {
                return locks;
            }

            public void setLocks(List<GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean> locks) {
                this.locks = locks;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * usenum is kept as a string per lock, and nothing here sums or limits it across locks
             * or channels.
             */
            public static class LocksBean {

                private String number;

                private String name;

                private String usenum;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUsenum() {
                    return usenum;
                }

                public void setUsenum(String usenum) {
                    this.usenum = usenum;
                }

            }

        }

    }

}
