package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Presenter for the live-preview screen. It sends actions for the selected play window to the
 * model and keeps the bottom menu in step with that window's device and channel abilities.
 */
public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {
    /**
     * This field is static, so every presenter instance shares it. When it equals 2,
     * clickPlayWindow skips refreshing the second menu.
     */
    private static int mSecondMenuType;

    /**
     * Holds the flags from the last smart light query. They are replaced only when the reply's
     * window is still the selected one.
     */
    private boolean[] supportArr = new boolean[3];

    /**
     * Insertion-ordered. clearDeviceReset empties it.
     */
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    /**
     * Records the mode of the most recent checkUnlockPassword call. It is set before either unlock
     * path runs.
     */
    private boolean currentDirectUnlockMode;

    @Override
    public void changeDeviceFisheyeStateV2(String iUserID, int channelIndex, String param,String fisheyeMode) {
        getV().showLoading();
        getM().setDeviceFisheyeStateV2(iUserID, channelIndex, param, fisheyeMode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomNext(Integer errorCode) {
                        getV().hideLoading();
                        if (errorCode != 0) {
                            if (errorCode == -15) { //失败原因为返回暂不支持
                                getV().showMessage(com.taltalia.eye.play.R.string.key_no_support_fisheye_type);
                            } else {
                                getV().showResult(errorCode);
                            }
                        } else {
                            getV().showResult(errorCode);
                            getV().refreshPreview();
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        getV().hideLoading();
                        getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_setfailed);
                    }
                });
    }

    @Override
    public void channelSwitch(SubChannel subChannel) {
        int subChannelIndex = subChannel.getId();
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(globalPos);
        if (qvPc != null) {
            qvPc.stop();
            String cId = qvPc.getCid();
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                if (device.getCurrentShowChannel() == subChannelIndex) {
                    return;
                }
                if (device.getDeviceAbility().isSupportMultiChannel() && subChannel.isEnable()) {
                    // isDirectSwitch guards a switch already in progress. While it is set, later
                    // requests are only logged and dropped.
                    if (device.isDirectSwitch()) {
                        LogUtil.i("direct switch...");
                        return;
                    }
                    // The channel number is recorded before the route is chosen, so both paths see
                    // the new channel.
                    device.setCurrentChannelNo(subChannelIndex);
                    // A direct switch is used only when the preview is live and the device
                    // supports call hold. Otherwise the preview is restarted through
                    // previewSwitch.
                    if (checkDevicePreview(qvPc) && device.getDeviceAbility().isSupportCallHold()) {
                        device.setDirectSwitch(true);
                        getM().directSwitchChannel(qvPc, subChannelIndex);
                        getV().showWindowStatus(qvPc, 4);
                    } else {
                        previewSwitch(qvPc, false, subChannelIndex);
                    }
                    showDeviceChannelInfo(subChannel.getId(), device);
                } else {
                    getV().showMessage(com.taltalia.eye.play.R.string.key_device_channel_not_support);
                }
            }
        }
    }

    /**
     * 检测设备的预览状态是否正常
     */
    public boolean checkDevicePreview(QvPlayerCore qvPc) {
        // A null player counts as a failure. Player state 4 is the only state accepted as a
        // working preview.
        boolean result = qvPc != null && qvPc.getPlayerState() == 4;
        if (!result) {
            LogUtil.e("checkDevicePreview fail!");
        }
        return result;
    }

    @Override
    public void checkUnlockPassword(String password, int lockNum, boolean isDirectUnlock) {
        LogUtil.i("checkUnlockPassword");
        int globalPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(globalPos);
        if (qvPc == null) return;
        String cId = qvPc.getCid();
        Device device = DeviceManager.getDevice(cId);
        if (device != null) {
            device.setUnlockPassword(password);
            device.update();
        }
        currentDirectUnlockMode = isDirectUnlock;
        if (isDirectUnlock) {
            unlock(lockNum, "", true);
        } else {
            if (device == null) return;
            startUnlock(device, lockNum, password);
        }
    }


    @Override
    public void clearAllView() {
        // Windows are addressed by index, from 0 to size-1. A null player is skipped, but that
        // window's overlays, buttons and state bar are still reset.
        for (int windowNum = 0; windowNum < getVideoPlayer().getQvPcMap().size(); windowNum++) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(windowNum);
            if (qvPc != null) {
                stopPlayerCore(qvPc);
            }
            getV().showPrivacyModeView(windowNum, false);
            getV().showPlayWindowAddBtnView(windowNum);
            getV().showPlayWindowProgressBarView(windowNum, false);
            getV().showPlayWindowRefreshBtnView(windowNum, false);
            getV().removeWindowBgcView(windowNum);
            getV().clearPlayWindowStateBar(windowNum, -1, -1);
        }
    }

    public void clearDeviceReset() {
        ptzControlBeans.clear();
    }


    @Override
    public void clickPlayWindow(int page, int viewCount, int position) {
        LogUtil.d("clickPlayWindow position = " + position);
        if (!isViewAttached()) return;
        getV().getBottomMenu().hideSecondView();
        getPlayWindow().setCurrentIndex(viewCount);
        QvPlayerCore qvPc = getVideoPlayer().getQvPcMap().get(position);
        setCurrentPc(qvPc);
        checkPlaybackMode(qvPc);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(position);
        if (qvPc != null && subChannel != null) {
            getV().getBottomMenu().cId = subChannel.getCid();
            String cId = subChannel.getCid();
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                getV().showUnlockEnable(device.isVdpDevice());
                getV().showVdpMenuType(device.isVdpDevice());
                showDeviceChannelInfo(qvPc.getChannelNo(), device);
            }
        } else {
            getV().showFrameRateView(0);
            getV().showPlaySwitchView(true);
            getV().showUnlockEnable(false);
            getV().showVdpMenuType(false);
            getV().showFishEyeEnable(false);
            getV().enableSmartLightView(true);
            getV().enableFluentView(true);
            getV().showLightAndVoice(false);
        }

        PagedDragDropGrid playWindowGrid = getPlayWindow().getPagedDragDropGrid();
        // The delete popup is enabled only when the window has a player with a cid and the current
        // position has a channel.
        if (qvPc == null || TextUtils.isEmpty(qvPc.getCid()) || getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) == null) {
            if (playWindowGrid != null) {
                playWindowGrid.setIsPopDeleteView(false);
            }
        } else {
            if (playWindowGrid != null) {
                playWindowGrid.setIsPopDeleteView(true);
            }
        }
        SubChannel subChannel1 = getVideoPlayer().getChannelMap().get(position);
        // A hung-up VDP channel enables the delete popup even if the check above disabled it.
        if (subChannel1 != null && subChannel1.isVdpHangUp && playWindowGrid != null) {
            playWindowGrid.setIsPopDeleteView(true);
        }

        // Selection-dependent views refresh only when the selected window actually changed.
        // Repeated taps on the same window skip this block.
        if (getPlayWindow().isChangeSelectWindow(page, viewCount, position)) {
            getV().changeSelectedWindowBg(position);
            getPlayWindow().setLastItemPosition(page, viewCount, position);
            correctSubMenuState(true);
            // An empty or stopped window turns off record, audio and talk, and opens the bottom
            // menu in its default state.
            if (qvPc == null || subChannel == null || subChannel.isStop()) {
                getV().showRecordSwitchView(position, false);
                getV().showAudioSwitchView(false);
                getV().showTalkSwitchView(false);
                getV().showBottomMenuEnableStateOpen();
            } else {
                getV().showRecordSwitchView(position, qvPc.isRecording());
                getV().showAudioSwitchView(qvPc.isListening());
                getV().showTalkSwitchView(qvPc.isTalking());
                getV().showTalkTimeSwitchView(qvPc.isTalking());
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
            }
            if (AppConfig.IS_SUPPORT_PREVIEW_DEV_LIST) {
                getV().changeTopDevBgColor(subChannel);
            }
        }
        // Every click marks the smart light state for rechecking.
        getVideoPlayer().setNeedCheckSmartLight(true);
        if (qvPc != null) {
            // The fluent option is unavailable for AVI players.
            getV().enableFluentView(!qvPc.isAvi());
        }
        if (mSecondMenuType != 2) {
            // refresh the second menu for the current screen orientation
            getV().showSecondMenuView(0, ScreenUtils.isPortrait(getContext()));
        }
    }

    @Override
    public void closePtzModeSwitch() {
        // A single window with a playing stream returns to mode 0 for the current position.
        // Anything else falls back to mode 2.
        if (getPlayWindow().getWindowNum() == 1 && currentPcIsPlaying()) {
            switchPlayMode(0, getPlayWindow().getCurrentPosition());
        } else {
            switchPlayMode(2);
        }
        // The previous window count is restored only when the PTZ button sits at the bottom and
        // the earlier layout had more than one window.
        if (!AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM || getPlayWindow().getLastWindowNum() == 1) {
            return;
        }

        if (isViewAttached()) {
            getV().changeWindowNum(getPlayWindow().getLastWindowNum());
        }
    }

    @Override
    public void collectSwitch() {
        if (!isViewAttached()) return;
        getV().jumpToSelectFavoriteChannelView();
    }

    @Override
    protected void correctBottomMenuStatus(int position) {
        super.correctBottomMenuStatus(position);
        QvPlayerCore qvPc = getCurrentPc();
        if (qvPc == null) {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
                getV().showPrivacyModeMenuView(false);
                getV().showHumanTrackMenuView(false);
                getV().showDeviceArmingMenuView(false);
                getV().showAudioAccessMenuView(true);
            }
            return;
        }
        if (isViewAttached()) {
            getV().showStreamSwitchView(qvPc.getStream());
        }
        if (currentPcIsPlaying() || currentPcIsPause()) {
            // When playing or paused, a channel must exist at this position, because it is
            // dereferenced without a check.
            SubChannel subChannel = getVideoPlayer().getChannel(position);
            Device device = DeviceManager.getDevice(subChannel.getCid());
            getV().showPlaySwitchView(false);

            if (device == null) {
                getV().showTalkSwitchView(false);
                getV().showLightAndVoice(false);
                getV().showFishEyeEnable(false);
                getV().showPlaySwitchView(true);
                getV().showPrivacyModeMenuView(false);
                getV().showHumanTrackMenuView(false);
                getV().showDeviceArmingMenuView(false);
                getV().showAudioAccessMenuView(true);
                return;
            }
            getV().showFishEyeEnable(device.isFishDevice());
            getV().showPrivacyModeMenuView(device.getDeviceAbility().isSupportPrivacyMode());
            getV().refreshPrivacyModeViewState(subChannel.isPrivacyMode);
            getV().showUnlockEnable(device.isVdpDevice());
            getV().showVdpMenuType(device.isVdpDevice());
            // Shared devices show audio access only with permission "29". Sub-shares check it for
            // this channel, and other shares check the permission type. Non-shared devices always
            // show it.
            if (device.isShareDevice()) {
                if (device.isSubShareDevice()) {
                    getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subChannel.getId())));
                } else {
                    getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkPermissionType(device, "29")));
                }
            } else {
                getV().showAudioAccessMenuView(true);
            }

            // The light and voice menu is hidden only when all three states equal 3. Any other
            // value shows it.
            if (subChannel.getRedAndBuleLightState() == 3 && subChannel.getSirenState() == 3 && subChannel.getFillLightMode() == 3) {
                getV().showLightAndVoice(false);
            } else {
                HashMap<Integer, Integer> map = new HashMap<>();
                map.put(2, subChannel.getRedAndBuleLightState());
                map.put(3, subChannel.getSirenState());
                map.put(4, subChannel.getFillLightMode());
                getV().showLightAndVoice(true);
            }

            getV().showHumanTrackMenuView(getDeviceShowHumanTrack(subChannel));
            getV().refreshHumanTrackViewState(subChannel.isHumanTrackState == 0);
            // The title is replaced only when one is already shown and differs from the channel's
            // device name.
            if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                String deviceName = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), deviceName)) {
                    getV().showTitle(deviceName);
                }
            }
            getV().showDeviceArmingMenuView(false);
            getV().refreshDeviceArmingViewState(device.disarmState == 0, device.isShowOnline());
            // Pausing forces the human track view off. This must come after the refresh above, or
            // that refresh would win.
            if (currentPcIsPause()) {
                getV().refreshHumanTrackViewState(false);
            }

            if (!qvPc.isTalking()) {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(false);
                }
            } else {
                if (isViewAttached()) {
                    getV().showTalkSwitchView(true);
                }
            }
        } else {
            if (isViewAttached()) {
                getV().showPlaySwitchView(true);
                getV().showTalkSwitchView(false);
            }
            // When not playing, abilities are read from the channel's own device. The title is
            // cleared when the current position has no channel.
            SubChannel subChannel = getVideoPlayer().getChannel(position);
            if (subChannel != null && isViewAttached()) {
                getV().showPrivacyModeMenuView(subChannel.getDevice().getDeviceAbility().isSupportPrivacyMode());
                getV().refreshPrivacyModeViewState(subChannel.isPrivacyMode);
                getV().showHumanTrackMenuView(getDeviceShowHumanTrack(subChannel));
                getV().showDeviceArmingMenuView(false);
                getV().refreshDeviceArmingViewState(subChannel.getDevice().disarmState == 0, subChannel.getDevice().isShowOnline());
                getV().refreshHumanTrackViewState(false);
                if (getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()) != null) {
                    String deviceName = getVideoPlayer().getChannelMap().get(getPlayWindow().getCurrentPosition()).getBean().getName();
                    if (!TextUtils.isEmpty(getV().getTitle()) && !TextUtils.equals(getV().getTitle(), deviceName)) {
                        getV().showTitle(deviceName);
                    }
                } else {
                    getV().showTitle("");
                }
                if (subChannel.getRedAndBuleLightState() == 3 && subChannel.getSirenState() == 3 && subChannel.getFillLightMode() == 3) {
                    getV().showLightAndVoice(false);
                } else {
                    HashMap<Integer, Integer> map = new HashMap<>();
                    map.put(2, subChannel.getRedAndBuleLightState());
                    map.put(3, subChannel.getSirenState());
                    map.put(4, subChannel.getFillLightMode());
                    getV().showLightAndVoice(true);
                }
                Device device = DeviceManager.getDevice(subChannel.getCid());
                if (device != null && device.isShareDevice()) {
                    if (device.isSubShareDevice()) {
                        getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkChannelPermission(device, "29", subChannel.getId())));
                    } else {
                        getV().showAudioAccessMenuView(!device.isShareDevice() || (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkPermissionType(device, "29")));
                    }
                } else {
                    getV().showAudioAccessMenuView(true);
                }
            } else if (isViewAttached()) {
                getV().showVdpMenuType(false);
            }
        }
    }



    @Override
    public void correctSmartLightBackground() {
        // The position and player are captured now. Replies update the view only if the same
        // window is still selected when they arrive.
        int globalPosition = getPlayWindow().getCurrentPosition();
        QvPlayerCore embedQvPc = getCurrentPc();
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(globalPosition);
        if (subChannel == null) return;
        Device device = DeviceManager.getDevice(subChannel.getCid());
        // Cloud devices, and IP-added devices whose stored uid reads "true", ask the model about
        // support through a callback. Other devices query the player directly.
        if (device != null && (device.isQvCloudDevice() || (device.isIpAdd() && QvDeviceBean_Table.getUid(device.getCid()).equals("true")))) {
            getM().getIsSupportSmartLight(subChannel, integer ->
                    _lambda$correctSmartLightBackground$13(embedQvPc, subChannel, globalPosition, integer));
        } else {
            getM().querySmartLightMode(embedQvPc, subChannel.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> integerPair) {
                            super.onCustomNext(integerPair);
                            int mode = integerPair.first;
                            // A negative mode is a failure. -10 marks the channel as lacking smart
                            // light. If menu type 3 is open on this window, the user is told and
                            // smartLightMenuSwitch is called. Other negative values change
                            // nothing.
                            if (mode < 0) {
                                if (mode == -10) {
                                    subChannel.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == globalPosition && isViewAttached() && getSecondMenuType() == 3) {
                                        getV().showMessage(com.taltalia.eye.play.R.string.taltalia_key_preview_no_support_smart_light);
                                        smartLightMenuSwitch();
                                    }
                                }
                                return;
                            }
                            // The mode and the ability are cached per window even if the selection
                            // has moved, so a later selection sees them without a new query.
                            getVideoPlayer().getSmartList().put(globalPosition, mode);
                            subChannel.getChanAbility().setSmartLight(1);
                            if (getPlayWindow().getCurrentPosition() == globalPosition && isViewAttached()) {
                                supportArr = integerPair.second;
                                getV().showSmartLightSwitchView(mode, integerPair.second);
                            }
                        }

                        @Override
                        public void onCustomError(Throwable throwable) {
                            super.onCustomError(throwable);
                        }
                    });
        }
    }

    @Override
    public void correctSoundAndLightBackground() {
        // Nothing happens unless the current player is playing. A zero channel shows the
        // not-supported view instead.
        if (currentPcIsPlaying()) {
            int currentPosition = getPlayWindow().getCurrentPosition();
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                getV().showSoundLightSwitchView(null);
                return;
            }
            getCurrentPc();
            SubChannel subChannel = getVideoPlayer().getChannelMap().get(currentPosition);
            if (subChannel == null) return;
            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) return;
            // The sound and light ability has three values: 0 means unsupported, -1 means unknown,
            // and anything else means supported. Unknown is settled once from the device ability
            // and cached as 1 or 0.
            int isSupportSoundAndLightCtrl = subChannel.getChanAbility().getSoundAndLight();
            if (isSupportSoundAndLightCtrl == 0) {
                getV().showSoundLightSwitchView(null);
            } else {
                if (isSupportSoundAndLightCtrl == -1) {
                    boolean result = device.getDeviceAbility().isSupportSoundAndLightControl();
                    subChannel.getChanAbility().setSoundAndLight(result ? 1 : 0);
                    if (!result) {
                        getV().showSoundLightSwitchView(null);
                        return;
                    }
                }
                getM().querySoundLightMode(subChannel.getCid(), subChannel.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<QvDeviceSoundLightControlInfo>(this) {
                            @Override
                            public void onCustomNext(@NonNull QvDeviceSoundLightControlInfo qvDeviceSoundLightControlInfo) {
                                super.onCustomNext(qvDeviceSoundLightControlInfo);
                                // A ctrlState of -1 on the first channel marks the channel as
                                // unsupported and hides the switch. An empty list or a missing
                                // control falls through, and the info is stored and shown as
                                // received.
                                if (qvDeviceSoundLightControlInfo.getChannelList() != null && qvDeviceSoundLightControlInfo.getChannelList().size() > 0 && qvDeviceSoundLightControlInfo.getChannelList().get(0) != null && qvDeviceSoundLightControlInfo.getChannelList().get(0).getSoundAndLightOneKeyCtrl() != null) {
                                    int ctrlState = Objects.requireNonNull(qvDeviceSoundLightControlInfo.getChannelList().get(0).getSoundAndLightOneKeyCtrl()).getCtrlState();
                                    if (ctrlState == -1) {
                                        subChannel.getChanAbility().setSoundAndLight(0);
                                        getV().showSoundLightSwitchView(null);
                                        return;
                                    }
                                }
                                subChannel.setSoundLightControlInfo(qvDeviceSoundLightControlInfo);
                                getV().showSoundLightSwitchView(qvDeviceSoundLightControlInfo);
                            }

                            @Override
                            public void onCustomError(Throwable e) {
                                super.onCustomError(e);
                                // On error the switch view is hidden, but only while a view is
                                // attached.
                                if (!isViewAttached()) return;
                                getV().showSoundLightSwitchView(null);
                            }
                        });
            }
        }
    }
}
