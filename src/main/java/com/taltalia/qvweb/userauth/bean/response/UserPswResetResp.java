/*
 * Simple XML maps a password-reset reply: an envelope whose content element carries
 * redirect-region-id, while the rest of the envelope is read through UserAuthComResp. Both roots
 * are non-strict, so elements not declared here are skipped.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class UserPswResetResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * When the element is absent, the int stays at 0.
         */
        @Element(name = "redirect-region-id", required = false)
        private int redirectRegionId;
        public int getRedirectRegionId() { return redirectRegionId; }
        public void setRedirectRegionId(int redirectRegionId) { this.redirectRegionId = redirectRegionId; }
    }
}
