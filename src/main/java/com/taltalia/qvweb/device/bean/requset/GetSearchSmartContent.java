/*
 * Binds to the root getsearchsmartcontent with two ints, chn and type, and two strings, st and et;
 * the strings are not parsed, and unset ints are written as 0.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "getsearchsmartcontent", strict = false)
public class GetSearchSmartContent {

    @Element(name = "chn", required = false)
    public int chn;

    @Element(name = "type", required = false)
    public int type;

    @Element(name = "st", required = false)
    public String st;

    @Element(name = "et", required = false)
    public String et;

    public GetSearchSmartContent() {
    }

}
