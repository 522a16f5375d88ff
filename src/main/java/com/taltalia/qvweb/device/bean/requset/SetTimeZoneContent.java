/*
 * Declares the settimezonecontent root and a nested dstset type, both without fields, so each
 * serializes as an empty element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "settimezonecontent", strict = false)
public class SetTimeZoneContent {

    public SetTimeZoneContent() {
    }

    @Root(name = "dstset", strict = false)
    public static class Dstset {

        public Dstset() {
        }

    }

}
