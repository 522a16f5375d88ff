/*
 * Declares the setuserauthinfocontent root element with no fields; an instance serializes as that
 * empty element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setuserauthinfocontent", strict = false)
public class SetUserAuthInfoContent {

    public SetUserAuthInfoContent() {
    }

}
