/*
 * Holds one platform user account: credentials, the server id and token, profile fields, share
 * state, mode and sub-device list, and lock and MFA settings. Constructors fill different subsets
 * and leave the rest at Java defaults, except shareState, which starts at SHARE_STATE_UNKNOWN, and
 * shareMode, which starts at "whole". QvOAuthManager reads id, account and pwd from it to request
 * tokens. Apart from getShareMode and getShareSubDevList, which replace a null field with an empty
 * value and keep it, every accessor just reads or writes its field.
 */
package com.taltalia.qvweb.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * QvUser is the user account of Taltalia cloud platform.
 */
public class QvUser {
    /**
     * Values shareState may hold; the class never checks a value against them, so any int can be
     * set.
     */
    public static final int SHARE_STATE_WAIT_ACCEPT = 0;
    public static final int SHARE_STATE_ACCEPT = 1;
    public static final int SHARE_STATE_IGNORE = 2;

    /**
     * Starts at -1 so a share state never set differs from state 0; the forward reference to
     * SHARE_STATE_UNKNOWN is legal because it is a compile-time constant.
     */
    private int shareState = SHARE_STATE_UNKNOWN;
    public static final int SHARE_STATE_UNKNOWN = -1;

    /**
     * Kept by every constructor except the last, which overwrites it with its argument, possibly
     * null.
     */
    private String shareMode = "whole";
    /**
     * Because of the wildcard, elements read out are SubDevice, but nothing except null can be
     * added through this type.
     */
    private List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList;

    private String account;
    private String pwd;
    private String id;
    private String token;
    private String authCode;
    private String nick;
    private String realName;
    private String avatar;
    private String mobile;
    private String email;
    private String expire;
    private int ipRegionId;
    private int status;
    private String msg;
    private int type;
    private int isGuest;
    /**
     * Boxed so null means not given; only the nine-argument constructor and setUpgradeFromGuest
     * set it.
     */
    private Integer upgradeFromGuest;
    private String weekdays;
    private String duid;
    private String memoName;
    private String authType;
    private String periods;
    private String powers;
    private int verifyWay;
    private int mfaStatus;
    private int mfaTtl;
    private int isRead;
    /**
     * No constructor sets this or lockAfterTimes, so both stay null until their setters run.
     */
    private Integer lockTime;
    private Integer lockAfterTimes;

    /**
     * Leaves id null, which QvOAuthManager.getAccessToken rejects with -10016 until setId is
     * called.
     */
    public QvUser() {
    }

    /**
     * Sets no id or token, so the object cannot drive a token request until setId fills the id.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, 
                  String realName, String email, String mobile, Integer upgradeFromGuest) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        this.upgradeFromGuest = upgradeFromGuest;
    }

    /**
     * One of the two constructors that set id, so an object built here can request tokens without
     * setId.
     */
    public QvUser(String account, String id, String token, String pwd, int type, String authCode, 
                  String nick, String realName, String email, String mobile) {
        this.account = account;
        this.id = id;
        this.token = token;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
    }

    /**
     * Sets only account, authCode, pwd and type.
     */
    public QvUser(String account, String authCode, String pwd, int type) {
        this.account = account;
        this.authCode = authCode;
        this.pwd = pwd;
        this.type = type;
    }

    /**
     * Sets every field except duid, isGuest, upgradeFromGuest, verifyWay, mfaStatus, mfaTtl,
     * lockTime and lockAfterTimes.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nick, String token, 
                  String expire, String realName, String email, String mobile, String memoName, 
                  String id, int status, String avatar, String msg, String powers, String weekdays, 
                  String periods, int isRead, int ipRegionId, String authType, int shareState, 
                  String shareMode, List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nick = nick;
        this.token = token;
        this.expire = expire;
        this.realName = realName;
        this.email = email;
        this.mobile = mobile;
        this.memoName = memoName;
        this.id = id;
        this.status = status;
        this.avatar = avatar;
        this.msg = msg;
        this.powers = powers;
        this.weekdays = weekdays;
        this.periods = periods;
        this.isRead = isRead;
        this.ipRegionId = ipRegionId;
        this.authType = authType;
        this.shareState = shareState;
        this.shareMode = shareMode;
        this.shareSubDevList = shareSubDevList;
    }

    public String getAccount() {
        return account;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDuid() {
        return duid;
    }

    public String getEmail() {
        return email;
    }

    public String getExpire() {
        return expire;
    }

    /**
     * Used by QvOAuthManager as the key for cached tokens; null or empty makes getAccessToken fail
     * with -10016.
     */
    public String getId() {
        return id;
    }

    public int getIpRegionId() {
        return ipRegionId;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * May return null, unlike the int getters.
     */
    public Integer getLockAfterTimes() {
        return lockAfterTimes;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public String getMemoName() {
        return memoName;
    }

    public int getMfaStatus() {
        return mfaStatus;
    }

    public int getMfaTtl() {
        return mfaTtl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getNick() {
        return nick;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPowers() {
        return powers;
    }

    /**
     * QvOAuthManager sends this value as the pwd field of the password grant.
     */
    public String getPwd() {
        return pwd;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * A null mode, possible through setShareMode or the last constructor, becomes "" and is
     * stored, so this never returns null; the untouched default is still "whole".
     */
    public String getShareMode() {
        if (shareMode == null) {
            shareMode = "";
        }
        return shareMode;
    }

    public int getShareState() {
        return shareState;
    }

    /**
     * A null list becomes a new empty ArrayList that is stored, so repeated calls return the same
     * instance and never null.
     */
    public List<? extends QvDeviceAttachmentInfo.SubDevice> getShareSubDevList() {
        if (shareSubDevList == null) {
            shareSubDevList = new ArrayList<>();
        }
        return shareSubDevList;
    }

    public int getStatus() {
        return status;
    }
    
    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public Integer getUpgradeFromGuest() {
        return upgradeFromGuest;
    }

    public int getVerifyWay() {
        return verifyWay;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
    
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpRegionId(int ipRegionId) {
        this.ipRegionId = ipRegionId;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLockAfterTimes(Integer lockAfterTimes) {
        this.lockAfterTimes = lockAfterTimes;
    }

    public void setLockTime(Integer lockTime) {
        this.lockTime = lockTime;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setMfaStatus(int mfaStatus) {
        this.mfaStatus = mfaStatus;
    }

    public void setMfaTtl(int mfaTtl) {
        this.mfaTtl = mfaTtl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Accepts null; the next getShareMode turns it into "".
     */
    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getShareSubDevList.
     */
    public void setShareSubDevList(List<? extends QvDeviceAttachmentInfo.SubDevice> shareSubDevList) {
        this.shareSubDevList = shareSubDevList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpgradeFromGuest(Integer upgradeFromGuest) {
        this.upgradeFromGuest = upgradeFromGuest;
    }

    public void setVerifyWay(int verifyWay) {
        this.verifyWay = verifyWay;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
