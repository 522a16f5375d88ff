package com.taltalia.qvweb.openapitdk.bean.request

import com.google.gson.annotations.SerializedName

/** One connection record (ust) as the open API's report takes it. */
data class QvAppReportUstRecordRep(
    @SerializedName("app_id") val appId: String?,
    @SerializedName("app_net_type") val appNetType: String?,
    @SerializedName("app_public_ip") val appPublicIp: String?,
    @SerializedName("app_sdk_version") val appSdkVersion: String?,
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("connect_type") val connectType: Int,
    @SerializedName("device_cloud_id") val deviceCloudId: String?,
    @SerializedName("device_public_ip") val devicePublicIp: String?,
    @SerializedName("device_sdk_version") val deviceSdkVersion: String?,
    @SerializedName("device_version") val deviceVersion: String?,
    @SerializedName("oem_id") val oemId: String?,
    @SerializedName("penetration_time") val penetrationTime: Long,
    @SerializedName("phone_model") val phoneModel: String?,
    @SerializedName("phone_system_version") val phoneSystemVersion: String?,
    @SerializedName("port_type") val portType: Int,
    @SerializedName("trans_region") val transRegion: String?,
    @SerializedName("ust_result") val ustResult: Int,
    @SerializedName("ust_time") val ustTime: String?,
    @SerializedName("net_operator") val netOperator: String?
)
