/*
 * Updates a home's name, location and default flag by id. A null isDefault is left out under
 * Gson's defaults.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class UpdateHomeDataReqContent {
    @SerializedName("home-id")
    public String homeId;
    @SerializedName("home-name")
    public String homeName;
    @SerializedName("home-location")
    public String homeLocation;
    @SerializedName("is-default")
    public Integer isDefault;
}
