// Stand-in for the video SDK's cloud-storage player JNI (libqvplayer): CloudEncryptedPlayerJni.
package com.taltalia.qvplayer.jni;

import java.io.File;

/**
 * The cloud-recording player, by handle. A handle is a player address from QvJniFunc.startPlay
 * (decryption is not rebuilt: the stream is taken as it arrives).
 */
public class CloudEncryptedPlayerJni {
    /** path is "dir/&filename=name.jpg". */
    public static int cloudEncryptedPlayerSnapshot(long handle, String path) {
        PlayerSession session = PlayerSession.get(handle);
        if (session == null) {
            return -1;
        }
        int at = path.indexOf("&filename=");
        File file = at < 0 ? new File(path) : new File(path.substring(0, at), path.substring(at + "&filename=".length()));
        return session.snapshot(file);
    }

    public static int cloudEncryptedPlayerStartRecord(long handle, String path, String fileName, boolean withAudio) {
        PlayerSession session = PlayerSession.get(handle);
        return session == null ? -1 : session.startRecord(new File(path, fileName));
    }

    public static int cloudEncryptedPlayerStopRecord(long handle) {
        PlayerSession session = PlayerSession.get(handle);
        return session == null ? -1 : session.stopRecord();
    }

    public static int cloudEncryptedPlayerSetSpeed(long handle, int speed) {
        PlayerSession session = PlayerSession.get(handle);
        if (session == null) {
            return -1;
        }
        session.speed = speed;
        return 0;
    }

    /** {handle, state, error, 0, 0}; state 5 with error 1 when the handle is unknown. */
    public static long[] cloudEncryptedPlayerGetState(long handle) {
        PlayerSession session = PlayerSession.get(handle);
        if (session == null) {
            return new long[]{handle, 5, 1, 0, 0};
        }
        int state = session.state();
        return new long[]{handle, state < 0 ? 5 : state, state < 0 ? 1 : 0, 0, 0};
    }

    /** {handle, milliseconds played since the start, 0, 0}. */
    public static long[] cloudEncryptedPlayerGetProgressEx(long handle) {
        PlayerSession session = PlayerSession.get(handle);
        if (session == null) {
            return null;
        }
        return new long[]{handle, session.position() - session.startPosition(), 0, 0};
    }
}
