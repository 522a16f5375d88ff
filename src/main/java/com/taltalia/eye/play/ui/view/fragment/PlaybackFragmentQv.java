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

/**
 * 远程回放
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener ,OnModeChangeListener {

    /**
     * Request code for the search-parameter selection screen; 0x65 is 101 in decimal.
     */
    private static final int REQUEST_CODE_SELECT_SEARCH_PARAM = 0x00000065;

    public static boolean specialPlayWindowState;
    //位于三个图标之上的横线：包含智能行人，智能车辆
    public LinearLayout llSearchSmartLayout;
    public LinearLayout llBikeLayout;
    public LinearLayout llVehicleLayout;
    public LinearLayout llHumanLayout;
    //搜索项图标
    public TextView tvSmartBike;
    public TextView tvSmartCar;
    public TextView tvSmartHuman;
    public TextView tvAll;

    protected ViewGroup bottomLayout;  //底部菜单Layout
    public NumberView nvDownload;
    public Button scaleAdjustBtn;

    public PlaybackBottomMenuPanel bottomMenu;  //底部菜单

    private GestureDetector gestureScanner;

    public Button btnPreview;

    private MyTimePickerPopupWindow downloadSelectDialog;
    public HashMap<Integer, ImageView> imgViewList = new HashMap<>();

    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    public HashMap<Integer,Calendar> calendarList = new HashMap<>();

    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    private boolean isSelectingDev = false;
    private boolean isPlay = false;

    private int lastPosition;
    private int recordType  = 255;//搜索，无告警和有告警，用于请求时间轴

    private SearchParam searchParamLoginSuccess;

    private Boolean isDownloadMode;
    private SubChannel channelLoginSuccess;
    private int contentId = R.id.menu_layout_container;
    private MyDialog2 myDialog2;

    private String mCId;
    private String mDeviceType;
    private SearchFileDaysParam mSearchParam;
    private BaseBottomPopupWindow pwForwardSpeed;
    private BaseBottomPopupWindow pwRewindSpeed;
    private SpeedCtrl selectedCtrl;
    private SpeedCtrl[] speedCtrlArr;
    private Disposable subscribe;
    long start;
    long end;

    private boolean isIpcOrIotState1 = false;
    private boolean isRefreshScreen = false;
    private boolean isJumpSelectChannel = false;
    private boolean isStopScroll = true;
    private boolean isNetState = true;
    private boolean isShowFrameView = false;
    private boolean isFourPlayback = false;
    private int indexAfterChangeValue;
    private String mChangeMode = "unit 1 hour";
    public boolean isSyncTime = false;
    /**
     * Concurrent map and volatile fields, so the seek state read by the timeline callbacks sees
     * the latest writes from other threads.
     */
    public ConcurrentHashMap<Integer, Calendar> calendarVideoList = new ConcurrentHashMap<>();
    public volatile Calendar currentSeekCalendar = null;
    public volatile boolean isScroleTime = false;

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    PlaybackLayout mPlaybackLayout;

    private TimeRulerBar timeScaleShaft;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 291 ends a stop, 564 polls for window-layout completion, and 837 resumes
            // playback once that completes.
            switch (msg.what) {
                case 291:
                    boolean stopAllReplay = msg.getData().getBoolean("needReplay");
                    boolean stopAll = msg.getData().getBoolean("stopAll");
                    // Without needReplay every player core, channel binding and window layout is
                    // dropped, so nothing is left for 837 to restart.
                    if (!stopAllReplay) {
                        stopAllPc();
                        getVideoPlayer().getChannelMap().clear();
                        getPlayWindow().clearAllLayout();
                    }
                    LogUtil.i("mHandler StopAllCompleted");
                    // isAdded() guards against touching the play window after the fragment has
                    // been detached. Re-applying the current window number at the last global
                    // position rebuilds an empty layout.
                    if (stopAll && isAdded()) {
                        // 回放停止之后，将播放窗口置空
                        int newWindowNum = getPlayWindow().getWindowNum();
                        getPlayWindow().setWindowNum(newWindowNum, getPlayWindow().getLastGlobalPos(), true, false, -1);
                        for (int i = 0; i < 4; i++) {
                            getP().updatePlayWindowByState(i, 5);
                        }
                    }
                    // A stop cancels any pending completion poll, so a stale 564 cannot go on to
                    // trigger 837 and restart playback.
                    mHandler.removeMessages(564);
                    break;
                case 564:
                    // Re-posts itself with no delay until the play window reports isCompleted. The
                    // flag is then reset so the next layout change is waited for again.
                    if (getPlayWindow().isCompleted) {
                        mHandler.sendEmptyMessage(837);
                        getPlayWindow().isCompleted = false;
                    } else {
                        mHandler.sendEmptyMessage(564);
                    }
                    break;
                case 837:
                    // Playback opened from preview is started elsewhere. Picture mode never starts
                    // video players.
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

    public RadioGroup.OnCheckedChangeListener navigationChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            // Each branch returns early when already in the requested mode, so re-checking the
            // same tab does not stop and rebuild the players.
            if (checkedId == R.id.playback_rb_record) {// 录像模式
                if (!getP().isPictureMode()) {
                    return;
                }

                llSearchSmartLayout.setVisibility(View.VISIBLE);
                showZoomSizeView("", false);
                operationListener.showIsPictureMode(!getP().isPictureMode());
                mVerticalOperationListener.showIsPictureMode(!getP().isPictureMode());

                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode =  false;
                // Players are stopped before their core and channel maps are cleared. Clearing
                // first would leave running cores with no map entry to stop them through.
                stopAll(false, true);
                getVideoPlayer().getQvPcMap().clear();
                getVideoPlayer().getChannelMap().clear();

                getP().setIsPictureMode(false);
                bottomMenu.switchToVideoMode();
                getVerticalMenu().switchToVideoMode();
                setDownloadMode(false);
                downloadModeChange(false);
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
                showPlayBackFrameSwitch(false);
                exitSynchronousPlayback();

                clearTimeLineMarker();
                getVideoPlayer().getPlayerCoreAllTimeCalendarMap().clear();
                getPlayWindow().setZoomPosition(-1);
                timeScaleShaft.isPicMode =  true;
                stopAll(false, true);

                getP().setIsPictureMode(true);
                // The window state update is delayed 300 ms, after the stop begun above. It covers
                // the fixed four window slots 0 to 3.
                mHandler.postDelayed(() -> {
                    for (int i = 0; i < 4; i++){
                        getP().updatePlayWindowByState(i, 0);
                    }
                }, 300);
                bottomMenu.switchToPictureMode();
                getVerticalMenu().switchToPictureMode();
                setDownloadMode(false);
                downloadModeChange(false);
                int windowNum = getPlayWindow().getWindowNum();
                changeWindowNum(windowNum);
                // In picture mode the zoom attacher survives only in single-window layout. In
                // record mode it is always released.
                if (windowNum != 1 && null != mZoomAttacher) {
                    mZoomAttacher.cleanup();
                    mZoomAttacher = null;
                }
                showOrHideAllSvPlayView(false);

            }
            // Both branches refresh the search parameter shown for the currently selected window.
            showSearchParamView(getVideoPlayer().getSearchParam(getPlayWindow().getCurrentPosition()));
        }
    };

    List<ChannelCard> cardList = null;
    List<SubChannel> channelList = null;
    @Deprecated
    private boolean isChangeWindow = false;    //表示正在改变窗口这个过程中，也就是用户点击了切换窗口数量的按钮到设置布局完成那个过程

     protected CompositeDisposable mWatchPlayStateDisposable = new CompositeDisposable();
    String mSearchDate = "";

     String searchStartTime = "";
     String searchEndTime = "";
    private boolean mIsActivityResult = false;

    /**
     * Rewind-speed popup. The selection callback goes through SpeedAdapter, not through a list
     * item listener.
     */
    private View createBackSpeedListView(SpeedCtrl[] c,SpeedCtrl selected){
        View view = getLayoutInflater().inflate(R.layout.play_popwindow_speed,null);
        View exit = (TextView)view.findViewById(R.id.tv_cancel);
        TextView title = (TextView)view.findViewById(R.id.tv_title);
        ListView listView = (ListView)view.findViewById(R.id.lv_data);
        title.setText(R.string.playback_select_rewind_speed);
        exit.setOnClickListener(v -> _lambda$createBackSpeedListView$25(v));
        listView.setAdapter(new SpeedAdapter(c,selected,getLayoutInflater(),getResources(),c1 -> _lambda$createBackSpeedListView$26(c1)));
        return view;
    }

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
        // Marks the play window as changing for the whole preparation and clears the mark at the
        // end. The layout code can then tell a rebuild from a user action.
        getPlayWindow().setChangeWindow(true);
        int windowNum = getPlayWindow().getWindowNum();
        if (getP().getDevChoiceMode() == ChoiceMode.MULTIPLE) { // 如果是多选状态
            // Snapshot of the windows that already own a player core, sorted for the lookup below.
            Integer[] item = new Integer[getVideoPlayer().getQvPcMap().keySet().size()];
            getVideoPlayer().getQvPcMap().keySet().toArray(item);
            Arrays.sort(item);
            for (int i = 0; i < 4; i++) {
                // 判断那些窗口正在播放，pause or resume
                int ii = Utils.isContains(item, i) ? i : -1;
                // Windows with a core are paused or resumed according to the visible page. Others
                // get a new core only when their channel entry is a SubChannel.
                if (ii >= 0) {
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
                // Global window index is the page offset plus the index on the page. For example,
                // page 1, index 2 and 4 windows give index 6.
                index = getPlayWindow().getCurrentIndex() + getPlayWindow().getCurrentPage() * windowNum;
            }
            // A core is created only when the window has a channel and has no core yet, so an
            // existing player is never replaced.
            if (getVideoPlayer().getChannelMap().get(index) != null && getVideoPlayer().getQvPcMap().get(index) == null) {
                getVideoPlayer().getQvPcMap().put(index, new QvPlayerCore());
            }
        }
        LogUtil.i("playcore.size=" + getVideoPlayer().getQvPcMap().size());
        getPlayWindow().setChangeWindow(false);
    }

    private void startPlay(int globalPos) {
        startPlaySingle(false, false, globalPos);
        // After a single start the choice mode becomes MULTIPLE, so later preparation treats every
        // bound window.
        getP().setDevChoiceMode(ChoiceMode.MULTIPLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitlebar.bringToFront();
        setTitlebarLeftBtn(R.drawable.selector_title_menu, v -> _lambda$initView$0(v));

        AppVariate.isInPreviewOrPlaybackModule = true;

        getPicturePlayer().clearAllParamValue();

        initView();

        int windowNum = 1;
        // Opening from preview always uses one window. Otherwise the config chooses between 1 and
        // 4.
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
        // The bottom menu is a child fragment placed in menu_layout_container. The commit is
        // asynchronous, so bottomMenu's views are not ready right after initView.
        ft.add(contentId, bottomMenu);
        ft.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceShareCancelEvent(DeviceShareCancelEvent event) {
        LogUtil.i("onDeviceShareCancelEvent: " + event.getUid());
        getP().shareCancel(event.getUid());
    }

    @Override
    public void showPlayBackFrameSwitch(boolean isShow) {
        // Leaving frame-by-frame mode is always allowed, even when no player is current.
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
                // Frame-by-frame playback forces a single-window layout.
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
        // Only reached when a current player exists. Without one the menu enable state is not
        // refreshed.
        showBottomMenuEnableState(getP().getBottomMenuEnableState());
    }


    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dayVideoList, int type){
        timeScaleShaft.setTimeShaftData(dayVideoList,type);
        getVerticalMenu().setTimeShaftDataAndCurrentTime(dayVideoList,type);
    }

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
        // Set before setFullScreen so the screen change is recognised as an explicit refresh.
        isRefreshScreen = true;
        setFullScreen(!event.isPortrait);
    }

    @Override
    public void showTimeShaftView(List<TimeShaftRegionItem> dayVideoList, Calendar currentCalendar,boolean isFailure,boolean isNeedProgressAnimation) {
        // A failed query keeps whatever timeline is already shown. Only when none exists does the
        // timeline get cleared.
        if(isFailure){
            if(timeScaleShaft.getTimeShaftData() != null){
                return;
            }
        }
        timeScaleShaft.setTimeShaftData(null);
        showOrHideSmartLayout(false);
        // The vertical menu's timeline is cleared only in landscape.
        if(!ScreenUtils.isPortrait(mContext)) {
            getVerticalMenu().setTimeShaftData(null);
        }
    }

    @Override
    public void updateTimeShaftCurrTime(String s){
        Calendar c = Calendar.getInstance();
        // Parses with QvTimeUtils.string2Date, then pushes the same instant to both the horizontal
        // timeline and the vertical menu.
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
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 获取时间轴数据，更新播放窗口时间轴
     */
    @Override
    public void showTimeShaftView(int devIndex, List<TimeShaftRegionItem> dayVideoList, Calendar currentCalendar, boolean isNeedProgressAnimation) {
        if (isFourPlayback) {
            // In four-window playback a window's timeline update is applied only when
            // parserCalendar accepts the current seek calendar against calendarVideoList, or while
            // isScroleTime is set. Otherwise one window's progress could move the shared timeline.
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
     * Speed list for the given controls, with the current one marked. Item clicks are handled
     * entirely by the supplied listener.
     */
    private View createBackSpeedListView(SpeedCtrl[] c, SpeedCtrl selected, AdapterView.OnItemClickListener listener) {
        View view = View.inflate(getActivity(), R.layout.play_publico_include_list, null);
        ListView listView = (ListView) view.findViewById(R.id.publico_lv_list);
        listView.setAdapter(new SpeedTimesAdapter(getActivity(), c, selected));
        listView.setOnItemClickListener(listener);
        return view;
    }
}
