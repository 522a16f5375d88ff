/*
 * Groups nullable, read-only strings, string lists and one Int; none has a default, so every
 * argument must be passed, even as null.
 */
package com.taltalia.shadow.mqtt.entity

data class Status(
    val s: String?,
    val exitdelaytime: String?,
    val whoChange: String?,
    val openZone: List<String>?,
    val areaLabel:String?,
    val areaChangeSource:Int?,
    val lowBatNode: List<String>?,
    val zoneMakeAlarm: List<String>?,
)
