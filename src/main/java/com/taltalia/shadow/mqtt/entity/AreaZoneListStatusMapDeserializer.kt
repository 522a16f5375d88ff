/*
 * Builds a map from a JSON object, keeping only entries whose keys look like Area…ZoneList…Status.
 * Each kept value is decoded into AreaZoneListStatus through the surrounding Gson context.
 */
package com.taltalia.shadow.mqtt.entity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AreaZoneListStatusMapDeserializer : JsonDeserializer<Map<String, AreaZoneListStatus>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, AreaZoneListStatus> {
        val map = mutableMapOf<String, AreaZoneListStatus>()
        // Throws if the input is not a JSON object. An empty object yields an empty map.
        json.asJsonObject.entrySet().forEach { (key, value) ->
            if (key.startsWith("Area") && key.contains("ZoneList") && key.endsWith("Status")) {
                val statusObject: AreaZoneListStatus = context.deserialize(value, AreaZoneListStatus::class.java)
                map[key] = statusObject
            }
        }
        return map
    }
}
