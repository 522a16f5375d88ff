package com.taltalia.eye.publico.event;

/**
 * Posted when visitor (no-login) mode changes state.
 */
public class VisitorEventInfo {
    private String message;

    public String getMessage() {
        return message;
    }
}
