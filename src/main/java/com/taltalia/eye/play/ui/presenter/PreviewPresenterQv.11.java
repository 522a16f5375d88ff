package com.taltalia.eye.play.ui.presenter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View> implements PreviewContractQv.Presenter {

    private boolean realTimeStatus = SpUtil.getInstance().isOpenSmoothMode();
    private boolean isUnlockStartPlay = false;
    int lockNum1;
    String password1;
    boolean isDirectUnlock1;
    private boolean currentDirectUnlockMode;
    private PlayerItem forcePlayerItem;

    private boolean isShowFishEye=false;

    @Override
    public void streamSwitch(final int streamType) {
        int index = getPlayWindow().getCurrentPosition();
        final SubChannel channel = getVideoPlayer().getChannelMap().get(index);
        final QvPlayerCore player = getVideoPlayer().getQvPcMap().get(index);
        if (channel == null || player == null)
            return;
        final int oldStreamType = channel.getPreviewStream();
        if (oldStreamType == streamType)
            return;

        QvChannelAbility channelAbility = channel.getChannelAbility();
        // support status is indexed from 0, stream types from 1
        if (channelAbility != null && !channelAbility.getSupportStatus(streamType - 1)) {
            int messageId;
            // Stream type 3 gets its own message; all other unsupported types share the generic
            // one.
            if (streamType == 3) {
                messageId = R.string.key_preview_status_unsupport_stream;
            } else {
                messageId = R.string.sdk_err_no_support_stream;
            }
            getV().showStreamSwitchView(oldStreamType);
            getV().showMessage(messageId);
            return;
        }

        if (isViewAttached())
            getV().showLoading();

        boolean recordFlag = player.isRecording();
        // recordSwitch is only called while the player is recording, before the stream changes.
        if (recordFlag)
            recordSwitch("");

        // The stream is set before the device answers; on a non-zero result it is restored to
        // oldStreamType.
        channel.setPreviewStream(streamType);

        getM().modifyStream(player, streamType).subscribe(new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer result) {
                if (isViewAttached())
                    getV().hideLoading();
                if (result == 0) {
                    channel.setPreviewStream(streamType);
                    if (isViewAttached()) {
                        // The choice is written to the database only while a view is attached; the
                        // in-memory stream is updated either way.
                        DBManager.getInstance(getContext()).updateStreamType(AppVariate.getUser().getId(), channel.getCid(), channel.getCode(), streamType);
                        getV().showStreamSwitchView(streamType);
                    }
                } else {
                    channel.setPreviewStream(oldStreamType);
                    if (isViewAttached()) {
                        getV().showMessage(R.string.key_ret_fail);
                        getV().showStreamSwitchView(oldStreamType);
                    }
                }
            }
        });
    }

    @Override
    public void swapWindow(int dragPos, int targetPos) {
        LogUtil.i("dragPos=" + dragPos + ",targetPos = " + targetPos);
        // Selection moves to the target position, where the dragged channel ends up.
        int index =  getPlayWindow().getIndex(targetPos);
        getPlayWindow().setCurrentIndex(index);
        getPlayWindow().setLastItemPosition(getPlayWindow().getCurrentPage(), index, targetPos);
        getVideoPlayer().swapChannel(dragPos, targetPos);
        getV().getPagedGrid().swapChannel(dragPos, targetPos);
        getVideoPlayer().swapQvPlayer(dragPos, targetPos);
        getVideoPlayer().swapPlayerItem(dragPos, targetPos);
        int dS = getVideoPlayer().getSmartLightAbility().get(dragPos, 0);
        int tS = getVideoPlayer().getSmartLightAbility().get(targetPos, 0);
        getVideoPlayer().getSmartLightAbility().put(dragPos, tS);
        getVideoPlayer().getSmartLightAbility().put(targetPos, dS);

        int dS1 = getVideoPlayer().getSmartList().get(dragPos, 0);
        int tS2 = getVideoPlayer().getSmartList().get(targetPos, 0);
        getVideoPlayer().getSmartList().put(dragPos, tS2);
        getVideoPlayer().getSmartList().put(targetPos, dS1);

        getV().clearPlayWindowStateBar(dragPos, -1, -1);

        getPlayWindow().swapLayout(dragPos, targetPos);

        swapTimeList(dragPos, targetPos);

        //交换窗口背景状态
        int bgDrag = getPlayWindow().getWindowBgState(dragPos);
        int bgTarget = getPlayWindow().getWindowBgState(targetPos);
        getPlayWindow().putWindowBgState(dragPos, bgTarget);
        getPlayWindow().putWindowBgState(targetPos, bgDrag);

        Boolean showDragBgFlag = playWindowShowBg.get(dragPos);
        Boolean showTargetBgFlag = playWindowShowBg.get(targetPos);
        playWindowShowBg.put(dragPos, showTargetBgFlag);
        playWindowShowBg.put(targetPos, showDragBgFlag);
        getVideoPlayer().swapChannelRecordType(dragPos,targetPos);
        // The smart-light state is marked for re-checking because the window-to-channel mapping
        // has changed.
        getVideoPlayer().setNeedCheckSmartLight(true);
    }

    @Override
    public void switchDeviceArming() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        if (currentIsZeroChannel() && isViewAttached()) {
            getV().showNoSupportZeroChannelView();
            return;
        }
        int pWnd = getPlayWindow().getCurrentPosition();
        SubDevice subDevice = getVideoPlayer().getChannelMap().get(pWnd);
        if (subDevice == null) {
            return;
        }
        Device device = DeviceManager.getDevice(subDevice.getCid());
        if (device != null) {
            if (device.isShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return;
                } else {
                    // A true result from checkHavePermissionChannel also blocks arming, with the
                    // no-period message.
                    if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                        getV().showMessage(getString(R.string.sdk_err_share_no_period));
                        return;
                    }
                }
            }
            getV().showLoading();
            getM().switchDeviceArmingMode(device, i -> _lambda$switchDeviceArming$36(i));
        }
    }

    @Override
    public boolean switchPlayMode(int playMode, int zoomPosition) {
        int currentPlayMode = getPlayWindow().getPlayMode();
        if (currentPlayMode != playMode || (playMode == 0 && zoomPosition != getPlayWindow().getZoomPosition())) {
            getPlayWindow().setPlayMode(playMode);
            getPlayWindow().setZoomPosition(zoomPosition);
            getPlayWindow().setAttachPtzView(playMode == 1);

            if (isViewAttached()) {
                // When leaving mode 1 while more than one window is shown, the view gets 2 as the
                // previous mode, and the stored play mode is set back to 1, overriding the new
                // mode set above.
                if (currentPlayMode == 1 && getPlayWindow().getWindowNum() != 1) {
                    getV().showPlayModeSwitchView(2, playMode);
                    getPlayWindow().setPlayMode(1);
                } else {
                    getV().showPlayModeSwitchView(currentPlayMode, playMode);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean switchPlaybackMode(QvPlayerCore qvPc) {
        if (!checkDevicePreview(qvPc))
            return false;
        realTimeStatus = !realTimeStatus;
        String key = qvPc.getCid() + "," + qvPc.getChannelNo();
        getVideoPlayer().getPlayBackModeMap().put(key, realTimeStatus);
        getV().switchPlaybackMode(realTimeStatus);
        if (realTimeStatus)
            getM().setPreviewStrategy(getCurrentPc(), 5);
        else
            getM().setPreviewStrategy(getCurrentPc(), 0);
        return realTimeStatus;
    }

    @Override
    public Boolean talkSwitch() {
        if (getCurrentPc() == null) return false;

        if (!currentPcIsPlaying()) return false;

        Device device = DeviceManager.getDevice(getCurrentPc().getCid());
        if (device != null && device.isShareDevice() && device.isVdpDevice()) {
            if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "5") || (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "5"))) {
                getV().showMessage(R.string.key_download_nopermission);
                return false;
            }
        }
        if (!getCurrentPc().isTalking()) {
            if (currentIsZeroChannel() && isViewAttached()) {
                getV().showNoSupportZeroChannelView();
                return null;
            }

            //若手机正在通话中，不能打开对讲
            if (telephoneStatus) {
                LogUtil.i("手机正在通话中，不能打开对讲");
                if (isViewAttached())
                    getV().showMessage(R.string.key_is_phone_calling);
                return null;
            }

            // request the record permission, then start talking
            QvPermissionUtils.recordAudio(getV().getActivity(), ()->dealTalkStrategy());
            // True only means the record permission request has started; talking begins later in
            // dealTalkStrategy once the callback runs.
            return true;

        } else {
            getM().closeTalkSwitch(getCurrentPc());
            // Bluetooth is turned off under the key of the context's simple class name.
            QvOpenSDK.getInstance().setBluetoothEnable(mContext.getClass().getSimpleName(), false);
            if (isViewAttached())
                getV().showTalkSwitchView(false);
            return false;
        }
    }

    @Override
    public void unlock(int lockNum, String password, boolean isDirectUnlock) {
        // The arguments are kept in these fields even when the call returns early below.
        this.lockNum1 = lockNum;
        this.password1 = password;
        this.isDirectUnlock1 = isDirectUnlock;
        int currentPos = getPlayWindow().getCurrentPosition();
        QvPlayerCore qvPc = getVideoPlayer().getQvPc(currentPos);
        if (qvPc == null)
            return;
        Device device = DeviceManager.getDevice(qvPc.getCid());

        if (device.getDeviceAbility().isSupportUnlock() && device.getDevicePermissionInfo().allowUnlock()) {
            currentDirectUnlockMode = isDirectUnlock;
            if (isDirectUnlock) {
                boolean devicePreview = checkDevicePreview(qvPc);
                // When the preview check fails, playback is started instead and isUnlockStartPlay
                // is set; no unlock is sent on this call.
                if (!devicePreview) {
                    qvPc.startPlay();
                    isUnlockStartPlay = true;
                    return;
                }

                String unlockPassword = device.getUnlockPassword();
                // Without a stored unlock password the user is prompted; otherwise unlocking
                // starts directly with the stored one.
                if (TextUtils.isEmpty(unlockPassword)) {
                    getV().showEnterPassword(lockNum, isDirectUnlock);
                } else {
                    forcePlayerItem = getVideoPlayer().getPlayerItem(currentPos);
                    forcePlayerItem.setUnlockNum(lockNum);
                    startUnlock(device, lockNum, unlockPassword);
                }

            } else {
                // In non-direct mode the user is always prompted, even if a password is stored.
                forcePlayerItem = getVideoPlayer().getPlayerItem(currentPos);
                forcePlayerItem.setUnlockNum(lockNum);
                getV().showEnterPassword(lockNum, isDirectUnlock);
            }
        } else {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_device_feature_not_support);
            }
        }
    }

    @Override
    public void updateDevRecordState(@NonNull ChannelRecordInfo info) {
        if (getVideoPlayer().getQvPcMap().size() <= 0)
            return;

        int index = getVideoPlayer().getPcPosByPCamera(info.getpCamera());
        //检查对应pCamera所在的播放器位置
        if (index < 0)
            return;

        int recordType = info.getRecordType();
        // Any non-zero record state counts as recording. When not recording, record type -1 clears
        // the mode.
        boolean isRecording = info.getRecordState() != 0;

        //当未处于录像时，录像模式需置为空
        if (!isRecording)
            recordType = -1;
        getVideoPlayer().setChannelRecordType(index, recordType);

        if (isRecording) {
            QvPlayerCore qvPc = getVideoPlayer().getQvPc(index);
            // The recording icon is only drawn while the player state is 4; clearing the icon does
            // not depend on player state.
            if (qvPc != null && qvPc.getPlayerState() == 4 && isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), index, recordType);
            }
        } else {
            if (isViewAttached()) {
                getPlayWindow().updateDevRecordIcon(getContext(), index, recordType);
            }
        }
    }

    public void updateInitDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // The channel map is emptied before the device lookup, so an unknown cid leaves it empty.
        getVideoPlayer().getChannelMap().clear();

        HashMap<Integer, ChannelCard> channelMap = SpUtil.getInstance().getPreviewChannelMap();
        if (device != null) {
            List<Channel> channels = device.getChannelList();
            List<SubChannel> subChannels = device.getSubChannelList();
            List subFishEyeChannels=new ArrayList<SubChannel>();
            // The fisheye model string holds one digit per channel: position i maps to channel
            // number i + 1, '0' disables fish-eye and any other digit enables it. For example,
            // "10" enables channel 1 and disables channel 2.
            for (int i1 = 0; i1 < device.getFisheyeDeviceModel().length(); i1++) {

                String character = String.valueOf(device.getFisheyeDeviceModel().charAt(i1));
                Iterator<Channel> iterator = channels.iterator();
                    try {

                        while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        if (channel.getChannelNo() == i1 + 1) {
                            if (Integer.parseInt(character)==0){
                                channel.isFishEyeEnable =false;
                            }else {
                                channel.isFishEyeEnable =true;
                            }

                        }
                    }
                    for (SubChannel subChannel:subChannels){
                        if (subChannel.getId()==i1+1){
                            if (Integer.parseInt(character)==0){
                                subChannel.isFishEyeEnable = false;
                            }else {
                                subChannel.isFishEyeEnable =true;
                                // Enabling fish-eye here also clears the stop flag, which
                                // updateShadowDeviceInfo does not do.
                                subChannel.setStop(false);
                            }
                        }
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


            }

            if (channelMap != null) {
                for (Integer integer : channelMap.keySet()) {
                    integer.intValue();
                    ChannelCard channelCard = channelMap.get(integer);
                    if (channelCard == null) continue;
                    Device tempDevice = DeviceManager.getDevice(channelCard.getCid());
                    if (tempDevice == null) {
                        continue;
                    }

                    if (tempDevice.isFishDevice()){
                        // This flag is never reset in this method, so once any saved device is a
                        // fish device it stays true.
                        isShowFishEye=true;
                    }

                    int code = channelCard.getChannelNo();

                    SubChannel channel = DeviceManager.getSubChannel(channelCard.getCid(),code);
                    if (channel != null){
                        tempDevice.setCurrentChannelNo(channel.getId());
                        channel.setPreviewStream(channelCard.getPreviewStream());
                        if (channel.isFishEyeEnable == true){
                            subFishEyeChannels.add(channel);
                        }

                    }

                }

                if (isShowFishEye == true) {
                    if ("1".equals(SpUtil.getInstance().getStartupSettingType())) {

                    }
                }
                // Only fish-eye-enabled channels from the saved preview map are placed, packed
                // into positions 0..n-1. An existing player core at a position is reused; an empty
                // position gets a new one.
                for (int i1 = 0; i1 < subFishEyeChannels.size(); i1++) {

                    getVideoPlayer().getChannelMap().put(i1, (SubChannel) subFishEyeChannels.get(i1));
                    QvPlayerCore core = getVideoPlayer().getQvPcMap().get(i1);
                    if (core == null)
                        getVideoPlayer().getQvPcMap().put(i1, new QvPlayerCore());
                }

            }
        }
    }

    @Override
    public void updatePresetThumbnail(QvPlayerCore player, PTZPresetBean preset) {
        if (!checkDevicePreview(player))
            return;
        // The bitmap is not handed to the view; a non-null result only triggers a refresh of the
        // preset data.
        Bitmap bitmap = getM().getPresetPhoto(player, preset.getPresetId());
        if (bitmap != null) {
            getV().showPresetDataChange();
        }
    }

    /**
     * Applies the same per-digit fish-eye mapping, skipped for V2 fish devices. The preview is
     * refreshed once for each character that parses.
     */
    public void updateShadowDeviceInfo(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device != null && !device.isFishDeviceV2()) {

            for (int i = 0; i < device.getFisheyeDeviceModel().length(); i++) {
                String character = String.valueOf(device.getFisheyeDeviceModel().charAt(i));

                List<Channel> channels = device.getChannelList();
                List<SubChannel> subChannels = device.getSubChannelList();

                Iterator<Channel> iterator = channels.iterator();
                try {
                    while (iterator.hasNext()) {
                        Channel channel = iterator.next();
                        if (channel.getChannelNo() == i + 1) {
                            if (Integer.parseInt(character) == 0) {
                                channel.isFishEyeEnable = false;
                            } else {
                                channel.isFishEyeEnable = true;
                            }
                        }
                    }
                    for (SubChannel subChannel : subChannels) {
                        if (subChannel.getId() == i + 1) {
                            if (Integer.parseInt(character) == 0) {
                                subChannel.isFishEyeEnable = false;
                            } else {
                                subChannel.isFishEyeEnable = true;
                            }
                        }
                    }
                    getV().refreshPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
