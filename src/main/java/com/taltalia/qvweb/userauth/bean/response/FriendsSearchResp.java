/*
 * Extends UserAuthComResp to read the shared header and a single account record held directly in
 * content, with no list or nesting below it. All elements are optional, so a reply without content
 * leaves getContent returning null and a caller checks that before reading fields.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsSearchResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    /**
     * Content is itself the record: its child elements map straight to these fields, unlike the
     * list replies that nest item elements under content.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "avatar", required = false)
        private String avatar;
        @Element(name = "memo-name", required = false)
        private String memoName;
        /**
         * An absent status reads as 0, so a 0 does not prove the server sent a value.
         */
        @Element(name = "status", required = false)
        private int status;
        public String getAccountId() { return accountId; }
        public void setAccountId(String accountId) { this.accountId = accountId; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getMemoName() { return memoName; }
        public void setMemoName(String memoName) { this.memoName = memoName; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
