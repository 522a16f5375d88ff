package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AlarmClientConfigV2RespContent {
    @SerializedName("push-time")
    private String pushTime;
    @SerializedName("push-schedule")
    private String pushSchedule;
    @SerializedName("push-res-status")
    private int pushResStatus;
    @SerializedName("sound")
    private String sound;
    @SerializedName("event-push-plus")
    private String eventPushPlus;
    public String getPushTime() { return pushTime; }
    public void setPushTime(String pushTime) { this.pushTime = pushTime; }
    public String getPushSchedule() { return pushSchedule; }
    public void setPushSchedule(String pushSchedule) { this.pushSchedule = pushSchedule; }
    public int getPushResStatus() { return pushResStatus; }
    public void setPushResStatus(int pushResStatus) { this.pushResStatus = pushResStatus; }
    public String getSound() { return sound; }
    public void setSound(String sound) { this.sound = sound; }
    public String getEventPushPlus() { return eventPushPlus; }
    public void setEventPushPlus(String eventPushPlus) { this.eventPushPlus = eventPushPlus; }
    public static class PushSchedule {
        public static class Time {
        }
    }
}
