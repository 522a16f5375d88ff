/*
 * Parcelable holder of the share details read from a share link or QR code. It has one int, the
 * share type, and eight strings, written and read in one fixed order. DeviceShareManager fills it
 * through DeviceHelper.getShareInfo and logs it, and puts it in the intent that opens the
 * accept-share screen.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 设备分享链接 / 二维码中的分享信息
 */
public class DeviceShareInfo implements Parcelable {

    private int type; // 0:账号登录分享，1:免登录分享（invite_nologin）
    private String shareCode;
    private String ownerId;
    private String oemId;
    private String appVersion;
    private String uid;
    private String from;
    private String shareMode;
    private String url;

    public DeviceShareInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    protected DeviceShareInfo(Parcel in) {
        type = in.readInt();
        shareCode = in.readString();
        ownerId = in.readString();
        oemId = in.readString();
        appVersion = in.readString();
        uid = in.readString();
        from = in.readString();
        shareMode = in.readString();
        url = in.readString();
    }

    /**
     * Int first, then the eight strings, in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(shareCode);
        dest.writeString(ownerId);
        dest.writeString(oemId);
        dest.writeString(appVersion);
        dest.writeString(uid);
        dest.writeString(from);
        dest.writeString(shareMode);
        dest.writeString(url);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances, for example from an intent extra.
     */
    public static final Creator<DeviceShareInfo> CREATOR = new Creator<DeviceShareInfo>() {
        @Override
        public DeviceShareInfo createFromParcel(Parcel in) {
            return new DeviceShareInfo(in);
        }

        @Override
        public DeviceShareInfo[] newArray(int size) {
            return new DeviceShareInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves out shareCode, appVersion and url, so logging the object does not print them.
     */
    @Override
    public String toString() {
        return "DeviceShareInfo{type=" + type + ", ownerId='" + ownerId + "', oemId='" + oemId + "', uid='" + uid
                + "', from='" + from + "', shareMode='" + shareMode + "'}";
    }
}
