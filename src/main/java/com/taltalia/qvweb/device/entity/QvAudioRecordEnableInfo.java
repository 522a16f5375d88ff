/*
 * Pairs a channel id with an int enabled value, stored as a number rather than a boolean.
 */
package com.taltalia.qvweb.device.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class QvAudioRecordEnableInfo implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key channelid, not channelId.
     */
    @SerializedName("channelid")
    private int channelId;
    private int enabled;

    public QvAudioRecordEnableInfo() {
    }

    public QvAudioRecordEnableInfo(int channelId, int enabled) {
        this.channelId = channelId;
        this.enabled = enabled;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

}
