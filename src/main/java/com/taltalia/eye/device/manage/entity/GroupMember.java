/*
 * Parcelable record of a member's id and name with the share information attached to that member,
 * written to and read from a parcel in the same field order.
 */
package com.taltalia.eye.device.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taltalia.eye.share.entity.ShareInfo;

public class GroupMember implements Parcelable {
    public String id;
    public String name;
    /**
     * 分享的设备信息
     */
    public ShareInfo shareInfo;

    public GroupMember() {
    }

    /**
     * Reads id, name, then shareInfo, the exact order writeToParcel writes them; changing one side
     * alone misaligns every later field.
     */
    protected GroupMember(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The ShareInfo class loader is passed so the nested parcelable can be instantiated when
        // it is read back.
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(shareInfo, flags);
    }
}
