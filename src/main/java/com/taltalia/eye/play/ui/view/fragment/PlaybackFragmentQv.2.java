package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.DragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.OnItemClickListener;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.adapter.SpeedAdapter;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.widget.NumberView;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View, View.OnClickListener
        , PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {

    public Button scaleAdjustBtn;
    public TextView tvAll;
    public LinearLayout llHumanLayout, llVehicleLayout, llBikeLayout, llSearchSmartLayout;
    public TextView tvSmartHuman, tvSmartCar, tvSmartBike;
    public Button btnPreview;
    protected ViewGroup bottomLayout;
    public PlaybackBottomMenuPanel bottomMenu;
    public NumberView nvDownload;
    PlaybackLayout mPlaybackLayout;
    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    private TimeRulerBar timeScaleShaft;
    private int lastPosition;
    /**
     * 255 is also the value createSearchParam resets to.
     */
    private int recordType = 255;
    private int contentId = R.id.menu_layout_container;
    private BaseBottomPopupWindow pwForwardSpeed;
    private GestureDetector gestureScanner;
    /**
     * True when the ruler is not scrolling, which is when window taps are accepted.
     */
    private boolean isStopScroll=true;
    private boolean isShowFrameView =false;
    private boolean isFourPlayback =false;
    String searchStartTime = "", searchEndTime = "";


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        initScalePanel();
        mPlaybackLayout = rootView.findViewById(R.id.playback_ll_parent);
        bottomLayout = rootView.findViewById(contentId);


        timeScaleShaft = rootView.findViewById(R.id.scalePanel);


        timeScaleShaft.setOnCursorListener(this);
        // The cursor starts at the current time until a playback position is known.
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
        // A 12 dp horizontal padding on the download counter in the title bar.
        int padding = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 12f);
        nvDownload.setPadding(padding, 0, padding, 0);
        mTitlebar.setRightView(nvDownload);


        // Starts with the "all" filter selected and download mode off.
        setAllSelected(true);
        setDownloadMode(false);


        // The 1 minute and 30 minute modes pass false and set an explicit scale ratio. The others
        // use setMode's default. An unlisted value leaves the ruler as changePlatBackTimeRulerMode
        // set it and leaves the button label unchanged.
        changePlatBackTimeRulerMode(Constants.CURRENT_TIME_RULER);
        switch (Constants.CURRENT_TIME_RULER){
            case "unit 1 minute":
                timeScaleShaft.setMode("unit 1 minute",false);
                timeScaleShaft.setScaleRatio(0.5f);
                // scaleAdjustBtn must already be assigned here, since initScalePanel runs first.
                // Labels are in minutes, so 1 hour shows as 60.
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

        nvDownload.setOnClickListener(v -> _lambda$initView$10(v));
        mPlayAdapter = new PlayAdapter(getActivity(), this, getPlayWindow(), getVideoPlayer(), this, true,1);
        mPagedGrid.setAdapter(mPlayAdapter);

        gestureScanner = new GestureDetector(getActivity(), new PlayWindowGestureListener());
        mPagedGrid.setGestureScanner(gestureScanner);

        mPagedGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int location, int position, int globalPos) {
                // Taps are ignored while the time ruler is still scrolling, so a window cannot be
                // switched mid-seek.
                if (!isStopScroll){
                    toast(getString(R.string.play_back_scroll_tip));
                    return;
                }
                // In a multi-window layout, a tap on a different window always shows the controls,
                // and a tap on the current window toggles them.
                if (getPlayWindow().getWindowNum() > 1) {
                    if (globalPos != getPlayWindow().getCurrentPosition())
                        mPagedGrid.getHideOrShowListener().showOrHide(true);
                    else
                        mPagedGrid.getHideOrShowListener().showOrHide();
                }
                // The channel id is copied to the bottom menu only when the tapped window holds a
                // channel.
                if(getVideoPlayer().getChannel(globalPos)!=null) {
                    bottomMenu.cId = (getVideoPlayer().getChannel(globalPos)).getCid();
                }
                // Saves the old current position before itemClick changes it.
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
                // The change-window flag stays set for the whole drag and is cleared in
                // onDraggedEnd.
                getPlayWindow().setChangeWindow(true);
            }

            @Override
            public void onDraggedEnd() {
                getPlayWindow().setChangeWindow(false);
            }

            @Override
            public void onSwapPosition(int fromPos, int dropPos) {
                // Windows are not swapped in picture mode. Only the drag feedback runs.
                if (!getP().isPictureMode())
                    swapWindow(fromPos, dropPos);
            }
        });

        mPagedGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the grid's own onTouchEvent never runs
                // for it.
                return true;
            }
        });
    }


    /**
     * 回放或暂停时按横竖屏显示帧切换菜单，并更新底部菜单状态
     */
    @Override
    public void showPlayBackFrameSwitch() {
        // The frame-switch menu is shown only while the current player is in state 4 or 6.
        // Portrait uses bottomMenu and landscape uses bottomMenuH, and the other one is hidden.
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
     * Marks the window as changing while it makes sure the channel at globalPos has a player core.
     * An existing core is kept. If the position has no channel, only the change flag is toggled.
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
     * Returns one code per selected smart filter, always in the order human (10), vehicle (11),
     * bike (12). The array is empty when none is selected, so its length is 0 to 3.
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
        List<Calendar> timeList = new ArrayList<>();
        for (Map.Entry<Integer, QvPlayerCore> entry : getVideoPlayer().getQvPcMap().entrySet()) {
            QvPlayerCore pc = entry.getValue();
            int localPos = entry.getKey();
            if (pc != null) {
                if (pc.getPlayerState() == 4 || pc.getPlayerState() == 6) {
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

        // Zero or one active player leaves nothing to synchronise.
        if (timeList.size() <= 1)
            return;
        boolean isAllSameDay = DateUtil.getIsSameDay(timeList);
        // If all times fall on the same day, one synchronous-playback call aligns every player to
        // the current window's time.
        if (isAllSameDay) {
            Video video = getVideoPlayer().getVideoArray().get(getCurrentPcGlobalPos());
            Calendar calendar = Calendar.getInstance();
            if (null != video && video.getCurrentPlayCalendar() != null) {
                calendar = video.getCurrentPlayCalendar();
            }
            QvDateTime pauseDateTime = new QvDateTime(calendar);
            QvDeviceSDK.getInstance().synchronousPlayback(pauseDateTime, true);
        }else {
            // If the days differ, nothing happens unless isFourPlayback is set. In that case every
            // window is stopped and searched again with the current window's search parameters.
            if (isFourPlayback){
                SearchParam searchParam = getVideoPlayer().getSearchParam(getCurrentPcGlobalPos());
                for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                    int globalPos = entry.getKey();
                    showTimeShaftView(null, entry.getKey());
                    QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(globalPos);
                    if (pc != null) {
                        getP().stopRecord(globalPos, pc);
                        getP().stopPlayerCore(pc, true);
                    }

                    // Copies the current window's SearchParam to each window so that all windows
                    // search the same range.
                    getVideoPlayer().setSearchParam(globalPos, searchParam);
                    SubChannel channel = getVideoPlayer().getChannelMap().get(globalPos);
                    getP().searchVideoFileList(globalPos, channel, getVideoPlayer().getSearchParam(globalPos), false);
                }
            }
        }
    }


    /**
     * A known device that is not a VSU device gets speed controls that follow picture mode, no
     * channel menu, no frame control and stream 1. An unknown cid or a VSU device gets everything
     * enabled, with the current player's stream or 1 when there is no player.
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


    private View createForwardSpeedListView(SpeedCtrl[] speedList, SpeedCtrl curSpeedCtrl) {
        View popWindow = getLayoutInflater().inflate(R.layout.play_popwindow_speed, null);

        TextView cancelText = popWindow.findViewById(R.id.tv_cancel);
        TextView titleText = popWindow.findViewById(R.id.tv_title);
        ListView speedListView = popWindow.findViewById(R.id.lv_data);

        titleText.setText(R.string.playback_select_forward_speed);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the popup is showing. A null or hidden popup is left alone.
                if (pwForwardSpeed != null && pwForwardSpeed.isShowing()) {
                    pwForwardSpeed.dismiss();
                }
            }
        });

        SpeedAdapter speedAdapter = new SpeedAdapter(speedList, curSpeedCtrl, getLayoutInflater(), getResources(), new SpeedAdapter.OnSpeedItemClickListener() {
            @Override
            public void onClick(SpeedCtrl speedCtrl) {
                // Applies the chosen forward speed and then closes the popup.
                getP().forwardSpeedCtrl(speedCtrl);
                hideForwardSpeedSelectPopView();
            }
        });


        speedListView.setAdapter(speedAdapter);

        return popWindow;
    }

    /**
     * Same as createForwardSpeedListView but uses the landscape layout.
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



    private View createHBackSpeedListView(SpeedCtrl[] speedList, SpeedCtrl curSpeedCtrl) {
        View popWindow = getLayoutInflater().inflate(R.layout.play_popwindow_speed_h, null);

        TextView cancelText = popWindow.findViewById(R.id.tv_cancel);
        TextView titleText = popWindow.findViewById(R.id.tv_title);
        ListView speedListView = popWindow.findViewById(R.id.lv_data);

        titleText.setText(R.string.playback_select_rewind_speed);

        cancelText.setOnClickListener(v -> _lambda$createHBackSpeedListView$27(v));

        SpeedAdapter speedAdapter = new SpeedAdapter(speedList, curSpeedCtrl, getLayoutInflater(), getResources(),
                speedCtrl -> _lambda$createHBackSpeedListView$28(speedCtrl));


        speedListView.setAdapter(speedAdapter);

        return popWindow;
    }

    /**
     * Builds the search range from the "alarmTime" argument and returns null when it is missing or
     * empty. The start is moved back by a per-application offset in seconds. The end is measured
     * from the unshifted alarm time. Example with the default 60 s offset, alarm "12:00:00" and
     * endMillis 0: the range runs from 11:59:00 to 12:00:00 the next day.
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
            // The two listed application ids get a 10 s lead before the alarm time. Every other id
            // gets 60 s.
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
                // An endMillis of 0 means no duration was passed, so the range is one day:
                // 86,400,000 ms. The L suffix keeps the product in long arithmetic.
                searchEndTimeMs = searchTimeMs + (60*60*24*1000L);
            }else {
                searchEndTimeMs = searchTimeMs + endMillis;
            }
            searchEndTime = QvTimeUtils.milliseconds2String(searchEndTimeMs);
            // Searches built here always request record type 255, whatever filter was set before.
            recordType = 255;
            return new SearchParam(recordType, searchStartTime, searchEndTime);
        }
    }
}
