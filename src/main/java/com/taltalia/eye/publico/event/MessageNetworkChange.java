package com.taltalia.eye.publico.event;

/**
 * Posted when the phone gains or loses its network.
 */
public class MessageNetworkChange {

    private final boolean isNetworkConnected;

    public MessageNetworkChange(boolean isNetworkConnected) {
        this.isNetworkConnected = isNetworkConnected;
    }

    public boolean isEnable() {
        return isNetworkConnected;
    }

    public boolean isNetworkConnected() {
        return isNetworkConnected;
    }
}
