package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * A JSON alarm reply without content: only the header with its result code.
 */
public class AlarmJsonCommonResp {
    @SerializedName("header")
    public UserAuthComResp.Header header;
}
