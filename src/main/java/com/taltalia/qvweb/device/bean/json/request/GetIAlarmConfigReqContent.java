/*
 * Request body asking a device for alarm configuration by channel and alarm type. @SerializedName
 * makes Gson write the keys channelnum and alarmtype instead of the camel-case field names.
 */
package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class GetIAlarmConfigReqContent {
    @SerializedName("channelnum")
    private int channelNum;
    @SerializedName("alarmtype")
    private int alarmType;

    public GetIAlarmConfigReqContent() {}

    /**
     * channelNum stays 0 until setChannelNum is called.
     */
    public GetIAlarmConfigReqContent(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
