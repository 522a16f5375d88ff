/*
 * Request that sets a device's light immunity to the int in current; the no-arg constructor leaves
 * it 0.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

public class SetLightImmunityContent implements Serializable {
    public int current;

    public SetLightImmunityContent() {
    }

    public SetLightImmunityContent(int current) {
        this.current = current;
    }
}
