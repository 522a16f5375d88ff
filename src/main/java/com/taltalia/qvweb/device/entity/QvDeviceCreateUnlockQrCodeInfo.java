/*
 * Request to create a QR-code unlock, with Gson names that differ from the Java field names, plus
 * a method that turns it into a QvDeviceUnlockQrCodeInfo.QrCode. The conversion copies the
 * top-level fields, rebuilds each channel and its locks in the nested types of that class, and
 * spreads the single use count onto every lock.
 */
package com.taltalia.qvweb.device.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QvDeviceCreateUnlockQrCodeInfo implements Serializable {

    /**
     * Gson reads and writes these fields as name, channels, starttime, endtime and usenum; times
     * has no annotation, so it keeps its own name.
     */
    @SerializedName("name")
    private String qrCodeName;
    @SerializedName("channels")
    private List<Channel> channelList;
    private int times;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("usenum")
    private int useNum;

    public String getQrCodeName() {
        return qrCodeName;
    }

    public void setQrCodeName(String qrCodeName) {
        this.qrCodeName = qrCodeName;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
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

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    /**
     * For example, two channels where the first has three locks and useNum is 5 give a QrCode with
     * two channels, the first holding three locks, each with numbers 5. The code calls add on the
     * lists returned by the target's getChannelList and getLockList, so those getters must return
     * lists that accept add.
     */
    public QvDeviceUnlockQrCodeInfo.QrCode toQvDeviceUnlockQrCodeInfoQrCode() {
        QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();
        qrCode.setQrCodeName(qrCodeName);
        qrCode.setTimes(times);
        qrCode.setStartTime(startTime);
        qrCode.setEndTime(endTime);
        // The same times value is written into both times and validTime.
        qrCode.setValidTime(times);
        // A null channelList leaves the result with no channels added, and no exception is thrown.
        if (channelList != null) {
            for (Channel channel : channelList) {
                QvDeviceUnlockQrCodeInfo.Channel c = new QvDeviceUnlockQrCodeInfo.Channel();
                c.setChannelNum(channel.getChannelNum());
                c.setChannelName(channel.getChannelName());
                // A channel with a null lock list is still added, just with no locks.
                if (channel.getLockList() != null) {
                    for (Lock lock : channel.getLockList()) {
                        QvDeviceUnlockQrCodeInfo.Lock l = new QvDeviceUnlockQrCodeInfo.Lock();
                        l.setLockNum(lock.getLockNum());
                        // Each lock's name goes into lockDescribe on the target type.
                        l.setLockDescribe(lock.getName());
                        // One request-level useNum is copied onto every lock, so all locks get the
                        // same count.
                        l.setNumbers(useNum);
                        c.getLockList().add(l);
                    }
                }
                qrCode.getChannelList().add(c);
            }
        }
        return qrCode;
    }

    public static class Channel implements Serializable {

        /**
         * Channel and Lock both use number as their Gson key, each for its own numeric id.
         */
        @SerializedName("number")
        private int channelNum;
        @SerializedName("name")
        private String channelName;
        @SerializedName("locks")
        private List<Lock> lockList;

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

        @SerializedName("number")
        private int lockNum;
        private String name;

        public int getLockNum() {
            return lockNum;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
