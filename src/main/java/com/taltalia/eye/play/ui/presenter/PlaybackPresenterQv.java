/*
 * Drives the playback screen's play windows, turning user actions and player-core state callbacks
 * into calls on the playback view, the model and each window's QvPlayerCore. Video playback starts
 * with searchVideoFileList, whose result leads the view to play the window; that reaches
 * setPlayParams and then play, and dealPlayStateChange then tracks the play time, sends pending
 * seeks and detects the end of the recording. Picture mode instead searches picture files,
 * schedules downloads on mPictureHandler and shows the pictures one by one from a pool thread.
 * Per-window state lives in maps keyed by window position, shared with the base presenter's video
 * player and with the fragment, while smart-detection and recording-day searches merge several
 * asynchronous results before updating the view.
 */
package com.taltalia.eye.play.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnSmartAllResultListener;
import com.taltalia.eye.play.listener.OnSmartResultListener;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.smart.IsoHitRange;
import com.taltalia.eye.publico.util.smart.SmartBitmapParser;
import com.taltalia.eye.publico.util.smart.SmartResult;
import com.taltalia.eye.publico.util.smart.TimeUtil;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Window positions are the keys of every per-window map used here (channels, videos, player cores,
 * search params, speed controls), so methods look entries up by position and must cope with a
 * window that is empty or already deleted.
 */
public class PlaybackPresenterQv extends PlayWindowBasePresenterQv<PlaybackContractQv.Model, PlaybackContractQv.View> implements PlaybackContractQv.Presenter {
	/**
	 * Fragment that owns the multi-window stop logic and the sync fields calendarVideoList and
	 * isSyncTime, which dealPlayStateChange reads and writes.
	 */
	private PlaybackFragmentQv playbackFragment;

	/**
	 * Receives FLAG_SHOW_PICTURE messages posted by notifyShowPicture from the picture worker
	 * thread and shows the picture on the thread this handler was created on; messages that arrive
	 * after picture mode is turned off are dropped. Delayed download runnables are posted here
	 * too, so removing its callbacks cancels downloads that have not started.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mPictureHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == FLAG_SHOW_PICTURE){
				if (mIsPictureMode) {
					dealShowPicture(msg.getData());
				}
			}
		}
	};
	private static final int FLAG_SHOW_PICTURE = 0;
	private static final int[] ALL_SMART_TYPES = {10, 11, 12};

	/**
	 * One pending file-search subscription per window position, so a new video or picture search
	 * can dispose the previous one for that window before it starts.
	 */
	private volatile ConcurrentHashMap<Integer, Disposable> searchFileDisposableMap = new ConcurrentHashMap<>();

    /**
     * Selects picture playback instead of video playback; most methods branch on it, and
     * setIsPictureMode also changes drag-swapping when it sets it.
     */
    public boolean mIsPictureMode;
	/**
	 * Per window, true after the window was closed or its search failed, and false once playback
	 * reaches state 4 or -27; a state 5 callback for a window marked true only refreshes the view.
	 */
	public Map<Integer, Boolean> mIsClickAllCloseOrDelete = new HashMap<>();
	/**
	 * Same close tracking keyed by "cid_channelId": 0 is written on delete or search failure, 2
	 * when playback reaches state 4 or -27, and 1 when a state 5 callback arrives for a window
	 * that was not closed.
	 */
	public Map<String, Integer> mIsClickAllCloseOrDeleteMap = new HashMap<>();
	/**
	 * Start time handed to startPlay while isAlarmJump is set; otherwise playback starts with a
	 * null time.
	 */
	public String searchStartTime;
	public boolean isAlarmJump = false;
	/**
	 * Per window, set when the last picture has been shown, so the next resume restarts from
	 * picture index 0.
	 */
	public Map<Integer, Boolean> isPlayEndPic = new HashMap<>();

	/**
	 * Cache of smart-detection mask strings keyed by "cid_channelId_smartType"; a non-empty entry
	 * lets getSearchSmart skip the network request.
	 */
	public volatile ConcurrentHashMap<String, List<String>> smartMaskMap = new ConcurrentHashMap<>();
	/**
	 * Smart regions per window; deleteWindow resets a window's entry to an empty list.
	 */
	public volatile ConcurrentHashMap<Integer, List<TimeShaftRegionItem>> currentSmartRegion = new ConcurrentHashMap<>();

	/**
	 * Number of callbacks received for the current recording-day search; searchRecordFileDays acts
	 * when it reaches 3 and then resets it to 0.
	 */
	int count = 0;
	/**
	 * Id of the latest recording-day search; callbacks carrying an older id are ignored, so
	 * results of overlapping searches do not mix in the shared calendar map.
	 */
	private volatile int fileDaysSearchId = 0;

    public PlaybackPresenterQv(PlaybackContractQv.Model model, PlaybackContractQv.View view, PlaybackFragmentQv playbackFragment) {
        super(model, view);
		this.playbackFragment = playbackFragment;
    }

	/**
	 * @description 直接拷贝 TimeShaftRegionItem 的所有关键字段
	 */
	private TimeShaftRegionItem copyItem(TimeShaftRegionItem src) {
		// Builds a new item so mergeSmartRegions can widen its end time without changing the items
		// it was given.
		TimeShaftRegionItem dst = new TimeShaftRegionItem();
		dst.setBeginTime(src.getBeginTime());   // 起始时间
		dst.setEndTime(src.getEndTime());       // 结束时间
		dst.setiCreateMode(src.getiCreateMode()); // 创建模式
		return dst;
	}

	@Override
    public void startPlay() {

    }

	@Override
	public void startReConnectThread(int globalPos, QvPlayerCore playerCore, SubChannel subChannel) {

	}

	@Override
	public void stopAll(boolean isClickedCancel, boolean isProgress) {
		if (isViewAttached()) {
			playbackFragment.stopAll(isClickedCancel, isProgress);
		}
	}

	public PlaybackFragmentQv getPlaybackFragment() {
		return playbackFragment;
	}

	/**
	 * Digital zoom correction runs only in video mode; picture mode shows pictures in an ImageView
	 * added by playbackPicture.
	 */
	@Override
	public void correctSingleWindowDigitalZoom(PlayStateResponse response) {
		if (!mIsPictureMode) {
			super.correctSingleWindowDigitalZoom(response);
		}
	}

	@Override
	protected void dealPlayFailState(int globalPos, boolean isClickedCancel) {
		// After the base handling, the frame switch is hidden and, for the focused window, the
		// last played time is saved as the seek target so the next successful start jumps back to
		// it.
		super.dealPlayFailState(globalPos, isClickedCancel);
		getV().showPlayBackFrameSwitch(false);

		if (globalPos == getPlayWindow().getCurrentPosition()) {
			Video video = getVideoPlayer().getVideoArray().get(globalPos);
			if (video != null) {
				// With needSeekToStart and needSendSeekCmd set, dealPlayStateChange sends one seek
				// to this saved time once the core plays again.
				if (video.getCurrentPlayCalendar() != null) {
					video.setSeekCalendar(video.getCurrentPlayCalendar());
					video.setNeedSeekToStart(true);
					video.setNeedSendSeekCmd(true);
				}
			}
			// In single-window mode this returns from the whole method unless the core is missing
			// or reports -27, so the speed reset and reconnect logic below run only in those cases
			// or when the failed window is not the focused one.
			if (getCurrentPc() != null && getCurrentPc().getPlayerState() != -27
					&& (!getV().getIsFourPlayback())) {
				return;
			}
			if (isViewAttached()){
				if (!getV().getIsFourPlayback()) {
					getV().showTimeShaftView(globalPos, null, null, false);
				}
			}
		}

		// The window's speed control goes back to its default, and the focused window's speed view
		// is redrawn to match.
		getVideoPlayer().removeSpeedCtrl(globalPos);

		//更新播放速度状态
		if (globalPos == getPlayWindow().getCurrentPosition()) {
			if (isViewAttached()) {
				getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
			}
		}

		// In four-window playback a failure only redraws the window; no automatic reconnect is
		// attempted.
		if (getV().getIsFourPlayback()) {
			getV().showPlayWindowSuccessView(globalPos);
			return;
		}

		if (isClickedCancel) {
			// A window with no stored count starts at 0, so its first failure reconnects at once.
			int reConnectCount = getVideoPlayer().getReconnectList().get(globalPos, 0);

			QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(globalPos);
			SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(globalPos);
			if(subChannel != null){
				if(!subChannel.isStop() && playerCore != null){
					// Reconnects on every third failure while the count is below 10: counts 0, 3,
					// 6 and 9 start a reconnect, other counts only increment, and from 10 on no
					// reconnect happens.
					if(reConnectCount % 3 == 0 && reConnectCount < 10){
						Video video = getVideoPlayer().getVideoArray().get(globalPos);
						// Recording is stopped before the core is torn down so the view's record
						// button is reset along with it.
						if(playerCore.isRecording()){
							playerCore.stopRecordVideo(30);
							if(isViewAttached()){
								getV().showRecordSwitchView(globalPos, false);
							}
						}
						stopPlayerCore(playerCore,true);
						reConnectThread(globalPos,mHandler,playerCore, subChannel);
					}
					// The count grows on each failure of a running channel, whether or not a
					// reconnect was started.
					getVideoPlayer().getReconnectList().put(globalPos, reConnectCount + 1);
				}
			}
		}
	}

	@Override
	protected void dealPlayingState(int globalPos) {
		super.dealPlayingState(globalPos);

		// The frame switch is shown after a short RxJavaUtils.Wait delay rather than within this
		// call.
		RxJavaUtils.Wait(1, () -> getV().showPlayBackFrameSwitch());

		getV().showPlayWindowSuccessView(globalPos);
	}

	/**
	 * Main per-callback handler for video playback: updates the window by state, applies a pending
	 * global cancel, then for states 4, 19, 6 and -27 moves the time shaft, sends pending seeks
	 * and detects the end of the recording, and for state 5 either completes playback or refreshes
	 * the window.
	 */
	@Override
    protected void dealPlayStateChange(PlayStateResponse response) {
		super.dealPlayStateChange(response);
		// Callbacks during a window change are dropped entirely, including the cancel handling
		// below.
		if (getPlayWindow().isChangeWindow()) { // 正在切换窗口
			return;
		}
		// 根据播放状态更新播放窗口
		if (!mIsPictureMode) {
			updatePlayWindowByState(response.getGlobalPos(), response.getPlayState());
		}
		// 点击取消后停止全部播放
		if(Constants.isClickedCancel){
			if(!getPlayWindow().isAllStop()){
				stopAll(false,true);
			}
			Constants.isClickedCancel = false;
		}

	    int globalPos = response.getGlobalPos();
		Video video = getVideoPlayer().getVideoArray().get(globalPos);
		QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
		SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(globalPos);
		SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(globalPos);
		// Windows without a video or a player core have nothing to track.
		if(video == null || pc == null){
			return ;
		}
		int state = pc.getPlayerState();
		if (state == 4
			|| state == 19
			|| state == 6
			|| state == -27) {

			QvDateTime curTime = pc.getCurrentPlayTime();
			// A core that has not reported a play time gives no position to show, so the callback
			// ends here.
			if (curTime == null) {
				return;
			}
			Calendar c = (Calendar) curTime.toCalendar();

			boolean isNeedSeekToStart = video.isNeedSeekToStart();
			int currentPosition = getPlayWindow().getCurrentPosition();
			// Only the focused window, or every window in four-window mode, moves the time shaft,
			// and not while a seek to a saved start is pending or all windows are stopped.
			if (globalPos == currentPosition || getV().getIsFourPlayback()){
				if (!isNeedSeekToStart && !getPlayWindow().isAllStop()) {
					// In four-window mode with state 4 the shaft shows the earliest current time
					// among cores in state 4 or 6, and each core's time is stored in the
					// fragment's calendarVideoList; times 10:00:05 and 10:00:02 put the shaft at
					// 10:00:02.
					if (getV().getIsFourPlayback() && state == 4) {
						List<Calendar> calendarList = new ArrayList<Calendar>();
						Map<Integer, QvPlayerCore> map = getVideoPlayer().getQvPcMap();

						Iterator iterator = map.entrySet().iterator();

						while (iterator.hasNext()) {
							Map.Entry<Integer, QvPlayerCore> entry = (Map.Entry<Integer, QvPlayerCore>) iterator.next();
							QvPlayerCore playerCore = entry.getValue();
							QvDateTime playTime = playerCore != null ? playerCore.getCurrentPlayTime() : null;
							if (playTime != null
									&& (playerCore.getPlayerState() == 4 || playerCore.getPlayerState() == 6)) {
								Calendar calendar = playTime.toCalendar();
								playbackFragment.calendarVideoList.put(entry.getKey(), calendar);
								calendarList.add(calendar);
							}
						}
						c = getEarliestCalendar(calendarList);
						// isSyncTime is one-shot: it is cleared before syncTimePlayVideo, so the
						// sync request goes out once per setting.
						if (playbackFragment.isSyncTime) {
							playbackFragment.isSyncTime = false;
							syncTimePlayVideo();
						}
					}
					if (isViewAttached()) {
						getV().showTimeShaftView(globalPos, video.getTimeShaftData(), c, true);
						if (globalPos == currentPosition) {
							getV().showStream(true, pc.getStream());
						}
					}
				}
			}
			// States 4 and -27 mark the window as playing in both close-tracking maps, so a later
			// state 5 is handled as an ordinary stop.
			if(state == 4 || state == -27) {
				mIsClickAllCloseOrDelete.put(globalPos, false);
				if (subChannel != null) {
					mIsClickAllCloseOrDeleteMap.put(subChannel.getCid() + "_" + subChannel.getId(), 2);
				}
				// A pending start seek is sent once, because seek clears needSendSeekCmd;
				// needSeekToStart stays set until the reported time has passed the seek target in
				// the play direction.
				if (video.isNeedSeekToStart()) {
					Calendar seekCalendar = video.getSeekCalendar();
					if (seekCalendar != null && video.isNeedSendSeekCmd()) {
						if (!getV().getIsFourPlayback()) {
							seek(pc, video, video.getSeekCalendar());
							if (globalPos == currentPosition) {
								if(isViewAttached()){
									getV().showTimeShaftView(globalPos, video.getTimeShaftData(), video.getSeekCalendar(), true);
								}
							}
						} else {
							video.setNeedSeekToStart(false);
						}
					}
					// With ctrl type 1 the seek counts as done once the time is after the target,
					// with other types once it is before it; target 10:00:00 with forward play at
					// 10:00:01 clears the flag, while 09:59:58 keeps it. A missing target clears
					// the flag at once.
					if (speedCtrl.getCtrlType() == 1) {
						if (seekCalendar != null) {
							if (c.after(seekCalendar)) {
								video.setNeedSeekToStart(false);
							}
						} else{
							video.setNeedSeekToStart(false);
						}
					} else {
						if (seekCalendar != null) {
							if (c.before(seekCalendar)) {
								video.setNeedSeekToStart(false);
							}
						} else{
							video.setNeedSeekToStart(false);
						}
					}
				} else {
					// Without a pending seek the current time is saved, and dealPlayFailState
					// later reuses it as the resume point.
					video.setCurrentPlayCalendar(c);
				}
				long timeStamp = c.getTimeInMillis();
				// Without an end time the end-of-recording check cannot be made.
				if (video.getPlayEndCalendar() == null) {
					return;
				}
				long endTimeStamp = video.getPlayEndCalendar().getTimeInMillis();
				// Forward example: an end of 12:00:00 gives a limit of 11:59:59.000, so any
				// reported time from then on completes playback and pins the shaft to the end
				// time.
				if (speedCtrl.getCtrlType() == 1) {
					// 正放播放到最后1s
					if (timeStamp >= (endTimeStamp - 1000L)) {
						if(isViewAttached()){
							getV().updateTimeShaftCurrTime(video.getPlayEndCalendar());
						}
						dealPlayComplete(globalPos, pc, video);
					}
				} else {
					// 倒放播放到第一个视频文件开始后1.5秒内
					long firstVideoStartTimeStamp = video.getPlayBeginCalendar().getTimeInMillis();
					// Reverse example: a first file at 09:00:00 gives a limit of 09:00:01.500, and
					// reaching it or earlier completes playback at the start time.
					if (timeStamp <= firstVideoStartTimeStamp + 1500) {
						if(isViewAttached()){
							getV().updateTimeShaftCurrTime(video.getPlayBeginCalendar());
						}
						dealPlayComplete(globalPos, pc, video);
					}
				}
			}
		} else if (state == 5 && !pc.isStop()) {
			LogUtil.d("回放底层播放状态强制变成 stop状态，上层主动执行stopPlay");
			dealPlayComplete(globalPos, pc, video);
		} else if (state == 5) {
			// In picture mode video stop reports are ignored.
			if (isPictureMode()) {
				return;
			}
			Integer closeFlag = null;
			if (subChannel != null) {
				closeFlag = mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
			}
			// Windows closed or deleted (flag true or map value 0) only get a refresh; otherwise
			// the map is set to 1 first, and both paths show the refresh view.
			if (Boolean.TRUE.equals(mIsClickAllCloseOrDelete.get(globalPos)) || (closeFlag != null && closeFlag == 0)) {
				getV().showPlayWindowRefresh(globalPos);
				return;
			}
			if (subChannel != null) {
				mIsClickAllCloseOrDeleteMap.put(subChannel.getCid() + "_" + subChannel.getId(), 1);
			}
			getV().showPlayWindowRefresh(globalPos);
		}
	}

