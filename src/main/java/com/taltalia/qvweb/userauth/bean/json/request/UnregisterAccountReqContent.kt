/*
 * Unregistration request body carrying the auth code. Both check flags default to 1 unless the
 * caller passes other values.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class UnregisterAccountReqContent (
    @SerializedName("auth-code")
    var code: String,

    @SerializedName("need-check-device")
    var needCheckDevice: Int = 1,

    @SerializedName("need-check-auth-code")
    var needCheckAuthCode: Int = 1
)
