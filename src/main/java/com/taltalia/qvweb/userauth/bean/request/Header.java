/*
 * Gson writes a Header as the "header" object of a request envelope, with the nested Client object
 * under "client". Each class has a no-argument constructor with setters, for Gson and for filling
 * step by step, plus an all-argument constructor. Unset String fields stay null, and a default
 * Gson instance leaves them out of the output; seq is always written because it is an int.
 */
package com.taltalia.qvweb.userauth.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * Header of a JSON request envelope: protocol flag and version, the command name, the sequence
 * number, the session id, an extra message and the client description.
 */
public class Header {
    @SerializedName("flag")
    private String flag;
    @SerializedName("version")
    private String version;
    @SerializedName("command")
    private String command;
    /**
     * seq is a primitive, so it can never be absent: a header built without a sequence number is
     * sent with "seq": 0.
     */
    @SerializedName("seq")
    private int seq;
    @SerializedName("session")
    private String session;
    @SerializedName("extmsg")
    private String extmsg;
    @SerializedName("client")
    private Client client;

    public Header() {
    }

    /**
     * Arguments follow field order, and six of the seven are Strings. If session and extmsg are
     * swapped, the code still compiles, and each value is sent under the other's key.
     */
    public Header(String flag, String version, String command, int seq, String session, String extmsg, Client client) {
        this.flag = flag;
        this.version = version;
        this.command = command;
        this.seq = seq;
        this.session = session;
        this.extmsg = extmsg;
        this.client = client;
    }

    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public String getSession() { return session; }
    public void setSession(String session) { this.session = session; }
    public String getExtmsg() { return extmsg; }
    public void setExtmsg(String extmsg) { this.extmsg = extmsg; }
    public Client getClient() { return client; }
    public void setClient(Client client) { this.client = client; }

    /**
     * Client describes the caller under "client" with four string ids, for the client instance,
     * its type, the OEM and the app, written with hyphenated keys such as "client-id".
     */
    public static class Client {
        @SerializedName("client-id")
        private String clientId;
        @SerializedName("client-type")
        private String clientType;
        @SerializedName("oem-id")
        private String oemId;
        @SerializedName("app-id")
        private String appId;

        public Client() {
        }

        /**
         * The order is clientId, clientType, oemId, appId; all four are Strings, so the compiler
         * cannot catch a swap.
         */
        public Client(String clientId, String clientType, String oemId, String appId) {
            this.clientId = clientId;
            this.clientType = clientType;
            this.oemId = oemId;
            this.appId = appId;
        }

        public String getClientId() { return clientId; }
        public void setClientId(String clientId) { this.clientId = clientId; }
        public String getClientType() { return clientType; }
        public void setClientType(String clientType) { this.clientType = clientType; }
        public String getOemId() { return oemId; }
        public void setOemId(String oemId) { this.oemId = oemId; }
        public String getAppId() { return appId; }
        public void setAppId(String appId) { this.appId = appId; }
    }
}
