package com.taltalia.qvnet.device.entity;

import java.util.*;

public class QvSystemInfo {
    private int alarmInPortNum;
    private int alarmOutPortNum;
    private int audioInPortNum;
    private int audioOutPortNum;
    public int getAlarmInPortNum() { return alarmInPortNum; }
    public void setAlarmInPortNum(int alarmInPortNum) { this.alarmInPortNum = alarmInPortNum; }
    public int getAlarmOutPortNum() { return alarmOutPortNum; }
    public void setAlarmOutPortNum(int alarmOutPortNum) { this.alarmOutPortNum = alarmOutPortNum; }
    public int getAudioInPortNum() { return audioInPortNum; }
    public void setAudioInPortNum(int audioInPortNum) { this.audioInPortNum = audioInPortNum; }
    public int getAudioOutPortNum() { return audioOutPortNum; }
    public void setAudioOutPortNum(int audioOutPortNum) { this.audioOutPortNum = audioOutPortNum; }
}
