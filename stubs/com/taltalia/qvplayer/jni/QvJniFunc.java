// Stand-in for the video SDK's native player JNI (libqvplayer): QvJniFunc, per-player calls by address.
package com.taltalia.qvplayer.jni;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Player calls keyed by the address startPlay returns. Streams come from the device over HTTP (see
 * PlayerSession); snapshots and recordings are real files made from what arrived. Decoding and
 * rendering are not rebuilt. PTZ and transparent commands go to the device as
 * GET {device}/ptz?cmd=&param=&stop= and POST {device}/transparent?cmd= with the data as the body;
 * a non-empty answer to a transparent command is the device's reply, handed to the player's
 * onDeviceCallBack(cmd, reply) as the native library does.
 * Calls on an unknown address return -1.
 */
public class QvJniFunc {
    private static volatile boolean hwDecode;
    private static volatile boolean syncPlaybackIncludeSub;

    /** Opens a player on a device URL (quii://user:pwd@host:port/params) and returns its address. */
    public static long startPlay(String url) {
        return PlayerSession.open(url).addr;
    }

    /**
     * As startPlay(url); the device's replies to this player's orders go back to the player. Once
     * the stream plays, the device's light/alarm state report (order 20, what it keeps under
     * transparent.20) is handed to the player, as a device sends it on connecting.
     */
    public static long startPlay(String url, com.taltalia.core.QvPlayerCore player) {
        PlayerSession session = PlayerSession.open(url, player);
        Thread report = new Thread(() -> {
            try {
                for (int i = 0; i < 100 && session.state() == PlayerSession.STATE_CONNECTING; i++) {
                    Thread.sleep(100);
                }
                Thread.sleep(500);
                if (session.state() != PlayerSession.STATE_PLAYING) {
                    return;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(session.deviceBase() + "/transparent?cmd=20").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                byte[] state;
                try (java.io.InputStream in = connection.getInputStream()) {
                    state = in.readAllBytes();
                } finally {
                    connection.disconnect();
                }
                if (state.length > 0) {
                    player.onDeviceCallBack(20, state);
                }
            } catch (IOException | InterruptedException e) {
                // no report: the device keeps no light state or did not answer
            }
        }, "qvplayer-report");
        report.setDaemon(true);
        report.start();
        return session.addr;
    }

    public static int stopPlay(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.close();
        return 0;
    }

    /** Writes the newest frame to path/fileName. */
    public static int snapShot(long addr, String path, String fileName) {
        PlayerSession session = PlayerSession.get(addr);
        return session == null ? -1 : session.snapshot(new File(path, fileName));
    }

    public static void openHwdecode(boolean open) {
        hwDecode = open;
    }

    public static int getPlayerState(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        return session == null ? PlayerSession.STATE_FAILED : session.state();
    }

    public static long getPlayerStreamBitRate(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        return session == null ? 0 : session.bitRate();
    }

    public static int setPreviewStrategy(long addr, int strategy) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.previewStrategy = strategy;
        return 0;
    }

