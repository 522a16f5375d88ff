/*
 * Carries a device's system information: firmware version, release date, model, MAC, channel
 * counts and the numbers of alarm and audio in and out ports, all filled through the setters.
 */
package com.taltalia.qvnet.device.entity;

import java.util.*;

public class QvSystemInfo {
    private String version;
    private String releaseDate;
    private String model;
    private String mac;
    /**
     * The three channel counts are boxed Integer so that null can mean not set; digitalNum and
     * analogNum have setters but no getters here.
     */
    private Integer digitalNum;
    private Integer channelNum;
    private Integer analogNum;
    /**
     * The port counts are primitive ints and read 0 when never set.
     */
    private int alarmInPortNum;
    private int alarmOutPortNum;
    private int audioInPortNum;
    private int audioOutPortNum;
    public String getVersion() { return version; }
    public String getReleaseDate() { return releaseDate; }
    public String getModel() { return model; }
    public String getMac() { return mac; }
    /**
     * Returns null when no channel count was set, so unboxing it straight into an int throws
     * NullPointerException.
     */
    public Integer getChannelNum() { return channelNum; }
    public int getAlarmInPortNum() { return alarmInPortNum; }
    public void setAlarmInPortNum(int alarmInPortNum) { this.alarmInPortNum = alarmInPortNum; }
    public int getAlarmOutPortNum() { return alarmOutPortNum; }
    public void setAlarmOutPortNum(int alarmOutPortNum) { this.alarmOutPortNum = alarmOutPortNum; }
    public int getAudioInPortNum() { return audioInPortNum; }
    public void setAudioInPortNum(int audioInPortNum) { this.audioInPortNum = audioInPortNum; }
    public int getAudioOutPortNum() { return audioOutPortNum; }
    public void setAudioOutPortNum(int audioOutPortNum) { this.audioOutPortNum = audioOutPortNum; }

    public void setAnalogNum(Integer analogNum) {
        this.analogNum = analogNum;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    public void setDigitalNum(Integer digitalNum) {
        this.digitalNum = digitalNum;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
