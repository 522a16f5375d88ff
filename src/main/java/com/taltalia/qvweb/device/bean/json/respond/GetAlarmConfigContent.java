/*
 * Alarm configuration returned by a device: alarmtype and channelnum sit at the top level, and
 * config wraps a single channel bean holding the settings. Every value is boxed (Integer, List or
 * a nested bean), so any key missing from the reply leaves null rather than 0, and callers must
 * null-check before unboxing. The nested beans only hold data: no class here validates, clamps or
 * cross-checks values. Field names, underscores included, are the keys a reflective mapper binds
 * to, so renaming a field changes the key it reads.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetAlarmConfigContent {

    /**
     * Top-level keys beside config; each is null if the reply omits it.
     */
    private Integer alarmtype;
    private Integer channelnum;
    /**
     * A reply without config leaves this null, so getConfig().getChannel() needs a null check on
     * each step.
     */
    private ConfigBean config;

    public Integer getAlarmtype() {
        return alarmtype;
    }

    public Integer getChannelnum() {
        return channelnum;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setAlarmtype(Integer alarmtype) {
        this.alarmtype = alarmtype;
    }

    public void setChannelnum(Integer channelnum) {
        this.channelnum = channelnum;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Exists only to mirror the config-to-channel nesting of the reply and adds no settings of its
     * own.
     */
    public static class ConfigBean {

        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        /**
         * Per-channel alarm settings. Integer fields are stored exactly as sent, and nothing here
         * restricts their values to any set.
         */
        public static class ChannelBean {
            private Integer alarmlight_enabled;
            private Integer enabled;
            private Integer id;
            /**
             * A nested object rather than a plain number; see IntervalBean.
             */
            private IntervalBean interval;
            private Integer only_track;
            private Integer move_enabled;
            /**
             * Entries keep the order they were received in, and duplicate ids are kept, since
             * nothing here deduplicates.
             */
            private List<LevellistBean> levellist;
            private Integer record_enabled;
            private Integer record_latch;
            private RegionBean region;
            /**
             * Reuses the schedule entry type from GetDevicePIRConfigContent, so any change to that
             * class changes how this list is parsed and what it holds.
             */
            private List<GetDevicePIRConfigContent.ScheduleBean> schedule;
            /**
             * A free string; no constant set is defined here to compare it against.
             */
            private String schedule_mode;
            private Integer sensitivity;
            private SmartFilterBean smart_filter;
            private Integer tracking_zoom;
            private Integer pet_tracking_enabled;
            private Integer humanoid_frame_enabled;
            private Integer whistle_enabled;
            /**
             * Stored separately from sensitivity; the class does not relate the two, so any bound
             * between them has to be applied by the caller.
             */
            private Integer max_sensitivity;

            public Integer getAlarmlight_enabled() {
                return alarmlight_enabled;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public IntervalBean getInterval() {
                return interval;
            }

            public Integer getMove_enabled() {
                return move_enabled;
            }

            public List<LevellistBean> getLevellist() {
                return levellist;
            }

            public Integer getRecord_enabled() {
                return record_enabled;
            }

            public Integer getRecord_latch() {
                return record_latch;
            }

            public RegionBean getRegion() {
                return region;
            }

            public List<GetDevicePIRConfigContent.ScheduleBean> getSchedule() {
                return schedule;
            }

            public String getSchedule_mode() {
                return schedule_mode;
            }

            public Integer getSensitivity() {
                return sensitivity;
            }

            public SmartFilterBean getSmart_filter() {
                return smart_filter;
            }

            public Integer getWhistle_enabled() {
                return whistle_enabled;
            }

            public Integer getMax_sensitivity() {
                return max_sensitivity;
            }

            public void setAlarmlight_enabled(Integer alarmlight_enabled) {
                this.alarmlight_enabled = alarmlight_enabled;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInterval(IntervalBean interval) {
                this.interval = interval;
            }

            public void setMove_enabled(Integer move_enabled) {
                this.move_enabled = move_enabled;
            }

            public void setLevellist(List<LevellistBean> levellist) {
                this.levellist = levellist;
            }

            public void setRecord_enabled(Integer record_enabled) {
                this.record_enabled = record_enabled;
            }

            public void setRecord_latch(Integer record_latch) {
                this.record_latch = record_latch;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }

            public void setSchedule(List<GetDevicePIRConfigContent.ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public void setSchedule_mode(String schedule_mode) {
                this.schedule_mode = schedule_mode;
            }

            public void setSensitivity(Integer sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setSmart_filter(SmartFilterBean smart_filter) {
                this.smart_filter = smart_filter;
            }

            public void setWhistle_enabled(Integer whistle_enabled) {
                this.whistle_enabled = whistle_enabled;
            }

            public void setMax_sensitivity(Integer max_sensitivity) {
                this.max_sensitivity = max_sensitivity;
            }

            /**
             * The accessors for only_track, tracking_zoom, pet_tracking_enabled and
             * humanoid_frame_enabled sit after the other setters but behave the same way: plain
             * get and set with no side effects.
             */
            public Integer getOnly_track() {
                return only_track;
            }

            public void setOnly_track(Integer only_track) {
                this.only_track = only_track;
            }

            public Integer getTracking_zoom() {
                return tracking_zoom;
            }

            public void setTracking_zoom(Integer tracking_zoom) {
                this.tracking_zoom = tracking_zoom;
            }

            public Integer getPet_tracking_enabled() {
                return pet_tracking_enabled;
            }

            public void setPet_tracking_enabled(Integer pet_tracking_enabled) {
                this.pet_tracking_enabled = pet_tracking_enabled;
            }

            public Integer getHumanoid_frame_enabled() {
                return humanoid_frame_enabled;
            }

            public void setHumanoid_frame_enabled(Integer humanoid_frame_enabled) {
                this.humanoid_frame_enabled = humanoid_frame_enabled;
            }

            /**
             * Pairs a value with a list named range. Both are stored as sent, and nothing checks
             * value against the list's entries or length.
             */
            public static class IntervalBean {

                private List<Integer> range;
                private Integer value;

                public List<Integer> getRange() {
                    return range;
                }

                public Integer getValue() {
                    return value;
                }

                public void setRange(List<Integer> range) {
                    this.range = range;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * One id/value pair in levellist; both are boxed, so either may be null.
             */
            public static class LevellistBean {

                private Integer id;
                private Integer value;

                public Integer getId() {
                    return id;
                }

                public Integer getValue() {
                    return value;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * A region given as column and row counts plus a list of data strings. The class does
             * not tie the list's size, or the strings' length, to colnum or rownum.
             */
            public static class RegionBean {

                private Integer colnum;
                private Integer rownum;
                private List<DatalistBean> datalist;

                public Integer getColnum() {
                    return colnum;
                }

                public Integer getRownum() {
                    return rownum;
                }

                public List<DatalistBean> getDatalist() {
                    return datalist;
                }

                public void setColnum(Integer colnum) {
                    this.colnum = colnum;
                }

                public void setRownum(Integer rownum) {
                    this.rownum = rownum;
                }

                public void setDatalist(List<DatalistBean> datalist) {
                    this.datalist = datalist;
                }

                /**
                 * Wraps one string so that each list entry maps to an object with a data key.
                 */
                public static class DatalistBean {

                    private String data;

                    /**
                     * Lets calling code build an entry in one step; the no-arg constructor below
                     * serves reflective creation.
                     */
                    public DatalistBean(String data) {
                        this.data = data;
                    }

                    public DatalistBean() {
                    }

                    public String getData() {
                        return data;
                    }

                    public void setData(String data) {
                        this.data = data;
                    }
                }
            }

            /**
             * Four independent Integer fields: peds, vehc, bike and pet. None affects another, and
             * each is null when absent.
             */
            public static class SmartFilterBean {

                private Integer peds;
                private Integer vehc;
                private Integer bike;
                private Integer pet;

                public Integer getPeds() {
                    return peds;
                }

                public Integer getVehc() {
                    return vehc;
                }

                public Integer getBike() {
                    return bike;
                }

                public Integer getPet() {
                    return pet;
                }

                public void setPeds(Integer peds) {
                    this.peds = peds;
                }

                public void setVehc(Integer vehc) {
                    this.vehc = vehc;
                }

                public void setBike(Integer bike) {
                    this.bike = bike;
                }

                public void setPet(Integer pet) {
                    this.pet = pet;
                }
            }
        }
    }
}
