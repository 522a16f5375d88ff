/*
 * Has the same shape as AutoArmingByTime, except that time is an integer.
 */
package com.taltalia.shadow.mqtt.entity

data class NoMovementArming(
    val armingMode: Int,
    val time: Int,
    val option: Int
)
