package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.util.CalendarUtils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备回放
 * 用到共同父类好多静态变量和非静态变量，因此，如非必要，谨慎修改访问描述符
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener,
        PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener,
        OnModeChangeListener {
    private int indexAfterChangeValue;
    private TimeRulerBar timeScaleShaft;//时间轴
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();
    public HashMap<Integer, Calendar> calendarList = new HashMap<>();
    private boolean isFourPlayback = false;
    public boolean isSyncTime = false;
    /**
     * Set by a drag in four-channel sync playback and cleared by parserCalendar. Both fields are
     * volatile because they are read outside this fragment's own calls.
     */
    public volatile Calendar currentSeekCalendar = null;
    public volatile boolean isScroleTime = false;

    @Override
    public void onStopTrackingTouch(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (isFourPlayback) {
            // Four-channel mode seeks all channels together through the SDK, with no per-file
            // snapping.
            currentSeekCalendar = calendar;
            isScroleTime = true;
            timeScaleShaft.setCalendar(calendar);
            getVerticalMenu().setCalendar(calendar);
            QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(calendar),true);
        } else {
            final int currentGlobalPos = getPlayWindow().getCurrentPosition();
            //正在播放的视频通道
            SubChannel playingChannel = getVideoPlayer().getChannel(currentGlobalPos);
            if (playingChannel == null) return;//playingChannel为空不能拖动时间轴

            //以下是播放画廊回放
            if (!getP().isPictureMode()) {
                Video video = getVideoPlayer().getVideoArray().get(currentGlobalPos);
                if (video != null) {
                    // An active recording is stopped before the seek.
                    if (getCurrentPc() != null && getCurrentPc().isRecording()) {
                        getP().recordSwitch("");
                    }
                    List<? extends QvMediaFile> fileList = video.getQvData().getFileList();
                    Calendar lastEndCalendar = null;
                    // This walks the files in order. A time before the first file, or in a gap
                    // between files, snaps to the start of the next file. A time inside a file
                    // seeks to that exact time. Anything past every file snaps to the last file's
                    // end. With files 10:00–10:10 and 10:20–10:30, a drag to 10:15 seeks to 10:20
                    // and a drag to 10:40 seeks to 10:30. An empty list seeks nothing.
                    for (int i = 0; i < fileList.size(); i++) {
                        QvMediaFile qvMediaFile = fileList.get(i);
                        Calendar startCalendar = qvMediaFile.getStartTime().toCalendar();
                        Calendar endCalendar = qvMediaFile.getEndTime().toCalendar();

                        if (i == 0) {
                            if (calendar.before(startCalendar)) {
                                timeScaleShaft.setCalendar(startCalendar);
                                getVerticalMenu().setCalendar(startCalendar);
                                playAndSeek(currentGlobalPos, startCalendar, video);
                                return;
                            }
                        }
                        boolean currentIsBeforeStart = calendar.before(startCalendar);
                        boolean currentIsAfterStart = calendar.after(startCalendar);
                        if (lastEndCalendar != null && calendar.after(lastEndCalendar) && currentIsBeforeStart) {
                            timeScaleShaft.setCalendar(startCalendar);
                            getVerticalMenu().setCalendar(startCalendar);
                            playAndSeek(currentGlobalPos, startCalendar, video);
                            return;
                        }
                        if (currentIsAfterStart && calendar.before(endCalendar)) {
                            timeScaleShaft.setCalendar(calendar);
                            getVerticalMenu().setCalendar(calendar);
                            playAndSeek(currentGlobalPos, calendar, video);
                            return;
                        }
                        if (i == fileList.size() - 1) {
                            LogUtil.i("last seek到最后一点");
                            timeScaleShaft.setCalendar(endCalendar);
                            getVerticalMenu().setCalendar(endCalendar);
                            playAndSeek(currentGlobalPos, endCalendar, video);
                        }
                        lastEndCalendar = endCalendar;
                    }
                }
            } else {
                //以下是抓图画廊回放
                if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {

                    // Pending picture downloads are cancelled first, so that results from the old
                    // position do not arrive after the drag.
                    getP().disposeDownloadPicRunnableList(currentGlobalPos);

                    getPicturePlayer().setIsDraggingTimeShaft(currentGlobalPos, true);
                    getPicturePlayer().setPicIsPause(currentGlobalPos, false);
                    getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, false);
                    // Both operation listeners are updated, so both control bars show the playing
                    // state.
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                    showProgressBar();
                    Picture picture = getPicturePlayer().getPicturesArray().get(currentGlobalPos);
                    if (picture != null) {
                        List<? extends QvMediaFile> fileList = picture.getQvData().getFileList();
                        if (fileList == null || fileList.size() <= 0) {
                            return;
                        }
                        final SearchParam searchParam  = getVideoPlayer().getSearchParamList().get(currentGlobalPos);
                        QvMediaFile firstQvMediaFile = fileList.get(0);
                        QvMediaFile lastQvMediaFile = fileList.get(fileList.size() - 1);
                        Calendar startCalendar = firstQvMediaFile.getStartTime().toCalendar();
                        // Pictures are single moments, so the range ends at the last picture's
                        // start time rather than at an end time.
                        Calendar endCalendar = lastQvMediaFile.getStartTime().toCalendar();
                        // Dragging at or before the first picture restarts from index 0 after one
                        // second.
                        if (calendar.before(startCalendar) || calendar.equals(startCalendar)) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().playbackPicture(currentGlobalPos, playingChannel, searchParam, false, 0, false);
                                }
                            }, 1_000L);
                        } else if (calendar.after(startCalendar) && calendar.before(endCalendar)) {

                            calendarList.clear();
                            for (int jj = 0; jj < fileList.size(); jj++) {
                                QvMediaFile file = fileList.get(jj);
                                Calendar startTime = file.getStartTime().toCalendar();
                                calendarList.put(jj, startTime);
                            }
                            // This finds the first picture taken after the dragged time, or
                            // exactly at it. With starts 10:00, 10:05 and 10:10, a drag to 10:07
                            // gives index 2, and a drag to exactly 10:05 gives index 1.
                            for (int j = 0; j < calendarList.size() - 1; j++) {
                                //以下是中间拖动的逻辑，需要进行循环判断进行处理。
                                if (calendar.after(calendarList.get(j))) {
                                    if (calendar.before(calendarList.get(j + 1)) || calendar.equals(calendarList.get(j + 1))) {
                                        indexAfterChangeValue = j + 1;
                                    }
                                }
                            }
                            // The runnable reads indexAfterChangeValue when it runs, not when it
                            // is posted, so a second drag within the one-second delay changes the
                            // picture that an earlier posted runnable plays.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().playbackPicture(currentGlobalPos, playingChannel, searchParam, false, indexAfterChangeValue, false);
                                }
                            }, 1_000L);
                        } else if (calendar.after(endCalendar)) {
                            // Past the last picture, playback goes to the last index. The toast
                            // only appears if the last picture is already showing.
                            indexAfterChangeValue = fileList.size() - 1;
                            if ((getPicturePlayer().getCurrShowPicIndex(currentGlobalPos) + 1) == getPicturePlayer().getPicCount(currentGlobalPos)) {
                                toast(getString(R.string.key_last_picture));
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().playbackPicture(currentGlobalPos, playingChannel, searchParam, false, indexAfterChangeValue, false);
                                }
                            }, 1_000L);
                        }
                    }

                }

            }

        }

    }

    /**
     * 画廊状态改变后会回调该方法，通过判断画廊改变的类型来切换播放状态
     * 需要刷新的时候刷新，不需要刷新的时候只修改播放参数
     */
    @Override
    public void onWindowNumChange(int oldWindowNum, int newWindowNum, int position, boolean force, boolean needRefresh, int matrixMode) {
        // Any multi-window layout hides the zoom label.
        if (newWindowNum != 1) {
            showZoomSizeView("", false);
        }
        // This reads as force || (adapter present && count changed), so a forced call runs even
        // when the window count is unchanged.
        if (force || mPlayAdapter != null && oldWindowNum != newWindowNum) {
            getPlayWindow().getLastStateDesList().clear();
            //切换到单画面
            if (newWindowNum == 1) {
                if (oldWindowNum != newWindowNum) {
                    getPlayWindow().setLastGlobalPos(position);
                    getPlayWindow().setLastWindowNum(oldWindowNum);
                    getPlayWindow().setCurrentIndex(0);
                    //其他通道标记为从各自当前播放时间重新seek
                    for (int i = 0; i < getVideoPlayer().getVideoArray().size(); i++) {
                        int pos = getVideoPlayer().getVideoArray().keyAt(i);
                        Video video = getVideoPlayer().getVideoArray().get(pos);
                        if (pos != position && video != null) {
                            video.setNeedSeekToStart(true);
                            video.setNeedSendSeekCmd(true);
                            video.setSeekCalendar(video.getCurrentPlayCalendar());
                        }
                    }

                     // The matrix mode is overridden only when the count really changes to one.
                     matrixMode = 4;
                }

                // With one window per page, the page number equals the global position. A forced
                // call that stays at one window reuses the stored lastGlobalPos, not position.
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos());
                mPagedGrid.restoreCurrentPage(
                        getPlayWindow().getCurrentPage());
                //设置被点击通道为选中状态
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);
            }

            //多画面之间切换
            if (oldWindowNum != 1 && newWindowNum != 1 && oldWindowNum != newWindowNum) {
                QvPlayerCore qvPlayer = getVideoPlayer().getQvPcMap().get(position);
                if (qvPlayer != null && (!TextUtils.isEmpty(qvPlayer.getCid()))) {
                    // Page and cell come from the global position. For example, position 5 with 4
                    // windows gives page 1, index 1.
                    getPlayWindow().setCurrentIndex(position % newWindowNum);
                    getPlayWindow().setCurrentPage(position / newWindowNum);
                } else {
                    //currentIndex有可能超出新的画面数,直接退到第一个通道
                    if (getPlayWindow().getCurrentIndex() >= newWindowNum) {
                        getPlayWindow().setCurrentIndex(0);
                        getPlayWindow().setCurrentPage(0);
                    } else {
                        getPlayWindow().setCurrentIndex(position % newWindowNum);
                        getPlayWindow().setCurrentPage(position / newWindowNum);
                    }
                }
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                //设置被点击通道为选中状态
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);

            }

            //单画面切回多画面
            if (oldWindowNum == 1 && newWindowNum != 1) {
                // This restores the position saved on entering single view. For example,
                // lastGlobalPos 6 with 4 windows gives page 1, index 2.
                getPlayWindow().setCurrentIndex(getPlayWindow().getLastGlobalPos() % newWindowNum);
                //取整操作，设置页面
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos() / newWindowNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                //设置被点击通道为选中状态
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);
                // -1 marks that no single-view position is saved any more.
                getPlayWindow().setLastGlobalPos(-1);
            }

            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex()
                    + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + position);

            updatePlayAdapterParam(needRefresh, matrixMode);
        }

        if (mPagedGrid == null) {
            return;
        }

        // In play mode 2, only 4-window and 1-window layouts trigger a refresh. Play mode 0 always
        // refreshes and re-attaches zooming.
        if (getPlayWindow().getPlayMode() == 2) {
            if (newWindowNum == 4) {
                mPagedGrid.notifyDataSetChanged(true);
            } else if (newWindowNum == 1) {
                mPagedGrid.notifyDataSetChanged(true);
            }
        } else if (getPlayWindow().getPlayMode() == 0) {
            mPagedGrid.notifyDataSetChanged(true);

            RelativeLayout childView = (RelativeLayout) mPagedGrid.getChildAtPos(position);
            ImageView previewImage = getPlayWindow().getIvPlayView(position);
            if (previewImage != null) {
                // A new attacher replaces the previous one on every call, bound to the selected
                // position's preview image.
                mZoomAttacher = new PhotoViewAttacher(previewImage);
                //缩放时显示缩放倍数
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scale) {
                        if (scale > 0) {
                            // The scale is rounded to one decimal. 1.46 shows "1.5X", while 1.04
                            // rounds to 1.0 and hides the label.
                            if ((Math.round(scale * 10) / 10f) > 1) {
                                showZoomSizeView((Math.round(scale * 10) / 10f) + "X", true);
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
        }
    }

    /**
     * 比较时间与集合中最早的时间
     * @param mCalendarList 要比较的集合
     * @param time 要比较的时间
     * @return true：time为空、与最早的时间同一秒或早于最早的时间，false：晚于最早的时间
     */
    public boolean parserCalendar(ConcurrentHashMap<Integer, Calendar> mCalendarList,
                                  Calendar time) {
        if (time == null) {
            return true;
        }
        Calendar cal = CalendarUtils.getEarliestCalendar(mCalendarList);
        boolean isFlag = false;
        // Times are compared at whole-second precision, so 10:00:00.100 and 10:00:00.900 count as
        // equal.
        if (cal.getTimeInMillis() / 1000 == time.getTimeInMillis() / 1000
                || time.before(cal)) {
            // When the time has reached the earliest channel time, the drag-seek state is cleared
            // as a side effect. Callers that only want the comparison will still reset it.
            currentSeekCalendar = null;
            isScroleTime = false;
            isFlag = true;
        }
        return isFlag;
    }


    /**
     * 暂停/恢复播放，按当前播放状态切换
     **/

    public void pauseOrResumePlay(boolean onClick) {

        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        if (!getP().isPictureMode()) {
            //录像模式
            if (getCurrentPc() == null) {
                return;
            }
            // Pause and resume act only in player states 4 and 6. Any other state leaves the
            // player untouched.
            if (getCurrentPc().getPlayerState() == 4
                    || getCurrentPc().getPlayerState() == 6) {
                if (!getCurrentPc().isPausing()) {
                    // Pausing also stops an active recording.
                    getCurrentPc().pausePlaybackVideo();
                    //正在录像的话点击暂停，需要关闭录像
                    if (getCurrentPc().isRecording()) {
                        getP().recordSwitch("");
                    }
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);

                } else {
                    getCurrentPc().resumePlaybackVideo();
                    operationListener.operatePauseOrResume(false);
                    mVerticalOperationListener.operatePauseOrResume(false);
                }
            }
        } else {
            //抓图模式
            if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {
                if (!getPicturePlayer().getPicIsPause(currentGlobalPos)) {
                    getPicturePlayer().setPicIsPause(currentGlobalPos, true);
                    // Pausing pictures cancels pending downloads, so no further picture arrives
                    // while paused.
                    getP().disposeDownloadPicRunnableList(currentGlobalPos);
                    //两个界面同步
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);

                    showPlaySwitchViewPic(true);
                    showPlayWindowStateBar(currentGlobalPos, R.string.taltalia_key_pause, 6);
                } else {

                    // Resuming at the last picture is refused with a toast. Otherwise playback
                    // continues from the picture currently shown.
                    if (currShowPicIndex == getPicturePlayer().getPicCount(currentGlobalPos) - 1) {
                        toast(getString(R.string.key_last_picture));
                    } else {
                        getPicturePlayer().setPicIsPause(currentGlobalPos, false);
                        getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, false);
                        getP().disposeDownloadPicRunnableList(currentGlobalPos);
                        operationListener.operatePauseOrResume(false);
                        mVerticalOperationListener.operatePauseOrResume(false);
                        showPlayWindowProgressBarView(currentGlobalPos, true);
                        showPlaySwitchViewPic(false);
                        getP().playbackPicture(currentGlobalPos,
                                getVideoPlayer().getChannelMap().get(currentGlobalPos),
                                getVideoPlayer().getSearchParamList().get(currentGlobalPos), false, getPicturePlayer().getCurrShowPicIndex(currentGlobalPos), false);
                    }
                }
            }
        }

    }

    /**
     * 录像seek
     *  @param currentGlobalPos 当前正在播放的窗口顺序
     * @param cal              seek到指定的时间
     * @param video            要seek的录像
     */
    public void playAndSeek(final int currentGlobalPos, Calendar cal, Video video) {
        final QvPlayerCore qvPlayer1 = getVideoPlayer().getQvPcMap().get(currentGlobalPos);
        if (qvPlayer1 != null && !TextUtils.isEmpty(qvPlayer1.getCid())) {
            // A paused player is resumed first, so that the seek is carried out.
            if (qvPlayer1.isPausing()) {
                qvPlayer1.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
            }

            //如果正在播设置seek参数
            if (QvPlayerCoreApi.isPlaying(qvPlayer1)) {

                // The target time is set before the flags are raised. The seek itself is done by
                // the playing thread, not here.
                video.setSeekCalendar(cal);
                video.setNeedSeekToStart(true);
                //发送seek命令至播放线程
                video.setNeedSendSeekCmd(true);
            } else if(QvPlayerCoreApi.isStop(qvPlayer1)) {
                //设备已停止播放，重新连接后再seek
                getP().reConnectThread(currentGlobalPos, mHandler, qvPlayer1, getVideoPlayer().getChannelMap().get(currentGlobalPos));

                // After a reconnect, the seek is applied 50 ms later. In any state other than
                // playing or stopped, or without a cid, nothing is sought.
                mHandler.postDelayed(() -> _lambda$playAndSeek$21(video, cal), 50L);
            }
        }
    }

    /**
     * 播放下一下图片
     *
     */
    public void playNextPic() {
        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        final SubChannel curCh = getVideoPlayer().getChannelMap().get(currentGlobalPos);
        // Manual single-step mode is set even when no picture playback is running.
        getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {
            if (!getPicturePlayer().getPicIsPause(currentGlobalPos)) {
                //先暂停
                pauseOrResumePlay(true);
                // At the last picture there is no step, only a toast.
                if (currShowPicIndex < getPicturePlayer().getPicCount(currentGlobalPos) - 1) {
                    int index = currShowPicIndex + 1;
                    getPicturePlayer().setCurrShowPicIndex(currentGlobalPos, index);
                    getPicture(curCh, currentGlobalPos, index, true);
                } else {
                    toast(getString(R.string.key_last_picture));
                }
            } else {
                if (currShowPicIndex < getPicturePlayer().getPicCount(currentGlobalPos) - 1) {
                    int index = currShowPicIndex + 1;
                    getPicturePlayer().setCurrShowPicIndex(currentGlobalPos, index);
                    getPicture(curCh, currentGlobalPos, index, true);
                } else {
                    toast(getString(R.string.key_last_picture));
                }
            }
        }
    }

    /**
     * 播放上一个图片
     */
    public void playPrevPic() {
        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        final SubChannel curCh = getVideoPlayer().getChannelMap().get(currentGlobalPos);
        getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {
            if (!getPicturePlayer().getPicIsPause(currentGlobalPos)) {
                //先暂停
                pauseOrResumePlay(true);

                if (currShowPicIndex > 0) {
                    // Stepping back clears the played-to-end flag for this position.
                    getP().isPlayEndPic.put(currentGlobalPos, false);
                    int index = currShowPicIndex - 1;
                    getPicturePlayer().setCurrShowPicIndex(currentGlobalPos, index);
                    getPicture(curCh, currentGlobalPos, index, true);
                } else {
                    toast("It's already the first picture");
                }
            } else {
                if (currShowPicIndex > 0) {
                    getP().isPlayEndPic.put(currentGlobalPos, false);
                    int index = currShowPicIndex - 1;
                    getPicturePlayer().setCurrShowPicIndex(currentGlobalPos, index);
                    getPicture(curCh, currentGlobalPos, index, true);
                } else {
                    toast("It's already the first picture");
                }
            }
            // The refresh button is hidden even when already at the first picture.
            showPlayWindowRefreshBtnView(currentGlobalPos, false);
        }
    }

    @Override
    public synchronized void playWithNoWindowChange(int sequentialNumIndex) {
        preparePcList(sequentialNumIndex);
        getPlayWindow().isCompleted = true;
        startPlay(sequentialNumIndex);
        // In four-channel mode, the newly started channels are flagged for time sync.
        if(isFourPlayback){
            isSyncTime = true;
        }
    }


    public void playbackJumpPreviewSwitch() {

        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }
        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        //回放跳转到预览页面时，预览的标记要去掉
        if (AppVariate.isPreviewJumpPlayback) {
            AppVariate.isPreviewJumpPlayback = false;
            mainService.switchFunction(AppVariate.fragmentTagPreview);
            mainService.setDrawerGestureSwipeEnable(true);
        } else {
            int currentGlobalPos = getPlayWindow().getCurrentPosition();
            SubChannel channel = getVideoPlayer().getChannel(currentGlobalPos);
            if (channel != null) {
                AppVariate.isPlaybackJumpPreview = true;
                ArrayList<ChannelCard> channelList = new ArrayList<>(1);
                channelList.add(new ChannelCard(channel));
                mainService.switchPreviewFragment(channelList);
            }

        }

    }

    /**
     * 回放跳转到当前通道的单画面预览
     */
    public void playbackJumpPreviewSwitchChannel() {
        // When playback was opened from preview, the general switch handles going back.
        if (AppVariate.isPreviewJumpPlayback) {
            playbackJumpPreviewSwitch();
            return;
        }

        if (getActivity() == null) {
            LogUtil.e("parent activity is null!");
            return;
        }
        if (mainService == null) {
            LogUtil.e("main service is null");
            return;
        }

        // The ruler mode is saved before leaving, so it can be reused later.
        Constants.CURRENT_TIME_RULER = timeScaleShaft.getCurrentMode();
        int currentGlobalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(currentGlobalPos);
        if (channel != null) {
            AppVariate.isPlaybackJumpPreview = true;
            AppVariate.isPreviewJumpPlayback = false;
            // This asks preview to open the channel in a single window.
            AppVariate.isPlaybackJumpPreviewShowOneWindow = true;
            ArrayList<ChannelCard> channelList = new ArrayList<>(1);
            channelList.add(new ChannelCard(channel));
            mainService.switchPreviewFragment(channelList);
        }
    }


    @Override
    public void processLogic() {
        super.processLogic();
    }

    public void refreshDelay() {
        mPagedGrid.getHideOrShowListener().showOrHide(true, true, false);
    }

    public void refreshRlList() {// 刷新4通道
        // Only the first four positions are cached. Positions without a play container are
        // skipped.
        for (int i = 0; i < 4; i++) {
            if (PlayWindowHelper.getPlayContainer(i, getPlayWindow()) == null) {
                continue;
            }
            ViewGroup container = (ViewGroup) mPagedGrid.getChildAtPos(i);
            // The container's first child is stored as the play container for the position,
            // replacing any earlier entry.
            RelativeLayout rl = (RelativeLayout) container.getChildAt(0);
            ImageView iv = rl.findViewById(R.id.preview_image_id);
            if (iv != null) {
                imgViewList.put(i, iv);
            }
            ((SparseArray) getPlayWindow().getPlayContainerArray()).put(i, rl);
        }
    }

}
