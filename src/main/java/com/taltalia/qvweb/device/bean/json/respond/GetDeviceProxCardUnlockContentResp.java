/*
 * Holds max and min strings and a list of CardBean. Each CardBean carries name, cardnum, cardid,
 * type, times, starttime, endtime, a nullable Long remainperiod, a list of ScheduleBean (week plus
 * TimeBean entries with enabled, start, end and section) and a list of ChannelsBean, each holding
 * number, name and its own list of LocksBean with number, name and usenum. Nothing here checks
 * values against one another, such as the number of cards against max or min, or starttime against
 * endtime. All nested classes are static, and getters return the stored references.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceProxCardUnlockContentResp {

    /**
     * max and min are strings; a numeric comparison needs parsing, since string order puts "10"
     * before "9".
     */
    private String max;

    private String min;

    /**
     * Null until setCards; the setter keeps the caller's list, so later changes to that list show
     * through getCards.
     */
    private List<GetDeviceProxCardUnlockContentResp.CardBean> cards;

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

    public List<GetDeviceProxCardUnlockContentResp.CardBean> getCards() {
        return cards;
    }

    public void setCards(List<GetDeviceProxCardUnlockContentResp.CardBean> cards) {
        this.cards = cards;
    }

    /**
     * Static nested class whose default no-arg constructor lets a CardBean be built empty and
     * filled through setters.
     */
    public static class CardBean {

        private List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean> channels;

        private List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean> schedule;

        private String name;

        /**
         * cardnum and cardid are two distinct string fields, and neither is checked for uniqueness
         * across cards.
         */
        private String cardnum;

        private String cardid;

        /**
         * Boxed Long, so null means not set; unboxing it into a long while null throws
         * NullPointerException.
         */
        private Long remainperiod;

        /**
         * starttime and endtime are plain strings with no enforced format and no check that one
         * precedes the other.
         */
        private String starttime;

        private String endtime;

        /**
         * times is a String here, while GetDeviceTempPwdUnlockContentResp declares its times as
         * int, so moving values between the two needs a conversion.
         */
        private String times;

        private String type;

        public List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean> channels) {
            this.channels = channels;
        }

        public List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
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

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Schedules sit beside channels with no field saying which channel or lock a schedule
         * applies to.
         */
        public static class ScheduleBean {

            private String week;

            private List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean> time;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean> getTime() {
                return time;
            }

            public void setTime(List<GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean> time) {
                this.time = time;
            }

            /**
             * enabled is an int and defaults to 0; start, end and section are stored as given.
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
         * Holds its own locks list, so one card can reference several channels, each with several
         * locks, as nested lists.
         */
        public static class ChannelsBean {

            private String number;

            private String name;

            private List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean> locks;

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

            public List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean> getLocks() {
                return locks;
            }

            public void setLocks(List<GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean> locks) {
                this.locks = locks;
            }

            /**
             * usenum is a string stored per lock under each channel; nothing here totals it at the
             * card level.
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
