/*
 * Holds one push message as a Parcelable, so it can travel in Intents and Bundles. writeToParcel
 * writes the fields, and the Parcel constructor reads them back in the same order. A Parcel
 * carries no field names, so both lists must change together: a mismatch shifts every value after
 * it. Each field also has a plain getter and setter. getChannelNo is a second name for devChNo.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One push message as the push service delivers it: an alarm of a device (device uid, channel,
 * event and time, with the texts and picture that come with it), a share message (event 100002)
 * or an app notice (event 100003).
 */
public class AlarmMessageInfo implements Parcelable {

    /**
     * These four fields are public, so code can set them directly as well as through the setters.
     */
    public String devUid;
    public int devChNo;
    public String alarmTime;
    public int alarmEvent;
    private String alarmId;
    private int channel;
    private int cloudType;
    private String cameraName;
    private String sourceName;
    private String alarmInfo;
    private int state;
    private String source;
    private String title;
    private String body;
    private String recordSubResUrl;
    private NotificationMessage notificationMessage;
    private ShareMessage shareMessage;

    public AlarmMessageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four device fields, eleven alarm details,
     * then the two nested objects.
     */
    protected AlarmMessageInfo(Parcel in) {
        devUid = in.readString();
        devChNo = in.readInt();
        alarmTime = in.readString();
        alarmEvent = in.readInt();
        alarmId = in.readString();
        channel = in.readInt();
        cloudType = in.readInt();
        cameraName = in.readString();
        sourceName = in.readString();
        alarmInfo = in.readString();
        state = in.readInt();
        source = in.readString();
        title = in.readString();
        body = in.readString();
        recordSubResUrl = in.readString();
        // Each nested object is read with its own class's loader. A null that writeParcelable
        // wrote comes back as null, so a plain alarm keeps both nested objects null.
        notificationMessage = in.readParcelable(NotificationMessage.class.getClassLoader());
        shareMessage = in.readParcelable(ShareMessage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString carries null through, so any string field left unset comes back as null
        // rather than an empty string.
        dest.writeString(devUid);
        dest.writeInt(devChNo);
        dest.writeString(alarmTime);
        dest.writeInt(alarmEvent);
        dest.writeString(alarmId);
        dest.writeInt(channel);
        dest.writeInt(cloudType);
        dest.writeString(cameraName);
        dest.writeString(sourceName);
        dest.writeString(alarmInfo);
        dest.writeInt(state);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(recordSubResUrl);
        // writeParcelable stores the class name before the object's own data, which readParcelable
        // needs in order to find the right CREATOR.
        dest.writeParcelable(notificationMessage, flags);
        dest.writeParcelable(shareMessage, flags);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel looks up a public static field named CREATOR to rebuild instances, so this name must
     * not change.
     */
    public static final Creator<AlarmMessageInfo> CREATOR = new Creator<AlarmMessageInfo>() {
        @Override
        public AlarmMessageInfo createFromParcel(Parcel in) {
            return new AlarmMessageInfo(in);
        }

        @Override
        public AlarmMessageInfo[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill when it reads a typed array.
            return new AlarmMessageInfo[size];
        }
    };

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public int getDevChNo() {
        return devChNo;
    }

    public void setDevChNo(int devChNo) {
        this.devChNo = devChNo;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        // The time is kept as the text it arrived as and is never parsed here.
        this.alarmTime = alarmTime;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.recordSubResUrl = recordSubResUrl;
    }

    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(ShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * The channel number the alarm came from (same as devChNo).
     */
    public int getChannelNo() {
        // Returns the same value as getDevChNo; the separate channel field is not used here.
        return devChNo;
    }
}
