/*
 * Logs OkHttp traffic by wrapping HttpLoggingInterceptor, which sends its messages to the given
 * Logger and starts at BASIC. setLevel maps this class's Level onto the library's by constant name
 * and returns the interceptor for chaining.
 */
package com.taltalia.qvweb.publico.utils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses through the given logger, at the chosen level, using OkHttp's
 * logging interceptor for the formatting.
 */
public class QvAuthHttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public QvAuthHttpLoggingInterceptor(Logger logger) {
        this.delegate = new HttpLoggingInterceptor(logger::log);
        this.delegate.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    public QvAuthHttpLoggingInterceptor setLevel(Level level) {
        // valueOf throws IllegalArgumentException if a Level name has no counterpart in the
        // library.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
