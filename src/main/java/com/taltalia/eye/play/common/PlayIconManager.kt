/*
 * Holds the menu name tables that MenuHelper matches by position, plus shared state for the
 * current menu layout. Each fixed list has a map giving every name's index in it, so a list and
 * its map must change together. The mutable order list and map are created lazily by menuFixedList
 * and menuFixedMap. The boolean flags are shared state that MenuHelper.getImageRes reads.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.SecondMenuInfo
import java.util.LinkedList

object PlayIconManager {
    val finalMenuFixedOrderList: List<String> = listOf(
        "TALK", "PHOTO", "VIDEO",
        "LOCK", "PTZ", "CLOSE",
        "SELECT_CHANNEL", "UNDEF1",
        "FISHEYE", "ONE_ONE", "STRATEGY_LIVE",
        "ALARM_OUT", "SMART_LIGHT", "PRIVACY_MODE", "HUMAN_TRACK", "RED_BLUE_LIGHT")

    /**
     * Each value equals the key's index in finalMenuFixedOrderList; for example, PTZ is 4 in both.
     */
    val finalMenuFixedOrderMap: Map<String, Int> = mapOf(
        "TALK" to 0,
        "PHOTO" to 1,
        "VIDEO" to 2,
        "LOCK" to 3,
        "PTZ" to 4,
        "CLOSE" to 5,
        "SELECT_CHANNEL" to 6,
        "UNDEF1" to 7,
        "FISHEYE" to 8,
        "ONE_ONE" to 9,
        "STRATEGY_LIVE" to 10,
        "ALARM_OUT" to 11,
        "SMART_LIGHT" to 12,
        "PRIVACY_MODE" to 13,
        "HUMAN_TRACK" to 14,
        "RED_BLUE_LIGHT" to 15
    )

    val finalMenuPlaybackList = listOf("FAST_REWIND", "FAST_FORWARD", "PHOTO", "VIDEO", "CLOSE")

    /**
     * Pairs with finalMenuPlaybackList the same way, so PHOTO is 2 here but 1 in
     * finalMenuFixedOrderMap.
     */
    val finalMenuPlaybackMap = mapOf(
        "FAST_REWIND" to 0,
        "FAST_FORWARD" to 1,
        "PHOTO" to 2,
        "VIDEO" to 3,
        "CLOSE" to 4
    )

    private var menuFixedOrderList: MutableList<String>? = null
    private var menuFixedOrderMap: HashMap<String, Int>? = null

    val menuFixedList: MutableList<String>
        get() = menuFixedOrderList ?: mutableListOf<String>().also { menuFixedOrderList = it }

    val menuFixedMap: HashMap<String, Int>
        get() = menuFixedOrderMap ?: hashMapOf<String, Int>().also { menuFixedOrderMap = it }

    // Rebuilds the name -> position map from the current fixed menu order
    fun updateMenuFixedMap() {
        // This does nothing until menuFixedList has been read once, and it fills the map only if
        // menuFixedMap has also been read. Duplicate names keep their last index.
        menuFixedOrderList?.let {
            menuFixedOrderMap?.clear()
            for (i in it.indices) {
                menuFixedOrderMap?.set(it[i], i)
            }
        }
    }

    val variableMenuMap = HashMap<String, Int>()

    fun updateVariableMenuMap(variateList: LinkedList<SecondMenuInfo>) {
        // Null iconName entries are skipped but still use up an index, so for [A, null, B] B maps
        // to 2.
        variableMenuMap.clear()
        for (i in 0 until variateList.size) {
            variateList[i].iconName?.let {
                variableMenuMap[it] = i
            }
        }
    }

    /**
     * getImageRes reads these flags: micOperate for TALK, stateSoundLight for UNDEF1, oneOneMode
     * for ONE_ONE, closeAllStatus for CLOSE and strategyMode for STRATEGY_LIVE.
     */
    var micOperate = false
    var stateSoundLight = false
    var oneOneMode = false
    var closeAllStatus = true
    var strategyMode = true
}
