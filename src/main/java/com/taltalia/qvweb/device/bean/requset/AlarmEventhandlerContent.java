/*
 * Binds to the root element alarmeventhandlercontent and maps no fields, so with strict = false
 * any child elements are skipped on read.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "alarmeventhandlercontent", strict = false)
public class AlarmEventhandlerContent {

    public AlarmEventhandlerContent() {
    }

}
