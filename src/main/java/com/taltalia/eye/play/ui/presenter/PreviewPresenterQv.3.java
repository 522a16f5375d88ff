package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private boolean hasRecord = false;
    private boolean[] supportArr = new boolean[3];
    /**
     * This field is static, so the menu type is shared by all instances of this presenter. It is
     * set to 3 when the smart light menu opens.
     */
    private static int mSecondMenuType = 0; // 另外一个Menu类型

    /**
     * This refreshes the online status of every device, then emits a single 0 and completes, so
     * subscribers only learn that the refresh finished.
     */
    private static void _lambda$preConnect$0(ObservableEmitter emitter) throws Exception {
        List<Device> devices = DeviceManager.getDeviceList();
        DeviceHelper.getInstance().getDeviceListOnlineStatus(devices);
        emitter.onNext(0);
        emitter.onComplete();
    }

    private void _lambda$getDeviceNetWorkCloud$3(Device device, QvResult result) {
        if (result.getCode() == 0) {
            // the first space-separated field is the device ip address
            String[] fields = ((String) result.getResult()).split(" ");
            QvDevice directDevice = QvVariates.getDirectDevice(device.getCid());
            if (directDevice != null) {
                // If there is no direct device for this cid, the IP address is not stored.
                QvDeviceBean_Table.updateIpAddId(directDevice, fields[0]);
            }
            // A reply starting with "um" marks the device as not fisheye and skips the QR code
            // query. The fisheye state query below runs in both cases, but only when the code is
            // 0.
            if (((String) result.getResult()).startsWith("um")) {
                device.setNotFisheyeDevice(true);
            } else {
                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(),
                        qrcodeResult -> _lambda$getDeviceNetWorkCloud$2(device, qrcodeResult));
            }
            queryDeviceFisheyeStateIpAdd(device.getCid());
        }
    }

    private static void _lambda$getSubChannelName$31(Device device, QvResult result) {
        if (result.retSuccess() && result.getResult() != null && ((QvAlarmChannelInfo) result.getResult()).getChannelList() != null) {
            List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid()); // 设备数据
            // Names are synced only for devices with more than one sub channel. Single-channel
            // devices are left unchanged.
            if (subChannelList != null && subChannelList.size() > 1) {
                for (QvAlarmChannelInfo.Channel apiChannel : ((QvAlarmChannelInfo) result.getResult()).getChannelList()) {
                    for (SubChannel subDevice : subChannelList) {
                        if (apiChannel.getId() == subDevice.getId()) {
                            if (TextUtils.isEmpty(apiChannel.getName())) {
                                // An empty name from the device falls back to "CAM " plus the
                                // channel id, for example "CAM 3".
                                subDevice.setName("CAM " + subDevice.getId());
                            } else {
                                subDevice.setName(apiChannel.getName());
                            }
                        }
                    }
                    // 频道部分的数据库操作
                    Channel dbChannel = AppDatabase.getChannel(5, device.getCid(), apiChannel.getId());
                    // An existing database channel is renamed and updated; otherwise a new row is
                    // saved. This runs for every channel in the reply, even one with no matching
                    // sub channel.
                    if (dbChannel != null) {
                        if (TextUtils.isEmpty(apiChannel.getName())) {
                            dbChannel.setChanName("CAM " + apiChannel.getId());
                        } else {
                            dbChannel.setChanName(apiChannel.getName());
                        }
                        dbChannel.update();
                    } else {
                        Channel channel = new Channel(device, apiChannel.getId());
                        if (TextUtils.isEmpty(apiChannel.getName())) {
                            channel.setChanName("CAM " + apiChannel.getId());
                        } else {
                            channel.setChanName(apiChannel.getName());
                        }
                        channel.save();
                    }
                }
            }
        }
    }

    private static boolean _lambda$newFishState$25(SubChannel subDevice) {
        return subDevice.isFishEyeEnable;
    }

    private static boolean _lambda$newFishStateV2$26(SubChannel channel1) {
        return channel1.isFishEyeEnable;
    }

    private void _lambda$showPwdErrorDialog$30(Device device) {
        modifyDevicePwd(device);
    }

    private void _lambda$openTalk$4(QvPlayerCore qvPlayerCore, int ret) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is hidden before the switch, so every talk result clears it.
        getV().hideLoading();
        switch (ret) {
            case 0:
                // Listening starts only when talk opened with result 0. Every failure code closes
                // the talk switch on the model.
                qvPlayerCore.startListen();
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(true);
                getV().showTalkTimeSwitchView(true);
                break;
            // -125 and -27 get their own tips; any other nonzero code gets the generic connect
            // failure tip.
            case -125:
                getV().showMessage(R.string.key_preview_talk_protocol_support);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            case -27:
                getV().showMessage(R.string.key_preview_talk_busy);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
                break;
            default:
                getV().showMessage(R.string.key_preview_talk_connect_fail_tip);
                getV().showBottomMenuEnableState(getBottomMenuEnableState());
                getV().showTalkSwitchView(false);
                getM().closeTalkSwitch(getCurrentPc());
        }
    }

    private void _lambda$querySmartLight$5(QvPlayerCore qvPlayerCore, SubChannel subDevice, final int pos2, QvResult result) {
        getV().hideLoading();
        if (result.retSuccess()) {
            // Every level of the reply is checked for null. If any level is missing, the channel
            // is treated as not supporting smart light in the else branch below.
            if (result.getResult() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility() != null && ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
                String smartLight = ((GetIsSupportSmartLightResp) result.getResult()).getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight();
                if (Integer.parseInt(smartLight) == 1) { // 支持智能光源
                    getM().querySmartLightMode(qvPlayerCore, subDevice.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this) {
                        @Override
                        public void onCustomNext(Pair<Integer, boolean[]> pair) {
                            super.onCustomNext(pair);
                            int model = pair.first;
                            // A negative mode is an error code. -2 maps to a timeout tip, -10 also
                            // clears the smart light ability, and any other negative value gives
                            // the general query failure tip.
                            if (model < 0) {
                                int tipsId = R.string.general_query_fail;
                                switch (model) {
                                    case -2:
                                        tipsId = R.string.general_query_timeout;
                                        break;
                                    case -10:
                                        tipsId = R.string.taltalia_key_preview_no_support_smart_light;
                                        subDevice.getChanAbility().setSmartLight(0);
                                        break;
                                }
                                // The query reply arrives later, so the tip is shown only if
                                // window pos2 is still the current one and the view is still
                                // attached. Otherwise the result is only stored.
                                if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                    getV().showMessage(tipsId);
                                }
                            } else {
                                // All three support flags false is treated the same as no smart
                                // light support, and the channel ability is cleared.
                                if (!pair.second[0] && !pair.second[1] && !pair.second[2]) {
                                    subDevice.getChanAbility().setSmartLight(0);
                                    if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                        getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                                    }
                                } else {
                                    // The mode is saved per window position before the
                                    // current-window check, so it is kept even when another window
                                    // is focused when the reply comes.
                                    getVideoPlayer().getSmartList().put(pos2, model);
                                    subDevice.getChanAbility().setSmartLight(1);
                                    if (getPlayWindow().getCurrentPosition() == pos2 && isViewAttached()) {
                                        // The presenter keeps the device's support flags array in
                                        // place of its own three-element one.
                                        supportArr = pair.second;
                                        getV().showSmartLightSwitchView(model, pair.second);
                                        mSecondMenuType = 3;
                                        getV().showSecondMenuView(mSecondMenuType, ScreenUtils.isPortrait(getContext()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable throwable) {
                            super.onCustomError(throwable);
                        }
                    });
                } else {
                    getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                    subDevice.getChanAbility().setSmartLight(0);
                }
            } else {
                getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
                subDevice.getChanAbility().setSmartLight(0);
            }
        } else {
            getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
            subDevice.getChanAbility().setSmartLight(0);
        }
    }

    private static void _lambda$recordSwitch$28(int result) {
        // the result is ignored
    }

    private void _lambda$recordSwitch$29(int result) {
        // Any nonzero result shows the save failure hint. Nothing is shown if the view is
        // detached.
        if (result == 0) {
            if (isViewAttached()) {
                String message = getString(R.string.key_record_save_hint);
                getV().showRecordView(message);
            }
        } else {
            if (isViewAttached()) {
                String message = getString(R.string.key_record_save_failed_hint);
                getV().showRecordView(message);
            }
        }
    }

    private void _lambda$stopAll$19(boolean keepChannelState, ObservableEmitter e) throws Exception {
        for (Map.Entry<Integer, SubChannel> e2 : getVideoPlayer().getChannelMap().entrySet()) {
            int goalCh = e2.getKey();
            SubChannel channel1 = getVideoPlayer().getChannel(goalCh);
            // When keepChannelState is true, the stop and pause flags and the window background
            // are left as they are. Recording and the player core are still stopped.
            if ((!keepChannelState) && (channel1 != null)) {
                channel1.setStop(true);
                if (channel1.isPause()) {
                    channel1.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(goalCh);
                }
            }
            // 停止播放窗口录像
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(goalCh);
            // A window with no player core is skipped entirely, including the recording stop and
            // the flag reset below.
            if (qvPlayerCore == null) {
                continue;
            }
            if (qvPlayerCore.isRecording()) {
                // This is set when any window was recording during a stop. It is not cleared here.
                hasRecord = true;
                int stopRecordRet = qvPlayerCore.stopRecordVideo(30);
                String recordMsg;
                switch (stopRecordRet) {
                    case 0:
                        recordMsg = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    case -1000:
                        recordMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    default:
                        recordMsg = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + stopRecordRet + ")";
                        break;
                }
                getV().showMessage(recordMsg);
                // Only windows that were recording are emitted, so the subscriber receives just
                // the channels whose recording was stopped.
                e.onNext(goalCh);
            }
            // 停止播放core
            stopPlayerCore(qvPlayerCore, true);
            // 设置所有视频拖动界面为停止状态
            if (isViewAttached() && getV() != null) {
                if (getPlayWindow().isAllStop()) {
                    getV().showPlayWindowAddBtnViewAllStop(goalCh, true);
                    getV().removeWindowBgcView(goalCh);
                }
                SubChannel channel = getVideoPlayer().getChannelMap().get(goalCh);
                if (channel != null) {
                    channel.isVdpHangUp = false; // 门铃挂断广播
                    channel.isPrivacyModeUp = false; // 隐私广播
                    channel.isRefuse = false;
                    channel.isPrivacyMode = false;
                    // The human tracking state is reset to -99 along with the other broadcast
                    // flags.
                    channel.isHumanTrackState = -99;
                }
            }
        }
        // Record types are cleared once, after every window has been handled.
        getVideoPlayer().clearChannelRecordType();

        e.onComplete();
    }

    private void _lambda$stopAllPlay$20(boolean keepChannelState, boolean isVdpHangUp, ObservableEmitter e) throws Exception {
        for (Map.Entry<Integer, SubChannel> e2 : getVideoPlayer().getChannelMap().entrySet()) {
            int goalCh = e2.getKey();
            SubChannel channel1 = getVideoPlayer().getChannel(goalCh);


            if ((!keepChannelState) && (channel1 != null)) {
                channel1.setStop(true);
                if (channel1.isPause()) {
                    channel1.setPause(false);
                    getV().changePreviewViewSwitchView();
                } else {
                    getV().removeWindowBgcView(goalCh);
                }
            }
            // 停止播放窗口录像
            QvPlayerCore qvPlayerCore = getVideoPlayer().getQvPcMap().get(goalCh);
            if (qvPlayerCore == null) {
                continue;
            }
            if (qvPlayerCore.isRecording()) {
                hasRecord = true;
                int stopRecordRet = qvPlayerCore.stopRecordVideo(30);
                String recordMsg;
                switch (stopRecordRet) {
                    case 0:
                        recordMsg = getString(com.taltalia.core.R.string.key_record_save_hint);
                        break;
                    case -1000:
                        recordMsg = getString(com.taltalia.core.R.string.play_record_fail_valid);
                        break;
                    default:
                        recordMsg = getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " (" + stopRecordRet + ")";
                        break;
                }
                getV().showMessage(recordMsg);
                e.onNext(goalCh);
            }
            // 停止播放core
            getVideoPlayer().getPlayerItem(goalCh).setNeedAudio(false);
            stopPlayerCore(qvPlayerCore, true);
            // 设置所有视频拖动界面为停止状态
            if (isViewAttached() && getV() != null) {
                if (getPlayWindow().isAllStop()) {
                    getV().showPlayWindowAddBtnViewAllStop(goalCh, true);
                    getV().removeWindowBgcView(goalCh);
                }
                SubChannel channel = getVideoPlayer().getChannelMap().get(goalCh);
                if (channel != null) {
                    // Unlike stopAll, the doorbell hang-up flag takes the caller's value instead
                    // of always being cleared.
                    channel.isVdpHangUp = isVdpHangUp; // 门铃挂断广播
                    channel.isRefuse = false;
                    channel.isPrivacyMode = false;
                    channel.isPrivacyModeUp = false;
                    channel.isHumanTrackState = -99;
                }
            }
        }
        getVideoPlayer().clearChannelRecordType();

        e.onComplete();
    }

    private void _lambda$setPreset$17(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().showPTZControlLoading(false);
        // A result of 0 shows nothing beyond hiding the PTZ loading indicator.
        if (result != 0) {
            getV().showResult(result);
        }
    }

    private void _lambda$setPlayParams$1(float scale) {
        // The zoom factor is rounded to one decimal before the check, so 1.04 becomes 1.0 and
        // hides the label, while 1.26 becomes 1.3 and shows "1.3X". Zero, negative or near-1
        // scales clear the label.
        if (scale > 0 && (Math.round(10.0f * scale) / 10.0f) > 1.0f) {
            getV().showZoomSizeView(Math.round(10.0f * scale) / 10.0f + "X", true);
        } else {
            getV().showZoomSizeView("", false);
        }
    }

    private void _lambda$setAlarmOutConfig$9(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$setNewAlarmOutConfig$10(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$setNewNvrAlarmOutConfig$11(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_modify_success);
        } else {
            getV().showMessage(R.string.taltalia_key_setfailed);
        }
    }

    private void _lambda$switchDeviceArming$36(int result) {
        getV().hideLoading();
        // Only success shows a message; a failure just hides loading.
        if (result == 0) {
            getV().showMessage(R.string.key_ret_success);
        }
    }

    private void _lambda$privacyModeSwitch$35(SubChannel subDevice, int result) {
        getV().hideLoading();
        // On success, the hang-up and privacy broadcast flags are cleared before the preview for
        // this uid is refreshed.
        if (result == 0 && isViewAttached()) {
            subDevice.isVdpHangUp = false;
            subDevice.isPrivacyModeUp = false;
            getV().refreshModifyPreview(subDevice.getUid()); // 刷新UI
        }
    }

    private void _lambda$previewSwitch$27(QvPlayerCore qvPlayerCore, int index) {
        previewSwitch(qvPlayerCore, true, index);
    }

    private void _lambda$updateDeviceInfo$24(final MessageDeviceChangeEvent event) {
        queryDeviceListUpDate(new SimpleLoadListener() {
            @Override
            public void onResult(int errorCode) {
                Device device = DeviceManager.getDevice(event.getUid());
                if (device != null) {
                    List<SubChannel> subDevices = device.getSubChannelList();
                    // The returned list is not used.
                    device.getChannelList();
                    // All windows are deleted and removed through the iterator. Removing from the
                    // map directly inside the loop would throw ConcurrentModificationException.
                    Iterator<Map.Entry<Integer, SubChannel>> it = getVideoPlayer().getChannelMap().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, SubChannel> entry = it.next();
                        int goalCh2 = entry.getKey();
                        deleteWindow(goalCh2);
                        it.remove();
                    }
                    // Window index i is rebuilt from sub channel i, for each of getChannelNum
                    // channels. This needs the sub channel list to hold at least that many
                    // entries. Existing player cores are reused, and a new one is created only
                    // where none exists.
                    for (int i = 0; i < device.getChannelNum(); i++) {
                        SubChannel subDevice = subDevices.get(i);
                        getVideoPlayer().getChannelMap().put(i, subDevice);
                        if (getVideoPlayer().getQvPc(i) == null)
                            getVideoPlayer().getQvPcMap().put(i, new QvPlayerCore());
                    }
                    getV().refreshPreview();
                }
            }
        });
    }

    private void _lambda$setPtzTourStop$40(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            // A result of 0 is passed to showResult; any failure shows the generic failure text
            // instead.
            getV().showResult(result);
        } else {
            getV().showMessage(R.string.key_ret_fail);
        }
    }

    private void _lambda$setPtzTourStart$41(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            getV().showResult(result);
        } else {
            getV().showMessage(R.string.key_ret_fail);
        }
    }

    private void _lambda$queryIpsBroadcastInfo$38(Device device, QvResult result) {
        getV().hideLoading();
        // A success code with a null file list also falls through to showResult with the returned
        // code.
        if (result.retSuccess() && ((QvDeviceAlarmVoiceInfo) result.getResult()).getFileList() != null) {
            getV().showIpsVoiceView(((QvDeviceAlarmVoiceInfo) result.getResult()).getFileList(), device);
        } else {
            getV().showResult(result.getCode());
        }
    }

    private void _lambda$setIpsBroadcast$39(int result) {
        getV().hideLoading();
        if (result == 0) {
            getV().showMessage(R.string.key_successful_operation);
        } else {
            getV().showResult(result);
        }
    }

    private void _lambda$getPresetList$14(QvPlayerCore qvPlayerCore, QvResult result) {
        if (!isViewAttached()) {
            return;
        }
        getV().showPTZControlLoading(false);
        if (result.getCode() == 0) {
            getV().showPresetList(qvPlayerCore, (List) result.getResult());
        } else {
            getV().showResult(result.getCode());
        }
    }

    private void _lambda$windowNumChangeSwitch$12(int i, int pos) {
        getPlayWindow().setWindowNum(i, pos, false, true, -1);
    }

    private void _lambda$ptzReSet$37(int result) {
        if (!isViewAttached()) {
            return;
        }
        if (result == 0) {
            getV().hideLoading();
            getV().showMessage(R.string.general_setup_succeed);
        } else {
            getV().hideLoading();
            getV().showResult(result);
        }
    }

    private void _lambda$setDeviceShareStatus$21(int result) {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        if (result == 0) {
            refreshDevListAndCheckNewShare();
        } else {
            // A failure is turned into SDK error text; on success the device list is refreshed to
            // pick up new shares.
            String showMsg = QvSdkErrorUtil.getSdkResult(result);
            getV().showMessage(showMsg);
        }
    }

}
