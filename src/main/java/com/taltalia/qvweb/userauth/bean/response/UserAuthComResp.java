/*
 * Base mapping for reply envelopes: subclasses inherit the header field and add their own content
 * field, so one parse of the envelope fills both. Each header field carries a Simple XML element
 * name and a Gson name that are currently identical, so a rename must change both annotations
 * together or one format stops filling the field.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * Common part of every auth-server reply: the "header" with the command name, the result code
 * (0 = success), the extended code and message, and the session. Read both from XML (Simple XML)
 * and from JSON (Gson); subclasses add their "content".
 */
@Root(name = "envelope", strict = false)
public class UserAuthComResp implements Serializable {
    /**
     * Optional, so a reply without a header element leaves this null; callers must null-check
     * before reading result.
     */
    @SerializedName("header")
    @Element(name = "header", required = false)
    private Header header;

    public Header getHeader() { return header; }

    public void setHeader(Header header) { this.header = header; }

    @Root(name = "header", strict = false)
    public static class Header implements Serializable {
        @SerializedName("command")
        @Element(name = "command", required = false)
        private String command;
        /**
         * Plain int: a missing result element reads as 0, the same value that marks success, so an
         * absent result looks like success unless the header itself is checked.
         */
        @SerializedName("result")
        @Element(name = "result", required = false)
        private int result;
        @SerializedName("extcode")
        @Element(name = "extcode", required = false)
        private int extcode;
        @SerializedName("extmsg")
        @Element(name = "extmsg", required = false)
        private String extmsg;
        /**
         * Session is plain text here, unlike UserLoginResp whose session element has a nested id
         * child; the two header types are not interchangeable.
         */
        @SerializedName("session")
        @Element(name = "session", required = false)
        private String session;
        @SerializedName("seq")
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
        public String getSession() { return session; }
        public void setSession(String session) { this.session = session; }
        public int getSeq() { return seq; }
        public void setSeq(int seq) { this.seq = seq; }
    }
}
