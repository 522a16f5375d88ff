/*
 * Maps menu entry names to UI strings, drawable resources and default icon states. Each lookup
 * compares the name with entries of PlayIconManager.finalMenuFixedOrderList by position, so
 * reordering that list changes which drawable each name gets. getDefaultImageRes depends only on
 * the name, and getHorizontalImageRes adds an integer mode. getImageRes combines a SecondMenuInfo
 * with PlayIconManager's shared flags. Names outside the list fall back to the talk drawable.
 */
package com.taltalia.eye.play.helper

import android.content.Context
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.SecondMenuInfo

class MenuHelper {
    /**
     * The members live in the companion object, so callers use them as MenuHelper.getImageRes and
     * so on, without an instance.
     */
    companion object {
        /** The entry's word, from play_menu_words in the order of finalMenuFixedOrderList; null for other names. */
        fun getWord(context: Context, iconName: String): String? =
            context.resources.getStringArray(R.array.play_menu_words).getOrNull(PlayIconManager.finalMenuFixedOrderList.indexOf(iconName))

        /**
         * Returns a drawable with no state applied; for example, SMART_LIGHT (index 12) always
         * gives the light-close selector.
         */
        fun getDefaultImageRes(iconName: String): Int {
            return when (iconName) {
                PlayIconManager.finalMenuFixedOrderList[0] -> R.drawable.play_selector_playback_btn_talk
                PlayIconManager.finalMenuFixedOrderList[1] -> R.drawable.selector_bottom_capture
                PlayIconManager.finalMenuFixedOrderList[2] -> R.drawable.play_selector_playback_btn_record
                PlayIconManager.finalMenuFixedOrderList[3] -> R.drawable.play_selector_lock
                PlayIconManager.finalMenuFixedOrderList[4] -> R.drawable.play_selector_bottom_cloud
                PlayIconManager.finalMenuFixedOrderList[5] -> R.drawable.play_selector_bottom_window_all_close
                PlayIconManager.finalMenuFixedOrderList[6] -> R.drawable.play_selector_add_chanel
                PlayIconManager.finalMenuFixedOrderList[7] -> R.drawable.play_selector_bottom_light_voice
                PlayIconManager.finalMenuFixedOrderList[8] -> R.drawable.play_selector_bottom_fish_eye
                PlayIconManager.finalMenuFixedOrderList[9] -> R.drawable.play_selector_bottom_corridormode
                PlayIconManager.finalMenuFixedOrderList[10] -> R.drawable.play_selector_bottom_realtime
                PlayIconManager.finalMenuFixedOrderList[11] -> R.drawable.play_selector_bottom_alarmoutput
                PlayIconManager.finalMenuFixedOrderList[12] -> R.drawable.play_selector_bottom_light_close
                PlayIconManager.finalMenuFixedOrderList[13] -> R.drawable.play_selector_bottom_privacy_mode
                PlayIconManager.finalMenuFixedOrderList[14] -> R.drawable.play_selector_bottom_human_track
                PlayIconManager.finalMenuFixedOrderList[15] -> R.drawable.play_selector_bottom_red_blue_light_h
                else -> R.drawable.play_selector_playback_btn_talk
            }
        }

        /**
         * Usually, directMode == 1 picks a pressed or alternative drawable. Only SMART_LIGHT reads
         * other values. PHOTO, SELECT_CHANNEL, FISHEYE, ALARM_OUT and RED_BLUE_LIGHT ignore
         * directMode.
         */
        fun getHorizontalImageRes(iconName: String, directMode: Int, isBottomMenu: Boolean = true): Int {
            return when (iconName) {
                PlayIconManager.finalMenuFixedOrderList[0] -> {
                    if (directMode == 1) R.drawable.live_btn_talk_pre else R.drawable.play_selector_playback_btn_talk
                }

                PlayIconManager.finalMenuFixedOrderList[1] -> R.drawable.selector_bottom_capture
                PlayIconManager.finalMenuFixedOrderList[2] -> {
                    if (directMode == 1) R.drawable.live_btn_record_pre else R.drawable.play_selector_playback_btn_record
                }

                PlayIconManager.finalMenuFixedOrderList[3] -> {
                    if (directMode == 1) R.drawable.icon_lock_press else R.drawable.play_selector_lock
                }

                PlayIconManager.finalMenuFixedOrderList[4] -> {
                    if (directMode == 1) R.drawable.live_btn_zoom_pre else R.drawable.play_selector_bottom_cloud
                }

                // For CLOSE, any directMode other than 1 gives the all-play drawable, while
                // getDefaultImageRes always returns all-close.
                PlayIconManager.finalMenuFixedOrderList[5] -> {
                    if (directMode == 1) R.drawable.play_selector_bottom_window_all_close
                    else R.drawable.play_selector_bottom_window_all_play
                }

                PlayIconManager.finalMenuFixedOrderList[6] -> R.drawable.play_selector_add_chanel
                PlayIconManager.finalMenuFixedOrderList[7] -> {
                    if (directMode == 1)
                        R.drawable.preview_btn_window_light_voice_press
                    else R.drawable.play_selector_bottom_light_voice
                }

                PlayIconManager.finalMenuFixedOrderList[8] -> R.drawable.play_selector_bottom_fish_eye
                PlayIconManager.finalMenuFixedOrderList[9] -> {
                    if (directMode == 1) R.drawable.play_selector_bottom_corridormode
                    else R.drawable.play_selector_bottom_tilemode
                }

                PlayIconManager.finalMenuFixedOrderList[10] -> {
                    if (directMode == 1) R.drawable.play_selector_bottom_fluent
                    else R.drawable.play_selector_bottom_realtime
                }

                PlayIconManager.finalMenuFixedOrderList[11] -> {
                    R.drawable.play_selector_bottom_alarmoutput
                }

                // This is a three-way choice: 0 gives close, 1 gives manual, and any other value,
                // such as 2 or -1, gives auto.
                PlayIconManager.finalMenuFixedOrderList[12] -> when (directMode) {
                    0 -> R.drawable.play_selector_bottom_light_close
                    1 -> R.drawable.play_selector_bottom_light_manual
                    else -> R.drawable.play_selector_bottom_light_auto
                }

                PlayIconManager.finalMenuFixedOrderList[13] -> {
                    if (directMode == 1) R.drawable.preview_privacy_mode_pre
                    else R.drawable.play_selector_bottom_privacy_mode_h
                }

                PlayIconManager.finalMenuFixedOrderList[14] -> {
                    if (directMode == 1) R.drawable.preview_human_track_pre
                    else R.drawable.play_selector_bottom_human_track_h
                }

                PlayIconManager.finalMenuFixedOrderList[15] -> {
                    R.drawable.play_selector_bottom_red_blue_light_h
                }

                else -> R.drawable.play_selector_playback_btn_talk
            }
        }

        /**
         * Picks the drawable from the entry's current state. The branch is chosen by the iconName
         * argument, not by item.iconName. Several branches read item.changeIconState. CLOSE and
         * ONE_ONE, and parts of TALK, UNDEF1 and STRATEGY_LIVE, read PlayIconManager flags, which
         * must be updated before this call for the icon to reflect them.
         */
        fun getImageRes(iconName: String, item: SecondMenuInfo): Int {
            return when (iconName) {
                PlayIconManager.finalMenuFixedOrderList[0] -> {
                    // The pressed talk drawable needs both changeIconState and
                    // PlayIconManager.micOperate to be true; if either is false, the normal
                    // selector is used.
                    if (item.changeIconState) {
                        if (PlayIconManager.micOperate) R.drawable.live_btn_talk_pre else R.drawable.play_selector_playback_btn_talk
                    } else R.drawable.play_selector_playback_btn_talk
                }

                PlayIconManager.finalMenuFixedOrderList[1] -> R.drawable.selector_bottom_capture
                PlayIconManager.finalMenuFixedOrderList[2] -> {
                    if (item.changeIconState) R.drawable.live_btn_record_pre else R.drawable.play_selector_playback_btn_record
                }

                PlayIconManager.finalMenuFixedOrderList[3] -> {
                    if (item.changeIconState) R.drawable.icon_lock_press else R.drawable.play_selector_lock
                }

                // For PTZ, changeIconState true gives the cloud selector and false gives the
                // zoom-disabled drawable.
                PlayIconManager.finalMenuFixedOrderList[4] -> {
                    if (item.changeIconState) R.drawable.play_selector_bottom_cloud
                    else R.drawable.live_btn_zoom_disable
                }

                // Depends only on PlayIconManager.closeAllStatus, which starts true, so the
                // all-close drawable shows until the flag is cleared.
                PlayIconManager.finalMenuFixedOrderList[5] -> {
                    if (PlayIconManager.closeAllStatus) R.drawable.play_selector_bottom_window_all_close
                    else R.drawable.play_selector_bottom_window_all_play
                }

                PlayIconManager.finalMenuFixedOrderList[6] -> R.drawable.play_selector_add_chanel
                PlayIconManager.finalMenuFixedOrderList[7] -> {
                    // The pressed drawable appears only when the entry has soundLightLinkage and
                    // PlayIconManager.stateSoundLight is true.
                    if (item.soundLightLinkage) {
                        if (PlayIconManager.stateSoundLight) R.drawable.preview_btn_window_light_voice_press
                        else R.drawable.play_selector_bottom_light_voice
                    } else {
                        R.drawable.play_selector_bottom_light_voice
                    }
                }

                PlayIconManager.finalMenuFixedOrderList[8] -> R.drawable.play_selector_bottom_fish_eye
                PlayIconManager.finalMenuFixedOrderList[9] -> when (PlayIconManager.oneOneMode) {
                    true -> R.drawable.play_selector_bottom_corridormode
                    else -> R.drawable.play_selector_bottom_tilemode
                }

                PlayIconManager.finalMenuFixedOrderList[10] -> {
                    // If strategyMode is false, the unpressed drawable is used whatever
                    // strategyLiveType is. If it is true, strategyLiveType true gives fluent and
                    // false gives realtime.
                    when (PlayIconManager.strategyMode) {
                        true -> if (item.strategyLiveType) R.drawable.play_selector_bottom_fluent
                        else R.drawable.play_selector_bottom_realtime
                        else -> R.drawable.preview_icon_live_action_unpress
                    }
                }

                PlayIconManager.finalMenuFixedOrderList[11] -> {
                    if (item.changeIconState) R.drawable.play_selector_bottom_alarmoutput
                    else R.drawable.btn_live_alarm_disable
                }

                // If changeIconState is false, the disabled light drawable is used whatever
                // smartLightType is. Otherwise 0, 1 and 2 pick close, manual and auto, and any
                // other value, such as 5, falls back to close.
                PlayIconManager.finalMenuFixedOrderList[12] -> if(item.changeIconState) {
                    when (item.smartLightType) {
                        0 -> R.drawable.play_selector_bottom_light_close
                        1 -> R.drawable.play_selector_bottom_light_manual
                        2 -> R.drawable.play_selector_bottom_light_auto
                        else -> R.drawable.play_selector_bottom_light_close
                    }
                } else R.drawable.live_btn_light_close_disable
                // Reads item.privacyMode, not changeIconState.
                PlayIconManager.finalMenuFixedOrderList[13] -> {
                    if (item.privacyMode) R.drawable.preview_privacy_mode_pre
                    else R.drawable.play_selector_bottom_privacy_mode
                }

                PlayIconManager.finalMenuFixedOrderList[14] -> {
                    if (item.changeIconState) R.drawable.preview_human_track_pre
                    else R.drawable.play_selector_bottom_human_track
                }

                // Always the same drawable, whatever the entry's state.
                PlayIconManager.finalMenuFixedOrderList[15] -> {
                    R.drawable.play_selector_bottom_red_blue_light
                }
                else -> R.drawable.play_selector_playback_btn_talk
            }
        }

        /**
         * Returns false for TALK, VIDEO, LOCK, PTZ and HUMAN_TRACK, and true for every other name,
         * including unknown ones; for example, PHOTO gives true and PTZ gives false.
         */
        fun setDefaultIconState(menuName: String): Boolean {
            return menuName != PlayIconManager.finalMenuFixedOrderList[0]
                    && menuName != PlayIconManager.finalMenuFixedOrderList[2]
                    && menuName != PlayIconManager.finalMenuFixedOrderList[3]
                    && menuName != PlayIconManager.finalMenuFixedOrderList[4]
                    && menuName != PlayIconManager.finalMenuFixedOrderList[14]
        }

        /**
         * Returns false only for VIDEO and LOCK, so TALK, PTZ and HUMAN_TRACK give true here but
         * false in setDefaultIconState.
         */
        fun setDefaultIconStateOk(menuName: String): Boolean {
            return menuName != PlayIconManager.finalMenuFixedOrderList[2]
                    && menuName != PlayIconManager.finalMenuFixedOrderList[3]
        }
    }
}
