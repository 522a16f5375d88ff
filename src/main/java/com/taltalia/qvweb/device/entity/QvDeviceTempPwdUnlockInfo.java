/*
 * Holds a list of temporary unlock passwords along with four String limits: max, min, hold_max and
 * hold_min. Each Bean entry has an id, a name, a password, a hold-open value, start and end times,
 * a use count, a long validTime, a list of Channel entries each holding Lock entries, and an
 * optional schedule list of QvDeviceQrCodeUnlockScheduleBean. pwdList, channelList and lockList
 * start as empty ArrayLists, while schedule starts null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceTempPwdUnlockInfo implements Serializable {

    /**
     * The limits are Strings, not numbers, so any numeric comparison must parse them first.
     */
    private String max;
    private String min;
    /**
     * The underscores carry into the accessor names getHold_max and getHold_min, so field and
     * accessor names match; renaming only one side breaks that match.
     */
    private String hold_max;
    private String hold_min;
    private List<Bean> pwdList = new ArrayList<>();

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

    public List<Bean> getPwdList() {
        return pwdList;
    }

    public void setPwdList(List<Bean> pwdList) {
        this.pwdList = pwdList;
    }

    public static class Bean implements Serializable {

        private String pwdId;
        private String name;
        private String pwd;
        private String holdOpen;
        private String startTime;
        private String endTime;
        /**
         * times is a primitive int and validTime a long, and both read 0 when unset. Nothing here
         * relates validTime to startTime or endTime.
         */
        private int times;
        private long validTime;
        /**
         * The getter hands out this list itself, so channels added through getChannelList() update
         * the Bean.
         */
        private List<Channel> channelList = new ArrayList<>();
        /**
         * Not initialised, unlike channelList, so getSchedule() returns null until it is set.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;

        public String getPwdId() {
            return pwdId;
        }

        public void setPwdId(String pwdId) {
            this.pwdId = pwdId;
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

        public String getHoldOpen() {
            return holdOpen;
        }

        public void setHoldOpen(String holdOpen) {
            this.holdOpen = holdOpen;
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

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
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

    }

    public static class Channel implements Serializable {

        /**
         * channelNum is a String here, while the Channel in QvDeviceUnlockQrCodeInfo uses an int.
         * The two nested types are separate classes, so moving data between them needs explicit
         * conversion.
         */
        private String channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public String getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(String channelNum) {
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

        private String lockNum;
        private String lockDescribe;
        /**
         * numbers is a String, like lockNum, whereas the Lock in QvDeviceUnlockQrCodeInfo stores
         * both as ints.
         */
        private String numbers;

        public String getLockNum() {
            return lockNum;
        }

        public void setLockNum(String lockNum) {
            this.lockNum = lockNum;
        }

        public String getLockDescribe() {
            return lockDescribe;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

    }
}
