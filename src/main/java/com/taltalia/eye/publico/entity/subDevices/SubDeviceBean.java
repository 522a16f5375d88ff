/*
 * Holds the column values of one tb_sub_device row as plain fields, with getters and setters that
 * do no checks or conversion. SubDeviceBean_Table copies these fields to and from SQL, and the
 * save, update and delete inherited from BaseModel run through that adapter. SubDevice wraps a
 * bean and fills deviceNo, uid and authMode before the first save.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One sub device of a device (a channel, lock, elevator, alarm host, smart switch or smart light)
 * as stored by SubDeviceBean_Table in `tb_sub_device`. type tells the kind: 0 channel, 1 lock,
 * 2 elevator, 3 alarm, 4 smart switch, 5 smart light; parentCode names the channel a lock or light
 * belongs to. source 0 is the cloud's list of the device, source 1 the one read from the device.
 */
public class SubDeviceBean extends BaseModel implements Serializable {

    /**
     * Null until the first insert, when the adapter writes the generated key back through
     * updateAutoIncrement. SubDevice.update saves rather than updates while it is null, and
     * SubDevice.delete does nothing while it is null.
     */
    private Long no;
    /**
     * The stored number of the owning device. SubDevice copies it from its device at save time,
     * but only while it is still null.
     */
    private Long deviceNo;
    /**
     * SubDevice.getCid returns this value when it is non-empty and asks the attached device only
     * otherwise, so a restored sub device keeps its owner without a device.
     */
    private String uid;
    /**
     * Taken from AppVariate.getAuthMode just once, while no is still null; later updates keep the
     * first value.
     */
    private int authMode;
    private int source;
    private int type;
    private int subType;
    private int id;
    private String code;
    private String parentCode;
    private String name;
    /**
     * A new bean starts enabled and visible. In the table both are stored as 1 or 0, and a NULL
     * read back gives false, not this default.
     */
    private boolean enable = true;
    private boolean visibility = true;
    private String password;
    /**
     * These three are set together from a share config param. SubDevice's getters turn a null into
     * an empty string.
     */
    private String powers;
    private String weekdays;
    private String periods;
    private int cctvType;
    private String ability;
    /**
     * Both streams start at 1. A row without these columns reads back as 0.
     */
    private int previewStream = 1;
    private int playbackStream = 1;
    /**
     * Both flags start true and are stored as 1 or 0, like enable.
     */
    private boolean talkEnable = true;
    private boolean videoEnable = true;
    private int mode;
    private int armingType;

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Long getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(Long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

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

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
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

    public int getCctvType() {
        return cctvType;
    }

    public void setCctvType(int cctvType) {
        this.cctvType = cctvType;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public boolean isTalkEnable() {
        return talkEnable;
    }

    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getArmingType() {
        return armingType;
    }

    public void setArmingType(int armingType) {
        this.armingType = armingType;
    }
}
