/*
 * Validates address text with two anchored regular expressions and classifies IPv4 addresses; null
 * input returns false before any match. isOuterUnicastIP first requires isIP, then excludes ranges
 * using only the first two octets.
 */
package com.taltalia.qvlib.util;

import java.util.regex.Pattern;

/** Address checks. */
public class QvRegexUtils {

    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * The lookahead caps the total length at 253. Labels are 1–63 characters and cannot start or
     * end with a hyphen, and at least one dot plus a 2–63 letter ending is required, so
     * "localhost" fails.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}$");

    /** Dotted IPv4 address. */
    public static boolean isIP(String text) {
        return text != null && IP.matcher(text).matches();
    }

    public static boolean isDomainName(String text) {
        return text != null && DOMAIN.matcher(text).matches();
    }

    /**
     * A public unicast IPv4 address: not private (10/8, 172.16/12, 192.168/16), loopback,
     * link-local, "this network" (0/8), CGNAT (100.64/10), multicast or reserved (224/3).
     */
    public static boolean isOuterUnicastIP(String ip) {
        if (!isIP(ip)) {
            return false;
        }
        // After isIP passes, the split yields exactly four decimal parts, so parseInt cannot
        // throw.
        String[] p = ip.split("\\.");
        int a = Integer.parseInt(p[0]);
        int b = Integer.parseInt(p[1]);
        // a >= 224 covers multicast 224–239 and everything up to 255.
        if (a == 0 || a == 10 || a == 127 || a >= 224) {
            return false;
        }
        if (a == 172 && b >= 16 && b <= 31) {
            return false;
        }
        if (a == 192 && b == 168) {
            return false;
        }
        if (a == 169 && b == 254) {
            return false;
        }
        return !(a == 100 && b >= 64 && b <= 127);
    }
}
