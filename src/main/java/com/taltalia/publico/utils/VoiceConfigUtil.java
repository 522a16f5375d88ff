/*
 * Play turns the text into one block of 16-bit PCM up front and gives it to a new thread, which
 * streams it repeatedly into an AudioTrack. Stop clears the shared thread and track fields, and
 * that ends the loop. Both methods lock the class, and the playing thread checks under that lock
 * that it is still current before it publishes its track.
 */
package com.taltalia.publico.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Sound-wave Wi-Fi pairing: the tag and the Wi-Fi data are sent as a tone per hex digit (a start
 * tone, then the digits, each repeated digit marked by a repeat tone), played in a loop until Stop.
 */
public class VoiceConfigUtil {
    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MS = 50;
    private static final int BASE_FREQ = 1760;
    private static final int FREQ_STEP = 128;
    private static final int START_FREQ = BASE_FREQ - FREQ_STEP;
    private static final int REPEAT_FREQ = BASE_FREQ + 16 * FREQ_STEP;

    private static volatile Thread playThread;
    private static volatile AudioTrack audioTrack;

    public static synchronized void Play(String wifiValue, String tag) {
        // Stopping first means at most one tone loop plays at a time.
        Stop();
        short[] samples = encode(tag + "\n" + wifiValue);
        byte[] pcm = new byte[samples.length * 2];
        // The byte form of 16-bit PCM that AudioTrack takes is little-endian, two bytes per
        // sample.
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples);
        Thread thread = new Thread(() -> {
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STREAM);
            try {
                synchronized (VoiceConfigUtil.class) {
                    // If a Stop or a newer Play ran before this thread got the lock, playThread
                    // points elsewhere, so this thread quits without playing.
                    if (playThread != Thread.currentThread()) {
                        return;
                    }
                    audioTrack = track;
                }
                track.play();
                // Stop sets audioTrack to null, so the loop ends even if the interrupt is missed.
                while (!Thread.currentThread().isInterrupted() && audioTrack == track) {
                    track.write(pcm, 0, pcm.length);
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            } finally {
                track.release();
            }
        }, "voice-config");
        playThread = thread;
        thread.start();
    }

    public static synchronized void Stop() {
        Thread thread = playThread;
        playThread = null;
        AudioTrack track = audioTrack;
        audioTrack = null;
        if (thread != null) {
            thread.interrupt();
        }
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    private static short[] encode(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int[] freqs = new int[data.length * 2 + 2];
        int n = 0;
        freqs[n++] = START_FREQ;
        int last = -1;
        for (byte b : data) {
            for (int digit : new int[]{(b >> 4) & 0xF, b & 0xF}) {
                // A digit equal to the previous one becomes the repeat tone, and last resets to -1
                // so that a third copy gets its own tone again: digits 5,5,5 give 2400, 3808, 2400
                // Hz.
                freqs[n++] = digit == last ? REPEAT_FREQ : BASE_FREQ + digit * FREQ_STEP;
                last = digit == last ? -1 : digit;
            }
        }
        freqs[n++] = START_FREQ;
        // 44100 * 50 / 1000 = 2205 samples per tone.
        int samplesPerTone = SAMPLE_RATE * TONE_MS / 1000;
        short[] pcm = new short[n * samplesPerTone];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < samplesPerTone; j++) {
                // Amplitude ramps up over the first tenth and down over the last tenth of each
                // tone, about 220 samples each.
                double fade = Math.min(1.0, Math.min(j, samplesPerTone - j) / (samplesPerTone * 0.1));
                pcm[i * samplesPerTone + j] = (short) (Math.sin(2 * Math.PI * freqs[i] * j / SAMPLE_RATE) * fade * 0.8 * Short.MAX_VALUE);
            }
        }
        return pcm;
    }
}
