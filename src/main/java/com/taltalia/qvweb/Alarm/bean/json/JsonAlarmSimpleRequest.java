/*
 * Gson body for header-only JSON alarm commands: it serialises to an object with just a header
 * key, whereas JsonEnvelope adds content.
 */
package com.taltalia.qvweb.Alarm.bean.json;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.Alarm.bean.json.request.JsonHeader;

/**
 * A JSON alarm request that carries only a header.
 */
public class JsonAlarmSimpleRequest {
    @SerializedName("header")
    private JsonHeader header;

    public JsonAlarmSimpleRequest(JsonHeader header) {
        this.header = header;
    }

    public JsonHeader getHeader() { return header; }
    public void setHeader(JsonHeader header) { this.header = header; }
}
