/*
 * Carries three nullable strings; the map deserializer fills one per matching key.
 */
package com.taltalia.shadow.mqtt.entity

data class AreaZoneListStatus(
    val OZ1: String?,
    val OZ2: String?,
    val OZ3: String?
)
