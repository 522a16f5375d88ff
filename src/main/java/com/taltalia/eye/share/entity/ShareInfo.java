/*
 * Parcelable pair of a shared device and the user it is shared with. Both are set in the
 * constructor and can only be read afterwards.
 */
package com.taltalia.eye.share.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

/**
 * Description : 一条分享关系：分享的设备与分享对象用户
 */
public class ShareInfo implements Parcelable {

    private Device device;
    private User user;

    public ShareInfo(Device device, User user) {
        this.device = device;
        this.user = user;
    }

    /**
     * Device is read as a Parcelable with its own class loader and User through Java
     * serialization, in the same order writeToParcel writes them.
     */
    protected ShareInfo(Parcel in) {
        device = in.readParcelable(Device.class.getClassLoader());
        user = (User) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeSerializable(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public Device getDevice() {
        return device;
    }

    public User getUser() {
        return user;
    }
}
