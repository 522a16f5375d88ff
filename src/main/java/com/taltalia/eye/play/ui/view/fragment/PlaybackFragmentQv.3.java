package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timepicker.MyTimePickerPopupWindow;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler,
        BaseScaleBar.OnCursorListener, OnModeChangeListener {
    private int lastPosition;
    public Button scaleAdjustBtn;
    private MyTimePickerPopupWindow downloadSelectDialog;
    private TimeRulerBar timeScaleShaft;
    private Boolean isDownloadMode;
    private MyDialog2 myDialog2;
    private BaseBottomPopupWindow pwRewindSpeed;

    private boolean isSelectingDev = false;
    private boolean isJumpSelectChannel = false;
    private boolean isFourPlayback = false;

    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();

    /**
     * Aligns the windows that are in player state 4 or 6. If they are all on the same day, they
     * are synchronized to one calendar. Otherwise, in four-window playback, every channel is
     * searched again with window 0's search parameters.
     */
    private void dealWatchPlayState() {
        List<Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> mapEntry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore qvPlayerCore = mapEntry.getValue();
            int windowIndex = mapEntry.getKey();
            if (qvPlayerCore == null) continue;
            if ((qvPlayerCore.getPlayerState() == 4) || (qvPlayerCore.getPlayerState() == 6)) {
                Video video = getVideoPlayer().getVideoArray().get(windowIndex);
                // A playing window with no video or no current calendar still counts, using the
                // current time, so it adds to the two-window minimum below.
                Calendar currentPlayCalendar = (null != video && null != video.getCurrentPlayCalendar())
                        ? video.getCurrentPlayCalendar() : Calendar.getInstance();
                calendarList.add(currentPlayCalendar);
            }
        }

        // With none or only one window collected there is nothing to align, so nothing else runs.
        if (calendarList.size() <= 1) {
            return;
        }

        if (DateUtil.getIsSameDay(calendarList)) {
            Calendar latestCalendar = DateUtil.getLatestCalendarWithInterval(calendarList);
            if (null != latestCalendar) {
                QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(latestCalendar), true);
            }
        } else if (isFourPlayback) {
            // Window 0's parameters are copied into every channel window so all the new searches
            // use the same range.
            SearchParam searchParam = getVideoPlayer().getSearchParam(0);
            for (Map.Entry<Integer, SubChannel> mapEntry : getVideoPlayer().getChannelMap().entrySet()) {
                showTimeShaftView(null, mapEntry.getKey());
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(mapEntry.getKey());
                if (null != qvPlayerCore) {
                    // Recording on the window is stopped before its player core is stopped.
                    getP().stopRecord(mapEntry.getKey(), qvPlayerCore);
                    getP().stopPlayerCore(qvPlayerCore, true);
                }
                getVideoPlayer().setSearchParam(mapEntry.getKey(), searchParam);
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(mapEntry.getKey());
                getP().searchVideoFileList(mapEntry.getKey(), subChannel,
                        getVideoPlayer().getSearchParam(mapEntry.getKey()), false);
            }
        }
    }

    private void deleteWindow(int i) {
        getP().deleteWindow(i);
    }

    /**
     * On entering download mode, the current ruler mode is saved before set1MinModel changes it,
     * so leaving can restore it. On leaving, the scale is refreshed only when the saved mode
     * differs from the current one.
     */
    private void downloadModeChange(boolean downloadMode) {
        if (downloadMode) {
            timeScaleShaft.saveLaseMode();
            timeScaleShaft.set1MinModel();

        } else {
            String mode = timeScaleShaft.getLaseMode();
            if (!Objects.equals(mode, timeScaleShaft.getCurrentMode())) {
                refreshScaleMode(mode);
            }
        }
    }

    /**
     * The index must be inside the window's file list, or get throws. An existing but zero-length
     * file is treated as missing and downloaded again.
     */
    private void getPicture(SubChannel subChannel, int windowIndex, int index, boolean isShowPlayView) {
        QvMediaFile curPic = getPicturePlayer().getPictures(windowIndex).getQvData().getFileList().get(index);
        Calendar picBeginTime = curPic.getStartTime().toCalendar();
        String picPath = AppVariate.getDownloadPicPath(subChannel.getCid()) + curPic.getSaveFileName();
        File file = new File(picPath);
        if (file.exists() && file.length() > 0) {//图片已存在，直接读取播放
            getP().updatePlaybackPicture(windowIndex, index, picPath, picBeginTime);
        } else {//下载图片
            // The progress bar is shown only when a download starts; a local file is shown without
            // it.
            showProgressBar();
            getP().playbackPicture(windowIndex, getVideoPlayer().getChannelMap().get(windowIndex),
                    getVideoPlayer().getSearchParamList().get(windowIndex), false, index, true);
        }
    }

    /**
     * Each dialog is dropped only if it is showing, so the next use creates a new one. A dialog
     * that exists but is hidden is kept.
     */
    private void hideAllDialog() {
        if (null != downloadSelectDialog && downloadSelectDialog.isShowing()) {
            downloadSelectDialog.dismiss();
            downloadSelectDialog = null;
        }

        if (null != myDialog2 && myDialog2.isShowing()) {
            myDialog2.dismiss();
            myDialog2 = null;
        }
    }

    /**
     * In picture mode the surface view of window 0 is hidden. Any other mode shows it.
     */
    private void hideOrShowSvPlayView0() {
        View view = getPlayWindow().getSvPlayView(0);
        if (null != view) {
            view.setVisibility(getP().isPictureMode() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The search time bounds are set to null rather than removed, so the window keys stay in both
     * maps.
     */
    private void initPlaybackPicParam(int index) {
        getP().disposeDownloadPicRunnableList(index);
        getPicturePlayer().resetParamValue(index);
        searchStartTimeList.put(index, null);
        searchEndTimeList.put(index, null);
    }

    private void initScalePanel() {
        scaleAdjustBtn = rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        scaleAdjustBtn.setText("60" + getString(R.string.minute));
    }

    /**
     * A cell is registered only when its first child is a RelativeLayout whose own first child is
     * an ImageView. Any other first child makes the cast throw.
     */
    private void initWindowLayout() {
        int winNum = getPlayWindow().getWindowNum();
        for (int i = 0; i < winNum; i++) {
            if (mPagedGrid.getChildAtPos(i) instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) mPagedGrid.getChildAtPos(i));
                RelativeLayout relativeLayout = (RelativeLayout) viewGroup.getChildAt(0);
                if (relativeLayout.getChildAt(0) instanceof ImageView) {
                    ((SparseArray) getPlayWindow().getPlayContainerArray())
                            .put(i, relativeLayout);
                }
            }
        }
    }

    @Deprecated
    private boolean isRetrying(int index) {
        // A default of -1 means no reconnect entry, which gives false. Only counts from 0 to 9
        // give true.
        int count = getVideoPlayer().getReconnectList().get(index, -1);
        return count >= 0 && count < 10;
    }

    /**
     * Handles the selection of a window. The horizontal and vertical operation listeners are
     * always given the same state so both menus agree.
     */
    private void itemClick(int pagePattern, int colum, int position) {
        getPlayWindow().setCurrentIndex(colum);
        if (getP().isPictureMode()) {
            if (getPlayWindow().isChangeSelectWindow(pagePattern, colum, position)) {
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(pagePattern, colum, position);
            }

            if (getPicturePlayer().getPicIsPlaybacking(position)) {
                if (getPicturePlayer().getPicIsPause(position)) {
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                } else {
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
                mPagedGrid.setIsPopDeleteView(true);

                Picture curPicture = getPicturePlayer().getPicturesArray().get(position);
                if (null != curPicture) {
                    timeScaleShaft.setTimeShaftData(curPicture.getTimeShaftData());
                    getVerticalMenu().setTimeShaftData(curPicture.getTimeShaftData());

                    // This early return also skips the stream and search-parameter refresh at the
                    // end of the method.
                    if ((curPicture.getQvData() == null) || (curPicture.getQvData().getCount() <= 0)) {
                        return;
                    }
                    QvMediaFile film = curPicture.getQvMediaFile(getPicturePlayer().getCurrShowPicIndex(position));
                    Calendar calendar = QvMediaFileUtil.getFileBeginTime(film);
                    timeScaleShaft.setCalendar(calendar);
                    getVerticalMenu().setCalendar(calendar);
                }
            } else {
                mPagedGrid.setIsPopDeleteView(false);
                timeScaleShaft.setTimeShaftData(null, position);
                getVerticalMenu().setTimeShaftDataAndCurrentTime(null, position);
                getVideoPlayer().getSearchParam(position);
                operationListener.operatePauseOrResume(true);
                mVerticalOperationListener.operatePauseOrResume(true);
            }

        } else {
            setCurrentPc(getVideoPlayer().getQvPcMap().get(position));
            clearTimeLineMarker();
            if (null != getCurrentPc() && !TextUtils.isEmpty(getCurrentPc().getCid())) {
                mPagedGrid.setIsPopDeleteView(true);
            } else {
                mPagedGrid.setIsPopDeleteView(false);
            }

            // A window with no player core maps to -1 and takes the default branch.
            switch (getCurrentPc() != null ? getCurrentPc().getPlayerState() : -1) {
                case 4: {
                    // Time data is requested only when the current position differs from
                    // lastPosition.
                    if (lastPosition != getPlayWindow().getCurrentPosition()) {
                        if (getCurrentPc().getPlayerState() == 4) {
                            requestThreeTimeData(position);
                        }
                    }
                    break;
                }
                case 6:
                case 19: {
                    operationListener.operateRecord(false);
                    mVerticalOperationListener.operateRecord(false);
                    break;
                }
                default: {
                    showPlayBackFrameSwitch(false);
                    clearTimeLineMarker();
                    // The time shaft and smart layout are cleared only outside four-window
                    // playback and only when the window has no core.
                    if (!isFourPlayback && getVideoPlayer().getQvPcMap().get(position) == null) {
                        showOrHideSmartLayout(false);
                        timeScaleShaft.setTimeShaftData(null, position);
                        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, position);
                    }
                    operationListener.operateRecord(false);
                    mVerticalOperationListener.operateRecord(false);
                    break;
                }
            }

            // Everything below runs only when the selection really moves to another window.
            if (getPlayWindow().isChangeSelectWindow(pagePattern, colum, position)) {
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(pagePattern, colum, position);
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);

                //智能搜索
                boolean isShowSmartLayout = false;
                ConcurrentHashMap<Integer, List<TimeShaftRegionItem>> currentSmartRegion = getP().currentSmartRegion;
                List<TimeShaftRegionItem> timeShaftRegionItems = currentSmartRegion.get(position);
                // The smart layout is shown only for a window with a non-empty region list.
                if (null != timeShaftRegionItems && !timeShaftRegionItems.isEmpty()) {
                    isShowSmartLayout = true;
                }
                showOrHideSmartLayout(isShowSmartLayout);

                // A window with no core, or with a stopped channel, resets sound and record to off
                // and shows the paused state.
                if (null == getCurrentPc() || (null != subChannel && subChannel.isStop())) {
                    operationListener.operateSound(false);
                    operationListener.operateRecord(false);
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operateSound(false);
                    mVerticalOperationListener.operateRecord(false);
                    mVerticalOperationListener.operatePauseOrResume(true);

                    //获取vdp流状态所用的cid
                    if (null != getVideoPlayer().getChannel(position)) {
                        changeVdpState(getVideoPlayer().getChannel(position).getCid());
                    } else {
                        // With no channel in the window, the VDP state is looked up with an empty
                        // cid.
                        changeVdpState("");
                    }

                    Video video = getVideoPlayer().getVideoArray().get(position);
                    if (null != video && !isFourPlayback) {
                        showTimeShaftView(position, video.getTimeShaftData(), video.getSeekCalendar(), true);
                    }
                } else if (null != getCurrentPc()) {
                    Video video = getVideoPlayer().getVideoArray().get(position);
                    if (null != video && !isFourPlayback) {
                        showTimeShaftView(position, video.getTimeShaftData(), video.getSeekCalendar(), true);
                    }

                    if (!getCurrentPc().isListening()) {
                        operationListener.operateSound(false);
                        mVerticalOperationListener.operateSound(false);
                    } else {
                        operationListener.operateSound(true);
                        mVerticalOperationListener.operateSound(true);
                    }

                    if (getCurrentPc().isRecording()) {
                        operationListener.operateRecord(true);
                        mVerticalOperationListener.operateRecord(true);
                    } else {
                        operationListener.operateRecord(false);
                        mVerticalOperationListener.operateRecord(false);
                    }

                    if (getCurrentPc().isPausing()) {
                        operationListener.operatePauseOrResume(true);
                        mVerticalOperationListener.operatePauseOrResume(true);
                    }

                    operationListener.operateStreamType(getCurrentPc().getStream());
                    mVerticalOperationListener.operateStreamType(getCurrentPc().getStream());

                    changeVdpState(getCurrentPc().getCid());
                }
                showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(position));
            }
        }

        // In both modes this runs unless the picture-mode early return was taken. A search
        // parameter must exist for the position.
        SearchParam searchParam = getVideoPlayer().getSearchParam(position);
        operationListener.operateStreamType(searchParam.getStream());
        mVerticalOperationListener.operateStreamType(searchParam.getStream());
        showSearchParamView(getVideoPlayer().getSearchParam(position));
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    private void onRewindSpeedCloseClick(View view) {
        if (null != pwRewindSpeed && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    /**
     * The speed is applied through the presenter before the popup is hidden.
     */
    private void onRewindSpeedSelected(SpeedCtrl ctrl) {
        getP().rewindSpeedCtrl(ctrl);

        hideRewindSpeedSelectPopView();
    }

    private void onHRewindSpeedCloseClick(View view) {
        if (null != pwRewindSpeed && pwRewindSpeed.isShowing()) {
            pwRewindSpeed.dismiss();
        }
    }

    private void onHRewindSpeedSelected(SpeedCtrl ctrl) {
        getP().rewindSpeedCtrl(ctrl);

        hideRewindSpeedSelectPopView();
    }

    /**
     * Does nothing when mainService is null.
     */
    private static void onDrawerClick(View view) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    /**
     * The first click enters download mode and a second click opens the download list. In pad mode
     * the vertical menu's flag is used instead of isDownloadMode.
     */
    private void onDownloadClick(View view) {
        if (ClickFilter.filter(view.getId())) return;

        // Synchronous playback is left before either branch runs.
        exitSynchronousPlayback();

        if (AppVariate.isPadMode) {
            if (getVerticalMenu().isDownloadMode) {
                // The player cores are passed through AppVariate, not the intent, before the
                // download list starts.
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                getVerticalMenu().setDownloadMode(true);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }

        } else {
            if (isDownloadMode) {
                AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());
                isJumpSelectChannel = true;
                startActivity(FileDownloadListActivity.class);
            } else {
                setDownloadMode(true);
                downloadModeChange(true);
            }
        }
    }

    /**
     * The same flag goes under both "isPictureMode" and "isPicMode". The date comes from the ruler
     * as yyyy-MM-dd. The play window and video player are handed over through PlayVariate, not the
     * intent.
     */
    private void startSelectDeviceChannel(ChoiceMode choiceMode) {
        final Intent intent = new Intent(getActivity(), SelectDeviceChannelActivity.class);

        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("isFromPlayback", true); //回放选择
        intent.putExtra("isPictureMode", getP().isPictureMode());
        String onTime = QvTimeUtils.date2String(timeScaleShaft.getCurrentCalendar().getTime(), "yyyy-MM-dd");
        intent.putExtra("searchDate", onTime);
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) getVideoPlayer().getChannelCardList());
        intent.putExtra("isPicMode", getP().isPictureMode());

        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());

        // The landscape variant uses the same request code 100, so its result is handled the same
        // way.
        startActivityForResult(intent, 100);
    }

    private void startLandscapeSelectDeviceChannel(ChoiceMode choiceMode) {
        final Intent intent = new Intent(getActivity(), LandscapeSelectDeviceChannelActivity.class);

        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("isFromPlayback", true); //回放选择
        intent.putExtra("isPictureMode", getP().isPictureMode());
        String onTime = QvTimeUtils.date2String(timeScaleShaft.getCurrentCalendar().getTime(), "yyyy-MM-dd");
        intent.putExtra("searchDate", onTime);
        intent.putParcelableArrayListExtra("selectDevs", (ArrayList) getVideoPlayer().getChannelCardList());
        intent.putExtra("isPicMode", getP().isPictureMode());

        PlayVariate.Companion.setPlayWindow(getPlayWindow());
        PlayVariate.Companion.setVideoPlayer(getVideoPlayer());

        startActivityForResult(intent, 100);
    }

    /**
     * Single choice, so selectDevs holds at most one channel, and it is empty when the current
     * window has no channel. isSelectingDev is set before the activity starts.
     */
    private void startSelectSearchParam() {
        isSelectingDev = true;
        final Intent intent = new Intent(getActivity(), SelectPlaybackSearchParamActivity.class);
        ChoiceMode choiceMode = ChoiceMode.SINGLE;

        getP().setDevChoiceMode(choiceMode);
        intent.putExtra("choiceMode", choiceMode);
        intent.putExtra("isFromPlayback", true); //回放选择
        final ArrayList<ChannelCard> devices = new ArrayList<>(1);
        final SubChannel channel = getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
        if (null != channel) {
            devices.add(new ChannelCard(channel));
        }
        intent.putParcelableArrayListExtra("selectDevs", devices);
        intent.putExtra("isPicMode", getP().isPictureMode());
        // The stored search parameter must be Serializable, or the cast throws.
        intent.putExtra("searchParam", (Serializable) getVideoPlayer().getSearchParamList()
                .get(getPlayWindow().getCurrentPosition()));
        // With no channel, the VDP flag is false.
        boolean isVDPType = (null != channel) ? channel.getDevice().isVdpDevice() : false;
        intent.putExtra("isVDPType", isVDPType);
        startActivityForResultWithTransition(intent, 101);
    }

    private void onSmartTypeResult(int windowIndex, List<TimeShaftRegionItem> regionList) { //搜索结果
        showTimeShaftViewSmartType(regionList, windowIndex);
    }

    /**
     * Always updates windows 0 to 3, whatever the window count is.
     */
    private void updateAllPlayWindowStates() {
        for (int i = 0; i < 4; i++) {
            getP().updatePlayWindowByState(i, 0);
        }
    }

    /**
     * The grid's current size is stored in AppVariate before the layout is redrawn. Redrawing is
     * smooth except in PTZ mode, and then the current page is restored.
     */
    private void refreshPlayWindowLayout() {
        int width = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(width);
        AppVariate.setPlayWindowHeight(height);

        boolean isSmooth = !getPlayWindow().isPtzMode();
        mPagedGrid.notifyDataSetChanged(isSmooth);
        mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
    }

    private void onPreviewSwitchClick(View view) {
        playbackJumpPreviewSwitch();
    }

    private static void onDrawerToggleClick(View view) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    /**
     * The seek calendar and both seek flags are always set together.
     */
    private static void applySeekToVideo(Video video, Calendar calendar) {
        video.setSeekCalendar(calendar);
        video.setNeedSeekToStart(true);
        video.setNeedSendSeekCmd(true);
    }

    private void onSmartSearchResult(int windowIndex, List<TimeShaftRegionItem> regionList) {
        showTimeShaftViewSmartType(regionList, windowIndex);
    }

    /**
     * Unlike onDownloadClick, this ignores pad mode and leaves the ruler scale unchanged when
     * entering download mode.
     */
    private void onSetDownloadModeClick(View view) {
        if (ClickFilter.filter(view.getId())) return;

        exitSynchronousPlayback();
        if (isDownloadMode) {
            AppVariate.setQvPlayerCoreMap(getVideoPlayer().getQvPcMap());//把回放中的播放器传入下载中
            isJumpSelectChannel = true;
            startActivity(FileDownloadListActivity.class);
        } else {
            setDownloadMode(true);
        }
    }

    private void syncVerticalTimeRulerMode() {
        getVerticalMenu().changeVerticalTimeRulerMode(timeScaleShaft.getCurrentMode());
    }

    private void refreshScaleModeOnFullScreen(String currentMode) {
        refreshScaleMode(currentMode);
    }
}
