/*
 * Wraps a read-only list of AlarmSystemData in a single immutable value.
 */
package com.taltalia.shadow.mqtt.entity

data class RootData(
    val rootDataList: List<AlarmSystemData>
)
