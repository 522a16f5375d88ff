package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import io.reactivex.disposables.Disposable;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    private String mDeviceType;
    private String mCId;
    private TimeRulerBar timeScaleShaft;
    public PlaybackBottomMenuPanel bottomMenu;
    private int recordType = 255;
    private MyDialog2 myDialog2;
    public NumberView nvDownload;
    private boolean isRefreshScreen = false;
    public volatile Calendar currentSeekCalendar = null;
    private Boolean isDownloadMode;
    private SearchParam searchParamLoginSuccess;
    private SubChannel channelLoginSuccess;
    List<ChannelCard> cardList = null;
    List<SubChannel> channelList = null;
    String searchStartTime = "";
    String searchEndTime = "";
    private Disposable subscribe;

    private void _lambda$setFullScreen$24(boolean isForceRefresh) {
        // The window size is saved on every call. The grid is only redrawn when the presenter
        // reports a screen change, a refresh is forced, or isRefreshScreen is set.
        int width = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(width);
        AppVariate.setPlayWindowHeight(height);
        if ((getP() != null && getP().getIsChangeScreen()) || isForceRefresh || isRefreshScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
    }

    private void _lambda$setListener$3(View v) {
        //进行 下载
        int c = getPlayWindow().getCurrentPosition();
        Device device = getVideoPlayer().getDevice(c);
        // IPC and IoT devices need time-shaft data before the confirm dialog is shown. Other
        // devices download straight away without that check.
        if (device != null && (device.isIotDevice() || device.isIpcDevice())) {
            Video video = getVideoPlayer().getVideoArray().get(c);
            if (video != null && video.getTimeShaftData() != null && video.getTimeShaftData().size() > 0) {
                // VS 新设备
                showDownLoadDialogView(c, timeScaleShaft.getSelectZone());
            } else {
                showMessage(R.string.key_no_files_to_download);
            }
        } else { //  老设备
            getP().videoDownload(c, timeScaleShaft.getSelectZone());
        }
    }

    private void _lambda$setListener$4(View v) {
        // 退出下载模式
        setDownloadMode(false);
        downloadModeChange(false);
    }

    private static void _lambda$setListener$5(View v) {
        // 空操作
    }

    private void _lambda$setListener$6(Integer size) {
        nvDownload.setNumber(size);
    }

    private void _lambda$showPlayWindowRefreshBtnView$20(SubChannel channel1, int i, View v) {
        // Repeated clicks on the same view id within the filter interval are ignored.
        if (ClickFilter.filter(v.getId())) {
            return;
        }

        updateChannelServerInfo(channel1);

        // 图片回放的重新请求， 视频回放就改变重新请求的状态
        if (!getP().isPictureMode()) { // 视频模式
            QvPlayerCore core = getVideoPlayer().getQvPcMap().get(i);
            if (core != null && channel1 != null) {
                SubChannel sub = getVideoPlayer().getChannelMap().get(i);
                // A stopped channel is rewound to its play begin time. The seek flags are set
                // before rePlay so that the reconnect starts from that point.
                if (sub != null && sub.isStop()) {
                    //还原
                    Video video = getVideoPlayer().getVideoArray().get(i);
                    video.setSeekCalendar(video.getPlayBeginCalendar());
                    updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    rePlay(core, i);
                } else {
                    // The view's tag must hold an Integer window index; any other type throws
                    // here.
                    int tag = (Integer) v.getTag();
                    getP().refreshPlay(tag);
                }
            }
        } else { // 图片模式
            // 隐藏重新刷新按钮
            showPlayWindowRefreshBtnView(i, false);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(i);
            getP().playbackPicture(i, subChannel, getVideoPlayer().getSearchParamList().get(i), false, 0, false);
            // 设置不是暂停
            getPicturePlayer().setPicIsPause(i, false);
            getPicturePlayer().setIsManualSinglePlay(i, false);
            getP().disposeDownloadPicRunnableList(i);
            getP().isPlayEndPic.put(i, false);
            showPlaySwitchViewPic(false);
        }
    }

    private void _lambda$showStopDownLoadingDialog$32(int i, QvPlayerCore pc, SubChannel channel) {
        getP().setPlayParams(i, pc, channel);
    }

    private void _lambda$showStopDownLoadingDialog$33(int i, QvPlayerCore pc, SubChannel channel1) {
        mHandler.post(() -> _lambda$showStopDownLoadingDialog$32(i, pc, channel1));
    }

    private void _lambda$showStopDownLoadingDialog$34(SubChannel channel1, QvPlayerCore pc, int i) {
        // Only downloads whose uid matches this channel's cid, on IPC, IoT or VDP devices, are
        // stopped before the core is stopped.
        for (IDownloadTask t : DownloadManager.INSTANCE.getDownloadingList()) {
            if (t.getUid().equals(channel1.getCid())) {
                Device d = DeviceManager.getDevice(t.getUid());
                if (d != null && (d.isIpcDevice() || d.isIotDevice() || d.isVdpDevice())) {
                    DownloadManager.INSTANCE.taskStop(t);
                }
            }
        }

        channel1.setStop(false);
        getP().stopPlayerCore(pc);
        // setPlayParams is reached through the thread pool and then posted to mHandler, so it runs
        // after this click has finished.
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> _lambda$showStopDownLoadingDialog$33(i, pc, channel1));

        myDialog2.dismiss();
    }

    private void _lambda$showStopDownLoadingDialog$35(SubChannel subChannel, int index) {

        // Marking the channel stopped makes the refresh button rewind and replay it, rather than
        // calling refreshPlay.
        subChannel.setStop(true);

        // 只显示 刷新按钮
        showPlayWindowProgressBarView(index, false);
        showPlayWindowRefreshBtnView(index, true);

        myDialog2.dismiss();
    }

    private void _lambda$timeScaleMark$7(QvPlayerCore pc, Long aLong) throws Exception {
        // 跳转到开始回放的时间播放
        if (pc != null && pc.getPlayerState() == 4 && searchStartTime.contains(" ")) {

            // Expects searchStartTime in the form "yyyy-MM-dd HH:mm:ss": the date splits on "-"
            // into three parts and the time splits on ":" into three parts. Any other shape throws
            // on parsing or indexing.
            String[] times = searchStartTime.split(" ");
            if (times.length > 0 && times[1] != null && times[1].contains(":")) {
                String[] ydh = times[0].split("-");
                String hms = times[1].split(":")[0];
                String ms = times[1].split(":")[1];
                String s = times[1].split(":")[2];

                // The milliseconds keep the value from getInstance(), because only the fields down
                // to SECOND are overwritten.
                Calendar mapCalendar = Calendar.getInstance();
                mapCalendar.set(Calendar.YEAR, Integer.parseInt(ydh[0]));
                // Calendar months are zero-based, so month "03" is stored as 2.
                mapCalendar.set(Calendar.MONTH, Integer.parseInt(ydh[1]) - 1);
                mapCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ydh[2]));
                mapCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms));
                mapCalendar.set(Calendar.MINUTE, Integer.parseInt(ms));
                mapCalendar.set(Calendar.SECOND, Integer.parseInt(s));

                timeValueChangeEnd(mapCalendar);
                // Disposing the subscription makes this jump to the search start run only once, on
                // the first tick where the core reports state 4.
                scribeStop();
            }
        }
    }

    private void pauseOrResumePlayersInBothSides(int index, ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap, int selectedIndex, int screenOperationType) {
        QvPlayerCore pc;
        pc = qvPcMap.get(index);
        // Type 1 pauses every core except the selected one. Any other type resumes all cores,
        // including the selected one.
        if (screenOperationType == 1) {// 暂停
            if (index != selectedIndex && pc != null) {
                pc.pausePlaybackVideo();
            }
        } else { // 恢复
            if (pc != null) {
                pc.resumePlaybackVideo();
            }
        }
    }

    /**
     * 重新播放
     */
    private void rePlay(QvPlayerCore pc, int index) {
        // 未播放成功 或 停止时重新播放，则重新调用相应播放方法；暂停时只是resume
        // 调用 reconnect
        // 未传pc，或pc没有cid
        if (pc == null || isEmpty(pc.getCid())) {
            // A core without a cid means no file list is loaded yet, so the list is searched again
            // instead of reconnecting.
            if (pc != null) {

                SubChannel sub = getVideoPlayer().getChannelMap().get(index);
                SearchParam searchParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());

                getP().searchVideoFileList(index, sub, searchParam, false);
            } else {
                // 直接显示重新播放
                // 并且删除player
                getP().dealStopState(index);
                showPlayWindowStateBar(index, -1, 5);
            }

            return;
        }

        // State 6 leaves the core untouched. State 2 takes the resume-only path, with no reconnect
        // and no seek.
        if (pc.getPlayerState() == 6) {
            return;
        }
        if (pc.getPlayerState() == 2) {
            //回放只恢复视频播放
            pc.resumePlaybackVideo();

            operationListener.operatePauseOrResume(false);
            mVerticalOperationListener.operatePauseOrResume(false);
            return;
        }
        Video video = getVideoPlayer().getVideoArray().get(index);
        if (video != null) {
            // The reconnect gets a new Handler, and the seek-to-start flag is set so playback
            // restarts from the beginning.
            getP().reConnectThread(index, new Handler(), pc, getVideoPlayer().getChannelMap().get(index));
            video.setNeedSeekToStart(true);
        }

    }

    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    //接收传来的alarmInfo
    private void receiveAlarmInfos() {
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            cardList = bundle.getParcelableArrayList("devicelist");
            if (null != cardList) {
                // The first card supplies the cid, so an empty card list throws here.
                String cid = cardList.get(0).getCid();
                bottomMenu.cId = cid;
                channelList = DeviceManager.getSubChannelListFromChannelCardList(cardList, false);
                MessageInfo messageInfo = (MessageInfo) bundle.getSerializable("messageInfo");
                // 如果正在下载
                for (SubChannel subChannel : channelList) {

                    if (subChannel.getDevice().isIpcDevice() || subChannel.getDevice().isVdpDevice() || subChannel.getDevice().isIotDevice()) {
                        List<IDownloadTask> tasks = DownloadManager.INSTANCE.getDownloadingList();
                        for (IDownloadTask t : tasks) {
                            if (t.getUid().equals(subChannel.getCid()) && t.getDownloadStatus() == 1) {
                                //有设备正在下载，不要重新加载
                                showStopDownLoadDialogView(subChannel);
                                // Returning before the bundle.clear() at the end keeps the
                                // arguments, because the confirm button of this dialog stops the
                                // downloads and calls receiveAlarmInfos again to re-read them.
                                return;
                            }
                        }
                    }
                }

                if (channelList.size() == 1) {
                    getP().windowNumChangeSwitch();
                }
                clearTimeLineMarker();

                // 先清空之前 设置的 timeShaftData 数据
                timeScaleShaft.setTimeShaftData(null);
                getVerticalMenu().setTimeShaftData(null);

                for (int i = 0; i < channelList.size(); i++) {
                    // The channel map is cleared only on the first pass, so entries put by later
                    // iterations are kept.
                    if (i == 0) {
                        getVideoPlayer().getChannelMap().clear();
                    }
                    SubChannel subChannel = channelList.get(i);
                    this.channelLoginSuccess = subChannel;
                    if (subChannel != null) {
                        subChannel.setStop(false);
                        getVideoPlayer().getChannelMap().put(i, subChannel);
                    }
                    getP().updatePlayWindowByState(i, 2);

                    //搜索回放录像
                    String alarmTime = bundle.getString("alarmTime");
                    if (TextUtils.isEmpty(alarmTime)) {
                        return;
                    }

                    long alarmTimeLong = QvTimeUtils.string2Milliseconds(alarmTime);
                    // 开始时间比报警时间提前的秒数
                    String applicationId = App.Companion.getInstances().getApplicationId();
                    // The search starts this many seconds before the alarm: 60 by default, or 10
                    // for one application id. With 60, the start is 60 000 ms before
                    // alarmTimeLong.
                    int second = !applicationId.equals("com.fedvr.eyepro") ? 60 : 10;
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeLong - (second * 1000));
                    getP().searchStartTime = searchStartTime;

                    SearchParam searchParam;
                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME) {
                        searchParam = SearchParam.getDefaultInstance();
                        // substring(0, 11) keeps the date and its trailing space, so appending
                        // "00:00:00" and "23:59:59" covers that whole day. alarmTime must be at
                        // least 11 characters long.
                        searchParam.setSearchDate(alarmTime.substring(0, 11) + "00:00");
                        searchParam.setStartTime(alarmTime.substring(0, 11) + "00:00:00");
                        searchParam.setEndTime(alarmTime.substring(0, 11) + "23:59:59");
                        searchParam.setRecordType(255);
                        getVideoPlayer().setSearchParam(getPlayWindow().getCurrentPosition(), searchParam);
                    } else {
                        // endMillis is an offset from the alarm time, and 0 means it was not
                        // passed. In that case the window is one day, 24*60*60*1000 = 86 400 000
                        // ms, which still fits in an int.
                        long endMillis = bundle.getLong("endMillis", 0);
                        if (endMillis != 0) {
                            searchEndTime = QvTimeUtils.milliseconds2String(alarmTimeLong + endMillis);
                        } else {
                            searchEndTime = QvTimeUtils.milliseconds2String(alarmTimeLong + (24 * 60 * 60 * 1000));
                        }
                        recordType = 255;
                        searchParam = new SearchParam(recordType, searchStartTime, searchEndTime);
                        getVideoPlayer().getSearchParamList().put(i, searchParam);
                    }
                    this.searchParamLoginSuccess = searchParam;
                    showSearchParamView(searchParam);

                    itemClick(0, 0, 0);

                    // Without login the work stops here. The channel and search parameters saved
                    // just above are replayed later, at index 0, by receiveAlarmInfosLoginSuccess.
                    if (!AppVariate.isLoginSuccess()) {
                        return;
                    }

                    // Core 0 is cleared, stopped and released, in that order, and then replaced by
                    // a fresh core, so the new search does not draw into the old player.
                    QvPlayerCore videoPlayerPc = getVideoPlayer().getQvPc(0);
                    if (videoPlayerPc != null) {
                        removeWindowBgcView(0);
                        videoPlayerPc.clearScreen();
                        videoPlayerPc.stop();
                        videoPlayerPc.release();
                        setCurrentPc(null);
                        getPlayWindow().clearAllLayout();
                        getVideoPlayer().setQvPc(0, new QvPlayerCore());
                    }

                    //searchVideoFileList 回放录像
                    getP().searchVideoFileList(i, subChannel, searchParam, true);

                    // Unless the config defaults playback to four windows, alarm playback is
                    // forced down to a single window.
                    if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() != 1) {
                        changeWindowNum(1);
                    }

                }
            }
        }

        //清除传入的参数
        if (bundle != null) {
            bundle.clear();
        }
    }

    private void receiveAlarmInfosLoginSuccess() {
        // This runs once: both saved fields are nulled afterwards, so a later call does nothing
        // until receiveAlarmInfos stores them again.
        if (this.channelLoginSuccess != null && searchParamLoginSuccess != null) {
            this.channelLoginSuccess.setStop(false);
            getVideoPlayer().getChannelMap().put(0, this.channelLoginSuccess);
            getVideoPlayer().getSearchParamList().put(0, searchParamLoginSuccess);
            getP().updatePlayWindowByState(0, 2);
            getP().searchVideoFileList(0, this.channelLoginSuccess, searchParamLoginSuccess, true);
            this.channelLoginSuccess = null;
            searchParamLoginSuccess = null;
        }
    }

    private void refreshScaleMode(String mode) {
        // The mode strings must match exactly. An unknown mode leaves the scale as it was, but the
        // reset and the clearing of the seek calendar still happen.
        switch (mode) {
            case "unit 1 hour":
                timeScaleShaft.set1HourModel();
                break;
            case "unit 30 minute":
                timeScaleShaft.set30MinModel();
                break;
            case "unit 10 minute":
                timeScaleShaft.set10MinModel();
                break;
            case "unit 5 minute":
                timeScaleShaft.set5MinModel();
                break;
            case "unit 1 minute":
                timeScaleShaft.set1MinModel();
                break;
        }

        timeScaleShaft.setResetStatus();
        currentSeekCalendar = null;
    }

    //取消选中的button的监听，改变按钮的状态，再恢复监听，防止一直在调用监听
    private void refreshTopNavigationBar(boolean isPhotoBack) {
        if (checkBindingFail()) {
            return;
        }
        ((PlayPlaybackFragmentPlaybackQvBinding) binding).playbackRgNavigation.setOnCheckedChangeListener(null);
        if (isPhotoBack) {
            ((PlayPlaybackFragmentPlaybackQvBinding) binding).playbackRbPhoto.setChecked(true);
        } else {
            ((PlayPlaybackFragmentPlaybackQvBinding) binding).playbackRbRecord.setChecked(true);
        }
        ((PlayPlaybackFragmentPlaybackQvBinding) binding).playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);
    }

    private void removeSvPlayView(int position) {
        View oldChildView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (null != oldChildView) {
            // The old parent layout is saved in the container array after the view is removed, so
            // it can be reused for this position.
            RelativeLayout layout = (RelativeLayout) oldChildView.getParent();
            if (null != layout) {
                layout.removeView(oldChildView); //从老的RelativeLayout移除
                getPlayWindow().getPlayContainerArray().put(position, layout);  //保存老的RelativeLayout
            }
        }
    }

    private void scribeStop() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    private void setDownloadMode(boolean isDownloadMode) {
        // The download button's visibility is updated on every call, even when the mode is
        // unchanged.
        nvDownload.setVisibility(getP().isPictureMode() ? View.INVISIBLE : View.VISIBLE);
        // A null isDownloadMode means the first call always applies the mode. Later calls only act
        // when the mode actually changes.
        if (this.isDownloadMode == null || this.isDownloadMode != isDownloadMode) {
            this.isDownloadMode = isDownloadMode;
            // 控制底部按钮
            showBottomMenuEnableState(getP().getBottomMenuEnableState());
            // 控制 更多与录像类型
            showTimeScaleInfo();
            // 控制 时间轴横向区间选择 或 横向拉动
            timeScaleShaft.setZoneSelectMode(isDownloadMode);
            //控制 录像视频窗口 与 下载状态布局 显示切换
            ((PlayPlaybackFragmentPlaybackQvBinding) binding).clDownload.setVisibility(isDownloadMode ? View.VISIBLE : View.GONE);
            //控制预览按钮 与 下载状态切换
            showBtnPreview();
            //控制切换时的图标改变
            nvDownload.setImageResource(isDownloadMode ? R.drawable.selector_download_list : R.drawable.selector_download);
            // The click handler is replaced on each mode change so that it matches the new icon.
            nvDownload.setOnClickListener(view -> _lambda$setDownloadMode$31(view));
        }

    }

    /**
     * 设置 SurfaceView 黑色背景
     */
    private void setSurfaceViewBgc(MyGLSurfaceView myGLSurfaceView, SubChannel channel, boolean reTry) {
        // The black background is applied only on the first attempt and only when there is a
        // channel. Failures are printed and ignored.
        if (channel != null && !reTry) {
            try {
                myGLSurfaceView.setBackground(new ColorDrawable(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 设置footer预览按钮的隐藏与展示
     * */
    private void showBtnPreview() {
        if (binding == null) return;
        ((PlayPlaybackFragmentPlaybackQvBinding) binding).btnPreview.setVisibility(((PlayPlaybackFragmentPlaybackQvBinding) binding).clDownload.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void showDialogView(String content, TimeShaftRegionItem timeShaftRegionItem) {
        MyDialog2 myDialog2 = new MyDialog2(mContext);
        myDialog2.setTitle(R.string.key_account_info_delete_text_remind);
        myDialog2.setMessage(content);
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showDialogView$8(myDialog2));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showDialogView$9(myDialog2));
        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.setCancelable(false);
        myDialog2.show();
    }

    private void _lambda$showDialogView$8(MyDialog2 dialog) {
        getP().stopAll(false, true);
        dialog.dismiss();
    }

    private void _lambda$showDialogView$9(MyDialog2 dialog) {
        // Cancel calls onResume directly before closing the dialog.
        onResume();
        dialog.dismiss();
    }

    private void showDownLoadDialogView(int index, TimeShaftRegionItem item) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.key_download_message));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showDownLoadDialogView$1(index, item));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showDownLoadDialogView$2());
        myDialog2.show();
    }

    private void _lambda$showDownLoadDialogView$1(int index, TimeShaftRegionItem item) {
        getP().videoDownload(index, item);
        myDialog2.dismiss();
    }

    private void _lambda$showDownLoadDialogView$2() {
        myDialog2.dismiss();
    }

    private void showStopDownLoadDialogView(SubChannel subChannel) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.device_playvideo_stopdown));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> _lambda$showStopDownLoadDialogView$15(subChannel));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> _lambda$showStopDownLoadDialogView$16());
        myDialog2.show();
    }

    private void _lambda$showStopDownLoadDialogView$15(SubChannel subChannel) {
        for (IDownloadTask t : DownloadManager.INSTANCE.getDownloadingList()) {
            if (t.getUid().equals(subChannel.getCid())) {
                DownloadManager.INSTANCE.taskStop(t);
            }
        }
        receiveAlarmInfos();
        myDialog2.dismiss();
    }

    private void _lambda$showStopDownLoadDialogView$16() {
        myDialog2.dismiss();
    }

    private void showJudge() {
        // An empty device type with a cid not starting "um", or an IPD or IPC type, asks for
        // confirmation first. Other types download directly. A null mDeviceType throws.
        if (mDeviceType.equals("") && mCId.length() > 0 && !mCId.startsWith("um")) {
            showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
        } else if (mDeviceType.startsWith("IPD") || mDeviceType.startsWith("IPC")) {
            showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
        } else {
            getP().videoDownload(getPlayWindow().getCurrentPosition(), timeScaleShaft.getSelectZone());
        }
    }
}
