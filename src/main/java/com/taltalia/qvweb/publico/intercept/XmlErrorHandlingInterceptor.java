package com.taltalia.qvweb.publico.intercept;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Devices answer some failed cgi calls with an HTTP error status and an xml body. This lets such
 * a reply reach the xml converter as a normal response (status 200, same body), so the caller
 * can read the device's error code from the body.
 */
public class XmlErrorHandlingInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful() || response.code() == 401) {
            return response;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType type = body.contentType();
        String content = body.string();
        boolean isXml = (type != null && type.subtype().contains("xml")) || content.trim().startsWith("<");
        Response.Builder builder = response.newBuilder().body(ResponseBody.create(type, content));
        if (isXml) {
            builder.code(200);
        }
        return builder.build();
    }
}
