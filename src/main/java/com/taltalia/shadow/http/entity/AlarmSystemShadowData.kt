/*
 * Pairs a thingId with untyped, nullable shadow fields of any shape.
 */
package com.taltalia.shadow.http.entity

data class AlarmSystemShadowData(
    var fields: Any?,
    var thingId: String
)
