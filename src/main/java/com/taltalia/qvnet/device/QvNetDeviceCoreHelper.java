package com.taltalia.qvnet.device;

/**
 * Helpers shared by the device (CGI) request handlers.
 */
public class QvNetDeviceCoreHelper {

    private QvNetDeviceCoreHelper() {
    }

    /**
     * Turns the error a device put in a CGI reply into an SDK result code: 0 stays 0 (success),
     * the device's positive error numbers become negative codes (SDK results are negative on
     * failure), and a code that is already negative is kept.
     */
    public static int convertCgiError(int error) {
        if (error > 0) {
            return -error;
        }
        return error;
    }
}
