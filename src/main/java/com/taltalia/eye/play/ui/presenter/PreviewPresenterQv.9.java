package com.taltalia.eye.play.ui.presenter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvBasePlayCore;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.StreamTypeChange;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import io.reactivex.disposables.CompositeDisposable;
import java.util.HashMap;
import java.util.List;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model,PreviewContractQv.View> implements PreviewContractQv.Presenter {

    /**
     * Starts from the stored smooth-mode setting. setPlayParams sets it to true whenever that
     * setting is on.
     */
    private boolean realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();//标识实时模式还是流畅模式
    private boolean currentDirectUnlockMode;
    public boolean clickManyWindow = false;
    String password1;
    private PlayerItem forcePlayerItem;
    private boolean createPlayView;

    private CompositeDisposable compositeDisposableUnlock = new CompositeDisposable();

    /**
     * Sends an alarm-output change for the channel in the selected window. The value passed as
     * switchState depends on the device kind.
     */
    @Override
    public void setNewAlarmOutConfig(NewAlarmOutInfo.Channel alarmOutInfo) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(position);
        if (subDevice == null) return;
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device == null) return;
        getV().showLoading();
        int switchState = 0;
        // For UVR devices whose type does not contain "NVR", only switchState 1 is sent, as -1.
        // Every other value is sent as 0. All other devices send the delay converted by
        // ConvertUtils.
        if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")){
            if (alarmOutInfo.alarmout.switchState != 0){
                if (alarmOutInfo.alarmout.switchState == 1) switchState = -1;
            }
        }else {
            switchState = ConvertUtils.stringToNumDelayNew(alarmOutInfo.alarmout.delay.value);
        }
        // -1 means no specific channel. A real channel id is sent only when the XVR controls the
        // IPC.
        int channelId = -1;
        if (alarmOutInfo.isXVRControlIPC){
            channelId = alarmOutInfo.id;
        }
        getM().setNewAlarmOutConfig(subDevice.getCid(),channelId, switchState, alarmOutInfo.port, alarmOutInfo.alarmout.status, result -> _lambda$setNewAlarmOutConfig$10(result));
    }

    @Override
    public void setNewNvrAlarmOutConfig(NewAlarmOutInfo.LocalChannel localChannel) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannel(position);
        if (subDevice == null) return;
        getV().showLoading();
        // The delay must be a decimal integer string. Otherwise parseInt throws
        // NumberFormatException, and this happens after showLoading.
        int switchState = Integer.parseInt(localChannel.delay.value);
        getM().setNewAlarmOutConfig(subDevice.getCid(), -1, switchState, localChannel.id, localChannel.status, result -> _lambda$setNewNvrAlarmOutConfig$11(result));
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    /**
     * Binds a channel to play window index, picks its stream, installs the talk and device
     * callbacks, makes sure a surface view exists, then starts playback. It returns early with no
     * effect on a null channel or core, no view, or an unknown device.
     */
    @Override
    public void setPlayParams(int index, QvPlayerCore pc, SubChannel channel, boolean isNeedAudio) {
        if (channel == null || pc == null || getV() == null)  return;
        Device device = DeviceManager.getDevice(channel.getCid());
        if (device == null) return;
        device.setCurrentChannelNo(channel.getId());
        getV().getPagedGrid().setCurrentChannel(index, channel);
        // Clears the hang-up, refuse and privacy flags left from an earlier session on this
        // channel.
        channel.isVdpHangUp = false;
        channel.isRefuse = false;
        channel.isPrivacyMode = false;
        channel.isPrivacyModeUp = false;
        getVideoPlayer().getChannelMap().put(index, channel);
        // The core is stopped before its stream is updated, so it does not keep the old connection
        // when cid or channel change.
        if (!channel.isEqualConnParams(pc)) {
            stopPlayerCore(pc, true);
        }
        LogUtil.i("setPlayParams uId = " + channel.getCid() + ", channelNo = " + channel.getId()+ ", stream = " + channel.getPreviewStream());

        QvJniFunc.openHwdecode(SpUtil.getInstance().isOpenHardDecoding());
        if (SpUtil.getInstance().isOpenSmoothMode()) {
            realTimeStatus = true;
            //更新模式
            String cid_channelNo = pc.getCid() + "," + pc.getChannelNo();
            getVideoPlayer().getPlayBackModeMap().put(cid_channelNo,realTimeStatus);
            getV().switchPlaybackMode(realTimeStatus);
            if (realTimeStatus){
                getM().setPreviewStrategy(getCurrentPc(), 5);//实时
            }else {
                getM().setPreviewStrategy(getCurrentPc(), 0);//流畅
            }
        }

        // In multi-window mode, stream 1 is always switched to 2 and written back to the channel.
        if (clickManyWindow){
            if (channel.getPreviewStream() == 1){
                channel.setPreviewStream(2);
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),2);
            }else {
                QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),channel.getPreviewStream());
            }
        }else {
            StreamTypeChange streamTypeChange = DBManager.getInstance(getContext()).queryStreamType(AppVariate.getUser().getId(), channel.getCid(), channel.getCode());
            if (streamTypeChange != null){
                // A stored type of 0 means nothing was chosen yet. The channel's current stream is
                // saved and used. A non-zero stored type overrides the channel's stream. With no
                // stored row, the core's stream is left unchanged.
                if (streamTypeChange.getStreamType() == 0){
                    DBManager.getInstance(mContext).addStreamType(AppVariate.getUser().getId(),channel.getCid(),channel.getCode(),channel.getPreviewStream());
                    QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),channel.getPreviewStream());
                }else {
                    channel.setPreviewStream(streamTypeChange.getStreamType());
                    QvOpenSDK.getInstance().updatePlayCore(pc,channel.getCid(),channel.getId(),streamTypeChange.getStreamType());
                }
            }
        }

        PlayerItem playerItem = getVideoPlayer().getPlayerItem(index);
        // Both the countdown and the counter restart at 6 for each new bind.
        playerItem.setThumbnailCountDown(6);
        playerItem.thumbnailCount = 6;

        // Talk pre-connects only for IoT channels that are not in local mode and whose device has
        // a single channel.
        if (channel.isIotDevice() && !channel.isLocalMode() && !(channel.getDevice()).isHaveMultiChannel()) {
            pc.setPreConnectTalkConnect(true);
        }else {
            pc.setPreConnectTalkConnect(false);
        }

        pc.setTalkStatusListener(new QvBasePlayCore.TalkStatusListener() {
            @Override
            public void onQuery(int talkStatus) {
                LogUtil.e("talk status error: " + talkStatus);
                // -1, 0, 2 and 4 count as normal. Any other status closes talk and turns off
                // Bluetooth. The fail message shows only if this core was talking and the view is
                // attached.
                if (talkStatus != -1 && talkStatus != 0 && talkStatus != 2 && talkStatus != 4) {
                    LogUtil.e("talk status error: " + talkStatus);
                    if (pc.isTalking() && isViewAttached()){
                        showTalkFail(talkStatus);
                    }
                    getM().closeTalkSwitch(getCurrentPc());
                    QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
                }
            }
        });

        if (!pc.isRecording() && getV() != null ) {
            getV().showPlayWindowRecordIconView(index, false);
        }

        //设置回调接口
        if (getM() != null) {
            getM().setDeviceCallback(pc, new QvPlayerCore.DeviceCallBackImp() {
                @Override
                public void onDeviceSynchronizationTime(int state) {
                    // 1 means the device clock is out of sync. The sync result is ignored.
                    if (state == 1) {//时间不同步的情况下去同步
                        Device device = DeviceManager.getDevice(pc.getCid());
                        DeviceHelper.getInstance().timeSync(device, result -> {

                        });
                    }
                }

                @Override
                public void onDeviceHangUp(int hangUpType) {
                    if (!isViewAttached()) return;
                    Device device = DeviceManager.getDevice(pc.getCid());
                    if (device != null) {
                        // VDP devices are stopped fully. Other devices, and unknown devices, are
                        // only paused.
                        if (device.isVdpDevice()){
                            pc.stop();
                        }else {
                            pc.pausePlaybackVideo();
                        }
                    } else {
                        pc.pausePlaybackVideo();
                    }
                    channel.isVdpHangUp = true;

                    // Hang-up type 15 also marks privacy mode as raised.
                    if(hangUpType == 15){
                        channel.isPrivacyModeUp = true;
                    }
                    dealDeviceHangUp(pc, hangUpType);
                }

                @Override
                public void onGetDevicePtzEnableState(int id, List<Integer> enable) {
                    // This key uses a colon, "cid:id", unlike the comma key used for the
                    // playback-mode map.
                    String uIdChannel = pc.getCid() + ":" + id;
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().put(uIdChannel,enable);
                }

                @Override
                public void onGetLightAlarmState(int index, int alarmType, int alarmIndex, int state) {
                    LogUtil.i("onGetLightAlarmState=====channel1:"+index+" type : "+alarmType+" index:"+alarmIndex+" state:"+state);
                    // With state 3, only alarm type 5 acts: human tracking is cleared to -99 and
                    // the stored setting is deleted.
                    if (state == 3){
                        if (alarmType == 5){//取消人形追踪
                            channel.isHumanTrackState = -99;
                            channel.isSupportHumanTrackState = -99;
                            deleteDeviceShowHumanTrack(channel);
                            int playerItem2 = getPlayWindow().getCurrentPosition();
                            SubDevice channel1 = getVideoPlayer().getChannel(playerItem2);
                            // The view refreshes only when the selected window shows this same
                            // channel.
                            if (channel1.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                    }else {
                        // The map always carries all three light states: 2 is the red/blue light,
                        // 3 the siren, 4 the fill light. The changed one takes the new state and
                        // the others take the channel's cached values. Type 5 and unknown types
                        // send an empty map.
                        HashMap<Integer, Integer> hashMap = new HashMap<>();
                        if (alarmType == 2){//警戒红蓝灯
                            hashMap.put(alarmType,state);
                            hashMap.put(3,channel.getSirenState());
                            hashMap.put(4,channel.getFillLightMode());
                            channel.setRedAndBuleLightState(state);
                        }else if (alarmType == 3){//蜂鸣
                            hashMap.put(alarmType,state);
                            hashMap.put(2,channel.getRedAndBuleLightState());
                            hashMap.put(4,channel.getFillLightMode());
                            channel.setSirenState(state);
                        }else if (alarmType == 4){//白灯
                            hashMap.put(alarmType,state);
                            hashMap.put(2,channel.getRedAndBuleLightState());
                            hashMap.put(3,channel.getSirenState());
                            channel.setFillLightMode(state);
                        }else if (alarmType == 5){//人形追踪
                            channel.isHumanTrackState = state;
                            channel.isSupportHumanTrackState = 0;
                            setDeviceShowHumanTrack(channel);
                            int playerItem2 = getPlayWindow().getCurrentPosition();
                            SubDevice channel1 = getVideoPlayer().getChannel(playerItem2);
                            if (channel1.equals(channel)){
                                getV().refreshHumanTrackViewState(channel.isHumanTrackState == 0);
                            }
                        }
                        getV().setRedBlueLightStatus(hashMap);
                    }
                    super.onGetLightAlarmState(index, alarmType, alarmIndex, state);
                }

                @Override
                public void onSetLightAlarmStateResult(int result) {
                    LogUtil.i("===onSetLightAlarmStateResult=======result===="+result);
                    // Result 3 shows the tip that the warning light was closed by hand.
                    if (result == 3){
                        getV().showMessage(com.taltalia.eye.play.R.string.K9626_WarningLight_Manualclosetip);
                    }
                }

                @Override
                public void onDeviceAviChange(boolean isRealTime) {
                    // The view flag is the opposite of isRealTime: true means fluent.
                    getV().setRealtimeOrFluentStatus(!isRealTime);
                }

                @Override
                public void onGetChannelAbility(QvChannelAbility channelAbility) {
                    String ability = channelAbility.getStringData();
                    // The ability is stored only when it is empty or has changed.
                    if (TextUtils.isEmpty(channel.getAbility()) || !channel.getAbility().equals(ability)) {
                        LogUtil.i("update channel ability: " + channel.getName() + " : " + ability);
                        channel.setAbility(ability);
                        channel.setChannelAbility(channelAbility);
                    }
                }

                @Override
                public void onGetOsdTimestamp(long timestamp) {
                    if (!isViewAttached()) return;
                    getV().showOsdTime(pc, timestamp);
                }

                @Override
                public void onGetOsdInfo(QvDeviceOsdInfo osdInfo) {
                    if (!isViewAttached()) return;
                    // OSD info with device type 1 is not shown.
                    if (osdInfo.getDeviceType() == 1) {
                        return;
                    }
                    getV().showOsdInfo(pc, osdInfo);
                }

                @Override
                public void onGetRecordInfo(@NonNull QvDeviceRecordInfo recordInfo) {
                    if (AppConfig.IS_SUPPORT_DEVRECORD_STATE && isViewAttached()) {
                        ChannelRecordInfo channelRecordInfo = new ChannelRecordInfo(recordInfo);
                        updateDevRecordState(channelRecordInfo);
                    }
                }

                @Override
                public void onGetAttachmentInfo(QvDeviceAttachmentInfo attachmentInfo) {
                    if (!isViewAttached()) return;
                    int position = getPlayWindow().getCurrentPosition();
                    SubDevice channel = getVideoPlayer().getChannel(position);
                    // The info is used only when it belongs to the device in the selected window.
                    // It is saved before it is shown.
                    if (channel == null || !channel.getCid().equals(attachmentInfo.getUid())) return;

                    Device device = DeviceManager.getDevice(channel.getCid());
                    if (device == null) return;
                    device.setDeviceAttachmentInfo(new DeviceAttachmentInfo(attachmentInfo));
                    device.getDeviceAttachmentInfo().save();
                    showDeviceChannelInfo(channel.getId(), device);
                }

                @Override
                public void onUnlockRet(int result) {
                    if (!isViewAttached()) return;
                    int position = getPlayWindow().getCurrentPosition();
                    forcePlayerItem = getVideoPlayer().getPlayerItem(position);
                    Device device = DeviceManager.getDevice(pc.getCid());
                    // Any pending unlock work is dropped once a result arrives.
                    compositeDisposableUnlock.clear();
                    // 0 means success and shows state 2. -1 means a wrong password, shows state 6
                    // and asks again. -10029 means unlocking is disabled, shows state 5 and does
                    // not ask again. Any other value shows state 3 and asks again.
                    switch (result) {
                        case 0://"开锁成功"
                            showUnlockState(device, 2);
                            break;
                        case -1://"开锁密码错误"
                            showUnlockState(device, 6);

                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                        case -10029://开锁权限被禁用
                            showUnlockState(device, 5);
                            break;
                        default:
                            //开锁失败
                            showUnlockState(device, 3);
                            getV().showEnterPassword(forcePlayerItem.getUnlockNum(), currentDirectUnlockMode);
                            break;
                    }
                    getV().hideLoading();
                }

            });
        }


        //刷新视图：通知UI对应窗口布局已生成
        if (isViewAttached()) getPlayWindow().setPagedDragDropGrid(getV().getPagedGrid());
        MyGLSurfaceView surfaceView = PlayWindowHelper.getSvPlayView(index, getPlayWindow());
        if (surfaceView != null && surfaceView.currentScale > 1) {
            surfaceView.update();
        }
        // Only with 16 windows on Android 9 (API 28). At index 48 the views for windows 0 to 47
        // are removed. At index 0 with at least 32 cores, views are removed from the core count
        // down to 17. For example, 48 cores remove 48 to 17.
        if ( 16 == getPlayWindow().getWindowNum() && Build.VERSION.SDK_INT == 28){
            if (index == 48){
                for (int i = 0; i < 48; i++) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            }else if (index == 0 && getVideoPlayer().getQvPcMap().size() >= 32){
                for (int i = getVideoPlayer().getQvPcMap().size(); i > 16; i--) {
                    PlayWindowHelper.removeSvPlayView1(i, getPlayWindow());
                }
            }
        }

        if (surfaceView == null) {
            createPlayView = true;
            surfaceView = new MyGLSurfaceView(getV().getActivity());
            surfaceView.setTouchAble(false);
            final MyGLSurfaceView finalSurfaceView = surfaceView;
            surfaceView.setOnSurfaceTouchEvent(new MyGLSurfaceView.OnSurfaceTouchEvent() {
                @Override
                public void onDown() {
                }

                @Override
                public void onDoubleTap() {
                    // A double tap on a zoomed view only resets the zoom. Otherwise it switches
                    // play mode and leaves single-window view.
                    if (finalSurfaceView.currentScale > 1) {
                        finalSurfaceView.update();
                    } else {
                        switchPlayMode(2);
                        if (!isViewAttached()) return;
                        if (getPlayWindow().getLastWindowNum() != getPlayWindow().getWindowNum()){
                            getPlayWindow().getPagedDragDropGrid().setChildDoubleTap(true);
                        }
                        // A previous count of 1 becomes 4, so going back does not return to a
                        // single window.
                        if (getPlayWindow().getLastWindowNum() == 1){
                            getPlayWindow().setLastWindowNum(4);
                        }
                        getV().backToLastWindowNum();
                    }
                }
            });
            surfaceView.setOnViewZoomSizeChangeListener(currentScale -> _lambda$setPlayParams$1(currentScale));
            PlayCellLayout currentCell = PlayWindowHelper.getPlayCell(index, getPlayWindow());
            // Without a cell the method ends here, and play is not called for this index.
            if (currentCell == null) {
                LogUtil.e("PlayCellLayout 预览播放窗口初始化异常 pos = " + index);
                return;
            }
            currentCell.addSurfaceView(surfaceView);
        }else {
            createPlayView = false;
        }

        surfaceView.setOnViewSizeChangeListener(new MyGLSurfaceView.OnViewSizeChangeListener() {
            @Override
            public void onChange(int width, int height) {
            }
        });
        surfaceView.setOnSmartShowListener(new MyGLSurfaceView.OnSmartShowListener() {
            @Override
            public void onChange(boolean show) {
            }
        });
        surfaceView.setSmartViewShow(SpUtil.getInstance().isOpenShowAiConfig());

        // The core is rebound when it has no view or a new surface was just created.
        if (pc.getPlayView() == null || createPlayView) {
            pc.setPlayView(surfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
        }
        if (!isNeedAudio) getVideoPlayer().getPlayerItem(index).setNeedAudio(false);

        // Zero channels always use stream 1. This is set after the play core was updated.
        if (channel.isZeroChannel()){
            channel.setPreviewStream(1);
        }
        play(index, pc);
        if (isViewAttached()) getV().hideLoading();
    }

    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean ptzPresetBean) {
        // PTZ presets run only when checkDevicePreview passes for this core.
        if (!checkDevicePreview(pc)) return;
        getV().showPTZControlLoading(true);
        getM().setPreset(pc, ptzPresetBean, result -> _lambda$setPreset$17(result));
    }
    @Override
    public void setPtzTourStart(int ptzTour) {
        int position = getPlayWindow().getCurrentPosition();
        SubDevice channel = getVideoPlayer().getChannel(position);
        if (channel == null) return;
        getV().showLoading();
        getM().setPtzTourStart(channel.getCid(), channel.getId(), ptzTour, result -> _lambda$setPtzTourStart$41(result));
    }
}
