/*
 * Gson writes the two fields as the "header" and "content" members of one JSON object, and T sets
 * the shape of the content. There are two ways to fill it: the no-argument constructor with
 * setters, or the two-argument constructor.
 */
package com.taltalia.qvweb.userauth.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON request: the header naming the command and the command's content.
 */
public class Envelope<T> {
    @SerializedName("header")
    private Header header;
    @SerializedName("content")
    private T content;

    public Envelope() {
    }

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    public T getContent() { return content; }
    public void setContent(T content) { this.content = content; }
}
