package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setsystemconfigdefaultcontent", strict = false)
public class SetSystemConfigDefaultContent {

    public SetSystemConfigDefaultContent() {
    }

    @Root(name = "config", strict = false)
    public static class Config {

        public Config() {
        }

    }

    @Root(name = "system", strict = false)
    public static class System {

        public System() {
        }

        @Root(name = "config", strict = false)
        public static class Config {

            public Config() {
            }

        }

    }

}
