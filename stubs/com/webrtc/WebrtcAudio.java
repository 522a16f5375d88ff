// Stand-in for the WebRTC audio-processing native library (com.webrtc): WebrtcAudio (AECM/AGC/NS).
package com.webrtc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Talk-path audio processing. The native echo cancelling, gain control and noise suppression are
 * not rebuilt: near-end (microphone) samples pass through unchanged. When saving is on, the
 * near-end and far-end (speaker) PCM of each session are written to near_*.pcm / far_*.pcm in the
 * save directory.
 */
public class WebrtcAudio {
    private static boolean aecm;
    private static boolean agc;
    private static boolean ns;
    private static int audioTarget;
    private static boolean saveAudioFile;
    private static String saveDir;
    private static OutputStream nearOut;
    private static OutputStream farOut;

    /** Whether to save each session's PCM, and where. */
    public static synchronized void setSaveAudioFile(boolean save, String dir) {
        saveAudioFile = save;
        saveDir = dir;
    }

    /** The gain-control target level. */
    public static synchronized void setAudioTarget(int target) {
        audioTarget = target;
    }

    public static synchronized void setConfig(boolean enableAecm, boolean enableAgc, boolean enableNs) {
        aecm = enableAecm;
        agc = enableAgc;
        ns = enableNs;
    }

    public static synchronized void init() {
        closeFiles();
        if (saveAudioFile && saveDir != null) {
            File dir = new File(saveDir);
            dir.mkdirs();
            long stamp = System.currentTimeMillis();
            try {
                nearOut = new FileOutputStream(new File(dir, "near_" + stamp + ".pcm"));
                farOut = new FileOutputStream(new File(dir, "far_" + stamp + ".pcm"));
            } catch (IOException e) {
                closeFiles();
            }
        }
    }

    /** Processes microphone samples in place (here: unchanged), saving them when enabled. */
    public static synchronized void processNearEnd(byte[] data) throws IOException {
        if (nearOut != null) {
            nearOut.write(data);
        }
    }

    /** Takes speaker samples as the echo reference, saving them when enabled. */
    public static synchronized void processFarEnd(byte[] data) {
        if (farOut != null) {
            try {
                farOut.write(data);
            } catch (IOException e) {
                closeFiles();
            }
        }
    }

    public static synchronized void release() {
        closeFiles();
    }

    private static void closeFiles() {
        for (OutputStream out : new OutputStream[]{nearOut, farOut}) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already closed or failed: nothing more to write
                }
            }
        }
        nearOut = null;
        farOut = null;
    }
}
