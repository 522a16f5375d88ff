package com.taltalia.qvweb.device;

/**
 * Shared base of the device managers: reads the loose values of CGI replies (flags written as
 * "true"/"1"/"yes"/"on"/"enable", numbers written as text).
 */
public class HttpBaseManager {

    /**
     * A CGI flag is true when its text is "true", "1", "yes", "on" or "enable" (any case); null
     * and anything else are false.
     */
    public static boolean isCgiTrue(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v) || "yes".equalsIgnoreCase(v)
                || "on".equalsIgnoreCase(v) || "enable".equalsIgnoreCase(v);
    }

    public static boolean isCgiTrue(Integer value) {
        return value != null && value != 0;
    }

    public static boolean isCgiTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean getBooleanValue(String value) {
        return isCgiTrue(value);
    }

    public static boolean getBooleanValue(Integer value) {
        return isCgiTrue(value);
    }

    public static boolean getBooleanValue(int value) {
        return value != 0;
    }

    public static boolean getBooleanValue(Boolean value) {
        return isCgiTrue(value);
    }

    /**
     * Text that is not a whole number (or null) reads as 0.
     */
    public static long getLongValue(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static long getLongValue(Long value) {
        return value == null ? 0L : value;
    }

    public static long getLongValue(Integer value) {
        return value == null ? 0L : value;
    }
}
