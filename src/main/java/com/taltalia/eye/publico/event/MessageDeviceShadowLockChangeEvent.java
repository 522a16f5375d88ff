/*
 * Pairs a uid with a list of QvShadowLockState values in public mutable fields; the list reference
 * is stored as given, not copied.
 */
package com.taltalia.eye.publico.event;

import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import java.util.List;

public class MessageDeviceShadowLockChangeEvent {
    public String uid;
    public List<QvShadowLockState> lockStateList;

    public MessageDeviceShadowLockChangeEvent() {

    }

    public MessageDeviceShadowLockChangeEvent(String uid, List<QvShadowLockState> lockStateList) {
        this.uid = uid;
        this.lockStateList = lockStateList;
    }
}
