/*
 * Extends the play-window contract for playback. Its View, Model and Presenter each extend the
 * matching PlayWindowBaseContractQv interface, and Model also extends
 * QvDeviceInfoCheckContract.Model. Model returns results in two ways: RxJava Observables for local
 * video and picture searches and for speed control, and LoadListener callbacks for record-day
 * search, picture download and smart search. View methods drive the time shaft, the speed pop-ups,
 * the smart-search layout and picture display. Presenter adds per-window play, seek, stop,
 * reconnect, download and speed control. Some members appear on two sides with the same signature,
 * such as setAllSelected, syncTypeState and syncTvAllState on View and Presenter, and
 * getPicturePlayer on Model and Presenter.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnSmartAllResultListener;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface PlaybackContractQv {
    interface View extends PlayWindowBaseContractQv.View {
        /**
         * First of three showTimeShaftView overloads. This one takes the list and then the
         * position. The next puts the position first and adds a Calendar and a selection flag. A
         * third drops the position and adds isRefreshTimeShaft.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> list, int position);

        void showTimeShaftView(int position, List<TimeShaftRegionItem> list, Calendar calendar, boolean isSelected);

        void showZoomSwitchView(int position, boolean isShow);

        void showZoomSizeView(String zoomSize, boolean isShow);

        void showPlaySwitchViewPic(boolean isShow);

        void showPlaySwitchView(boolean isShow);

        void showAllStopSwitchView(boolean isShow);

        void showPlayWindowProgressBar(int position);

        void showPlayWindowSuccessView(int position);

        void showPlayWindowRefresh(int position);

        void clearTimeLineMarker();

        /**
         * Marks a span given as two int times plus an int record type; clearTimeLineMarker takes
         * no arguments and so clears every mark together.
         */
        void timeLineMarker(int markStartTime, int markEndTime, int recordType);

        void timeValueChangeEnd(Calendar calendar);

        /**
         * String overload; the next line takes a Calendar for the same update.
         */
        void updateTimeShaftCurrTime(String time);

        void updateTimeShaftCurrTime(Calendar calendar);

        void timeScaleMark();

        void showIsPlayBacking(boolean isPlayback);

        //回放界面 显示网络图片
        void showPlayWindowPicture(int position, int playState, String picPath);

        void exitSynchronousPlayback();

        void IsSynchronousPlayback();

        void changeWindowNum(int winNum);

        void playWithNoWindowChange(int position);

        void jumpToSelectChannelView(ChoiceMode currentChoiceMode);

        void jumpToSelectSearchParamView();

        void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> map);

        /**
         * Returns the mode as a String, while jumpToSelectChannelView takes the ChoiceMode enum.
         */
        String getCurrentMode();

        void setAllSelected(boolean isSelected);

        void syncTypeState(int type, boolean isSelected);

        void syncTvAllState();

        void showBottomMenuEnableState(PlaybackMenuEnable enableTag);

        //回放花屏点击的时候显示码流选择界面
        void showStream(boolean isVpuAlloc, int streamType);

        void hideForwardSpeedSelectPopView();

        /**
         * Takes the full array of forward options plus the currently chosen one; the H variant
         * below has the same parameters, so both forms render the same data.
         */
        void showForwardSpeedSelectPopView(SpeedCtrl[] forwardSpeedCtrlArr,
                                           SpeedCtrl forwardSpeedCtrl);

        void showForwardSpeedSelectHPopView(SpeedCtrl[] forwardSpeedCtrlArr,
                                            SpeedCtrl forwardSpeedCtrl);

        void hideRewindSpeedSelectPopView();

        void showRewindSpeedSelectPopView(SpeedCtrl[] rewindSpeedCtrlArr,
                                          SpeedCtrl rewindSpeedCtrl);

        void showRewindSpeedSelectHPopView(SpeedCtrl[] rewindSpeedCtrlArr,
                                           SpeedCtrl rewindSpeedCtrl);

        /**
         * Returns an ImageView for the given playMode, so this set-style call hands a view back to
         * the caller.
         */
        ImageView setPlayViewLayout(int playMode);

        void showStopDownLoadingDialog(int tag, QvPlayerCore qvPlayer, SubChannel subChannel);

        void changeTimeRulerMode(String timeRulerMode);

        void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl);

        void showPlayBackFrameSwitch(boolean isShow);

        /**
         * No-argument overload beside the boolean form above.
         */
        void showPlayBackFrameSwitch();

        void cleanTimeShaftCurrTime(String time);

        void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl);

        void showSetRewindSpeedSucceedView(SpeedCtrl speedCtrl);

        void showSearchParamView(SearchParam searchParam);

        //刷新智能检索
        void refreshSmartSearch(int position, boolean backPlay);

        void requestThreeTimeData(int curPagerIndex);

        /**
         * The only showTimeShaftView overload without a window position, so it cannot target a
         * single cell.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> list, Calendar calendar, boolean isSelected,
                               boolean isRefreshTimeShaft);

        void showOrHideSmartLayout(boolean isShow);

        void showTimeShaftViewSmartType(List<TimeShaftRegionItem> list, int selectType);

        void clearShaftViewSmartType(int position, int type);

        void clearAllShaftViewSmartType(); // 清除智能回放界面所有时间轴和智能类型按钮选中状态

        ImageView createPlayWindowIvPlayView(boolean isSelected);

        boolean getIsFourPlayback();
    }

    interface Model extends PlayWindowBaseContractQv.Model, QvDeviceInfoCheckContract.Model {
        /**
         * Takes the imported com.taltalia.eye.publico.listener.LoadListener. searchRecordFileDays and
         * getSearchSmartInfo instead take the generic com.taltalia.publico.common.LoadListener. The
         * two types are distinct and cannot be swapped.
         */
        void downloadPicture(int tag, SubChannel subChannel,
                             QvMediaFile mediaFile, int playState,
                             boolean isRefresh, long startTime, LoadListener onLoadListener);

        //回放搜索
        void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, com.taltalia.publico.common.LoadListener<String> loadListener);

        //本地搜索回放录像列表
        Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel device, Video video);

        /**
         * Emits its Integer result through the returned Observable rather than a listener, for the
         * given player, window position and speed.
         */
        Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore qvPlayer, int position, int speed);

        //查询回放快照图片
        Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture);

        /**
         * Of the three speed-option arrays, only getRewindSpeedCtrlArr takes a Context.
         */
        SpeedCtrl[] getForwardSpeedCtrlArr();

        SpeedCtrl[] getRewindSpeedCtrlArr(Context applicationContext);

        SpeedCtrl[] getForwardSpeedCtrlNoSkipArr();

        //获取智能检索数据
        void getSearchSmartInfo(String devID, GetSearchSmartContent getSearchSmartContent,
                                com.taltalia.publico.common.LoadListener<GetSearchSmartResp> loadListener);

        PicturePlayer getPicturePlayer();
    }

    interface Presenter extends PlayWindowBaseContractQv.Presenter {
        // 重连
        void startReConnectThread(int position, QvPlayerCore qvPlayer, SubChannel mDefaultSubChannelData);

        /**
         * Takes two flags; allStopSwitch also carries an isRelease flag alongside isAll.
         */
        void stopAll(boolean forceStop, boolean isRelease);

        void reConnectThread(int position, Handler handler, QvPlayerCore qvPlayer, SubChannel device);

        void play(QvPlayerCore qvPlayer, int position);

        void seek(QvPlayerCore qvPlayer, Video video, Calendar calendar);

        void setIsPictureMode(boolean isPictureMode);

        boolean isPictureMode();

        /**
         * Unlike the Model method of the same name, this takes an int dateChoice and no listener,
         * and returns nothing.
         */
        void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, int dateChoice);

        void preparePcList(int position);

        void allPlaySwitch();

        void allStopSwitch(boolean isAll, boolean isRelease);

        void pauseOrResumePlay(int speed);

        void swapWindow(int fromPosition, int toPosition);

        void setPlayParams(int position, QvPlayerCore qvPlayer, SubChannel data);

        void forwardSpeedCtrl(SpeedCtrl item);

        void rewindSpeedCtrl(SpeedCtrl speedCtrl);

        void windowNumChangeSwitch();

        void changeTimeRulerMode();

        void videoDownload(int position, TimeShaftRegionItem selectedItem);

        void rewindSpeedMenuSwitch();

        void playbackStepIBack(int position);

        void playbackStepI(int position);

        void playbackStep(int position);

        void forwardSpeedMenuSwitch();

        void shareCancel(String deviceID);

        void updateDeviceInfo(MessageDeviceChangeEvent event);

        /**
         * Returns the same PlaybackMenuEnable type that View.showBottomMenuEnableState accepts.
         */
        PlaybackMenuEnable getBottomMenuEnableState();

        /**
         * Same three signatures as on View, from setAllSelected through syncTvAllState.
         */
        void setAllSelected(boolean isSelected);

        void syncTypeState(int type, boolean isSelected);

        void syncTvAllState();

        /**
         * Per-window form; disposeAllDownloadPicRunnables covers every window.
         */
        void disposeDownloadPicRunnableList(int position);

        void deleteWindow(int position);

        //actionUp时候拉取时间轴数据
        void searchVideoFileList(int position, SubChannel deviceName, SearchParam recent, boolean isRefresh);

        /**
         * Takes a window position, channel, search parameters, an all-stop flag, an int alarm type
         * and a refresh flag.
         */
        void playbackPicture(int position, SubChannel subChannel, SearchParam searchParam, boolean isAllStop, int alarmType, boolean isRefresh);

        void refreshSearchParam(int position, boolean backPlay);

        /**
         * Passes the smart types as an int array and delivers results through the listener, not a
         * return value.
         */
        void getSearchSmartAll(int position, int[] smartTypes, OnSmartAllResultListener onSmartAllResultListener);

        PicturePlayer getPicturePlayer();

        /**
         * Receives one picture update for a window: an int type, the picture path and its start
         * time as a Calendar.
         */
        void updatePlaybackPicture(int position, int type, String picPath, Calendar startTime);

        /**
         * Has the same position and type shape as View.clearShaftViewSmartType; clearAllSmdView
         * takes no arguments.
         */
        void clearSmdViewByType(int position, int type);

        void clearAllSmdView();

        void disposeAllDownloadPicRunnables();

        void changeShowAudioAccess();

        void startPlay();
    }
}
