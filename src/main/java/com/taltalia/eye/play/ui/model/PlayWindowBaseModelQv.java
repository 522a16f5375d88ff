/*
 * Model base for the play-window screens. It attaches a device callback to a player and maps a
 * device's hang-up type to the string resource that the window's state bar shows. PlaybackModelQv
 * builds on it.
 */
package com.taltalia.eye.play.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;

public class PlayWindowBaseModelQv extends BaseModel implements PlayWindowBaseContractQv.Model {

    @Override
    public void setDeviceCallback(QvPlayerCore qvPlayer, QvPlayerCore.DeviceCallBackImp listener) {
        // With no player, nothing is attached and the listener is dropped.
        if (qvPlayer != null) {
            qvPlayer.setDeviceCallBack(listener);
        }
    }

    /** The state-bar text shown for the reason a device hung up a window. */
    @Override
    public int convertHangUpTypeToPlayStateError(int hangUpType) {
        // Several types share one text; for example, a busy channel and a full connection count
        // both give the busy hint.
        switch (hangUpType) {
            case QvPlayerCore.HANG_UP_TYPE_CHANNEL_BUSY:
            case QvPlayerCore.HANG_UP_TYPE_CONNECT_NUM_MAX:
                return R.string.key_device_busy_hint;
            case QvPlayerCore.HANG_UP_TYPE_CHANNEL_OFFLINE:
                return R.string.key_device_offline;
            case QvPlayerCore.HANG_UP_TYPE_STEAM_NOT_SUPPORT:
                return R.string.key_device_channel_not_support;
            case QvPlayerCore.HANG_UP_TYPE_VIDEO_ENCODE_OFF:
            case QvPlayerCore.HANG_UP_TYPE_VIDEO_OFF:
                return R.string.key_device_video_not_support;
            case QvPlayerCore.HANG_UP_TYPE_PREVIEW_TIMEOUT:
                return R.string.key_connect_timeout;
            case QvPlayerCore.HANG_UP_TYPE_NO_PERMISSION:
            case QvPlayerCore.HANG_UP_TYPE_NOT_IN_SHARE_TIME:
                return R.string.key_share_device_no_permission;
            case QvPlayerCore.HANG_UP_TYPE_ZERO_STATUS_ERROR:
                return R.string.taltalia_key_device_zero_not_support;
            // Any type not listed, including an unknown one, shows the general offline text.
            default:
                return R.string.key_offline;
        }
    }
}
