/*
 * Checks how Gson maps device shadow JSON onto objects. The first test uses a plain Gson, where
 * each JSON key fills the field of the same name and absent keys stay null. The other two share a
 * Gson with AreaZoneListStatusMapDeserializer registered for mapType, and check which keys it
 * keeps, in what order, and how non-object input fails.
 */
package com.taltalia.shadow

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.taltalia.shadow.mqtt.entity.AreaZoneListStatus
import com.taltalia.shadow.mqtt.entity.AreaZoneListStatusMapDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ShadowMessageParsingTest {

    @Test
    fun deviceShadowMessage_mapsJsonKeysByFieldName_missingKeysStayNull() {
        val json = """{"uid":"SN1","f1State":1,"fisheye_chn_state":5,"Disarm_mode":2,
            "lockState":[{"lock":2,"state":1}],"Battery_info":{"Battery_power":80},
            "net":{"msgType":"m","status":1},"Disarm_info":{"Version":"1","Tmp_disarm_time":600}}"""
        val msg = Gson().fromJson(json, QvMqttDeviceShadowMessage::class.java)
        assertEquals("SN1", msg.uid)
        assertEquals(5, msg.fisheye_chn_state)
        assertEquals(2, msg.Disarm_mode)
        assertEquals(2, msg.lockState!![0].lock)
        assertEquals(1, msg.lockState!![0].state)
        assertEquals(80, msg.Battery_info!!.Battery_power)
        assertNull(msg.Battery_info!!.Battery_state)
        assertEquals(1, msg.net!!.status)
        // The JSON number 600 arrives as the string "600" because Gson's String adapter reads a
        // number token as its text.
        assertEquals("600", msg.Disarm_info!!.Tmp_disarm_time)
        assertNull(msg.privateModeState)
    }

    private val mapType = object : TypeToken<Map<String, @JvmSuppressWildcards AreaZoneListStatus>>() {}.type
    private val gson = GsonBuilder().registerTypeAdapter(mapType, AreaZoneListStatusMapDeserializer()).create()

    @Test
    fun areaZoneDeserializer_keepsOnlyAreaZoneListStatusKeys_inOrder() {
        val json = """{"Area2ZoneList1Status":{"OZ1":"a"},"Area1Status":{"OZ1":"x"},
            "ZoneListArea1Status":{"OZ1":"x"},"Area1ZoneListStatusOld":{"OZ1":"x"},
            "Area1ZoneList2Status":{"OZ2":"b","OZ3":"c"}}"""
        val map: Map<String, AreaZoneListStatus> = gson.fromJson(json, mapType)
        // Of the five keys only these two are kept, in JSON order; Area1Status,
        // ZoneListArea1Status and Area1ZoneListStatusOld are dropped.
        assertEquals(listOf("Area2ZoneList1Status", "Area1ZoneList2Status"), map.keys.toList())
        // OZ1, OZ2 and OZ3 fill the first, second and third constructor arguments, and absent ones
        // stay null.
        assertEquals(AreaZoneListStatus("a", null, null), map["Area2ZoneList1Status"])
        assertEquals(AreaZoneListStatus(null, "b", "c"), map["Area1ZoneList2Status"])
    }

    @Test
    fun areaZoneDeserializer_rejectsNonObject() {
        val e = assertThrows(JsonSyntaxException::class.java) {
            gson.fromJson<Map<String, AreaZoneListStatus>>("[1]", mapType)
        }
        // Gson's fromJson wraps an IllegalStateException thrown while reading into a
        // JsonSyntaxException, so this checks that wrapped case and not some other syntax failure.
        assertTrue(e.cause is IllegalStateException)
    }
}
