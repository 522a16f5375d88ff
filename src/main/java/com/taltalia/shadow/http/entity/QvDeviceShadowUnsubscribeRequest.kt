/*
 * Request body listing each device, its type and fields to unsubscribe.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceShadowUnsubscribeRequest(
    var devicesShadow: List<QvDeviceUnsubscribeFieldInfo>
)
