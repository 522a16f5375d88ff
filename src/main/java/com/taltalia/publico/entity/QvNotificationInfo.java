/*
 * Carries one notification's title, body, picture Uri and extra key-value data, each stored and
 * returned unchanged through plain accessors.
 */
package com.taltalia.publico.entity;

import android.net.Uri;

import java.util.Map;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvNotificationInfo {

    private String title;
    private String body;
    private Uri pictureUrl;
    private Map<String, String> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(Uri pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * The given map is kept by reference, so later changes the caller makes to it show through
     * getData, and null is stored as is.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
