/*
 * Binds to the root getnewalarmoutcontentrequest with an int channel and a boolean local; when
 * unset they hold 0 and false, and those values are written out as well.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "getnewalarmoutcontentrequest", strict = false)
public class GetNewAlarmOutContentRequest {

    @Element(name = "channel", required = false)
    public int channel;

    @Element(name = "local", required = false)
    public boolean local;

    public GetNewAlarmOutContentRequest() {
    }

}