    public static int switchStream(long addr, int stream) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.switchStream(stream);
        return 0;
    }

    /** Records what arrives from now on into path + fileName. */
    public static int startRecordVideo(long addr, String path, String fileName, boolean withAudio) {
        PlayerSession session = PlayerSession.get(addr);
        return session == null ? -1 : session.startRecord(new File(path, fileName));
    }

    public static int stopRecordVideo(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        return session == null ? -1 : session.stopRecord();
    }

    public static int pausePlayRecord(long addr) {
        return setPaused(addr, true);
    }

    public static int resumePlayRecord(long addr) {
        return setPaused(addr, false);
    }

    private static int setPaused(long addr, boolean paused) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.setPaused(paused);
        return 0;
    }

    public static int seekTimePlay(long addr, QvDateTime time) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null || time == null) {
            return -1;
        }
        session.seek(time.parseTime());
        return 0;
    }

    public static int setPlaybackSpeed(long addr, int mode, int speed) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.mode = mode;
        session.speed = speed;
        return 0;
    }

    /** One frame forward (40 ms), leaving the player paused. */
    public static int playerStep(long addr) {
        return step(addr, 40);
    }

    /** To the next key frame (1 s), leaving the player paused. */
    public static int playerStepI(long addr) {
        return step(addr, 1000);
    }

    /** To the previous key frame (1 s back), leaving the player paused. */
    public static int playerStepBackI(long addr) {
        return step(addr, -1000);
    }

    private static int step(long addr, long millis) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        session.step(millis);
        return 0;
    }

    public static QvDateTime getPlaybackTime(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return null;
        }
        long position = session.position();
        QvDateTime time = new QvDateTime();
        time.setTimeInMillis(position - position % 1000);
        return time;
    }

    public static QvDateTime getPlaybackTimeWithMS(long addr) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return null;
        }
        QvDateTime time = new QvDateTime();
        time.setTimeInMillis(session.position());
        return time;
    }

    /** Synchronous playback: turned on (true), every open player plays from the same time, and the task calls apply to all;
     *  turned off (false), the shared timeline ends as in synchronousPlaybackTaskDelete and no player is moved. */
    public static void synchronousPlayback(QvDateTime startTime, boolean includeSubStream) {
        syncPlaybackIncludeSub = includeSubStream;
        if (includeSubStream) {
            synchronousPlaybackSeekTime(startTime);
        }
    }

    public static void synchronousPlaybackSeekTime(QvDateTime time) {
        if (time == null) {
            return;
        }
        long millis = time.parseTime();
        for (PlayerSession session : PlayerSession.all()) {
            session.seek(millis);
        }
    }

    public static void synchronousPlaybackTaskPause() {
        for (PlayerSession session : PlayerSession.all()) {
            session.setPaused(true);
        }
    }

    public static void synchronousPlaybackTaskResume() {
        for (PlayerSession session : PlayerSession.all()) {
            session.setPaused(false);
        }
    }

    public static void synchronousPlaybackTaskSetSpeed(int speed) {
        for (PlayerSession session : PlayerSession.all()) {
            session.speed = speed;
        }
    }

    public static void synchronousPlaybackTaskSetPlayBackMode(int mode) {
        for (PlayerSession session : PlayerSession.all()) {
            session.mode = mode;
        }
    }

    /** Ends the shared timeline: each player keeps playing from where it is. */
    public static void synchronousPlaybackTaskDelete() {
        syncPlaybackIncludeSub = false;
    }

    /** PTZ: cmd, one parameter byte, stop 0 / go on 1. */
    public static int ptzControl(long addr, int cmd, byte[] param, int stop) {
        int value = param != null && param.length > 0 ? param[0] & 0xFF : 0;
        return send(addr, "/ptz?cmd=" + cmd + "&param=" + value + "&stop=" + stop, null, 0, -1);
    }

    public static int transparent(long addr, int cmd, byte[] data, int length) {
        return send(addr, "/transparent?cmd=" + cmd, data, length, cmd);
    }

    public static int transparentEx(long addr, int cmd, byte[] data, int length) {
        return send(addr, "/transparent?ex=1&cmd=" + cmd, data, length, cmd);
    }

    /** As send; for a transparent order (cmd >= 0) the device's non-empty answer goes to the player. */
    private static int send(long addr, String pathAndQuery, byte[] body, int length, int cmd) {
        PlayerSession session = PlayerSession.get(addr);
        if (session == null) {
            return -1;
        }
        String target = session.deviceBase() + pathAndQuery;
        Thread thread = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body, 0, Math.min(length, body.length));
                    }
                }
                if (connection.getResponseCode() == 200 && cmd >= 0 && session.player != null) {
                    byte[] reply;
                    try (java.io.InputStream in = connection.getInputStream()) {
                        reply = in.readAllBytes();
                    }
                    if (reply.length > 0) {
                        session.player.onDeviceCallBack(cmd, reply);
                    }
                }
            } catch (IOException e) {
                // the device did not answer: the command is lost, as on a broken link
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "qvplayer-cmd");
        thread.setDaemon(true);
        thread.start();
        return 0;
    }
}
