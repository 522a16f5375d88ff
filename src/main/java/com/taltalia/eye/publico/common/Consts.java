package com.taltalia.eye.publico.common;

/**
 * Shared constants.
 */
public final class Consts {

    private Consts() {
    }

    /** Result codes of device requests, as the device screens show them. */
    public static final class ResultCode {
        /** The request worked. */
        public static final int SDK_ERROR_CODE_NO_ERROR = 0;
        /** The phone has no network connection. */
        public static final int NO_CONNECTION = -997;
        /** The app may not use the internet (blocked for it). */
        public static final int NO_INTERNET_PERMISSION = -998;

        private ResultCode() {
        }
    }
}
