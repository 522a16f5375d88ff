package com.taltalia.eye.sdk.qv.api;

import android.content.Context;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a player's state and names the files it writes. Player states: 2 connecting, 3 failed,
 * 4 playing, 5 stopped, 6 paused.
 */
public final class QvPlayerCoreApi {

    public static final int STATE_CONNECTING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_STOPPED = 5;

    private QvPlayerCoreApi() {
    }

    public static boolean isPlaying(QvPlayerCore playerCore) {
        return playerCore != null && playerCore.getPlayerState() == STATE_PLAYING;
    }

    public static boolean isStop(QvPlayerCore playerCore) {
        return playerCore != null && (playerCore.isStop() || playerCore.getPlayerState() == STATE_STOPPED);
    }

    /**
     * No player, or one that is stopped or was never started.
     */
    public static boolean isIdle(QvPlayerCore playerCore) {
        if (playerCore == null || playerCore.isStop()) {
            return true;
        }
        int state = playerCore.getPlayerState();
        return state == 0 || state == STATE_STOPPED;
    }

    /**
     * The stream can be switched only while the player plays.
     */
    public static boolean isEnableStreamSwitch(QvPlayerCore playerCore) {
        return isPlaying(playerCore);
    }

    /**
     * Folder of the channel thumbnails of one device.
     */
    public static String getThumbnailPath(Context context, String cid) {
        String root = AppVariate.channelThumbnailDir != null ? AppVariate.channelThumbnailDir
                : context.getFilesDir().getAbsolutePath() + File.separator + "channel_thumbnail" + File.separator;
        String path = root + cid + File.separator;
        new File(path).mkdirs();
        return path;
    }

    public static String getThumbnailFileName(String channelNo) {
        return channelNo + ".jpg";
    }

    /**
     * A snapshot's file name: the device name and the time, e.g. "Door_20240101120000123.jpg".
     */
    public static String getImageFileName(String deviceName) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        String name = deviceName == null ? "" : deviceName.replaceAll("[\\\\/:*?\"<>|]", "_");
        return name + "_" + time + ".jpg";
    }
}
