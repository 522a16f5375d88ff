/*
 * Holds an alarm type and a channel id, both ints that default to 0.
 */
package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;



public class GetAlarmConfigReqContent {

    /**
     * Gson writes and reads this field under the key alarmtype instead of alarmType.
     */
    @SerializedName("alarmtype")
    private int alarmType;

    /**
     * Has no annotation, so its own name is used as the key.
     */
    private int channelid;

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

}
