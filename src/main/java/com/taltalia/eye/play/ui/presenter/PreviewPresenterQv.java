package com.taltalia.eye.play.ui.presenter;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.PtzControlBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private static final int UNLOCK_TIMEOUT = 15;
    private static int mSecondMenuType;
    private QvObservable qvObservable;
    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();
    private LinkedHashMap<Integer, TimerTask> snapThumbnailTaskList = new LinkedHashMap<>();
    private boolean[] supportArr = new boolean[3];
    String mode = "";
    private boolean createPlayView;
    private boolean isSetFish = false;
    private boolean isShowFishEye = false;
    private boolean currentDirectUnlockMode;
    private PlayerItem forcePlayerItem;
    boolean isDirectUnlock1;
    int lockNum1;
    private Dialog modifyPwdDialog;
    String password1;
    private boolean isUnlockStartPlay = false;
    private boolean isDeviceManagerToStartPlay = false;
    public PreviewPresenterQv(PreviewContractQv.Model model, PreviewContractQv.View view) {
        super(model, view);
    }

    @Override
    public void openTalk(int playWindowNum) {
        openTalk(false, playWindowNum);
    }

    @Override
    public void stopAllPlay(boolean canReplay, boolean isStop) {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for. The stop counts as a VDP hang-up only when the push call
        // screen is in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (!runningTaskInfoList.isEmpty()) {
            boolean isVdpHangUp = TextUtils.equals(runningTaskInfoList.get(0).topActivity.getClassName(), "com.taltalia.qvfun.alarm.view.PushCallActivity");
            stopAllPlay(canReplay, isStop, isVdpHangUp);
        } else {
            stopAllPlay(canReplay, isStop, false);
        }
    }

    @Override
    public void updateDeviceInfo(MessageDeviceChangeEvent messageDeviceChangeEvent) {
        Device device = DeviceManager.getDevice(messageDeviceChangeEvent.getUid());
        if (device == null) return;
        getV().disHideSecondMenuDialog();
        if (device.isFishDeviceV2()) {
            // Fish-eye V2 devices are handed to RxJavaUtils.Wait(5, ...) instead of having their
            // windows rebuilt here. HsCloud devices get no window update at all.
            RxJavaUtils.Wait(5, () -> _lambda$updateDeviceInfo$24(messageDeviceChangeEvent));
        } else if (!device.isHsCloudDevice()) {
            int windowNum = getPlayWindow().getWindowNum();
            int currentPage = getPlayWindow().getCurrentPage();
            SubChannel subChannel;
            QvPlayerCore playerCore;
            // The range covers the global positions shown on the current page. For example, with 4
            // windows per page on page 2 the range is 8 to 11.
            int startGlobalPos = currentPage * windowNum;
            int endGlobalPos = (currentPage + 1) * windowNum - 1;
            Set<Integer> keys = getVideoPlayer().getChannelMap().keySet();
            for (Integer i : keys) {
                // Windows on other pages are left alone, even when they show this device.
                if (i > endGlobalPos || i < startGlobalPos) continue;
                subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(i);
                if (subChannel != null && subChannel.getCid().equals(device.getCid())) {
                    SubChannel shareSubChannel = DeviceManager.getShareSubChannel(messageDeviceChangeEvent.getUid(), subChannel.getId());
                    // The share no longer has this sub-channel, so its window is removed instead
                    // of restarted.
                    if (shareSubChannel == null) {
                        deleteWindow(i);
                        continue;
                    }
                    // The map takes the fresh sub-channel before the restart checks, so windows
                    // skipped below still hold the current data.
                    getVideoPlayer().getChannelMap().put(i, shareSubChannel);
                    playerCore = getVideoPlayer().getQvPc(i);
                    // No restart when there is no core, when player state is 4 on a non-share
                    // device, when the cid differs from the event uid, or when a VDP channel is
                    // hung up.
                    if (playerCore == null || (playerCore.getPlayerState() == 4 && !subChannel.getDevice().isShareDevice()) || !subChannel.getCid().equals(messageDeviceChangeEvent.getUid()) || (subChannel.getDevice().isVdpDevice() && subChannel.isVdpHangUp)) continue;
                    // The core is stopped before it gets new play parameters, so it restarts with
                    // the refreshed sub-channel.
                    stopPlayerCore(playerCore, true);
                    setPlayParams(i, playerCore, shareSubChannel, true);
                }
            }
        }
    }

    @Override
    public void windowNumChangeSwitch() {
        // While a window is long-pressed the layout is kept, and the menu just shows the current
        // window count again.
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        } else {
            getV().refreshMenuWindowNum(1);
        }
        // Digital zoom is left before the layout collapses to one window.
        if (getPlayWindow().isDigitalZoomMode() && isViewAttached()) {
            switchPlayMode(2);
        }
        getPlayWindow().setWindowNum(1, 0, false, true, -1);
    }

    @Override
    public void openTalk(boolean isIPCTalkCallback, int from) {
        if (!isViewAttached()) return;
        getV().showLoading();
        QvPlayerCore playerCore = getCurrentPc();
        // Listening is turned off before talk opens, unless this call comes from the talk callback
        // itself.
        if (!isIPCTalkCallback && playerCore.isListening()) {
            playerCore.stopListen();
            getV().showAudioSwitchView(false);
        }
        getM().openTalkSwitch(playerCore, from, isIPCTalkCallback, talkState -> _lambda$openTalk$4(playerCore, talkState));
    }

    @Override
    public void stopAllPlay(boolean canReplay, boolean isStop, boolean isVdpHangUp) {
        // Without a player map nothing is stopped, and Bluetooth stays as it is.
        if (getVideoPlayer().getQvPcMap() == null) return;
        // The Bluetooth switch is keyed by the activity's simple name, the same key
        // checkBluetoothPermission uses to turn it back on.
        QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
        Observable.<Integer>create(emitter -> _lambda$stopAllPlay$20(isStop, isVdpHangUp, emitter))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(@NonNull Integer o) {
                if (isViewAttached()) {
                    getV().showPlayWindowRecordIconView(o, false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The layout is always cleared. Channel assignments are kept only when canReplay
                // is true.
                getPlayWindow().clearAllLayout();
                if (!canReplay) {
                    getVideoPlayer().getChannelMap().clear();
                }
                if (isViewAttached()) {
                    getV().showAllStopSwitchView(isStop);
                    getV().setCurrentCid();
                }
            }
        });
    }

    @Override
    public void windowNumChangeSwitch(int windowNum) {
        if (getPlayWindow().getPagedDragDropGrid().isChildOnLongClicked()) {
            getV().refreshMenuWindowNum(getPlayWindow().getWindowNum());
            return;
        }
        getV().refreshMenuWindowNum(windowNum);
        int currentPosition = getPlayWindow().getCurrentPosition();
        if (getPlayWindow().getWindowNum() > 1) {
            //多预览通道下, 更改窗口分割数, 需要先停止其他预览
            Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
            for (Integer index : keySet) {
                QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(index);
                if (playerCore == null || QvPlayerCoreApi.isIdle(playerCore)) continue;
                // The selected window keeps playing, and every other active window is stopped.
                if (index == currentPosition) continue;
                if (playerCore.isRecording()) {
                    int result = playerCore.stopRecordVideo(30);
                    // -1000 and 0 have their own messages. Any other result is shown after the
                    // generic failure text.
                    String msg = result == -1000 ? getString(com.taltalia.core.R.string.play_record_fail_valid) :
                            result == 0 ? getString(com.taltalia.core.R.string.key_record_save_hint) :
                                    getString(com.taltalia.core.R.string.taltalia_key_savefailed) + " ("+result+")";
                    getV().showMessage(msg);
                    if (isViewAttached()) {
                        getV().showPlayWindowRecordIconView(index, false);
                    }
                }
                stopPlayerCore(playerCore);
            }
            // The new split is applied 300 ms after the other windows are stopped, keeping the
            // current position.
            mHandler.postDelayed(() -> _lambda$windowNumChangeSwitch$12(windowNum, currentPosition), 300);
        } else {
            //处于数字放大状态, 需要关闭
            if (getPlayWindow().isDigitalZoomMode() && windowNum != 1 && isViewAttached()) {
                switchPlayMode(2);
            }
            getPlayWindow().setWindowNum(windowNum, currentPosition, false, true, -1);
        }
    }

    private boolean jumpAlarmOutConfig = false;
    public boolean clickManyWindow = false;
    private boolean hasRecord = false;
    private boolean realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();

    private void checkBluetoothPermission() {
        // Bluetooth is turned on only after the grant. A refusal is only logged, and
        // never-ask-again does nothing.
        QvPermissionUtils.bluetooth(getV().getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                LogUtil.e("setBluetoothEnable=====success===1623");
                QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), true);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LogUtil.e("setBluetoothEnable=====failure===1623");
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            }
        });
    }

    private boolean checkDevice(PlayerItem playerItem) {
        // Null items and items without a device both count as invalid.
        boolean isValid = playerItem != null && playerItem.getDevice() != null;
        if (!isValid) {
            LogUtil.e("checkDevice fail!");
        }
        return isValid;
    }

    private void checkPlaybackMode(QvPlayerCore core) {
        if (core != null && currentPcIsPlaying()) {
            String sn = core.getCid();
            int channel = core.getChannelNo();
            // The key is the cid and the channel number joined by a comma. The first visit stores
            // the global smooth-mode setting as that channel's default.
            String currentCid = sn + "," + channel;
            if (!getVideoPlayer().getPlayBackModeMap().containsKey(currentCid)) {
                getVideoPlayer().getPlayBackModeMap().put(currentCid, SpUtil.getInstance().isOpenSmoothMode());//默认值
                realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();
            } else {
                realTimeStatus = (Boolean) getVideoPlayer().getPlayBackModeMap().get(currentCid);//获取存储值
            }
        } else {
            // When the current window is not playing, the global setting applies and the map is
            // left unchanged.
            realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();
        }
        getV().switchPlaybackMode(realTimeStatus);
    }

    //翻页后停止旧页面上的播放器
    private void clearMore(int windowNum, int position, int lastPage) {
        // With more than 256 cores no page cleanup is done.
        if (getVideoPlayer().getQvPcMap().size() > 256) {
            return;
        }
        int nextPageStart = (getPlayWindow().getCurrentPage() + 1) * windowNum;
        Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
        // The loop works on a copy of the keys, so stopping cores does not walk the live key set.
        Integer[] indexes = new Integer[keySet.size()];
        keySet.toArray(indexes);
        for (Integer index : indexes) {
            // Paging forward stops the old page. For example, with windowNum 4, lastPage 1 and
            // current page 2, indexes 4 to 7 are stopped.
            if (getPlayWindow().getCurrentPage() > lastPage) {
                if (index < getPlayWindow().getCurrentPage() * windowNum && index >= windowNum * lastPage) {
                    stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(index), false);
                }
            } else if (index >= nextPageStart && index < (lastPage + 1) * windowNum) {
                stopPlayerCore((QvPlayerCore) getVideoPlayer().getQvPcMap().get(index), false);
                LogUtil.i("clear playerCore at =" + index);
            }
        }
    }

    private List<QvAlarmOut> correctAlarmOutList(Context context, @NonNull List<QvAlarmOut> alarmOutList) {
        if (context != null) {
            for (int i = 0; i < alarmOutList.size(); i++) {
                QvAlarmOut alarmOut = alarmOutList.get(i);
                // Unnamed entries get the alarm-out label plus a 1-based index, so the third entry
                // ends in 3. With a null context the list is returned unchanged.
                if (alarmOut != null && TextUtils.isEmpty(alarmOut.getName())) {
                    alarmOut.setName(context.getString(com.taltalia.eye.play.R.string.taltalia_key_alarmout) + (i + 1));
                }
            }
        }
        return alarmOutList;
    }

    private void correctWindowMenuState(PlayStateResponse playStateResponse) {
        int globalPos = playStateResponse.getGlobalPos();
        QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(globalPos);
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(globalPos);
        if (getPlayWindow().getWindowNum() == 1 && QvPlayerCoreApi.isPlaying(playerCore) && subChannel != null && subChannel.getCctvType() != 3) {
            isViewAttached();
        } else {
            isViewAttached();
        }
    }

    private void correctDevRecordStatus(int globalPos) {
        int realRecordState = getVideoPlayer().getChannelRecordType(globalPos);
        // -1 means no record state. The icon is also cleared when the window is not playing or has
        // no channel.
        if (realRecordState != -1) {
            if (QvPlayerCoreApi.isPlaying(getVideoPlayer().getQvPc(globalPos)) && getVideoPlayer().getChannel(globalPos) != null) {
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), globalPos, realRecordState);
                }
            } else {
                //对于非正常播放的窗口, 清除设备录像图标
                if (isViewAttached()) {
                    getPlayWindow().updateDevRecordIcon(getContext(), globalPos, -1);
                }
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), globalPos, -1);
            }
        }
    }

    // 支持双向对讲的设备只允许存在一个对讲
    private void correctTalkPlay(int globalPos) {
        Set<Integer> keySet = getVideoPlayer().getQvPcMap().keySet();
        for (Integer index : keySet) {
            QvPlayerCore playerCore = (QvPlayerCore) getVideoPlayer().getQvPcMap().get(index);
            // Talk is cut on every other playing window, so only the window at globalPos keeps
            // talking.
            if (QvPlayerCoreApi.isPlaying(playerCore) &&  index != globalPos && playerCore.isTalking()) {
                //停止其他通道的语音对讲
                playerCore.stopSendTalkData(false);
                playerCore.breakTalkConnection();
            }
        }
    }

    /**
     * A null sub-channel counts as not a zero channel.
     */
    private boolean currentIsZeroChannel() {
        int currentPosition = getPlayWindow().getCurrentPosition();
        SubChannel subChannel = (SubChannel) getVideoPlayer().getChannelMap().get(currentPosition);
        return subChannel != null && subChannel.getCctvType() == 3;
    }

    private void dealOpenPtzMode() {
        switchPlayMode(1);
        MyGLSurfaceView svPlayView = PlayWindowHelper.getSvPlayView(getPlayWindow().getCurrentPosition(), getPlayWindow());
        // A view zoomed past 1.0 is refreshed after the switch to mode 1.
        if (svPlayView != null && svPlayView.currentScale > 1.0F) {
            svPlayView.update();
        }
        if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) {
            // In single view only the last window number is recorded. Otherwise the layout is
            // switched to one window.
            if (getPlayWindow().getWindowNum() == 1) {
                getPlayWindow().setLastWindowNum(1);
            } else {
                if (isViewAttached()) {
                    getV().changeWindowNum(1);
                }
                getV().showPtzModeSwitchView(true);
            }
        }
    }

    private int laseFishState = -1;
    public LinkedHashMap<String, PtzControlBean> ptzControlBeans = new LinkedHashMap<>();

    public void updateDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device != null) {
            // Cids starting with "um" get no shadow query.
            if (cid.startsWith("um")) {
                return;
            }
            if (device.isShareAccessCloudIdDevice()) {
                // Share cloud-id devices are queried without the "_" plus cloud-type suffix in
                // their cid.
                cid =  cid.replace("_" + device.getCloudType(), "");
            }
            String finalSn = cid;
            QvOpenSDK.getInstance().getDeviceStatusByShadow(finalSn, new LoadListener<QvMqttDeviceShadowMessage>() {
                @Override
                public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                    if (result.getResult() != null && result.getResult() != null) {
                        QvMqttDeviceShadowMessage qvMqttDeviceMessageShadow = result.getResult();
                        if (qvMqttDeviceMessageShadow.getFisheye_chn_state() != null) {
                            // Repeated values are skipped. laseFishState starts at -1, so the
                            // first reported value goes through unless it is -1.
                            if (laseFishState == qvMqttDeviceMessageShadow.getFisheye_chn_state()) {
                                return; // 值未变化, 不执行任何逻辑
                            }
                            laseFishState = qvMqttDeviceMessageShadow.getFisheye_chn_state();
                            String fishchnstate = ConvertUtils.int2Binary(qvMqttDeviceMessageShadow.getFisheye_chn_state(), device.getChannelNum());
                            fishchnstate = ConvertUtils.compare2Binary(fishchnstate, ConvertUtils.default2Binary(device.getChannelNum()));
                            // If the converted string equals the stored model, nothing more is
                            // done.
                            if (device.getFisheyeDeviceModel().equals(fishchnstate)) {
                                return; // 值未变化, 不执行后续逻辑
                            }
                            device.setFisheyeDeviceModel(fishchnstate);
                            // Character i maps to channel number i + 1. '0' turns fish-eye off,
                            // and any other digit turns it on. A non-digit throws in parseInt and
                            // is caught for that position only.
                            for (int i = 0; i < fishchnstate.length(); i++) {
                                String state = String.valueOf(fishchnstate.charAt(i));
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> arrayList = device.getSubChannelList();
                                try {
                                    for (Channel channel : channelList) {
                                        if (channel.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(state) == 0) {
                                                channel.isFishEyeEnable = false;
                                            } else {
                                                channel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel : arrayList) {
                                        if (subChannel.getId() == i + 1) {
                                            if (Integer.parseInt(state) == 0) {
                                                subChannel.isFishEyeEnable = false;
                                            } else {
                                                subChannel.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    // The preview is refreshed once for each position in the
                                    // string.
                                    getV().refreshPreview();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (qvMqttDeviceMessageShadow.getDisarm_mode() != null) {
                            // The disarm state changes only when the shadow reports one.
                            if (device.disarmState != qvMqttDeviceMessageShadow.getDisarm_mode()) {
                                device.disarmState = qvMqttDeviceMessageShadow.getDisarm_mode();
                            }
                        }
                    }
                }
            });
        }
    }
}
