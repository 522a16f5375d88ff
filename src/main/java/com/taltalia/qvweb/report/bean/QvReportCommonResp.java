/*
 * Gson envelope of report-service replies: an int code that is 0 when absent, and a data payload
 * typed by T.
 */
package com.taltalia.qvweb.report.bean;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class QvReportCommonResp<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
