package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * Reply to the v2 device alarm-settings query/update: header plus the device settings.
 */
public class AlarmConfigV2Resp {
    @SerializedName("header")
    public UserAuthComResp.Header header;
    @SerializedName("content")
    public AlarmQueryDeviceContent content;
}
