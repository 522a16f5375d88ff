package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.b_2;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PlaybackVerticalMenuLayout;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Playback screen for recorded video and picture playback. A calendar picks the day, a time ruler
 * picks the moment, and the same controls exist as a horizontal bottom bar in portrait and a
 * vertical menu in full screen, so most state changes are applied to both.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View, View.OnClickListener, PlayWindow.OnWindowNumChangeListener, OnPagedGridLayoutLoadListener, IViewHandler,
        BaseScaleBar.OnCursorListener, OnModeChangeListener {

    protected ViewGroup bottomLayout;

    public Button btnPreview;

    public LinearLayout llHumanLayout;
    public LinearLayout llVehicleLayout;
    public LinearLayout llBikeLayout;
    public TextView tvAll;
    public TextView tvSmartHuman;
    public TextView tvSmartCar;
    public TextView tvSmartBike;
    /**
     * Keyed by window position. Filled only when a day is picked in picture mode, with that day's
     * start and end time strings.
     */
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();

    PlaybackVerticalMenuLayout playabckVerticalMenuLayout;
    public Button scaleAdjustBtn;
    private TimeRulerBar timeScaleShaft;
    /**
     * False while the time ruler is being scrolled. Channel switching is refused until it is true
     * again.
     */
    private boolean isStopScroll = true;
    private boolean isShowFrameView = false;
    /**
     * When true, a day change stops and re-searches every channel in the channel map, and smart
     * search refresh is skipped.
     */
    private boolean isFourPlayback = false;//是否是4画面回放
    /**
     * Volatile so that a seek time written on one thread is seen by readers on other threads.
     */
    public volatile Calendar currentSeekCalendar = null;

    @Override
    protected void setFullScreen(boolean isFullScreen) {
        if (checkBindingFail()) return;
        showPlayBackFrameSwitch(isShowFrameView);
        refreshRlList();
        if (isFullScreen) {
            getTitlebar().setVisibility(AppVariate.isPadMode ? View.VISIBLE : View.GONE);
            // Play mode 2 keeps the grid overlay shown and makes the time ruler translucent. Every
            // other mode hides the overlay.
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
            getVerticalMenu().postDelayed(() -> _lambda$setFullScreen$22(), 100);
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
        // Read before the delayed post so the restore uses the ruler mode from before the layout
        // changed.
        String currentMode = timeScaleShaft.getCurrentMode();
        timeScaleShaft.postDelayed(() -> _lambda$setFullScreen$23(currentMode), 100);
        mPagedGrid.post(() -> _lambda$setFullScreen$24(isFullScreen));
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
     * Does nothing when no channel is mapped to the index.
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
                // The time ruler uses the public background colour, and every other view turns
                // white.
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
        if (checkBindingFail()) return;
        // Must run after the vertical menu layout is assigned, because its listener is copied
        // here.
        mVerticalOperationListener = playabckVerticalMenuLayout.getOperationListener();
        binding.playbackRgNavigation.setOnCheckedChangeListener(navigationChangeListener);

        binding.tvNextFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks delivered after the view binding is released. The step is
                // 5 * 1000 = 5000 ms forward from the scale panel's cursor.
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() + 5 * 1000);
            }
        });
        // This is the full-screen copy of the next-frame button and has the same 5 s step.
        binding.tvNextFrameH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding != null)
                    onStopTrackingTouch(binding.scalePanel.getCurrentCalendar().getTimeInMillis() + 5 * 1000);
            }
        });
        // Steps 5000 ms back from the scale panel's cursor.
        binding.tvPreviousFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        binding.btDownloadStart.setOnClickListener(v -> _lambda$setListener$3(v));
        binding.btDownloadCancel.setOnClickListener(v -> _lambda$setListener$4(v));
        binding.clDownload.setOnClickListener(v -> _lambda$setListener$5(v));
        DownloadManager.INSTANCE.getDownloadingCount().observe(this, integer -> _lambda$setListener$6(integer));
        binding.playbackCalendarView.setOnWeekChangeListener(new CalendarView.o_2() {
            @Override
            public void onWeekChange(List<b_2> weekCalendar) {
                // Keeps only the days of the visible week that also appear in the channel's
                // all-time record map, compared by their string form. If the map is missing, an
                // empty map is set and the week shows no marks.
                Map<String, b_2> schemeMap = new HashMap<>();
                QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition());
                // Nothing is marked when the current window has no player core.
                if (playerCore == null) return;
                String key = getVideoPlayer().getQvPlayerChannelName(getPlayWindow().getCurrentPosition());

                Map<String, b_2> alSchemeMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(key);
                if (alSchemeMap != null) {
                    Iterator itAl = alSchemeMap.values().iterator();
                    while (itAl.hasNext()) {
                        String alCal = itAl.next().toString();
                        for (b_2 mCal : weekCalendar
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
        binding.playbackCalendarView.setOnCalendarSelectListener(new CalendarView.j_2() {
            @Override
            public void onCalendarOutOfRange(b_2 calendar) {
                System.out.println("1");
            }

            @Override
            public void onCalendarSelect(b_2 calendar, boolean isClick) {
                LogUtil.i("onCalendarSelect calendar = " + calendar.toString() +
                        ", isClick = " + isClick);
                // Selections that were not made by a click only clear the timeline markers and
                // start no search.
                if (!isClick) {
                    clearTimeLineMarker();
                    return;
                }
                AppVariate.setChooseCalendarStr(calendar.toString());
                // Month and day are zero-padded with an English locale so the digits stay ASCII.
                // For example, month 3 and day 7 become "03" and "07".
                String chooseData = calendar.getYear() + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getMonth()) + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                int position = getPlayWindow().getCurrentPosition();
                SearchParam searchParam = getVideoPlayer().getSearchParam(position);
                // The search window covers the whole chosen day, from 00:00:00 to 23:59:59.
                searchParam.setSearchDate(chooseData + " " + "00:00");
                searchParam.setStartTime(chooseData + " " + "00:00:00");
                searchParam.setEndTime(chooseData + " " + "23:59:59");

                getVideoPlayer().setSearchParam(position, searchParam);
                Calendar playingCalendar = Calendar.getInstance();
                Date start = QvTimeUtils.string2Date(searchParam.getStartTime());
                playingCalendar.setTime(start);
                // The ruler and the vertical menu both start at midnight of the chosen day until a
                // file list arrives.
                currentSeekCalendar = playingCalendar;
                timeScaleShaft.setCalendar(playingCalendar);
                getVerticalMenu().setCalendar(playingCalendar);

                if (!getP().isPictureMode()) {
                    getPlayWindow().setAllStop(false);
                    // Drops the stored search result flag for this position so the new day is
                    // searched from scratch.
                    getVideoPlayer().searchResultFlagArray.delete(position);
                    if (isFourPlayback) {
                        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
                            Integer key = entry.getKey();
                            int mPos = key;
                            showOrHideSmartLayout(false);
                            timeScaleShaft.setTimeShaftData(null, mPos);
                            getVerticalMenu().setTimeShaftDataAndCurrentTime(null, mPos);
                            // Every channel gets the same day's search parameters.
                            getVideoPlayer().setSearchParam(entry.getKey(), searchParam);
                            QvPlayerCore playerCore = getVideoPlayer().getQvPcMap().get(key);
                            // The close flags are set before the player core is stopped.
                            getP().mIsClickAllCloseOrDelete.put(key, true);
                            SubDevice subDevice = getVideoPlayer().getChannelMap().get(key);
                            if (subDevice != null) {
                                getP().mIsClickAllCloseOrDeleteMap.put(subDevice.getCid() + "_" + subDevice.getId(), 0);
                            }
                            if (playerCore != null) {
                                getP().stopRecord(position, playerCore);
                                getP().stopPlayerCore(playerCore, true);
                            }
                            if (getVideoPlayer().getChannel(mPos) != null) {
                                getP().searchVideoFileList(mPos, getVideoPlayer().getChannel(mPos), searchParam, false);
                                changeVdpState(getVideoPlayer().getChannel(mPos).getCid());
                            }
                        }
                    } else {
                        // Only the current window is stopped and re-searched. Its close flags are
                        // set before its player core is stopped, and its ruler data is cleared
                        // before the new search.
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
                    // In picture mode the old state is cleared first: drag flags, layouts, queued
                    // picture downloads and the image view. Only then is the picture playback
                    // restarted for the new day.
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
                        // The window is switched to state 2 only when picture playback is not
                        // already running.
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
        // Smart search is not refreshed while several channels play back together.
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

        // When flag is true, cached masks for each selected type are dropped. Their keys have the
        // form cid_id_type.
        if (flag) {
            SubDevice device = getVideoPlayer().getChannel(position);
            for (int type : smartTypes) {
                String key = device.getCid() + "_" + device.getId() + "_" + type;
                getP().smartMaskMap.remove(key);
            }
        }

        getP().getSearchSmartAll(position, smartTypes, (integer, outputData) -> _lambda$refreshSmartSearch$12(integer, outputData));
    }

    @Override
    public void requestThreeTimeData(int position) {
        String mKeyString = getVideoPlayer().getQvPlayerChannelName(position);
        // Cached channel marks are shown only when the position is the current window. Otherwise
        // the search month and the months before and after it are requested.
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(mKeyString)) {
            Map<String, b_2> alSchemeMap = getVideoPlayer().getPlayerCoreAllTimeCalendarMap().get(mKeyString);
            if (position == getCurrentPcGlobalPos()) binding.playbackCalendarView.setSchemeDate(alSchemeMap);
        } else {
            String searchMonthStart = getVideoPlayer().getSearchParam(position).getSearchDate();
            // The search date has the form "yyyy-MM-dd HH:mm", so the first two parts are the year
            // and the month.
            if (searchMonthStart.contains("-")) {
                String[] split = searchMonthStart.split("-");
                timeLineMarker(Integer.parseInt(split[0]), Integer.parseInt(split[1]), position);
            }

            try {
                Date mMonth = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(searchMonthStart);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(mMonth);
                // Calendar.MONTH counts from zero, hence the +1 below. For a January search, -1
                // rolls back to December of the year before. The later add(MONTH, 2) then lands on
                // February of the search year.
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

}
