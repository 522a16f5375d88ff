package com.taltalia.eye.play.ui.presenter;

import android.app.Dialog;
import android.view.WindowManager;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.StreamTypeChange;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * Static, so the open second menu is shared by every presenter instance.
     */
    private static int mSecondMenuType;

    /**
     * Countdown tasks are keyed by window index and are cancelled when that window is deleted.
     */
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();//快拍倒计时任务

    private Dialog modifyPwdDialog;

    /**
     * Fixed length of 3.
     */
    private boolean[] supportArr = new boolean[3];

    /**
     * 是否设置过fish map
     */
    private boolean isSetFish = false;

    /**
     * 视频下方预置云台map
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap();

    /**
     * Set together with lockNum1, password1 and isDirectUnlock1 so an unlock can run once the
     * window reaches state 4.
     */
    private boolean isUnlockStartPlay = false;
    boolean isDirectUnlock1;
    int lockNum1;
    String password1;
    private boolean isDeviceManagerToStartPlay = false;

    @Override
    protected void onPlayComplete(int windowIndex) {
        super.onPlayComplete(windowIndex);
        SubChannel sub = getVideoPlayer().getChannelMap().get(windowIndex);
        if (sub != null && sub.getDevice() != null) {
            // Time sync runs once playback completes, only for devices that request it.
            if (sub.getDevice().isNeedTimeSync()) {
                DeviceHelper.getInstance().timeSync(sub.getDevice());
                getV().showTitle(sub.getBean().getName());
            }
        } else {
            LogUtil.e("device info error");
        }
    }


    @Override
    protected void dealPlayFailState(int windowIndex, boolean isFailState) {
        super.dealPlayFailState(windowIndex, isFailState);
        if (isFailState) {
            if (isSetFish) {
                isSetFish = false;
            }
            // The per-window failure counter defaults to 0 when the window has no entry yet.
            int num = getVideoPlayer().getReconnectList().get(windowIndex, 0);
            QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(windowIndex);
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowIndex);
            // A missing or user-stopped channel returns before the counter is bumped, so stopped
            // windows never count toward the reconnect limit.
            if (subChannel == null || subChannel.isStop()) {
                return;
            }

            // Reconnects only when the failure counter is 0 or 5, so a window is restarted on its
            // 1st and 6th consecutive failure. From the 7th failure on, the counter keeps growing
            // but no restart is made.
            if (pc != null && (num == 0 || num == 5)) {
                stopPlayerCore(pc, true);
                setPlayParams(windowIndex, pc, subChannel, true);
            }
            num++;
            getVideoPlayer().getReconnectList().put(windowIndex, num);
        }
    }

    @Override
    protected void dealPlayingState(int windowIndex) {
        super.dealPlayingState(windowIndex);
        dealThumbnailCountDown(windowIndex);
    }


    @Override
    public void corridorModeSwitch() {
        boolean isOpenCorridorMode;
        switch (getPlayWindow().getPlayViewMode()) {
            case TILE_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.EQUAL_PROPORTION_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(true);
                }
                isOpenCorridorMode = true;
                break;

            case EQUAL_PROPORTION_MODE:
                getPlayWindow().setPlayViewMode(PlayViewMode.TILE_MODE);
                if (isViewAttached()) {
                    getV().showCorridorModeSwitchView(false);
                }

            // EQUAL_PROPORTION_MODE has no break and falls into default, so switching back to tile
            // mode sends 0 to the model.
            default:
                isOpenCorridorMode = false;
                break;
        }
        // Sends 1 when the corridor (equal proportion) mode was just turned on, 0 otherwise.
        getM().updatePlayViewMode(getVideoPlayer().getQvPcMap(), isOpenCorridorMode ? 1 : 0);
    }

    @Override
    protected void dealPlayStateChange(PlayStateResponse playStateResponse) {
        // The position is read before the base class handles the change, so the checks below
        // compare against the window that was current when the event arrived.
        int currentPos = getPlayWindow().getCurrentPosition();
        correctTalkPlay(currentPos);
        super.dealPlayStateChange(playStateResponse);
        // While windows are being switched, the per-window state and menu corrections are skipped
        // for this event.
        if (getPlayWindow().isChangeWindow()) {
            return;
        }
        updatePlayWindowByState(playStateResponse.getGlobalPos(), playStateResponse.getPlayState());
        correctDevRecordStatus(playStateResponse.getGlobalPos());
        correctWindowMenuState(playStateResponse);

        if (!mWatchPlayStateDisposable.isDisposed()) {
            if (getPlayWindow().getCurrentPosition() == playStateResponse.getGlobalPos()) {
                // States 5 and 0 show a frame rate of 0 instead of the reported bit rate.
                if (playStateResponse.getPlayState() == 5 || playStateResponse.getPlayState() == 0) {
                    if (isViewAttached()) {
                        getV().showFrameRateView(0);
                    }
                } else {
                    if (isViewAttached()) {
                        getV().showFrameRateView(playStateResponse.getFrameBitRate());
                    }
                }
            }
        }

        if (playStateResponse.getPlayState() == 4 && playStateResponse.getGlobalPos() == currentPos) {
            if (getVideoPlayer().isNeedCheckSmartLight()) {
                smartLightPositionChange();
                getVideoPlayer().setNeedCheckSmartLight(false);
            }
        }
        if (Constants.isClickedCancel) {
            //如果点击了取消触发的开始播放
            if (!getPlayWindow().isAllStop()) {
                allStopSwitch(true, false);
            }
            // The flag is cleared after handling, so a cancel click is applied to only one state
            // change.
            Constants.isClickedCancel = false;
        }
        if (Constants.isClickedContinue) {
            if (Constants.isClickedContinueInPreview && getPlayWindow().isAllStop() && playStateResponse.getPlayState() == 5) {
                allPlaySwitch();
                Constants.isClickedContinueInPreview = false;
            }
        }
        // The unlock is deferred until the window reports state 4, using the stored lock number
        // and password, and each flag is cleared so it runs once.
        if (playStateResponse.getPlayState() == 4 && isUnlockStartPlay) {
            unlock(lockNum1, password1, isDirectUnlock1);
            isUnlockStartPlay = false;
        }
        if (playStateResponse.getPlayState() == 4 && isDeviceManagerToStartPlay) {
            unlock(lockNum1, password1, isDirectUnlock1);
            isDeviceManagerToStartPlay = false;
        }
    }

    @Override
    public void faceMenuSwitch() {
        if (!currentPcIsPlaying()) {
            return;
        }
        // Zero channels are rejected before the face-compare ability is checked.
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        if (subChannel == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        if (device.getDeviceAbility().isSupportFaceCompare()) {
            getV().showFaceMenuPopView();
        } else {
            getV().showMessage(R.string.taltalia_face_no_support_face_func);
        }
    }

    /**
     * 移除该通道的人形跟踪显示记录
     */
    public void deleteDeviceShowHumanTrack(SubChannel sub) {
        List<String> strToListData = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
        // Entries are stored as "cid_id"; the preference is rewritten only when the entry exists.
        if (strToListData.contains(sub.getCid() + "_" + sub.getId())) {
            strToListData.remove(sub.getCid() + "_" + sub.getId());
            String listStrData = ListUtils.getListToStringData(strToListData);
            SpUtil.getInstance().setShowHumanTrackDevice(listStrData);
        }
    }

    @Override
    public void humanTrackSwitch() {
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        // Only state 4 allows toggling when a current core exists.
        if (getCurrentPc() != null && !(getCurrentPc().getPlayerState() == 4)) {
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        if (subChannel == null) {
            return;
        }
        QvPlayerCore pc = getCurrentPc();
        // Toggles between 0 and 1. The value -99, set when a window is deleted, is left unchanged
        // here.
        if (subChannel.isHumanTrackState == 0) {
            subChannel.isHumanTrackState = 1;
            getV().showMessage(R.string.key_humantrack_disable_message);
        } else if (subChannel.isHumanTrackState == 1) {
            subChannel.isHumanTrackState = 0;
            getV().showMessage(R.string.key_humantrack_enable_message);
        }
        pc.setLightAlarmState(5, subChannel.isHumanTrackState);
    }

    /**
     * 获取云台控制Bean
     */
    public PtzControlBean getDeviceReset(String key) {
        return ptzControlBeans.get(key);
    }

    public int getLockNum1() {
        return lockNum1;
    }

    public String getPassword1() {
        return password1;
    }

    public boolean isDeviceManagerToStartPlay() {
        return isDeviceManagerToStartPlay;
    }

    public boolean isDirectUnlock1() {
        return isDirectUnlock1;
    }

    @Override
    public void modifyDevicePwd(Device device) {
        getV().showLoading();
        // The channel count is captured before the async call so the result can be compared
        // against it.
        int oldChannelNum = device.getChannelNum();
        getM().modifyDevicePwd(device, new LoadListener<Device>() {
            @Override
            public void onResult(QvResult<Device> result) {
                // A result that arrives after the view has detached is dropped without hiding the
                // loading view.
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                if (result.retSuccess() && result.getResult() != null) {
                    //通道数未变化时只刷新修改后的预览
                    if (oldChannelNum == result.getResult().getChannelNum()) {
                        getV().refreshModifyPreview(device.getCid());
                    } else {
                        getV().refreshPreview(device.getCid());
                    }
                    getAbility(device);
                    getSubChannelName(result.getResult());
                }
            }
        });
    }

    @Override
    public void correctSubMenuState(boolean needToastNoZeroSupport) {
        if (!isViewAttached()) {
            return;
        }
        int currentPos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPos);
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(currentPos);
        // With no channel or no core, menus are reset to defaults. The stream view falls back to 2
        // when there is no channel.
        if (subChannel == null || pc == null) {
            getV().showStreamSwitchView(subChannel != null ? subChannel.getPreviewStream() : 2);
            getV().showSmartLightSwitchView(0);
            getV().showPtzOpenView(true);
            getV().showMicTalkView(true);
            restoreWindowNumSwitchMenu();


            return;
        }
        StreamTypeChange streamTypeChange = DBManager.getInstance(getContext())
                .queryStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode());
        if (streamTypeChange != null) {
            // A stored stream type of 0 is replaced by the channel's current preview stream, which
            // is then persisted.
            if (streamTypeChange.getStreamType() == 0) {
                DBManager.getInstance(mContext).addStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode(),
                        subChannel.getPreviewStream());
                getV().showStreamSwitchView(subChannel.getPreviewStream());
            } else {
                getV().showStreamSwitchView(streamTypeChange.getStreamType());
            }
        }
        // A channel without smart-light ability disables the view. If second menu 3 is open,
        // smartLightMenuSwitch is called, with an optional toast first.
        if (subChannel.getChanAbility().getSmartLight() == 0) {
            getV().showSmartLightSwitchView(0);
            getV().enableSmartLightView(false);
            if (getSecondMenuType() == 3) {
                if (needToastNoZeroSupport) {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                }
                smartLightMenuSwitch();
            }
        } else {
            getV().enableSmartLightView(true);
            getV().showSmartLightSwitchView(getVideoPlayer().getSmartList().get(currentPos, 0));
        }

        // For second menus 1 and 3, the window-number menu is restored on zero channels and in
        // states 5, 2 and 19.
        if (getSecondMenuType() == 1 || getSecondMenuType() == 3) {//如果菜单状态是窗口号切换，切换窗口后，重新设置状态为默认
            int state = pc.getPlayerState();
            if (subChannel.isZeroChannel() || state == 5
                    || state == 2
                    || state == 19) {
                restoreWindowNumSwitchMenu();
            }
            if (needToastNoZeroSupport) {
                if (subChannel.isZeroChannel()) {
                    if (!currentPcIsStop()) {
                        getV().showMessage(R.string.taltalia_key_device_zero_not_support);
                    }
                }
            }
        }
    }

    @Override
    public void getPresetList(QvPlayerCore pc) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().getPresetList(pc, result -> _lambda$getPresetList$14(pc, result));
    }

    @Override
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> presetBeans) {
        if (pc == null) {
            return;
        }
        getV().showPTZControlLoading(true);
        getM().deletePreset(pc, presetBeans, index -> _lambda$deletePreset$18(pc, index));
    }

    @Override
    public File getPresetPhoto(QvPlayerCore pc) {
        return getM().getPresetPhoto(pc, "temp");
    }

    @Override
    public int getSecondMenuType() {
        return mSecondMenuType;
    }

    @Override
    public void moveToDefaultPage(int index) {
        String mode = SpUtil.getInstance().getStartUpMode();
        if (mode == null) {
            return;
        }
        if (!mode.contains("&")) {
            return;
        }

        String[] split = mode.split("&");
        // Only a start-up mode string of the form "0&..." moves the page. The part before '&' must
        // parse as an integer.
        if (Integer.parseInt(split[0]) != 0) {
            return;
        }

        HashMap<Integer, ChannelCard> channelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (channelMap != null) {
            // An index above the map size, or one with no stored card, falls back to page 0. An
            // index equal to the size is caught by the null lookup.
            if (index > channelMap.size()) {
                index = 0;
            }
            if (channelMap.get(index) == null) {
                index = 0;
            }
        }

        getPlayWindow().setCurrentIndex(getPlayWindow().getCurrentIndex());
        getPlayWindow().setCurrentPage(index);
        if (isViewAttached()) {
            getV().showPagedGridCurrentPage(index);
            getV().refreshPagedGridView(getPlayWindow().getPlayMode(), index);
        }
    }

    public void moveToDefaultPageOne() {
        int lastIndex = SpUtil.getInstance().getLastWindowIndex();
        int currentPosition = getPlayWindow().getCurrentPosition();

        SubChannel lastSubChannel = getVideoPlayer().getChannelMap().get(lastIndex);
        SubChannel nowSubChannel = getVideoPlayer().getChannelMap().get(currentPosition);

        for (Map.Entry<Integer, SubChannel> entry : getVideoPlayer().getChannelMap().entrySet()) {
            Integer keyInt = entry.getKey();
            SubChannel targetChannel = entry.getValue();

            // When either the last or the current window has no channel, the first entry in the
            // map's iteration order is used. Otherwise the page whose channel equals the current
            // one is chosen.
            if (lastSubChannel != null && nowSubChannel != null) {
                if (nowSubChannel.equals(targetChannel)) {
                    getPlayWindow().setCurrentIndex(0);
                    getPlayWindow().setCurrentPage(keyInt);
                    if (isViewAttached()) {
                        getV().showPagedGridCurrentPage(keyInt);
                        getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
                    }

                    break;
                }
            } else {
                getPlayWindow().setCurrentIndex(0);
                getPlayWindow().setCurrentPage(keyInt);
                if (isViewAttached()) {
                    getV().showPagedGridCurrentPage(keyInt);
                    getV().refreshPagedGridView(getPlayWindow().getPlayMode(), 0);
                }
                break;
            }
        }
    }


    @Override
    public void deleteVdpChannel() {
        ConcurrentHashMap<Integer, SubChannel> channelMap = getVideoPlayer().getChannelMap();
        if (AppVariate.isSelectDevice) {
            // Removing keys while iterating a ConcurrentHashMap key set does not throw; the
            // iterator is weakly consistent.
            for (Integer work : channelMap.keySet()) {
                if (channelMap.get(work) == null) {
                    continue;
                }
                SubChannel subChannel = channelMap.get(work);
                if (subChannel == null) {
                    continue;
                }
                Device device = subChannel.getDevice();
                if (device == null) {
                    continue;
                }
                if (device.isVdpDevice()) {
                    getVideoPlayer().getChannelMap().remove(work);
                }
            }
        }
        // The selection flag is cleared even when nothing was removed or no device was selected.
        AppVariate.isSelectDevice = false;
    }

    public LinkedHashMap<Integer, TimerTask> getSnapThumbnailTaskList() {
        return snapThumbnailTaskList;
    }

    public boolean[] getSupportArr() {
        return supportArr;
    }

    @Override
    public void disMissDialog() {
        if (modifyPwdDialog != null) {
            if (modifyPwdDialog.isShowing()) {
                modifyPwdDialog.dismiss();
            }
        }
    }

    @Override
    public PreviewMenuEnable getBottomMenuEnableState() {
        PreviewMenuEnable previewMenuEnable = new PreviewMenuEnable(true, true, false, false, true);

        int currentpos = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(currentpos);
        if (subChannel == null) {
            return previewMenuEnable;
        }
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return previewMenuEnable;
        }
        getV().showVdpMenuType(device.isVdpDevice());
        // A single-channel device allows the mic only with intercom support or linked devices.
        // Multi-channel devices always allow it.
        if (device.getChannelList().size() == 1) {
            previewMenuEnable.setMicEnable(device.getDeviceAbility().isSupportDeviceIntercom() || device.getLinkList().size() > 0);
        } else {
            previewMenuEnable.setMicEnable(true);
        }

        // For a VDP device the earlier mic result is replaced by audio-in support combined with
        // the channel's talk permission.
        if (device.isVdpDevice()) {
            if (DeviceManager.getSubChannel(device.getCid(), device.getCurrentChannelNo()) != null) {
                previewMenuEnable.setMicEnable(device.getDeviceAbility().isSupportAudioIn() && subChannel.isTalkEnable());
            }
        }

        //云台权限问题
        if (subChannel.getPowers().equals("")) {
            previewMenuEnable.setPtzEnable(true);
            previewMenuEnable.setPlayBackEnable(true);
        } else {
            // Powers is a comma-separated list. "2" enables PTZ and "3" enables playback, while an
            // empty string enables both. Other keys are ignored.
            device.getDevicePermissionInfo().setData(subChannel.getPowers());
            String[] split = subChannel.getPowers().split(",");
            for (String key : split) {
                if (key.equals("2")) {
                    previewMenuEnable.setPtzEnable(true);
                }

                if (key.equals("3")) {
                    previewMenuEnable.setPlayBackEnable(true);
                }
            }
        }

        boolean isCheckAbility = true;
        boolean isShowSmartLight = false;
        boolean isShowAlarmout = false;
        boolean isShowSoundLight = false;

        // IoT devices never show the smart light. An IP-added device with no ability object
        // defaults to showing it, and other devices follow their ability flag.
        isShowSmartLight = device.isIotDevice() ? false : device.isIpAdd() ? (device.getDeviceAbility() != null ? device.getDeviceAbility().isSupportSmartLight() : isCheckAbility) : device.getDeviceAbility().isSupportSmartLight();
        isShowAlarmout = device.getDeviceAbility().isSupportAlarmOut();
        // Support for the new alarm output forces the alarm-out menu on regardless of the older
        // flag.
        isShowAlarmout = device.getDeviceAbility().isSupportNewAlarmOut() ? true : isShowAlarmout;
        isShowSoundLight = device.getDeviceAbility().isSupportSoundAndLightControl();
        previewMenuEnable.setSmartLightEnable(isShowSmartLight);
        previewMenuEnable.setAlarmOutEnable(isShowAlarmout);

        return previewMenuEnable;
    }


    @Override
    public void deleteWindow(int windowIndex) {
        // The pending thumbnail countdown is cancelled before the core check, so it stops even
        // when the window has no player core.
        TimerTask timerTask = snapThumbnailTaskList.get(windowIndex);
        if (timerTask != null) {
            timerTask.cancel();
        }
        QvPlayerCore pc = getVideoPlayer().getQvPcMap().get(windowIndex);
        // Without a player core the channel map and view state are left as they are.
        if (pc == null) {
            return;
        }
        // Recording is stopped before the core is stopped.
        if (pc.isRecording()) {
            recordSwitch("");
        }
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(windowIndex);
        // Channel flags are reset so the same channel starts clean if it is added to a window
        // again.
        if (subChannel != null) {
            subChannel.setStop(false);
            subChannel.setPause(false);
            subChannel.isVdpHangUp = false;
            subChannel.isPrivacyModeUp = false;
            subChannel.isRefuse = false;
            subChannel.isPrivacyMode = false;
            //删除窗口时重置状态
            subChannel.isSupportHumanTrackState = -99;
            subChannel.isHumanTrackState = -99;//不可用
            // The device's current channel is pointed back at this channel's id.
            subChannel.getDevice().setCurrentChannelNo(subChannel.getId());
        }
        stopPlayerCore(pc, true);

        getV().clearPlayWindowStateBar(windowIndex, -1, -1);
        getVideoPlayer().getChannelMap().remove(windowIndex);
        getVideoPlayer().removePlayerItem(windowIndex);

        // Playback maps are keyed by "cid,channelNo", built from the core rather than the channel.
        String id = pc.getCid() + "," + pc.getChannelNo();
        if (getVideoPlayer().getPlayBackModeMap().containsKey(id)) {
            getVideoPlayer().getPlayBackModeMap().remove(id);
            getV().switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
        }
        if (getVideoPlayer().getPlayerCoreAllTimeCalendarMap().containsKey(id)) {
            getVideoPlayer().getPlayerCoreAllTimeCalendarMap().remove(id);
        }
        if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
            if (isViewAttached()) {
                getV().showSelectedDeviceBgView(-1);
            }

        }

        getVideoPlayer().getSmartList().delete(windowIndex);
        getVideoPlayer().getSmartLightAbility().delete(windowIndex);

        if (isViewAttached()) {
            getV().showSmartLightSwitchView(0);
        }
        getV().switchPlaybackMode(SpUtil.getInstance().isOpenSmoothMode());
        getV().enableSmartLightView(true);
        getVideoPlayer().removeChannelRecordType(windowIndex);

        dealStopState(windowIndex);

        if (isViewAttached()) {
            getV().showFrameRateView(0);
            restoreWindowNumSwitchMenu();
            getV().showBottomMenuEnableStateOpen();
            getV().showPrivacyModeMenuView(false);
            getV().showHumanTrackMenuView(false);
            getV().showDeviceArmingMenuView(false);
        }
        // Once no player core remains, the screen is allowed to turn off again.
        if (getVideoPlayer().getQvPcMap().size() == 0) {
            getV().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }


}
