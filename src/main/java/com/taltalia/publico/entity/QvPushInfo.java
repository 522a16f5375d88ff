/*
 * Holds the details of one push notification, covering alarm fields, a title, a body, record URLs
 * and call fields such as the entrance and client ids, and carries them between Android components
 * as a Parcelable. The constructor chain fills every argument a shorter overload leaves out with a
 * default and ends in the full constructor. That constructor leaves devType and subCode unset.
 * writeToParcel, the Parcel constructor and readFromParcel must handle the same 25 values in the
 * same order. A change to one of them must be repeated in the other two.
 */
package com.taltalia.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable, so the CREATOR field below is what rebuilds instances on the receiving
 * side.
 */
public class QvPushInfo implements Parcelable {
    public static final String NAME = "qv_push_info";

    public static final int ALARM_TYPE_MOTION = 0x00000002;//动检

    public static final int ALARM_TYPE_CALL = 0x13;//呼叫

    public static final int ALARM_TYPE_CALL_RECEIVED = 0x14;//呼叫已接听

    private String alarmId;
    private String cid;
    private int channel;
    private String cameraName;
    private int notReadCount;
    private int alarmEvent;
    private String alarmTime;
    private String source;
    private String sourceName;
    private String alarmInfo;
    private int state;
    private int cloudType;
    private String title;
    private String body;
    private String RecordResUrl;//视频
    private String RecordSubResUrl;//略缩图
    /**
     * Set to 1 when a constructor without a channelNo argument is used.
     */
    private int channelNo;

    //呼叫推送
    private String sound;
    /**
     * The call fields from here to entranceDeviceId become empty strings through any constructor
     * that does not take them. They stay null after the no-argument constructor.
     */
    private String entranceKeyName;
    private String userHouseId;
    private String srcClientId;
    private String srcClientRgnId;
    private String entranceDeviceId;
    /**
     * No constructor sets this field. It holds 0 until setDevType or a parcel read assigns it.
     */
    private int devType;

    /**
     * Leaves every String field null and every int field 0, so callers fill the object through the
     * setters.
     */
    public QvPushInfo() {
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state) {
        // Passes 1 as cloudType.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, 1);
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType) {
        // Passes empty strings for title, body and both record URLs.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, "", "", "", "");
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String recordResUrl, String recordSubResUrl) {
        // Passes 1 as channelNo and empty strings for the six call fields.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, title, body, recordResUrl, recordSubResUrl, 1, "", "", "", "", "", "");
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String recordResUrl, String recordSubResUrl, int channelNo) {
        // The same chain as above, but with the caller's channelNo.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, title, body, recordResUrl, recordSubResUrl, channelNo, "", "", "", "", "", "");
    }

