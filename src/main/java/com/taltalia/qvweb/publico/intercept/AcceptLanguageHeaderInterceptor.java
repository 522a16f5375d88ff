/*
 * Reads the default locale on every request rather than once, so a change of locale takes effect
 * from the next request on; with a US English default the header becomes en-US.
 */
package com.taltalia.qvweb.publico.intercept;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's current language as Accept-Language to every request that has none.
 */
public class AcceptLanguageHeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // A header the caller has already set is kept as it is.
        if (request.header("Accept-Language") == null) {
            request = request.newBuilder()
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .build();
        }
        return chain.proceed(request);
    }
}
