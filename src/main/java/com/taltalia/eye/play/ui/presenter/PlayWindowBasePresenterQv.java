/*
 * Shared presenter for the play-window screens. It holds one PlayWindow, one VideoPlayer whose map
 * ties window positions to players, and the player of the selected window.
 * startWatchPcPlayStateBackTask polls every player's state twice a second on the main thread;
 * watchPlayState skips repeats using lastStates and passes changes to dealPlayStateChange. That
 * method first settles zoom and the bottom menu, then calls dealPlayingState, dealStopState or
 * dealPlayFailState, which subclasses extend. Recording, snapshots and the audio view act on the
 * selected player, and each view call is made only while the view is attached.
 */
package com.taltalia.eye.play.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Presenter base of the play-window screens: the windows, their players and channels, the
 * selected player, the watch of each player's state, record, snapshot and play mode.
 */
public abstract class PlayWindowBasePresenterQv<M extends PlayWindowBaseContractQv.Model, V extends PlayWindowBaseContractQv.View>
        extends BasePresenter<M, V> implements PlayWindowBaseContractQv.Presenter, PlayWindow.OnWindowNumChangeListener {

    /**
     * Posts here run on the main thread, and onDestroy removes every pending one.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts out disposed, so the first start call creates the poll; isDisposed also means the
     * poll is not running.
     */
    protected Disposable mWatchPlayStateDisposable = Disposables.disposed();
    protected boolean telephoneStatus;
    protected boolean isChangeScreen;
    protected final Map<Integer, Boolean> playWindowShowBg = new HashMap<>();
    private final PlayWindow mPlayWindow;
    private final VideoPlayer mVideoPlayer = new VideoPlayer();
    /**
     * Holds the last state the poll saw for each global position. A position with no entry counts
     * as unseen, so its next state is always reported.
     */
    private final SparseIntArray lastStates = new SparseIntArray();
    /**
     * May be null. In that case currentPcIsPause gives false, and recordSwitch and snapshotSwitch
     * return without acting.
     */
    private QvPlayerCore mCurrentPc;
    private ChoiceMode devChoiceMode = ChoiceMode.MULTIPLE;

    public PlayWindowBasePresenterQv(M model, V view) {
        super(model, view);
        // A view that takes the window count's changes (playback's, which rebuilds its grid there) gets them; else this presenter (live view's).
        mPlayWindow = new PlayWindow(view instanceof PlayWindow.OnWindowNumChangeListener ? (PlayWindow.OnWindowNumChangeListener) view : this);
    }

    @Override
    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public QvPlayerCore getCurrentPc() {
        return mCurrentPc;
    }

    @Override
    public void setCurrentPc(QvPlayerCore pc) {
        this.mCurrentPc = pc;
    }

    public boolean currentPcIsPlaying() {
        return QvPlayerCoreApi.isPlaying(mCurrentPc);
    }

    public boolean currentPcIsPause() {
        return mCurrentPc != null && mCurrentPc.isPausing();
    }

    public boolean currentPcIsStop() {
        return QvPlayerCoreApi.isStop(mCurrentPc);
    }

    public ChoiceMode getDevChoiceMode() {
        return devChoiceMode;
    }

    @Override
    public void setDevChoiceMode(ChoiceMode choiceMode) {
        this.devChoiceMode = choiceMode;
    }

    @Override
    public boolean getIsChangeScreen() {
        return isChangeScreen;
    }

    @Override
    public void setIsChangeScreen(boolean isChangeScreen) {
        this.isChangeScreen = isChangeScreen;
    }

    @Override
    public void setTelephoneStatus(boolean disConnect) {
        this.telephoneStatus = disConnect;
    }

    @Override
    public boolean isDigitalZoomMode() {
        return mPlayWindow.isDigitalZoomMode();
    }

    @Override
    public boolean isPtzMode() {
        return mPlayWindow.isPtzMode();
    }

    @Override
    public boolean switchPlayMode(int playMode) {
        // Acts on the selected window's position.
        return switchPlayMode(playMode, mPlayWindow.getCurrentPosition());
    }

    public void moveToDefaultPage(int index) {
    }

    @Override
    public void onWindowNumChange(int lastWindowNum, int windowNum, int position, boolean start, boolean isAddOrDel, int count) {
    }

    /** Stops a player; a stopped window keeps its view unless clearView. */
    public void stopPlayerCore(QvPlayerCore pc, boolean clearView) {
        if (pc == null) {
            return;
        }
        // The player is looked up by its address, and a negative position skips the view update
        // below.
        int pos = mVideoPlayer.getPcPosByPCamera(pc.getAddr());
        // Recording is ended through stopRecord before the player stops, which also clears the
        // window's record icons.
        if (pc.isRecording()) {
            stopRecord(pos, pc);
        }
        pc.stop();
        // Forgetting the last state makes the next poll report this window's state again, even if
        // it matches the old one.
        lastStates.delete(pos);
        if (clearView && pos >= 0 && isViewAttached()) {
            getV().showPlayWindowProgressBarView(pos, false);
        }
    }

    public void stopPlayerCore(QvPlayerCore pc) {
        stopPlayerCore(pc, false);
    }

    @Override
    public void stopRecord(int position, QvPlayerCore qvPlayer) {
        // When the player is not recording, nothing happens and the icons are left as they are.
        if (qvPlayer == null || !qvPlayer.isRecording()) {
            return;
        }
        // As on the other stop paths, a recording under the minimum is dropped and said so.
        if (qvPlayer.stopRecordVideo(30) == -1000 && isViewAttached()) {
            getV().showMessage(getString(com.taltalia.core.R.string.play_record_fail_valid));
        }
        // The icons are cleared whatever stopRecordVideo returned.
        if (isViewAttached()) {
            getV().showPlayWindowRecordIconView(position, false);
            getV().showRecordSwitchView(position, false);
        }
    }

    @Override
    public void stopAllRecord() {
        // The keys are window positions, so each window's icons are cleared at its own position.
        for (Map.Entry<Integer, QvPlayerCore> entry : mVideoPlayer.getQvPcMap().entrySet()) {
            stopRecord(entry.getKey(), entry.getValue());
        }
    }

    /** Starts or stops recording the selected window: true recording, false stopped, null not possible. */
    @Override
    public Boolean recordSwitch(String deviceId) {
        int pos = mPlayWindow.getCurrentPosition();
        QvPlayerCore pc = mCurrentPc;
        if (pc == null) {
            return null;
        }
        // The recording check comes before the playing check, so a player that stopped playing
        // while recording can still have its recording stopped.
        if (pc.isRecording()) {
            stopRecord(pos, pc);
            return false;
        }
        if (!currentPcIsPlaying()) {
            return null;
        }
        new File(SDKVariates.VIDEO_PATH).mkdirs();
        Device device = DeviceManager.getDevice(pc.getCid());
        // The video name is the image file name with .jpg swapped for .mp4. The device's stored
        // name is used when DeviceManager knows the cid; otherwise the deviceId passed in is used.
        String name = QvPlayerCoreApi.getImageFileName(device != null ? device.getDeviceName() : deviceId).replace(".jpg", ".mp4");
        int ret = pc.startRecordVideo(name);
        // A nonzero start code is shown to the user and the switch returns null, so the record
        // icons stay off.
        if (ret != 0) {
            if (isViewAttached()) getV().showResult(ret);
            return null;
        }
        if (isViewAttached()) {
            getV().showPlayWindowRecordIconView(pos, true);
            getV().showRecordSwitchView(pos, true);
        }
        return true;
    }

    /** Saves a picture of the selected window to the album and shows it. */
    public void snapshotSwitch(String fileNamePrefix, CallBackListener<String> listener) {
        QvPlayerCore pc = mCurrentPc;
        // Without a playing player, the listener gets null and nothing is saved or shown.
        if (pc == null || !currentPcIsPlaying()) {
            if (listener != null) listener.onResult(null);
            return;
        }
        new File(SDKVariates.ALBUM_PATH).mkdirs();
        Device device = DeviceManager.getDevice(pc.getCid());
        String name = QvPlayerCoreApi.getImageFileName(device != null ? device.getDeviceName() : fileNamePrefix);
        int ret = pc.snapShot(name);
        // The full path is built only for return code 0. Any other code gives null, which the view
        // shows as a save failure and the listener receives.
        String path = ret == 0 ? new File(SDKVariates.ALBUM_PATH, name).getAbsolutePath() : null;
        if (isViewAttached()) {
            if (path != null) {
                getV().showVideoPicture(path);
            } else {
                getV().showMessage(R.string.key_save_fail);
            }
        }
        // The listener is called even when the view is no longer attached.
        if (listener != null) listener.onResult(path);
    }

    @Override
    public void audioSwitch() {
        if (isViewAttached()) {
            // Only shows the selected player's listening state, and no player counts as not
            // listening; nothing is switched here.
            getV().showAudioSwitchView(mCurrentPc != null && mCurrentPc.isListening());
        }
    }

    @Override
    public void refreshPlay(int position) {
    }

    @Override
    public void showPwdErrorDialog(SubChannel subChannel) {
    }

    @Override
    public void dealDeviceHangUp(QvPlayerCore qvPlayer, int libState) {
        // Players not in the window map, and calls made while the view is detached, are ignored.
        int pos = mVideoPlayer.getPcPosByPCamera(qvPlayer.getAddr());
        if (pos < 0 || !isViewAttached()) {
            return;
        }
        getV().showPlayWindowProgressBarView(pos, false);
        // The state bar gets the text that the model maps from the hang-up type.
        getV().showPlayWindowStateBar(pos, getM().convertHangUpTypeToPlayStateError(libState), 1);
        getV().showPlayWindowRefreshBtnView(pos, true);
        // what the hang-up told the window's channel (privacy mode, type 15) shows in the menu at once
        if (pos == mPlayWindow.getCurrentPosition()) {
            correctBottomMenuStatus(pos);
        }
    }

    /** Shows a window's state: 2 connecting, 4 playing, 5 stopped, 6 paused, others failed. */
    @Override
    public void updatePlayWindowByState(int position, int state) {
        if (!isViewAttached()) {
            return;
        }
        V v = getV();
        switch (state) {
            case 2:
                // Connecting: the add and refresh buttons are hidden and the progress bar is
                // shown.
                v.showPlayWindowAddBtnView(position, false);
                v.showPlayWindowRefreshBtnView(position, false);
                v.showPlayWindowProgressBarView(position, true);
                break;
            case 4:
            case 6:
                v.showPlayWindowProgressBarView(position, false);
                v.showPlayWindowRefreshBtnView(position, false);
                v.showPlayWindowAddBtnView(position, false);
                // a playing window names its channel (more than one window: PlayWindowBaseFragmentQv's playing branch), a paused one says so
                v.showPlayWindowStateBar(position, state == 4 ? R.string.taltalia_key_playing : R.string.taltalia_key_pause, state);
                // Playing (4) gives logo mode 0, and paused (6) gives 2.
                dealWindowBgLogoState(position, state);
                break;
            case 5:
            // Stopped (5) or 0 only hides the progress bar; the state bar and buttons stay as they
            // were.
            case 0:
                v.showPlayWindowProgressBarView(position, false);
                break;
            default:
                // Any other value, such as a negative error or 3, hides the progress bar and shows
                // the refresh button.
                v.showPlayWindowProgressBarView(position, false);
                v.showPlayWindowRefreshBtnView(position, true);
                break;
        }
    }

    @Override
    public void dealWindowBgLogoState(int position, int streamType) {
        if (isViewAttached()) {
            // updatePlayWindowByState passes the play state in as streamType. State 4 maps to 0,
            // and every other value maps to 2.
            getV().showPlayWindowBgLogoView(position, streamType == 4 ? 0 : 2);
        }
    }

    @Override
    public void correctSingleWindowDigitalZoom(PlayStateResponse playStateResponse) {
        // Zoom is left only when the zoomed window stops playing; other windows' states never end
        // it.
        if (mPlayWindow.isDigitalZoomMode() && playStateResponse.getPlayState() != 4
                && playStateResponse.getGlobalPos() == mPlayWindow.getZoomPosition()) {
            // Goes through switchPlayMode(int), which uses the selected position, not the zoom
            // position.
            switchPlayMode(PlayWindow.PLAY_MODE_NORMAL);
        }
    }

    @Override
    public void startWatchPcPlayStateBackTask() {
        // A running poll is kept, so repeated calls never start a second one.
        if (!mWatchPlayStateDisposable.isDisposed()) {
            return;
        }
        // interval ticks on RxJava's computation scheduler, and observeOn moves each tick to the
        // main thread. An error is printed and ends the poll; the disposable then reads as
        // disposed, so a later start call makes a new poll.
        mWatchPlayStateDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> watchPlayState(), Throwable::printStackTrace);
    }

    @Override
    public void stopWatchPcPlayStateBackTask() {
        mWatchPlayStateDisposable.dispose();
    }

    private void watchPlayState() {
        if (!isViewAttached()) {
            return;
        }
        for (Map.Entry<Integer, QvPlayerCore> entry : mVideoPlayer.getQvPcMap().entrySet()) {
            int pos = entry.getKey();
            QvPlayerCore pc = entry.getValue();
            int state = pc.getPlayerState();
            // MIN_VALUE as the default makes a window's first reading always count. A repeated
            // state is skipped unless it is 4, so playing windows are reported every tick with a
            // fresh bit rate: readings 2, 2, 4, 4 report 2, 4, 4.
            if (lastStates.get(pos, Integer.MIN_VALUE) == state && state != 4) {
                continue;
            }
            // The state is stored before dispatch, so handlers that read lastStates see the new
            // state.
            lastStates.put(pos, state);
            dealPlayStateChange(new PlayStateResponse(pos, state, (int) pc.getPlayerStreamBitRate()));
        }
    }

    protected void dealPlayStateChange(PlayStateResponse response) {
        int pos = response.getGlobalPos();
        int state = response.getPlayState();
        correctSingleWindowDigitalZoom(response);
        if (pos == mPlayWindow.getCurrentPosition()) {
            correctBottomMenuStatus(pos);
        }
        // States 2 and 6, and others not listed here, go only through the zoom and menu steps
        // above.
        if (state == 4) {
            dealPlayingState(pos);
        } else if (state == 5) {
            dealStopState(pos);
        } else if (state < 0 || state == 3) {
            dealPlayFailState(pos, true);
        }
    }

    protected void dealPlayingState(int globalPos) {
        // A playing window is dropped from VideoPlayer's reconnect list.
        mVideoPlayer.getReconnectList().delete(globalPos);
        if (lastStates.get(globalPos) == 4 && isViewAttached()) {
            getV().showPlayWindowProgressBarView(globalPos, false);
        }
    }

    /**
     * isFailState is not used here; the base method only hides the progress bar.
     */
    protected void dealPlayFailState(int globalPos, boolean isFailState) {
        if (isViewAttached()) {
            getV().showPlayWindowProgressBarView(globalPos, false);
        }
    }

    protected void dealStopState(int globalPos) {
        if (isViewAttached()) {
            getV().showPlayWindowProgressBarView(globalPos, false);
            getV().showPlayWindowRecordIconView(globalPos, false);
        }
    }

    protected void onPlayComplete(int windowIndex) {
        if (isViewAttached()) {
            getV().showPlayWindowProgressBarView(windowIndex, false);
        }
    }

    /**
     * Does nothing here. It is called for the selected window on each reported state change and on
     * a hang-up.
     */
    protected void correctBottomMenuStatus(int position) {
    }

    /** The listener handed on, called only while the view is attached. */
    protected SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return result -> {
            if (isViewAttached()) {
                listener.onResult(result);
            }
        };
    }

    @Override
    public void onDestroy() {
        // The poll stops first, so no tick runs during teardown. removeCallbacksAndMessages(null)
        // then drops every pending post and message on mHandler.
        stopWatchPcPlayStateBackTask();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
