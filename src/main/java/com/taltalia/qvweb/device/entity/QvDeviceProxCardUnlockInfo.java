/*
 * Holds a proximity-card list: max and min as strings, plus cardList of ProxCard entries. Each
 * ProxCard owns a list of Channel entries, and each Channel owns a list of Lock entries. Channel
 * and Lock are declared beside ProxCard rather than inside it. A ProxCard can also carry a
 * schedule of QvDeviceQrCodeUnlockScheduleBean entries, the same type used for QR-code unlock
 * schedules. The list fields initialised here start empty, while schedule starts null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceProxCardUnlockInfo implements Serializable {

    /**
     * max and min are strings, so any numeric check needs parsing; nothing here compares the size
     * of cardList to them.
     */
    private String max;
    private String min;
    /**
     * The getter returns the live list and the setter stores the given reference, so later changes
     * made through either side are shared.
     */
    private List<ProxCard> cardList = new ArrayList<>();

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

    public List<ProxCard> getCardList() {
        return cardList;
    }

    public void setCardList(List<ProxCard> cardList) {
        this.cardList = cardList;
    }

    public static class ProxCard implements Serializable {

        private String cardId;
        private String cardNum;
        private String name;
        private String type;
        private String startTime;
        private String endTime;
        private String times;
        /**
         * validTime is a boxed Long, so it can be null as well as 0; unboxing it into a long while
         * it is null throws NullPointerException.
         */
        private Long validTime;
        private List<Channel> channelList = new ArrayList<>();
        /**
         * schedule has no initializer, so it is null until setSchedule is called, unlike
         * channelList, which starts empty. Code that iterates both must null-check this one.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public Long getValidTime() {
            return validTime;
        }

        public void setValidTime(Long validTime) {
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

        private String channelNum;
        private String channelName;
        /**
         * Each Channel starts with an empty lockList, so a card with one channel and no locks
         * reaches an empty lock loop rather than a null.
         */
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
         * numbers is a plain string; nothing here splits or parses it.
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
