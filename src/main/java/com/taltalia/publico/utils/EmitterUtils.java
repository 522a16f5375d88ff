package com.taltalia.publico.utils;

import io.reactivex.ObservableEmitter;

/**
 * Ends an Observable with an SDK error code. The code travels in an ExtError, from which
 * QvOpenComHelper.getQvErrorCode reads it back.
 */
public class EmitterUtils {

    /** An error carrying an SDK error code. */
    public static class ExtError extends Exception {
        private final int code;

        public ExtError(int code) {
            super("error code " + code);
            this.code = code;
        }

        public ExtError(int code, Throwable cause) {
            super("error code " + code, cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** Fails the emitter with the code, unless it was already disposed. */
    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new ExtError(code));
        }
    }

    /** Fails the emitter with an exception carrying the message, unless it was already disposed. */
    public static <T> void onError(ObservableEmitter<T> emitter, String message) {
        onError(emitter, new Exception(message));
    }

    /** Fails the emitter with the exception, unless it was already disposed. */
    public static <T> void onError(ObservableEmitter<T> emitter, Throwable e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }
}
