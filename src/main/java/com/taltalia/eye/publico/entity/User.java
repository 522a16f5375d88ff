/*
 * Carries a cloud account's profile and share settings between the app's screens and the cloud
 * SDK's QvUser. Data comes in through the QvUser constructors, which copy the fields and turn the
 * shared sub device list into SubChannel entries tied to a device. It goes back out through
 * toQvUser, which rebuilds a QvUser and converts each sub device back. The copy constructor and
 * newInstance give a User whose list can change without touching the source, but the SubDevice
 * objects in it are shared.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A cloud account: the signed-in user (AppVariate.getUser()) or a friend a device is shared with.
 * For a friend the share fields say what is shared: shareMode "whole" (the device), "channel" or
 * "subdev" (the listed sub devices), with powers, weekdays and periods.
 */
public class User implements Serializable {

    private String id;
    private String account;
    private String pwd;
    private String nickName;
    private String authCode;
    private int type;
    private String memoName;
    private String powers;
    private String weekdays;
    private String periods;
    /**
     * Stays at the unknown share state until a QvUser or the setter replaces it.
     */
    private int shareStatus = QvUser.SHARE_STATE_UNKNOWN;
    private String shareMode = "whole";
    /** Uid of the shared device. */
    public String duid;
    /**
     * Initialised here, so it is non-null even when the QvUser constructor returns early; the
     * getter hands out this live list, so callers' edits change this user.
     */
    private List<SubDevice> subDeviceList = new ArrayList<>();
    private int mfaTtl;
    private int mfaTtlState;
    private int verifyWay;

    public User() {
    }

    public User(QvUser qvUser) {
        this(qvUser, null);
    }

    /**
     * A friend from the cloud's share data; the shared sub devices belong to the given device.
     */
    public User(QvUser qvUser, Device device) {
        // A null QvUser leaves every field at its default: an empty sub device list, shareMode
        // "whole" and shareStatus unknown.
        if (qvUser == null) {
            return;
        }
        id = qvUser.getId();
        account = qvUser.getAccount();
        pwd = qvUser.getPwd();
        nickName = qvUser.getNick();
        authCode = qvUser.getAuthCode();
        type = qvUser.getType();
        memoName = qvUser.getMemoName();
        powers = qvUser.getPowers();
        weekdays = qvUser.getWeekdays();
        periods = qvUser.getPeriods();
        shareStatus = qvUser.getShareState();
        // Overwrites the "whole" default with whatever the cloud sends, null included;
        // getShareMode turns a null into an empty string.
        shareMode = qvUser.getShareMode();
        duid = qvUser.getDuid();
        mfaTtl = qvUser.getMfaTtl();
        // mfaTtlState takes the cloud's MFA status.
        mfaTtlState = qvUser.getMfaStatus();
        verifyWay = qvUser.getVerifyWay();
        // Adds entries only when the cloud sent a list, so a null list keeps the empty default.
        if (qvUser.getShareSubDevList() != null) {
            addShareSubDevList(qvUser.getShareSubDevList(), device);
        }
    }

    /**
     * Adds the shared sub devices from the cloud's share data; they belong to the given device.
     */
    public void addShareSubDevList(List<? extends QvDeviceAttachmentInfo.SubDevice> list, Device device) {
        for (QvDeviceAttachmentInfo.SubDevice qvSubDevice : list) {
            SubDeviceBean bean = new SubDeviceBean();
            // The uid is the given device's cid, or this user's duid when no device is passed, so
            // duid must already be set; the constructor assigns it first for that reason.
            bean.setUid(device != null ? device.getCid() : duid);
            bean.setId(qvSubDevice.getId());
            bean.setCode(qvSubDevice.getCode());
            bean.setName(qvSubDevice.getName());
            bean.setPowers(qvSubDevice.getPowers());
            bean.setWeekdays(qvSubDevice.getWeekdays());
            bean.setPeriods(qvSubDevice.getPeriods());
            SubChannel subChannel = new SubChannel(bean);
            // The SubChannel keeps a link to the device, which may be null.
            subChannel.setDevice(device);
            // Appends without checking for duplicates, so a second call with the same list doubles
            // the entries.
            subDeviceList.add(subChannel);
        }
    }

    /**
     * A copy of another user (the sub device list is copied, its entries shared).
     */
    public User(User user) {
        // A null user throws NullPointerException here.
        id = user.id;
        account = user.account;
        pwd = user.pwd;
        nickName = user.nickName;
        authCode = user.authCode;
        type = user.type;
        memoName = user.memoName;
        powers = user.powers;
        weekdays = user.weekdays;
        periods = user.periods;
        shareStatus = user.shareStatus;
        shareMode = user.shareMode;
        duid = user.duid;
        subDeviceList = new ArrayList<>(user.subDeviceList);
        mfaTtl = user.mfaTtl;
        mfaTtlState = user.mfaTtlState;
        verifyWay = user.verifyWay;
    }

    public User newInstance() {
        return new User(this);
    }

    /**
     * The cloud SDK's form of this user, as the share requests take it.
     */
    public QvUser toQvUser() {
        // Nulls go into the third slot and the last three; mfaTtl, mfaTtlState and verifyWay are
        // not carried into the QvUser.
        QvUser qvUser = new QvUser(account, id, null, pwd, type, authCode, nickName, null, null, null);
        qvUser.setMemoName(memoName);
        qvUser.setPowers(powers);
        qvUser.setWeekdays(weekdays);
        qvUser.setPeriods(periods);
        qvUser.setShareState(shareStatus);
        qvUser.setShareMode(shareMode);
        qvUser.setDuid(duid);
        // An empty list leaves the QvUser's share list unset rather than setting an empty one.
        if (subDeviceList != null && !subDeviceList.isEmpty()) {
            List<QvDeviceAttachmentInfo.SubDevice> list = new ArrayList<>();
            for (SubDevice subDevice : subDeviceList) {
                list.add(subDevice.toQvSubDevice());
            }
            qvUser.setShareSubDevList(list);
        }
        return qvUser;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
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

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareMode() {
        // Never returns null, so callers can compare against "whole", "channel" or "subdev"
        // directly.
        return shareMode == null ? "" : shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public List<SubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public int getMfaTtl() {
        return mfaTtl;
    }

    public void setMfaTtl(int mfaTtl) {
        this.mfaTtl = mfaTtl;
    }

    public int getMfaTtlState() {
        return mfaTtlState;
    }

    public void setMfaTtlState(int mfaTtlState) {
        this.mfaTtlState = mfaTtlState;
    }

    public int getVerifyWay() {
        return verifyWay;
    }

    public void setVerifyWay(int verifyWay) {
        this.verifyWay = verifyWay;
    }
}
