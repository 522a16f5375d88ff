/*
 * Runs the remote playback screen, which plays recorded video or steps through captured pictures
 * in a paged grid of up to four windows, driven by a time ruler, a month calendar, and portrait
 * and landscape menus. Window taps, ruler drops, calendar picks, menu clicks and results from
 * selection screens become presenter calls, and the presenter calls back through the view contract
 * to update windows, rulers and calendar marks. Per-window state lives in the video player's maps,
 * keyed by global window position: channels, player cores, search params, videos, speeds and
 * search flags. Any step that moves, swaps or clears a window has to touch all of those maps
 * together. mHandler polls until the grid reports its layout complete, then starts the cores, and
 * it finishes each stopAll from a posted message. A synchronized four-window mode aligns every
 * core to one time through the SDK, or re-searches every channel when their play days differ.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedTimesAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.DeviceShareCancelEvent;
import com.taltalia.eye.publico.event.MessageScreenChangeEvent;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.publico.widget.timepicker.MyTimePickerPopupWindow;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvlib.util.ScreenUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.taltalia.common.base.App;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import java.util.ArrayList;
import java.util.Map;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.RelativeLayout;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.play.common.PlayVariate;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import java.io.File;
import java.io.Serializable;
import java.util.Objects;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.publico.entity.MessageInfo;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.task.ThreadPool;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import android.util.TypedValue;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.publico.util.BarUtils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvplayer.jni.QvJniFunc;
import android.view.WindowManager;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.Iterator;
import android.content.res.Configuration;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageFoldingScreen;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.util.CalendarUtils;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import java.text.ParseException;
import java.util.Locale;
import android.graphics.Bitmap;
import android.view.Gravity;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.qvlib.util.QvImageUtils;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.util.SpUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

/**
 * 远程回放
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener ,OnModeChangeListener {

    /**
     * Equals decimal 101, the request code that startSelectSearchParam passes to the
     * search-parameter screen and that onActivityResult accepts alongside 100.
     */
    private static final int REQUEST_CODE_SELECT_SEARCH_PARAM = 0x00000065;

    public static boolean specialPlayWindowState;
    //位于三个图标之上的横线：包含智能行人，智能车辆
    public LinearLayout llSearchSmartLayout;
    /**
     * The three smart-filter rows act as toggles through their selected state. buildSmartTypes
     * turns human, vehicle and bike into types 10, 11 and 12, and syncTypeState maps the same
     * numbers back to these rows.
     */
    public LinearLayout llBikeLayout;
    public LinearLayout llVehicleLayout;
    public LinearLayout llHumanLayout;
    //搜索项图标
    public TextView tvSmartBike;
    public TextView tvSmartCar;
    public TextView tvSmartHuman;
    public TextView tvAll;

    /**
     * Looked up by contentId, the same container id that initView(Bundle) uses to add the
     * PlaybackBottomMenuPanel child fragment. setFullScreen makes it visible again when leaving
     * landscape.
     */
    protected ViewGroup bottomLayout;  //底部菜单Layout
    /**
     * Created in code and set as the title bar's right view. setDownloadMode swaps its icon,
     * description and click handler. The first click enters download mode, and a click while in
     * download mode opens the download list.
     */
    public NumberView nvDownload;
    /**
     * Shows the ruler's unit in minutes (1, 5, 10, 30 or 60); a click asks the presenter to change
     * the ruler mode.
     */
    public Button scaleAdjustBtn;

    /**
     * Added to contentId by a child fragment transaction in initView(Bundle). Its cId field is
     * rewritten whenever a window is tapped or channels arrive, so it follows the channel of the
     * selected window.
     */
    public PlaybackBottomMenuPanel bottomMenu;  //底部菜单

    /**
     * Installed on the paged grid; PlayWindowGestureListener turns a double tap into a switch
     * between one and four windows.
     */
    private GestureDetector gestureScanner;

    public Button btnPreview;

    private MyTimePickerPopupWindow downloadSelectDialog;
    /**
     * Filled by refreshRlList with each window's preview image view, keyed by window index 0 to 3.
     */
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();

    /**
     * Filled only in picture mode, one entry per window position, and kept in step with
     * searchEndTimeList.
     *
     * Keyed by window position. Filled only when a day is picked in picture mode, with that day's
     * start and end time strings.
     */
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    /**
     * Scratch map reused by picture-mode ruler drops. onStopTrackingTouch clears it and refills it
     * with each picture's start time, keyed by file index, before looking up the dropped position.
     */
    public HashMap<Integer,Calendar> calendarList = new HashMap<>();

    /**
     * Per-window flag set by showPlayWindowStateBar when it blanks a name for a state other than
     * 5. It is cleared as a whole when a selection result resets the windows.
     */
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    /**
     * Set when a channel or search screen is opened. The next onPause consumes it and leaves
     * timeScaleShaft.isPicMode as it is, while any other pause resets that flag to false.
     */
    private boolean isSelectingDev = false;
    /**
     * Last value passed to onCompleteLoadPagedGrid; message 837 resets it after starting playback.
     */
    private boolean isPlay = false;

    /**
     * Window position that was current before the latest tap. itemClick compares it with the new
     * current position, so a tap on the same playing window does not request calendar marks again.
     */
    private int lastPosition;
    /**
     * 255 is also the value createSearchParam resets to.
     *
     * 255 is also the fallback when a selection result carries no "fileType" extra, so the initial
     * and the defaulted record type match.
     */
    private int recordType  = 255;//搜索，无告警和有告警，用于请求时间轴

    /**
     * Together with channelLoginSuccess, keeps the alarm channel and its search window from
     * receiveAlarmInfos so that receiveAlarmInfosLoginSuccess can start the search once a login
     * event arrives. Both are set back to null after that single use.
     */
    private SearchParam searchParamLoginSuccess;

    /**
     * Boxed, so null means download mode was never applied. setDownloadMode treats null as a
     * change, which makes its first call from initView run the full update.
     */
    private Boolean isDownloadMode;
    private SubChannel channelLoginSuccess;
    /**
     * Container id shared by bottomLayout and the bottom menu fragment transaction.
     */
    private int contentId = R.id.menu_layout_container;
    /**
     * Dialog shared by the download, stop-download and stop-downloading prompts. Each new prompt
     * replaces the reference, and its buttons dismiss through this field.
     */
    private MyDialog2 myDialog2;

    private String mCId;
    private String mDeviceType;
    /**
     * Request object rebuilt on every timeLineMarker call, filled with the channel's uid, playback
     * stream, channel mask, and the requested year and month.
     */
    private SearchFileDaysParam mSearchParam;
    /**
     * Forward and rewind speed popups. Each show call builds a new popup, and
     * onConfigurationChanged rebuilds one that is showing so it matches the new orientation.
     */
    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    /**
     * Last arguments given to a speed popup, kept so onConfigurationChanged can rebuild the popup
     * with the same list and the same selected row.
     */
    private SpeedCtrl selectedCtrl; //选中的倍数键
    private SpeedCtrl[] speedCtrlArr; //倍数控制键
    /**
     * Handle of the 200 ms ticker started by timeScaleMark. timeScaleMark starts a new ticker only
     * when this is null or disposed, and scribeStop ends it.
     */
    private Disposable subscribe;
    long start;
    long end;

    private boolean isIpcOrIotState1 = false;
    /**
     * Set by the screen change event. While it is set, onPagedGridLaidOut redraws the grid even
     * when the presenter reports no screen change.
     */
    private boolean isRefreshScreen = false;
    /**
     * Set before opening a selection or download screen. onStop then keeps playback running
     * instead of stopping everything, and both onStop and onResume clear the flag.
     */
    private boolean isJumpSelectChannel = false;
    /**
     * True when the ruler is not scrolling, which is when window taps are accepted.
     *
     * False while the time ruler is being scrolled. Channel switching is refused until it is true
     * again.
     */
    private boolean isStopScroll = true;


    private boolean isNetState = true;//判断网络  true有网状态
    /**
     * Whether the frame-step bar (previous and next frame buttons) should be shown;
     * showPlayBackFrameSwitch() re-applies it after rotation.
     */
    private boolean isShowFrameView = false;

    /**
     * When true, a day change stops and re-searches every channel in the channel map, and smart
     * search refresh is skipped.
     */
    //是否是4画面回放
    private boolean isFourPlayback = false;//判断进入哪个回放
    /**
     * Picture index computed by a picture-mode ruler drop. It is a field because the delayed
     * runnables read it one second later.
     */
    private int indexAfterChangeValue;
    /**
     * Starts on the first case handled in onChangeMode, which goes with the "60" minute label.
     */
    //缩放回放
    private String mChangeMode = "unit 1 hour";//判断当前模式 60MIN
    /**
     * Set when a window starts playing while synchronized four-window playback is on.
     */
    public boolean isSyncTime = false;
    /**
     * Concurrent map and volatile fields, so the seek state read by the timeline callbacks sees
     * the latest writes from other threads.
     *
     * Cleared together with currentSeekCalendar whenever a new channel selection comes back.
     */
    public ConcurrentHashMap<Integer, Calendar> calendarVideoList = new ConcurrentHashMap<>();
    /**
     * Volatile so that a write from one thread is seen by other threads without locking.
     *
     * Set by a drag in four-channel sync playback and cleared by parserCalendar. Both fields are
     * volatile because they are read outside this fragment's own calls.
     *
     * Volatile so that a seek time written on one thread is seen by readers on other threads.
     */
    public volatile Calendar currentSeekCalendar = null;
    public volatile boolean isScroleTime = false;

    /**
     * Landscape side menu. Nearly every ruler, smart-filter and button update is sent both here
     * and to the portrait views, so the two stay in step.
     */
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    PlaybackLayout mPlaybackLayout;
    /**
     * Portrait time ruler. Its cursor drops arrive through onStopTrackingTouch, and zoom-driven
     * unit changes arrive through onChangeMode.
     */
    private TimeRulerBar timeScaleShaft;//时间轴

    /**
     * Main-thread message loop behind startup and stop. Message 564 polls until the grid sets
     * isCompleted, then sends 837 to start every core. Message 291 finishes a stopAll by clearing
     * channels and windows. onPause removes all of its messages and callbacks, which also cancels
     * a running 564 poll.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 291:
                    // These two booleans carry stopAll's exit and needStopThread arguments under
                    // the keys needReplay and stopAll.
                    boolean stopAllReplay = msg.getData().getBoolean("needReplay");
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    // When stopAll was not an exit, the cores are stopped again and the channel
                    // map and layouts are emptied, so the windows come back blank.
                    if (!stopAllReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");
                    // isAdded is checked because the message is handled later on the looper,
                    // possibly after the fragment has been removed.
                    if (stopAll && isAdded()) {
                        // 回放停止之后，将播放窗口置空
                        int newWindowNum = getPlayWindow().getWindowNum();
                        // Re-applying the same window count at the last global position rebuilds
                        // the cells; each of the four windows is then set to state 5.
                        getPlayWindow().setWindowNum(newWindowNum, getPlayWindow().getLastGlobalPos(), true, false, -1);
                        for (int i = 0; i < 4; i++) {
                            getP().updatePlayWindowByState(i, 5);
                        }
                    }
                    // Dropping pending 564 messages keeps a stop from being followed by the
                    // automatic start the poll would otherwise trigger.
                    mHandler.removeMessages(564);
                    break;
                case 564:
                    // With no delay, the poll re-sends itself on every looper pass until
                    // onCompleteLoadPagedGrid sets isCompleted. The flag is reset before 837 is
                    // sent, so the next poll waits for a fresh layout.
                    if (getPlayWindow().isCompleted) {
                        mHandler.sendEmptyMessage(837);
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                case 837:
                    // Automatic start is skipped when the screen was opened from preview, and
                    // picture mode never starts video cores here.
                    if (!AppVariate.isPreviewJumpPlayback) {//不是从预览跳转来的
                        if (!getP().isPictureMode()) {
                            startPlay();
                        }
                        isPlay = false;
                    }
                    break;
            }
        }
    };

    /**
     * Switches between video and picture playback from the top radio group. Each branch returns at
     * once when the presenter is already in the chosen mode.
     */
    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            if (checkedId == R.id.playback_rb_record) {// 录像模式
                if (!getP().isPictureMode()) {
                    return;
                }

                llSearchSmartLayout.setVisibility(View.VISIBLE);
                showZoomSizeView("", false);
                // Called before the mode flag changes, so the negation passes the target mode.
                // When leaving picture mode, isPictureMode() is still true and the menus receive
                // false.
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());

                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode =  false;
                // Runs while the presenter is still in picture mode, so stopAll takes its picture
                // branch and clears picture state and the channel map. The core and channel maps
                // are then emptied for video mode.
                stopAll(false, true);
                getVideoPlayer().getQvPcMap().clear();
                getVideoPlayer().getChannelMap().clear();

                getP().setIsPictureMode(false);
                bottomMenu.switchToVideoMode();
                getVerticalMenu().switchToVideoMode();
                setDownloadMode(false);
                downloadModeChange(false);
                // Pinch zoom attaches to picture image views, so it is torn down when returning to
                // video.
                if (null != mZoomAttacher) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                showOrHideAllSvPlayView(true);
            } else if (checkedId == R.id.playback_rb_photo) { // 抓拍模式
                if (getP().isPictureMode()) {
                    return;
                }

                llSearchSmartLayout.setVisibility(View.GONE);
                showZoomSizeView("", false);
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());
                // Frame stepping and synchronized playback belong to video mode and are closed
                // before the switch.
                showPlayBackFrameSwitch(false);
                exitSynchronousPlayback();

                // Calendar marks and the cached recorded-day maps per channel are dropped, since
                // picture mode does not show them.
                clearTimeLineMarker();
                getVideoPlayer().getPlayerCoreAllTimeCalendarMap().clear();
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode =  true;
                // Runs while still in video mode, so stopAll takes its video branch and posts
                // message 291 to finish clearing.
                stopAll(false, true);

                getP().setIsPictureMode(true);
                // Message 291 is sent at once and runs before this 300 ms task, so the windows end
                // in state 0 rather than the state 5 that 291 leaves.
                mHandler.postDelayed(() -> {
                    for (int i = 0; i < 4; i++){
                        getP().updatePlayWindowByState(i, 0);
                    }
                }, 300);
                bottomMenu.switchToPictureMode();
                getVerticalMenu().switchToPictureMode();
                setDownloadMode(false);
                downloadModeChange(false);
                // Re-applying the current count lets changeWindowNum refresh the picture state
                // bars of all four windows.
                int windowNum = getPlayWindow().getWindowNum();
                changeWindowNum(windowNum);
                // A single window keeps its zoom attacher; a multi-window layout drops it.
                if (windowNum != 1 && null != mZoomAttacher) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                showOrHideAllSvPlayView(false);

            }
            // Both branches end by pointing the calendar at the current window's search date.
            showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        }
    };

    /**
     * Set from the devicelist argument in receiveAlarmInfos; onBackPressed reads its first card to
     * return to that device's alarm list.
     */
    List<ChannelCard> cardList = null;
    List<SubChannel> channelList = null;
    @Deprecated
    private boolean isChangeWindow = false;    //表示正在改变窗口这个过程中，也就是用户点击了切换窗口数量的按钮到设置布局完成那个过程

    protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();//录像回放读状态的一个集合
    /**
     * Search date returned by a selection screen, in the form yyyy-MM-dd HH:mm. onActivityResult
     * appends :00 to it to build the start time.
     */
    String mSearchDate = "";

     /**
      * Start and end strings of the latest search, written by alarm intake, selection results and
      * createSearchParam. onTimeScaleMarkTick parses searchStartTime as yyyy-MM-dd HH:mm:ss.
      */
     String searchStartTime = "";
     String searchEndTime = "";
    /**
     * Set by every onActivityResult. The next onResume then takes its restart path for each window
     * and clears it; result 211 clears it at once.
     */
    private boolean mIsActivityResult = false;

    /**
     * Portrait rewind-speed popup content. Cancel closes pwRewindSpeed, and picking a row sends
     * that speed to the presenter and closes the popup.
     */
    private View createBackSpeedListView(SpeedCtrl[] c,SpeedCtrl selected){
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed,null);
        View exit = (TextView)view.findViewById(R.id.tv_cancel);
        TextView title = (TextView)view.findViewById(R.id.tv_title);
        ListView listView = (ListView)view.findViewById(R.id.lv_data);
        title.setText(R.string.playback_select_rewind_speed);
        exit.setOnClickListener(v -> onRewindSpeedCloseClick(v));
        listView.setAdapter(new SpeedAdapter(c,selected,getLayoutInflater(),getResources(),c1 -> onRewindSpeedSelected(c1)));
        return view;
    }

    /**
     * Formats only the date part as yyyy-MM-dd, dropping the time of day.
     */
    @SuppressLint("SimpleDateFormat")
    private String getDataTime(Calendar calendar) {
        // 格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = calendar;
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 远程回放和窗口布局：无论是窗口布局还是4窗口回放，都需要new QvPlayerCore(),准备好PC
     */
    private void preparePcList(int currentPlayWindow, boolean isChannelListClick) {
        // Creates the player cores a grid page needs, bracketed by setChangeWindow(true) and
        // setChangeWindow(false). In MULTIPLE mode, each of windows 0 to 3 that has a core is
        // paused or resumed, and a window with a SubChannel but no core gets a new one. In SINGLE
        // mode only the target window is checked. The target is the last global position with one
        // window, otherwise currentIndex + currentPage * windowNum; for example, index 2 on page 1
        // of a four-window grid is 6.
        getPlayWindow().setChangeWindow(true);
        int windowNum = getPlayWindow().getWindowNum();
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) { // 如果是多选状态
            // Keys of the existing cores, sorted, so Utils.isContains can test each window index
            // against them.
            Integer[] item = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(item);
            Arrays.sort(item);
            for (int i = 0; i < 4; i++) {
                // 判断那些窗口正在播放，pause or resume
                int ii = Utils.isContains(item, i) ? i : -1;
                if (ii >= 0) {
                    // The window count is passed as the operation type and the page as the
                    // selected index. With one window, every core except the one at the current
                    // page is paused; with more windows, each existing core is resumed.
                    pauseOrResumePlayersInBothSides(ii, getVideoPlayer().getQvPcMap(), getPlayWindow().getCurrentPage(), windowNum);
                } else { // 已选择通道但没有playCore的窗口，放入新的playCore
                    if (getVideoPlayer().getChannelMap().get(i) != null && getVideoPlayer().getChannelMap().get(i) instanceof SubChannel) {
                        getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                }
            }
        } else if (getP().getDevChoiceMode() == ChoiceMode.SINGLE) { // 如果是单选状态
            int index;
            if (windowNum == 1) {
                index = getPlayWindow().getLastGlobalPos();
            } else {
                index = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum;
            }
            if (getVideoPlayer().getChannelMap().get(index) != null && getVideoPlayer().getQvPcMap().get(index) == null) {
                getVideoPlayer().getQvPcMap().put(index, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    /**
     * Starts one window's core, then moves the presenter to MULTIPLE choice mode.
     */
    private void startPlay(int globalPos) {
        startPlaySingle(false, false, globalPos);
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * Builds the screen. The window count starts at 1 when opened from preview or when the
     * four-window default is off, otherwise at 4. The bottom menu fragment is committed into
     * contentId after the views are set up.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> onDrawerClick(v));

        // Global flag that onResume reads before showing the mobile-network prompt.
        AppVariate.isInPreviewOrPlaybackModule = true;

        // Picture state from an earlier visit is cleared before the views are built.
        getPicturePlayer().clearAllParamValue();

        initView();

        int windowNum = 1;
        if (AppVariate.isPreviewJumpPlayback || !AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
            windowNum = 1;
        } else {
            windowNum = 4;
        }
        getPlayWindow().setWindowNum(windowNum, 0, false, true, -1);

        // 初始化底部菜单
        bottomMenu = new PlaybackBottomMenuPanel();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(contentId, bottomMenu);
        // commit() is asynchronous, so bottomMenu's own views are not yet created when this method
        // returns.
        ft.commit();
    }

    /**
     * A cancelled share is passed to the presenter with the share's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());
        getP().shareCancel(event.getUid());
    }

    /**
     * Hiding always succeeds; showing needs a core in state 4 or 6. Showing also forces a single
     * window and places the bar under the video in portrait or as the horizontal bar in landscape.
     * The menu enable state is refreshed even when nothing else changes.
     */
    @Override
    public void showPlayBackFrameSwitch(boolean isShow) {
        // Hiding runs before the core check, so the bar closes even when no core exists.
        if (isShowFrameView && !isShow) {
            isShowFrameView = false;
            binding.bottomMenu.setVisibility(View.GONE);
            binding.bottomMenuH.setVisibility(View.GONE);
            operationListener.showPlayBackFrameSwitch(false);
            mVerticalOperationListener.showPlayBackFrameSwitch(false);
        }
        if (getCurrentPc() == null) {
            return;
        }
        // 当播放器为暂停或者播放状态时，才能进入或退出逐帧
        if (getCurrentPc().getPlayerState() == 4 || getCurrentPc().getPlayerState() == 6) {
            isShowFrameView = isShow;
            if (isShow) {
                changeWindowNum(1);
            }
            if (ScreenUtil.isPortrait()) { // 竖屏显示竖版底栏
                binding.bottomMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
                binding.bottomMenuH.setVisibility(View.GONE);
            } else { // 横屏显示横版底栏
                binding.bottomMenu.setVisibility(View.GONE);
                binding.bottomMenuH.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            operationListener.showPlayBackFrameSwitch(isShow);
            mVerticalOperationListener.showPlayBackFrameSwitch(isShow);
        }
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }


    /**
     * Sends region data to both rulers for the given type.
     */
    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dayVideoList, int type){
        timeScaleShaft.setTimeShaftData(dayVideoList,type);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(dayVideoList,type);
    }

    /**
     * Moves the cursor of both rulers to the given time.
     */
    @Override
    public void updateTimeShaftCurrTime(Calendar calendar) {
        timeScaleShaft.setCalendar(calendar);
        getVerticalMenu().setCalendar(calendar);
    }

    @Override
    public PlaybackPresenterQv createPresenter() {
        return new PlaybackPresenterQv(new PlaybackModelQv(), this,this);
    }

    @Override
    protected PlayPlaybackFragmentPlaybackQvBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayPlaybackFragmentPlaybackQvBinding.inflate(inflater,container,false);
    }

    /**
     * 开始播放
     */
    private void startPlay(){
        // Starts every window that currently has a core, in the core map's iteration order, then
        // switches the presenter to MULTIPLE choice mode.
        Set<Integer> strings = getVideoPlayer().getQvPcMap().keySet();
        for (Integer integer : strings) {
            startPlaySingle(false,false,integer);
        }
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    /**
     * 将界面切换成全屏模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(MessageScreenChangeEvent event) {
        // A landscape event turns on full screen, and the refresh flag makes later grid layout
        // passes redraw their cells.
        isRefreshScreen = true;
        setFullScreen(!event.isPortrait());
    }

    /**
     * On failure, ruler data already shown is kept as it is. Any other call clears the ruler and
     * hides the smart-filter row; the side menu's ruler is cleared only in landscape.
     */
    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dayVideoList, Calendar currentCalendar,boolean isFailure,boolean isNeedProgressAnimation) {
        if(isFailure){
            if(timeScaleShaft.getTimeShaftData() != null){
                return;
            }
        }
        timeScaleShaft.setTimeShaftData(null);
        showOrHideSmartLayout(false);
        if(!ScreenUtils.isPortrait(mContext)) {
            getVerticalMenu().setTimeShaftData(null);
        }
    }

    /**
     * Parses the string with QvTimeUtils.string2Date and moves both rulers' cursors to that time.
     */
    @Override
    public void updateTimeShaftCurrTime(String s){
        Calendar c = Calendar.getInstance();
        c.setTime(QvTimeUtils.string2Date(s));
        timeScaleShaft.setCalendar(c);
        getVerticalMenu().setCalendar(c);
    }

    /**
     * 获取当前日期
     * @return
     */
    private String getDataTime() {
        // 格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Same format as getDataTime(Calendar), applied to the current time, which gives today's
        // date.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 获取时间轴数据，更新播放窗口时间轴
     */
    @Override
    public void showTimeShaftView(int devIndex, List<TimeShaftRegionItem> dayVideoList, Calendar currentCalendar, boolean isNeedProgressAnimation) {
        // Outside synchronized mode, every report updates both rulers. In synchronized mode a
        // report passes only while no seek is pending, while a drag is active (isScroleTime), or
        // once parserCalendar finds that the earliest time in calendarVideoList has reached the
        // pending seek time. parserCalendar then clears the pending seek.
        if (isFourPlayback) {
            if(parserCalendar(calendarVideoList,currentSeekCalendar) || isScroleTime) {
                timeScaleShaft.setTimeShaftDataAndCurrentTime(dayVideoList, currentCalendar,devIndex);
                getVerticalMenu().setTimeShaftDataAndCurrentTime(dayVideoList, currentCalendar,devIndex);
            }
        }else{
            timeScaleShaft.setTimeShaftDataAndCurrentTime(dayVideoList, currentCalendar,devIndex);
            getVerticalMenu().setTimeShaftDataAndCurrentTime(dayVideoList, currentCalendar,devIndex);
        }
    }

    /**
     * Simpler variant of the speed list: SpeedTimesAdapter rows with the caller's item listener,
     * and no title or cancel row.
     */
    private View createBackSpeedListView(SpeedCtrl[] c, SpeedCtrl selected, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView listView = (ListView) view.findViewById(R.id.publico_lv_list);
        listView.setAdapter(new SpeedTimesAdapter(getActivity(), c, selected));
        listView.setOnItemClickListener(listener);
        return view;
    }


    /**
     * Finds the views and wires the grid. initScalePanel must run first because the ruler-mode
     * switch below writes to scaleAdjustBtn. Taps, drags, deletes and swaps on the grid are
     * dispatched through the listeners set here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initScalePanel();
        mPlaybackLayout = rootView.findViewById(R.id.playback_ll_parent);
        bottomLayout = rootView.findViewById(contentId);


        timeScaleShaft = rootView.findViewById(R.id.scalePanel);


        timeScaleShaft.setOnCursorListener(this);
        // The cursor starts at the current time until a search result moves it.
        timeScaleShaft.setCursorValue(System.currentTimeMillis());
        timeScaleShaft.setOnModeChangeListener(this);

        btnPreview = rootView.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);
        llSearchSmartLayout = rootView.findViewById(R.id.ll_search_smart_layout);
        tvAll = rootView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        llHumanLayout = rootView.findViewById(R.id.ll_human_layout);
        llHumanLayout.setOnClickListener(this);
        tvSmartHuman = rootView.findViewById(R.id.tv_smart_human);
        llVehicleLayout = rootView.findViewById(R.id.ll_vehicle_layout);
        llVehicleLayout.setOnClickListener(this);
        tvSmartCar = rootView.findViewById(R.id.tv_smart_car);
        llBikeLayout = rootView.findViewById(R.id.ll_bike_layout);
        llBikeLayout.setOnClickListener(this);
        tvSmartBike = rootView.findViewById(R.id.tv_smart_bike);


        nvDownload = new NumberView(mContext);
        playabckVerticalMenuLayout = rootView.findViewById(R.id.menu_vertical);
        playabckVerticalMenuLayout.attachFragment(this);
        // 12 dp of horizontal padding on both sides of the download button.
        int padding = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 12f);
        nvDownload.setPadding(padding, 0, padding, 0);
        mTitlebar.setRightView(nvDownload);


        // Smart filters start fully selected. With isDownloadMode still null,
        // setDownloadMode(false) performs its whole first update.
        setAllSelected(true);
        setDownloadMode(false);


        // changePlatBackTimeRulerMode returns early when the ruler already has the saved mode, and
        // the switch below then sets the mode again. For the 1-minute unit the ratio ends at 0.5
        // here, overriding the 1/3 that changePlatBackTimeRulerMode set; the 30-minute unit gets
        // 0.02.
        changePlatBackTimeRulerMode(Constants.CURRENT_TIME_RULER);
        switch (Constants.CURRENT_TIME_RULER){
            case "unit 1 minute":
                timeScaleShaft.setMode("unit 1 minute",false);
                timeScaleShaft.setScaleRatio(0.5f);
                scaleAdjustBtn.setText(1+getString(R.string.minute));
                break;
            case "unit 10 minute":
                timeScaleShaft.setMode("unit 10 minute");
                scaleAdjustBtn.setText(10+getString(R.string.minute));
                break;
            case "unit 30 minute":
                timeScaleShaft.setMode("unit 30 minute",false);
                timeScaleShaft.setScaleRatio(0.02f);
                scaleAdjustBtn.setText(30+getString(R.string.minute));
                break;
            case "unit 5 minute":
                timeScaleShaft.setMode("unit 5 minute");
                scaleAdjustBtn.setText(5+getString(R.string.minute));
                break;
            case "unit 1 hour":
                timeScaleShaft.setMode("unit 1 hour");
                scaleAdjustBtn.setText(60+getString(R.string.minute));
                break;
        }

        nvDownload.setOnClickListener(v -> onDownloadClick(v));
        // The adapter receives this fragment for two of its listener arguments and supplies the
        // grid's cells.
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true,1);
        mPagedGrid.setAdapter(mPlayAdapter);

        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);

        mPagedGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int location, int position, int globalPos) {
                if (!isStopScroll){
                    toast(getString(R.string.play_back_scroll_tip));
                    return;
                }
                // In a multi-window grid, tapping another window forces the overlay menus visible,
                // while tapping the selected one toggles them.
                if (getPlayWindow().getWindowNum() > 1) {
                    if (globalPos != getPlayWindow().getCurrentPosition())
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    else
                        mPagedGrid.getHideOrShowListener().showOrHide();
                }
                // The bottom menu's cId follows the tapped window's channel; an empty window
                // leaves it unchanged.
                if(getVideoPlayer().getChannel(globalPos)!=null) {
                    bottomMenu.cId = (getVideoPlayer().getChannel(globalPos)).getCid();
                }
                // Read before itemClick changes the selection, so lastPosition holds the
                // previously selected window.
                lastPosition = getPlayWindow().getCurrentPosition();
                itemClick(location, position, globalPos);
            }

        });
        mPagedGrid.setOnGestureDetectorListener(new DragDropGrid.OnGestureDetectorListener() {
            @Override
            public void up() {

            }

            @Override
            public void onDeleted(int globalPos) {
                deleteWindow(globalPos);
            }

            @Override
            public void onDraggedStart() {
                // While a drag is active the play window is flagged as changing, the same flag
                // preparePcList raises while it builds cores.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onSwapPosition(int fromPos, int dropPos) {
                // Swapping windows only happens in video mode; in picture mode a drop does nothing
                // here.
                if (!getP().isPictureMode())
                    swapWindow(fromPos, dropPos);
            }
        });

        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch; the grid has handled its windows before
                // (PagedDragDropGrid.setOnTouchListener).
                return true;
            }
        });
    }


    /**
     * 回放或暂停时按横竖屏显示帧切换菜单，并更新底部菜单状态
     */
    @Override
    public void showPlayBackFrameSwitch() {
        // Re-applies the frame-step bar for the current orientation without changing
        // isShowFrameView, and always refreshes the menu enable state.
        if (getCurrentPc() != null && isShowFrameView
                && (getCurrentPc().getPlayerState() == 4 || getCurrentPc().getPlayerState() == 6)) {
            boolean isPortrait = ScreenUtil.isPortrait();
            if (isPortrait) {
                binding.bottomMenu.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
                binding.bottomMenuH.setVisibility(View.GONE);
            } else {
                binding.bottomMenuH.setVisibility(isShowFrameView ? View.VISIBLE : View.GONE);
                binding.bottomMenu.setVisibility(View.GONE);
            }
            operationListener.showPlayBackFrameSwitch(isShowFrameView);
            mVerticalOperationListener.showPlayBackFrameSwitch(isShowFrameView);
        }
        //更新底部菜单状态
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    /**
     * Single-window variant of core preparation. It clears the window's stop flag and adds a new
     * core only when the window has a channel and no core.
     */
    private void preparePcList(int globalPos){

        getPlayWindow().setChangeWindow(true);
        getPlayWindow().getWindowNum();

        SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
        if (channel != null) {
            channel.setStop(false);
            if (getVideoPlayer().getQvPc(globalPos) == null) {
                getVideoPlayer().setQvPc(globalPos, new QvPlayerCore());
            }
        }
        getPlayWindow().setChangeWindow(false);
    }


    /**
     * Collects the selected smart types in a fixed order: human 10, vehicle 11, bike 12. With
     * human and bike selected the result is {10, 12}. With none selected it is empty, which
     * refreshSmartSearch treats as clear all.
     */
    private int[] buildSmartTypes() {
        List<Integer> smartList = new ArrayList<>(3);

        if (llHumanLayout.isSelected()) {
            smartList.add(10);
        }

        if (llVehicleLayout.isSelected()) {
            smartList.add(11);
        }

        if (llBikeLayout.isSelected()) {
            smartList.add(12);
        }
        int[] smartSearch = new int[smartList.size()];

        for (int i = 0; i < smartList.size(); ++i) {
            smartSearch[i] = smartList.get(i);
        }


        return smartSearch;
    }

    /**
     * 切换时间,时间统一
     */
    private void changeTimeDealWatchPlayState() {
        // Runs when synchronized playback is switched on. Each core in state 4 or 6 is reset to 1x
        // speed, and its current play time is collected, falling back to now. If two or more times
        // are on the same day, the SDK aligns every core to the selected window's time. If the
        // days differ, every channel is stopped and re-searched with the selected window's search
        // param, so all windows play one day.
        List<Calendar> timeList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore pc = entry.getValue();
            int localPos = entry.getKey();
            if (pc != null) {
                if (pc.getPlayerState() == 4 || pc.getPlayerState() == 6) {
                    // Speed goes back to 1x in the core, in the stored SpeedCtrl and in the menus
                    // before aligning.
                    pc.setPlaybackSpeed(1, 1);
                    getVideoPlayer().putSpeedCtrl(entry.getKey(), new SpeedCtrl(1, 1, ""));
                    showSetForwardSpeedSucceedView(new SpeedCtrl(1, 1, ""));
                    Video video = getVideoPlayer().getVideoArray().get(localPos);
                    Calendar calendar = Calendar.getInstance();
                    if (null != video && video.getCurrentPlayCalendar() != null) {
                        calendar = video.getCurrentPlayCalendar();
                    }
                    timeList.add(calendar);
                }
            }
        }

        // Zero or one playing core leaves nothing to align.
        if (timeList.size() <= 1)
            return;
        boolean isAllSameDay = DateUtil.getIsSameDay(timeList);
        if (isAllSameDay) {
            Video video = getVideoPlayer().getVideoArray().get(getCurrentPcGlobalPos());
            Calendar calendar = Calendar.getInstance();
            if (null != video && video.getCurrentPlayCalendar() != null) {
                calendar = video.getCurrentPlayCalendar();
            }
            QvDateTime pauseDateTime = new QvDateTime(calendar);
            QvDeviceSDK.getInstance().synchronousPlayback(pauseDateTime, true);
        }else {
            if (isFourPlayback){
                SearchParam searchParam = getVideoPlayer().getSearchParam(getCurrentPcGlobalPos());
                for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                    int globalPos = entry.getKey();
                    // Each window's ruler data is cleared before the re-search refills it.
                    showTimeShaftView(null, entry.getKey());
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
                    if (pc != null) {
                        getP().stopRecord(globalPos, pc);
                        getP().stopPlayerCore(pc, true);
                    }

                    getVideoPlayer().setSearchParam(globalPos, searchParam);
                    SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
                    getP().searchVideoFileList(globalPos, channel, getVideoPlayer().getSearchParam(globalPos), false);
                }
            }
        }
    }


    /**
     * For a device listed in DeviceManager that is not a VSU device, speed buttons are enabled
     * only in picture mode, channel selection and frame stepping are disabled, and the stream is
     * fixed at 1. Any other cid, including an empty or unknown one, restores the full set, with
     * the stream taken from the current core, or 1 when there is no core.
     */
    private void changeVdpState(String cid) {
        if (DeviceManager.getDeviceMap().get(cid) != null) {
            Device device = DeviceManager.getDeviceMap().get(cid);
            if (!device.isVsuDevice()) {
                mVerticalOperationListener.enableForwardSpeed(getP().isPictureMode());
                mVerticalOperationListener.enableRewindSpeed(getP().isPictureMode());
                mVerticalOperationListener.enableMenuSelectChannel(false);
                mVerticalOperationListener.enableStream(true, 1);
                operationListener.enableForwardSpeed(getP().isPictureMode());
                operationListener.enableRewindSpeed(getP().isPictureMode());
                operationListener.enableMenuSelectChannel(false);
                operationListener.enableStream(true, 1);
                operationListener.enableFrame(false);
                return;
            }
        }

        mVerticalOperationListener.enableForwardSpeed(true);
        mVerticalOperationListener.enableRewindSpeed(true);
        mVerticalOperationListener.enableMenuSelectChannel(true);
        if (getCurrentPc() != null) {
            mVerticalOperationListener.enableStream(true, getCurrentPc().getStream());
            operationListener.enableStream(true, getCurrentPc().getStream());
        } else {
            operationListener.enableStream(true, 1);
            mVerticalOperationListener.enableStream(true, 1);
        }
        operationListener.enableForwardSpeed(true);
        operationListener.enableRewindSpeed(true);
        operationListener.enableMenuSelectChannel(true);
        operationListener.enableFrame(true);
    }

    /**
     * 清除窗口播放器记录的时间点
     */
    private void clearLastTimePoint(List<SubChannel> subChannelList, int globalPos) {

        // Drops the cached recorded-days map of the core at globalPos when the incoming channels
        // include one with a different cid. The key has the form cid,channelNo, and the first
        // differing channel ends the loop. For example, a core with cid A and incoming channels
        // [A, B] removes A's entry when B is reached.
        if (subChannelList.size() > 0) {
            for (int j = 0; j < subChannelList.size(); j++) {
                SubChannel subChannel = subChannelList.get(j);
                if (subChannel != null && getVideoPlayer().getQvPcMap().get(globalPos) != null && !getVideoPlayer().getQvPcMap().get(globalPos).getCid().equals(subChannel.getCid())) {
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
                    if (pc != null) {
                        String key = pc.getCid() + "," + pc.getChannelNo();
                        getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(key);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 清空窗口信息
     */
    private void clearWindowInfo(int globalPos) {
        // Resets every per-window record for a window that has no core to stop: search flags,
        // speed, state bar, picture view, progress bar, the channel's stop flag, presenter stop
        // handling and the image view. The window ends in state 5.
        getVideoPlayer().isSearchingArray.delete(globalPos);
        getVideoPlayer().searchResultFlagArray.delete(globalPos);
        getVideoPlayer().getSpeedCtrlArray().remove(globalPos);
        showPlayWindowStateBar(globalPos, -1, 5);
        clearPlayView(globalPos);
        showPlayWindowProgressBarView(globalPos, false);
        setDeviceStop(globalPos, true);
        getP().dealStopState(globalPos);

        getPlayWindow().cleanIvPlayView(globalPos);
        getP().updatePlayWindowByState(globalPos, 5);

    }


    /**
     * Portrait forward-speed popup content; a picked speed goes to the presenter's
     * forwardSpeedCtrl and closes pwForwardSpeed.
     */
    private View createForwardSpeedListView(SpeedCtrl[] speedList, SpeedCtrl curSpeedCtrl) {
        View popWindow = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);

        TextView cancelText = popWindow.findViewById(R.id.tv_cancel);
        TextView titleText = popWindow.findViewById(R.id.tv_title);
        ListView speedListView = popWindow.findViewById(R.id.lv_data);

        titleText.setText(R.string.playback_select_forward_speed);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        SpeedAdapter speedAdapter = new SpeedAdapter(speedList, curSpeedCtrl, getLayoutInflater(), getResources(), new SpeedAdapter.OnSpeedItemClickListener() {
            @Override
            public void onClick(SpeedCtrl speedCtrl) {
                getP().forwardSpeedCtrl(speedCtrl);
                hideForwardSpeedSelectPopView();
            }
        });


        speedListView.setAdapter(speedAdapter);

        return popWindow;
    }

    /**
     * Landscape twin of createForwardSpeedListView, using the side layout play_popwindow_speed_h.
     */
    private View createHForwardSpeedListView(SpeedCtrl[] speedList, SpeedCtrl curSpeedCtrl) {
        View popWindow = getLayoutInflater().inflate(R.layout.play_popwindow_speed_h, null);

        TextView cancelText = popWindow.findViewById(R.id.tv_cancel);
        TextView titleText = popWindow.findViewById(R.id.tv_title);
        ListView speedListView = popWindow.findViewById(R.id.lv_data);

        titleText.setText(R.string.playback_select_forward_speed);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        SpeedAdapter speedAdapter = new SpeedAdapter(speedList, curSpeedCtrl, getLayoutInflater(), getResources(), new SpeedAdapter.OnSpeedItemClickListener() {
            @Override
            public void onClick(SpeedCtrl speedCtrl) {
                getP().forwardSpeedCtrl(speedCtrl);
                hideForwardSpeedSelectPopView();
            }
        });


        speedListView.setAdapter(speedAdapter);

        return popWindow;
    }



    /**
     * Landscape rewind list. Its cancel and pick handlers are the H variants, which act on
     * pwRewindSpeed the same way as the portrait ones.
     */
    private View createHBackSpeedListView(SpeedCtrl[] speedList, SpeedCtrl curSpeedCtrl) {
        View popWindow = getLayoutInflater().inflate(R.layout.play_popwindow_speed_h, null);

        TextView cancelText = popWindow.findViewById(R.id.tv_cancel);
        TextView titleText = popWindow.findViewById(R.id.tv_title);
        ListView speedListView = popWindow.findViewById(R.id.lv_data);

        titleText.setText(R.string.playback_select_rewind_speed);

        cancelText.setOnClickListener(v -> onHRewindSpeedCloseClick(v));

        SpeedAdapter speedAdapter = new SpeedAdapter(speedList, curSpeedCtrl, getLayoutInflater(), getResources(),
                speedCtrl -> onHRewindSpeedSelected(speedCtrl));


        speedListView.setAdapter(speedAdapter);

        return popWindow;
    }

    /**
     * Builds a search window around the alarmTime argument, or returns null when there is none.
     * The start is moved back by a lead of 10 seconds for two specific application ids and 60
     * seconds otherwise. The end is the alarm time plus endMillis, or plus 24 hours when endMillis
     * is 0. For example, a 60-second lead with endMillis 0 gives a window from 60,000 ms before
     * the alarm to 86,400,000 ms after it. The strings are also kept in searchStartTime and
     * searchEndTime.
     */
    private SearchParam createSearchParam() {
        String startTime = getArguments().getString("alarmTime");
        long endMillis = getArguments().getLong("endMillis",0);
        if (TextUtils.isEmpty(startTime)){
            return null;
        }else {
            long searchTimeMs = QvTimeUtils.string2Milliseconds(startTime);
            String offset = App.Companion.getInstances().getApplicationId();
            long offsetTime = 0;
            switch (offset){
                case "com.invid.eyepro":
                case "com.fedvr.eyepro":
                    offsetTime = 10;
                    break;
                default:
                    offsetTime = 60;
                    break;
            }
            searchStartTime = QvTimeUtils.milliseconds2String((searchTimeMs - offsetTime * 1000));
            long searchEndTimeMs;
            if (endMillis == 0){
                searchEndTimeMs = searchTimeMs + (60*60*24*1000L);
            }else {
                searchEndTimeMs = searchTimeMs + endMillis;
            }
            searchEndTime = QvTimeUtils.milliseconds2String(searchEndTimeMs);
            recordType = 255;
            return new SearchParam(recordType, searchStartTime, searchEndTime);
        }
    }

    /**
     * Runs on each 8-second tick of startWatchPcPlayStateBackTask. It collects the play time of
     * each core in state 4 or 6, falling back to now. With two or more times on one day, it aligns
     * all cores to the calendar that DateUtil.getLatestCalendarWithInterval picks, doing nothing
     * if that is null. In synchronized mode with differing days, it re-searches every channel with
     * window 0's search param. Unlike changeTimeDealWatchPlayState, it leaves speeds as they are.
     */
    private void dealWatchPlayState() {
        List<Calendar> calendarList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> mapEntry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore qvPlayerCore = mapEntry.getValue();
            int windowIndex = mapEntry.getKey();
            if (qvPlayerCore == null) continue;
            if ((qvPlayerCore.getPlayerState() == 4) || (qvPlayerCore.getPlayerState() == 6)) {
                Video video = getVideoPlayer().getVideoArray().get(windowIndex);
                Calendar currentPlayCalendar = (null != video && null != video.getCurrentPlayCalendar())
                        ? video.getCurrentPlayCalendar() : Calendar.getInstance();
                calendarList.add(currentPlayCalendar);
            }
        }

        if (calendarList.size() <= 1) {
            return;
        }

        if (DateUtil.getIsSameDay(calendarList)) {
            Calendar latestCalendar = DateUtil.getLatestCalendarWithInterval(calendarList);
            if (null != latestCalendar) {
                QvDeviceSDK.getInstance().synchronousPlayback(new QvDateTime(latestCalendar), true);
            }
        } else if (isFourPlayback) {
            SearchParam searchParam = getVideoPlayer().getSearchParam(0);
            for (Map.Entry<Integer, SubChannel> mapEntry : getVideoPlayer().getChannelMap().entrySet()) {
                showTimeShaftView(null, mapEntry.getKey());
                QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(mapEntry.getKey());
                if (null != qvPlayerCore) {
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
     * Entering download mode saves the ruler's mode and switches to the 1-minute scale. Leaving
     * restores the saved mode only when it differs, through refreshScaleMode, which also clears a
     * pending synchronized seek.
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
     * Shows the picture at index in the window's file list. A copy already saved under the
     * channel's download folder with a non-zero length is shown at once. Otherwise a progress bar
     * appears and the presenter downloads that index.
     */
    private void getPicture(SubChannel subChannel, int windowIndex, int index, boolean isShowPlayView) {
        QvMediaFile curPic = getPicturePlayer().getPictures(windowIndex).getQvData().getFileList().get(index);
        Calendar picBeginTime = curPic.getStartTime().toCalendar();
        String picPath = AppVariate.getDownloadPicPath(subChannel.getCid()) + curPic.getSaveFileName();
        File file = new File(picPath);
        if (file.exists() && file.length() > 0) {//图片已存在，直接读取播放
            getP().updatePlaybackPicture(windowIndex, index, picPath, picBeginTime);
        } else {//下载图片
            showProgressBar();
            getP().playbackPicture(windowIndex, getVideoPlayer().getChannelMap().get(windowIndex),
                    getVideoPlayer().getSearchParamList().get(windowIndex), false, index, true);
        }
    }

    /**
     * Dismisses the download-range prompt and the shared prompt if they are showing, and drops
     * both references.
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
     * Hides window 0's video surface in picture mode and shows it in video mode.
     */
    private void hideOrShowSvPlayView0() {
        View view = getPlayWindow().getSvPlayView(0);
        if (null != view) {
            view.setVisibility(getP().isPictureMode() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stops the window's pending picture downloads, resets its picture state, and stores null
     * start and end times, keeping the keys in both maps.
     */
    private void initPlaybackPicParam(int index) {
        getP().disposeDownloadPicRunnableList(index);
        getPicturePlayer().resetParamValue(index);
        searchStartTimeList.put(index, null);
        searchEndTimeList.put(index, null);
    }

    /**
     * The button starts with the 60-minute label, matching mChangeMode's initial unit.
     */
    private void initScalePanel() {
        scaleAdjustBtn = rootView.findViewById(R.id.scaleAdjustBtn);
        scaleAdjustBtn.setOnClickListener(this);
        scaleAdjustBtn.setText("60" + getString(R.string.minute));
    }

    /**
     * Registers as a play container the first child layout of each visible cell whose own first
     * child is an ImageView.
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

    /**
     * True for reconnect counts 0 through 9; a window with no entry reads -1 and gives false.
     */
    @Deprecated
    private boolean isRetrying(int index) {
        int count = getVideoPlayer().getReconnectList().get(index, -1);
        return count >= 0 && count < 10;
    }

    /**
     * Selects a window. In picture mode it updates the selection background. While that window
     * plays pictures it syncs the pause buttons and points both rulers at the shown picture; an
     * idle window gets empty rulers. In video mode it makes the window's core current and reacts
     * to its state. On a real selection change it also refreshes smart filters, buttons and the
     * ruler. The method ends by applying the window's search param to the stream buttons and the
     * calendar.
     */
    private void itemClick(int pagePattern, int colum, int position) {
        getPlayWindow().setCurrentIndex(colum);
        if (getP().isPictureMode()) {
            // Only a change of selection repaints the background and records the new last item.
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

                    // Returning here also skips the stream and calendar updates at the end of the
                    // method.
                    if ((curPicture.getQvData() == null) || (curPicture.getQvData().getCount() <= 0)) {
                        return;
                    }
                    // The cursor moves to the start time of the picture currently shown, not the
                    // first picture.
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

            // A window without a core is treated as state -1 and falls into the default branch.
            switch (getCurrentPc() != null ? getCurrentPc().getPlayerState() : -1) {
                case 4: {
                    // Calendar marks are requested only when the playing window differs from the
                    // one selected before the tap.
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
                    // In synchronized mode the shared ruler is kept; otherwise a window without a
                    // core clears the ruler and hides the smart filters.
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

            if (getPlayWindow().isChangeSelectWindow(pagePattern, colum, position)) {
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(pagePattern, colum, position);
                SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);

                //智能搜索
                boolean isShowSmartLayout = false;
                // The smart-filter row is shown only when the presenter holds regions for this
                // window.
                ConcurrentHashMap<Integer, List<TimeShaftRegionItem>> currentSmartRegion = getP().currentSmartRegion;
                List<TimeShaftRegionItem> timeShaftRegionItems = currentSmartRegion.get(position);
                if (null != timeShaftRegionItems && !timeShaftRegionItems.isEmpty()) {
                    isShowSmartLayout = true;
                }
                showOrHideSmartLayout(isShowSmartLayout);

                // With no core, or with a stopped channel: sound and record go off, the pause
                // state is shown, and button availability is set from the channel's device, or
                // reset with an empty cid for an empty window.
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
                        changeVdpState("");
                    }

                    Video video = getVideoPlayer().getVideoArray().get(position);
                    // In synchronized mode the shared ruler is not redrawn from a single window's
                    // data.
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

                    // Only a pausing core changes the pause button here; a running core leaves it
                    // as it was.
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

        // The window's search param sets the stream buttons and scrolls the calendar to its date.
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
     * Toggles the drawer through the shared main service, doing nothing when it is not set.
     */
    private static void onDrawerClick(View view) {
        if (mainService != null) {
            mainService.toggleDrawer();
        }
    }

    /**
     * Repeated clicks on the same view are filtered first, and synchronized playback ends before
     * any download step. Pad mode keeps the download flag in the side menu, phone mode in this
     * fragment. The first click enters download mode; the next one passes the cores to AppVariate
     * and opens the download list.
     */
    private void onDownloadClick(View view) {
        if (ClickFilter.filter(view.getId())) return;

        exitSynchronousPlayback();

        if (AppVariate.isPadMode) {
            if (getVerticalMenu().isDownloadMode) {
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
     * Opens portrait channel selection with request code 100. The search date is the ruler's
     * current day as yyyy-MM-dd, the current selection is passed as cards, and the play window and
     * video player are handed over through PlayVariate statics.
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

        startActivityForResult(intent, 100);
    }

    /**
     * Landscape counterpart with the same extras and the same request code 100, so
     * onActivityResult treats both alike.
     */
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
     * Opens the search-parameter screen for the current window with request code 101. The
     * presenter is set to SINGLE choice, at most one card is passed, and isVDPType is false for an
     * empty window.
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
        intent.putExtra("searchParam", (Serializable) getVideoPlayer().getSearchParamList()
                .get(getPlayWindow().getCurrentPosition()));
        boolean isVDPType = (null != channel) ? channel.getDevice().isVdpDevice() : false;
        intent.putExtra("isVDPType", isVDPType);
        startActivityForResultWithTransition(intent, 101);
    }

    private void onSmartTypeResult(int windowIndex, List<TimeShaftRegionItem> regionList) { //搜索结果
        showTimeShaftViewSmartType(regionList, windowIndex);
    }

    /**
     * Sets each of the four windows to state 0; used when the fragment is shown again in picture
     * mode.
     */
    private void updateAllPlayWindowStates() {
        for (int i = 0; i < 4; i++) {
            getP().updatePlayWindowByState(i, 0);
        }
    }

    /**
     * Publishes the grid size through AppVariate, then redraws the cells (smoothly unless in PTZ
     * mode) and returns to the current page.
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
     * The same three seek steps that playAndSeek applies to a playing core: target time,
     * seek-to-start flag and send-seek flag.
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
     * Click handler installed by setDownloadMode. It ends synchronized playback, opens the
     * download list while in download mode, and otherwise enters download mode. Unlike
     * onDownloadClick, it neither changes the ruler scale nor checks pad mode.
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

    /**
     * Runs after layout. The grid is redrawn only when the presenter reports a screen change, a
     * refresh is forced by entering full screen, or the screen-change flag is set.
     */
    private void onPagedGridLaidOut(boolean isForceRefresh) {
        int width = mPagedGrid.getWidth();
        int height = mPagedGrid.getHeight();
        AppVariate.setPlayWindowWidth(width);
        AppVariate.setPlayWindowHeight(height);
        if ((getP() != null && getP().getIsChangeScreen()) || isForceRefresh || isRefreshScreen) {
            mPagedGrid.notifyDataSetChanged(!getPlayWindow().isPtzMode());
            mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
        }
    }

    /**
     * For IoT or IPC devices, the selected ruler range is downloaded after a confirm dialog, and
     * only when the window's video has ruler data; otherwise a no-files message appears. Other
     * devices download the range at once.
     */
    private void onDownloadStartClick(View v) {
        //进行 下载
        int c = getPlayWindow().getCurrentPosition();
        Device device = getVideoPlayer().getDevice(c);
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

    private void onExitDownloadModeClick(View v) {
        // 退出下载模式
        setDownloadMode(false);
        downloadModeChange(false);
    }

    /**
     * Having a click listener makes the panel consume taps, so they do not reach the views below
     * it.
     */
    private static void onDownloadPanelClick(View v) {
        // 空操作
    }

    /**
     * Observer of the download manager's running-task count, shown as the badge number.
     */
    private void onDownloadingCountChanged(Integer size) {
        nvDownload.setNumber(size);
    }

    /**
     * Refresh button of one window; the channel's server info is updated first. In video mode, a
     * stopped channel replays from its play-begin time, and a running one asks the presenter to
     * refresh the window given in the button's tag. In picture mode, playback restarts from
     * picture 0 and the pause and end flags are reset.
     */
    private void onRefreshBtnClick(SubChannel channel1, int i, View v) {
        if (ClickFilter.filter(v.getId())) {
            return;
        }

        updateChannelServerInfo(channel1);

        // 图片回放的重新请求， 视频回放就改变重新请求的状态
        if (!getP().isPictureMode()) { // 视频模式
            QvPlayerCore core = getVideoPlayer().getQvPcMap().get(i);
            if (core != null && channel1 != null) {
                SubChannel sub = getVideoPlayer().getChannelMap().get(i);
                if (sub != null && sub.isStop()) {
                    //还原
                    Video video = getVideoPlayer().getVideoArray().get(i);
                    video.setSeekCalendar(video.getPlayBeginCalendar());
                    updateTimeShaftCurrTime(video.getPlayBeginCalendar());
                    video.setNeedSeekToStart(true);
                    video.setNeedSendSeekCmd(true);
                    rePlay(core, i);
                } else {
                    // The tag holds the window index set when the refresh button was created.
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

    private void applyPlayParams(int i, QvPlayerCore pc, SubChannel channel) {
        getP().setPlayParams(i, pc, channel);
    }

    /**
     * Posts the play-parameter setup to the main looper; onStopDownloadingConfirmClick calls this
     * from a pool thread.
     */
    private void postApplyPlayParams(int i, QvPlayerCore pc, SubChannel channel1) {
        mHandler.post(() -> applyPlayParams(i, pc, channel1));
    }

    /**
     * Stops the channel's running download tasks on IPC, IoT and VDP devices, clears the channel's
     * stop flag and stops the core. Play parameters are then reapplied through the pool and the
     * main looper.
     */
    private void onStopDownloadingConfirmClick(SubChannel channel1, QvPlayerCore pc, int i) {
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
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> postApplyPlayParams(i, pc, channel1));

        myDialog2.dismiss();
    }

    /**
     * Keeps the download running: marks the channel stopped and leaves only the refresh button in
     * the window.
     */
    private void onStopDownloadingCancelClick(SubChannel subChannel, int index) {

        subChannel.setStop(true);

        // 只显示 刷新按钮
        showPlayWindowProgressBarView(index, false);
        showPlayWindowRefreshBtnView(index, true);

        myDialog2.dismiss();
    }

    /**
     * Tick of timeScaleMark's 200 ms ticker. Once window 0's core reaches state 4, searchStartTime
     * (yyyy-MM-dd HH:mm:ss) is split into its fields and the player seeks there through
     * timeValueChangeEnd. The ticker is then disposed, so the seek happens once; until then each
     * tick does nothing.
     */
    private void onTimeScaleMarkTick(QvPlayerCore pc, Long aLong) throws Exception {
        // 跳转到开始回放的时间播放
        if (pc != null && pc.getPlayerState() == 4 && searchStartTime.contains(" ")) {

            String[] times = searchStartTime.split(" ");
            if (times.length > 0 && times[1] != null && times[1].contains(":")) {
                String[] ydh = times[0].split("-");
                String hms = times[1].split(":")[0];
                String ms = times[1].split(":")[1];
                String s = times[1].split(":")[2];

                Calendar mapCalendar = Calendar.getInstance();
                mapCalendar.set(Calendar.YEAR, Integer.parseInt(ydh[0]));
                // Calendar months count from 0, so month text 03 becomes 2.
                mapCalendar.set(Calendar.MONTH, Integer.parseInt(ydh[1]) - 1);
                mapCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ydh[2]));
                mapCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms));
                mapCalendar.set(Calendar.MINUTE, Integer.parseInt(ms));
                mapCalendar.set(Calendar.SECOND, Integer.parseInt(s));

                timeValueChangeEnd(mapCalendar);
                scribeStop();
            }
        }
    }

    /**
     * A screenOperationType of 1 pauses the core at index unless index equals selectedIndex; any
     * other value resumes it. A missing core is skipped.
     */
    private void pauseOrResumePlayersInBothSides(int index, ConcurrentHashMap<Integer, QvPlayerCore> qvPcMap, int selectedIndex, int screenOperationType) {
        QvPlayerCore pc;
        pc = qvPcMap.get(index);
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
            // Restarts a window. With no core, the window goes to the stop state. A core without a
            // cid has the window's files searched again using the selected window's search param.
            // State 6 does nothing, and state 2 only resumes video and clears the pause buttons.
            // Any other state with a Video has the presenter reconnect and flags the video to seek
            // to its start.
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
            // A new Handler is created for each reconnect rather than using mHandler, so onPause's
            // removeCallbacksAndMessages on mHandler does not reach it.
            getP().reConnectThread(index, new Handler(), pc, getVideoPlayer().getChannelMap().get(index));
            video.setNeedSeekToStart(true);
        }

    }

    /**
     * Turns the spinner on and the add button off for the selected window.
     */
    private void showProgressBar() {
        showPlayWindowProgressBarView(getPlayWindow().getCurrentPosition(), true);
        showPlayWindowAddBtnView(getPlayWindow().getCurrentPosition(), false);
    }

    //接收传来的alarmInfo
    private void receiveAlarmInfos() {
        // Takes channels from the devicelist argument. If one of them is an IPC, VDP or IoT
        // channel with a running download (status 1), a prompt appears and the method returns with
        // the arguments kept, so confirming stops the download and calls this again. Otherwise the
        // channels fill windows from 0, each with a search around the alarm time.
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            cardList = bundle.getParcelableArrayList("devicelist");
            if (null != cardList) {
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
                                return;
                            }
                        }
                    }
                }

                // With a single channel, the presenter is asked to switch the window count.
                if (channelList.size() == 1) {
                    getP().windowNumChangeSwitch();
                }
                clearTimeLineMarker();

                // 先清空之前 设置的 timeShaftData 数据
                timeScaleShaft.setTimeShaftData(null);
                getVerticalMenu().setTimeShaftData(null);

                for (int i = 0; i < channelList.size(); i++) {
                    // The channel map is emptied once, on the first channel, before filling.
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
                    // Without an alarm time the method returns inside the loop, after the first
                    // channel is placed and before bundle.clear(), so the arguments stay.
                    if (TextUtils.isEmpty(alarmTime)) {
                        return;
                    }

                    long alarmTimeLong = QvTimeUtils.string2Milliseconds(alarmTime);
                    // 开始时间比报警时间提前的秒数
                    String applicationId = App.Companion.getInstances().getApplicationId();
                    // Lead before the alarm is 10 seconds for one application id and 60 seconds
                    // otherwise; for example, 60,000 ms is subtracted from the alarm time.
                    int second = !applicationId.equals("com.fedvr.eyepro") ? 60 : 10;
                    searchStartTime = QvTimeUtils.milliseconds2String(alarmTimeLong - (second * 1000));
                    getP().searchStartTime = searchStartTime;

                    SearchParam searchParam;
                    // With alarm-time marking on, the search covers the alarm's whole day.
                    // substring(0, 11) keeps yyyy-MM-dd plus the space, giving 00:00:00 to
                    // 23:59:59, and the param is stored at the selected window. Otherwise the
                    // window runs from the lead to endMillis (or 24 hours) after the alarm and is
                    // stored at window i.
                    if (AppConfig.IS_SUPPORT_SCALE_MARK_ALARM_TIME) {
                        searchParam = SearchParam.getDefaultInstance();
                        searchParam.setSearchDate(alarmTime.substring(0, 11) + "00:00");
                        searchParam.setStartTime(alarmTime.substring(0, 11) + "00:00:00");
                        searchParam.setEndTime(alarmTime.substring(0, 11) + "23:59:59");
                        searchParam.setRecordType(255);
                        getVideoPlayer().setSearchParam(getPlayWindow().getCurrentPosition(), searchParam);
                    } else {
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

                    // Not logged in: stop here. channelLoginSuccess and searchParamLoginSuccess
                    // let the login event start the search later.
                    if (!AppVariate.isLoginSuccess()) {
                        return;
                    }

                    // Window 0's previous core is stopped, released and replaced by a new one,
                    // with the current core and the layouts cleared, before the search.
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

                    // With the four-window default off, alarm playback switches to a single
                    // window.
                    if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() != 1) {
                        changeWindowNum(1);
                    }

                }
            }
        }

        //清除传入的参数
        if (bundle != null) {
            // Clearing the arguments keeps the next onResume from taking the same channels again.
            bundle.clear();
        }
    }

    /**
     * One-shot retry after login. It puts the stored alarm channel in window 0, searches with the
     * stored param and clears both fields. Nothing happens unless both were stored.
     */
    private void receiveAlarmInfosLoginSuccess() {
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

    /**
     * Applies a ruler mode by name; an unknown name only resets the ruler. A pending synchronized
     * seek target is dropped, so the next time report from the cores passes showTimeShaftView
     * again.
     */
    private void refreshScaleMode(String mode) {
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

    /**
     * Detaches the window's video surface from its layout and stores that layout as the window's
     * play container.
     */
    private void removeSvPlayView(int position) {
        View oldChildView = PlayWindowHelper.getSvPlayView(position, getPlayWindow());
        if (null != oldChildView) {
            RelativeLayout layout = (RelativeLayout) oldChildView.getParent();
            if (null != layout) {
                layout.removeView(oldChildView); //从老的RelativeLayout移除
                getPlayWindow().getPlayContainerArray().put(position, layout);  //保存老的RelativeLayout
            }
        }
    }

    /**
     * Ends the timeScaleMark ticker if it is running.
     */
    private void scribeStop() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * The download button's visibility is updated on every call (invisible in picture mode);
     * everything else runs only when the mode actually changes. The field is set first because
     * showBottomMenuEnableState and showTimeScaleInfo read it.
     */
    private void setDownloadMode(boolean isDownloadMode) {
        nvDownload.setVisibility(getP().isPictureMode() ? View.INVISIBLE : View.VISIBLE);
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
            nvDownload.setContentDescription(getString(isDownloadMode ? R.string.key_download_list : R.string.play_download_start));
            // Each change replaces initView's click handler with onSetDownloadModeClick.
            nvDownload.setOnClickListener(view -> onSetDownloadModeClick(view));
        }

    }

    /**
     * 设置 SurfaceView 黑色背景
     */
    private void setSurfaceViewBgc(MyGLSurfaceView myGLSurfaceView, SubChannel channel, boolean reTry) {
        // Sets a black background only for a window with a channel and reTry false;
        // addWindowBgcView passes its isDownload flag as reTry. Exceptions from setting it are
        // printed and ignored.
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
        // The preview button is hidden exactly while the download panel is visible.
        if (binding == null) return;
        ((PlayPlaybackFragmentPlaybackQvBinding) binding).btnPreview.setVisibility(((PlayPlaybackFragmentPlaybackQvBinding) binding).clDownload.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirmation built on a local dialog, so hideAllDialog does not reach it. Confirm stops all
     * playback; cancel calls onResume.
     */
    private void showDialogView(String content, TimeShaftRegionItem timeShaftRegionItem) {
        MyDialog2 myDialog2 = new MyDialog2(mContext);
        myDialog2.setTitle(R.string.key_account_info_delete_text_remind);
        myDialog2.setMessage(content);
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> onRemindConfirmClick(myDialog2));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> onRemindCancelClick(myDialog2));
        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.setCancelable(false);
        myDialog2.show();
    }

    private void onRemindConfirmClick(MyDialog2 dialog) {
        getP().stopAll(false, true);
        dialog.dismiss();
    }

    private void onRemindCancelClick(MyDialog2 dialog) {
        onResume();
        dialog.dismiss();
    }

    /**
     * Download confirmation for one window's selected range; confirm sends it to the presenter's
     * videoDownload.
     */
    private void showDownLoadDialogView(int index, TimeShaftRegionItem item) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.key_download_message));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> onDownloadConfirmClick(index, item));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> onDownloadCancelClick());
        myDialog2.show();
    }

    private void onDownloadConfirmClick(int index, TimeShaftRegionItem item) {
        getP().videoDownload(index, item);
        myDialog2.dismiss();
    }

    private void onDownloadCancelClick() {
        myDialog2.dismiss();
    }

    private void showStopDownLoadDialogView(SubChannel subChannel) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.device_playvideo_stopdown));
        myDialog2.setPositiveClickListener(R.string.key_confirm, () -> onStopDownloadConfirmClick(subChannel));
        myDialog2.setNegativeClickListener(R.string.key_cancel, () -> onStopDownloadCancelClick());
        myDialog2.show();
    }

    /**
     * Stops every download task for the channel's cid, then runs receiveAlarmInfos again with the
     * arguments it left in place.
     */
    private void onStopDownloadConfirmClick(SubChannel subChannel) {
        for (IDownloadTask t : DownloadManager.INSTANCE.getDownloadingList()) {
            if (t.getUid().equals(subChannel.getCid())) {
                DownloadManager.INSTANCE.taskStop(t);
            }
        }
        receiveAlarmInfos();
        myDialog2.dismiss();
    }

    private void onStopDownloadCancelClick() {
        myDialog2.dismiss();
    }

    /**
     * Chooses between a confirm dialog and an immediate download of the selected range. An empty
     * device type with a non-empty cid that does not start with um, or a type starting with IPD or
     * IPC, gets the dialog; any other type downloads at once.
     */
    private void showJudge() {
        if (mDeviceType.equals("") && mCId.length() > 0 && !mCId.startsWith("um")) {
            showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
        } else if (mDeviceType.startsWith("IPD") || mDeviceType.startsWith("IPC")) {
            showDialogView(getString(R.string.key_download_message), timeScaleShaft.getSelectZone());
        } else {
            getP().videoDownload(getPlayWindow().getCurrentPosition(), timeScaleShaft.getSelectZone());
        }
    }


    /**
     * 时间轴比例尺显示
     */
    private void showTimeScaleInfo() {
        // Download mode always shows the 1-minute label. Otherwise the label follows
        // Constants.CURRENT_TIME_RULER, the saved mode, rather than the ruler's live mode.
        if (isDownloadMode == true) {
            scaleAdjustBtn.setText("1" + getString(R.string.minute));
            return;
        }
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
        // Stops every core; a true result means a recording was saved, and a hint is shown. Each
        // channel window is then marked as closed by the user in both presenter maps: the one
        // keyed by window, and the one keyed cid_id with value 0. showPlayWindowRefresh and
        // showPlayWindowStateBar read these maps to show an empty window instead of a refresh
        // button.
        if (getVideoPlayer().stopAllPc()) {
            showMessage(R.string.key_record_save_hint);
        }
        for (Integer i : getVideoPlayer().getChannelMap().keySet()) {
            if (getP() == null) {
                break;
            }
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
        // Swaps two windows' Video entries and smart regions, turning a missing region list into
        // an empty one. Both rulers and smart overlays are then cleared and redrawn for both
        // positions.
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
        // Refreshes a channel's server parameters from DeviceManager. A matching sub-channel
        // copies its parameters over; without one, a channel of cctv type 3 takes the device
        // itself. A null or empty cid, or an unknown device, leaves the channel as it is.
        if (subChannel == null || TextUtils.isEmpty(subChannel.getCid())) return;

        Device serverInfo = DeviceManager.getDevice(subChannel.getCid());
        if (serverInfo == null) return;

        SubChannel tmpItem = DeviceManager.getSubChannel(serverInfo.getCid(), subChannel.getId());
        if (tmpItem != null) {
            subChannel.refreshServerParamInfo(tmpItem);
        } else if (subChannel.getCctvType() == 3) {
            subChannel.setDeviceInfo(serverInfo);
        }
    }

    /**
     * Writes only when the trimmed current text differs, then keeps the text on one line with the
     * middle ellipsized and brings the view to the front.
     */
    private void updateTextView(TextView textview, String value) {
        String src = textview.getText().toString().trim();
        if (!value.equals(src)) {
            textview.bringToFront();
            textview.setText(value);
            textview.setMaxLines(1);
            textview.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }

    /**
     * Toggles synchronized four-window playback; it does nothing in download mode. Turning it on
     * hides smart filters, leaves download mode, aligns the playing cores, hides frame stepping
     * and forces four windows. Turning it off shows smart filters, tells the native layer to stop
     * syncing at the ruler's time when cores exist, and stops the state polling. Both cases then
     * update the menus, the ruler's position and the stream buttons.
     */
    @Override
    public void IsSynchronousPlayback() {
        if (isDownloadMode == true) {
            return;
        }

        isFourPlayback = !isFourPlayback;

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
            if (getVideoPlayer().getQvPcMap() != null && getVideoPlayer().getQvPcMap().size() > 0) {
                QvJniFunc.synchronousPlayback(new QvDateTime(timeScaleShaft.getCurrentCalendar()), false);
            }
            mWatchPlayStateDisposable.clear();//停止轮询状态
        }

        if (operationListener != null) {
            operationListener.showSynchronousPlayback(this.isFourPlayback);
        }
        if (mVerticalOperationListener != null) {
            mVerticalOperationListener.showSynchronousPlayback(this.isFourPlayback);
        }

        // The ruler is told which window drives the shared cursor.
        timeScaleShaft.currentPosition = getCurrentPcGlobalPos();
        timeScaleShaft.setIsFourPlay(isFourPlayback);
        getBottomMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenuOperateListener().onStreamTypeChangeAble(true);
        getVerticalMenu().setTimeShaftFour(isFourPlayback, getCurrentPcGlobalPos());
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }

    /**
     * Sets a window's black surface background, passing the download flag through as
     * setSurfaceViewBgc's reTry.
     */
    @Override
    public void addWindowBgcView(int page, SubChannel subChannel, boolean isDownload) {
        setSurfaceViewBgc(PlayWindowHelper.getSvPlayView(page, getPlayWindow()), subChannel, isDownload);
    }

    @Override
    public boolean getIsFourPlayback() {
        return isFourPlayback;
    }

    /**
     * Sets the pause, sound and close buttons after a window starts. The window counts as current
     * when it equals the last global position with one window, or the current index otherwise.
     * With no channel, the buttons are reset whatever the window. For the current window, sound is
     * off when there is no core or it is not listening. The paused state is shown except for a
     * non-pausing core in picture mode. Close-or-play goes off only when a core exists and the
     * channel is stopped.
     */
    public void adjustStatusIcon(int index, SubChannel subChannel) {
        boolean isCurrent = false;
        int currentIndex = getPlayWindow().getCurrentIndex();
        int lastGlobalPos = getPlayWindow().getLastGlobalPos();
        if (getPlayWindow().getWindowNum() == 1) {
            if (index == lastGlobalPos) {
                isCurrent = true;
            }
        } else {
            if (index == currentIndex) {
                isCurrent = true;
            }
        }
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
            if (getCurrentPc() != null && (getCurrentPc().isPausing() || getP().isPictureMode())) {
                if (getCurrentPc().isPausing()) {
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);
                }
            } else {
                operationListener.operatePauseOrResume(true);
                mVerticalOperationListener.operatePauseOrResume(true);
            }
            if (getCurrentPc() != null && subChannel.isStop()) {
                operationListener.operateCloseOrPlay(false);
                mVerticalOperationListener.operateCloseOrPlay(false);
            } else {
                operationListener.operateCloseOrPlay(true);
                mVerticalOperationListener.operateCloseOrPlay(true);
            }
        }
    }

    /**
     * Does nothing when the ruler already has the mode. Otherwise it sets the label, mode and
     * scale, giving the 1-minute mode a scale ratio of 1/3 (about 0.333). It finishes with a reset
     * and a redraw.
     */
    public void changePlatBackTimeRulerMode(String mode) {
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

    /**
     * Presenter callback that applies the mode to the portrait ruler and to the side menu's ruler.
     */
    @Override
    public void changeTimeRulerMode(String mode) {
        changePlatBackTimeRulerMode(mode);
        getVerticalMenu().changeVerticalTimeRulerMode(mode);
    }

    @Override
    public void changeWindowNum(final int num) {
        if (num == 4) {
            showPlayBackFrameSwitch(false);
        }
        if (num == 1) {
            exitSynchronousPlayback();
        }
        getPlayWindow().getWindowNum();//获取当前的是全屏还是四分屏
        LogUtil.i("changeWindowNum page = " + getPlayWindow().getCurrentPage() + ";globalPos = " + getPlayWindow().getCurrentPosition());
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
                    if (getPicturePlayer().getPicIsPlaybacking(i)) {//该位置在播放
                        if (!getPicturePlayer().getPicIsPause(i)) {//如果播放没有进行暂停了 => 处于播放状态
                            // State 4 goes with the playing label and 6 with the pause label, as
                            // in onConfigurationChanged.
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
        // Clears both rulers and the smart-filter row.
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

    /**
     * Removes the recorded-day dots from the calendar.
     */
    @Override
    public void clearTimeLineMarker() {
        binding.playbackCalendarView.clearSchemeDate();
    }

    @Override
    public ImageView createPlayWindowIvPlayView(boolean showZoomSize) {
        ImageView ivPlay = new ImageView(getActivity());
        if (showZoomSize) {
            mZoomAttacher = new PhotoViewAttacher(ivPlay);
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

        return ivPlay;
    }

    @Override
    public boolean getNetWorkState() {
        return isNetState;
    }

    @Override
    public void exitPicZoomMode(float offset) {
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


    /**
     * Picture playback state held by the presenter, keyed by window position.
     */
    public PicturePlayer getPicturePlayer() {
        return getP().getPicturePlayer();
    }

    /**
     * Returns the rl layout inside the cell at position, or null when the cell is missing or of
     * another type.
     */
    public RelativeLayout getPlayItemViewGroup(int position) {
        RelativeLayout rl = null;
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

    /**
     * Removes the window's refresh icon from the layout, returning whether one was found.
     */
    public boolean hideRefreshButton(RelativeLayout rl) {
        if (rl == null) {
            return false;
        }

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


    /**
     * Recomputes the title bar height from the theme's action bar size. The last child and the
     * second child get that height, the first child gets the status bar height, and the bar itself
     * gets their sum. For example, a 168 px action bar and a 72 px status bar give a 240 px title
     * bar.
     */
    public void invalidateTitleBar() {
        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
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

    /**
     * Asks for external storage permission, then opens portrait or landscape channel selection,
     * flagged so that onStop keeps playback running.
     */
    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        isSelectingDev = true;
        getP().setDevChoiceMode(choiceMode);
        isJumpSelectChannel = true;
        if (ScreenUtils.isPortrait(mContext)) {
            QvPermissionUtils.externalStorage(getActivity(), () -> startSelectDeviceChannel(choiceMode));
        } else {
            QvPermissionUtils.externalStorage(getActivity(), () -> startLandscapeSelectDeviceChannel(choiceMode));
        }
    }

    /**
     * Same permission gate, placed before the search-parameter screen.
     */
    @Override
    public void jumpToSelectSearchParamView() {
        QvPermissionUtils.externalStorage(getActivity(), () -> startSelectSearchParam());
    }

    public void moveToDefaultPage(int position) {}

    /** HandleActivityResult resultCode=200 表示多选返回 resultCode=201表示单选返回 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result marks mIsActivityResult for the next onResume. Result 203 only starts the
        // 564 poll for automatic playback. Results for requests 100 and 101 that carry data
        // rebuild the windows from the returned channels and search settings. Result 211 clears
        // the mark.
        super.onActivityResult(requestCode, resultCode, data);
        mIsActivityResult = true;

        if (resultCode == 203) {
            mHandler.sendEmptyMessage(564);
            return;
        }

        if ((requestCode == 100 || requestCode == 101) && data != null) {// 选择设备

            currentSeekCalendar = null;//切换设备时，清空已保存的当前时间节点
            calendarVideoList.clear();
            mSearchDate = data.getStringExtra("searchDate");
            if (requestCode == 101) { // a day picked on the search screen: its week in sight, as a tapped day's
                String[] day = mSearchDate.split(" ")[0].split("-");
                showPickedWeek(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
            }
            searchEndTime = data.getStringExtra("endTime");
            // mSearchDate ends with minutes, so appending :00 gives a full start time with
            // seconds.
            searchStartTime = mSearchDate + ":00";
            recordType = data.getIntExtra("fileType", 255);
            int mSearchStream = data.getIntExtra("searchStream", 1);
            List<ChannelCard> selectedLists = data.getParcelableArrayListExtra
                    ("selectedDevices");
            List<SubChannel> channelLists = DeviceManager.getSubChannelListFromChannelCardList
                    (selectedLists);
            int select_channel = getPlayWindow().getCurrentPosition();
            // Cached recorded days of the selected window are dropped when its channel changes.
            clearLastTimePoint(channelLists, select_channel);
            showZoomSizeView("", false);
            // An empty selection clears every channel window. Picture windows stop downloads,
            // blank their image and are reset 500 ms later. Video windows stop their core, or
            // clear their records when there is none, and lose their channel, videos and rulers.
            // The loop ends at the first window without a channel.
            if (channelLists.size() == 0) {
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                while (iterator.hasNext()) {
                    final Integer key = iterator.next();
                    SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                    if (channel == null) {
                        break;
                    } else {
                        if (getP().isPictureMode()) {
                            getP().disposeDownloadPicRunnableList(key);
                            getPicturePlayer().setPicIsPlaybacking(key, false);
                            getPicturePlayer().setPicIsPause(key, true);
                            ImageView ivPlayView = getPlayWindow().getIvPlayView(key);
                            if (ivPlayView != null) {
                                ivPlayView.setImageBitmap(null);
                            }
                            getP().disposeDownloadPicRunnableList(key);
                            getVideoPlayer().getChannelMap().remove(key);
                            getPicturePlayer().setCurrShowPicIndex(key, 0);
                            showTimeShaftView(key, null, null, false);
                            showBottomMenuEnableState(getP().getBottomMenuEnableState());
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().dealStopState(key);
                                    showPlayWindowStateBar(key, -1, 5);
                                }
                            }, 500);
                        } else {
                            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                            if (qvPc != null) {
                                getP().stopRecord(key, qvPc);
                                getP().stopPlayerCore(qvPc, true);
                            } else {
                                clearWindowInfo(key);
                            }
                            getVideoPlayer().removeSpeedCtrl(key);
                            iterator.remove();
                            getVideoPlayer().setVideoArray(null);
                            timeScaleShaft.setTimeShaftData(null);
                            getVerticalMenu().setTimeShaftData(null);
                            stateArray.clear();
                            getPlayWindow().clearAllLayout();
                        }
                    }
                }
                return;
            }
            if (!getP().isPictureMode()) {
                // Multi-selection result (200). Every window is cleared, and the grid goes to four
                // windows when that is the default and it shows one. The returned channels fill
                // windows 0 onward, each with a new SearchParam built from the returned settings,
                // and each window not already searching starts a search.
                if (resultCode == 200) {
                    getVideoPlayer().searchResultFlagArray.clear();
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    getPlayWindow().setAllStop(false);
                    stopAllPc();
                    timeScaleShaft.setTimeShaftData(null);
                    getVerticalMenu().setTimeShaftData(null);
                    getVideoPlayer().setVideoArray(null);
                    Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                        if (channel == null) {
                            break;
                        } else {
                            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                            if (qvPc != null) {
                                getP().stopRecord(key, qvPc);
                                getP().stopPlayerCore(qvPc, true);
                            } else {
                                clearWindowInfo(key);
                            }
                            getVideoPlayer().removeSpeedCtrl(key);
                            getVideoPlayer().getVideoArray().remove(key);
                            showPlayWindowAddBtnView(key, true);
                            showPlayWindowProgressBarView(key, false);
                            showPlayWindowRefreshBtnView(key, false);
                            showPlayWindowStateBar(key, -1, 5);
                            getVideoPlayer().getQvPcMap().remove(key);
                            iterator.remove();
                        }
                    }
                    stateArray.clear();
                    getPlayWindow().clearAllLayout();
                    if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() ==
                            1) {
                        getPlayWindow().setWindowNum(4, 0, false, true, -1);
                    }
                    for (int i = 0; i < channelLists.size(); i++) {//需要从第一个通道开始回放
                        SubChannel channel = channelLists.get(i);
                        if (channel != null) {
                            if (i == 0) {
                                bottomMenu.cId = channel.getCid();
                            }
                            channel.setStop(false);
                            getVideoPlayer().getChannelMap().put(i, channel);
                            getVideoPlayer().getSearchParamList().put(i, new SearchParam
                                    (recordType, searchStartTime, searchEndTime, mSearchDate,
                                            mSearchStream));
                        }
                    }
                    LogUtil.i("channel list size=" + channelLists.size());

                    for (Integer integer : getVideoPlayer().getChannelMap().keySet()) {
                        // A window with no entry counts as not searching.
                        if (!getVideoPlayer().isSearchingArray.get(integer, false)) {
                            SubChannel channel = getVideoPlayer().getChannelMap().get(integer);
                            final SearchParam searchParam = new SearchParam(recordType,
                                    searchStartTime, searchEndTime, mSearchDate, mSearchStream);
                            getP().searchVideoFileList(integer, channel, getVideoPlayer()
                                    .getSearchParam(integer), false);
                        }
                    }

                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));

                } else if (resultCode == 201) {//单选添加时，恢复倍速状态为默认状态
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));
                    SearchParam param = new SearchParam(recordType, searchStartTime, searchEndTime,
                            mSearchDate, mSearchStream);
                    getVideoPlayer().setSearchParam(select_channel, param);
                    getPlayWindow().setAllStop(false);
                    // Single-selection result (201): the chosen channel goes to the selected
                    // window. If it is already shown elsewhere (same cid and id for a VDP device,
                    // or same name, cid and id otherwise), that window is cleared first, so a
                    // channel appears once. The selected window's core is stopped and its files
                    // are searched. In synchronized mode every window gets the same param and is
                    // searched again.
                    SubChannel subChannel = channelLists.get(0);
                    if (subChannel == null) return;
                    bottomMenu.cId = subChannel.getCid();
                    subChannel.setStop(false);
                    changeVdpState(subChannel.getCid());
                    Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        SubDevice pc = getVideoPlayer().getChannelMap().get(key);
                        if (pc == null) {
                            break;
                        } else {
                            Device device = DeviceManager.getDevice(pc.getCid());
                            if (device != null && device.isVdpDevice() && subChannel.getCid()
                                    .equals(pc.getCid()) && subChannel.getId() == pc.getId()) {
                                int index = key;
                                QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                                if (qvPc != null) {
                                    getP().stopRecord(index, qvPc);
                                    getP().stopPlayerCore(qvPc, true);
                                } else {
                                    clearWindowInfo(index);
                                }
                                getVideoPlayer().removeSpeedCtrl(index);
                                iterator.remove();
                                showPlayWindowAddBtnView(index, true);
                                showPlayWindowProgressBarView(index, false);
                                showPlayWindowRefreshBtnView(index, false);
                                showPlayWindowStateBar(index, -1, 5);
                                getVideoPlayer().getQvPcMap().remove(key);
                                getVideoPlayer().getVideoArray().remove(index);
                                showOrHideSmartLayout(false);
                                timeScaleShaft.setTimeShaftData(null, index);
                                getVerticalMenu().setTimeShaftDataAndCurrentTime(null, index);
                                break;
                            } else if (subChannel.getName().equals(pc.getName()) && subChannel
                                    .getCid().equals(pc.getCid())
                                    && subChannel.getId() == pc.getId()) {
                                int index = key;
                                QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                                if (qvPc != null) {
                                    getP().stopRecord(index, qvPc);
                                    getP().stopPlayerCore(qvPc, true);
                                } else {
                                    clearWindowInfo(index);
                                }
                                getVideoPlayer().removeSpeedCtrl(index);
                                iterator.remove();
                                showPlayWindowAddBtnView(index, true);
                                showPlayWindowProgressBarView(index, false);
                                showPlayWindowRefreshBtnView(index, false);
                                showPlayWindowStateBar(index, -1, 5);
                                getVideoPlayer().getQvPcMap().remove(key);
                                getVideoPlayer().getVideoArray().remove(index);
                                showOrHideSmartLayout(false);
                                timeScaleShaft.setTimeShaftData(null, index);
                                getVerticalMenu().setTimeShaftDataAndCurrentTime(null, index);
                                break;
                            }
                        }
                    }
                    if (isFourPlayback) {
                        for (Map.Entry<Integer, SubChannel> stringSubChannelEntry : getVideoPlayer()
                                .getChannelMap().entrySet()) {

                            getVideoPlayer().setSearchParam(stringSubChannelEntry.getKey(), param);
                        }
                    }
                    getVideoPlayer().setChannel(select_channel, subChannel);
                    getVideoPlayer().searchResultFlagArray.delete(select_channel);
                    QvPlayerCore qvPc = getVideoPlayer().getQvPc(select_channel);
                    if (qvPc != null) {
                        getP().stopRecord(select_channel, qvPc);
                        getP().stopPlayerCore(qvPc, true);
                    }
                    if (isFourPlayback) {
                        for (Map.Entry<Integer, SubChannel> stringSubChannelEntry : getVideoPlayer()
                                .getChannelMap().entrySet()) {
                            QvPlayerCore mPlugin = getVideoPlayer().getQvPcMap().get
                                    (stringSubChannelEntry.getKey());
                            if (mPlugin != null) {
                                getP().stopRecord(stringSubChannelEntry.getKey(), mPlugin);
                                getP().stopPlayerCore(mPlugin, true);
                            }
                            SubChannel subChannel1 = getVideoPlayer().getChannelMap().get
                                    (stringSubChannelEntry.getKey());
                            getP().searchVideoFileList(stringSubChannelEntry.getKey(),
                                    subChannel1, getVideoPlayer().getSearchParam
                                            (stringSubChannelEntry.getKey()), false);
                        }
                    }
                    getP().searchVideoFileList(select_channel, subChannel, getVideoPlayer()
                            .getSearchParam(select_channel), false);
                }
                // Audio availability is recomputed for the new channels.
                getP().changeShowAudioAccess();
            } else { //图片模式
                // Picture mode only records the channels and time windows here. The next onResume
                // starts picture playback for them because mIsActivityResult is set.
                getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                getPlayWindow().clearAllLayout();
                if (resultCode == 200) {
                    // Multi-selection resets all four windows and fills them from 0.
                    for (int i = 0; i < 4; i++) {
                        initPlaybackPicParam(i);
                        getPlayWindow().cleanIvPlayView(i);
                    }
                    if (getPlayWindow().getWindowNum() == 1) {
                        getPlayWindow().setWindowNum(4, 0, false, true, -1);
                    }

                    for (int i = 0; i < channelLists.size(); i++) {//需要从第一个通道开始回放
                        SubChannel channel = channelLists.get(i);
                        getVideoPlayer().getChannelMap().put(i, channel);
                        if (i == 0) {
                            bottomMenu.cId = channel.getCid();
                        }
                        searchStartTimeList.put(i, searchStartTime);
                        searchEndTimeList.put(i, searchEndTime);
                        getVideoPlayer().getSearchParamList().put(i, new SearchParam
                                (recordType, searchStartTime, searchEndTime, mSearchDate));
                    }
                } else if (resultCode == 201) {
                    // Single selection resets the selected window and removes the same channel
                    // (same name and cid) from any other window through deleteWindow.
                    int position = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(position);
                    initPlaybackPicParam(position);
                    getPlayWindow().cleanIvPlayView(position);
                    getP().dealStopState(position);
                    SubChannel subChannel = channelLists.get(0);
                    bottomMenu.cId = subChannel.getDevice().getCid();
                    Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        SubDevice pc = getVideoPlayer().getChannelMap().get(key);
                        if (pc == null) {
                            break;
                        } else {
                            if (subChannel.getName().equals(pc.getName()) && subChannel.getCid().equals(pc.getCid())) {
                                int index = key;
                                iterator.remove();
                                QvPlayerCore mPlugin = getVideoPlayer().getQvPcMap().get
                                        (key);
                                if (mPlugin != null) {
                                    getP().stopPlayerCore(mPlugin, true);
                                }
                                deleteWindow(index);
                                break;
                            }
                        }
                    }
                    getVideoPlayer().setChannel(select_channel, subChannel);
                    getVideoPlayer().searchResultFlagArray.delete(select_channel);
                    searchStartTimeList.put(select_channel, searchStartTime);
                    searchEndTimeList.put(select_channel, searchEndTime);
                    getVideoPlayer().getSearchParamList().put(select_channel, new SearchParam
                            (recordType, searchStartTime, searchEndTime, mSearchDate));
                }
            }
            // Keeps the screen on during playback; onPause and stopAll clear the flag.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        } else if (resultCode == 211) {
            mIsActivityResult = false;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isDownloadMode) {
            setDownloadMode(false);
            return true;
        } else if (AppVariate.isAlarmDeviceToPlayback) {
            String cid = cardList.get(0).getCid();
            Device device = DeviceManager.getDevice(cid);
            if (device != null) {
                mainService
                        .switchDeviceAlarmMessageFragment(false, 0, device.getDeviceName(), cid, -1, "");
            }
            AppVariate.isAlarmDeviceToPlayback = false;
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onChangeMode(String mode) {
        this.mChangeMode = mode;
        timeScaleShaft.setMode(mode, false);
        switch (mode) {
            case "unit 1 hour":
                scaleAdjustBtn.setText("60" + getString(R.string.minute));
                break;
            case "unit 30 minute":
                scaleAdjustBtn.setText("30" + getString(R.string.minute));
                break;
            case "unit 10 minute":
                scaleAdjustBtn.setText("10" + getString(R.string.minute));
                break;
            case "unit 5 minute":
                scaleAdjustBtn.setText("5" + getString(R.string.minute));
                break;
            case "unit 1 minute":
                scaleAdjustBtn.setText("1" + getString(R.string.minute));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == scaleAdjustBtn) {
            getP().changeTimeRulerMode();
        } else if (v == btnPreview) {
            playbackJumpPreviewSwitchChannel();
        } else if (v == tvAll) {
            int position = getPlayWindow().getCurrentPosition();
            if (tvAll.isSelected()) {
                getP().setAllSelected(false);
                getP().clearAllSmdView();
            } else {
                getP().setAllSelected(true);
                getP().getSearchSmartAll(position, new int[]{10, 11, 12},
                        (index, list) -> onSmartTypeResult(index, list));
            }
        } else if (v == llHumanLayout) {
            int position = getPlayWindow().getCurrentPosition();
            boolean isSelected = llHumanLayout.isSelected();
            getP().syncTypeState(10, !isSelected);
            if (isSelected) {
                getP().clearSmdViewByType(position, 10);
            }
            getP().syncTvAllState();
            refreshSmartSearch(position, false);
        } else if (v == llVehicleLayout) {
            int position = getPlayWindow().getCurrentPosition();
            boolean isSelected = llVehicleLayout.isSelected();
            getP().syncTypeState(11, !isSelected);
            if (isSelected) {
                getP().clearSmdViewByType(position, 11);
            }
            getP().syncTvAllState();
            refreshSmartSearch(position, false);
        } else if (v == llBikeLayout) {
            int position = getPlayWindow().getCurrentPosition();
            boolean isSelected = llBikeLayout.isSelected();
            getP().syncTypeState(12, !isSelected);
            if (isSelected) {
                getP().clearSmdViewByType(position, 12);
            }
            getP().syncTvAllState();
            refreshSmartSearch(position, false);
        }
    }

    @Override
    public void onCompleteLoadPagedGrid(boolean isPlay) {
        this.isPlay = isPlay;
        getPlayWindow().isCompleted = true;
        if (!getP().isPictureMode()) {
            for (Integer key : getVideoPlayer().getQvPcMap().keySet()) {
                setPlayViewLayout(key);
            }
        } else {
            for (int i = 0; i < getPicturePlayer().getPicIsPlaybackingArray().size(); i++) {
                setPlayViewLayout(getPicturePlayer().getPicIsPlaybackingArray().keyAt(i));
            }
        }
    }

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
        stopAllPc();
        operationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1);
        mVerticalOperationListener.operateCloudMode(getPlayWindow().getPlayMode() == 1);
        getPlayWindow().clearAllLayout();
        scribeStop();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfoUpdateEvent(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceInfoUpdateEvent: " + event.getUid());
        getP().updateDeviceInfo(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            AppVariate.isAlarmDeviceToPlayback = false;
            AppVariate.isAlarmToPlayBack = false;
            showOrHideAllSvPlayView(false);
            // onPause is called directly here, because hiding a fragment does not pause it.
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
            binding.playbackCalendarView.clearSchemeDate();
            stopAll(true, true);
            changeVdpState("");
            for (int i = 0; i < 4; i++) {
                getP().updatePlayWindowByState(i, 5);
            }
        } else {
            if (getP().isPictureMode()) {
                stopAll(false, true);
                mHandler.postDelayed(this::updateAllPlayWindowStates, 300);
            }
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFoldingScreenEvent(MessageFoldingScreen messageFoldingScreen) {
        mPagedGrid.post(() -> refreshPlayWindowLayout());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoginChangeEvent(MessageLoginChangeEvent loginEvent) {
        if (AppVariate.isLoginSuccess() && isVisible()) {
            receiveAlarmInfosLoginSuccess();
        } else {
            stopAllPc();
            clearTimeLineMarker();
            timeScaleShaft.setTimeShaftData(null);
            getVerticalMenu().setTimeShaftData(null);
            getPlayWindow().clearAllLayout();
            binding.playbackCalendarView.clearSchemeDate();
            stopAll(true, true);
            getVideoPlayer().getChannelMap().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNetworkChangeEvent(MessageNetworkChange messageNetworkChange) {
        if (messageNetworkChange != null) {
            // Network state later returned by getNetWorkState.
            isNetState = messageNetworkChange.isEnable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getP().stopWatchPcPlayStateBackTask();
        mHandler.removeCallbacksAndMessages(null);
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
        if (isHidden()) {
            return;
        }
        LogUtil.i("Playback onResume");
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
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
            refreshRlList();
            SearchParam currentParam = getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition());
            showSearchParamView(currentParam);
            if (AppVariate.isPreviewJumpPlayback) {
                setTitlebarLeftBtn(R.drawable.publico_selector_btn_back, this::onPreviewSwitchClick);
            } else {
                setTitlebarLeftBtn(R.drawable.selector_title_menu, PlaybackFragmentQv::onDrawerToggleClick);
            }
            // Restart path after a selection result. In video mode, a window whose search failed
            // goes to the stop state, and a window with no core, or one not in state 4 or 6, gets
            // state 2. In picture mode, each window resumes from its shown index. At the end
            // (index equal to the count) the channel is removed; otherwise playback restarts
            // there, and index 0 restarts from the first picture.
            if (mIsActivityResult) {
                mIsActivityResult = false;
                Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
                for (Integer key : keys) {
                    SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                    LogUtil.i("searchRemoteFile position = " + key);
                    if (!getP().isPictureMode()) {
                        // A window with no search result yet counts as successful.
                        if (!getVideoPlayer().searchResultFlagArray.get(key, true)) {
                            getP().dealStopState(key);
                            continue;
                        }
                        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPc(key);
                        if (qvPlayerCore == null ||
                                (qvPlayerCore.getPlayerState() != 4
                                        && qvPlayerCore.getPlayerState() != 6)) {
                            getP().updatePlayWindowByState(key, 2);
                        }
                    } else {
                        getPicturePlayer().setPicIsPause(key, false);
                        int picIndex = getPicturePlayer().getCurrShowPicIndex(key);
                        if (picIndex != 0) {
                            Picture picture = getPicturePlayer().getPictures(key);
                            if (picture == null
                                    || picture.getQvData() == null
                                    || picture.getQvData().getCount() <= 0) {
                                continue;
                            }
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

            // Picture mode outside a selection result: the pause buttons follow the selected
            // window.
            if (getP().isPictureMode()) {
                timeScaleShaft.isPicMode = true;
                int currWindowPos = getPlayWindow().getCurrentPosition();
                boolean currPicIsPause = getPicturePlayer().getPicIsPause(currWindowPos);
                operationListener.operatePauseOrResume(currPicIsPause);
                mVerticalOperationListener.operatePauseOrResume(currPicIsPause);
                Bundle alarmBundle = getArguments();
                List<ChannelCard> channelList;
                // Alarm arguments place the channel in the selected window, after removing it from
                // any other window. The search runs from 60 seconds before the alarm to the alarm
                // time plus endMillis; with endMillis 0 the window is 60,000 ms long and ends at
                // the alarm.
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
                    getVideoPlayer().searchResultFlagArray.delete(pos);
                    getVideoPlayer().getChannelMap().put(pos, channel);
                    getP().updatePlayWindowByState(pos, 2);
                    String alarmTime = alarmBundle.getString("alarmTime");
                    long duration = alarmBundle.getLong("endMillis", 0);
                    long alarmMillis = QvTimeUtils.string2Milliseconds(alarmTime);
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
                    // Without arguments, each channel window either resumes (when paused with
                    // pictures), shows state 5, or starts from picture 0 when none has been shown
                    // yet.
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

            // Coming from preview: uses the passed search param, or builds one from the alarm
            // arguments with stream 1. The channels are placed in windows from 0 and each is
            // searched.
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
                            mSearchParam = createSearchParam();
                            mSearchParam.setStream(1);
                        }
                        for (int i = 0; i < subChannelList.size(); i++) {
                            if (i == 0) {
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
                            if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                                if (getPlayWindow().getWindowNum() != 1) {
                                    changeWindowNum(1);
                                }
                            }
                        }
                    }
                }
                if (bundle != null) {
                    bundle.clear();
                }
            } else {
                //处理接收到的通道
                receiveAlarmInfos();
            }

            // Channels get fresh server info. In video mode, a stopped channel with a core is
            // replayed unless a selection screen is being opened.
            Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
            for (Integer key : keys) {
                SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                updateChannelServerInfo(channel);
                if (!isJumpSelectChannel && !getP().isPictureMode()) {
                    QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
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
        int currentPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(currentPosition);
        if (qvPlayerCore != null) {
            getP().stopRecord(currentPosition, qvPlayerCore);
        }
        isJumpSelectChannel = false;
        hideAllDialog();
    }

    @Override
    public void onStopTrackingTouch(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (isFourPlayback) {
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
                    // An active recording is stopped before the jump.
                    if (getCurrentPc() != null && getCurrentPc().isRecording()) {
                        getP().recordSwitch("");
                    }
                    // Files are walked in order. A drop before the first file snaps to its start,
                    // a drop in a gap snaps to the next file's start, a drop inside a file seeks
                    // exactly, and a drop past the last file goes to its end. For example, with
                    // files 10:00-10:30 and 11:00-11:20, a drop at 10:45 seeks to 11:00 and a drop
                    // at 12:00 seeks to 11:20.
                    List<? extends QvMediaFile> fileList = video.getQvData().getFileList();
                    Calendar lastEndCalendar = null;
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
                        boolean currentIsAfterStart = !currentIsBeforeStart;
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

                    // Pending downloads stop and the window is marked as dragging, which leaves
                    // its state bar text unchanged while the flag is set.
                    getP().disposeDownloadPicRunnableList(currentGlobalPos);

                    getPicturePlayer().setIsDraggingTimeShaft(currentGlobalPos, true);
                    getPicturePlayer().setPicIsPause(currentGlobalPos, false);
                    getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, false);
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
                        Calendar endCalendar = lastQvMediaFile.getStartTime().toCalendar();
                        // The index is chosen from picture start times. A drop at or before the
                        // first picture gives 0, a drop between two pictures gives the later one,
                        // and a drop after the last start gives the last index. For example, with
                        // starts at 10:00, 10:05 and 10:10, a drop at 10:07 gives index 2.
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
                            for (int j = 0; j < calendarList.size() - 1; j++) {
                                //以下是中间拖动的逻辑，需要进行循环判断进行处理。
                                if (calendar.after(calendarList.get(j))) {
                                    if (calendar.before(calendarList.get(j + 1)) || calendar.equals(calendarList.get(j + 1))) {
                                        indexAfterChangeValue = j + 1;
                                    }
                                }
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().playbackPicture(currentGlobalPos, playingChannel, searchParam, false, indexAfterChangeValue, false);
                                }
                            }, 1_000L);
                        } else if (calendar.after(endCalendar)) {
                            indexAfterChangeValue = fileList.size() - 1;
                            // Being on the last picture already shows a toast before restarting at
                            // the last index.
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
        // The zoom label is hidden for multi-window layouts.
        if (newWindowNum != 1) {
            showZoomSizeView("", false);
        }
        // This block runs when forced, or when the count actually changes and an adapter exists.
        // Stored state texts are cleared so every bar is redrawn.
        if (force || mPlayAdapter != null && oldWindowNum != newWindowNum) {
            getPlayWindow().getLastStateDesList().clear();
            //切换到单画面
            if (newWindowNum == 1) {
                // Switching to one window remembers the tapped position and the old count, and
                // marks every other video to seek back to its current time when played again.
                // matrixMode becomes 4 only on a real change.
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

                     matrixMode = 4;
                }

                // With one window per page, the page index equals the global position.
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
                // Coming back from one window, the last global position is mapped the same way and
                // then reset to -1.
                getPlayWindow().setCurrentIndex(getPlayWindow().getLastGlobalPos() % newWindowNum);
                //取整操作，设置页面
                getPlayWindow().setCurrentPage(getPlayWindow().getLastGlobalPos() / newWindowNum);
                mPagedGrid.restoreCurrentPage(getPlayWindow().getCurrentPage());
                //设置被点击通道为选中状态
                changeSelectedWindowBg(position);
                getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(),
                        getPlayWindow().getCurrentIndex(), position);
                getPlayWindow().setLastGlobalPos(-1);
            }

            LogUtil.i("onnumChanged mCurrentPos=" + getPlayWindow().getCurrentIndex()
                    + ";currentPage=" + getPlayWindow().getCurrentPage() + "position=" + position);

            updatePlayAdapterParam(needRefresh, matrixMode);
        }

        if (mPagedGrid == null) {
            return;
        }

        // Play modes 2 and 0 redraw the grid; mode 0 also attaches zoom to the picture view at the
        // position.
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
                mZoomAttacher = new PhotoViewAttacher(previewImage);
                //缩放时显示缩放倍数
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scale) {
                        if (scale > 0) {
                            // The scale is rounded to one decimal before the comparison; for
                            // example, 1.04 shows nothing and 1.26 shows 1.3X.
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
        // The comparison uses whole seconds (millis / 1000), so times 900 ms and 100 ms into the
        // same second match. A true result for a pending seek also clears it and the drag flag.
        if (time == null) {
            return true;
        }
        Calendar cal = CalendarUtils.getEarliestCalendar(mCalendarList);
        boolean isFlag = false;
        if (cal.getTimeInMillis() / 1000 == time.getTimeInMillis() / 1000
                || time.before(cal)) {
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

        // Video mode toggles the current core when it is in state 4 or 6, stopping an active
        // recording when pausing. Picture mode pauses by stopping downloads and showing the pause
        // bar. Resuming is refused on the last picture (index count - 1); otherwise downloading
        // restarts from the shown index.
        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        if (!getP().isPictureMode()) {
            //录像模式
            if (getCurrentPc() == null) {
                return;
            }
            if (getCurrentPc().getPlayerState() == 4
                    || getCurrentPc().getPlayerState() == 6) {
                if (!getCurrentPc().isPausing()) {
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
                    getP().disposeDownloadPicRunnableList(currentGlobalPos);
                    //两个界面同步
                    operationListener.operatePauseOrResume(true);
                    mVerticalOperationListener.operatePauseOrResume(true);

                    showPlaySwitchViewPic(true);
                    showPlayWindowStateBar(currentGlobalPos, R.string.taltalia_key_pause, 6);
                } else {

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
        // Seeks one window, resuming a paused core first. A playing core gets the seek fields at
        // once. A stopped core is reconnected, and the fields are set 50 ms later. A core in any
        // other state, or one without a cid, is left alone.
        final QvPlayerCore qvPlayer1 = getVideoPlayer().getQvPcMap().get(currentGlobalPos);
        if (qvPlayer1 != null && !TextUtils.isEmpty(qvPlayer1.getCid())) {
            if (qvPlayer1.isPausing()) {
                qvPlayer1.resumePlaybackVideo();
                operationListener.operatePauseOrResume(false);
                mVerticalOperationListener.operatePauseOrResume(false);
            }

            //如果正在播设置seek参数
            if (QvPlayerCoreApi.isPlaying(qvPlayer1)) {

                video.setSeekCalendar(cal);
                video.setNeedSeekToStart(true);
                //发送seek命令至播放线程
                video.setNeedSendSeekCmd(true);
            } else if(QvPlayerCoreApi.isStop(qvPlayer1)) {
                //设备已停止播放，重新连接后再seek
                getP().reConnectThread(currentGlobalPos, mHandler, qvPlayer1, getVideoPlayer().getChannelMap().get(currentGlobalPos));

                mHandler.postDelayed(() -> applySeekToVideo(video, cal), 50L);
            }
        }
    }

    /**
     * 播放下一下图片
     *
     */
    public void playNextPic() {
        // Manual step forward in picture playback. It marks the window as single-step, pauses
        // running playback first, then shows index + 1 unless the shown picture is the last. For
        // example, with 5 pictures, index 3 moves to 4, and index 4 shows a toast.
        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        final SubChannel curCh = getVideoPlayer().getChannelMap().get(currentGlobalPos);
        getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {
            if (!getPicturePlayer().getPicIsPause(currentGlobalPos)) {
                //先暂停
                pauseOrResumePlay(true);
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
        // Manual step back, like playNextPic but toward index 0. It also clears the presenter's
        // end-of-pictures flag and hides the refresh button.
        final int currentGlobalPos = getPlayWindow().getCurrentPosition();
        int currShowPicIndex = getPicturePlayer().getCurrShowPicIndex(currentGlobalPos);
        final SubChannel curCh = getVideoPlayer().getChannelMap().get(currentGlobalPos);
        getPicturePlayer().setIsManualSinglePlay(currentGlobalPos, true);
        if (getPicturePlayer().getPicIsPlaybacking(currentGlobalPos)) {
            if (!getPicturePlayer().getPicIsPause(currentGlobalPos)) {
                //先暂停
                pauseOrResumePlay(true);

                if (currShowPicIndex > 0) {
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
            showPlayWindowRefreshBtnView(currentGlobalPos, false);
        }
    }

    @Override
    public synchronized void playWithNoWindowChange(int sequentialNumIndex) {
        preparePcList(sequentialNumIndex);
        getPlayWindow().isCompleted = true;
        startPlay(sequentialNumIndex);
        if(isFourPlayback){
            isSyncTime = true;
        }
    }


    /**
     * When the screen came from preview, it goes back to preview and re-enables the drawer swipe.
     * Otherwise the selected channel opens in preview, flagged so playback keeps its channels.
     */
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
        // Saves the ruler mode into Constants.CURRENT_TIME_RULER, which initView and
        // showTimeScaleInfo read, then opens the selected channel in a single preview window.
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

        Constants.CURRENT_TIME_RULER = timeScaleShaft.getCurrentMode();
        int currentGlobalPos = getPlayWindow().getCurrentPosition();
        SubChannel channel = getVideoPlayer().getChannel(currentGlobalPos);
        if (channel != null) {
            AppVariate.isPlaybackJumpPreview = true;
            AppVariate.isPreviewJumpPlayback = false;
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

    /**
     * Reads each of the four cells that has a play container: the cell's first child layout
     * becomes the container, and its preview image is stored in imgViewList.
     */
    public void refreshRlList() {// 刷新4通道
        for (int i = 0; i < 4; i++) {
            if (PlayWindowHelper.getPlayContainer(i, getPlayWindow()) == null) {
                continue;
            }
            ViewGroup container = (ViewGroup) mPagedGrid.getChildAtPos(i);
            RelativeLayout rl = (RelativeLayout) container.getChildAt(0);
            ImageView iv = rl.findViewById(R.id.preview_image_id);
            if (iv != null) {
                imgViewList.put(i, iv);
            }
            ((SparseArray) getPlayWindow().getPlayContainerArray()).put(i, rl);
        }
    }

    @Override
    protected void setFullScreen(boolean isFullScreen) {
        if (checkBindingFail()) return;
        showPlayBackFrameSwitch(isShowFrameView);
        refreshRlList();
        // The picture fills the height the hidden bars leave in landscape; portrait keeps its 180dp.
        View picture = (View) mPagedGrid.getParent();
        picture.getLayoutParams().height = isFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.dip2px(mContext, 180);
        picture.requestLayout();
        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            if(getPlayWindow().getPlayMode() != 2) {
                mPagedGrid.getHideOrShowListener().showOrHide(false);
            }else {
                setAlpha(timeScaleShaft,true,false);
                mPagedGrid.getHideOrShowListener().showOrHide(true);
            }
            binding.calendarLayout.setVisibility(View.GONE);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.GONE);
            setDownloadMode(false);
            binding.btnPreview.setVisibility(View.GONE);
            binding.menuVertical.getRoot().setVisibility(View.VISIBLE);
            binding.playbackFlTimerShaft.setVisibility(View.GONE);
            // The side menu's ruler mode is synced after 100 ms, once the menu is visible.
            getVerticalMenu().postDelayed(() -> syncVerticalTimeRulerMode(), 100);
            binding.scaleAdjustBtn.setVisibility(View.GONE);
        } else {
            getTitlebar().setVisibility(View.VISIBLE);
            setAlpha(timeScaleShaft,false,false);
            bottomLayout.setVisibility(View.VISIBLE);
            binding.calendarLayout.setVisibility(View.VISIBLE);
            binding.btnPreview.setVisibility(View.VISIBLE);
            binding.playbackLayoutTopIntervalBar.setVisibility(View.VISIBLE);
            binding.playbackFlTimerShaft.setVisibility(View.VISIBLE);
            binding.scalePanel.setVisibility(View.VISIBLE);
            binding.scaleAdjustBtn.setVisibility(View.VISIBLE);
            binding.menuVertical.getRoot().setVisibility(View.GONE);
        }
        LogUtil.i("currentPage="+getPlayWindow().getCurrentPage());
        String currentMode = timeScaleShaft.getCurrentMode();
        timeScaleShaft.postDelayed(() -> refreshScaleModeOnFullScreen(currentMode), 100);
        mPagedGrid.post(() -> onPagedGridLaidOut(isFullScreen));
    }

    public void setOperationListener(SimpleOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public ImageView setPlayViewLayout(int windowPos) {
        return PlayWindowHelper.setIvPlayView(windowPos, getPlayWindow());
    }

    @Override
    public void showAllStopIconView(boolean isShow) {

    }

    @Override
    public void showAllStopSwitchView(boolean isShow) {

    }

    @Override
    public void resetZoomInfo() {

    }

    @Override
    public void selectSingleChannel(int electedIndex) {
        if (!isStopScroll) {
            toast(getString(R.string.play_back_scroll_tip));
            return;
        }
        int mPos = getPlayWindow().getIndex(electedIndex);
        itemClick(getPlayWindow().getCurrentPage(), mPos, electedIndex);
        jumpToSelectChannelView(ChoiceMode.SINGLE);

    }

    @Override
    public void setAllSelected(boolean selected) {
        tvAll.setSelected(selected);
        llHumanLayout.setSelected(selected);
        tvSmartHuman.setSelected(selected);
        llVehicleLayout.setSelected(selected);
        tvSmartCar.setSelected(selected);
        llBikeLayout.setSelected(selected);
        tvSmartBike.setSelected(selected);
        getVerticalMenu().setAllSelected(selected);
    }

    /**
     * A window without a channel is left unchanged.
     */
    void setDeviceStop(int electedIndex, boolean stop) {
        SubChannel channel = getVideoPlayer().getChannelMap().get(electedIndex);
        if (channel != null) {
            channel.setStop(stop);
        }
    }

    public void setFourPlayback(boolean fourPlayback) {
        isFourPlayback = fourPlayback;
    }

    @Override
    public void setAlpha(View view, boolean flag, boolean canBroadcast) {
        int alpha;
        if (flag) {
            if (canBroadcast) {
                view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
                alpha = 150;
            } else {
                alpha = 100;
            }
        } else {
            if (canBroadcast) {
                view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
            } else {
                if (view == timeScaleShaft) view.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
                else view.setBackgroundColor(Color.WHITE);
            }
            alpha = 255;
        }
        if (view.getBackground() != null) {
            view.getBackground().setAlpha(alpha);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setListener() {
        // Wires the radio group, frame-step buttons, download panel, download count and calendar.
        // The side menu's listener is fetched first because several handlers use it.
        if (checkBindingFail()) return;
        mVerticalOperationListener = playabckVerticalMenuLayout.getOperationListener();
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);

        binding.tvNextFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frame stepping seeks 5 seconds (5000 ms) forward from the ruler time, through
                // the same path as a ruler drop.
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() + 5 * 1000);
            }
        });
        binding.tvNextFrameH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() + 5 * 1000);
            }
        });
        binding.tvPreviousFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous-frame buttons seek 5 seconds back the same way.
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() - 5 * 1000);
            }
        });
        binding.tvPreviousFrameH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() - 5 * 1000);
            }
        });
        binding.btDownloadStart.setOnClickListener(v -> onDownloadStartClick(v));
        binding.btDownloadCancel.setOnClickListener(v -> onExitDownloadModeClick(v));
        binding.clDownload.setOnClickListener(v -> onDownloadPanelClick(v));
        // The fragment is the LiveData owner, so the badge updates only while the fragment is
        // active.
        DownloadManager.INSTANCE.getDownloadingCount().observe(this, integer -> onDownloadingCountChanged(integer));
        binding.playbackCalendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendar) {
                Map<String, com.haibin.calendarview.Calendar> schemeMap = new HashMap<>();
                QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition());
                if (playerCore == null) return;
                String key = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());

                Map<String, com.haibin.calendarview.Calendar> alSchemeMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(key);
                if (alSchemeMap != null) {
                    Iterator itAl = alSchemeMap.values().iterator();
                    while (itAl.hasNext()) {
                        String alCal = itAl.next().toString();
                        for (com.haibin.calendarview.Calendar mCal : weekCalendar
                        ) {
                            if (alCal.equals(mCal.toString())) {
                                schemeMap.put(mCal.toString(), mCal);
                            }
                        }
                    }
                }

                binding.playbackCalendarView.setSchemeDate(schemeMap);
            }
        });
        binding.playbackCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                System.out.println("1");
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                LogUtil.i("onCalendarSelect calendar = " + calendar.toString() +
                        ", isClick = " + isClick);
                if (!isClick) {
                    clearTimeLineMarker();
                    return;
                }
                AppVariate.setChooseCalendarStr(calendar.toString());
                showPickedWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                // Month and day are zero-padded using ASCII digits; for example, month 3 and day 7
                // give -03-07.
                String chooseData = calendar.getYear() + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getMonth()) + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                int position = getPlayWindow().getCurrentPosition();
                SearchParam searchParam = getVideoPlayer().getSearchParam(position);
                searchParam.setSearchDate(chooseData + " " + "00:00");
                searchParam.setStartTime(chooseData + " " + "00:00:00");
                searchParam.setEndTime(chooseData + " " + "23:59:59");

                getVideoPlayer().setSearchParam(position, searchParam);
                Calendar playingCalendar = Calendar.getInstance();
                Date start = QvTimeUtils.string2Date(searchParam.getStartTime());
                playingCalendar.setTime(start);
                currentSeekCalendar = playingCalendar;
                timeScaleShaft.setCalendar(playingCalendar);
                getVerticalMenu().setCalendar(playingCalendar);

                if (!getP().isPictureMode()) {
                    getPlayWindow().setAllStop(false);
                    getVideoPlayer().searchResultFlagArray.delete(position);
                    if (isFourPlayback) {
                        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                            Integer key = entry.getKey();
                            int mPos = key;
                            showOrHideSmartLayout(false);
                            timeScaleShaft.setTimeShaftData(null, mPos);
                            getVerticalMenu().setTimeShaftDataAndCurrentTime(null, mPos);
                            getVideoPlayer().setSearchParam(entry.getKey(), searchParam);
                            QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(key);
                            // Marking the window as closed by the user makes showPlayWindowRefresh
                            // and showPlayWindowStateBar treat it as closed instead of showing a
                            // refresh button.
                            getP().mIsClickAllCloseOrDelete.put(key, true);
                            SubDevice subDevice = getVideoPlayer().getChannelMap().get(key);
                            if (subDevice != null) {
                                getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                            }
                            if (playerCore != null) {
                                getP().stopRecord(key, playerCore);
                                getP().stopPlayerCore(playerCore, true);
                            }
                            if (getVideoPlayer().getChannel(mPos) != null) {
                                getP().searchVideoFileList(mPos, getVideoPlayer().getChannel(mPos), searchParam, false);
                                changeVdpState(getVideoPlayer().getChannel(mPos).getCid());
                            }
                        }
                    } else {
                        QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(position);
                        getP().mIsClickAllCloseOrDelete.put(position, true);
                        SubDevice subDevice = getVideoPlayer().getChannelMap().get(position);
                        if (subDevice != null) {
                            getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                        }
                        if (playerCore != null) {
                            getP().stopRecord(position, playerCore);
                            getP().stopPlayerCore(playerCore, true);
                        }
                        showOrHideSmartLayout(false);
                        timeScaleShaft.setTimeShaftData(null, position);
                        getVerticalMenu().setTimeShaftDataAndCurrentTime(null, position);
                        if (getVideoPlayer().getChannel(position) != null) {
                            getP().searchVideoFileList(position, getVideoPlayer().getChannel(position), searchParam, false);
                            changeVdpState(getVideoPlayer().getChannel(position).getCid());
                        }
                    }
                } else {
                    getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                    getPlayWindow().clearAllLayout();
                    int pos = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(pos);
                    initPlaybackPicParam(pos);
                    getPlayWindow().cleanIvPlayView(pos);
                    getP().dealStopState(pos);
                    searchStartTimeList.put(position, searchParam.getStartTime());
                    searchEndTimeList.put(position, searchParam.getEndTime());
                    getPicturePlayer().setPicIsPause(position, false);
                    getPicturePlayer().removeDownloadStateArray(position);
                    SubChannel ch = getVideoPlayer().getChannel(position);
                    if (ch != null) {
                        if (!getPicturePlayer().getPicIsPlaybacking(position)) {
                            getP().updatePlayWindowByState(position, 2);
                        }

                        getP().playbackPicture(position, ch, getVideoPlayer().getSearchParamList().get(position), true, 0, false);
                    }
                }
            }


        });


    }

    @Override
    public void replayStart(int position) {
        getP().pauseOrResumePlay(position);
    }

    @Override
    public void refreshSmartSearch(int position, boolean flag) {
        if (isFourPlayback) {
            return;
        }
        int[] smartTypes = buildSmartTypes();
        LogUtil.i("shen", "refreshSmartSearch types=" + Arrays.toString(smartTypes));
        // 智能搜索没有选中类型时，清空全部智能显示后退出方法。
        if (smartTypes.length == 0) {
            getP().clearAllSmdView();
            return;
        }

        if (flag) {
            SubDevice device = getVideoPlayer().getChannel(position);
            for (int type : smartTypes) {
                String key = device.getCid() + "_" + device.getId() + "_" + type;
                getP().smartMaskMap.remove(key);
            }
        }

        getP().getSearchSmartAll(position, smartTypes, (integer, outputData) -> onSmartSearchResult(integer, outputData));
    }

    @Override
    public void requestThreeTimeData(int position) {
        String mKeyString = getVideoPlayer().getQvPlayerChannelName(position);
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(mKeyString)) {
            Map<String, com.haibin.calendarview.Calendar> alSchemeMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(mKeyString);
            if (position == getCurrentPcGlobalPos()) binding.playbackCalendarView.setSchemeDate(alSchemeMap);
        } else {
            String searchMonthStart = getVideoPlayer().getSearchParam(position).getSearchDate();
            if (searchMonthStart.contains("-")) {
                String[] split = searchMonthStart.split("-");
                timeLineMarker(Integer.parseInt(split[0]), Integer.parseInt(split[1]), position);
            }

            try {
                Date mMonth = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(searchMonthStart);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(mMonth);
                mCalendar.add(Calendar.MONTH, -1);
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH) + 1;
                timeLineMarker(year, month, position);

                mCalendar.add(Calendar.MONTH, 2);
                year = mCalendar.get(Calendar.YEAR);
                month = mCalendar.get(Calendar.MONTH) + 1;
                timeLineMarker(year, month, position);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAndHideZoomInfo(boolean showFlag) {
        if (binding != null) {
            binding.flZoom.setVisibility(showFlag
                    && !TextUtils.isEmpty(binding.tvZoomSize.getText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBottomMenuEnableState(PlaybackMenuEnable enableState) {
        if (operationListener != null) {
            getBottomMenuOperateListener().enableForwardSpeed(enableState.isForwardSpeedEnable());
            getBottomMenuOperateListener().enableRewindSpeed(enableState.isRewindSpeedEnable());

            operationListener.enableFrame(enableState.isFrameEnable());
            operationListener.enableSynchronousPlayback(!isDownloadMode);
            operationListener.operateRecord(false);
        }
        if (mVerticalOperationListener != null) {
            getVerticalMenuOperateListener().enableForwardSpeed(enableState.isForwardSpeedEnable());
            getVerticalMenuOperateListener().enableRewindSpeed(enableState.isRewindSpeedEnable());

            mVerticalOperationListener.enableFrame(enableState.isFrameEnable());
            mVerticalOperationListener.enableSynchronousPlayback(!isDownloadMode);
            mVerticalOperationListener.operateRecord(false);
        }

        if (getCurrentPc() != null && getCurrentPc().isRecording()) {
            operationListener.operateRecord(true);
            mVerticalOperationListener.operateRecord(true);
        }
    }

    @Override
    public void showForwardSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl speedCtrl) {
        playabckVerticalMenuLayout.showForwardSpeedSelectHPopView(speedCtrlArr, speedCtrl);
    }

    @Override
    public void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.selectedCtrl = selectedCtrl;
        this.speedCtrlArr = speedCtrlArr;
        if (ScreenUtil.isPortrait()) {
            pwForwardSpeed = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createForwardSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
        } else {
            double widthPercentage = 3 / 8.0f;
            int width = (int) (AppVariate.getScreenWidth() * widthPercentage);
            pwForwardSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHForwardSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
            pwForwardSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwForwardSpeed.show();
    }

    @Override
    public void showIsPlayBacking(boolean isPlayBacking) {
        operationListener.operatePauseOrResume(!isPlayBacking);
        mVerticalOperationListener.operatePauseOrResume(!isPlayBacking);
    }

    @Override
    public void showOrHideSmartLayout(boolean isShow) {
        llSearchSmartLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPicDialog(String fileName, CallBackListener1<View> callback) {
        callback.onResult(fileName, binding.playbackLlParent);
    }

    @Override
    public void showPlayModeSwitchView(int winNum, int preMode) {
        switch (preMode) {
            case 2:
                unbindAllDigitalZoomView();
                break;
            case 0:
                showZoomSwitchView(getPlayWindow().getZoomPosition(), true);
                break;
            default:
        }
    }

    @Override
    public void showPlaySwitchView(boolean isPlaying) {
        getBottomMenuOperateListener().operatePauseOrResume(isPlaying);
        getVerticalMenuOperateListener().operatePauseOrResume(isPlaying);
    }

    @Override
    public void showPlaySwitchViewPic(boolean isPlaying) {
        getBottomMenuOperateListener().operatePauseOrResumePic(isPlaying);
        getVerticalMenuOperateListener().operatePauseOrResumePic(isPlaying);
    }

    @Override
    public void showPlayWindowPicture(int position, int type, String picPath) {
        if (getP().getIsChangeScreen()) {
            getP().setIsChangeScreen(false);
            getPlayWindow().refreshPlayContainerArray();
        }
        ImageView playView = getPlayWindow().getIvPlayView(position);
        if (playView == null) {
            LogUtil.e("ivPlayView 控件初始化异常");
            return;
        }
        File file = new File(picPath);
        if (!file.exists() || file.length() <= 0) {
            playView.setImageResource(R.drawable.pic_load_fail);
        } else {
            if (getPlayWindow().getWindowNum() == 1) {
                removePhotoViewAttacher();
                showZoomSizeView("", false);
                mZoomAttacher = new PhotoViewAttacher(playView);
                mZoomAttacher.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor) {
                        if (scaleFactor > 0 && Math.round(scaleFactor * 10f) / 10.0f > 1) {
                            showZoomSizeView(Math.round(scaleFactor * 10f) / 10.0f + "X", true);
                        } else {
                            showZoomSizeView("", false);
                        }
                    }
                });
                mZoomAttacher.setPlaybackFragmentQv(this);
            }
            ViewGroup.LayoutParams layoutParams = getPlayWindow().getPlayContainer(position).getLayoutParams();
            Bitmap bitmap = QvImageUtils.getBitmap(file, layoutParams.width, layoutParams.height);
            playView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showPlayWindowProgressBar(int position) {
        showPlayWindowProgressBarView(position, true);
        showPlayWindowAddBtnView(position, false);
        showPlayWindowRefreshBtnView(position, false);
    }

    @Override
    public void showPlayWindowRefresh(int winNum) {
        SubDevice channel = getVideoPlayer().getChannel(winNum);
        if (Boolean.TRUE.equals(getP().mIsClickAllCloseOrDelete.get(winNum)) || channel == null) {
            removeWindowBgcView(winNum);
            return;
        }
        Integer integer = getP().mIsClickAllCloseOrDeleteMap.get(channel.getCid() + "_" + channel.getId());
        removeWindowBgcView(winNum);
        if (integer != null && integer == 0) {
            showPlayWindowAddBtnView(winNum, true);
            showPlayWindowProgressBarView(winNum, false);
            showPlayWindowRefreshBtnView(winNum, false);
            showPlayWindowStateBar(winNum, -1, 5);
        } else {
            showPlayWindowProgressBarView(winNum, false);
            showPlayWindowAddBtnView(winNum, false);
            showPlayWindowRefreshBtnView(winNum, true);
            showPlayWindowStateBar(winNum, R.string.key_back_stop, 5);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showPlayWindowRefreshBtnView(int winNum, boolean isShow) {
        RelativeLayout playContainer = PlayWindowHelper.getPlayContainer(winNum, getPlayWindow());
        final SubChannel calendarMap = getVideoPlayer().getChannelMap().get(winNum);
        if (playContainer == null) return;
        final ImageView refreshView = playContainer.findViewById(R.id.refreshid);
        TextView mChannelHintView = playContainer.findViewById(R.id.channelhintidnorecord);
        if (isShow) {
            if (refreshView == null) {
                final ImageView refreshBtn = new ImageView(getActivity());
                refreshBtn.setId(R.id.refreshid);
                refreshBtn.bringToFront();
                refreshBtn.setImageResource(R.drawable.play_selector_btn_refresh);
                refreshBtn.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                refreshBtn.setTag(winNum);
                refreshBtn.setOnClickListener(v -> onRefreshBtnClick(calendarMap, winNum, v));
                playContainer.addView(refreshBtn);
            } else {
                refreshView.bringToFront();
                refreshView.setVisibility(View.VISIBLE);
            }
            if (mChannelHintView != null) {
                mChannelHintView.setVisibility(View.GONE);
            }
        } else {
            if (refreshView != null) {
                refreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPlayWindowStateBar(int winNum, int stateDesId, int playState) {
        View playContainer = (View) getPlayWindow().getPlayContainerArray().get(winNum);
        if (playContainer == null) {
            playContainer = getPlayWindowPlayCell(winNum);
        }
        if (playContainer == null) return;
        ViewGroup playWindowRl = (ViewGroup) playContainer.getParent();
        TextView deviceNameView = playWindowRl.findViewById(R.id.device_name);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNum);
        if (subChannel == null) {
            updateTextView(deviceNameView, "");
            return;
        }
        String lastStateDes = getPlayWindow().getLastStateDesList().get(winNum);
        String stateDes = stateDesId > 0 ? getString(stateDesId) : "";
        if (!getP().isPictureMode()) {
            SpeedCtrl speedCtrl = getVideoPlayer().getSpeedCtrl(winNum);
            // Playing video shows its speed: forward speed only when not 1x, rewind speed always,
            // with a minus sign.
            if (playState == 4) {
                switch (speedCtrl.getCtrlType()) {
                    case 1:
                        if (speedCtrl.getSpeedTimes() != 1) {
                            stateDes += " (" + speedCtrl.getSpeedTimesDes() + ")";
                        }
                        break;
                    case -1:
                        stateDes += " (-" + speedCtrl.getSpeedTimesDes() + ")";
                        break;
                }
            }
        }

        // For a negative id, stop state 5 shows the name plus the stop label unless the user
        // closed the window; any other state blanks the text and marks stateArray.
        if (stateDesId < 0) {
            if (playState == 5) {
                Integer integer = getP().mIsClickAllCloseOrDeleteMap.get(subChannel.getCid() + "_" + subChannel.getId());
                if (Boolean.TRUE.equals(getP().mIsClickAllCloseOrDelete.get(winNum))
                        || (integer != null && integer == 0)) {
                    updateTextView(deviceNameView, "");
                } else {
                    updateTextView(deviceNameView, subChannel.getName() + " " + getString(R.string.key_back_stop));
                }
            } else {
                updateTextView(deviceNameView, "");
                stateArray.put(winNum, true);
            }
            return;
        }
        // An empty new label never overwrites an earlier non-empty one.
        if (!TextUtils.isEmpty(lastStateDes) && TextUtils.isEmpty(stateDes)) { //保持原来打印的
            return;
        } else {
            if (!getP().isPictureMode()) {
                // The video stop state, except while connecting, blanks the text once and records
                // the blank.
                if (playState == 5 && stateDesId != R.string.key_connecting) {
                    if (!"".equals(lastStateDes)) {
                        updateTextView(deviceNameView, "");
                        getP().getPlayWindow().getLastStateDesList().put(winNum, "");
                    }
                    return;
                } else {
                    updateTextView(deviceNameView, subChannel.getDevice().isVdpDevice() ? (subChannel.getDevice().getDeviceName() + "" +
                            "  " + stateDes) : subChannel.getName() + "" + "  " + stateDes);
                }
            } else {
                // Picture text is the name, the position and the label; the first of 12 pictures
                // reads 1/12. Names longer than 30 characters are cut to 6 characters plus ...,
                // with :id added for fish-eye or non-IPC devices. The text is not updated while
                // the ruler is being dragged.
                if (getPicturePlayer().getPicIsPlaybacking(winNum)) {
                    int count = getPicturePlayer().getPicCount(winNum);
                    int curIndex = getPicturePlayer().getCurrShowPicIndex(winNum);
                    if (count > 0) {
                        String tisplay = "";
                        if (!getPicturePlayer().getIsDraggingTimeShaft(winNum)) {
                            if (subChannel.getDevice().isVdpDevice()) {
                                tisplay = subChannel.getDevice().getDeviceName();
                            } else {
                                tisplay = subChannel.getName();
                            }
                            if (tisplay.length() > 30) {
                                if (subChannel.getDevice().isFishDevice() || !subChannel.getDevice().isIpcOrIotOrFishEyeNoAttachDevice()) {
                                    String showId = "";
                                    String[] split = tisplay.split(":");
                                    showId = ":" + subChannel.getId();
                                    tisplay = tisplay.substring(0, 6) + "..." + showId + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                                } else {
                                    tisplay = tisplay.substring(0, 6) + "..." + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                                }
                            } else {
                                tisplay = tisplay + "     " + (curIndex + 1) + "/" + count + "  " + stateDes;
                            }
                            updateTextView(deviceNameView, tisplay);
                        }
                    } else {
                        updateTextView(deviceNameView, (subChannel.getDevice().isVdpDevice() ? subChannel.getName() + '\n' + subChannel.getDevice().getDeviceName() : subChannel.getName()) + "  " + stateDes);
                    }
                } else {
                    updateTextView(deviceNameView, "");
                }
            }
            getPlayWindow().getLastStateDesList().put(winNum, stateDes);
        }
    }

    @Override
    public void showPlayWindowSuccessView(int winNum) {
        RelativeLayout playContainer = PlayWindowHelper.getPlayContainer(winNum, getPlayWindow());
        if (playContainer == null) return;
        TextView mChannelHintView = playContainer.findViewById(R.id.channelhintidnorecord);
        if (mChannelHintView != null) {
            mChannelHintView.setText(getString(R.string.K9356_Hon_NoRecord));
        }
        TextView deviceNameView = playContainer.findViewById(R.id.device_name);
        if (!isFourPlayback) {
            if (mChannelHintView != null) {
                mChannelHintView.setVisibility(View.GONE);
            }
            if (deviceNameView != null) {
                deviceNameView.setVisibility(View.VISIBLE);
            }
        } else {
            //判断当前时间录像是否存在
            getVideoPlayer().getQvPc(winNum);
            Calendar timeCal = new QvDateTime(timeScaleShaft.getCurrentCalendar()).toCalendar();
            final Video presentVideo = getVideoPlayer().getVideo(winNum);
            if (presentVideo != null) {
                List<QvMediaFile> qvMediaFileList = presentVideo.getQvData().getFileList();
                for (int i = 0; i < qvMediaFileList.size(); i++) {
                    QvMediaFile qvMediaFile = qvMediaFileList.get(i);
                    Calendar beginCal = qvMediaFile.getStartTime().toCalendar();
                    Calendar endCal = qvMediaFile.getEndTime().toCalendar();
                    if (timeCal.after(beginCal) && timeCal.before(endCal)) {
                        if (mChannelHintView != null) {
                            mChannelHintView.setVisibility(View.GONE);
                        }
                        if (deviceNameView != null) {
                            deviceNameView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (i == qvMediaFileList.size() - 1) {
                        break;
                    }
                }
            }
            addWindowBgcView(winNum, getVideoPlayer().getChannelMap().get(winNum), false);
            if (mChannelHintView == null) {
                mChannelHintView = new TextView(getActivity());
                mChannelHintView.setText(getString(R.string.K9356_Hon_NoRecord));
                mChannelHintView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                mChannelHintView.setGravity(Gravity.CENTER);
                mChannelHintView.setId(R.id.channelhintidnorecord);
                mChannelHintView.setTag(winNum);
                mChannelHintView.setTextColor(mContext.getResources().getColor(R.color.front_white));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mChannelHintView.setLayoutParams(layoutParams);
                playContainer.addView(mChannelHintView);
            } else {
                mChannelHintView.setVisibility(View.VISIBLE);
                mChannelHintView.bringToFront();
            }
            showPlayWindowRefreshBtnView(winNum, false);
            if (deviceNameView != null) {
                deviceNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRewindSpeedSelectHPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl defCtrl) {
        playabckVerticalMenuLayout.showRewindSpeedSelectHPopView(speedCtrlArr, defCtrl);
    }

    @Override
    public void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        if (ScreenUtil.isPortrait()) {
            pwRewindSpeed = new BaseBottomPopupWindow(mContext) {
                @Override
                public View onCreateContentView() {
                    return createBackSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
        } else {
            double widthPercentage = 3 / 8.0f;
            int width = (int) (AppVariate.getScreenWidth() * widthPercentage);
            pwRewindSpeed = new BaseBottomPopupWindow(mContext, width, ScreenUtil.getScreenHeight(mContext)) {
                @Override
                public View onCreateContentView() {
                    return createHBackSpeedListView(speedCtrlArr, selectedCtrl);
                }
            };
            pwRewindSpeed.setPopupGravity(Gravity.RIGHT);
        }
        pwRewindSpeed.show();
    }

    public void showScalePanel(boolean isShow) {
        // INVISIBLE keeps the ruler's space in the layout.
        timeScaleShaft.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        getVerticalMenu().setTimeScaleShaftVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> schemeCalendarMap) {
        binding.playbackCalendarView.setSchemeDate(schemeCalendarMap);
    }

    /**
     * Scrolls the picked day's week (one of the month's six rows, weeks from Sunday) wholly into the scroll view's
     * sight, so the day is not left half under the bottom menu.
     */
    private void showPickedWeek(int year, int month, int day) {
        // Worked example: if the month's first day is a Wednesday, DAY_OF_WEEK is 4 and the offset
        // is 3. Day 10 then gives (3 + 9) / 7 = 1, the second row, so the rectangle runs from one
        // sixth to two sixths of the height. The scroll is posted so the view has its size.
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1);
        int week = (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1) / 7;
        View days = binding.playbackCalendarView;
        days.post(() -> days.requestRectangleOnScreen(new android.graphics.Rect(0, days.getHeight() * week / 6, days.getWidth(), days.getHeight() * (week + 1) / 6), true));
    }

    @Override
    public void showSearchParamView(SearchParam searchParam) {
        if (checkBindingFail()) return;
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
        }
        String[] params = searchParam.getSearchDate().split(" ");
        String dateStr = params[0];
        String[] split = dateStr.split("-");
        AppVariate.setChooseCalendarStr(dateStr.replaceAll("-", ""));
        binding.playbackCalendarView.scrollToCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        String channelName = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(channelName)) {
            Map<String, com.haibin.calendarview.Calendar> map = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(channelName);
            binding.playbackCalendarView.setSchemeDate(map);
        }
    }

    @Override
    public void showSetForwardSpeedSucceedView(SpeedCtrl fastPlaySpeed) {
        hideForwardSpeedSelectPopView();
        showSpeedCtrlSwitchView(fastPlaySpeed);
    }

    @Override
    public void showSetRewindSpeedSucceedView(SpeedCtrl slowPlaySpeed) {
        hideRewindSpeedSelectPopView();
        showSpeedCtrlSwitchView(slowPlaySpeed);
    }

    @Override
    public void showSpeedCtrlSwitchView(SpeedCtrl currSpeedCtrl) {
        getBottomMenuOperateListener().operateForwardSpeed(currSpeedCtrl);
        getBottomMenuOperateListener().operateRewindSpeed(currSpeedCtrl);
        getVerticalMenuOperateListener().operateForwardSpeed(currSpeedCtrl);
        getVerticalMenuOperateListener().operateRewindSpeed(currSpeedCtrl);
    }

    @Override
    public void showStopDownLoadingDialog(final int winNum, final QvPlayerCore qvPc, final SubChannel subChannel) {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(R.string.device_playvideo_stopdown);
        myDialog2.setPositiveClickListener(R.string.key_ok,
                () -> onStopDownloadingConfirmClick(subChannel, qvPc, winNum));
        myDialog2.setNegativeClickListener(R.string.key_cancel,
                () -> onStopDownloadingCancelClick(subChannel, winNum));
        myDialog2.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public enum Type {
        REMOTE,
        LOCAL;
    }

    @Override
    public void showStream(boolean isRecordStoragePosExist, int mainOrSub) {
        getBottomMenuOperateListener().operateStreamType(mainOrSub);
        getBottomMenuOperateListener().onStreamTypeChangeAble(isRecordStoragePosExist);
        getVerticalMenuOperateListener().operateStreamType(mainOrSub);
        getVerticalMenuOperateListener().onStreamTypeChangeAble(isRecordStoragePosExist);
    }

    @Override
    public void showTimeShaftViewSmartType(List<TimeShaftRegionItem> regions, int type) {
        getP().currentSmartRegion.put(type, regions);
        showOrHideSmartLayout(regions != null && !regions.isEmpty());
        timeScaleShaft.setTimeShaftDataSmart(regions, type);
        getVerticalMenu().setTimeShaftDataAndCurrentTimeSmartType(regions, type);
    }

    @Override
    public void showZoomSizeView(String value, boolean isShow) {
        if (binding != null) {
            binding.flZoom.setVisibility(isShow ? View.VISIBLE : View.GONE);
            binding.tvZoomSize.setText(value);
        }
    }

    @Override
    public void showZoomSwitchView(int index, boolean enable) {
        MyGLSurfaceView sv = PlayWindowHelper.getSvPlayView(index, getPlayWindow());
        if (sv == null) {
            return;
        }
        sv.setZoomEnabled(enable);
        sv.setTouchAble(enable);
    }

    public void startPlaySingle(boolean isStop, boolean isPcLogin, int currentPos) {
        // Starts one window's core, setting the button states first. Nothing happens without a
        // Video and a core, or when the position lies beyond the current page, at windowNum *
        // (page + 1) or later; on page 0 of a four-window grid, positions 4 and up are skipped. A
        // stopped channel stops its core. A core with a cid reconnects unless it is in state 4 or
        // 6, and a fresh core reconnects.
        SubChannel sc = getVideoPlayer().getChannelMap().get(currentPos);
        adjustStatusIcon(currentPos, sc);
        QvPlayerCore consumer = getVideoPlayer().getQvPcMap().get(currentPos);
        LogUtil.i("play position=" + currentPos);
        Video video = getVideoPlayer().getVideoArray().get(currentPos);
        if (video == null || consumer == null) {
            return;
        }
        if (currentPos >= getPlayWindow().getWindowNum() * (getPlayWindow().getCurrentPage() + 1)) {
            return;
        }
        if ((sc != null && sc.isStop()) || !TextUtils.isEmpty(consumer.getCid())) {
            LogUtil.i("playing play position");
            if (consumer.getPlayerState() != 4 && consumer.getPlayerState() != 6) {
                if (sc != null && sc.isStop()) {
                    getP().stopPlayerCore(consumer);
                } else if (!TextUtils.isEmpty(consumer.getCid())) {
                    getP().reConnectThread(currentPos, mHandler, consumer, sc);
                }
            }
        } else {
            LogUtil.i("no play play position");
            getP().reConnectThread(currentPos, mHandler, consumer, sc);
        }
    }

    public void startWatchPcPlayStateBackTask() {
        // Polls every 8 seconds on the main thread, the first tick after 8 seconds. The disposable
        // joins mWatchPlayStateDisposable, so clearing that stops the polling. An error ends the
        // stream without a report.
        Observable.interval(8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mWatchPlayStateDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        dealWatchPlayState();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void stopOperateClose() {
    }

    /**
     * exit true keeps picture state and ruler data. needStopThread marks channels stopped and,
     * through message 291, resets the windows to state 5. Picture mode clears at once. Video mode
     * clears flags and speeds, stops the cores and posts 291 to finish. Video mode returns early
     * when no channel is set.
     */
    public void stopAll(boolean exit, boolean needStopThread) {
        showZoomSizeView("", false);
        getPlayWindow().setAllStop(true);
        if (getP().isPictureMode()) {
            operationListener.operateCloudMode(false);
            mVerticalOperationListener.operateCloudMode(false);
            getP().disposeAllDownloadPicRunnables();
            if (!exit) {
                // 删除图片组件参数值
                getPicturePlayer().clearAllParamValue();
                getVideoPlayer().getChannelMap().clear();
                for (int i = 0; i < 4; i++) {
                    getPlayWindow().cleanIvPlayView(i);
                    getP().updatePlayWindowByState(i, 5);
                }
            }
        } else {
            getVideoPlayer().getIsSearchingArray().clear();
            getVideoPlayer().searchResultFlagArray.clear();
            getVideoPlayer().getSpeedCtrlArray().clear();
            showSpeedCtrlSwitchView(SpeedCtrl.DEFAULT_VALUE);
            if (getPlayWindow().isDigitalZoomMode()) {
                operationListener.operateCloudMode(false);
                mVerticalOperationListener.operateCloudMode(false);
            }
            if (getVideoPlayer().getQvPcMap() == null || getVideoPlayer().getChannelMap().size() == 0) {
                return;
            }
            getPlayWindow().isCompleted = false;
            operationListener.operateSound(false);//关闭声音
            operationListener.switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
            mVerticalOperationListener.operateSound(false);
            mVerticalOperationListener.switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
            changeVdpState("");
            for (Integer sn : getVideoPlayer().getChannelMap().keySet()) {
                if (needStopThread) {
                    setDeviceStop(sn, true);
                }
            }
            stopAllPc();
            // The final clearing runs in mHandler after this call returns.
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putBoolean("needReplay", exit);
            bundle.putBoolean("stopAll", needStopThread);
            msg.setData(bundle);
            msg.what = 291;
            mHandler.sendMessage(msg);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (exit) {
            return;
        }
        timeScaleShaft.setTimeShaftData(null);
        getVerticalMenu().setTimeShaftData(null);
    }

    /**
     * Swaps everything kept per window: searching flags (default false), result flags (default
     * true), cores, layouts, grid cells, videos and smart regions, channels (a missing one stays
     * missing), player items, abilities and speeds. The selection follows the dragged window, with
     * index = target - page * windowNum. Unless both windows are playing in state 4, every channel
     * window is re-evaluated: a successful or unknown search gets state 2, and a failed one gets
     * the stop state.
     */
    protected void swapWindow(int dragged, int target) {//交换窗口
        boolean drag = getVideoPlayer().getIsSearchingArray().get(dragged, false);
        boolean targetFlag = getVideoPlayer().getIsSearchingArray().get(target, false);
        getVideoPlayer().getIsSearchingArray().put(dragged, targetFlag);
        getVideoPlayer().getIsSearchingArray().put(target, drag);
        boolean resultFlagDragged = getVideoPlayer().searchResultFlagArray.get(dragged, true);
        boolean resultFlagTarget = getVideoPlayer().searchResultFlagArray.get(target, true);
        getVideoPlayer().searchResultFlagArray.put(dragged, resultFlagTarget);
        getVideoPlayer().searchResultFlagArray.put(target, resultFlagDragged);
        getVideoPlayer().swapQvPlayer(dragged, target);
        getPlayWindow().swapLayout(dragged, target);
        mPagedGrid.swapChannel(dragged, target);
        swapVideoList(dragged, target);
        int windowNum = getPlayWindow().getWindowNum();
        LogUtil.i("dragged=" + dragged + ";target = " + target + "mCurrentPos=" + getPlayWindow().getCurrentIndex() + "currentPage" + getPlayWindow().getCurrentPage() + "windowNum=" + windowNum);
        getPlayWindow().setCurrentIndex(target - getPlayWindow().getCurrentPage() * windowNum);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), getPlayWindow().getCurrentIndex(), target);

        SubChannel sc1 = getVideoPlayer().getChannelMap().get(dragged);
        SubChannel sc2 = getVideoPlayer().getChannelMap().get(target);

        if (sc2 != null) {
            getVideoPlayer().getChannelMap().put(dragged, sc2);
        } else {
            getVideoPlayer().getChannelMap().remove(dragged);
        }
        if (sc1 != null) {
            getVideoPlayer().getChannelMap().put(target, sc1);
        } else {
            getVideoPlayer().getChannelMap().remove(target);
        }
        getVideoPlayer().swapPlayerItem(dragged, target);
        DeviceAbility deviceAbility1 = getVideoPlayer().getDevAbility(dragged);
        DeviceAbility deviceAbility2 = getVideoPlayer().getDevAbility(target);

        getVideoPlayer().putDevAbility(dragged, deviceAbility2);
        getVideoPlayer().putDevAbility(target, deviceAbility1);

        SpeedCtrl speedCtrl1 = getVideoPlayer().getSpeedCtrl(dragged);
        SpeedCtrl speedCtrl2 = getVideoPlayer().getSpeedCtrl(target);
        getVideoPlayer().putSpeedCtrl(dragged, speedCtrl2);
        getVideoPlayer().putSpeedCtrl(target, speedCtrl1);
        Set<Integer> positionSet = getVideoPlayer().getChannelMap().keySet();
        //如果同时再播放，交换转移就不需要做任何操作
        if (getVideoPlayer().getQvPcMap().get(dragged) == null
                || (getVideoPlayer().getQvPcMap().get(dragged)).getPlayerState() != 4
                || getVideoPlayer().getQvPcMap().get(target) == null
                || (getVideoPlayer().getQvPcMap().get(target)).getPlayerState() != 4) {
            for (Integer sn : positionSet) {
                RelativeLayout rl = getPlayWindow().getPlayContainerArray().get(sn);
                if (!getP().isPictureMode()) {
                    if (getVideoPlayer().searchResultFlagArray.get(sn, true)) {
                        getP().updatePlayWindowByState(sn, 2);
                    } else {
                        getP().dealStopState(sn);
                    }
                }
            }
        }
        refreshRlList();
    }

    @Override
    public void syncTvAllState() {
        // The all button is selected only when all three types are selected.
        boolean allSelected = llHumanLayout.isSelected() && llVehicleLayout.isSelected() && llBikeLayout.isSelected();
        tvAll.setSelected(allSelected);
        getVerticalMenu().syncTvAllState();
    }

    @Override
    public void syncTypeState(int smartType, boolean selected) {
        if (smartType == 10) {
            llHumanLayout.setSelected(selected);
            tvSmartHuman.setSelected(selected);
        } else if (smartType == 11) {
            llVehicleLayout.setSelected(selected);
            tvSmartCar.setSelected(selected);
        } else if (smartType == 12) {
            llBikeLayout.setSelected(selected);
            tvSmartBike.setSelected(selected);
        }
        getVerticalMenu().syncTypeState(smartType, selected);
    }

    @Override
    public void timeLineMarker(int year, int month, int position) {
        mSearchParam = new SearchFileDaysParam();
        SubChannel sc = getVideoPlayer().getChannel(position);
        if (sc == null) {
            clearTimeLineMarker();
            return;
        }
        mSearchParam.setDevUid(sc.getCid());
        mSearchParam.setStreamType(sc.getPlaybackStream());
        mSearchParam.setChannelMask(sc.getId());
        mSearchParam.setYear(year);
        mSearchParam.setMonth(month);
        getP().searchRecordFileDays(mSearchParam, position);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void timeScaleMark() {
        if (getVideoPlayer().getQvPcMap() == null) {
            return;
        }
        QvPlayerCore consumer = getVideoPlayer().getQvPcMap().get(0);
        if (subscribe == null || subscribe.isDisposed()) {
            subscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onTimeScaleMarkTick(consumer, aLong));
        }
    }

    @Override
    public void timeValueChangeEnd(Calendar mCal) {
        //设备回放时间调用，时间尺刻度改变 改变视频播放时间
        long time = mCal.getTimeInMillis();
        onStopTrackingTouch(time);
    }

    public void windowNumChangeSwitch(int windowNum) {
        //设置PC
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        if (getPlayWindow().getWindowNum() != windowNum) {
            if (getP().currentPcIsPlaying()) {
                getP().switchPlayMode(0, getCurrentPcGlobalPos());
            }
            changeWindowNum(windowNum);
        }
    }

    /**
     * A double tap toggles the layout. In picture mode, a multi-window layout enters zoom mode
     * through the bottom menu, while a single window leaves zoom, returns to four windows and
     * drops the attacher. In video mode, the selected window goes to a single window (after
     * switching a playing core to play mode 0), or a single window returns to four.
     */
    private class PlayWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if(getP().isPictureMode()){
                if(getPlayWindow().getWindowNum() != 1){
                    bottomMenu.setPicZoomMode();
                }else{
                    bottomMenu.exitPicZoomMode();
                    changeWindowNum(4);
                    if(mZoomAttacher != null){
                        mZoomAttacher.cleanup();
                        mZoomAttacher = null;
                    }
                }
                return true;
            }
            //设置PC
            setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
            if (getPlayWindow().getWindowNum() != 1) {
                if (getP().currentPcIsPlaying()) {
                    getP().switchPlayMode(0, getCurrentPcGlobalPos());
                }
                changeWindowNum(1);
            }else{
                changeWindowNum(4);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtil.i("onSingleTapConfirmed");
            return true;
        }
    }
}
