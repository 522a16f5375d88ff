// Stand-in for the WebRTC audio-processing native library (com.webrtc): NoiseSuppressor.
package com.webrtc;

/** Playback noise suppression; the native filter is not rebuilt, so samples pass through. */
public class NoiseSuppressor {
    private volatile boolean enabled;

    public void init() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public byte[] process(byte[] data) {
        return data;
    }

    public void release() {
        enabled = false;
    }
}
