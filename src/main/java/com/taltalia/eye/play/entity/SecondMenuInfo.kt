/*
 * Carries one menu entry's name and state flags, which MenuHelper.getImageRes reads to pick its
 * drawable.
 */
package com.taltalia.eye.play.entity

class SecondMenuInfo(
    var iconName: String?,
    var changeIconState: Boolean,
    var smartLightType: Int,
    var strategyLiveType: Boolean,
    var clickEnable: Boolean = true,
    var redBlueLight: Boolean = true,
    var privacyMode: Boolean = false,
    var soundLightLinkage: Boolean = false
) {
    var isShowOnLine   = true
    var isSupportLock  = true
}
