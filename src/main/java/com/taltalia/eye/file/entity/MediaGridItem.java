/*
 * Holds one album file's path, type, day string and day-group index, and carries them across a
 * Parcel. The public constructor leaves headerId at 0 until setHeaderId is called.
 */
package com.taltalia.eye.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A local photo (type 0) or video (type 1) of the album, grouped under its date header. */
public class MediaGridItem implements Parcelable {
    private String path;
    private int type;
    private String time;
    /**
     * Index of the item's day among the days in the order the model first met them; items with
     * equal values share one header.
     */
    private int headerId;

    public MediaGridItem(String path, int type, String time) {
        this.path = path;
        this.type = type;
        this.time = time;
    }

    /**
     * Reads path, type, time and headerId in the same order writeToParcel writes them; changing
     * one order without the other scrambles the fields.
     */
    protected MediaGridItem(Parcel in) {
        path = in.readString();
        type = in.readInt();
        time = in.readString();
        headerId = in.readInt();
    }

    public static final Creator<MediaGridItem> CREATOR = new Creator<MediaGridItem>() {
        @Override
        public MediaGridItem createFromParcel(Parcel in) {
            return new MediaGridItem(in);
        }

        @Override
        public MediaGridItem[] newArray(int size) {
            return new MediaGridItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(time);
        dest.writeInt(headerId);
    }
}
