package com.taltalia.qvweb.device.api;

/**
 * Told by PTZHelper how each pan/tilt command it sent ended: 0 on success, otherwise the device
 * error code (or -1 when the request failed).
 */
public interface OnPTZRunningListener {
    void onPTZResult(int result);
}
