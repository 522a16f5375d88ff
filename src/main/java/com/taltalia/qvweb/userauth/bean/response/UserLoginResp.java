/*
 * Maps a reply with its own header and content types instead of extending UserAuthComResp, reading
 * envelope, header and envelope, content. Its header differs from the shared one in that session
 * is an element with a nested id child, so the session id is read as
 * getHeader().getSession().getId(), each step possibly null. Content carries account id, nick,
 * avatar, token, expire, a region id and a verify-way value.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Has only Simple XML annotations and no Gson names, so JSON parsed through Gson would match Java
 * field names such as accountId rather than element names such as account-id.
 */
@Root(name = "envelope", strict = false)
public class UserLoginResp {
    @Element(name = "header", required = false)
    private Header header;
    public Header getHeader() { return header; }
    public void setHeader(Header header) { this.header = header; }
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "avatar", required = false)
        private String avatar;
        @Element(name = "token", required = false)
        private String token;
        /**
         * expire is kept as raw text; no conversion to a time happens here.
         */
        @Element(name = "expire", required = false)
        private String expire;
        /**
         * Both ints default to 0 when their elements are missing, so 0 cannot be told from absent.
         */
        @Element(name = "ip-region-id", required = false)
        private int ipRegionId;
        @Element(name = "verify-way", required = false)
        private int verifyWay;
        public String getAccountId() { return accountId; }
        public void setAccountId(String accountId) { this.accountId = accountId; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getExpire() { return expire; }
        public void setExpire(String expire) { this.expire = expire; }
        public int getIpRegionId() { return ipRegionId; }
        public void setIpRegionId(int ipRegionId) { this.ipRegionId = ipRegionId; }
        public int getVerifyWay() { return verifyWay; }
    }
    @Root(name = "header", strict = false)
    public static class Header {
        @Element(name = "command", required = false)
        private String command;
        /**
         * A missing result reads as 0, the same as a sent 0.
         */
        @Element(name = "result", required = false)
        private int result;
        @Element(name = "extcode", required = false)
        private int extcode;
        @Element(name = "extmsg", required = false)
        private String extmsg;
        @Element(name = "session", required = false)
        private Session session;
        @Element(name = "seq", required = false)
        private int seq;
        public String getCommand() { return command; }
        public void setCommand(String command) { this.command = command; }
        public int getResult() { return result; }
        public void setResult(int result) { this.result = result; }
        public int getExtcode() { return extcode; }
        public void setExtcode(int extcode) { this.extcode = extcode; }
        public String getExtmsg() { return extmsg; }
        public void setExtmsg(String extmsg) { this.extmsg = extmsg; }
        public Session getSession() { return session; }
        public void setSession(Session session) { this.session = session; }
        public int getSeq() { return seq; }
        public void setSeq(int seq) { this.seq = seq; }
    }
    /**
     * Maps only the id child of the session element; any other session children are skipped under
     * strict=false, and a session without id leaves id null.
     */
    @Root(name = "session", strict = false)
    public static class Session {
        @Element(name = "id", required = false)
        private String id;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
