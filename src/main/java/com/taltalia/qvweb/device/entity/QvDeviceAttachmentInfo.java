/*
 * Holds every sub-device attached to one device, keyed by uid, with one list per kind, and answers
 * lock lookups by channel and lock id. Each kind extends the abstract SubDevice, which carries the
 * shared id, code, name, enable and visibility flags and access fields, and each subclass returns
 * its own fixed number from getSubDeviceType. A Channel also nests its own locks and lights.
 * getLock searches only those per-channel lock lists and never the top-level lockList, and
 * isLockEnable is built on getLock.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceAttachmentInfo implements Serializable {

    private String uid;
    private List<Channel> channelList;
    private List<Lock> lockList;
    private List<Elevator> elevatorList;
    private List<AlarmInfo> alarmInfoList;
    private List<SmartSwitch> smartSwitchList;
    private List<SmartLight> smartLightList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public List<Lock> getLockList() {
        return lockList;
    }

    public void setLockList(List<Lock> lockList) {
        this.lockList = lockList;
    }

    public List<Elevator> getElevatorList() {
        return elevatorList;
    }

    public void setElevatorList(List<Elevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public List<SmartSwitch> getSmartSwitchList() {
        return smartSwitchList;
    }

    public void setSmartSwitchList(List<SmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public List<SmartLight> getSmartLightList() {
        return smartLightList;
    }

    public void setSmartLightList(List<SmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    /**
     * Walks every channel whose id equals channelId and returns the first lock in that channel's
     * list whose id equals lockId, or null. For example, with channels 1 and 2 where channel 2
     * holds locks 0 and 3, getLock(2, 3) returns that lock and getLock(1, 3) returns null. If two
     * channels share an id, the search goes on into the second one when the first has no match.
     */
    public Lock getLock(int channelId, int lockId) {
        // Without this guard the loop below would throw on a device that has no channel list yet.
        if (channelList == null) {
            return null;
        }
        for (Channel channel : channelList) {
            // A matching channel with a null lock list is skipped, so that case also ends in null
            // rather than an exception.
            if (channel.getId() == channelId && channel.getLockList() != null) {
                for (Lock lock : channel.getLockList()) {
                    if (lock.getId() == lockId) {
                        return lock;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gives false both when the lock cannot be found and when it is found but disabled, so callers
     * cannot tell those two cases apart.
     */
    public boolean isLockEnable(int channelId, int lockId) {
        Lock lock = getLock(channelId, lockId);
        return lock != null && lock.isEnable();
    }

    /**
     * Shared base for all six sub-device kinds; each subclass adds only its type number, and
     * Channel also adds its own fields.
     */
    public abstract static class SubDevice implements Serializable {

        private int id;
        private String code;
        private String parentCode;
        private String name;
        private int subType;
        private boolean enable;
        /**
         * Boxed so that an unset value (null) stays distinct from an explicit false; getVisibility
         * returns the raw value, while isVisibility turns null into false.
         */
        private Boolean visibility;
        private String password;
        private String powers;
        private String weekdays;
        private String periods;

        /**
         * Each subclass returns a constant rather than a stored field: Channel 0, Lock 1, Elevator
         * 2, AlarmInfo 3, SmartSwitch 4, SmartLight 5.
         */
        protected abstract int getSubDeviceType();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Boolean getVisibility() {
            return visibility;
        }

        /**
         * Gives a plain boolean without unboxing null, which would throw a NullPointerException;
         * null and false both give false here.
         */
        public boolean isVisibility() {
            return visibility != null && visibility;
        }

        public void setVisibility(Boolean visibility) {
            this.visibility = visibility;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPowers() {
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

    }

    public static class Channel extends SubDevice {

        private int cctvType;
        private boolean talkEnable;
        private String ability;
        /**
         * getLock searches this per-channel list, not the device-level lockList.
         */
        private List<Lock> lockList;
        private List<SmartLight> smartLightList;

        @Override
        protected int getSubDeviceType() {
            return 0;
        }

        public int getCctvType() {
            return cctvType;
        }

        public void setCctvType(int cctvType) {
            this.cctvType = cctvType;
        }

        public boolean isTalkEnable() {
            return talkEnable;
        }

        public void setTalkEnable(boolean talkEnable) {
            this.talkEnable = talkEnable;
        }

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        public List<SmartLight> getSmartLightList() {
            return smartLightList;
        }

        public void setSmartLightList(List<SmartLight> smartLightList) {
            this.smartLightList = smartLightList;
        }

    }

    public static class Lock extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return 1;
        }

    }

    public static class Elevator extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return 2;
        }

    }

    public static class AlarmInfo extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return 3;
        }

    }

    public static class SmartSwitch extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return 4;
        }

    }

    public static class SmartLight extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return 5;
        }

    }
}
