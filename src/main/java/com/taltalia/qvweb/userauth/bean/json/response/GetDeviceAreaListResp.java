/*
 * Gson reads the reply's "content" array into a list of Area entries, which getContent() returns;
 * there is no setter.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetDeviceAreaListResp {
    @SerializedName("content")
    private List<Area> content;

    public List<Area> getContent() { return content; }

    public static class Area {
    }
}
