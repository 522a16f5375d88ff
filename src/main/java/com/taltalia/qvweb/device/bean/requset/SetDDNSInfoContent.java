/*
 * Carries a DDNS setting as a setddnsinfocontent XML element: an enabled flag and four strings for
 * server, domain, username and password. The values are set only through the full constructor, and
 * Simple XML reads the private fields directly when writing.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setddnsinfocontent", strict = false)
public class SetDDNSInfoContent {
    /**
     * Primitive, so it is always written, as false when not set; the string elements below are
     * omitted when null.
     */
    @Element(name = "enabled", required = false)
    private boolean enabled;
    @Element(name = "server", required = false)
    private String server;
    @Element(name = "domain", required = false)
    private String domain;
    @Element(name = "username", required = false)
    private String username;
    @Element(name = "password", required = false)
    private String password;

    public SetDDNSInfoContent() {
    }

    public SetDDNSInfoContent(boolean enabled, String server, String domain, String username, String password) {
        this.enabled = enabled;
        this.server = server;
        this.domain = domain;
        this.username = username;
        this.password = password;
    }

}
