/*
 * Mutable holder of a uid, an int state and an optional time string in public fields; the
 * two-argument constructor leaves time null.
 */
package com.taltalia.eye.publico.event;

public class MessageDeviceShadowArmingChangeEvent {
    public String uid;
    public int state;
    public String time;

    public MessageDeviceShadowArmingChangeEvent() {

    }

    public MessageDeviceShadowArmingChangeEvent(String uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public MessageDeviceShadowArmingChangeEvent(String uid, int state, String time) {
        this.uid = uid;
        this.state = state;
        this.time = time;
    }
}
