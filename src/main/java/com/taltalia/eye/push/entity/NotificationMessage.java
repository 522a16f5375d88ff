/*
 * A Parcelable holder for the title, body and string pairs of a notice push. The pairs travel
 * through a Bundle: writeToParcel copies each one in, and the Parcel constructor copies them back
 * into the HashMap the field starts with. The data field is never null, because a constructor
 * replaces the initial empty map only with a non-null one.
 */
package com.taltalia.eye.push.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification part of a push message: title, body and the data pairs sent with it.
 */
public class NotificationMessage implements Parcelable {

    private String title;
    private String body;
    private Map<String, String> data = new HashMap<>();

    public NotificationMessage() {
    }

    public NotificationMessage(String title, String body, Map<String, String> data) {
        this.title = title;
        this.body = body;
        if (data != null) {
            // The caller's map itself is kept, so later changes to it show up here and through
            // getData.
            this.data = data;
        }
    }

    protected NotificationMessage(Parcel in) {
        title = in.readString();
        body = in.readString();
        // The bundle holds only strings, and each key is read back with getString into the field's
        // initial HashMap.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                data.put(key, bundle.getString(key));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // putString accepts a null value and getString returns it, so a key with a null value
            // survives the round trip.
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getData() {
        // Returns the live map, so changes a caller makes to it alter this message's data.
        return data;
    }
}
