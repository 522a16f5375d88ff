package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setuserdeleteinfocontent", strict = false)
public class SetUserDeleteInfoContent {

    public SetUserDeleteInfoContent() {
    }

    @Root(name = "user", strict = false)
    public static class User {

        public User() {
        }

    }

}
