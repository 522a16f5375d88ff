/*
 * Carries the name and location for a new home under hyphenated Gson keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class CreateHomeReqContent {
    @SerializedName("home-name")
    public String homeName;
    @SerializedName("home-location")
    public String homeLocation;
}
