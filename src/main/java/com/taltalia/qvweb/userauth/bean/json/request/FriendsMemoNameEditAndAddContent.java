/*
 * JSON content pairing a uuid with a memo and a friend-account; it can be filled field by field
 * through the setters or all at once through the three-argument constructor.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class FriendsMemoNameEditAndAddContent {
    /**
     * An int, so it always appears in the JSON; 0 when not set.
     */
    @SerializedName("uuid")
    private int uuid;
    @SerializedName("memo")
    private String memo;
    @SerializedName("friend-account")
    private String friendAccount;
    public FriendsMemoNameEditAndAddContent() {
    }
    public FriendsMemoNameEditAndAddContent(int uuid, String memo, String friendAccount) {
        this.uuid = uuid;
        this.memo = memo;
        this.friendAccount = friendAccount;
    }
    public int getUuid() { return uuid; }
    public void setUuid(int uuid) { this.uuid = uuid; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getFriendAccount() { return friendAccount; }
    public void setFriendAccount(String friendAccount) { this.friendAccount = friendAccount; }
}
