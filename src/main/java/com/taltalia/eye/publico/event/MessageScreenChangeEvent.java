package com.taltalia.eye.publico.event;

/**
 * Posted when the play screen turns between portrait and landscape.
 */
public class MessageScreenChangeEvent {

    private final boolean isPortrait;

    public MessageScreenChangeEvent(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public boolean isPortrait() {
        return isPortrait;
    }
}
