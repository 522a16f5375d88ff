/*
 * Captures microphone audio and plays received audio through one shared instance, using 8 kHz mono
 * 16-bit PCM and native methods for transport. Capture builds an AudioRecord in RecordInit, starts
 * it, and runs a read loop on talkSingleExecutor that passes each read to a native send call until
 * recording is cleared. Playback builds or reuses an AudioTrack, turns native audio on, and takes
 * data through writeAudioData, whose writes run in order on trackSingleExecutor. Each stop method
 * turns native audio off and then calls trackStop, which drains the pending writes. A Bluetooth
 * route change makes a running capture loop rebuild the record and start again.
 */
package com.taltalia.qvplayer.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvAudioDeviceManager;
import com.webrtc.WebrtcAudio;
import com.webrtc.NoiseSuppressor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayerManager {
    private AudioRecord audioRecord = null;
    private int recordBufSize = 0;
    /**
     * Written by the stop methods on the caller's thread and read by the capture loop on the talk
     * executor; clearing it ends the loop after its current read.
     */
    private volatile boolean recording = false;
    /**
     * A single thread runs native talk start and stop calls and the capture loops in submission
     * order. A running capture loop holds this thread, so tasks queued behind it wait until
     * recording becomes false.
     */
    private final ExecutorService talkSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * In hub mode this holds bytes left over between reads, so a 480-byte frame can span two
     * reads.
     */
    private ByteBuffer recordBuffer;
    private byte[] hsRecordData;
    private static final int HS_CLOUD_DEV_BUFFER_SIZE = 480;
    /**
     * Only RecordInit reads this rate, and no shown code assigns it, so capture always runs at
     * 8000 Hz.
     */
    private int RecordSamplingRate = 8000;
    /**
     * The Bluetooth route seen at the last RecordInit; true selects the VOICE_COMMUNICATION source
     * and false the plain MIC source.
     */
    private boolean recordBlueMode;

    private byte[] recordData;
    private onVoiceData onVoiceDataListener;
    /**
     * The capture loops poll this flag and clear it before they restart capture on the new route.
     */
    private boolean bluetoothStateChanged = false;
    private AudioTrack audioTrack;
    /**
     * The route the current track was built for; when the device manager's state differs,
     * audioTrackCreate rebuilds the track.
     */
    private boolean trackBlueMode;
    private boolean tracking = false;
    /**
     * Any value above zero replaces the computed record buffer size, skipping both the 1280 cap
     * and the 640 floor.
     */
    private int customBufferSize = 0;

    /**
     * Passes data to the registered listener and does nothing if no listener is set.
     */
    public void onVoiceDataCallBack(byte[] data) {
        if (onVoiceDataListener != null)
            onVoiceDataListener.onData(data);
    }

    public void onBroadCastCallBack(byte[] data) throws UnsupportedEncodingException {
    }

    public void setOnVoiceDataListener(onVoiceData onVoiceDataListener) {
        this.onVoiceDataListener = onVoiceDataListener;
    }

    public interface onVoiceData {
        void onData(byte[] data);
    }

    /**
     * Only flags a change while capture is running; when it is not, the next RecordInit reads the
     * route fresh anyway.
     */
    public void onBlueToothStateChange() {
        if (recording)
            bluetoothStateChanged = true;
    }

    private void audioTrackCreate() {
        audioTrackCreate(false);
    }

    /**
     * Reuses the existing track unless none exists or the Bluetooth state changed since it was
     * built. A Bluetooth route uses the voice-call stream and any other route the music stream,
     * both sized to the platform minimum buffer. isHub set to true skips noise suppressor setup,
     * so writeAudioData then depends on whatever state the suppressor already has.
     */
    private void audioTrackCreate(boolean isHub) {
        if (audioTrack == null || trackBlueMode != QvAudioDeviceManager.INSTANCE.isEnable()) {
            trackBlueMode = QvAudioDeviceManager.INSTANCE.isEnable();
            if (audioTrack != null) {
                LogUtil.i("audio track release");
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            int minSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            LogUtil.i("init audio track, state: " + trackBlueMode + "  buffer size:" + minSize);
            if (trackBlueMode) {
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_VOICE_CALL, 8000,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, minSize,
                        AudioTrack.MODE_STREAM);
            } else {
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC, 8000,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, minSize,
                        AudioTrack.MODE_STREAM);
            }
        }

        // trackStop releases the suppressor that this step initialises, so the two calls pair
        // across one listening session.
        if (!isHub && SDKConfig.DEVICE_AUDIO_NS_PROCESS)
            nsProcessor.init();
        // Set before play so isRecordingOrTracking reports playback as soon as the track starts.
        tracking = true;
        checkAudioDevice();
        audioTrack.play();
    }

    public void startSendVoice(String ip) {
        startSendVoice(ip, false, false);
    }

    public void startSendVoice(String ip, boolean nativeApiOnly, boolean isHs) {
        startSendVoice(ip, nativeApiOnly, isHs, false);
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static class SingletonHolder {
        private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    }

    private AudioPlayerManager() {

    }

    public static final AudioPlayerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("MissingPermission")
    private boolean RecordInit(boolean isCompat) {
        recordBlueMode = QvAudioDeviceManager.INSTANCE.isEnable();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (customBufferSize > 0)
            recordBufSize = customBufferSize;
        else {
            recordBufSize = AudioRecord.getMinBufferSize(RecordSamplingRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (recordBufSize > 1280) {
                LogUtil.i("record buffer size > 1280:" + recordBufSize);
                recordBufSize = 640;
            }
            if (!isCompat)
                recordBufSize *= 2;
            if (recordBufSize < 640) {
                LogUtil.i("record buffer too small:" + recordBufSize);
                recordBufSize = 640;
            }
        }

        LogUtil.i("init record, state: " + recordBlueMode + ",recordBufSize = " + recordBufSize);
        if (recordBlueMode)
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, RecordSamplingRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
        else
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RecordSamplingRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
        // Sized to match the buffer, so each read in the capture loops asks for the full
        // recordBufSize bytes.
        recordData = new byte[recordBufSize];
        return true;
    }


    /**
     * Stops the track and then submits an empty task and waits on it, so every write queued
     * earlier on trackSingleExecutor has finished before the noise suppressor is released. The
     * track is neither released nor set to null, so the next audioTrackCreate reuses it unless the
     * route changed.
     */
    private void trackStop() {
        if (audioTrack != null) {
            tracking = false;
            audioTrack.stop();
            try {
                trackSingleExecutor.submit(() -> {
                    // 等待所有已提交的任务完成
                }).get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption; the
                // suppressor is released either way.
                Thread.currentThread().interrupt();
                LogUtil.e("trackStop interrupted while draining audio tasks");
            } catch (ExecutionException e) {
                LogUtil.e("trackStop failed while draining audio tasks: " + e.getMessage());
            }
            nsProcessor.release();
        }
    }

    /**
     * Native methods backed by a loaded library; the callers in this class do not check the int
     * results of the toggle, send and talk calls.
     */
    private native int startTalk(String ip, String clientId);

    private native int stopTalk(String ip);

    private native int startAppCall(String ip, boolean key);

    private native int cloudEncryptedAudioToggle(long sessionId, boolean audio);

    private native int audioToggleEx(long sessionId, boolean audio, boolean encrypt);

    private native int audioToggle(int audio, boolean on);

    private native int playbackAudioToggleEx(long sessionId, boolean audio);

    private native int playbackAudioToggle(int audio, boolean on);

    private native int switchAudioTrackCompat(long sessionId, boolean audio);

    private native int stopAppTalk(String ip);

    private native int getTalkState(String ip);

    private native int sendVoiceData(byte[] buffer);

    private native int sendVoiceDataCompat(byte[] buffer);

    private native int starBroadcast(String ip, String text);

    private native int stopAllBroadcast();

    private native void setBroadCastCallBack();

    private native int stopBroadcast(String ip);

    private native void cleanBroadCastCallBack();

    private native int appCallListen(boolean key);

    private native int sendVoiceDataEx(short[] voiceData);

    private native int setVoiceDataFormat(int sample, int channelURL, int bits);

    private native int requestAudio(String url, boolean off);

    /**
     * Adds "&ap=2" unless the string is null, empty or already contains "&ap=". For example,
     * "host?id=1" becomes "host?id=1&ap=2", and passing that result in again returns it unchanged,
     * which the Bluetooth restart relies on.
     */
    private String adapterUrlProtocol(String ip) {
        if (TextUtils.isEmpty(ip))
            return ip;

        if (ip.contains("&ap="))
            return ip;

        ip += "&ap=2";

        return ip;
    }

    private void checkAudioDevice() {
        QvAudioDeviceManager.INSTANCE.checkAudioDevice();
    }

    public void setCustomRecordBufferSize(int customBufferSize) {
        this.customBufferSize = customBufferSize;
    }

    public int getTalkStatus(String ip) {
        return getTalkState(adapterUrlProtocol(ip));
    }

    public native String getTalkRemoteClientid(String ip);

    public boolean isRecordingOrTracking() {
        return recording || tracking;
    }

    /**
     * The native start runs on the talk executor, so it is ordered with the capture loops and the
     * talk stop calls.
     */
    public void startTalking(String ip, String clientId) {
        String path = adapterUrlProtocol(ip);
        talkSingleExecutor.execute(() -> {
            LogUtil.i("talk start");
            startTalk(path, clientId);
        });
    }

    /**
     * Clears recording before queueing, so a running capture loop exits and frees the thread for
     * stopTalk.
     */
    public void stopTalking(String ip) {
        String path = adapterUrlProtocol(ip);
        recording = false;
        talkSingleExecutor.execute(() -> {
            LogUtil.i("talk stop");
            stopTalk(path);
        });
    }

    /**
     * Each start*Listening method creates or reuses the track first, so playback is ready before
     * native audio is turned on.
     */
    public void startCloudEncryptedListening(long sessionId) {
        audioTrackCreate();
        cloudEncryptedAudioToggle(sessionId, true);
    }

    public void startListeningEx(long channelResult, boolean encryption) {
        audioTrackCreate();
        audioToggleEx(channelResult, true, encryption);
    }

    public void startListeningForPlayBack(int channelResult) {
        audioTrackCreate();
        playbackAudioToggle(channelResult, true);
    }

    public void startListeningForPlayBackEx(long channelResult) {
        audioTrackCreate();
        playbackAudioToggleEx(channelResult, true);
    }

    public void startListeningCompat(long channelResult) {
        audioTrackCreate();
        switchAudioTrackCompat(channelResult, true);
    }

    public void startListening(int channelResult) {
        audioTrackCreate();
        audioToggle(channelResult, true);
    }

    /**
     * Passes isHub as true, so the noise suppressor is not initialised for app-call listening.
     */
    public void startAppListening() {
        audioTrackCreate(true);
        appCallListen(true);
    }

    /**
     * Turns native listening off even when no track exists, while the other stop methods first
     * check that the track is non-null.
     */
    public void stopAppListening() {
        appCallListen(false);
        if (audioTrack != null) {
            trackStop();
        }
    }

    /**
     * Passes ip to the native call without adding the "&ap=" parameter, unlike the other talk
     * methods, and does not change recording.
     */
    public void startAppCallTalking(String ip, boolean nativeApiOnly) {
        talkSingleExecutor.execute(() -> {
            LogUtil.i("startAppCallTalking start");
            startAppCall(ip, nativeApiOnly);
        });
    }

    /**
     * Mirrors stopTalking: clears recording first so the capture loop exits before stopAppTalk
     * runs.
     */
    public void stopAppCallTalking(String ip) {
        String path = adapterUrlProtocol(ip);
        recording = false;
        talkSingleExecutor.execute(() -> {
            LogUtil.i("talk stop");
            stopAppTalk(path);
        });
    }

    /**
     * The stop*Listening methods do nothing when no track was ever created; otherwise they turn
     * native audio off and then drain the writes through trackStop.
     */
    public void stopCloudEncryptedListening(long sessionId) {
        if (audioTrack != null) {
            cloudEncryptedAudioToggle(sessionId, false);
            trackStop();
        }
    }

    public void stopListeningEx(long channelResult, boolean encryption) {
        if (audioTrack != null) {
            audioToggleEx(channelResult, false, encryption);
            trackStop();
        }
    }

    public void stopListeningForPlayBack(int channelResult) {
        if (audioTrack != null) {
            playbackAudioToggle(channelResult, false);
            trackStop();
        }
    }

    public void stopListeningForPlayBackEx(long channelResult) {
        if (audioTrack != null) {
            playbackAudioToggleEx(channelResult, false);
            trackStop();
        }
    }

    public void stopListeningCompat(long sessionId) {
        if (audioTrack != null) {
            switchAudioTrackCompat(sessionId, false);
            trackStop();
        }
    }

    public void stopListening(int channelResult) {
        if (audioTrack != null) {
            audioToggle(channelResult, false);
            trackStop();
        }
    }

    /**
     * Static file tools that depend on no playback or capture state of the instance.
     */
    public native static int InterceptPcmFile(String sourPath, String destPath, int startTime,
                                              int endTime, int type,
                                              int orderByType, int parity);

    public native static int QVAudioFMChange(int proctype, String sourPath, String desPath,
                                             int rate, int bit1, int bit2);

    public void setVoiceFormat(int sampleRate, int channel, int bit) {
        setVoiceDataFormat(sampleRate, channel, bit);
    }

    /**
     * Builds a record with the doubled buffer, forces communication mode on a Bluetooth route,
     * then starts capture and queues the read loop. When isHub is set, the loop cuts each read
     * into 480-byte frames; otherwise it sends each whole read.
     */
    public void startSendVoice(String ip, boolean nativeApiOnly, boolean isHub, boolean isCloudDev) {
        String path = adapterUrlProtocol(ip);
        RecordInit(false);
        if (QvAudioDeviceManager.INSTANCE.isEnable()) {
            AudioManager audioManager = QvAudioDeviceManager.INSTANCE.getManager();
            if (audioManager != null) {
                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    LogUtil.i("reset audio mode, old: " + audioManager.getMode());
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
            }
        }

        // If the record failed to initialise, the method returns with recording left false and
        // nothing queued.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            return;

        // Set before the loop is queued so its while check does not fail on the first pass.
        recording = true;
        checkAudioDevice();
        audioRecord.startRecording();

        talkSingleExecutor.execute(() -> {
            // WebRTC processing runs only for non-cloud devices and only when at least one of the
            // three processing flags is on.
            if (!isCloudDev && isAudioProcess()) {
                WebrtcAudio.setConfig(SDKVariates.STATE_AUDIO_AECM,
                        SDKVariates.STATE_AUDIO_AGC, SDKVariates.STATE_AUDIO_NS);
                WebrtcAudio.init();
            }
            int len;
            // Opens the audio request here and closes it after the loop with requestAudio(path,
            // true), unless nativeApiOnly is set.
            if (!nativeApiOnly) {
                requestAudio(path, false);
            }
            while (recording) {
                if (audioRecord == null)
                    break;
                if (bluetoothStateChanged) {
                    LogUtil.i("bluetoothStateChanged");
                    bluetoothStateChanged = false;
                    if (!isCloudDev && isAudioProcess()) {
                        WebrtcAudio.release();
                    }
                    // This restarts on the talk executor with fresh AudioRecord settings for the
                    // new route. path already holds "&ap=", so it is not appended again, and
                    // isCloudDev is kept. The return skips the release below, and
                    // RecordInit has already released the old record.
                    startSendVoice(path, nativeApiOnly, isHub, isCloudDev);
                    return;
                }
                // A read of zero or a negative error code is logged, and the loop tries again.
                len = audioRecord.read(recordData, 0, recordBufSize);
                if (len > 0) {
                    if (!isCloudDev && isAudioProcess()) {
                        try {
                            WebrtcAudio.processNearEnd(recordData);
                        } catch (IOException e) {
                            LogUtil.printStackTrace(e);
                        }
                    }

                    if (isHub) {
                        // split the recorded data into fixed-size frames
                        if (hsRecordData == null) {
                            hsRecordData = new byte[HS_CLOUD_DEV_BUFFER_SIZE];
                        }

                        // Sizes the buffer at twice the read size to hold a full read plus the
                        // leftover bytes; a read size of 1280 gives a capacity of 2560.
                        if (recordBuffer == null || recordBuffer.capacity() < recordBufSize * 2) {
                            recordBuffer = ByteBuffer.allocate(recordBufSize * 2);
                        }

                        recordBuffer.put(recordData);
                        recordBuffer.flip();
                        // The strict comparison keeps exactly 480 remaining bytes buffered.
                        // Starting from empty, a 1280-byte read sends two frames and keeps 320.
                        // The next read makes 1600, which sends three frames and keeps 160.
                        while (recordBuffer.remaining() > HS_CLOUD_DEV_BUFFER_SIZE) {
                            recordBuffer.get(hsRecordData, 0, hsRecordData.length);
                            sendVoiceData(hsRecordData);
                        }

                        // Moves the leftover bytes to the front and sets the buffer up for the
                        // next put.
                        recordBuffer.compact();
                    } else {
                        sendVoiceData(recordData);
                    }
                } else  {
                    LogUtil.i("audio record length:" + len);
                }
            }
            // Resets the position to zero, so the next session's first put writes from the start
            // over any leftover bytes.
            if (recordBuffer != null)
                recordBuffer.rewind();

            if (!isCloudDev && isAudioProcess()) {
                WebrtcAudio.release();
            }

            if (!nativeApiOnly) {
                requestAudio(path, true);
            }

            // The loop owns the record it reads from and releases it here, after the native stream
            // is closed.
            if (audioRecord != null) {
                LogUtil.i("release audio record");
                audioRecord.release();
                audioRecord = null;
            }
        });
    }

    /**
     * Returns true when any one of AECM, AGC or NS is enabled.
     */
    private boolean isAudioProcess(){
        return SDKVariates.STATE_AUDIO_AECM || SDKVariates.STATE_AUDIO_AGC ||
                SDKVariates.STATE_AUDIO_NS;
    }

    /**
     * Follows the startSendVoice steps with the undoubled compat buffer. It makes no requestAudio
     * calls, applies no hub framing and no cloud-device check, and sends through
     * sendVoiceDataCompat.
     */
    public void startTalkCompat() {
        LogUtil.i("start talk compat");
        RecordInit(true);
        if (QvAudioDeviceManager.INSTANCE.isEnable()) {
            AudioManager audioManager = QvAudioDeviceManager.INSTANCE.getManager();
            if (audioManager != null && audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                LogUtil.i("reset audio mode, old: " + audioManager.getMode());
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }

        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.i("audio record not init");
            return;
        }

        recording = true;
        checkAudioDevice();
        audioRecord.startRecording();

        talkSingleExecutor.execute(() -> {
            if (isAudioProcess()) {
                WebrtcAudio.setConfig(SDKVariates.STATE_AUDIO_AECM,
                        SDKVariates.STATE_AUDIO_AGC, SDKVariates.STATE_AUDIO_NS);
                WebrtcAudio.init();
            }
            int len;
            while (recording) {
                if (audioRecord == null)
                    break;
                if (bluetoothStateChanged) {
                    bluetoothStateChanged = false;
                    if (isAudioProcess()) {
                        WebrtcAudio.release();
                    }
                    // Starts a new compat capture for the new route; the return skips the release
                    // below, because RecordInit has already released the old record.
                    startTalkCompat();
                    LogUtil.i("bluetoothStateChanged");
                    return;
                }
                len = audioRecord.read(recordData, 0, recordBufSize);
                if (len > 0) {
                    if (isAudioProcess()) {
                        try {
                            WebrtcAudio.processNearEnd(recordData);
                        } catch (IOException e) {
                            LogUtil.printStackTrace(e);
                        }
                    }
                    sendVoiceDataCompat(recordData);
                } else  {
                    LogUtil.i("audio record length:" + len);
                }
            }
            if (recordBuffer != null)
                recordBuffer.rewind();

            if (isAudioProcess()) {
                WebrtcAudio.release();
            }

            if (audioRecord != null) {
                LogUtil.i("release audio record");
                audioRecord.release();
                audioRecord = null;
            }
        });
    }

    public void stopSendVoice() {
        // Only the record is stopped here. The send loop releases it and sets it to null once it
        // sees recording is false, so recording is cleared after the stop.
        if ((audioRecord != null) && (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED)) {
            audioRecord.stop();
        }
        recording = false;
    }

    /**
     * Compat capture shares the same recording flag and record, so stopping it works the same way.
     */
    public void stopTalkCompat() {
        stopSendVoice();
    }

    /**
     * Queues each write on trackSingleExecutor so writes reach the track in call order, away from
     * the caller's thread. The call returns early only if the track is null at call time; offset
     * and size apply to the buffer after processing.
     */
    private void writeAudioData(byte[] data, int offsetInBytes, int sizeInBytes) {
        if (audioTrack == null) {
            LogUtil.i("audio track is null:");
            return;
        }
        trackSingleExecutor.execute(() -> {
            byte[] buffer = data;
            if (nsProcessor.isEnabled()) {
                // Copies the input before noise suppression, so the caller's array itself is not
                // handed to the processor.
                byte[] _data = new byte[buffer.length];
                System.arraycopy(buffer, 0,  _data, 0, buffer.length);
                buffer = nsProcessor.process(_data);
            }
            if (isAudioProcess()) {
                WebrtcAudio.processFarEnd(buffer);
            }
            // Reads the field once, so the null check and the write below use the same track.
            AudioTrack track = audioTrack;
            if (track == null)
                return;
            try {
                track.write(buffer, offsetInBytes, sizeInBytes);
            } catch (IllegalStateException e) {
                LogUtil.i("Error writing audio data to AudioTrack: " + e.getMessage());
            }
        });
    }


    /**
     * Field initialisers run in declaration order during construction, so this executor exists
     * before any method can use it.
     */
    private final ExecutorService trackSingleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Shared across the track methods: audioTrackCreate initialises it, writeAudioData uses it,
     * and trackStop releases it after draining.
     */
    private final NoiseSuppressor nsProcessor = new NoiseSuppressor();
}
