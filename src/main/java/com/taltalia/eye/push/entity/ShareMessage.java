package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share part of a push message (event 100002), named as the cloud sends it: who shared
 * (SrcName), when (RequestTime), what happened (RequestType 1 add, 4 apply, 8/9/10 transfer,
 * others cancel) and the devices concerned (devInfo, their uids).
 */
public class ShareMessage implements Parcelable {

    public String SrcName;
    public String RequestTime;
    public int RequestType;
    public String devInfo;

    public ShareMessage() {
    }

    protected ShareMessage(Parcel in) {
        SrcName = in.readString();
        RequestTime = in.readString();
        RequestType = in.readInt();
        devInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SrcName);
        dest.writeString(RequestTime);
        dest.writeInt(RequestType);
        dest.writeString(devInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };
}
