package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen routed at /play/remotePlayBack. It drives the horizontal time ruler, the
 * vertical menu, synchronous four-window playback and picture playback.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View,
        OnModeChangeListener, View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener {
    public PlaybackBottomMenuPanel bottomMenu;

    public LinearLayout llSearchSmartLayout;

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;

    private BaseBottomPopupWindow pwForwardSpeed;

    private BaseBottomPopupWindow pwRewindSpeed;

    private Boolean isDownloadMode;


    private boolean isNetState = true;//判断网络  true有网状态

    private boolean isFourPlayback = false;//判断进入哪个回放
    //缩放回放
    private String mChangeMode = "unit 1 hour";//判断当前模式 60MIN

    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();//录像回放读状态的一个集合

    private TimeRulerBar timeScaleShaft;

    public Button scaleAdjustBtn;


    /**
     * 时间轴比例尺显示
     */
    private void showTimeScaleInfo() {
        // isDownloadMode is a Boolean, and comparing it with true unboxes it, so it must be set
        // before this runs. Download mode always shows the 1-minute label, whatever the ruler mode
        // is.
        if (isDownloadMode == true) {
            scaleAdjustBtn.setText("1" + getString(R.string.minute));
            return;
        }
        // An unrecognised ruler value leaves the label unchanged.
        switch (Constants.CURRENT_TIME_RULER) {
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + getString(R.string.minute));
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                break;
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                break;
        }

    }

    /**
     * 点击停止全部通道的时候
     */
    private void stopAllPc() {
        // The save hint appears only when stopAllPc() reports true.
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.key_record_save_hint);
        }
        for (Integer i : getVideoPlayer().getChannelMap().keySet()) {
            // Stops marking channels if the presenter is gone, so the later channels keep their
            // windows and state.
            if (getP() == null) {
                break;
            }
            // Each channel is flagged as closed by "close all", both by window index and by a
            // "cid_id" key.
            getP().mIsClickAllCloseOrDelete.put(i, true);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(i);
            if (subChannel != null)
                getP().mIsClickAllCloseOrDeleteMap.put((subChannel.getCid() + "_" + subChannel.getId()), 0);
            getPlayWindow().cleanIvPlayView(i);
            getP().updatePlayWindowByState(i, 5);
            showRecordSwitchView(i, false);
        }
    }

    /**
     * 切换通道
     *
     * @param first
     * @param second
     */
    private void swapVideoList(int first, int second) {
        //交换通道数据
        Video videoInfo = getVideoPlayer().getVideoArray().get(first);
        getVideoPlayer().getVideoArray().put(first, getVideoPlayer().getVideoArray().get(second));
        getVideoPlayer().getVideoArray().put(second, videoInfo);
        //交换智能回放数据
        List<TimeShaftRegionItem> firstRegion = getP().currentSmartRegion.get(first);
        List<TimeShaftRegionItem> secondRegion = getP().currentSmartRegion.get(second);
        LogUtil.e("shen", "===1448==" + firstRegion);
        LogUtil.e("shen", "===1449==" + secondRegion);
        if (secondRegion == null) {
            secondRegion = new ArrayList<>();
        }
        // Each slot gets a non-null list, so the re-read below always finds a region for both
        // slots and redraws both.
        getP().currentSmartRegion.put(first, secondRegion);
        if (firstRegion == null) {
            firstRegion = new ArrayList<>();
        }
        getP().currentSmartRegion.put(second, firstRegion);

        showOrHideSmartLayout(false);
        //清除数据
        timeScaleShaft.setTimeShaftData(null, first);
        timeScaleShaft.setTimeShaftData(null, second);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, first);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, second);

        if (getVideoPlayer().getVideoArray().get(first) != null) {
            timeScaleShaft.setTimeShaftData(getVideoPlayer().getVideoArray().get(first).getTimeShaftData(), first);
            getVerticalMenu().setTimeShaftDataAndCurrentTime(getVideoPlayer().getVideoArray().get(first).getTimeShaftData(), first);
        }

        if (getVideoPlayer().getVideoArray().get(second) != null) {
            timeScaleShaft.setTimeShaftData(getVideoPlayer().getVideoArray().get(second).getTimeShaftData(), second);
            getVerticalMenu().setTimeShaftDataAndCurrentTime(getVideoPlayer().getVideoArray().get(second).getTimeShaftData(), second);
        }

        firstRegion = getP().currentSmartRegion.get(first);
        secondRegion = getP().currentSmartRegion.get(second);
        LogUtil.e("shen", "===1474==" + firstRegion);
        LogUtil.e("shen", "===1475==" + secondRegion);
        if (firstRegion != null) {
            showTimeShaftViewSmartType(firstRegion, first);
        }

        if (secondRegion != null) {
            showTimeShaftViewSmartType(secondRegion, second);
        }

    }

    /**
     * 刷新通道的设备服务器信息
     */
    private void updateChannelServerInfo(SubChannel subChannel) {
        // Needs a channel with a non-empty cid and a device known to DeviceManager. Otherwise the
        // channel is left untouched.
        if (subChannel == null || TextUtils.isEmpty(subChannel.getCid())) return;

        Device serverInfo = DeviceManager.getDevice(subChannel.getCid());
        if (serverInfo == null) return;

        SubChannel tmpItem = DeviceManager.getSubChannel(serverInfo.getCid(), subChannel.getId());
        // Server parameters are preferred from DeviceManager's copy of the channel. The device
        // itself is attached only for cctv type 3.
        if (tmpItem != null) {
            subChannel.refreshServerParamInfo(tmpItem);
        } else if (subChannel.getCctvType() == 3) {
            subChannel.setDeviceInfo(serverInfo);
        }
    }

    private void updateTextView(TextView textview, String value) {
        // Compares against the trimmed current text. A value with leading or trailing spaces never
        // matches, so it is set again on every call. A null value throws.
        String src = textview.getText().toString().trim();
        if (!value.equals(src)) {
            textview.bringToFront();
            textview.setText(value);
            textview.setMaxLines(1);
            textview.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    @Override
    public void IsSynchronousPlayback() {
        // The toggle is ignored in download mode. isFourPlayback keeps its value.
        if (isDownloadMode == true) {
            return;
        }

        isFourPlayback = !isFourPlayback;

        // Turning sync on hides smart search, leaves download mode, starts state polling and
        // forces four windows.
        if (isFourPlayback) {//开启同步回放
            llSearchSmartLayout.setVisibility(View.GONE);
            setDownloadMode(false);
            changeTimeDealWatchPlayState();//开始轮询录像回放状态
            showPlayBackFrameSwitch(false);
            if (getPlayWindow().getWindowNum() != 4) {
                changeWindowNum(4);
            }
        } else {//关闭同步回放
            llSearchSmartLayout.setVisibility(View.VISIBLE);
            // The native layer is told to stop syncing, at the ruler's current time, only when at
            // least one player exists.
            if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
                QvJniFunc.synchronousPlayback(new QvDateTime(timeScaleShaft.getCurrentCalendar()), false);
            }
            // clear() disposes the polling subscriptions but keeps the container usable, so
            // polling can be added again when sync is turned back on.
            mWatchPlayStateDisposable.clear();//停止轮询状态
        }

        if (operationListener != null) {
            operationListener.showSynchronousPlayback(this.isFourPlayback);
        }
        if (mVerticalOperationListener != null) {
            mVerticalOperationListener.showSynchronousPlayback(this.isFourPlayback);
        }

        // Runs after the toggle, so the ruler and the vertical menu follow the new sync state and
        // the current player's position.
        timeScaleShaft.currentPosition = getCurrentPcGlobalPos();
        timeScaleShaft.setIsFourPlay(isFourPlayback);
        getBottomMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenu().setTimeShaftFour(isFourPlayback, getCurrentPcGlobalPos());
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    @Override
    public void addWindowBgcView(int page, SubChannel subChannel, boolean isDownload) {
        setSurfaceViewBgc(PlayWindowHelper.getSvPlayView(page, getPlayWindow()), subChannel, isDownload);
    }

    @Override
    public boolean getIsFourPlayback() {
        return isFourPlayback;
    }

    public void adjustStatusIcon(int index, SubChannel subChannel) {
        boolean isCurrent = false;
        int currentIndex = getPlayWindow().getCurrentIndex();
        int lastGlobalPos = getPlayWindow().getLastGlobalPos();
        // With one window, the current slot is the last global position. With several windows, it
        // is the current index.
        if (getPlayWindow().getWindowNum() == 1) {
            if (index == lastGlobalPos) {
                isCurrent = true;
            }
        } else {
            if (index == currentIndex) {
                isCurrent = true;
            }
        }
        // Both listeners must be non-null here, because they are used without a check, unlike in
        // IsSynchronousPlayback.
        if (subChannel == null) {
            operationListener.operatePauseOrResume(true);
            operationListener.operateSound(false);
            mVerticalOperationListener.operatePauseOrResume(true);
            mVerticalOperationListener.operateSound(false);
            return;
        }

        if (isCurrent) {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(index));
            if (getCurrentPc() == null || !getCurrentPc().isListening()) {
                operationListener.operateSound(false);
                mVerticalOperationListener.operateSound(false);
            } else {
                String isStop = subChannel.isStop() + "";
                LogUtil.e("isStop=" + isStop);
                if (subChannel.isStop()) {//回放状态不允许开启
                }
            }
            // The pause/resume buttons are set to true in every case except one. When a player
            // exists, is not pausing and picture mode is on, they are left as they were.
            if (getCurrentPc() != null && (getCurrentPc().isPausing() || getP().isPictureMode())) {
                if (getCurrentPc().isPausing()) {
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                }
            } else {
                operationListener.operatePauseOrResume(true);
                mVerticalOperationListener.operatePauseOrResume(true);
            }
            // Close/play is set to false only when a player exists and the channel is stopped.
            if (getCurrentPc() != null && subChannel.isStop()) {
                operationListener.operateCloseOrPlay(false);
                mVerticalOperationListener.operateCloseOrPlay(false);
            } else {
                operationListener.operateCloseOrPlay(true);
                mVerticalOperationListener.operateCloseOrPlay(true);
            }
        }
    }

    public void changePlatBackTimeRulerMode(String mode) {
        // Selecting the mode already shown does nothing. An unknown mode skips the switch but
        // still resets and redraws the ruler.
        if (mode.equals(timeScaleShaft.getCurrentMode()))
            return;
        switch (mode) {
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 hour", false);
                timeScaleShaft.set1HourModel();
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 30 minute", false);
                timeScaleShaft.set30MinModel();
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 10 minute", false);
                timeScaleShaft.set10MinModel();
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 5 minute", false);
                timeScaleShaft.set5MinModel();
                break;
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + getString(R.string.minute));
                timeScaleShaft.setMode("unit 1 minute", false);
                //增加1分钟水平比例尺默认值为1/3
                timeScaleShaft.setScaleRatio((float) 1 / 3);
                timeScaleShaft.set1MinModel();
                break;
        }
        timeScaleShaft.setResetStatus();
        timeScaleShaft.invalidate();
    }

    @Override
    public void changeTimeRulerMode(String mode) {
        changePlatBackTimeRulerMode(mode);
        getVerticalMenu().changeVerticalTimeRulerMode(mode);
    }

    @Override
    public void changeWindowNum(final int num) {
        // Four windows hide the frame switch. One window ends synchronous playback first.
        if (num == 4) {
            showPlayBackFrameSwitch(false);
        }
        if (num == 1) {
            exitSynchronousPlayback();
        }
        getPlayWindow().getWindowNum();//获取当前的是全屏还是四分屏
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
        // The window count changes 300 ms later on mHandler. The picture-mode loop below runs at
        // once, against the containers that exist now.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPlayWindow().setWindowNum(num, getPlayWindow().getCurrentPosition(), false, true, -1);
            }
        }, 300);

        //picture
        if (getP().isPictureMode()) {
            if (num == 4) {
                refreshRlList();
                for (int i = 0; i < 4; i++) {
                    RelativeLayout rl = (RelativeLayout) getPlayWindow().getPlayContainerArray().get(i);
                    // Each pass overwrites the pause/resume buttons, so the last playing slot sets
                    // them. If slot 0 is playing and slot 3 is paused, the buttons end in the
                    // paused state.
                    if (getPicturePlayer().getPicIsPlaybacking(i)) {//该位置在播放
                        if (!getPicturePlayer().getPicIsPause(i)) {//如果播放没有进行暂停了 => 处于播放状态
                            showPlayWindowStateBar(i, R.string.taltalia_key_playing, 4);
                            operationListener.operatePauseOrResume(false);
                            mVerticalOperationListener.operatePauseOrResume(false);
                        } else {//处于暂停状态
                            showPlayWindowStateBar(i, R.string.taltalia_key_pause, 6);
                            operationListener.operatePauseOrResume(true);
                            mVerticalOperationListener.operatePauseOrResume(true);
                        }
                    } else {//帧播放还没有点击播放 0
                        getP().dealStopState(i);
                    }
                }
            }
        }
    }

    @Override

    public void cleanTimeShaftCurrTime(String channelCode) {
        showOrHideSmartLayout(false);
        timeScaleShaft.setTimeShaftData(null);
        getVerticalMenu().setTimeShaftData(null);
    }

    @Override
    public void clearAllShaftViewSmartType() {
        timeScaleShaft.clearAllSmdView();
        getVerticalMenu().clearAllSmdView();
    }

    @Override
    public void clearShaftViewSmartType(int index, int smartSearchDetectType) {
        timeScaleShaft.clearSmdViewByType(index, smartSearchDetectType);
        getVerticalMenu().clearSmdViewByType(index, smartSearchDetectType);
    }

    @Override
    public void clearTimeLineMarker() {
        binding.playbackCalendarView.f();
    }

    @Override
    public ImageView createPlayWindowIvPlayView(boolean showZoomSize) {
        ImageView ivPlay = new ImageView(getActivity());
        // Only the newest zoomable view is held in mZoomAttacher. Each call with zoom replaces the
        // previous attacher.
        if (showZoomSize) {
            mZoomAttacher = new PhotoViewAttacher(ivPlay);
            mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChanged(float scaleFactor) {
                    if (scaleFactor > 0) {
                        // Rounds the scale to one decimal place. 1.26 becomes 12.6, rounds to 13,
                        // and shows "1.3X". 1.04 becomes 1.0 and hides the label, because only
                        // values above 1.0 are shown.
                        float value = scaleFactor * 10;
                        float zoomValue = Math.round(value) / 10.0f;
                        if (zoomValue > 1.0f) {
                            showZoomSizeView(zoomValue + "X", true);
                        } else {
                            showZoomSizeView("", false);
                        }
                    } else {
                        showZoomSizeView("", false);
                    }
                }
            });
            mZoomAttacher.setPlaybackFragmentQv(this);
        }

        return ivPlay;
    }

    @Override
    public boolean getNetWorkState() {
        return isNetState;
    }

    @Override
    public void exitPicZoomMode(float offset) {
        // Acts only in picture mode. A single window with an offset above 1 gets a fresh zoom
        // attacher. Any other case returns to four windows.
        if (getP().isPictureMode()) {//帧播放模式
            bottomMenu.exitPicZoomMode();
            showZoomSizeView("", false);

            if (getPlayWindow().getWindowNum() == 1 && offset > 1) {
                ImageView ivPlayView = getPlayWindow().getIvPlayView(getPlayWindow().getCurrentPosition());
                if (ivPlayView != null) {
                    mZoomAttacher = new PhotoViewAttacher(ivPlayView);
                    mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                        @Override
                        public void onScaleChanged(float scaleFactor) {
                            if (scaleFactor > 0) {
                                float value = scaleFactor * 10;
                                float zoomValue = Math.round(value) / 10.0f;
                                if (zoomValue > 1.0f) {
                                    showZoomSizeView(zoomValue + "X", true);
                                } else {
                                    showZoomSizeView("", false);
                                }
                            } else {
                                showZoomSizeView("", false);
                            }
                        }
                    });
                    mZoomAttacher.setPlaybackFragmentQv(this);
                }
            } else {
                changeWindowNum(4);
            }
        }
    }

    @Override
    public void exitSynchronousPlayback() {
        // Unlike IsSynchronousPlayback, this runs in any mode and always ends with sync off.
        isFourPlayback = false;
        if (operationListener != null) {
            operationListener.showSynchronousPlayback(false);
        }
        if (mVerticalOperationListener != null) {
            mVerticalOperationListener.showSynchronousPlayback(false);
        }
        timeScaleShaft.setIsFourPlay(false);
        timeScaleShaft.currentPosition = getCurrentPcGlobalPos();
        getVerticalMenu().setTimeShaftFour(false, getCurrentPcGlobalPos());
        if (mWatchPlayStateDisposable != null) {
            mWatchPlayStateDisposable.clear();
        }
        if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
            QvJniFunc.synchronousPlayback(new QvDateTime(timeScaleShaft.getCurrentCalendar()), false);
        }
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    public PlaybackBottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }


    @Override
    public String getCurrentMode() {
        return mChangeMode;
    }


    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }

    public RelativeLayout getPlayItemViewGroup(int position) {
        RelativeLayout rl = null;
        // Any failure returns null, for example a missing child or a cast to RelativeLayout that
        // fails.
        try {
            RelativeLayout containViewGroup = (RelativeLayout) mPagedGrid.getChildAtPos(position);
            rl = (RelativeLayout) containViewGroup.findViewById(R.id.rl);
        } catch (Exception e) {
            e.printStackTrace();
            return rl;
        }
        return rl;
    }

    public PlaybackVerticalMenuLayout getVerticalMenu() {
        return playabckVerticalMenuLayout;
    }

    @Override
    public void hideForwardSpeedSelectPopView() {

        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
        }


    }

    public void hideHorizontalView(Boolean delayHide) {
        mPagedGrid.getHideOrShowListener().hideHorizonalView();
    }

    public boolean hideRefreshButton(RelativeLayout rl) {
        if (rl == null) {
            return false;
        }

        // Returns true only when a refresh view was found and removed.
        ImageView refreshView = (ImageView) rl.findViewById(R.id.refreshid);
        if (refreshView != null) {
            refreshView.setVisibility(View.GONE);
            rl.removeView(refreshView);
            return true;
        }
        return false;
    }

    @Override
    public void hideRewindSpeedSelectPopView() {
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }


    public void invalidateTitleBar() {
        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
        // measure(0, 0) measures with UNSPECIFIED specs. The code expects the status bar as child
        // 0, the action bar as child 1 and the centre view last, all with RelativeLayout params.
        mTitlebar.measure(0, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitlebar.getLayoutParams();
        View childAt = mTitlebar.getChildAt(mTitlebar.getChildCount() - 1);
        View statusBar = mTitlebar.getChildAt(0);
        View actionBar = mTitlebar.getChildAt(1);
        RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
        RelativeLayout.LayoutParams actionLayoutParams = (RelativeLayout.LayoutParams) actionBar.getLayoutParams();
        RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        centerLayoutParams.height = actionBarHeight;
        childAt.setLayoutParams(centerLayoutParams);
        actionLayoutParams.height = actionBarHeight;
        actionBar.setLayoutParams(actionLayoutParams);
        statusParams.height = BarUtils.getStatusBarHeight();
        statusBar.setLayoutParams(statusParams);
        //子View控制自己的高度，父亲控制高度
        layoutParams.height = actionBarHeight + BarUtils.getStatusBarHeight();
        mTitlebar.setLayoutParams(layoutParams);

    }

    public boolean isFourPlayback() {
        return isFourPlayback;
    }

}
