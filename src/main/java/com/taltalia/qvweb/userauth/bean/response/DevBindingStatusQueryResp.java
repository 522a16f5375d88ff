/*
 * Simple XML reads an "envelope" reply whose content element gives a binding status and a
 * share-access value, both as ints.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DevBindingStatusQueryResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "status", required = false)
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        /**
         * Starts at -1, so a reply without share-access can be told apart from one that sends 0.
         * status has no such initializer and reads 0 when absent.
         */
        @Element(name = "share-access", required = false)
        private int shareAccess = -1;
        public int getShareAccess() { return shareAccess; }
        public void setShareAccess(int shareAccess) { this.shareAccess = shareAccess; }
    }
}
