/*
 * JSON content with a friend-uuid, a type and a code; the fields are public and also have setters.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class TransferenceDeviceListBeanContent {
    @SerializedName("friend-uuid")
    public int friendUuid;
    @SerializedName("type")
    public int type;
    /**
     * The only string, so the only field a default Gson can leave out.
     */
    @SerializedName("code")
    public String code;
    public int getFriendUuid() { return friendUuid; }
    public void setFriendUuid(int friendUuid) { this.friendUuid = friendUuid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