    /**
     * The only constructor that assigns fields. devType and subCode are not touched, so they stay
     * 0 and null.
     */
    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String recordResUrl, String recordSubResUrl, int channelNo, String sound, String entranceKeyName, String userHouseId, String srcClientId, String srcClientRgnId, String entranceDeviceId) {
        this.alarmId = alarmId;
        this.cid = cid;
        this.channel = channel;
        this.cameraName = cameraName;
        this.notReadCount = notReadCount;
        this.alarmEvent = alarmEvent;
        this.alarmTime = alarmTime;
        this.source = source;
        this.sourceName = sourceName;
        this.alarmInfo = alarmInfo;
        this.state = state;
        this.cloudType = cloudType;
        this.title = title;
        this.body = body;
        this.RecordResUrl = recordResUrl;
        this.RecordSubResUrl = recordSubResUrl;
        this.channelNo = channelNo;
        this.sound = sound;
        this.entranceKeyName = entranceKeyName;
        this.userHouseId = userHouseId;
        this.srcClientId = srcClientId;
        this.srcClientRgnId = srcClientRgnId;
        this.entranceDeviceId = entranceDeviceId;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, mixing readString and
     * readInt. If one read is misplaced, every later value is taken from the wrong slot.
     */
    protected QvPushInfo(Parcel in) {
        alarmId = in.readString();
        cid = in.readString();
        channel = in.readInt();
        cameraName = in.readString();
        notReadCount = in.readInt();
        alarmEvent = in.readInt();
        alarmTime = in.readString();
        source = in.readString();
        sourceName = in.readString();
        alarmInfo = in.readString();
        state = in.readInt();
        cloudType = in.readInt();
        title = in.readString();
        body = in.readString();
        RecordResUrl = in.readString();
        RecordSubResUrl = in.readString();
        channelNo = in.readInt();
        sound = in.readString();
        entranceKeyName = in.readString();
        userHouseId = in.readString();
        srcClientId = in.readString();
        srcClientRgnId = in.readString();
        entranceDeviceId = in.readString();
        devType = in.readInt();
        // subCode is declared further down, but it is the last value in the parcel layout.
        subCode = in.readString();
    }

    /**
     * Android finds this static field by reflection when unparcelling. createFromParcel hands over
     * to the protected Parcel constructor.
     */
    public static final Creator<QvPushInfo> CREATOR = new Creator<QvPushInfo>() {
        @Override
        public QvPushInfo createFromParcel(Parcel in) {
            return new QvPushInfo(in);
        }

        @Override
        public QvPushInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new QvPushInfo[size];
        }
    };

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getCloudType() {
        return cloudType;
    }

    public int getChannelNo() {
        return channelNo;
    }

    /**
     * Replaces a null body with "" and stores it, so the first call changes the object. After that
     * call toString shows an empty body instead of null.
     */
    public String getBody() {
        if (body == null) {
            body = "";
        }
        return body;
    }

    /**
     * Same lazy null-to-empty replacement as getBody, applied to title.
     */
    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    /**
     * Unlike getTitle and getBody, this getter returns null as stored, with no substitution.
     */
    public String getRecordResUrl() {
        return RecordResUrl;
    }

    public String getRecordSubResUrl() {
        return RecordSubResUrl;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRecordResUrl(String recordResUrl) {
        this.RecordResUrl = recordResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.RecordSubResUrl = recordSubResUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getCid() {
        return cid;
    }

    public int getChannel() {
        return channel;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getState() {
        return state;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }

    public void setEntranceKeyName(String entranceKeyName) {
        this.entranceKeyName = entranceKeyName;
    }

    public String getEntranceKeyName() {
        return entranceKeyName;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public void setSrcClientId(String srcClientId) {
        this.srcClientId = srcClientId;
    }

    public String getSrcClientId() {
        return srcClientId;
    }

    public void setSrcClientRgnId(String srcClientRgnId) {
        this.srcClientRgnId = srcClientRgnId;
    }

    public String getSrcClientRgnId() {
        return srcClientRgnId;
    }

    public void setEntranceDeviceId(String entranceDeviceId) {
        this.entranceDeviceId = entranceDeviceId;
    }

    public String getEntranceDeviceId() {
        return entranceDeviceId;
    }

    /**
     * Filled only by setSubCode or a parcel read. No constructor assigns it.
     */
    private String subCode;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here sets the parcel layout. The Parcel constructor and readFromParcel both
        // depend on it.
        dest.writeString(alarmId);
        dest.writeString(cid);
        dest.writeInt(channel);
        dest.writeString(cameraName);
        dest.writeInt(notReadCount);
        dest.writeInt(alarmEvent);
        dest.writeString(alarmTime);
        dest.writeString(source);
        dest.writeString(sourceName);
        dest.writeString(alarmInfo);
        dest.writeInt(state);
        dest.writeInt(cloudType);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(RecordResUrl);
        dest.writeString(RecordSubResUrl);
        dest.writeInt(channelNo);
        dest.writeString(sound);
        dest.writeString(entranceKeyName);
        dest.writeString(userHouseId);
        dest.writeString(srcClientId);
        dest.writeString(srcClientRgnId);
        dest.writeString(entranceDeviceId);
        // devType and subCode come last. A new field added at the end of all three methods keeps
        // the earlier positions unchanged.
        dest.writeInt(devType);
        dest.writeString(subCode);
    }

    /**
     * Repeats the Parcel constructor's reads but overwrites this existing instance. Its order must
     * match writeToParcel too.
     */
    public void readFromParcel(Parcel in) {
        alarmId = in.readString();
        cid = in.readString();
        channel = in.readInt();
        cameraName = in.readString();
        notReadCount = in.readInt();
        alarmEvent = in.readInt();
        alarmTime = in.readString();
        source = in.readString();
        sourceName = in.readString();
        alarmInfo = in.readString();
        state = in.readInt();
        cloudType = in.readInt();
        title = in.readString();
        body = in.readString();
        RecordResUrl = in.readString();
        RecordSubResUrl = in.readString();
        channelNo = in.readInt();
        sound = in.readString();
        entranceKeyName = in.readString();
        userHouseId = in.readString();
        srcClientId = in.readString();
        srcClientRgnId = in.readString();
        entranceDeviceId = in.readString();
        devType = in.readInt();
        subCode = in.readString();
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a null title or body
        // prints as null unless getTitle or getBody has already been called.
        return "QvPushInfo{" +
                "alarmId='" + alarmId + '\'' +
                ", cid='" + cid + '\'' +
                ", channel=" + channel +
                ", cameraName='" + cameraName + '\'' +
                ", notReadCount=" + notReadCount +
                ", alarmEvent=" + alarmEvent +
                ", alarmTime='" + alarmTime + '\'' +
                ", source='" + source + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", alarmInfo='" + alarmInfo + '\'' +
                ", state=" + state +
                ", cloudType=" + cloudType +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", RecordResUrl='" + RecordResUrl + '\'' +
                ", RecordSubResUrl='" + RecordSubResUrl + '\'' +
                ", channelNo=" + channelNo +
                ", sound='" + sound + '\'' +
                ", entranceKeyName='" + entranceKeyName + '\'' +
                ", userHouseId='" + userHouseId + '\'' +
                ", srcClientId='" + srcClientId + '\'' +
                ", srcClientRgnId='" + srcClientRgnId + '\'' +
                ", entranceDeviceId='" + entranceDeviceId + '\'' +
                ", subCode='" + subCode + '\'' +
                '}';
    }
}
