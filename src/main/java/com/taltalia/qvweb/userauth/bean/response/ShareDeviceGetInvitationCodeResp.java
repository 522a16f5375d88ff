/*
 * Reply mapping with no extra fields; parsing fills only the header inherited from
 * UserAuthComResp.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Extends UserAuthComResp to read the shared header and a flat content record with a device id,
 * owner id, invitation code, invitation page and expiry in minutes. Content is optional, so
 * callers check the header result and null-check content before use.
 */
@Root(name = "envelope", strict = false)
public class ShareDeviceGetInvitationCodeResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "owner-id", required = false)
        private String ownerId;
        @Element(name = "invite-code", required = false)
        private String inviteCode;
        @Element(name = "invite-page", required = false)
        private String invitePage;
        /**
         * Minutes as an int; a missing element reads as 0, so 0 may mean absent rather than
         * immediate expiry, and no issue time is kept here, so an absolute deadline must be
         * computed from when the reply arrives, for example 30 received at 10:00 gives 10:30.
         */
        @Element(name = "expire-minutes", required = false)
        private int expireMinutes;
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getOwnerId() { return ownerId; }
        public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
        public String getInviteCode() { return inviteCode; }
        public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
        public String getInvitePage() { return invitePage; }
        public void setInvitePage(String invitePage) { this.invitePage = invitePage; }
        public int getExpireMinutes() { return expireMinutes; }
        public void setExpireMinutes(int expireMinutes) { this.expireMinutes = expireMinutes; }
    }
}
