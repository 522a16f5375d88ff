/*
 * Gson model of a message list: the record key holds an array of MessageItem, each naming an actor
 * and a target User by account and userid. Primitive fields read as 0 when their key is missing,
 * while strings and nested users stay null.
 */
package com.taltalia.qvweb.Alarm.bean.message.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class MessageQueryResponse {
    @SerializedName("record")
    public List<MessageItem> record;
    public static class MessageItem {
        @SerializedName("id")
        public long id;
        @SerializedName("messagetype")
        public int messagetype;
        @SerializedName("messagetime")
        public String messagetime;
        @SerializedName("msgstate")
        public int msgstate;
        @SerializedName("info")
        public String info;
        @SerializedName("actor")
        public User actor;
        @SerializedName("target")
        public User target;
    }
    public static class User {
        @SerializedName("account")
        public String account;
        @SerializedName("userid")
        public String userid;
    }
}
