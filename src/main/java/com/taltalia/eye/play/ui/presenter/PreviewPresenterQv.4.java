package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.QVPreviewPerf;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

// This file is an excerpt of PreviewPresenterQv. It holds the fish-eye mode setup, smart light
// and sound/light position handling, alarm output, talk feedback, unlock and preview play helpers.
// Members used here but declared in other parts of the class:
//   private boolean currentIsZeroChannel()
//   private void _lambda$addPreset$16(QvPlayerCore core, int i)
//   private void _lambda$alarmOutputSwitch$6()
//   private void _lambda$alarmOutputSwitch$7(Device device, QvResult result)
//   private void _lambda$alarmOutputSwitch$8(Device device, QvResult result)
//   private static boolean _lambda$newFishState$25(SubChannel channel)
//   private static boolean _lambda$newFishStateV2$26(SubChannel channel)
//   private void _lambda$querySmartLight$5(QvPlayerCore core, SubChannel channel, int globalPos, QvResult result)
//   public void correctSmartLightBackground()
//   public void correctSoundAndLightBackground()
//   public void deleteWindow(int i)
//   public PreviewMenuEnable getBottomMenuEnableState()
//   public void setPlayParams(int i, QvPlayerCore pc, SubChannel channel, boolean z)
//   public void stopAll(boolean canReplay, boolean isStop)
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {
    private static int mSecondMenuType = 0;

    private QvObservable qvObservable;
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    /**
     * Holds the three smart light support flags of the current window. It is replaced by the array
     * from the last successful query.
     */
    private boolean[] supportArr = new boolean[3];
    private boolean isSetFish = false;

    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    private void showDeviceChannelInfo(int playWin, Device device) {
        getV().showChannelState(playWin, device);
    }

    private void showUnlockState(Device device, int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().showDirectUnlockState(result);
    }

    private void showTalkFail(int nErrorId) {
        // 11 and -27 both mean the line is busy, and -125 means the protocol is not supported.
        // Every case also refreshes the bottom menu and turns the talk switch off.
        switch (nErrorId) {
            case 11:
            case -27:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                break;
        }
    }

    @Override
    public void audioSwitch() {
        if (!isViewAttached()) return;
        if (!currentPcIsPlaying()) return;
        // The zero channel has no audio switch, and switching audio is blocked while talking.
        if (currentIsZeroChannel()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        //对讲下禁止音频切换
        if (getCurrentPc().isTalking()) {
            getV().showMessage(R.string.taltalia_key_CloseIntercom);
            return;
        }
        super.audioSwitch();
    }

    @Override
    public void alarmVoiceLightSwitch() {
        getV().showalarmVoiceLightSwitchView();
    }

    @Override
    public void addPreset(QvPlayerCore core, PTZPresetBean presetBean) {
        if (core == null) return;
        getV().showLoading();
        getM().addPreset(core, presetBean, result -> _lambda$addPreset$16(core, result));
    }

    @Override
    public void alarmOutputSwitch() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_general_network_unavailable);
            return;
        }
        if (getPlayWindow().isAllStop()) {
            return;
        }
        int playWin = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = getVideoPlayer().getChannel(playWin);
        if (subChannel == null || subChannel.isPrivacyMode) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) {
            return;
        }
        // Devices reached through a shared cloud id use their own online flag. All other devices
        // use the normal online state.
        if (!device.isShareAccessCloudIdDevice() && !device.isShowOnline()) {
            return;
        }
        if (device.isShareAccessCloudIdDevice() && !device.isShareAccessDevShowOnline()) {
            return;
        }

        // A shared device with no permitted channels is treated as having no valid share period.
        if (device.isShareDevice()) {
            // 验证共享有效性
            List<?> channelList = SharePermissionUtil.INSTANCE.checkHavePermissionChannelList(device);
            if (channelList.size() == 0) {
                getV().showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                return;
            }
        }

        boolean bSupport = device.getDeviceAbility().isSupportAlarmOut();
        boolean bNewSupportAlarmOut = device.getDeviceAbility().isSupportNewAlarmOut();
        LogUtil.i("=AlarmOut===bSupport======"+bSupport+"==bNewSupportAlarmOut="+bNewSupportAlarmOut);
        // The action goes on if either support flag is set, or for cloud devices that are not
        // IP-added or whose config flag is not "true". In that last case neither config request
        // below is sent.
        if (!bSupport && !(device.isHsCloudDevice() && (!device.isIpAdd() || !device.getIsSupportConfig().equals("true"))) && !bNewSupportAlarmOut) {
            getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
            return;
        }
        getV().showLoading();
        //设置获取结果超时
        qvObservable = RxJavaUtils.WaitEx2(30000L, () -> _lambda$alarmOutputSwitch$6());

        // The new alarm-output config is tried before the older one when both are supported.
        if (bNewSupportAlarmOut) {
            getM().getNewAlarmOutConfig(subChannel, result -> _lambda$alarmOutputSwitch$7(device, result));
        } else if (bSupport) {
            getM().getAlarmOutConfig(subChannel.getCid(), subChannel.getId(), result -> _lambda$alarmOutputSwitch$8(device, result));
        }
    }



    private void startUnlock(Device device, int lockId, String psw) {
        LogUtil.i("un: " + lockId);
        int playWin = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(playWin);
        getV().showLoading();
        int channel = device.getCurrentShowChannel();
        getM().unlock(qvPc, lockId, channel, psw);
        // Any earlier pending unlock timer is dropped, so only the latest unlock can report. The
        // request itself is sent before this.
        compositeDisposableUnlock.clear();
        // If this timer is not cleared within 15 s, the unlock is reported with result 4.
        Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        showUnlockState(device, 4);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposableUnlock.add(d);
                    }
                });
    }

    private void play(int playWin, QvPlayerCore qvPc) {
        if (!isViewAttached()) {
            return;
        }
        getV().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (playWin == getPlayWindow().getCurrentPosition()) {
            getV().showBottomMenuEnableState(getBottomMenuEnableState());
        }
        // A null core or one in state 4 gets no restart. The keep-screen-on flag and the menu
        // refresh above still apply.
        if (qvPc == null || qvPc.getPlayerState() == 4) {
            return;
        }
        // A busy core is stopped first, so startPreviewPlay always begins from an idle player.
        if (!QvPlayerCoreApi.isIdle(qvPc)) {
            stopPlayerCore(qvPc);
        }
        if (PlayIconManager.INSTANCE.getOneOneMode()) {
            qvPc.setWindowShownMode(1);
        } else {
            qvPc.setWindowShownMode(0);
        }
        LogUtil.d("exec start preview play");
        // The window is marked waiting and switched to state 2 before the stream starts, so the
        // loading state shows at once.
        qvPc.setWaitToPlay(true);
        updatePlayWindowByState(playWin, 2);
        // The performance marks are taken before startPreviewPlay, so the measured time includes
        // the start call itself.
        QVPreviewPerf.appBegin(qvPc.getCid(), qvPc.getChannelNo(), qvPc.getStream(), qvPc.getCloudType());
        QVPreviewPerf.sdkBegin(qvPc);
        qvPc.startPreviewPlay();
        qvPc.setIsCleanLastView(false);
    }

    private void querySmartLight(QvPlayerCore core, SubChannel subChannel, int globalPos) {
        Device device = DeviceManager.getDevice(subChannel.getCid());
        // Cloud devices, and IP-added devices whose stored value is "true", ask for support
        // through a separate call. All others query the mode directly.
        if (device != null && (device.isQvCloudDevice()
                || device.isIpAdd() && QvDeviceBean_Table.getUid(device.getCid()).equals("true"))) {
            getV().showLoading();
            getM().getIsSupportSmartLight(subChannel, result -> _lambda$querySmartLight$5(core, subChannel, globalPos, result));
            return;
        }
        getM().querySmartLightMode(core, subChannel.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                    @Override
                    public void onCustomNext(Pair<Integer, boolean[]> pair) {
                        super.onCustomNext(pair);
                        int mode = pair.first;
                        // A negative mode is an error. -10 marks the channel as having no smart
                        // light, -2 is a timeout, and any other negative value is a general
                        // failure.
                        if (mode < 0) {
                            int msgId;
                            if (mode == -10) {
                                msgId = R.string.taltalia_key_preview_no_support_smart_light;
                                subChannel.getChanAbility().setSmartLight(0);
                            } else if (mode == -2) {
                                msgId = R.string.general_query_timeout;
                            } else {
                                msgId = R.string.general_query_fail;
                            }
                            // The messages go only to the window that asked, and only while the
                            // view is attached. The channel ability is still updated if the user
                            // has moved on.
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                getV().showMessage(msgId);
                            }
                            return;
                        }
                        // The support array is read as three flags. If all three are false, the
                        // channel counts as unsupported even though the mode query succeeded.
                        boolean[] support = pair.second;
                        if (!support[0] && !support[1] && !support[2]) {
                            subChannel.getChanAbility().setSmartLight(0);
                            if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                                getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                            }
                            return;
                        }
                        // The mode is cached per global window position before the view check, so
                        // it is kept even if another window is selected now.
                        getVideoPlayer().getSmartList().put(globalPos, mode);
                        subChannel.getChanAbility().setSmartLight(1);
                        if (getPlayWindow().getCurrentPosition() == globalPos && isViewAttached()) {
                            supportArr = support;
                            subChannel.setSupportArr(supportArr);
                            getV().showSmartLightSwitchView(mode, support);
                            // mSecondMenuType is static, so this menu choice is shared by every
                            // presenter instance.
                            mSecondMenuType = 3;
                            getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    private void smartLightPositionChange() {
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        // With no channel or no running playback, the smart light view is reset to mode 0.
        if (subChannel == null || !currentPcIsPlaying()) {
            if (isViewAttached()) {
                getV().showSmartLightSwitchView(0);
            }
            return;
        }
        if (subChannel.getChanAbility().isSupportSmartLight()) {
            getV().enableSmartLightView(true);
            correctSmartLightBackground();
        } else {
            getV().enableSmartLightView(false);
        }
    }

    private void swapTimeList(int fromPos, int toPos) {
        // A position with no task gives null, so a swap can store null entries under either key.
        TimerTask fromTask = snapThumbnailTaskList.get(fromPos);
        TimerTask toTask = snapThumbnailTaskList.get(toPos);
        snapThumbnailTaskList.put(fromPos, toTask);
        snapThumbnailTaskList.put(toPos, fromTask);
    }

    @Override
    public boolean allPlaySwitch() {
        getPlayWindow().setAllStop(false);
        getV().showPlaySwitchView(true);
        // Returns false only when there is no player map, and by then the all-stop flag and switch
        // view have already been changed.
        if (getVideoPlayer().getQvPcMap() == null) {
            return false;
        }

        // The stop mark is cleared on every channel, including channels on other pages, so they
        // are not treated as stopped when their page is shown.
        for (int winNo : getVideoPlayer().getChannelMap().keySet()) {
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNo);
            if (subChannel != null) subChannel.setStop(false);
        }

        int windowNum = getPlayWindow().getWindowNum();
        //只播放当前显示页的通道
        int endIndex = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        int startIndex = getPlayWindow().getCurrentPage() * windowNum;
        setCurrentPc(getVideoPlayer().getQvPcMap().get(getPlayWindow().getCurrentPosition()));
        for (int winNo : getVideoPlayer().getQvPcMap().keySet()) {
            if (winNo >= endIndex || winNo < startIndex) continue;

            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(winNo);
            // Players that are already running are left alone rather than restarted.
            if (qvPc == null || QvPlayerCoreApi.isPlaying(qvPc)) {
                continue;
            }
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(winNo);
            if (subChannel != null) {
                // Players that already carry a device id are restarted without audio.
                if (!TextUtils.isEmpty(qvPc.getCid())) {
                    setPlayParams(winNo, qvPc, subChannel, false);
                    getVideoPlayer().getPlayerItem(winNo).setNeedAudio(false);
                } else {
                    setPlayParams(winNo, qvPc, subChannel, false);
                }
            }
        }
        return true;
    }


    @Override
    public void allStopSwitch(boolean isLastPartsReset, boolean isPartReset) {
        // The all-stop flag is set before stopAll runs, so code that reads it during the stop
        // already sees the stopped state.
        getPlayWindow().setAllStop(true);
        getV().showPlaySwitchView(true);
        stopAll(isLastPartsReset, isPartReset);
    }

    private void soundAndLightPositionChange() {
        //切换到修改音光
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition());
        // With no channel or no running playback, the sound and light view is cleared with null.
        if (subChannel == null || !currentPcIsPlaying()) {
            if (isViewAttached()) {
                getV().showSoundLightSwitchView(null);
            }
            return;
        }
        correctSoundAndLightBackground();
    }

    @Override
    public void changeDeviceFisheyeState(String cid, int subChannelId, String enable, String fisheyeMode) {
        getM().setDeviceFisheyeState(cid, subChannelId, enable, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer result) {
                        getV().hideLoading();
                        // Only a zero result rebuilds the preview from the new mode string. -15
                        // means the device rejects this fish-eye type.
                        if (result == 0) {
                            getV().showResult(result);
                            newFishState(cid, fisheyeMode);
                        } else if (result == -15) {
                            getV().showMessage(R.string.key_no_support_fisheye_type);
                        } else {
                            getV().showResult(result);
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(R.string.taltalia_key_setfailed);
                    }
                }));
    }

    private void newFishState(String cid, String fisheyeMode) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            // 未找到设备，直接退出
            isSetFish = true;
            return;
        }else{
            device.setFisheyeDeviceModel(fisheyeMode);
            // Entry i of the comma list drives channel number i+1, and "0" turns it off while any
            // other number turns it on. For example "1,0,1" enables channels 1 and 3 and disables
            // 2. Channels beyond the list length keep their old flag, and a non-numeric entry
            // makes Integer.parseInt throw.
            String[] fisheyeArr = fisheyeMode.split(",");
            List<String> fisheyeList = new ArrayList<>(Arrays.asList(fisheyeArr));
            List<SubChannel> subChannelList = device.getSubChannelList();
            List<Channel> channels = device.getChannelList();
            for (int i = 0; i < fisheyeList.size(); i++) {
                for (Channel eachChn : channels) {
                    if (eachChn.getChannelNo() == (i + 1)) {
                        if (Integer.parseInt(fisheyeList.get(i)) == 0) {
                            eachChn.isFishEyeEnable = false;
                        } else {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
                for (SubChannel eachSubChn : subChannelList) {
                    if (eachSubChn.getId() == (i + 1)) {
                        if (Integer.parseInt(fisheyeList.get(i)) == 0) {
                            eachSubChn.isFishEyeEnable = false;
                        } else {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                }
            }
            // Only channels left with the fish-eye flag set are kept for the rebuilt preview
            // layout.
            List<SubChannel> fishEyeList = subChannelList.stream().filter(subChannel -> _lambda$newFishState$25(subChannel)).collect(Collectors.toList());
            //清除流
            for (Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, SubChannel> item = it.next();
                deleteWindow(item.getKey());
                it.remove();
            }
            //重新拼装
            for (int i = 0; i < fishEyeList.size(); i++) {
                SubChannel subChannel = fishEyeList.get(i);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                if (getVideoPlayer().getQvPc(i) == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }
            getV().refreshPreview();
        }
        // Set on both the missing-device path and the rebuild path, so the flag only says an
        // attempt finished.
        isSetFish = true;
    }

    private void newFishStateV2(String cid, String fisheyeMode) {
        LogUtil.e("shen", "====5083========");
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            // 未找到设备，直接退出
            isSetFish = true;
            return;
        } else {
            List<SubChannel> subChannelList = device.getSubChannelList();
            List<Channel> channels = device.getChannelList();
            // All flags are cleared first, so a mode not listed below leaves no fish-eye channel
            // and the channel map ends up empty.
            for (SubChannel eachSubChn : subChannelList) {
                eachSubChn.isFishEyeEnable = false;
            }
            for (Channel eachChn : channels) {
                eachChn.isFishEyeEnable = false;
            }

            // These modes enable only channel 1.
            if ("0".equals(fisheyeMode) || "1".equals(fisheyeMode) || "7".equals(fisheyeMode) || "8".equals(fisheyeMode) || "9".equals(fisheyeMode)) {
                for (SubChannel eachSubChn : subChannelList) {
                    if (eachSubChn.getId() == 1) {
                        eachSubChn.isFishEyeEnable = true;
                    } else {
                        eachSubChn.isFishEyeEnable = false;
                    }
                }
                for (Channel eachChn : channels) {
                    if (eachChn.getChannelNo() == 1) {
                        eachChn.isFishEyeEnable = true;
                    } else {
                        eachChn.isFishEyeEnable = false;
                    }
                }
            } else if ("2".equals(fisheyeMode) || "6".equals(fisheyeMode)) {
                for (int i = 1; i < 5; i++) {
                    int current_i = i;
                    for (SubChannel eachSubChn : subChannelList) {
                        if (eachSubChn.getId() == current_i) {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                    for (Channel eachChn : channels) {
                        if (eachChn.getChannelNo() == current_i) {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
            } else if ("3".equals(fisheyeMode) || "4".equals(fisheyeMode) || "5".equals(fisheyeMode)) {
                for (int i = 1; i < 6; i++) {
                    int current_i = i;
                    for (SubChannel eachSubChn : subChannelList) {
                        if (eachSubChn.getId() == current_i) {
                            eachSubChn.isFishEyeEnable = true;
                        }
                    }
                    for (Channel eachChn : channels) {
                        if (eachChn.getChannelNo() == current_i) {
                            eachChn.isFishEyeEnable = true;
                        }
                    }
                }
            }

            List<SubChannel> fishEyeList = subChannelList.stream().filter(subChannel -> _lambda$newFishStateV2$26(subChannel)).collect(Collectors.toList());
            //清除流
            for (Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, SubChannel> item = it.next();
                deleteWindow(item.getKey());
                it.remove();
            }
            //重新拼装
            for (int i = 0; i < fishEyeList.size(); i++) {
                SubChannel subChannel = fishEyeList.get(i);
                getVideoPlayer().getChannelMap().put(i, subChannel);
                if (getVideoPlayer().getQvPc(i) == null) {
                    getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                }
            }

            getV().refreshPreview();
        }
        isSetFish = true;
    }
}
