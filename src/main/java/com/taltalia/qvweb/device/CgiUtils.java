package com.taltalia.qvweb.device;

/**
 * Names used in device CGI paths.
 */
public class CgiUtils {

    /**
     * The path segment of a recording's occur type in the device's file URLs: 0 timed, 1 alarm,
     * 2 motion, 3 manual, 4 smart (human/vehicle); anything else "all".
     */
    public static String toCgiOccurType(int recordType) {
        switch (recordType) {
            case 0:
                return "timing";
            case 1:
                return "alarm";
            case 2:
                return "motion";
            case 3:
                return "manual";
            case 4:
                return "smart";
            default:
                return "all";
        }
    }
}
