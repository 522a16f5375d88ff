/*
 * Abstract base class that each player core extends. It holds the fields the subclasses share and
 * declares the whole player contract as abstract methods: snapshots, recording, listening, live
 * and remote playback, local files and fisheye settings. The only logic here is the no-argument
 * startPlay, which forwards to startPlay with a null time, and two setters that store the talk
 * listener and the one-shot clear flag. Subclasses read these values through the protected fields.
 */
package com.taltalia.core;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Player state and operations shared by the players: the play mode, the state poller's
 * subscriptions and the talk state it reports.
 */
public abstract class QvBasePlayCore {

    /**
     * Starts in preview mode. Nothing in this class changes it, so any other mode is set by
     * subclass code.
     */
    protected int playMode = QvPlayerCore.PLAY_MODE_PREVIEW;
    /**
     * This field is final and protected, so every subclass adds its subscriptions to this one
     * container, and a single clear or dispose ends them together.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected boolean mIsWatchPlayState = true;
    protected boolean isCleanLastView;
    protected boolean isFilterDuplicateValues = true;
    /**
     * previewState and talkState both start at -1, and nothing in this class writes them
     * afterwards.
     */
    protected int previewState = -1;
    protected int talkState = -1;
    protected TalkStatusListener talkStatusListener;

    /**
     * A single callback that receives an int talk status. The meaning of each code is set by
     * whichever code calls onQuery.
     */
    public interface TalkStatusListener {
        void onQuery(int talkStatus);
    }

    /**
     * Only one listener is kept. A second call replaces the first, and passing null clears it.
     */
    public void setTalkStatusListener(TalkStatusListener listener) {
        talkStatusListener = listener;
    }

    /** The next stop clears the last picture from the view once. */
    public void setIsCleanLastView(boolean isCleanLastView) {
        this.isCleanLastView = isCleanLastView;
    }

    /** Starts with no start time: the preview, or remote playback from the list's beginning. */
    public int startPlay() {
        // Because of this forwarding, every subclass's startPlay(QvDateTime) must accept null as
        // meaning "no start time".
        return startPlay(null);
    }

    public abstract int snapShot(String url, String snapshotName);
    public abstract int snapShot(String snapshotName);
    public abstract int snapThumbnail(String snapshotName);
    public abstract int startRecordVideo(String fileName);
    public abstract int startRecordVideo(String fileName, boolean isWithAudio);
    public abstract int startRecordVideo(String path, String fileName);
    public abstract int startRecordVideo(String path, String fileName, boolean isWithAudio);
    public abstract int stopRecordVideo();
    public abstract int stopRecordVideo(int minSize);
    public abstract void startListen();
    public abstract void stopListen();
    public abstract void stop();
    public abstract int startPlay(QvDateTime time);
    public abstract int pausePlaybackVideo();
    public abstract int resumePlaybackVideo();
    public abstract void seekPlayTime(QvDateTime time);
    public abstract void setPlaybackList(QvSearchMedia searchMedia);
    public abstract void startPlayLocalVideo(String localPath);
    public abstract void setLocalPlayPath(String localPath);
    public abstract void clearScreen();
    public abstract void destroy();
    public abstract QvDateTime getCurrentPlayTime();
    public abstract QvDateTime getCurrentPlayTimeWithMS();
    public abstract int getFishEyesFixType();
    public abstract EapilSingleFishPlayerType getFishEyesPlayerType();
    public abstract long getLocalVideoStartTime();
    public abstract int getLocalVideoTotalTime();
    public abstract int getPlayerState();
    public abstract long getPlayerStreamBitRate();
    public abstract boolean isListening();
    public abstract boolean isPausing();
    public abstract boolean isRecording();
    public abstract boolean isStop();
    public abstract void release();
    public abstract void setDeviceCallBack(QvPlayerCore.DeviceCallBackImp deviceCallBack);
    public abstract void setFishEyesFixType(int fixType);
    public abstract void setFishEyesPlayerType(EapilSingleFishPlayerType type);
    public abstract void setFishEyesTimeTitle(float x, float y, float scale, float left, float top, float right, float bottom);
    public abstract void setFps(int fps);
    public abstract void setWindowShownMode(int mode);
    public abstract void unlock(int lockNo, int channelNo, String password);
}
