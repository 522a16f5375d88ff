package com.taltalia.qvplayer.publico.entity;

import android.media.MediaMetadataRetriever;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;

/**
 * Joins a player (its address from the JNI player) to the view that shows it: the common
 * renderer, or the fish-eye renderer with its install type, view mode and time-title place.
 */
public class QvPlayRender {

    /** Told each time a stream starts showing. */
    public interface OnStreamChangedListener {
        void onStreamChanged();
    }

    private final GLFrameRenderer frameRenderer;
    private final EapilRender fishEyesRender;
    private final int renderType;
    private MyGLSurfaceView surfaceView;
    private OnStreamChangedListener onStreamChangedListener;
    private OnStreamChangedListener onFishEyeStreamChangedListener;
    private int fishFixType = QvPlayParams.PLAYFIXTYPEOFWALLINSTALL;
    private EapilSingleFishPlayerType fishEyesPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
    private float[] fishEyesTimeTitle;
    private String dataKey;

    public QvPlayRender(GLFrameRenderer renderer, int renderType) {
        this.frameRenderer = renderer;
        this.fishEyesRender = null;
        this.renderType = renderType;
    }

    public QvPlayRender(EapilRender renderer, int renderType) {
        this.frameRenderer = null;
        this.fishEyesRender = renderer;
        this.renderType = renderType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setOnStreamChangedListener(OnStreamChangedListener listener) {
        this.onStreamChangedListener = listener;
    }

    public void setOnFishEyeStreamChangedListener(OnStreamChangedListener listener) {
        this.onFishEyeStreamChangedListener = listener;
    }

    private long started(long addr) {
        if (addr > 0) {
            if (onStreamChangedListener != null) {
                onStreamChangedListener.onStreamChanged();
            }
            if (fishEyesRender != null && onFishEyeStreamChangedListener != null) {
                onFishEyeStreamChangedListener.onStreamChanged();
            }
        }
        return addr;
    }

    /** Starts live view of the device URL; the data key decrypts the stream of encrypting devices. */
    public long startPlay(String url, String dataKey, QvPlayerCore player) {
        this.dataKey = dataKey;
        return started(QvJniFunc.startPlay(url, player));
    }

    /** Plays the first found file of the search from its start. */
    public long startPlaybackVideo(QvSearchMedia media, String dataKey, QvPlayerCore player) {
        return startPlaybackVideo(media, dataKey, null, player);
    }

    /** Plays the found files, from the given time when one is given; -1 when nothing was found. */
    public long startPlaybackVideo(QvSearchMedia media, String dataKey, QvDateTime startTime, QvPlayerCore player) {
        if (media == null || media.getFileList() == null || media.getFileList().isEmpty()) {
            return -1;
        }
        this.dataKey = dataKey;
        QvMediaFile file = media.getFileList().get(0);
        long addr = QvJniFunc.startPlay(file.getPlayUrl(), player);
        if (addr > 0 && startTime != null) {
            QvJniFunc.seekTimePlay(addr, startTime);
        }
        return started(addr);
    }

    /** Plays a recording kept on the phone. */
    public long startPlayLocalVideoRecord(String path) {
        return started(QvJniFunc.startPlay(path));
    }

    public int stopPlay(long addr) {
        clearScreen();
        return QvJniFunc.stopPlay(addr);
    }

    public int snapShot(long addr, String path, String fileName) {
        return QvJniFunc.snapShot(addr, path, fileName);
    }

    public void clearScreen() {
        if (frameRenderer != null) {
            frameRenderer.update();
        } else if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    public int getFishFixType() {
        return fishFixType;
    }

    public void setFishEyesFixTye(int fixType) {
        fishFixType = fixType;
        if (fishEyesRender != null) {
            fishEyesRender.renderSetSingleFishFixType(fixType);
        }
    }

    public EapilSingleFishPlayerType getFishEyesPlayerTye() {
        return fishEyesPlayerType;
    }

    public void setFishEyesPlayerTye(EapilSingleFishPlayerType type) {
        fishEyesPlayerType = type;
        if (fishEyesRender != null) {
            fishEyesRender.renderSetSingleFishPlayerType(type);
        }
    }

    /** Where the fish-eye view draws the time title: position, scale and its crop box. */
    public void setFishEyesTimeTitle(float x, float y, float scale, float left, float top, float right, float bottom) {
        fishEyesTimeTitle = new float[]{x, y, scale, left, top, right, bottom};
    }

    /** The start time (ms) of a local recording: the time its name begins with, else its file time. */
    public long getLocalFileStartTime(String path) {
        String name = new File(path).getName();
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) {
            end++;
        }
        return end > 0 ? Long.parseLong(name.substring(0, end)) : new File(path).lastModified();
    }

    /** The length (seconds) of a local recording, 0 when it can't be read. */
    public static int getLocalFileTotalTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