	// 点击关闭，删除窗口等操作后停止播放
	@Override
	public void deleteWindow(int position) {
		// In video mode every per-window entry is removed and the core stopped; in picture mode
		// only an active picture playback is stopped and the channel unbound.
		getV().showPlayBackFrameSwitch(false);

		LogUtil.i("deleteWindow: " + position);
		if (!isPictureMode()){
			// The window is marked closed in both tracking maps before stopping, so the state 5
			// callback caused by the stop only refreshes the view.
			mIsClickAllCloseOrDelete.put(position,true);
			SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(position);
			if(subChannel != null){
				mIsClickAllCloseOrDeleteMap.put(subChannel.getCid() + "_" + subChannel.getId(), 0);
			}

			QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(position);
			// An active recording is finished through recordSwitch before the core is stopped.
			if(pc != null && pc.isRecording()){
				recordSwitch("");
			}
			if (pc != null) {
				// Drops this channel's cached recording-day calendars, keyed here by
				// "cid,channelNo".
				String key = pc.getCid() + "," + pc.getChannelNo();
				Map<String, Calendar[]> map = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(key);
				if (map != null){
					getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(key);
				}
			}
			stopPlayerCore(pc,true);

			getVideoPlayer().getChannelMap().remove(position);
			getVideoPlayer().getVideoArray().remove(position);
			getVideoPlayer().getPlayerItemMap().remove(position);
			getV().clearTimeLineMarker();
			getVideoPlayer().removeDevAbility(position);
			getVideoPlayer().removeSpeedCtrl(position);
			getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(position));

			setCurrentPc(null);
			getVideoPlayer().getQvPcMap().remove(position);
			dealStopState(position);
			getV().showPlayWindowStateBar(position, -1, 5);
			getV().showTimeShaftView(position, null,null, false);
			getV().clearAllShaftViewSmartType();
			currentSmartRegion.put(position, new ArrayList<>());
			getV().showOrHideSmartLayout(false);
			// When no cores remain, the keep-screen-on flag that play sets is cleared.
			if(getVideoPlayer().getQvPcMap().size()==0){
				getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			getV().showBottomMenuEnableState(getBottomMenuEnableState());
			// The stopped-window views are applied again after 500 ms, so view changes made by
			// callbacks arriving in between are overwritten.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dealStopState(position);
					getV().showPlayWindowStateBar(position, -1, 5);
					getV().showTimeShaftView(position, null, null,false);
				}
			}, 500);
		}else{
			// Picture mode acts only while the window plays pictures; pause is set as well, which
			// makes the show loop and pending downloads stop at their next check.
			if(getPicturePlayer().getPicIsPlaybacking(position)) {
				disposeDownloadPicRunnableList(position);
				getPicturePlayer().setPicIsPlaybacking(position, false);
				getPicturePlayer().setPicIsPause(position, true);
				ImageView ivPlayView = getPlayWindow().getIvPlayView(position);
				if (ivPlayView != null) {
					ivPlayView.setImageBitmap(null);
				}
				disposeDownloadPicRunnableList(position);
				getVideoPlayer().getChannelMap().remove(position);
				// The shown index goes back to 0 so a new playback of this window starts at the
				// first picture.
				getPicturePlayer().setCurrShowPicIndex(position, 0);
				getV().showTimeShaftView(position, null, null, false);
				getV().showBottomMenuEnableState(getBottomMenuEnableState());
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dealStopState(position);
						getV().showPlayWindowStateBar(position, -1, 5);
					}
				}, 500);
			}
		}
    }

	@Override
	public void dealStopState(int globalPos) {
		super.dealStopState(globalPos);
		// The focused window shows its play and refresh controls; any other window shows its add
		// button instead.
		if (globalPos == getPlayWindow().getCurrentPosition()) {
			if (isViewAttached()){
				getV().showPlaySwitchView(true);
				getV().showPlayWindowRefresh(globalPos);
			}
		} else {
			getV().showPlayWindowAddBtnView(globalPos, true);
		}
		getV().showZoomSizeView("", false);
	}

	@Override
	public void reConnectThread(int globalPos, Handler handler, QvPlayerCore playerCore, SubChannel subChannel) {
		if (subChannel == null) {
			return;
		}
		// Scans the download list for a task with the same device uid and status 1 on an IPC, IoT
		// or VDP device; if one exists the user is asked to stop it instead of reconnecting.
		boolean isDownLoading = false; // 判断录像是否正在下载
		List<IDownloadTask> list = DownloadManager.INSTANCE.getDownloadingList();
		for (int i = 0; i < list.size(); i++) {
			IDownloadTask entity = list.get(i);
			if (entity.getUid().equals(subChannel.getCid()) && entity.getDownloadStatus() == 1) {
				Device device = DeviceManager.getDevice(entity.getUid());
				if(device != null && (device.isIpcDevice() || device.isIotDevice() || device.isVdpDevice())){
					isDownLoading = true;
				}
			}
		}
		if (isDownLoading){
			//提示停止下载，否则不重连
			getV().showStopDownLoadingDialog(globalPos,playerCore,subChannel);
		}else {
			// Clears the stop flag so dealPlayFailState and refreshPlay treat the channel as
			// running again, then stops the core; setPlayParams is posted back to the given
			// handler from a pool thread, so it runs on the handler's thread after the current
			// message.
			subChannel.setStop(false);
			stopPlayerCore(playerCore);
			ThreadPool.getInstance().getDefaultExecutor().execute(() -> handler.post(() -> setPlayParams(globalPos,playerCore,subChannel)));
		}
	}

	@Override
	public void refreshPlay(int globalPos) {
		LogUtil.d("refreshPlay globalPos=" + globalPos);
		SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(globalPos);
		QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(globalPos);
		// Only a channel that is not stopped and still has a core is reconnected, and recording is
		// stopped first so the record button matches.
		if (subChannel != null && !subChannel.isStop() && playerCore != null) {
			if (playerCore.isRecording()) {
				playerCore.stopRecordVideo(30);
				if (isViewAttached()) {
					getV().showRecordSwitchView(globalPos, false);
				}
			}
			reConnectThread(globalPos, mHandler, playerCore, subChannel);
		}
	}

	// 回放开始播放相关代码入口方法
	@Override
    public void setPlayParams(int globalPos, QvPlayerCore playerCore, final SubChannel subChannel) {
        // Prepares the core and its surface view for a window, then calls play; a missing channel
        // or unknown device ends it without any message.
        if(subChannel == null){
            return;
        }

        Device device = DeviceManager.getDevice(subChannel.getCid());
        if(device == null){
            return;
        }
		getV().showPlayBackFrameSwitch(false);

		// Hang-up flags are reset for the new attempt; onDeviceHangUp below sets isPrivacyModeUp
		// again.
		subChannel.isVdpHangUp = false;
		subChannel.isPrivacyModeUp = false;

		// A non-normal speed left from the previous playback is dropped, so the new playback
		// starts at normal forward speed.
		if (!getVideoPlayer().getSpeedCtrl(globalPos).isNormalForward()) {
			getVideoPlayer().removeSpeedCtrl(globalPos);
			//更新播放速度状态
			if (globalPos == getPlayWindow().getCurrentPosition()) {
				if (isViewAttached()) {
					getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
				}
			}
		}
		// The core's stream comes from the window's search parameters when present, and from the
		// channel's playback stream otherwise.
		SearchParam searchParam = getVideoPlayer().getSearchParamList().get(globalPos);
		// 根据设置开启硬解码
		QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());
		if (searchParam != null) {
			QvOpenSDK.getInstance().updatePlayCore(playerCore, subChannel.getCid(), subChannel.getId(), searchParam.getStream());
		} else {
			QvOpenSDK.getInstance().updatePlayCore(playerCore, subChannel.getCid(), subChannel.getId(), subChannel.getPlaybackStream());
		}
        playerCore.setPreConnectTalkConnect(false);
		// Device hang-up events reach dealDeviceHangUp only while the view is attached.
		getM().setDeviceCallback(playerCore, new QvPlayerCore.DeviceCallBackImp() {
			@Override
			public void onDeviceHangUp(int hangUpCode) {
				if (!isViewAttached()) {
					return;
				}
				subChannel.isPrivacyModeUp = true;
				dealDeviceHangUp(playerCore, hangUpCode);
			}
		});

		getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());

		MyGLSurfaceView surfaceView;
		// A core gets its own surface view on first use; a reused view whose scale is not 1 has
		// update() called on it.
		if (playerCore.getPlayView() == null) { // 播放视图没被创建
			surfaceView = new MyGLSurfaceView(getV().getActivity());
			surfaceView.setTouchAble(false);
			MyGLSurfaceView finalSurfaceView1 = surfaceView;
			surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {

				@Override
				public void onDoubleTap() {
					// A double tap on a zoomed view calls update() instead of changing layout; at
					// scale 1 or less it switches play mode to 2 and the grid to four windows.
					if (finalSurfaceView1.currentScale > 1) {
						finalSurfaceView1.update();
						return;
					}
					switchPlayMode(2);

					if (isViewAttached()) {
						getV().changeWindowNum(4);
					}
				}

				@Override
				public void onDown() {
				}
			});

			playerCore.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
		} else {
			surfaceView = (MyGLSurfaceView) playerCore.getPlayView();
			if (surfaceView.currentScale != 1) {
				surfaceView.update();
			}
		}

		// 设置显示放大倍数
		surfaceView.setOnViewZoomSizeChangeListener(zoom -> {
			// The label shows the zoom rounded to one decimal when that exceeds 1: zoom 1.26 gives
			// Math.round(12.6) = 13, so "1.3X", while 1.04 rounds to 1.0 and hides the label.
			if (zoom > 0 && Math.round(zoom * 10) / 10f > 1) {
				getV().showZoomSizeView(Math.round(zoom * 10) / 10f + "X", true);
			} else {
				getV().showZoomSizeView("", false);
			}
		});
		// 设置是否显示ai识别区域
		surfaceView.setOnSmartShowListener(new MyGLSurfaceView.OnSmartShowListener() {
			@Override
			public void onChange(boolean show) {

			}
		});
		// Initial AI-region visibility follows the saved setting; the change listener above does
		// nothing.
		surfaceView.setSmartViewShow(SpUtil.getInstance().isOpenShowAiConfig());

		PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(globalPos);
		// Without a cell layout there is nowhere to show the video, so play is not called.
		if (playCellLayout == null) {
			LogUtil.e("PlayCellLayout 回放播放窗口初始化异常 position = " + globalPos);
			return;
		}

		MyGLSurfaceView oldView = playCellLayout.getSurfaceView();
		// The surface is attached only if the cell has none or a different one, and the progress
		// bar is reset in those cases.
		if (oldView == null) {
			playCellLayout.addSurfaceView(surfaceView);
			getPlayWindow().removeProgressBar(globalPos);
			getV().showPlayWindowProgressBarView(globalPos, true);
		} else {
			if (!surfaceView.equals(oldView)) {
				playCellLayout.removeSurfaceView();
				playCellLayout.addSurfaceView(surfaceView);
				getPlayWindow().removeProgressBar(globalPos);
				getV().showPlayWindowProgressBarView(globalPos, true);
			}
		}
        play(playerCore,globalPos);
    }

	// 回放开始播放相关代码
	@Override
    public void play(QvPlayerCore pc, int position) {
		// A window that is retrying keeps its current state display; any other is set to state 2
		// before starting.
		if (!isRetrying(position)) {
			updatePlayWindowByState(position, 2);
		}
		// A missing core, or one already in state 4, needs no start; only the keep-screen-on flag
		// is set.
		if (pc == null || pc.getPlayerState() == 4) {
			if (isViewAttached()) {
				getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			return;
		}

		// A core that is not idle is stopped first so the new playback list replaces the running
		// session.
		if (!QvPlayerCoreApi.isIdle(pc)) {
			stopPlayerCore(pc);
		}

		// The playback list is the search result that searchVideoFileList stored in the window's
		// Video; without it nothing can be played.
		QvSearchMedia searchMedia = getVideoPlayer().getVideo(position).getQvData();
		if (searchMedia == null) {
			LogUtil.e("play fail.searchMedia == null");
			return;
		}
		// setWaitToPlay and setPlaybackList are called before startPlay, which starts from
		// searchStartTime after an alarm jump and with a null time otherwise.
		pc.setWaitToPlay(true);
		pc.setPlaybackList(searchMedia);

		if (position == getPlayWindow().getCurrentPosition()) {
			getV().showBottomMenuEnableState(getBottomMenuEnableState());
			getV().showStream(true, pc.getStream());
		}
		if (isAlarmJump) {
			pc.startPlay(new QvDateTime(searchStartTime));
		}else{
			pc.startPlay(null);
		}
		pc.setIsCleanLastView(false);

		if (isViewAttached()) {
			getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void seek(QvPlayerCore pc, Video video, Calendar calendar) {
		// Seeks are only sent to a playing core, and clearing needSendSeekCmd first makes
		// dealPlayStateChange send a pending seek only once.
		if (!QvPlayerCoreApi.isPlaying(pc)) {
			return;
		}
		video.setNeedSendSeekCmd(false);
		pc.seekPlayTime(new QvDateTime(calendar));
	}

	@Override
	public void showPwdErrorDialog(SubChannel subChannel) {

	}

	// 快照截图
	@Override
	public void snapshotSwitch(final String fileNamePrefix, CallBackListener<String> listener) {
		// In picture mode a snapshot copies the shown picture to the album through pictureMode
		// instead of grabbing a video frame.
		if (!isPictureMode()) {
			super.snapshotSwitch(fileNamePrefix, listener);
		} else {
			pictureMode();
		}
	}

	private void dealPlayComplete(int globalPos, QvPlayerCore pc, Video video) {
		// Ends a window's playback at the end of the recording: stops the core, marks the channel
		// stopped so refreshPlay will not restart it, clears a pending seek and resets the speed.
		stopPlayerCore(pc, true);
		// 设置通道停止状态
		setDeviceStop(globalPos, true);
		video.setNeedSeekToStart(false);
		getVideoPlayer().removeSpeedCtrl(globalPos);
		if(isViewAttached()){
			// 显示播放速度view
			getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(globalPos));
			getV().showPlayWindowRefresh(globalPos);
		}
	}

	private void setDeviceStop(int globalPos, boolean isStop) {
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
		if (subChannel != null) {
			subChannel.setStop(isStop);
		}
	}

	@Override
	public void shareCancel(String cid) {
		// Every window bound to the device whose share was cancelled is deleted.
		for (int globalPos : getVideoPlayer().getChannelMap().keySet()) {
			SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
			if (subChannel != null && subChannel.getCid().equals(cid)) {
				deleteWindow(globalPos);
			}
		}
	}

	@Override
	public void forwardSpeedMenuSwitch() {
		// Offered only in video mode for a playing or paused core, and only if the device supports
		// playback skip or playback speed.
		if (isPlaybackVideoMode() && (currentPcIsPlaying() || currentPcIsPause())) {
			final int globalPos = getPlayWindow().getCurrentPosition();
			SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
			if(subChannel == null){
				return;
			}
			Device device = DeviceManager.getDevice(subChannel.getCid());
			if(device == null){
				return;
			}
			boolean supportPlaybackSkip = device.getDeviceAbility().isSupportPlaybackSkip();
			boolean supportPlaybackSpeed = device.getDeviceAbility().isSupportPlaybackSpeed();

			if(!supportPlaybackSkip && !supportPlaybackSpeed){
				getV().showMessage(R.string.taltalia_key_NotSupportPlayBackSpeedControl);
				return;
			}
			getV().showForwardSpeedSelectPopView(getM().getForwardSpeedCtrlArr(), getVideoPlayer().getSpeedCtrl(globalPos));
		}
	}

	@Override
	public void forwardSpeedCtrl(final SpeedCtrl speedCtrl) {
		QvPlayerCore pc = getCurrentPc();
		// Without a core or a chosen speed the menu closes with a failure message.
		if (pc == null || speedCtrl == null) {
			if(isViewAttached()){
				getV().showMessage(R.string.general_setup_fail);
				getV().hideForwardSpeedSelectPopView();
			}
			return;
		}

		SpeedCtrl currSpeedCtrl = getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition());
		// Choosing the current speed again does nothing; otherwise the model sends the change and
		// the result is handled on the main thread.
		if (!speedCtrl.equals(currSpeedCtrl)) {
			if (isViewAttached()){
				getV().showLoading();
			}
			if(pc.isPausing()){
				getV().showIsPlayBacking(true);
			}
			getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleObserver<Integer>() {
					@Override
					public void onNext(Integer code) {
						dealForwardSpeedCtrlRet(code, speedCtrl);
					}
				});
		}
	}

	private void dealForwardSpeedCtrlRet(Integer code, final SpeedCtrl speedCtrl) {
		// Code 0 stores the new speed for the focused window, and recording is turned off whenever
		// that speed is not normal forward; any other code only closes the menu with a failure
		// message.
		if (code == 0) {
			int currPos = getPlayWindow().getCurrentPosition();
			getVideoPlayer().putSpeedCtrl(currPos, speedCtrl);

			if (!speedCtrl.isNormalForward()) { // 不是正常播放则关闭录像
				if (getCurrentPc().isRecording()) {
					recordSwitch("");
				}
			}

			if (isViewAttached()) {
				getV().hideLoading();
				getV().showMessage(R.string.general_setup_succeed);
				getV().showSetForwardSpeedSucceedView(speedCtrl);
			}
		} else {
			if(isViewAttached()){
				getV().hideLoading();
				getV().showMessage(R.string.general_setup_fail);
				getV().hideForwardSpeedSelectPopView();
			}
		}
	}

	private void dealForwardSpeedCtrlRet1(Integer code, final SpeedCtrl speedCtrl) {
		// Same handling as dealForwardSpeedCtrlRet without success or failure messages;
		// playbackStep uses it when it quietly resets the speed.
		if (code == 0) {
			int currPos = getPlayWindow().getCurrentPosition();
			getVideoPlayer().putSpeedCtrl(currPos, speedCtrl);

			if (!speedCtrl.isNormalForward()) { // 不是正常播放则关闭录像
				if (getCurrentPc().isRecording()) {
					recordSwitch("");
				}
			}

			if (isViewAttached()) {
				getV().hideLoading();
				getV().showSetForwardSpeedSucceedView(speedCtrl);
			}
		} else {
			if(isViewAttached()){
				getV().hideLoading();
				getV().hideForwardSpeedSelectPopView();
			}
		}
	}

	@Override
	public void rewindSpeedMenuSwitch() {
		if (isPlaybackVideoMode() && (currentPcIsPlaying() || currentPcIsPause())) {
			final int globalPos = getPlayWindow().getCurrentPosition();
			SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
			if(subChannel == null){
				return;
			}
			Device device = DeviceManager.getDevice(subChannel.getCid());
			if(device == null){
				return;
			}
			// Rewind needs backward playback support; otherwise the not-supported message is
			// shown.
			boolean supportPlaybackward = device.getDeviceAbility().isSupportPlaybackward();
			if (supportPlaybackward) {
				getV().showRewindSpeedSelectPopView(getM().getRewindSpeedCtrlArr(QvBaseApp.getInstance()), getVideoPlayer().getSpeedCtrl(globalPos));
			}else {
				getV().showMessage(R.string.taltalia_key_NotSupportPlayBackSpeedControl);
			}
		}
	}

	@Override
	public void rewindSpeedCtrl(final SpeedCtrl speedCtrl) {
		QvPlayerCore pc = getCurrentPc();
		if (pc == null || speedCtrl == null) {
			if(isViewAttached()){
				getV().showMessage(R.string.general_setup_fail);
				getV().hideRewindSpeedSelectPopView();
			}
			return;
		}

		SpeedCtrl currSpeedCtrl = getVideoPlayer().getSpeedCtrl(getPlayWindow().getCurrentPosition());
		// Uses the same model call as forward speed; the direction is carried only by the ctrl
		// type inside speedCtrl.
		if (!speedCtrl.equals(currSpeedCtrl)) {
			if (isViewAttached()){
				getV().showLoading();
			}
			if(pc.isPausing()){
				getV().showIsPlayBacking(true);
			}

			getM().ctrlPlaybackSpeed(pc, speedCtrl.getCtrlType(), speedCtrl.getSpeedTimes())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleObserver<Integer>() {
					@Override
					public void onNext(Integer code) {
						dealRewindSpeedCtrlRet(code, speedCtrl);
					}
				});
		}
	}

	private void dealRewindSpeedCtrlRet(Integer code, final SpeedCtrl speedCtrl) {
		// Mirrors the forward handler but updates the rewind views.
		if (code == 0) {
			int currPos = getPlayWindow().getCurrentPosition();
			getVideoPlayer().putSpeedCtrl(currPos, speedCtrl);

			if (!speedCtrl.isNormalForward()) { // 不是正常播放则关闭录像
				if (getCurrentPc().isRecording()) {
					recordSwitch("");
				}
			}

			if (isViewAttached()) {
				getV().hideLoading();
				getV().showMessage(R.string.general_setup_succeed);
				getV().showSetRewindSpeedSucceedView(speedCtrl);
			}
		} else {
			if(isViewAttached()){
				getV().hideLoading();
				getV().showMessage(R.string.general_setup_fail);
				getV().hideRewindSpeedSelectPopView();
			}
		}
	}

	@Override
	public void searchVideoFileList(int pos, final SubChannel subChannel, SearchParam searchParam, boolean isAlarmJump) {
		// Share devices without permission "3", or for which checkHavePermissionChannel returns
		// true for "3", lose the window instead of searching.
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device != null && device.isShareDevice()) {
			if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "3")) {
				getV().showMessage(getString(R.string.key_download_nopermission));
				deleteWindow(pos);
				getV().showPlayWindowAddBtnView(pos);
				return;
			}
			if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "3")) {
				getV().showMessage(R.string.sdk_err_share_no_period);
				deleteWindow(pos);
				getV().showPlayWindowAddBtnView(pos);
				return;
			}
		}

		//重新搜索时候重置速度控制并隐藏速度仪表
		if (!getVideoPlayer().getSpeedCtrl(pos).isNormalForward()) {
			getVideoPlayer().removeSpeedCtrl(pos);
			//更新播放速度状态
			if (pos == getPlayWindow().getCurrentPosition()) {
				if (isViewAttached()) {
					getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(pos));
				}
			}
		}
		// The search panel is updated before validation, so even an invalid search changes what
		// the panel shows.
		getV().showSearchParamView(searchParam);

		if (searchParam == null || !searchParam.checkParamValid()){
			LogUtil.i("search param abnormal");
			return ;
		}
		// The flag stays on the presenter, so play uses it for every later start until another
		// search changes it.
		this.isAlarmJump = isAlarmJump;

		// 废弃上一次搜索
		disposeSearchFileDisposable(pos);
		getVideoPlayer().resetParam(pos);

		// Devices that record only one stream search stream 1; all others search with -1.
		boolean isSingleStreamRecord = subChannel.getDevice().getDeviceAbility().isSingleStreamRecord();
		if (isSingleStreamRecord) { //只支持主码流有录像
			searchParam.setStream(1);
			getV().showStream(true, 1);
			getVideoPlayer().getSearchParamList().put(pos, searchParam);
		} else {
			searchParam.setStream(-1);
			getV().showStream(true, -1);
			getVideoPlayer().getSearchParamList().put(pos, searchParam);
		}

		// A new Video replaces the previous one, and the window stays flagged as searching until
		// the result or an error arrives.
		final Video video = new Video(searchParam);
		getVideoPlayer().getVideoArray().put(pos, video);
		getVideoPlayer().getIsSearchingArray().put(pos, true);

		PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
		updatePlayWindowByState(pos, 2);

		// onSubscribe stores the disposable, so a later search on this window can cancel this one
		// before it delivers.
		getM().searchVideoFileList(subChannel, video).subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
			@Override
			public void onNext(@NonNull QvResult<QvSearchMedia> result) {
				if (!isViewAttached()){
					return ;
				}
				LogUtil.i("搜索完成 position " + pos);
				getVideoPlayer().getIsSearchingArray().put(pos, false);

				int code = result.getCode();
				QvSearchMedia sm = result.getResult();
				if (code == 0 && sm != null) {
					List<QvMediaFile> fileList = sm.getFileList();
					if (fileList != null && fileList.size() > 0) {
						// Adjacent files whose gap is exactly one second are made to touch: a file
						// ending 10:00:09 followed by one starting 10:00:10 gets end 10:00:10. The
						// last file has no successor and is left unchanged.
						for (int i = 0; i < fileList.size() - 1; i++) {
							QvMediaFile file = fileList.get(i);
							QvMediaFile file1 = fileList.get(i + 1);

							QvDateTime time = file.getEndTime();
							QvDateTime time1 = file1.getStartTime();
							if (time == null || time1 == null) {
							   continue;
							}

							Calendar calendar = time.toCalendar();
							Calendar calendar1 = time1.toCalendar();
							long timeStamp = calendar.getTimeInMillis();
							long timeStamp1 = calendar1.getTimeInMillis();
							if (timeStamp1 - timeStamp == 1000L) {
								Calendar editEndCalendar = (Calendar) calendar.clone();
								editEndCalendar.add(Calendar.SECOND, +1);
								file.setEndTime(new QvDateTime(editEndCalendar));
							}
						}
						sm.setUid(subChannel.getUid());

						getVideoPlayer().searchResultFlagArray.put(pos, true);
						video.setQvData(sm);

						if(getV().getIsFourPlayback() || pos==getPlayWindow().getCurrentPosition()){
							getV().showTimeShaftView(video.getTimeShaftData(), pos);
							getV().refreshSmartSearch(pos, true);
						}

						if (isViewAttached()) {
							getV().playWithNoWindowChange(pos);
							// isClickPush is a one-shot global flag; it is cleared and, after
							// RxJavaUtils.Wait(1000), the time ruler's current calendar is applied
							// once.
							if (AppVariate.isClickPush) {
								AppVariate.isClickPush = false;
								RxJavaUtils.Wait(1000, () -> getV().timeValueChangeEnd(TimeRulerBar.mCalendar));
							}
						}

					} else {
						// An empty file list and a failed search both go to
						// dealSearchPlaybackFileFail with the result code.
						dealSearchPlaybackFileFail(pos, subChannel,code);
					}
				} else {
					dealSearchPlaybackFileFail(pos, subChannel,code);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				super.onError(e);
				LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
				// On error the searching flag is cleared and the view is still asked to play the
				// window, as on success.
				getVideoPlayer().getIsSearchingArray().put(pos,false);
				getV().playWithNoWindowChange(pos);
			}

			@Override
			public void onSubscribe(@NonNull Disposable d) {
				super.onSubscribe(d);
				setSearchFileDisposable(pos, d);
			}
		});

		// Recording-day data is requested for every known device except VDP devices.
		if (device != null){
			if(!device.isVdpDevice()){
				getV().requestThreeTimeData(pos);
			}
		}
	}

	/**
	 * Re-runs the video search for streamSwitch; unlike searchVideoFileList it has no
	 * share-permission check, keeps the stream already set in searchParam, and always redraws the
	 * time shaft without refreshing smart search.
	 */
	public void searchVideoFileListChangeStream(int pos, SubChannel subChannel, SearchParam searchParam, boolean isAlarmJump) {
		//重新搜索时候重置速度控制并隐藏速度仪表
		if (!getVideoPlayer().getSpeedCtrl(pos).isNormalForward()) {
			getVideoPlayer().removeSpeedCtrl(pos);
			//更新播放速度状态
			if (pos == getPlayWindow().getCurrentPosition()) {
				if (isViewAttached()) {
					getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(pos));
				}
			}
		}
		getV().showSearchParamView(searchParam);

		// A null channel is also rejected here, after the search panel has already been updated.
		if (subChannel == null || searchParam == null || !searchParam.checkParamValid()){
			LogUtil.i("search param abnormal");
			return ;
		}
		this.isAlarmJump = isAlarmJump;

		disposeSearchFileDisposable(pos);
		getVideoPlayer().resetParam(pos);

		final Video video = new Video(searchParam);
		getVideoPlayer().getVideoArray().put(pos, video);
		getVideoPlayer().getIsSearchingArray().put(pos, true);

		PlayWindowHelper.refreshPlayContainerList(getPlayWindow());
		updatePlayWindowByState(pos, 2);

		getM().searchVideoFileList(subChannel, video).subscribe(new SimpleObserver<QvResult<QvSearchMedia>>() {
			@Override
			public void onNext(@NonNull QvResult<QvSearchMedia> result) {
				if (!isViewAttached()){
					return ;
				}
				LogUtil.i("搜索完成 position " + pos);
				getVideoPlayer().getIsSearchingArray().put(pos, false);
				int code = result.getCode();
				QvSearchMedia sm = result.getResult();
				if (code == 0 && sm != null) {
					List<QvMediaFile> fileList = sm.getFileList();
					if (fileList != null && fileList.size() > 0) {
						for (int i = 0; i < fileList.size() - 1; i++) {
							QvMediaFile file = fileList.get(i);
							QvMediaFile file1 = fileList.get(i + 1);

							QvDateTime time = file.getEndTime();
							QvDateTime time1 = file1.getStartTime();
							if (time == null || time1 == null) {
								continue;
							}

							Calendar calendar = time.toCalendar();
							Calendar calendar1 = time1.toCalendar();
							long timeStamp = calendar.getTimeInMillis();
							long timeStamp1 = calendar1.getTimeInMillis();
							if (timeStamp1 - timeStamp == 1000L) {
								Calendar editEndCalendar = (Calendar) calendar.clone();
								editEndCalendar.add(Calendar.SECOND, +1);
								file.setEndTime(new QvDateTime(editEndCalendar));
							}
						}

						getVideoPlayer().searchResultFlagArray.put(pos, true);
						video.setQvData(sm);
						getV().showTimeShaftView(video.getTimeShaftData(), pos);

						if (isViewAttached()) {
							getV().playWithNoWindowChange(pos);
							if (AppVariate.isClickPush) {
								AppVariate.isClickPush = false;
								RxJavaUtils.Wait(1000, () -> getV().timeValueChangeEnd(TimeRulerBar.mCalendar));
							}
						}

					} else {
						dealSearchPlaybackFileFail(pos, subChannel, code);
					}
				} else {
					dealSearchPlaybackFileFail(pos, subChannel, code);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				super.onError(e);
				LogUtil.e("searchVideoFileList fail e = " + e.getMessage());
				getVideoPlayer().getIsSearchingArray().put(pos, false);
				getV().playWithNoWindowChange(pos);
			}

			@Override
			public void onSubscribe(@NonNull Disposable d) {
				super.onSubscribe(d);
				setSearchFileDisposable(pos, d);
			}
		});

		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device != null) {
			if (!device.isVdpDevice()) {
				getV().requestThreeTimeData(pos);
			}
		}
	}

	// 搜索失败
	private void dealSearchPlaybackFileFail(int globalPos, SubChannel subChannel, int internalCode) {
		// Marks the window closed in both maps so its later stop report only refreshes, hides the
		// smart layout and shows an error chosen from the code; unknown codes show the no-result
		// text for IP or server-bound devices and the password error otherwise.
		mIsClickAllCloseOrDelete.put(globalPos, true);
		mIsClickAllCloseOrDeleteMap.put(subChannel.getCid() + "_" + subChannel.getId(), 0);
		getV().showOrHideSmartLayout(false);
		getVideoPlayer().searchResultFlagArray.put(globalPos, false);
		int errTextRes;
		switch (internalCode) {
			case -10007:
				errTextRes = R.string.playback_connect_dev_fail;
				break;
			case -45:
				errTextRes = R.string.key_download_nopermission;
				break;
			case -46:
				errTextRes = R.string.sdk_err_share_no_period;
				break;
			case -2:
				errTextRes = R.string.playback_query_file_timeout;
				break;
			case -1:
				errTextRes = R.string.playback_connect_dev_fail;
				break;
			default:
				errTextRes = subChannel.getDevice().isIpOrBindToServer() ? R.string.no_result : R.string.taltalia_key_sdk_password_error;
				break;
		}
		// For share devices the no-period message replaces the code's message when
		// checkHavePermissionChannel returns true.
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device != null && device.isShareDevice()) {
			if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "3")) {
				errTextRes = R.string.sdk_err_share_no_period;
			}
		}
		// The message is formatted with the device name for VDP devices and with the channel name
		// for all others.
		String devName = subChannel.getDevice().isVdpDevice() ? subChannel.getDevice().getDeviceName() : subChannel.getName();
		String info = String.format(getString(errTextRes), devName);
		getV().showMessage(info);
		// The window ends in state 5 with an empty time shaft.
		updatePlayWindowByState(globalPos, 5);
		getV().showTimeShaftView(globalPos, null, null, false);
	}

	@Override
	protected void correctBottomMenuStatus(int position) {
		// Audio shows as on only while listening without talk, and both audio and record views
		// show off unless the current core plays or is paused.
		if(currentPcIsPlaying() || currentPcIsPause()){
			getV().showAudioSwitchView(getCurrentPc().isListening() && (!getCurrentPc().isTalking()));
			getV().showRecordSwitchView(position,getCurrentPc().isRecording());
		}else{
			getV().showAudioSwitchView(false);
			getV().showRecordSwitchView(position,false);
		}
		changeShowAudioAccess();
		currentPcIsStop();
		if (currentPcIsPlaying()) {
			getV().showPlaySwitchView(false);
		}else {
			getV().showPlaySwitchView(true);
		}
	}

	@Override
	public void changeShowAudioAccess() {
		int currPos = getPlayWindow().getCurrentPosition();
		SubDevice subDev = getVideoPlayer().getChannel(currPos);

		// The audio menu shows by default and is hidden only for share devices lacking permission
		// "29", checked per channel for sub-share devices and for the whole device otherwise.
		boolean isShow = true;
		if (subDev != null) {
			Device device = DeviceManager.getDevice(subDev.getCid());
			if (device != null && device.isShareDevice()) {
				if (device.isSubShareDevice()) {
					if (device.isShareDevice() && device.isShareDevice() && SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subDev.getId())) {
						isShow = true;
					} else {
						isShow = false;
					}
				} else {
					if (device.isShareDevice() && device.isShareDevice() && SharePermissionUtil.INSTANCE.checkPermissionType(device, "29")) {
						isShow = true;
					} else {
						isShow = false;
					}
				}
			}
		}

		getV().showAudioAccessMenuView(isShow);
	}

	// 切换时间轴刻度单位
	@Override
	public void changeTimeRulerMode() {
		// Both branches end with the view's current mode, since the first is taken only when the
		// two strings are equal. Each call moves one step through 1 hour, 30 minute, 10 minute, 5
		// minute, 1 minute and back to 1 hour; an unknown mode leaves the setting unchanged.
		String mode;
		if (getV().getCurrentMode().equals(Constants.CURRENT_TIME_RULER)) {
			mode = Constants.CURRENT_TIME_RULER;
		} else {
			mode = getV().getCurrentMode();
		}
		switch (mode) {
			case "unit 1 hour":
				Constants.CURRENT_TIME_RULER = "unit 30 minute";
				break;
			case "unit 1 minute":
				Constants.CURRENT_TIME_RULER = "unit 1 hour";
				break;
			case "unit 10 minute":
				Constants.CURRENT_TIME_RULER = "unit 5 minute";
				break;
			case "unit 30 minute":
				Constants.CURRENT_TIME_RULER = "unit 10 minute";
				break;
			case "unit 5 minute":
				Constants.CURRENT_TIME_RULER = "unit 1 minute";
				break;
			default:
				break;
		}
		getV().changeTimeRulerMode(Constants.CURRENT_TIME_RULER);
	}

	@Override
	public void clearAllSmdView() {
		getV().clearAllShaftViewSmartType();
	}

	@Override
	public void clearSmdViewByType(int position, int smartType) {
		getV().clearShaftViewSmartType(position, smartType);
	}

	public void streamSwitch() {
		// Switches the focused window between streams. Single-stream-record, IoT and VDP devices
		// switch on the running core and reuse its playback list; other devices stop the core and
		// search again with the new stream.
		int currPos = getPlayWindow().getCurrentPosition();

		final SubChannel subChannel = getVideoPlayer().getChannelMap().get(currPos);
		if(subChannel == null){
			LogUtil.e("sub channel is null");
			return;
		}

		boolean isSingleStreamRecord = subChannel.getDevice().getDeviceAbility().isSingleStreamRecord();
		if (isSingleStreamRecord || subChannel.getDevice().isIotDevice() || subChannel.getDevice().isVdpDevice()){
			final Video video = getVideoPlayer().getVideoArray().get(currPos);
			if(video == null){
				LogUtil.e("video is null");
				return;
			}

			QvPlayerCore pc = getVideoPlayer().getQvPc(currPos);
			if (pc == null){
				LogUtil.e("playcore is null is null");
				return;
			}

			// Stream 1 becomes 2, and any other current stream becomes 1.
			int stream = 1;
			if (pc.getStream() == 1) {
				stream = 2;
			}
			LogUtil.i("switch stream, old: " + pc.getStream() + " ,new: " + stream);

			// Recording is finished before the stream changes.
			if (pc.isRecording()) {
				recordSwitch("");
			}

			SearchParam searchParam = getVideoPlayer().getSearchParamList().get(currPos);

			searchParam.setStream(stream);
			getVideoPlayer().getSearchParamList().put(currPos, searchParam);
			pc.clearScreen();
			pc.setStream(stream);

			// The core's existing list gets the channel uid and becomes the video's data, so the
			// time shaft is rebuilt from it without a new search.
			if (pc.getPlaybackList() != null) {
				pc.getPlaybackList().setUid(subChannel.getUid());
			}
			video.setQvData(pc.getPlaybackList());
			getV().showStream(true, stream);
			getV().showTimeShaftView(currPos, video.getTimeShaftData(), (pc.getCurrentPlaybackTime() != null)? pc.getCurrentPlaybackTime().toCalendar() : null, false);


			// If the new stream has no files a no-results message is shown and zoom info hidden;
			// in both cases a changed speed is reset to normal and rePlaybackSpeed is called on
			// the core.
			if(pc.getPlaybackList() != null){
				if (stream == 1) {
					if (pc.getPlaybackList() != null) {
						if(pc.getPlaybackList().getMainStreamFileList() == null || pc.getPlaybackList().getMainStreamFileList().isEmpty()){
							getV().showMessage(R.string.taltalia_key_searchresultsnull);
							getV().showAndHideZoomInfo(false);
						}else{
							getV().showAndHideZoomInfo(true);
						}
					}
				} else {
					if(pc.getPlaybackList() != null){
						if(pc.getPlaybackList().getSubStreamFileList() == null || pc.getPlaybackList().getSubStreamFileList().isEmpty()){
							getV().showMessage(R.string.taltalia_key_searchresultsnull);
							getV().showAndHideZoomInfo(false);
						}else{
							getV().showAndHideZoomInfo(true);
						}
					}
				}
				if (!getVideoPlayer().getSpeedCtrl(currPos).isNormalForward()) {
					getVideoPlayer().removeSpeedCtrl(currPos);
					//更新播放速度状态
					if (currPos == getPlayWindow().getCurrentPosition()) {
						if (isViewAttached()) {
							getV().showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(currPos));
						}
					}
				}
				pc.rePlaybackSpeed();
			}
		} else {
			// Here the default is 2 and only a current stream other than 1 or -1 gives 1: -1 or 1
			// becomes 2, and 2 becomes 1.
			int stream = 2;
			SearchParam searchParam = getVideoPlayer().getSearchParamList().get(currPos);
			if (searchParam.getStream() != 1 && searchParam.getStream() != -1) {
				stream = 1;
			}
			QvPlayerCore pc = getVideoPlayer().getQvPc(currPos);

			searchParam.setStream(stream);
			// The core is stopped and removed and the window shown as stopped before the new
			// search, which creates the playback again.
			stopPlayerCore(pc,true);
			setCurrentPc(null);
			getVideoPlayer().getQvPcMap().remove(currPos);
			dealStopState(currPos);

			getVideoPlayer().getSearchParamList().put(currPos, searchParam);
			searchVideoFileListChangeStream(currPos, subChannel, searchParam, false);
			getV().showStream(true, stream);
		}
	}

    @Override
    public void swapWindow(int fromPos, int toPos) {

    }

	@Override
	public void moveToDefaultPage(int position) {

	}

	@Override
	public void preparePcList(int globalPos) {

	}

	@Override
	public PicturePlayer getPicturePlayer() {
		// Without a model a fresh empty PicturePlayer is returned on each call, so state written
		// to it is not kept.
		if (getM() != null) {
			return getM().getPicturePlayer();
		} else {
			return new PicturePlayer();
		}
	}

	@Override
	public PlaybackMenuEnable getBottomMenuEnableState() {
		// Everything stays enabled when the focused window has no channel or its device is
		// unknown.
		PlaybackMenuEnable playbackMenuEnable = new PlaybackMenuEnable(true, true, true, true);
		int currPos = getPlayWindow().getCurrentPosition();
		SubDevice subChannel = getVideoPlayer().getChannel(currPos);
		if(subChannel == null){
			return playbackMenuEnable;
		}
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if(device == null){
			return playbackMenuEnable;
		}

		boolean supportPlaybackSpeed = false;
		boolean supportPlaybackward = false;

		// VDP and IoT devices allow speed and backward only in picture mode and never frame
		// stepping; other devices follow their abilities, with frame stepping on if either speed
		// or backward is supported.
		if(device.isVdpDevice() || device.isIotDevice()){
			supportPlaybackSpeed = isPictureMode();
			supportPlaybackward = isPictureMode();
			playbackMenuEnable.setFrameEnable(false);
		}else {
			supportPlaybackSpeed = device.getDeviceAbility().isSupportPlaybackSpeed();
			supportPlaybackward = device.getDeviceAbility().isSupportPlaybackward();
			playbackMenuEnable.setFrameEnable(supportPlaybackSpeed || supportPlaybackward);
		}
		playbackMenuEnable.setForwardSpeedEnable(supportPlaybackSpeed);
		playbackMenuEnable.setRewindSpeedEnable(supportPlaybackward);
		playbackMenuEnable.setSingleStreamRecord(device.getDeviceAbility().isSingleStreamRecord());
		return playbackMenuEnable;
	}

	@Override
	public boolean switchPlayMode(int playMode, int zoomPos) {
		int curPlayMode = getPlayWindow().getPlayMode();
		// Returns false without touching the zoom position when the mode is unchanged; otherwise
		// the view is told both the old and the new mode.
		if (curPlayMode == playMode) {
			return false;
		}
		getPlayWindow().setPlayMode(playMode);
		getPlayWindow().setZoomPosition(zoomPos);
		if(isViewAttached()){
			getV().showPlayModeSwitchView(curPlayMode,playMode);
		}
		return true;
	}

	@Override
	public void pauseOrResumePlay(int position) {
		boolean currentWindow = position == getPlayWindow().getCurrentPosition();
		if (!isPictureMode()) {
			// Video pause acts only on cores in state 4 or 6; in four-window playback pause and
			// resume go through the SDK's synchronous playback calls instead of the single core.
			if (getV().getIsFourPlayback()) {
				QvPlayerCore pc = getVideoPlayer().getQvPc(position);
				if(pc == null){
					return;
				}
				if(pc.getPlayerState() == 4 || pc.getPlayerState() == 6){
					if (pc.isPausing()) {
						QvDeviceSDK.getInstance().synchronousPlaybackTaskResume();
						getV().showPlayBackFrameSwitch(false);

						if (isViewAttached() && currentWindow){
							getV().showPlaySwitchView(false);
						}
					} else { // 暂停播放
						QvDeviceSDK.getInstance().synchronousPlaybackTaskPause();

						// Pausing stops a running recording.
						if(pc.isRecording()){
							stopRecord(position, pc);
						}

						if (isViewAttached() && currentWindow){
							getV().showPlaySwitchView(true);
						}
					}
				}
			}else{
				QvPlayerCore pc = getVideoPlayer().getQvPc(position);
				if(pc == null){
					return;
				}
				if(pc.getPlayerState() == 4 || pc.getPlayerState() == 6){
					if (pc.isPausing()) {
						pc.resumePlaybackVideo();
						getV().showPlayBackFrameSwitch(false);

						if (isViewAttached() && currentWindow){
							getV().showPlaySwitchView(false);
						}
					} else { // 暂停播放
						pc.pausePlaybackVideo();
						if(pc.isRecording()){
							stopRecord(position, pc);
						}
						if (isViewAttached() && currentWindow){
							getV().showPlaySwitchView(true);
						}
					}
				}
			}
		} else { // 图片模式
			// In picture mode pausing cancels queued downloads and sets the window to state 6;
			// resuming cancels them too and restarts playbackPicture from the current index, or
			// from index 0 when the last picture had been reached.
			if(getPicturePlayer().getPicIsPlaybacking(position)) {
				if (!getPicturePlayer().getPicIsPause(position)) { // 暂停
					getPicturePlayer().setPicIsPause(position, true);
					disposeDownloadPicRunnableList(position);
					updatePlayWindowByState(position, 6);
					if (isViewAttached() && currentWindow){
						getV().showPlaySwitchViewPic(true);
					}
				} else { // 继续
					getPicturePlayer().setPicIsPause(position, false);
					// Resume leaves single-picture mode so the full playback loop runs.
					getPicturePlayer().setIsManualSinglePlay(position, false);
					disposeDownloadPicRunnableList(position);
					updatePlayWindowByState(position, 2);
					if(isViewAttached() && currentWindow){
						getV().showPlaySwitchViewPic(false);
					}

					Boolean isEnd = isPlayEndPic.get(position);
					if (isEnd != null && isEnd) {
						getPicturePlayer().setCurrShowPicIndex(position, 0);
						isPlayEndPic.put(position, false);
					}

					SubChannel subChannel = getVideoPlayer().getChannel(position);
					SearchParam searchParam = getVideoPlayer().getSearchParam(position);
					int index = getPicturePlayer().getCurrShowPicIndex(position);
					playbackPicture(position, subChannel, searchParam, false, index, false);
				}
			}
		}
	}

	// 图片回放
	@Override
	public void playbackPicture(int windowPos, SubChannel subChannel, SearchParam searchParam, boolean forceSearch, int startPicIndex, boolean isSingle) {
		// Starts or resumes picture playback from startPicIndex; isSingle shows only that picture.
		// Invalid input is only logged.
		if (subChannel == null || searchParam == null || !searchParam.checkParamValid()) {
			LogUtil.i("search param abnormal");
			return;
		}
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device != null && device.isShareDevice()) {
			if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "3")) {
				getV().showMessage(getString(R.string.key_download_nopermission));
				deleteWindow(windowPos);
				getV().showPlayWindowAddBtnView(windowPos);
				getV().showPlayWindowProgressBarView(windowPos, false);
				return;
			}
			if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, subChannel, "3")) {
				getV().showMessage(R.string.sdk_err_share_no_period);
				deleteWindow(windowPos);
				getV().showPlayWindowAddBtnView(windowPos);
				getV().showPlayWindowProgressBarView(windowPos, false);
				return;
			}
		}
		// The start index is recorded first; the show loop quits as soon as the stored value
		// differs from the index it was started with, so a newer call stops older loops.
		getPicturePlayer().getStartPicIndexArray().put(windowPos, startPicIndex);
		disposeDownloadPicRunnableList(windowPos);
		getPicturePlayer().setCurrShowPicIndex(windowPos, startPicIndex);

		// An ImageView is created on demand unless windows are being changed; the large variant is
		// requested for a single focused window that already has pictures.
		if (getPlayWindow().getIvPlayView(windowPos) == null) {
			if (getPlayWindow().isChangeWindow()) {
				LogUtil.e("playbackPicture getIvPlayView == null ,current playWindow is changing");
				if (isViewAttached()) {
					getV().showMessage(R.string.general_param_error);
				}
				return;
			}
			boolean isSingleWindow = getPlayWindow().getWindowNum() == 1 && windowPos == getPlayWindow().getCurrentPosition();
			ImageView ivPlayView = getV().createPlayWindowIvPlayView(isSingleWindow && getPicturePlayer().getPictures(windowPos) != null);
			PlayCellLayout playCellLayout = getPlayWindow().getPlayCellLayout(windowPos);
			if (playCellLayout == null) {
				LogUtil.e("PlayCellLayout 播放窗口初始化异常 position = " + windowPos);
				if (isViewAttached()) {
					getV().showMessage(R.string.general_param_error);
				}
				return;
			}
			playCellLayout.addIvPlayView(ivPlayView);
		}
		getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());

		// A cached picture result is reused unless forceSearch is set; otherwise a new Picture
		// replaces it, the old search is disposed and the play task id reset before searching.
		if (!forceSearch && getPicturePlayer().getPictures(windowPos) != null && getPicturePlayer().getPictures(windowPos).getQvData() != null) {
			// 使用已搜索到的图片列表
			Picture picture = getPicturePlayer().getPictures(windowPos);
			if (picture != null) {
				dealSearchPictureListSucceed(windowPos, subChannel, picture.getQvData(), startPicIndex, isSingle);
			}
		} else {
			Picture picture = new Picture(searchParam);
			getPicturePlayer().setPictures(windowPos, picture);
			disposeSearchFileDisposable(windowPos);
			getPicturePlayer().resetPlayTaskId(windowPos);
			getM().searchPictureFileList(subChannel, picture).subscribe(new CustomObserver<QvResult<QvSearchMedia>>(this, false) {
				@Override
				public void onCustomNext(@NonNull QvResult<QvSearchMedia> result) {
					LogUtil.i("searchPlaybackPictureFileList onCustomNext.  globalPos = " + windowPos);
					if (!PlaybackPresenterQv.this.isViewAttached()) {
						return;
					}
					QvSearchMedia searchMedia = result.getResult();
					if (result.getCode() == 0 && searchMedia != null) {
						List<QvMediaFile> fileList = searchMedia.getFileList();
						if (fileList != null && fileList.size() > 0) {
							getVideoPlayer().getSearchResultFlagArray().put(windowPos, true);
							dealSearchPictureListSucceed(windowPos, subChannel, searchMedia, startPicIndex, isSingle);
						} else {
							dealSearchPlaybackFileFail(windowPos, subChannel, result.getCode());
						}
					} else {
						dealSearchPlaybackFileFail(windowPos, subChannel, result.getCode());
					}
				}

				@Override
				public void onCustomError(Throwable e) {
					// A search error is handled like result code -1.
					getVideoPlayer().getIsSearchingArray().put(windowPos, false);
					dealSearchPlaybackFileFail(windowPos, subChannel, -1);
				}

				@Override
				public void onSubscribe(@NonNull Disposable d) {
					super.onSubscribe(d);
					setSearchFileDisposable(windowPos, d);
				}
			});
		}
	}

	@Override
	public void playbackStep(int position) {
		// For a core in state 4 or 6 a changed speed is quietly reset to normal forward, recording
		// stopped and the play button shown; synchronous playback is left whenever the core check
		// passes.
		if (isPictureMode()) {
			return;
		}
		QvPlayerCore pc = getVideoPlayer().getQvPc(position);
		if (pc == null) {
			return;
		}
		if (pc.getPlayerState() == 4 || pc.getPlayerState() == 6) {
			// 恢复正常速度
			if (!getVideoPlayer().getSpeedCtrl(position).isNormalForward()) {
				getM().ctrlPlaybackSpeed(pc, 1, 1)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SimpleObserver<Integer>() {
						@Override
						public void onNext(Integer code) {
							dealForwardSpeedCtrlRet1(code, new SpeedCtrl(1, 1, ""));
						}
					});
			}
			if (pc.isRecording()) {
				stopRecord(position, pc);
			}
			if (isViewAttached()) {
				getV().showPlaySwitchView(true);
			}
		}
		getV().exitSynchronousPlayback();
	}

	@Override
	public void playbackStepI(int position) {
		if (isPictureMode()) {
			return;
		}
		QvPlayerCore pc = getVideoPlayer().getQvPc(position);
		if (pc == null) {
			return;
		}
		SubChannel subChannel = getVideoPlayer().getChannel(position);
		if (subChannel == null) {
			return;
		}
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device == null) {
			return;
		}
		// Single-step forward needs playback speed support.
		if (!device.getDeviceAbility().isSupportPlaybackSpeed()) {
			getV().showMessage(getString(R.string.common_no_support));
			return;
		}
		if (pc.getPlayerState() == 4 || pc.getPlayerState() == 6) {
			pc.playerStep();
		}
	}

	@Override
	public void playbackStepIBack(int position) {
		if (isPictureMode()) {
			return;
		}
		QvPlayerCore pc = getVideoPlayer().getQvPc(position);
		if (pc == null) {
			return;
		}
		SubChannel subChannel = getVideoPlayer().getChannel(position);
		if (subChannel == null) {
			return;
		}
		Device device = DeviceManager.getDevice(subChannel.getCid());
		if (device == null) {
			return;
		}
		// Stepping back needs backward playback support, the same ability the rewind menu checks.
		if (!device.getDeviceAbility().isSupportPlaybackward()) {
			getV().showMessage(getString(R.string.common_no_support));
			return;
		}
		if (pc.getPlayerState() == 4 || pc.getPlayerState() == 6) {
			pc.playerStepBackI();
		}
	}

	@Override
	public void allPlaySwitch() {
		// The all-stop flag is cleared first, since the picture show loop and download runnables
		// quit while it is set.
		getPlayWindow().setAllStop(false);//未停止
        getV().showPlaySwitchView(false);
		if( getVideoPlayer().getQvPcMap()==null){
			return ;
		}
		for (int position: getVideoPlayer().getChannelMap().keySet()) {
			SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
            if (!isPictureMode()) {
				Video video = getVideoPlayer().getVideo(position);
				// Video windows without search results, or channels for which isHsCloudDevice is
				// true, are skipped; cores in states 2, 19, 4 or 6 are stopped and reconnected
				// through refreshPlay.
				if(video == null || video.getQvData() == null || video.getQvData().getCount() <= 0 || subChannel.isHsCloudDevice()){
					continue;
				}

				QvPlayerCore playerCore = getVideoPlayer().getQvPc(position);
				if(playerCore == null){
					continue;
				}
				int state = playerCore.getPlayerState();
				if (state == 2 || state == 19 || state == 4 || state == 6) {
					stopPlayerCore(playerCore,true);
					refreshPlay(position);
				}
            } else {
				Picture picture = getPicturePlayer().getPictures(position);
				if(picture==null ||  picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
					continue;
				}
				boolean isPlaybacking = getPicturePlayer().getPicIsPlaybacking(position);
				boolean isPause = getPicturePlayer().getPicIsPause(position);
				int curPlayPicIndex = getPicturePlayer().getCurrShowPicIndex(position);
				// A playing picture window has its downloads cancelled and its show loop
				// interrupted by the dragging flag, then restarts from the current index after
				// RxJavaUtils.Wait(1000); dealSearchPictureListSucceed clears the flag again.
				if(isPlaybacking && !isPause) { // 正在播放并且未暂停
					disposeDownloadPicRunnableList(position);
					getPicturePlayer().setIsDraggingTimeShaft(position, true); // 中断当前图片播放任务
					getV().showPlayWindowProgressBar(position);
					RxJavaUtils.Wait(1000, () -> playbackPicture(position, subChannel, getVideoPlayer().getSearchParamList().get(position), false, curPlayPicIndex,false));
				}
            }
        }
    }

	@Override
	public void allStopSwitch(boolean isClickedCancel, boolean isProgress) {
		if (!isViewAttached()) {
			return;
		}
		playbackFragment.stopAll(isClickedCancel, isProgress);
	}

	@Override
	public boolean isPictureMode() {
		return mIsPictureMode;
	}

	private boolean isPlaybackPhotoMode() {
		return mIsPictureMode;
	}

	private boolean isPlaybackVideoMode() {
		return !mIsPictureMode;
	}

	@Override
	public void setAllSelected(boolean isAllSelected) {
		getV().setAllSelected(isAllSelected);
	}

	@Override
	public void videoDownload(int position, TimeShaftRegionItem downTimeItem) {
		// Queues a download of the recorded part of the chosen time range for a window.
		LogUtil.i("videoDownload: start: " + QvDateUtil.date2Str(new Date(downTimeItem.getBeginTime())) +"end: " + QvDateUtil.date2Str(new Date(downTimeItem.getEndTime())));
		downTimeItem.showInfo();
		boolean canDownLoad = true;
		SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
		if (subChannel == null) {
			canDownLoad = false;
			LogUtil.e("sub channel is null!");
		}
		Video video = getVideoPlayer().getVideoArray().get(position);
		if (video == null || video.getTimeShaftData().isEmpty()) {
			canDownLoad = false;
			LogUtil.e("video info is null!");
		}
		if (!canDownLoad) {
			getV().showMessage(R.string.key_no_files_to_download);
			return;
		}
		// For IPC and IoT devices playback is toggled through pauseOrResumePlay and the core
		// stopped before the download is queued.
		if (subChannel.getDevice().isIpcDevice() || subChannel.getDevice().isIotDevice()) {
			pauseOrResumePlay(position);
			QvPlayerCore pc = getVideoPlayer().getQvPc(position);
			if (pc != null) {
				pc.stop();
			}
		}
		List<TimeShaftRegionItem> recordList = video.getTimeShaftData();
		long realStartTime = 0;
		long realEndTime = 0;

		// The requested start is kept if it lies within any record, ends included; with records
		// 10:00 to 10:10 and 10:20 to 10:30, a request from 10:05 keeps 10:05.
		for (TimeShaftRegionItem item : recordList){
			// 时间段在录像内或者与录像开头重合，找到最早发生的开始时间
			long sT = item.getBeginTime() - downTimeItem.getBeginTime();
			long eT = item.getEndTime() - downTimeItem.getBeginTime();
			if (realStartTime == 0){
				if (sT <= 0 && eT >= 0){
					realStartTime = downTimeItem.getBeginTime();
					break;
				}
			}
		}
		// 若开始时间不在录像时间段内，则找到距离开始时间最近的一点录像时间点
		if (realStartTime == 0){
			for (int i = 0; i < recordList.size(); i++){
				TimeShaftRegionItem item = recordList.get(i);
				long sT = item.getBeginTime() - downTimeItem.getBeginTime();
				if (sT >= 0){
					realStartTime = item.getBeginTime();
					break;
				}
			}
		}
		// The end works the same way: a request ending at 10:25 lies in the second record and is
		// kept.
		for (TimeShaftRegionItem item : recordList){
			// 时间段在录像内或者与录像结尾重合，找到最晚发生的结束时间
			long sT = item.getBeginTime() - downTimeItem.getEndTime();
			long eT = item.getEndTime() - downTimeItem.getEndTime();
			if (realEndTime == 0){
				if (sT <= 0 && eT >= 0){
					realEndTime = downTimeItem.getEndTime();
					break;
				}
			}
		}
		// 若结束时间不在录像时间段内，则找到距离结束时间最近的一点录像时间点
		if (realEndTime == 0){
			for (int i = recordList.size() - 1 ; i >= 0; i--){
				TimeShaftRegionItem item = recordList.get(i);
				long eT = item.getEndTime() - downTimeItem.getEndTime();
				if (eT <= 0){
					realEndTime = item.getEndTime();
					break;
				}
			}
		}

		// A value left at 0 or an end not after the start means nothing to download; the request
		// 10:12 to 10:18 gives start 10:20 and end 10:10 and stops here.
		if (realStartTime == 0 || realEndTime == 0 || realEndTime - realStartTime <= 0){
			getV().showMessage(R.string.key_no_files_to_download);
			return;
		}

		// The download uses the video's record type and stream with the trimmed range, plus the
		// channel code.
		QvSearchParam searchParam = new QvSearchParam(1, video.getRecordType(), video.getStream(), subChannel.getId(), new QvDateTime(realStartTime), new QvDateTime(realEndTime));
		searchParam.setSubCode(subChannel.getCode());
		Device device = subChannel.getDevice();
		// For share devices the direct device's needAudio is set from permission "29", checked per
		// channel for sub-share devices.
		if(device != null && device.isShareDevice()) {
			QvDevice qvDevice = QvVariates.getDirectDevice(subChannel.getCid());
			if (device.isSubShareDevice()) {
				boolean isAudioAccess = SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subChannel.getId());
				qvDevice.needAudio = String.valueOf(isAudioAccess);
			} else {
				boolean isAudioAccess = SharePermissionUtil.INSTANCE.checkPermissionType(device, "29");
				qvDevice.needAudio = String.valueOf(isAudioAccess);
			}
		}
		DownloadManager.INSTANCE.addTask(subChannel, AppVariate.getVideoPath(), searchParam);
	}

	@Override
	public void windowNumChangeSwitch() {
		getPlayWindow().setWindowNum(1, 0, false, true, -1);
	}

	@Override
	public void onWindowNumChange(int windowNum, int lastWindowNum, int btnId, boolean isSameNum, boolean isSinglePlay, int placeHolder) {

	}

	@Override
	public void updateDeviceInfo(MessageDeviceChangeEvent event) {
		// Windows whose share sub-channel is gone are deleted; the others get the new user name
		// and password, and active playback is restarted so it uses them.
		Device device = DeviceManager.getDevice(event.getUid());
		if (device == null) {
			return;
		}

		for (int globalPos : getVideoPlayer().getChannelMap().keySet()) {
			SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPos);
			if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
				if (DeviceManager.getShareSubChannel(event.getUid(), subChannel.getId()) == null) {
					deleteWindow(globalPos);
					continue;
				}

				if (!isPictureMode()) {
					Video video = getVideoPlayer().getVideo(globalPos);
					if (video == null || video.getQvData() == null || video.getQvData().getCount() <= 0 || subChannel.isHsCloudDevice()) {
						continue;
					}

					video.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());

					QvPlayerCore pc = getVideoPlayer().getQvPc(globalPos);
					if(pc == null){
						continue;
					}
					int state = pc.getPlayerState();
					// Video cores in states 2, 19, 4 or 6 are stopped and reconnected, and the
					// focused window's core is set as current again.
					if (state == 2 || state == 19 || state == 4 || state == 6) {
						stopPlayerCore(pc,true);
						refreshPlay(globalPos);
						if (globalPos == getPlayWindow().getCurrentPosition()) {
							setCurrentPc(pc);
						}
					}
				} else {
					Picture picture = getPicturePlayer().getPictures(globalPos);
					if (picture == null || picture.getQvData() == null || picture.getQvData().getCount() <= 0) {
						continue;
					}

					picture.updateQvSearchMedia(device.getDevUserName(), device.getDevPassword());

					boolean isPlaying = getPicturePlayer().getPicIsPlaybacking(globalPos);
					boolean isPause = getPicturePlayer().getPicIsPause(globalPos);

					int curPlayPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
					// Active picture playback is interrupted and resumed from the current index
					// after RxJavaUtils.Wait(1000), as in allPlaySwitch.
					if (isPlaying && !isPause) { // 正在播放并且未暂停
						disposeDownloadPicRunnableList(globalPos);
						getPicturePlayer().setIsDraggingTimeShaft(globalPos, true); // 中断当前图片播放任务
						getV().showPlayWindowProgressBar(globalPos);
						RxJavaUtils.Wait(1000, () -> {
							LogUtil.d("TAG41 onDeviceInfoUpdateEvent resume playback pic ");
							playbackPicture(globalPos, subChannel, getVideoPlayer().getSearchParamList().get(globalPos), false, curPlayPicIndex, false);
						});
					}
				}
			}

		}
		// Recording-day data is requested again for the focused window.
		getV().requestThreeTimeData(getPlayWindow().getCurrentPosition());
	}

	@Override
	public void syncTvAllState() {
		getV().syncTvAllState();
	}

	@Override
	public void syncTypeState(int mMasterFlag, boolean isDeviceChange) {
		getV().syncTypeState(mMasterFlag, isDeviceChange);
	}

	private void pictureMode() {
		// Saves the focused window's current picture to the album once storage permission is
		// granted; copyPic returns 0 on success and -1 when a piece is missing, and an exception
		// also counts as failure.
		final int playPos = getPlayWindow().getCurrentPosition();
		if (getPicturePlayer().getPicIsPlaybacking(playPos)) {
			QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
				try {
					int ret = copyPic();
					if (!isViewAttached()) {
						return;
					}
					if (ret == 0) {
						getV().showMessage(R.string.key_picture_save_hint);
					} else {
						getV().showMessage(R.string.taltalia_key_savefailed);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isViewAttached()) {
						getV().showMessage(R.string.taltalia_key_savefailed);
					}
				}
			});
		}
	}

	@Override
	public void updatePlaybackPicture(int windowPos, int currPicIndex, String path,Calendar calendar) {
		// A picture is shown only while the view is attached, picture mode is on, not all windows
		// are stopped, and the window either plays unpaused or is in single-picture mode.
		if(isViewAttached() && mIsPictureMode && !getPlayWindow().isAllStop() && ((getPicturePlayer().getPicIsPlaybacking(windowPos) && !getPicturePlayer().getPicIsPause(windowPos)) || getPicturePlayer().getIsManualSinglePlay(windowPos))) {
			int currentPosition = getPlayWindow().getCurrentPosition();
			if (windowPos == currentPosition) {
				getV().updateTimeShaftCurrTime(calendar);
			}

			getPicturePlayer().setCurrShowPicIndex(windowPos, currPicIndex);
			getV().showPlayWindowProgressBarView(windowPos, false);
			getV().showPlayWindowAddBtnView(windowPos, false);
			getV().showPlayWindowProgressBarView(windowPos,false);
			getV().showPlayWindowPicture(windowPos, currPicIndex, path);

			// After the last picture (index + 1 equals the count, for example index 9 of 10) the
			// window pauses, shows the stop bar and refresh button, and isPlayEndPic makes the
			// next resume start at index 0.
			int totalPic = getPicturePlayer().getPicCount(windowPos);
			int curIndex = getPicturePlayer().getCurrShowPicIndex(windowPos);
			if ((curIndex + 1) == totalPic) {
				getPicturePlayer().setPicIsPause(windowPos, true);
				getV().showPlayWindowStateBar(windowPos, R.string.key_back_stop, 5);
				getV().showPlayWindowRefreshBtnView(windowPos, true);
				isPlayEndPic.put(windowPos, true);
				if (windowPos == currentPosition) {
					getV().showPlaySwitchViewPic(true);
				}
			} else {
				if (getPicturePlayer().getPicIsPause(windowPos)) {
					getV().showPlayWindowStateBar(windowPos, R.string.taltalia_key_pause, 6);
				} else {
					getV().showPlayWindowStateBar(windowPos, R.string.taltalia_key_playing, 4);
					getV().showPlaySwitchViewPic(false);
				}
			}
		}
	}

	private void dealShowPicture(Bundle bundle) {
		// Unpacks the bundle that notifyShowPicture builds, with keys windowPos, picIndex,
		// filePath and timestamp, turning the millisecond timestamp into a Calendar.
		if (bundle == null) {
			return;
		}
		int globalPos = bundle.getInt("windowPos"), picIndex = bundle.getInt("picIndex");
		String path = bundle.getString("filePath");
		long timeStamp = bundle.getLong("timestamp");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timeStamp));
		updatePlaybackPicture(globalPos, picIndex, path, calendar);
	}

	/**
	 * 查询设备录像天的列表，三次结果回调后显示日历
	 */
	@Override
	public void searchRecordFileDays(SearchFileDaysParam param, int pos) {
		// Only the focused window searches, and params with no uid or with file type 2 are
		// ignored.
		if (pos != getPlayWindow().getCurrentPosition()) {
			return;
		}
		if (param == null || TextUtils.isEmpty(param.getDevUid()) || param.getFileType() == 2) {
			return;
		}
		if (isViewAttached()){
			getV().showLoading();
		}
		// Each search takes a new id and resets the counter and the shared calendar map.
		final int searchId = ++fileDaysSearchId;
		count = 0;
		getVideoPlayer().getThreeSchemeCalendarMap().clear();
		// hideLoading runs on the first callback that gets through, and each successful result is
		// merged into the shared calendar map by the SearchFileDaysResult constructor, whose
		// object is not kept.
		getM().searchRecordFileDays(param, result -> {
			// Callbacks of an earlier search are ignored.
			if (searchId != fileDaysSearchId) {
				return;
			}
			// Callbacks of the current search count even when the view is detached or the result
			// failed.
			count = count + 1;
			if (!isViewAttached()){
				return;
			}

			getV().hideLoading();
			if (result.getCode() == 0) {
				new SearchFileDaysResult(param, result.getResult(), getVideoPlayer().getThreeSchemeCalendarMap());
			}
			
			// On the third callback the calendar is shown if the window is still focused, a copy
			// of a non-empty map is stored under the channel name, and the counter and map are
			// reset for the next search.
			if (count == 3) {
				if (pos == getPlayWindow().getCurrentPosition()) {
					getV().showSchemeCalendarView(getVideoPlayer().getThreeSchemeCalendarMap());
				}

				String key = getVideoPlayer().getQvPlayerChannelName(pos);
				// 3个月日历录像有录像天
				if (getVideoPlayer().getThreeSchemeCalendarMap().size() > 0) {
					Map<String, Calendar[]> cloneMap = new HashMap<>(getVideoPlayer().getThreeSchemeCalendarMap());
					getVideoPlayer().getPlayerCoreAllTimeCalendarMap().put(key,cloneMap);
				}

				count = 0;
				getVideoPlayer().getThreeSchemeCalendarMap().clear();
			}
		});
    }

	/**
	 * Stores without disposing a previous entry; the searches here call
	 * disposeSearchFileDisposable first.
	 */
	public void setSearchFileDisposable(int position, Disposable d) {
		searchFileDisposableMap.put(position, d);
	}

	public Disposable getSearchFileDisposable(int position) {
		return searchFileDisposableMap.get(position);
	}

	public void removeSearchFileDisposable(int position) {
		searchFileDisposableMap.remove(position);
	}

	/**
	 * Disposes and removes the window's pending search; a missing entry is a no-op.
	 */
	public void disposeSearchFileDisposable(int position) {
		Disposable d = getSearchFileDisposable(position);
		if (d == null) {
			return;
		}
		if (!d.isDisposed()) {
			d.dispose();
		}
		removeSearchFileDisposable(position);
	}

	// 将图片保存到本地相册
	private int copyPic() throws Exception {
		// Copies the focused window's current picture from the internal cache folder
		// .downloadPic/<cid>/ to the album under a name from getImageFileName.
		int playPos = getPlayWindow().getCurrentPosition();
		SubChannel subChannel = getVideoPlayer().getChannel(playPos);
		if (subChannel == null) {
			return -1;
		}
		Picture picture = getPicturePlayer().getPictures(playPos);
		if (picture == null) {
			return -1;
		}
		int curPicIndex = getPicturePlayer().getCurrShowPicIndex(playPos);
		QvMediaFile file = picture.getQvMediaFile(curPicIndex);
		if (file == null) {
			return -1;
		}
		String fileName = file.getSaveFileName();
		if (TextUtils.isEmpty(fileName)) {
			return -1;
		}
		String internalCachePath = QvSystemUtil.getInternalCachePath(QvBaseApp.getInstance()) + ".downloadPic/";
		String inputPath = internalCachePath + subChannel.getCid() + File.separator + fileName;
		String outputPath = AppVariate.getAlbumPath() + QvPlayerCoreApi.getImageFileName(subChannel.getDevice().getDeviceName());

		try (FileInputStream in = new FileInputStream(inputPath);
			 BufferedInputStream bis = new BufferedInputStream(in);
			 FileOutputStream out = new FileOutputStream(outputPath);
			 BufferedOutputStream bos = new BufferedOutputStream(out)) {
			byte[] buf = new byte[1024 * 4];
			int len = 0;
			// The first pass writes zero bytes; each later pass writes what the previous read
			// returned, and the loop ends when read gives -1.
			while (len != -1) {
				bos.write(buf, 0, len);
				len = bis.read(buf);
			}
			bos.close();
			out.close();
			bis.close();
			in.close();
		}
		return 0;
	}

	private void dealSearchPictureListSucceed(final int globalPos, final SubChannel subChannel, final QvSearchMedia searchMedia, final int startPicIndex, final boolean isOnlyShowStartPicIndex) {
		// Ignored outside picture mode or when the start index lies beyond the file list.
		if (!isPictureMode()) {
			return;
		}
		if (searchMedia == null || searchMedia.getFileList() == null || searchMedia.getFileList().size() <= 0 || startPicIndex >= searchMedia.getFileList().size()) {
			return;
		}

		getPicturePlayer().setPicCount(globalPos, searchMedia.getCount());// 设置图片总数
		getPicturePlayer().setPicIsPlaybacking(globalPos, true);// 正在回放
		getPlayWindow().setAllStop(false);

		Picture picture = getPicturePlayer().getPictures(globalPos);
		if (picture == null) {
			return;
		}
		searchMedia.setUid(subChannel.getUid());
		picture.setQvData(searchMedia);
		// A new task id from the current time lets queued downloads of an earlier run see that
		// they are stale and skip their work.
		long playTaskId = System.currentTimeMillis();
		getPicturePlayer().setPlayTaskId(globalPos, playTaskId);

		getPlayWindow().refreshAndAdapterIvPlayView(globalPos);

		// The focused window's time shaft is placed at the start picture's time.
		if (globalPos == getPlayWindow().getCurrentPosition()) {
			QvDateTime startDate = searchMedia.getFileList().get(startPicIndex).getStartTime();
			Calendar c = QvDateTimeUtil.convertCalendar(startDate);
			if(isViewAttached()){
				getV().showTimeShaftView(globalPos, picture.getTimeShaftData(), c, false);
			}
		}

		// Clearing the dragging flag ends the interruption set by allPlaySwitch or
		// updateDeviceInfo.
		getPicturePlayer().setIsDraggingTimeShaft(globalPos, false); // 清除拖动时间轴标志

		if (!isOnlyShowStartPicIndex) { // 下载全部的图片
			// Downloads are spread one second apart from the start index: with start 3 and 6
			// pictures, indexes 3, 4 and 5 run after 0, 1 and 2 seconds. Each runnable is kept so
			// disposeDownloadPicRunnableList can remove it.
			int postTime = 0;
			for (int i = startPicIndex; i < searchMedia.getCount(); i++) {
				final int index = i;
				Runnable downloadRunnable = () -> dealDownloadPicture(globalPos, subChannel, searchMedia, index, false, playTaskId);
				mPictureHandler.postDelayed(downloadRunnable, postTime * 1000);
				getPicturePlayer().getDownloadRunnableList(globalPos).add(downloadRunnable);
				postTime++;
			}
		} else { // 下载一张图片
			dealDownloadPicture(globalPos, subChannel, searchMedia, startPicIndex, true, playTaskId);
		}

		// The show loop runs alongside the downloads and waits for each file as needed.
		executeShowPictureTask(globalPos, subChannel, searchMedia, startPicIndex, isOnlyShowStartPicIndex);
	}

	private void executeShowPictureTask(final int globalPos, final SubChannel subChannel, final QvSearchMedia searchMedia, final int startPicIndex, final boolean isOnlyShowStartPicIndex) {
		// Runs on a pool thread because it blocks with sleeps and polling.
		ThreadPool.getInstance().getDefaultExecutor().execute(() -> {

			if (!isOnlyShowStartPicIndex) { // 播放全部的图片
				for (int i = startPicIndex; i < searchMedia.getCount(); i++) {
					// Every step rechecks the stop conditions; the startPicIndex check ends the
					// loop when a newer playbackPicture call recorded a different start.
					if (getPicturePlayer() == null ||
						getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
						getPicturePlayer().getPicIsPause(globalPos) ||
						!getPicturePlayer().getPicIsPlaybacking(globalPos) ||
						getPlayWindow().isAllStop() ||
						startPicIndex != getPicturePlayer().getStartPicIndex(globalPos) ||
						getPicturePlayer().getIsManualSinglePlay(globalPos)) {
						return;
					}
					QvMediaFile mediaFile = searchMedia.getFileList().get(i);
					if (mediaFile != null) {
						String filePath = AppVariate.getDownloadPicPath(subChannel.getCid()) + mediaFile.getSaveFileName();
						File file = new File(filePath);
						// An existing non-empty file is shown at once; otherwise the loop polls
						// every 100 ms until download state 1, giving up after 6 seconds or on a
						// stop condition.
						if (file.exists() && file.length() > 0) {// 下载过并且有效
							notifyShowPicture(globalPos, i, file, filePath, mediaFile);
						} else { // 等待下载完成
							long startTime = System.currentTimeMillis();
							while (getPicturePlayer().getDownloadState(globalPos, i) != 1) {
								SystemClock.sleep(100);
								if ((System.currentTimeMillis() - startTime) > 6000 ||
									getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
									getPicturePlayer().getPicIsPause(globalPos) ||
									getPicturePlayer().getIsManualSinglePlay(globalPos) ||
									!getPicturePlayer().getPicIsPlaybacking(globalPos) ||
									getPlayWindow().isAllStop()) { // 下载超过6秒，跳过
									break;
								}
							}
							if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
								getPicturePlayer().getPicIsPause(globalPos) ||
								getPicturePlayer().getIsManualSinglePlay(globalPos) ||
								!getPicturePlayer().getPicIsPlaybacking(globalPos) ||
								getPlayWindow().isAllStop()) {
								return;
							}
							notifyShowPicture(globalPos, i, file, filePath, mediaFile);
						}
						// Each shown picture stays 1.5 seconds before the next one is handled.
						SystemClock.sleep(1500);
					}
				}
			} else { // 播放一张图片
				// Single-picture mode waits the same way, but ends when single-picture mode is
				// left rather than on pause.
				QvMediaFile mediaFile =searchMedia.getFileList().get(startPicIndex);
				if (mediaFile == null) {
					return;
				}
				String filePath = AppVariate.getDownloadPicPath(subChannel.getCid()) + mediaFile.getSaveFileName();
				File file = new File(filePath);
				if (!file.exists() || file.length() <= 0) {// 未下载过或者无效
					long startTime = System.currentTimeMillis();
					while (getPicturePlayer().getDownloadState(globalPos, startPicIndex) != 1) {
						SystemClock.sleep(100);
						if ((System.currentTimeMillis() - startTime) > 6000 ||
							getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
							!getPicturePlayer().getIsManualSinglePlay(globalPos) ||
							getPlayWindow().isAllStop()) { // 下载超时或者拖动时间轴或者退出单张播放或者全停
							break;
						}
					}
				}
				if (getPicturePlayer().getIsDraggingTimeShaft(globalPos) ||
					!getPicturePlayer().getIsManualSinglePlay(globalPos) ||
					getPlayWindow().isAllStop()) {
					return;
				}
				notifyShowPicture(globalPos, startPicIndex, file, filePath, mediaFile);
			}
		});
	}

	private void notifyShowPicture(int globalPos, int index, File file, String filePath, QvMediaFile mediaFile) {
		// Waits until the file size stays the same across a 50 ms sleep, so a file still being
		// written is not shown half done, then posts the picture to mPictureHandler.
		long size;
		do {
			size = file.length();
			SystemClock.sleep(50);
		} while(size < file.length());
		QvDateTime startTime = mediaFile.getStartTime();
		long timeStamp = startTime.parseTime();
		Message message = Message.obtain();
		message.what = FLAG_SHOW_PICTURE;
		Bundle bundle = new Bundle();
		bundle.putInt("windowPos", globalPos);
		bundle.putInt("picIndex", index);
		bundle.putString("filePath", filePath);
		bundle.putLong("timestamp", timeStamp);
		message.setData(bundle);
		mPictureHandler.sendMessage(message);
	}

	private void dealDownloadPicture(int globalPos, SubChannel subChannel, QvSearchMedia searchMedia, int picIndex, boolean isOnlyShowStartPicIndex, long playTaskId) {
		// Downloads only for the current run (matching task id), while the window plays unpaused
		// or shows a single picture, is not being dragged and not all windows are stopped.
		if (((getPicturePlayer().getPicIsPlaybacking(globalPos) && !getPicturePlayer().getPicIsPause(globalPos)) || getPicturePlayer().getIsManualSinglePlay(globalPos)) &&
			!getPicturePlayer().getIsDraggingTimeShaft(globalPos) &&
			!getPlayWindow().isAllStop() &&
			playTaskId == getPicturePlayer().getPlayTaskId(globalPos)) {

			// State 0 is set when work starts; 1 on success and 2 on failure or skip are the
			// values the show loop waits for.
			getPicturePlayer().setDownloadState(globalPos, picIndex, 0);
			int curPicIndex = getPicturePlayer().getCurrShowPicIndex(globalPos);
			// In full playback, pictures before the currently shown index are skipped and marked
			// 2, except index 0.
			if (!isOnlyShowStartPicIndex && picIndex != 0 && picIndex < curPicIndex) {
				getPicturePlayer().setDownloadState(globalPos, picIndex, 2);
			} else {
				 getM().downloadPicture(globalPos, subChannel, searchMedia.getFileList().get(picIndex), picIndex, isOnlyShowStartPicIndex, playTaskId, new LoadListenerImpl(){
					 @Override
					 public void onFail(Object obj) {
						 super.onFail(obj);
						 getPicturePlayer().setDownloadState(globalPos, picIndex, 2);
					 }
					 @Override
					 public void onSuccess(Object obj) {
						 super.onSuccess(obj);
						 getPicturePlayer().setDownloadState(globalPos, picIndex , 1);
					 }
				 });
			}
		}
	}

	@Override
	public void disposeDownloadPicRunnableList(int globalPos) {
		List<Runnable> runnableList = getPicturePlayer().getDownloadRunnableList(globalPos); // 取消所有的图片下载
		if (runnableList == null) {
			return;
		}
		// Removing the queued runnables from mPictureHandler cancels downloads not yet started; a
		// runnable already running is not affected.
		for (int i = 0; i < runnableList.size(); i++) {
			Runnable runnable = runnableList.get(i);
			mPictureHandler.removeCallbacks(runnable);
		}
		runnableList.clear();
	}

	@Override
	public void disposeAllDownloadPicRunnables() {
		// Covers window positions 0 to 3, then clears every play task id.
		for (int i = 0; i < 4; i++) {
			disposeDownloadPicRunnableList(i);
		}
		getPicturePlayer().clearPlayTaskIdArray();
	}


    /**
     * 获取智能侦测区间
     * @param position 通道pos
     * @param smartType smartType
     */
    public void getSearchSmart(final int position, final int smartType, OnSmartResultListener listener) {
		// Calls back at once with an empty result when the window has no channel or no search
		// params.
		SubChannel subChannel = getVideoPlayer().getChannel(position);
		if (subChannel == null) {   // 立即回调空结果
			if (listener != null) listener.onSmartResult(position, smartType, new ArrayList<>(), false);
			return;
		}
		SearchParam searchParam = getVideoPlayer().getSearchParam(position);
		if (searchParam == null) {
			if (listener != null) listener.onSmartResult(position, smartType, new ArrayList<>(), false);
			return;
		}
		GetSearchSmartContent content = new GetSearchSmartContent();
		content.chn = subChannel.getId();
		content.type = smartType;
		String start = searchParam.getStartTime();
		String end = searchParam.getEndTime();
		// The request covers the window's search time range, converted by DateUtil.convert.
		content.st = DateUtil.convert(start);
		content.et = DateUtil.convert(end);

		// An empty cached list counts as a miss, so a type with no mask is requested again next
		// time.
		String globalKey = subChannel.getCid() + "_" + subChannel.getId() + "_" + smartType;
		List<String> maskCache = smartMaskMap.get(globalKey);

		if (maskCache != null && !maskCache.isEmpty()) { // 缓存命中
			List<TimeShaftRegionItem> searchList = search12to15(maskCache, content.st, content.et, smartType, position);

			if (listener != null) listener.onSmartResult(position, smartType, searchList, true);
			return;
		}

		getM().getSearchSmartInfo(subChannel.getCid(), content, new LoadListener<GetSearchSmartResp>() {
			@Override
			public void onResult(QvResult<GetSearchSmartResp> result) {
				boolean hasResult = false;
				List<TimeShaftRegionItem> regions = new ArrayList<>();

				if (result.retSuccess() && result.getResult() != null &&
					result.getResult().getBody() != null &&
					result.getResult().getBody().getContent() != null &&
					result.getResult().getBody().getContent().getSmart() != null) {

					List<String> resultString = result.getResult().getBody().getContent().getSmart().getMask();
					// Every successful response is cached, an absent mask as an empty list; the
					// listener is called in every case, with hasResult true only when masks were
					// parsed.
					smartMaskMap.put(globalKey, resultString != null ? resultString : new ArrayList<>());

					if (resultString != null && !resultString.isEmpty()) {
						LogUtil.e("shen", "===2806== mask.size=" + resultString.size());
						regions = search12to15(resultString, content.st, content.et, smartType, position);
						hasResult = true;
					}
				}
				if (listener != null) listener.onSmartResult(position, smartType, regions, hasResult);
			}
		});
	}

	/**
	 * @description 并行请求所有智能类型，合并结果后一次性回调
	 */
	@Override
	public void getSearchSmartAll(final int position, final int[] smartTypes, final OnSmartAllResultListener listener) {
		// A null or empty type array calls back at once with an empty list.
		if (smartTypes == null || smartTypes.length == 0) {
			if (listener != null) listener.onSmartAllResult(position, new ArrayList<>());
			return;
		}

		// Each type counts down once, and only the last callback merges and reports, on whatever
		// thread delivers it; with types {10, 11, 12} the third result triggers the merge. Cache
		// hits call back synchronously, so all types may finish within this loop.
		final int total = smartTypes.length;
		final AtomicInteger remaining = new AtomicInteger(total);
		final List<TimeShaftRegionItem> allRegions = Collections.synchronizedList(new ArrayList<>());

		for (int type : smartTypes) {
			getSearchSmart(position, type, (pos, smartType, regions, hasResult) -> {
				if (regions != null && !regions.isEmpty()) {
					synchronized (allRegions) {
						allRegions.addAll(regions);
					}
				}
				int left = remaining.decrementAndGet();
				LogUtil.i("shen", "getSearchSmartAll: type=" + smartType + " done, remaining=" + left);

				if (left == 0) {
					// 全部完成，合并同类型连续区间
					List<TimeShaftRegionItem> merged = mergeSmartRegions(allRegions);
					LogUtil.i("shen", "getSearchSmartAll: all done, total=" + allRegions.size() + ", merged=" + merged.size());
					if (listener != null) listener.onSmartAllResult(position, merged);
				}
			});
		}
	}

	/**
	 * @description 合并同类型连续/重叠的时间区间
	 */
	private List<TimeShaftRegionItem> mergeSmartRegions(List<TimeShaftRegionItem> regions) {
		// Sorts a copy by begin time and extends the current item while the next has the same
		// create mode and begins no later than its end: mode 10 [0,5], mode 10 [3,8], mode 11
		// [6,9] give [0,8] and [6,9]. A different mode in between breaks the run: 10 [0,5], 11
		// [2,3], 10 [4,6] stay three items.
		List<TimeShaftRegionItem> merged = new ArrayList<>();
		if (regions == null || regions.isEmpty()) return merged;

		List<TimeShaftRegionItem> sorted = new ArrayList<>(regions);
		Collections.sort(sorted, new Comparator<TimeShaftRegionItem>() {
			@Override
			public int compare(TimeShaftRegionItem a, TimeShaftRegionItem b) {
				return Long.compare(a.getBeginTime(), b.getBeginTime());
			}
		});

		// 同类型且时间连续（当前段开始 <= 上段结束）才合并，不允许间隔不同类型
		TimeShaftRegionItem current = null;
		for (TimeShaftRegionItem item : sorted) {
			if (current == null) {
				current = copyItem(item);
			} else {
				// 同类型且时间重叠或紧邻才合并
				if (item.getiCreateMode() == current.getiCreateMode()
					&& item.getBeginTime() <= current.getEndTime()) {
					current.setEndTime(Math.max(current.getEndTime(), item.getEndTime()));
				} else {
					merged.add(current);
					current = copyItem(item);
				}
			}
		}
		if (current != null) merged.add(current);
		return merged;
	}


    public List<TimeShaftRegionItem> search12to15(List<String> maskList, String startTimeStr, String endTimeStr, int smartType, int position) {
    	// An empty or failed parse, or a result without hits, gives an empty list; otherwise
    	// markHitFiles builds the regions.
    	List<TimeShaftRegionItem> regionList = new ArrayList<>();
    	SmartResult result = SmartBitmapParser.INSTANCE.parseByIso(maskList, startTimeStr, endTimeStr);
    	if (result instanceof SmartResult.Empty) {
    		LogUtil.e("shen", "搜索失败（空返回）");
    		return regionList;
    	}
    	if (result instanceof SmartResult.Error) {
    		LogUtil.e("shen", "解析失败: " + ((SmartResult.Error) result).getMessage());
    		return regionList;
    	}
    	SmartResult.Success success = (SmartResult.Success) result;
    	if (success.getHasHit()) {
    		List<TimeShaftRegionItem> itemList = markHitFiles(success, startTimeStr, smartType, position);
    		return itemList;
    	} else {
    		LogUtil.i("shen", "无命中");
    		return regionList;
    	}
    }

    // 命中区间转换为时间轴区域
    private List<TimeShaftRegionItem> markHitFiles(SmartResult.Success success, String startTimeStr, int smartType, int position) {
    	// Each hit range is turned into second timestamps and then milliseconds, with smartType as
    	// the create mode; ranges whose times cannot be parsed are skipped. For example 1700000000
    	// s becomes 1700000000000 ms.
    	List<TimeShaftRegionItem> regionList = new ArrayList<>();
    	if (success == null || !success.getHasHit()) {
    		LogUtil.i("shen", "无命中，跳过标记");
    		return regionList;
    	}
    	// 命中结果 → IsoHitRange（ISO 时间）
    	List<IsoHitRange> hitRangeList = success.toIsoRanges(startTimeStr);
    	for (IsoHitRange isoRange : hitRangeList) {
    		// ISO 时间 → 时间戳（秒）
    		Long beginTime = TimeUtil.INSTANCE.isoToEpochSec(isoRange.getStartIso());
    		Long endTime = TimeUtil.INSTANCE.isoToEpochSec(isoRange.getEndIso());
    		if (beginTime == null || endTime == null) {
    			continue;
    		}
    		regionList.add(new TimeShaftRegionItem(beginTime * 1000, endTime * 1000, smartType));
    	}

    	if (regionList.isEmpty()) {
    		LogUtil.i("shen", "命中区间为空，跳过标记");
    	}
    	return regionList;
    }

	@Override
	public void setIsPictureMode(boolean mIsPictureMode) {
		// Drag-swapping of windows is disabled while picture mode is on.
		this.mIsPictureMode = mIsPictureMode;
		getPlayWindow().getPagedDragDropGrid().setEnableSwap(!mIsPictureMode);
	}

	@Override
	public void refreshSearchParam(int globalPos, boolean isCalendarSearchParam) {
		if(!isViewAttached()){
			return;
		}

		SearchParam mSearchParam;
		// A window with a channel, or a calendar-driven refresh, keeps its stored params; an empty
		// window gets the default params stored for it.
		if(getVideoPlayer().getChannel(globalPos) != null || isCalendarSearchParam){
			mSearchParam = getVideoPlayer().getSearchParamList().get(globalPos);
		}else{
			mSearchParam = SearchParam.getDefaultInstance();
			getVideoPlayer().getSearchParamList().put(globalPos, mSearchParam);
		}

		if(isViewAttached()){
			getV().showSearchParamView(mSearchParam);
		}
	}

	/**
	 * 传入列表中返回最早的 Calendar
	 *
	 * @param calendarList 时间列表
	 * @return 最早的 Calendar，如果列表为空则返回 null
	 */
	public static Calendar getEarliestCalendar(List<Calendar> calendarList) {
		if (calendarList == null || calendarList.isEmpty()) {
			return null; // 空列表返回 null
		}
		// Starts from the first item, and equal times keep the earlier entry: 10:05, 10:02, 10:02
		// returns the first 10:02.
		Calendar earliest = calendarList.get(0);

		for (Calendar calendar : calendarList) {
			if (calendar.before(earliest)) {
				earliest = calendar;
			}
		}
		return earliest;
	}

	/**
	 * 判断列表中的时间是否都不晚于当前播放时间
	 */
	public static boolean isCurrentPlayCalendarSmallerOrEqual(List<Calendar> calendarList, Calendar currentCalendar) {
		// A null or empty list gives true, and a time equal to currentCalendar does not count as
		// later.
		if (calendarList != null && !calendarList.isEmpty()) {
			for (Calendar calendar : calendarList) {
				if (calendar.after(currentCalendar)) {
					return false;
				}
			}
		}
		return true;
	}

	// 重连次数在 0 到 10 之间表示正在重连
	private boolean isRetrying(int globalPos) {
		// A window with no count gets -1 and is not retrying; the bound is exclusive, so a count
		// of 10 is not retrying either.
		int reconnectCount = getVideoPlayer().getReconnectList().get(globalPos, -1);
		return reconnectCount >= 0 && reconnectCount < 10;
	}

	// 多个窗口在同一天播放时同步回放时间
	private void syncTimePlayVideo() {
		// Collects the saved play time of each core in state 4 or 6, using the current time when a
		// video has none; with two or more times on the same day, SDK synchronous playback starts
		// at the time that getLatestCalendarWithInterval chooses.
		List<Calendar> calendarList = new ArrayList<>();
		Map<Integer, QvPlayerCore> map = getVideoPlayer().getQvPcMap();

		Iterator iterator = map.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<Integer, QvPlayerCore> entry = (Map.Entry<Integer, QvPlayerCore>) iterator.next();
			QvPlayerCore playerCore = entry.getValue();
			int keyIndex = entry.getKey();
			if (playerCore != null && (playerCore.getPlayerState() == 4 || playerCore.getPlayerState() == 6)) {
				Video video = getVideoPlayer().getVideoArray().get(keyIndex);
				Calendar calendar = Calendar.getInstance();
				if (video != null) {
					if (video.getCurrentPlayCalendar() != null) {
						calendar = video.getCurrentPlayCalendar();
					}
				}
				calendarList.add(calendar);
			}
		}

		if (calendarList.size() <= 1) {
			return;
		}

		if (DateUtil.getIsSameDay(calendarList)) {
			Calendar maxCalendar = DateUtil.getLatestCalendarWithInterval(calendarList);
			if (maxCalendar != null) {
				QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(maxCalendar), true);
			}
		}
	}
}
