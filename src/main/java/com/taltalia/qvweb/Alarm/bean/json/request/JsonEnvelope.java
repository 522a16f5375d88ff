/*
 * Generic Gson body for JSON alarm requests, where T is the command's content bean. When parsing,
 * Gson needs a TypeToken for the full generic type, or content comes back as a map; the no-arg
 * constructor is there for Gson.
 */
package com.taltalia.qvweb.Alarm.bean.json.request;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON request: the header naming the command and the command's content.
 */
public class JsonEnvelope<T> {
    @SerializedName("header")
    private JsonHeader header;
    @SerializedName("content")
    private T content;

    public JsonEnvelope() {
    }

    public JsonEnvelope(JsonHeader header, T content) {
        this.header = header;
        this.content = content;
    }

    public JsonHeader getHeader() { return header; }
    public void setHeader(JsonHeader header) { this.header = header; }
    public T getContent() { return content; }
    public void setContent(T content) { this.content = content; }
}
