/*
 * Nests one server, a list of sips and an optional dtmf pair in a single create request; only dtmf
 * has a default.
 */
package com.taltalia.qvweb.device.bean.json.request

data class CreateSIPParamContentReq(
    val id: String?,
    val mode: Int,
    val server: Server,
    val sips: List<Sip>,
    val dtmf: Dtmf? = null
) {
    /**
     * Here remark alone is non-null.
     */
    data class Server(
        val remark: String,
        val ip: String?,
        val port: Int?,
        val protocol: Int?,
        val account: String?,
        val password: String?
    )

    data class Sip(
        val name: String?,
        val account: String?,
        val ip: String?
    )

    data class Dtmf(
        val lock1: String,
        val lock2: String
    )
}
