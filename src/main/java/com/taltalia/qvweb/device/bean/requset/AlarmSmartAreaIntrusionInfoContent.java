/*
 * Binds to the root areaintrusion with one boolean enabled; the element is optional, so a document
 * without it leaves false, the same as an explicit false.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "areaintrusion", strict = false)
public class AlarmSmartAreaIntrusionInfoContent {

    @Element(name = "enabled", required = false)
    private boolean enabled;

    public AlarmSmartAreaIntrusionInfoContent() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
