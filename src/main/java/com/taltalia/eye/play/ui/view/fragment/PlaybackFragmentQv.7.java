package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import n3.m_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 远程回放主界面
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View,
        View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener,
        OnModeChangeListener {
    private boolean isSelectingDev = false;
    private int recordType = 255;
    private boolean isJumpSelectChannel = false;
    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    private SpeedCtrl[] speedCtrlArr; //倍数控制键
    private SpeedCtrl selectedCtrl; //选中的倍数键
    private boolean isNetState = true;
    private TimeRulerBar timeScaleShaft;
    private SearchParam searchParamLoginSuccess;
    String searchStartTime = "";
    String searchEndTime = "";
    public PlaybackBottomMenuPanel bottomMenu;
    private boolean mIsActivityResult = false;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getP().isPictureMode()) {
            //图片模式下刷新列表
            refreshRlList();
            for (int i = 0; i < 4; i++) {
                RelativeLayout playContainer = getPlayWindow().getPlayContainerArray().get(i);
                if (getPicturePlayer().getPicIsPlaybacking(i)) {
                    if (!getPicturePlayer().getPicIsPause(i)) {
                        showPlayWindowStateBar(i, R.string.taltalia_key_playing, 4);
                    } else {
                        showPlayWindowStateBar(i, R.string.taltalia_key_pause, 6);
                    }
                }
            }
        }
        // Each open speed popup is dismissed and reopened with the same selection so it is rebuilt
        // for the new configuration.
        if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
            pwForwardSpeed.dismiss();
            showForwardSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
        if (pwRewindSpeed != null && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
            showRewindSpeedSelectPopView(speedCtrlArr, selectedCtrl);
        }
    }

    @Override
    public void onDestroyView() {
        // Players are stopped before the layouts are cleared and the view is destroyed. Both menus
        // are told whether play mode is 1.
        stopAllPc();
        operationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1);
        mVerticalOperationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1);
        getPlayWindow().clearAllLayout();
        super.onDestroyView();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
        getP().updateDeviceInfo(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does not drive the lifecycle, so onPause is called by hand here.
        if (hidden) {
            AppVariate.isAlarmDeviceToPlayback = false;
            AppVariate.isAlarmToPlayBack = false;
            showOrHideAllSvPlayView(false);
            onPause();
            stopAllPc();
            showPlayBackFrameSwitch(false);
            exitSynchronousPlayback();
            hideAllDialog();
            //回放跳转预览时保留通道
            if (!AppVariate.isPlaybackJumpPreview) {
                getVideoPlayer().getChannelMap().clear();
            }
            getVideoPlayer().getQvPcMap().clear();
            clearTimeLineMarker();
            timeScaleShaft.setTimeShaftData(null);
            getVerticalMenu().setTimeShaftData(null);
            getPlayWindow().clearAllLayout();
            binding.playbackCalendarView.f();
            stopAll(true, true);
            changeVdpState("");
            // All four windows are reset to state 5.
            for (int i = 0; i < 4; i++) {
                getP().updatePlayWindowByState(i, 5);
            }
        } else {
            if (getP().isPictureMode()) {
                stopAll(false, true);
                // The picture-mode restart is delayed 300 ms after stopAll. onPause drops this
                // runnable if it runs first.
                mHandler.postDelayed(this::_lambda$onHiddenChanged$17, 300);
            }
            // onResume returns at once if the fragment is still hidden.
            onResume();
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onMessageFoldingScreenEvent(MessageFoldingScreen messageFoldingScreen) {
        mPagedGrid.post(() -> _lambda$onMessageFoldingScreenEvent$30());
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onMessageLoginChangeEvent(MessageLoginChangeEvent loginEvent) {
        // A successful login while the fragment is not visible still goes through the teardown
        // branch.
        if (AppVariate.isLoginSuccess() && isVisible()) {
            receiveAlarmInfosLoginSuccess();
        } else {
            stopAllPc();
            clearTimeLineMarker();
            timeScaleShaft.setTimeShaftData(null);
            getVerticalMenu().setTimeShaftData(null);
            getPlayWindow().clearAllLayout();
            binding.playbackCalendarView.f();
            stopAll(true, true);
            getVideoPlayer().getChannelMap().clear();
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkChangeEvent(MessageNetworkChange messageNetworkChange) {
        // A null event leaves the last known network state unchanged.
        if (messageNetworkChange != null) {
            isNetState = messageNetworkChange.isEnable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getP().stopWatchPcPlayStateBackTask();
        // This drops every pending message and runnable, including the delayed restart posted from
        // onHiddenChanged.
        mHandler.removeCallbacksAndMessages(null);
        // isSelectingDev is consumed once. A pause caused by device selection keeps picture mode
        // on the time ruler; any other pause turns it off.
        if (isSelectingDev) {
            isSelectingDev = false;
        } else {
            timeScaleShaft.isPicMode = false;
        }
        // 回放取消屏幕常亮
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onProgressChanged(long progress, boolean isBackup) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding the fragment calls onResume directly; this guard stops that call from running
        // while hidden.
        if (isHidden()) {
            return;
        }
        LogUtil.i("Playback onResume");
        // While returning from channel selection the whole refresh is skipped. The flag is reset
        // at the end of this method and in onStop.
        if (!isJumpSelectChannel) {
            showOrHideAllSvPlayView(!getP().isPictureMode());
            showBtnPreview();
            refreshTopNavigationBar(getP().isPictureMode());
            if (getP().isPictureMode()) {
                bottomMenu.switchToPictureMode();
                getVerticalMenu().switchToPictureMode();
            } else {
                bottomMenu.switchToVideoMode();
                getVerticalMenu().switchToVideoMode();
            }
            // 回放中显示4G网络切换的提示Dialog
            if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule
                    && (mainService != null) && Utils.isNetworkAvailable(getActivity())
                    && Utils.isMobileAvailable(getActivity()) && (!Utils.isWifiAvailable(getActivity()))) {
                mainService.showNetworkChangeDialog();
            }
            getPlayWindow().setAllStop(false);
            int size = getVideoPlayer().getQvPcMap().size();
            for (int i = 0; i < size; i++) {
                QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(i);
                if (qvPc != null && qvPc.getCid() != null) {
                    // Keep-screen-on is set again only if at least one core has a cid; onPause
                    // always clears it.
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
            refreshRlList();
            SearchParam mSearchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
            showSearchParamView(mSearchParam);
            if (AppVariate.isPreviewJumpPlayback) {
                setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, this::_lambda$onResume$13);
            } else {
                setTitlebarLeftBtn(R.drawable.selector_title_menu, PlaybackFragmentQv::_lambda$onResume$14);
            }
            // This is a one-shot flag that is reset before use. Returning here skips the alarm
            // handling and the replay loop below.
            if (mIsActivityResult) {
                mIsActivityResult = false;
                Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
                for (Integer key : keys) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                    LogUtil.i("searchRemoteFile position = " + key);
                    if (!getP().isPictureMode()) {
                        // A key with no entry counts as a successful search, so only an explicit
                        // false stops the window.
                        if (!getVideoPlayer().searchResultFlagArray.get(key, true)) {
                            getP().dealStopState(key);
                            continue;
                        }
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(key);
                        // The window is restarted unless its core already reports state 4 or 6.
                        // onConfigurationChanged pairs those codes with the playing and paused
                        // labels.
                        if (qvPlayerCore == null ||
                                (qvPlayerCore.getPlayerState() != 4
                                        && qvPlayerCore.getPlayerState() != 6)) {
                            getP().updatePlayWindowByState(key, 2);
                        }
                    } else {
                        getPicturePlayer().setPicIsPause(key, false);
                        int picIndex = getPicturePlayer().getCurrShowPicIndex(key);
                        // A non-zero index resumes picture playback from that picture rather than
                        // from the start.
                        if (picIndex != 0) {
                            Picture picture = getPicturePlayer().getPictures(key);
                            if (picture == null
                                    || picture.getQvData() == null
                                    || picture.getQvData().getCount() <= 0) {
                                continue;
                            }
                            // For example, with 10 pictures and index 10 the sequence is finished,
                            // so the channel is released instead of replayed.
                            if (picIndex == picture.getQvData().getCount()) {
                                getVideoPlayer().getChannelMap().remove(key);
                                getPicturePlayer().setPicIsPlaybacking(key, false);
                                continue;
                            }
                            if (!getVideoPlayer().searchResultFlagArray.get(key, true)) {
                                continue;
                            }
                            getP().updatePlayWindowByState(key, 2);
                            getP().playbackPicture(key, channel, getVideoPlayer().getSearchParamList().get(key),
                                    false, picIndex, false);
                        } else {
                            getPicturePlayer().removeDownloadStateArray(key);
                            if (!getVideoPlayer().searchResultFlagArray.get(key, true)) {
                                continue;
                            }
                            if (channel == null) {
                                continue;
                            }
                            if (!getPicturePlayer().getPicIsPlaybacking(key)) {
                                getP().updatePlayWindowByState(key, 2);
                            }
                            getP().playbackPicture(key, channel, getVideoPlayer().getSearchParamList().get(key), false, picIndex, false);
                        }
                    }
                }
                int currentPosition = getPlayWindow().getCurrentPosition();
                return;
            }

            if (getP().isPictureMode()) {
                timeScaleShaft.isPicMode = true;
                int currWindowPos = getPlayWindow().getCurrentPosition();
                boolean currPicIsPause = getPicturePlayer().getPicIsPause(currWindowPos);
                operationListener.operatePauseOrResume(currPicIsPause);
                mVerticalOperationListener.operatePauseOrResume(currPicIsPause);
                Bundle alarmBundle = getArguments();
                List<ChannelCard> channelList;
                // Only the first card of "devicelist" is used, so a non-null list must also be
                // non-empty.
                if (alarmBundle != null && (channelList = alarmBundle.getParcelableArrayList("devicelist")) != null) {
                    bottomMenu.cId = channelList.get(0).getCid();
                    List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelList, false);
                    clearTimeLineMarker();
                    timeScaleShaft.setTimeShaftData(null);
                    getVerticalMenu().setTimeShaftData(null);
                    int pos = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(pos);
                    initPlaybackPicParam(pos);
                    getPlayWindow().cleanIvPlayView(pos);
                    getP().dealStopState(pos);
                    SubChannel channel = subChannelList.get(0);
                    if (channel == null) {
                        return;
                    }
                    // An Iterator is used so the same channel can be dropped from another window
                    // with it.remove() before it is placed at pos. Channels match only when both
                    // name and cid are equal. The scan stops at the first match or the first null
                    // entry.
                    Iterator<Integer> it = getVideoPlayer().getChannelMap().keySet().iterator();
                    while (it.hasNext()) {
                        Integer key = it.next();
                        SubChannel subChannel = getVideoPlayer().getChannelMap().get(key);
                        if (subChannel == null) {
                            break;
                        } else if (channel.getName().equals(subChannel.getName()) && channel.getCid().equals(subChannel.getCid())) {
                            it.remove();
                            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(key);
                            if (qvPlayerCore != null) {
                                getP().stopPlayerCore(qvPlayerCore, true);
                            }
                            deleteWindow(key);
                            break;
                        }
                    }
                    getVideoPlayer().setChannel(pos, channel);
                    // Deleting the flag makes the next lookup fall back to its default of true.
                    getVideoPlayer().searchResultFlagArray.delete(pos);
                    getVideoPlayer().getChannelMap().put(pos, channel);
                    getP().updatePlayWindowByState(pos, 2);
                    String alarmTime = alarmBundle.getString("alarmTime");
                    long duration = alarmBundle.getLong("endMillis", 0);
                    long alarmMillis = QvTimeUtils.string2Milliseconds(alarmTime);
                    // The search window starts one minute before the alarm time and ends
                    // "endMillis" after it, so that value is used as a duration. For example, an
                    // alarm at 10:00:00 with endMillis 30000 searches 09:59:00 to 10:00:30. If
                    // endMillis is absent it defaults to 0, and the window ends at the alarm time.
                    long searchStartTimeMs = alarmMillis - 60 * 1000;
                    long searchStopTimeMs = alarmMillis + duration;
                    searchStartTime = QvTimeUtils.milliseconds2String(searchStartTimeMs);
                    searchEndTime = QvTimeUtils.milliseconds2String(searchStopTimeMs);
                    recordType = 255;
                    SearchParam mSearchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
                    getVideoPlayer().getSearchParamList().put(pos, mSearchParam);
                    searchParamLoginSuccess = mSearchParam;
                    showSearchParamView(mSearchParam);
                    getP().playbackPicture(pos, channel, mSearchParam, true, 0, false);
                } else {
                    Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
                    for (Integer key : keys) {
                        SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                        showPlayWindowAddBtnView(key, false);
                        if (getPicturePlayer().getCurrShowPicIndex(key) != 0) {
                            getPicturePlayer().getCurrShowPicIndex(key);
                            if (getPicturePlayer().getPicIsPlaybacking(key)
                                    && getPicturePlayer().getPicIsPause(key) //暂停下载图片
                                    && getPicturePlayer().getPictures(key).getQvData().getCount() > 0) { //有图片
                                getP().pauseOrResumePlay(key);
                            } else {
                                getP().updatePlayWindowByState(key, 5);
                            }
                        } else {
                            getP().updatePlayWindowByState(key, 2);
                            getP().playbackPicture(key, channel, getVideoPlayer().getSearchParamList().get(key),
                                    true, 0, false);
                        }
                    }
                }
                if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                    getPlayWindow().setWindowNum(4, getPlayWindow().getLastGlobalPos(), true, false, -1);
                }
                return;
            }

            if (AppVariate.isPreviewJumpPlayback) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    List<ChannelCard> channelList = bundle.getParcelableArrayList("devicelist");
                    if (channelList != null) {
                        bottomMenu.cId = channelList.get(0).getCid();
                        changeVdpState(bottomMenu.cId);
                        List<SubChannel> subChannelList = DeviceManager.getSubChannelListFromChannelCardList(channelList, false);
                        SearchParam mSearchParam = (SearchParam) bundle.getSerializable("searchParam");
                        if (mSearchParam == null) {
                            // When the caller passes no search parameters, defaults are built with
                            // stream 1.
                            mSearchParam = createSearchParam();
                            mSearchParam.setStream(1);
                        }
                        for (int i = 0; i < subChannelList.size(); i++) {
                            if (i == 0) {
                                // The map is cleared only on the first pass, so an empty list
                                // leaves the existing channels in place. Windows are filled by
                                // list position, and a null channel still has its window updated
                                // and a search started.
                                getVideoPlayer().getChannelMap().clear();
                            }
                            SubChannel channel = subChannelList.get(i);
                            if (channel != null) {
                                channel.setStop(false);
                                getVideoPlayer().getChannelMap().put(i, channel);
                            }
                            getP().updatePlayWindowByState(i, 2);
                            searchStartTime = mSearchParam.getStartTime();
                            searchEndTime = mSearchParam.getEndTime();
                            recordType = mSearchParam.getRecordType();
                            getP().searchVideoFileList(i, channel, mSearchParam, false);
                            // Unless four windows are the default, the layout is forced to a
                            // single window.
                            if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                                if (getPlayWindow().getWindowNum() != 1) {
                                    changeWindowNum(1);
                                }
                            }
                        }
                    }
                }
                if (bundle != null) {
                    // The arguments are cleared so a later onResume does not replay the same jump.
                    bundle.clear();
                }
            } else {
                //处理接收到的通道
                receiveAlarmInfos();
            }

            Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
            for (Integer key : keys) {
                SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                updateChannelServerInfo(channel);
                if (!isJumpSelectChannel && !getP().isPictureMode()) {
                    QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                    // setStop(false) runs before rePlay, so each stopped channel is replayed once
                    // per resume.
                    if (qvPc != null && channel != null && channel.isStop()) {
                        channel.setStop(false);
                        rePlay(qvPc, key);
                    }
                }
            }
            getP().changeShowAudioAccess();
        }
        isJumpSelectChannel = false;
    }

    @Override
    public void onStartLoadPagedGrid(int page) {
        if (!getP().isPictureMode()) {
            preparePcList(page, true);
        }
        // Message 564 is sent in both modes; only video mode prepares the player list first.
        mHandler.sendEmptyMessage(564);
    }

    @Override
    public void onStartTrackingTouch(long timeStamp) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isJumpSelectChannel) {
            if (!getP().isPictureMode()) {
                // Each video stores its current play position as the seek target, with both seek
                // flags set, so playback can resume from there.
                for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                    int position = getVideoPlayer().getVideoArray().keyAt(i);
                    final Video video = getVideoPlayer().getVideoArray().get(position);
                    if (video != null) {
                        video.setNeedSeekToStart(true);
                        video.setNeedSendSeekCmd(true);
                        video.setSeekCalendar(video.getCurrentPlayCalendar());
                    }
                }
            } else {
                // In picture mode, pending downloads are cancelled and every channel is marked
                // paused and not manually single-played.
                getP().disposeAllDownloadPicRunnables();
                Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
                for (int key : keys) {
                    getPicturePlayer().setIsManualSinglePlay(key, false);
                    getPicturePlayer().setPicIsPause(key, true);
                }
            }
            showOrHideAllSvPlayView(false);
            stopAll(true, true);
            timeScaleShaft.isPicMode = false;
        }
        // Recording on the current window is stopped even when returning from channel selection.
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
        if (qvPlayerCore != null) {
            getP().stopRecord(currentPosition, qvPlayerCore);
        }
        isJumpSelectChannel = false;
        hideAllDialog();
    }
}
