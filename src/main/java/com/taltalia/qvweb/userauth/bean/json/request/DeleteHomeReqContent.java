/*
 * Holds the one home id, sent under the JSON key home-id.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class DeleteHomeReqContent {
    @SerializedName("home-id")
    public String homeId;
}
