/*
 * Response describing a device's unlock QR codes: a url plus a list with one QrcodesBean per code.
 * Each code holds the channels it opens with their locks, a weekly schedule of time sections,
 * share details and time bounds. Values are kept as received; starttime, endtime, start and end
 * stay strings and are not parsed here. Boxed fields are null when absent, while primitive int
 * fields fall back to 0.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public class GetDeviceUnlockQrCodeInfoContent {

    private String url;
    /**
     * One entry per QR code; this is null rather than empty when the reply has no qrcodes key.
     */
    private List<QrcodesBean> qrcodes;

    public String getUrl() {
        return url;
    }

    public List<QrcodesBean> getQrcodes() {
        return qrcodes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setQrcodes(List<QrcodesBean> qrcodes) {
        this.qrcodes = qrcodes;
    }

    /**
     * One shared QR code. shareinfo reuses a nested type from the QvDeviceUnlockQrCodeInfo entity,
     * so this response and that entity share one shape for share details.
     */
    public static class QrcodesBean {
        //开门权限
        private List<ChannelsBean> channels;
        //剩余时长
        private Long remainperiod;
        //分享周期
        private List<ScheduleBean> schedule;
        //分享信息
        private QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo shareinfo;
        /**
         * status is boxed and reads null when missing. times is a primitive int and reads 0 in
         * that case, so a 0 from getTimes cannot be told apart from an absent key.
         */
        private Integer status;
        private int times;
        //结束时间
        private String endtime;
        //接收方昵称
        private String name;
        //二维码分享信息
        private String qrcodeinfo;
        //开始时间
        private String starttime;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getName() {
            return name;
        }

        public String getQrcodeinfo() {
            return qrcodeinfo;
        }

        public Long getRemainperiod() {
            return remainperiod;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo getShareinfo() {
            return shareinfo;
        }

        public String getStarttime() {
            return starttime;
        }

        public Integer getStatus() {
            return status;
        }

        public int getTimes() {
            return times;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQrcodeinfo(String qrcodeinfo) {
            this.qrcodeinfo = qrcodeinfo;
        }

        public void setRemainperiod(Long remainperiod) {
            this.remainperiod = remainperiod;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public void setShareinfo(QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo shareinfo) {
            this.shareinfo = shareinfo;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * A channel the code grants, named and numbered, with the locks under it. number is a
         * primitive int, so a missing one reads as 0.
         */
        public static class ChannelsBean {

            private List<LocksBean> locks;
            private String name;
            private int number;

            public List<LocksBean> getLocks() {
                return locks;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public void setLocks(List<LocksBean> locks) {
                this.locks = locks;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            /**
             * One lock within a channel. number and usenum are primitive ints that default to 0
             * when absent; name stays null.
             */
            public static class LocksBean {

                private String name;
                private int number;
                private int usenum;

                public String getName() {
                    return name;
                }

                public int getNumber() {
                    return number;
                }

                public int getUsenum() {
                    return usenum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setUsenum(int usenum) {
                    this.usenum = usenum;
                }
            }
        }

        /**
         * A schedule entry: week is a plain string, and time lists the sections for it. The class
         * neither parses week nor checks for duplicate sections.
         */
        public static class ScheduleBean {

            private List<TimeBean> time;
            private String week;

            public List<TimeBean> getTime() {
                return time;
            }

            public String getWeek() {
                return week;
            }

            public void setTime(List<TimeBean> time) {
                this.time = time;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public static class TimeBean{
                /**
                 * Six string constants, time1 to time6, are declared beside the section field;
                 * this class itself never reads them.
                 */
                public static final String TIME1 = "time1";
                public static final String TIME2 = "time2";
                public static final String TIME3 = "time3";
                public static final String TIME4 = "time4";
                public static final String TIME5 = "time5";
                public static final String TIME6 = "time6";

                /**
                 * A primitive int, so a section with no enabled key reads as 0.
                 */
                private int enabled;
                private String end;
                /**
                 * A free string; setSection accepts any value, including ones other than TIME1 to
                 * TIME6.
                 */
                private String section;
                /**
                 * start and end stay strings and no order between them is checked, so an end
                 * earlier than start is kept as sent.
                 */
                private String start;

                public int getEnabled() {
                    return enabled;
                }

                public String getEnd() {
                    return end;
                }

                public String getSection() {
                    return section;
                }

                public String getStart() {
                    return start;
                }

                public void setEnabled(int enabled) {
                    this.enabled = enabled;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public void setSection(String section) {
                    this.section = section;
                }

                public void setStart(String start) {
                    this.start = start;
                }
            }
        }

    }
}
