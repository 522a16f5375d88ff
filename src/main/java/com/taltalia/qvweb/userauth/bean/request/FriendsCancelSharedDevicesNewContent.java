/*
 * Simple XML types for an "envelope" whose devices element lists device ids as bare strings.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsCancelSharedDevicesNewContent {
    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Inline with entry "duid" writes each string as its own duid element directly under
         * devices; for example, two ids give two sibling duid elements.
         */
        @ElementList(entry = "duid", inline = true, required = false)
        private List<String> duid;
        public List<String> getDuid() { return duid; }
        public void setDuid(List<String> duid) { this.duid = duid; }
    }
}
