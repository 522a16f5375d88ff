/*
 * Request body listing each device and the shadow fields to subscribe.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceShadowSubscribeRequest(
    var devicesShadow: List<QvDeviceFieldInfo>
)
