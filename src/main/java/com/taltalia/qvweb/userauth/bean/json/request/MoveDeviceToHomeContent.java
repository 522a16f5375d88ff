/*
 * Names a target home and a list of strings for it. Gson reads the list from the JSON key list,
 * since that field has no annotation.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoveDeviceToHomeContent {
    @SerializedName("home-id")
    private String homeId;
    private List<String> list;

    public String getHomeId() {
        return homeId;
    }

    public List<String> getList() {
        return list;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
