/*
 * Holds one id string that Gson binds to the JSON key id, in either direction.
 */
package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AlarmAppCallRespContent {
    @SerializedName("id")
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
