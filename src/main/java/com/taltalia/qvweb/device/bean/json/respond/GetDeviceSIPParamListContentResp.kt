/*
 * Describes a device's SIP parameters as nested read-only data: the top level gives capability
 * flags as Int, and each Server bundles its connection settings, its SIP entries and optional DTMF
 * values. Gson's SerializedName maps the JSON key "server" onto serverConfig.
 */
package com.taltalia.qvweb.device.bean.json.respond

import com.google.gson.annotations.SerializedName

/**
 * @param multiple Sip是否支持多个
 * @param codecall Sip是否支持云端呼叫
 * @param servers Sip服务器设置列表
 */
data class GetDeviceSIPParamListContentResp(
    val multiple: Int,
    val codecall: Int,
    val servers: List<Server>
) {
    /**
     * dtmf defaults to null, and master, unlike enable and mode, may be null.
     */
    data class Server(
        val id: String,
        val enable: Int,
        val master: Int?,
        val mode: Int,
        @SerializedName("server")
        val serverConfig: ServerConfig,
        val sips: List<Sip>,
        val dtmf: Dtmf? = null,
    ) {
        data class ServerConfig(
            val remark: String,
            val ip: String?,
            val port: Int?,
            val protocol: Int?,
            val account: String?,
            val password: String?,
        )

        data class Sip(
            val name: String?,
            val account: String?,
            val ip: String?,
        )

        data class Dtmf(
            val lock1: String,
            val lock2: String,
        )
    }
}
