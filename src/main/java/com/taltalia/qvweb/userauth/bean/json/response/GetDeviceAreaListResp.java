package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetDeviceAreaListResp {
    public static class Area {
    }
}
