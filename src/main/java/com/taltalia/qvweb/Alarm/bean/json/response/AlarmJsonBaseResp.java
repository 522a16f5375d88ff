package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * A JSON alarm reply: the header with its result code and the command's content.
 */
public class AlarmJsonBaseResp<T> {
    @SerializedName("header")
    public UserAuthComResp.Header header;
    @SerializedName("content")
    public T content;
}
