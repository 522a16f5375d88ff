/*
 * Wraps a request object with a body type code and turns it into JSON with one shared Gson
 * instance, either as a plain string or as an OkHttp request body.
 */
package com.taltalia.qvweb.userauth.bean;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request envelope ready to send: the envelope object and its body type (1 = JSON).
 */
public class QvRequestBody {
    public static final int TYPE_JSON = 1;
    private static final Gson GSON = new Gson();

    private final Object request;
    private final int type;

    public QvRequestBody(Object request, int type) {
        this.request = request;
        this.type = type;
    }

    public Object getRequest() { return request; }

    public int getType() { return type; }

    public String toJson() {
        return GSON.toJson(request);
    }

    public RequestBody toRequestBody() {
        // The media type is always JSON in UTF-8, whatever value type holds.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), toJson());
    }
}
