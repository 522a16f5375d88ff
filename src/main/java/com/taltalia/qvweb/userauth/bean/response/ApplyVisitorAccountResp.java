/*
 * Simple XML reads an "envelope" reply whose optional content element carries a single account
 * string, read as getContent().getAccount().
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ApplyVisitorAccountResp extends UserAuthComResp {
    /**
     * Null when the reply lacks content, so callers must check it first.
     */
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
    }
}
