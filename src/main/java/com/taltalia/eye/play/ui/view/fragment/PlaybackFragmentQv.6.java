package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackFragmentPlaybackQvBinding;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.photoview.IViewHandler;
import com.taltalia.eye.publico.widget.timeRuler.BaseScaleBar;
import com.taltalia.eye.publico.widget.timeRuler.OnModeChangeListener;
import com.taltalia.eye.publico.widget.timeRuler.TimeRulerBar;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Playback screen for the play window grid. Every per-window map and array here is keyed by window
 * position, starting at 0.
 */
@SuppressLint("UseSparseArrays")
@Route(path = "/play/remotePlayBack")
public class PlaybackFragmentQv extends
        PlayWindowBaseFragmentQv
<PlayPlaybackFragmentPlaybackQvBinding, PlaybackPresenterQv> implements PlaybackContractQv.View,
        View.OnClickListener, PlayWindow.OnWindowNumChangeListener,
        OnPagedGridLayoutLoadListener,
        IViewHandler, BaseScaleBar.OnCursorListener, OnModeChangeListener {
    /**
     * 255 is also the fallback when a selection result carries no "fileType" extra, so the initial
     * and the defaulted record type match.
     */
    private int recordType = 255;
    private boolean isSelectingDev = false;
    private boolean isPlay = false;
    private boolean isJumpSelectChannel = false;
    private boolean isFourPlayback = false;
    /**
     * Starts on the first case handled in onChangeMode, which goes with the "60" minute label.
     */
    private String mChangeMode = "unit 1 hour";
    public PlaybackBottomMenuPanel bottomMenu;
    public LinearLayout llHumanLayout;
    public LinearLayout llVehicleLayout;
    public LinearLayout llBikeLayout;
    public Button btnPreview;
    public Button scaleAdjustBtn;
    public TextView tvAll;
    private TimeRulerBar timeScaleShaft;
    /**
     * Filled only in picture mode, one entry per window position, and kept in step with
     * searchEndTimeList.
     */
    public HashMap<Integer, String> searchStartTimeList = new HashMap<>();
    public HashMap<Integer, String> searchEndTimeList = new HashMap<>();
    protected SparseBooleanArray stateArray = new SparseBooleanArray();
    /**
     * Cleared together with currentSeekCalendar whenever a new channel selection comes back.
     */
    public ConcurrentHashMap<Integer, Calendar> calendarVideoList = new ConcurrentHashMap<>();
    /**
     * Volatile so that a write from one thread is seen by other threads without locking.
     */
    public volatile Calendar currentSeekCalendar = null;
    List<ChannelCard> cardList = null;
    String mSearchDate = "";
    String searchStartTime = "";
    String searchEndTime = "";
    private boolean mIsActivityResult = false;

    @Override
    public void jumpToSelectChannelView(ChoiceMode choiceMode) {
        // The flags and choice mode are set before the permission request, so they already hold
        // when the granted callback runs.
        isSelectingDev = true;
        getP().setDevChoiceMode(choiceMode);
        isJumpSelectChannel = true;
        if (ScreenUtils.isPortrait(mContext)) {
            QvPermissionUtils.externalStorage(getActivity(), () -> _lambda$jumpToSelectChannelView$18(choiceMode));
        } else {
            QvPermissionUtils.externalStorage(getActivity(), () -> _lambda$jumpToSelectChannelView$19(choiceMode));
        }
    }

    @Override
    public void jumpToSelectSearchParamView() {
        QvPermissionUtils.externalStorage(getActivity(), () -> _lambda$jumpToSelectSearchParamView$29());
    }

    @Override
    public void moveToDefaultPage(int position) {}

    /** HandleActivityResult resultCode=200 表示多选返回 resultCode=201表示单选返回 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for every result. It is reset only by code 211, and only when the result is not a
        // channel selection.
        super.onActivityResult(requestCode, resultCode, data);
        mIsActivityResult = true;

        // Code 203 only posts message 564 and skips all channel handling, even when data is
        // present.
        if (resultCode == 203) {
            mHandler.sendEmptyMessage(564);
            return;
        }

        // Needs a non-null intent from request 100 or 101. Code 200 rebuilds all windows, and 201
        // replaces the current window only.
        if ((requestCode == 100 || requestCode == 101) && data != null) {// 选择设备

            currentSeekCalendar = null;//切换设备时，清空已保存的当前时间节点
            calendarVideoList.clear();
            mSearchDate = data.getStringExtra("searchDate");
            searchEndTime = data.getStringExtra("endTime");
            // Adds a seconds field to the date string, so a value ending in "08:15" becomes one
            // ending in "08:15:00".
            searchStartTime = mSearchDate + ":00";
            recordType = data.getIntExtra("fileType", 255);
            // Stream 1 is used when the result carries no "searchStream" extra.
            int mSearchStream = data.getIntExtra("searchStream", 1);
            List<ChannelCard> selectedLists = data.getParcelableArrayListExtra
                    ("selectedDevices");
            List<SubChannel> channelLists = DeviceManager.getSubChannelListFromChannelCardList
                    (selectedLists);
            int select_channel = getPlayWindow().getCurrentPosition();
            // Runs before the empty check, so an empty selection also clears the last time points.
            clearLastTimePoint(channelLists, select_channel);
            showZoomSizeView("", false);
            // An empty selection closes every open window and returns without starting a search.
            if (channelLists.size() == 0) {
                Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                while (iterator.hasNext()) {
                    final Integer key = iterator.next();
                    SubChannel channel = getVideoPlayer().getChannelMap().get(key);
                    if (channel == null) {
                        // A null channel ends the scan, and later positions are left as they are.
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
                            // The stop state is shown 500 ms after the rest of the cleanup. key is
                            // final so the runnable keeps this window's position.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getP().dealStopState(key);
                                    showPlayWindowStateBar(key, -1, 5);
                                }
                            }, 500);
                        } else {
                            // With a player core, recording is stopped before the core. Without
                            // one, only the window info is cleared.
                            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(key);
                            if (qvPc != null) {
                                getP().stopRecord(key, qvPc);
                                getP().stopPlayerCore(qvPc, true);
                            } else {
                                clearWindowInfo(key);
                            }
                            getVideoPlayer().removeSpeedCtrl(key);
                            // Removing through the iterator keeps the key-set walk valid.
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
                // Multi-select: every window and core is torn down first, then the new channels
                // take positions 0 to n-1 in list order.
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
                    // Only a single-window layout is widened, and only when four-window playback
                    // is enabled in the config.
                    if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW && getPlayWindow().getWindowNum() ==
                            1) {
                        getPlayWindow().setWindowNum(4, 0, false, true, -1);
                    }
                    // A position is the channel's list index, so a null entry leaves that position
                    // empty. The bottom menu only takes the device ID of index 0.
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
                        // Windows that are already searching are skipped. Each search uses the
                        // parameters stored for its own position above.
                        if (!getVideoPlayer().isSearchingArray.get(integer, false)) {
                            SubChannel channel = getVideoPlayer().getChannelMap().get(integer);
                            final SearchParam searchParam = new SearchParam(recordType,
                                    searchStartTime, searchEndTime, mSearchDate, mSearchStream);
                            getP().searchVideoFileList(integer, channel, getVideoPlayer()
                                    .getSearchParam(integer), false);
                        }
                    }

                    // The speed control display follows window 0 once the speed states have been
                    // cleared.
                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));

                } else if (resultCode == 201) {//单选添加时，恢复倍速状态为默认状态
                    getVideoPlayer().getSpeedCtrlArray().clear();
                    showSpeedCtrlSwitchView(getVideoPlayer().getSpeedCtrl(0));
                    SearchParam param = new SearchParam(recordType, searchStartTime, searchEndTime,
                            mSearchDate, mSearchStream);
                    getVideoPlayer().setSearchParam(select_channel, param);
                    getPlayWindow().setAllStop(false);
                    // The list is non-empty here because the empty case returned earlier. A null
                    // first entry still returns after the new search parameters were stored.
                    SubChannel subChannel = channelLists.get(0);
                    if (subChannel == null) return;
                    bottomMenu.cId = subChannel.getCid();
                    subChannel.setStop(false);
                    changeVdpState(subChannel.getCid());
                    // If the chosen channel is already open in another window, that window is
                    // closed first so the channel is never shown twice. VDP devices match on
                    // device ID and channel ID, other devices on name as well. Only the first
                    // match is closed.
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
                    // In four-window playback every open window takes the new search parameters
                    // and is searched again below.
                    if (isFourPlayback) {
                        for (Map.Entry<Integer, SubChannel> stringSubChannelEntry : getVideoPlayer()
                                .getChannelMap().entrySet()) {

                            getVideoPlayer().setSearchParam(stringSubChannelEntry.getKey(), param);
                        }
                    }
                    getVideoPlayer().setChannel(select_channel, subChannel);
                    // Dropping the old result flag makes this window wait for the new search
                    // result.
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
                                getP().stopRecord(select_channel, mPlugin);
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
                // Audio access is refreshed after both multi- and single-select.
                getP().changeShowAudioAccess();
            } else { //图片模式
                // Picture mode drops all drag states and window layouts before either result code
                // is applied.
                getPicturePlayer().getIsDraggingTimeShaftArray().clear();
                getPlayWindow().clearAllLayout();
                if (resultCode == 200) {
                    // Always resets positions 0 to 3, whatever the current window count.
                    for (int i = 0; i < 4; i++) {
                        initPlaybackPicParam(i);
                        getPlayWindow().cleanIvPlayView(i);
                    }
                    // Unlike video mode, picture mode widens to four windows without checking the
                    // config flag.
                    if (getPlayWindow().getWindowNum() == 1) {
                        getPlayWindow().setWindowNum(4, 0, false, true, -1);
                    }

                    // Picture-mode search parameters carry no stream value, and entries are not
                    // null-checked here.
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
                    int position = getPlayWindow().getCurrentPosition();
                    getP().disposeDownloadPicRunnableList(position);
                    initPlaybackPicParam(position);
                    getPlayWindow().cleanIvPlayView(position);
                    getP().dealStopState(position);
                    SubChannel subChannel = channelLists.get(0);
                    // In picture mode the device ID is read through the channel's device.
                    bottomMenu.cId = subChannel.getDevice().getCid();
                    Iterator<Integer> iterator = getVideoPlayer().getChannelMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        SubDevice pc = getVideoPlayer().getChannelMap().get(key);
                        if (pc == null) {
                            break;
                        } else {
                            // Picture mode matches an already open channel by name and device ID
                            // only.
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
            // The screen is kept on after any channel selection that carried channels.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        } else if (resultCode == 211) {
            mIsActivityResult = false;
        }
    }

    private Boolean isDownloadMode;

    @Override
    public boolean onBackPressed() {
        // In download mode, back leaves download mode and the screen stays open.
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
                // Types 10, 11 and 12 are the same codes the human, vehicle and bike toggles use
                // below.
                getP().getSearchSmartAll(position, new int[]{10, 11, 12},
                        (index, list) -> _lambda$onClick$11(index, list));
            }
        } else if (v == llHumanLayout) {
            int position = getPlayWindow().getCurrentPosition();
            // The old state is read first: the type is switched to the opposite state, and views
            // of that type are cleared only when it was on. The "all" state is synced before the
            // search refresh.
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

}
