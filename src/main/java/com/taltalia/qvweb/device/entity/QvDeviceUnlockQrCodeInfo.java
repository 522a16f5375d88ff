/*
 * Holds a URL string and a list of unlock QR codes. Each QrCode has a name, an info string, a
 * nullable Integer status, an int use count, start and end time strings, a long validTime, a list
 * of Channel entries each holding Lock entries, an optional schedule of
 * QvDeviceQrCodeUnlockScheduleBean, and an optional ShareInfo. qrCodeList, channelList and
 * lockList start as empty ArrayLists, while schedule and shareInfo start null. Every getter
 * returns the field itself, so list changes made through a getter show up in the object.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceUnlockQrCodeInfo implements Serializable {

    private String url;
    /**
     * Initialised, so a fresh object returns an empty list. After setQrCodeList(null),
     * getQrCodeList() returns null.
     */
    private List<QrCode> qrCodeList = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<QrCode> getQrCodeList() {
        return qrCodeList;
    }

    public void setQrCodeList(List<QrCode> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public static class QrCode implements Serializable {

        private String qrCodeName;
        private String qrCodeInfo;
        /**
         * A boxed Integer, unlike the primitive int times, so an unset status stays null; unboxing
         * it to int throws NullPointerException.
         */
        private Integer status;
        private int times;
        private String startTime;
        private String endTime;
        /**
         * validTime is a long held apart from startTime and endTime, and nothing here derives one
         * from the others.
         */
        private long validTime;
        /**
         * Starts empty for each new QrCode, so channels can be added through getChannelList()
         * without creating a list first.
         */
        private List<Channel> channelList = new ArrayList<>();
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;
        /**
         * Null until set, since nothing here creates a ShareInfo.
         */
        private ShareInfo shareInfo;

        public String getQrCodeName() {
            return qrCodeName;
        }

        public void setQrCodeName(String qrCodeName) {
            this.qrCodeName = qrCodeName;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public List<QvDeviceQrCodeUnlockScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<QvDeviceQrCodeUnlockScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * ShareInfo is nested inside QrCode, while Channel and Lock sit at the top level of this
         * class. Its five fields use lowercase names such as icontype and iconurl, and room and
         * floors are Strings.
         */
        public static class ShareInfo implements Serializable {

            private int icontype;
            private String iconurl;
            private String iconkey;
            private String room;
            private String floors;

            public int getIcontype() {
                return icontype;
            }

            public void setIcontype(int icontype) {
                this.icontype = icontype;
            }

            public String getIconurl() {
                return iconurl;
            }

            public void setIconurl(String iconurl) {
                this.iconurl = iconurl;
            }

            public String getIconkey() {
                return iconkey;
            }

            public void setIconkey(String iconkey) {
                this.iconkey = iconkey;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public String getFloors() {
                return floors;
            }

            public void setFloors(String floors) {
                this.floors = floors;
            }

        }
    }

    public static class Channel implements Serializable {

        /**
         * An int here, whereas the Channel in QvDeviceTempPwdUnlockInfo stores channelNum as a
         * String; the two classes are not interchangeable.
         */
        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

    }

    public static class Lock implements Serializable {

        /**
         * lockNum and numbers are ints that default to 0, so an unset lock cannot be told apart
         * from one set to 0.
         */
        private int lockNum;
        private String lockDescribe;
        private int numbers;

        public int getLockNum() {
            return lockNum;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public String getLockDescribe() {
            return lockDescribe;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

    }
}
