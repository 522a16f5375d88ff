/*
 * Parcelable bean carrying an id, a name, a selection flag, a Device and a User, with a toString
 * that prints all five. Only id, name, isCheck and device go through the parcel, so an instance
 * rebuilt by CREATOR starts with user null. The constructor that reads a parcel and writeToParcel
 * must keep the same field order.
 */
package com.taltalia.eye.device.manage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

public class MultipleShareFromBean implements Parcelable {

    public MultipleShareFromBean() {
    }

    public String id;
    public String name;
    public boolean isCheck;
    public Device device;
    public User user;

    protected MultipleShareFromBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isCheck = in.readByte() != 0;
        device = in.readParcelable(Device.class.getClassLoader());
    }

    public static final Creator<MultipleShareFromBean> CREATOR = new Creator<MultipleShareFromBean>() {
        @Override
        public MultipleShareFromBean createFromParcel(Parcel in) {
            return new MultipleShareFromBean(in);
        }

        @Override
        public MultipleShareFromBean[] newArray(int size) {
            return new MultipleShareFromBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Relies on the toString of device and user for their parts; a null field prints as null.
        return "MultipleShareFromBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isCheck=" + isCheck +
                ", device=" + device +
                ", user=" + user +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order id, name, isCheck byte, device must match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeParcelable(device, flags);
    }
}
