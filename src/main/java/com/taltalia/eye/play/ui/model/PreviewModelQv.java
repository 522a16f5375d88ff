/*
 * Model behind the live preview screen. Each operation either drives the QvPlayerCore passed in
 * (playback, stream switching, talk, PTZ, snapshots, smart light) or forwards to the singleton
 * device, open and share SDKs, whose answers come back through listener callbacks. Blocking player
 * calls are wrapped in Observables that subscribe on the io scheduler, and some of them deliver on
 * the main thread. Preset photos live under AppVariate.presetPath with names built from a SHA-256
 * of the cid and preset id, which ties addPreset, getPresetList and getPresetPhoto together.
 * Changing device credentials chains several async calls through modifyDevicePwd,
 * modifyShareAccessDevice and updateModifyDeviceInfo.
 */
package com.taltalia.eye.play.ui.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * PreviewModelQv implements PreviewContractQv.Model
 */
public class PreviewModelQv extends PlayWindowBaseModelQv implements PreviewContractQv.Model {
    /**
     * Public byte codes: analog channel type is 1 and digital is 0; IPC talk type is 0 and XVR is
     * 1.
     */
    public static final byte NPC_UMSP_CHANNEL_TYPE_ANALOG = 1;
    public static final byte NPC_UMSP_CHANNEL_TYPE_DIGITAL = 0;
    public static final byte NPC_UMSP_TALK_TYPE_IPC = 0;
    public static final byte NPC_UMSP_TALK_TYPE_XVR = 1;

    /**
     * Null guard shared by stop, release, directSwitchChannel and unlock. It logs and returns true
     * for a null player, and those callers then return early, so each of them is a silent no-op
     * when there is no player.
     */
    private boolean checkItemFail(QvPlayerCore player) {
        boolean fail = player == null;
        if (fail) {
            LogUtil.i("checkItemFail");
        }
        return fail;
    }

    /**
     * Takes a thumbnail for the channel only when it has a non-empty cid and the player is
     * currently playing. Otherwise it returns without touching any file.
     */
    @Override
    public void snapThumbnail(SubChannel subChannel, QvPlayerCore qvPlayer) {
        if (subChannel == null || TextUtils.isEmpty(subChannel.getCid())) {
            return;
        }
        if (!QvPlayerCoreApi.isPlaying(qvPlayer)) {
            return;
        }
        // The directory is keyed by the channel's cid and the file name by its numeric id, so each
        // channel has exactly one thumbnail slot.
        String filePath = QvPlayerCoreApi.getThumbnailPath(QvBaseApp.getInstance(), subChannel.getCid());
        String fileName = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(subChannel.getId()));
        try {
            // Any previous thumbnail is deleted before the snapshot is written to the same path.
            // Exceptions from either step are printed and swallowed, so a failed snapshot never
            // reaches the caller.
            QvFileUtils.deleteFile(filePath + fileName);
            qvPlayer.snapShot(filePath, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAlarmOutConfig(String cid, int chn, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmOutConfig(cid, chn, alarmOut, listener);
    }

    @Override
    public void getAlarmOutConfig(String cid, int chn, LoadListener<List<QvAlarmOut>> listener) {
        QvDeviceSDK.getInstance().getAlarmOutConfig(cid, chn, listener);
    }

    /**
     * Emits a single result code on the main thread. It is -1 when the player is null, -7 when the
     * player state is 2, setStream's own return when the state is 4, and 0 after a full restart in
     * any other state. The work runs on the io scheduler because the restart path sleeps.
     */
    @Override
    public Observable<Integer> modifyStream(QvPlayerCore player, int streammode) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int localRet = -1;
            int state = -1;
            if (null != player) {
                state = player.getPlayerState();
                if (state == 4) {
                    localRet = player.setStream(streammode);
                } else if (state == 2) {
                    localRet = -7;
                } else {
                    // restart playback with the new stream
                    player.stop();
                    player.setStream(streammode);
                    player.startPlay();
                    // The 500 ms pause delays the emitted 0 and blocks only the io thread, not the
                    // UI.
                    SystemClock.sleep(500);
                    localRet = 0;
                }
            }
            LogUtil.i("modifyStream local ret = " + localRet);
            emitter.onNext(localRet);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no null check on player. If the call throws, RxJava's create routes the exception
     * to onError instead of emitting a code.
     */
    @Override
    public Observable<Integer> modifySmartLightMode(QvPlayerCore player, int channel, int lightMode) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int localRet = player.setSmartLightMode(channel, lightMode);
            emitter.onNext(localRet);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvDeviceSoundLightControlInfo> querySoundLightMode(String cid, int chn) {
        // The SDK result is cast to QvDeviceSoundLightControlInfo without checking its code. It is
        // emitted on whatever thread the SDK callback uses, because no observeOn is applied.
        return Observable.create((ObservableOnSubscribe<QvDeviceSoundLightControlInfo>) emitter ->
                QvDeviceSDK.getInstance().getSoundLightConfig(cid, chn, result -> {
                    emitter.onNext((QvDeviceSoundLightControlInfo) result.getResult());
                    emitter.onComplete();
                })
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> modifySoundLightMode(String cid, int chn, QvDeviceSoundLightControlInfo info) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter ->
                QvDeviceSDK.getInstance().setSoundLightConfig(cid, info, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                })
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public void recordSwitch(PlayerItem playerItem, boolean isCloudRecord, SimpleLoadListener listener) {
    }

    /**
     * isNpcTalk picks the talk mechanism: startSendTalkData on the player, or vsuTalkStart with
     * the given pattern and fixed flags true and false. The listener is handed on in both cases.
     */
    @Override
    public void openTalkSwitch(QvPlayerCore player, int pattern, boolean isNpcTalk, SimpleLoadListener listener) {
        if (isNpcTalk) {
            player.startSendTalkData(listener);
        } else {
            player.vsuTalkStart(pattern, true, false, listener);
        }
    }

    @Override
    public void closeTalkSwitch(QvPlayerCore player) {
        player.vsuTalkStop(false);
    }

    @Override
    public int play(QvPlayerCore player, int channelNo) {
        // The channel number is set before startPlay so that playback opens that channel.
        // startPlay's code is returned unchanged.
        player.setChannelNo(channelNo);
        return player.startPlay();
    }

    @Override
    public void setPreviewStrategy(QvPlayerCore player, int strategy) {
        player.setPreviewStrategy(strategy);
    }

    @Override
    public void stop(QvPlayerCore player, int channelNo) {
        if (checkItemFail(player)) {
            return;
        }
        player.stop();
    }

    @Override
    public void release(QvPlayerCore player) {
        if (checkItemFail(player)) {
            return;
        }
        player.release();
    }

    @Override
    public Observable<Integer> queryChannelType(QvPlayerCore player, SubChannel subChannel, Device device) {
        // Chooses the query route. The web route applies to a HsCloud sub-channel on a device that
        // is not IP-added, or on an IP-added device whose stored uid is exactly the string
        // "false". For example, an IP-added HsCloud device with any other stored uid falls through
        // to querying the player directly on the io thread.
        boolean isWebType = (subChannel.isHsCloudDevice() && !device.isIpAdd()) ||
                ((device.isIpAdd() && subChannel.isHsCloudDevice()) && "false".equals(QvDeviceBean_Table.getUid(device.getCid())));
        if (isWebType) {
            return QvDeviceCoreApi.getInstance().getChannelType(subChannel.getCid(), subChannel.getId()).observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int channelType = player.queryChannelType(subChannel.getId());
            emitter.onNext(channelType);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void ptzControl(QvPlayerCore player, int cmd) {
        // The PTZ step size comes from the persisted cloud-step setting. It is read on every
        // command, so a change in settings applies to the next move.
        int step = SpUtil.getInstance().getCloudStep();
        LogUtil.i("发送云台命令：" + cmd + " ,step: " + step);
        player.ptzControl(cmd, step);
    }

    @Override
    public void ptzReSet(Device device, int channelNo, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().ptzReSet(device.getCid(), channelNo, listener);
    }

    @Override
    public void getPresetList(QvPlayerCore player, LoadListener<List<PTZPresetBean>> loadListener) {
        String cid = player.getCid();
        // A non-zero code is passed on alone. On success each preset becomes a PTZPresetBean whose
        // photo path comes from getPresetFilePath with the id as a string. For example, preset id
        // 3 maps to presetPath + "preset_" + sha256(cid + "_3") + ".jpg", the same path addPreset
        // renames its photo to.
        QvDeviceSDK.getInstance().getPTZPreset(cid, result -> {
            if (result.getCode() != 0) {
                loadListener.onResult(new QvResult<>(result.getCode()));
            } else {
                List<PTZPresetBean> presetList = new ArrayList<>();
                for (QvPTZPresetInfo info : result.getResult()) {
                    presetList.add(new PTZPresetBean(cid, info.getName(), info.getId(), getPresetFilePath(cid, ""+info.getId())));
                }
                loadListener.onResult(new QvResult<>(presetList));
            }
        });
    }

    @Override
    public void deletePreset(QvPlayerCore player, List<PTZPresetBean> deleteList, SimpleLoadListener listener) {
        String cid = player.getCid();
        // Preset ids are sent as strings. The list is pre-sized to the number of presets being
        // deleted.
        List<String> deleteIdList = new ArrayList<>(deleteList.size());
        for (PTZPresetBean bean : deleteList) {
            deleteIdList.add(""+bean.getPresetId());
        }
        QvDeviceSDK.getInstance().deletePTZPreset(cid, deleteIdList, listener);
    }

    @Override
    public void addPreset(QvPlayerCore player, PTZPresetBean addPreset, SimpleLoadListener listener) {
        String cid = player.getCid();
        // The photo at addPreset.getPhotoPath() must already exist. On success it is renamed to
        // the path keyed by the id the device returns. On failure the photo is deleted so no
        // orphan file is left. The listener gets the result code only after this file work is
        // done.
        QvDeviceSDK.getInstance().addPTZPresetEx(cid, addPreset.getPresetName(), result -> {
            if (result.retSuccess()) {
                String filePath = getPresetFilePath(cid, result.getResult());
                QvFileUtils.renameFile(addPreset.getPhotoPath(), filePath);
            } else {
                QvFileUtils.deleteFile(addPreset.getPhotoPath());
            }
            listener.onResult(result.getCode());
        });
    }

    @Override
    public void setPreset(QvPlayerCore player, PTZPresetBean ptzPresetBean, SimpleLoadListener listener) {
        String cid = player.getCid();
        QvDeviceSDK.getInstance().setPTZPreset(cid, ""+ptzPresetBean.getPresetId(), listener);
    }

    @Override
    public File getPresetPhoto(QvPlayerCore player, String presetId) {
        // The snapshot is written directly under the preset directory with the same hashed name
        // getPresetList expects, so it becomes that preset's photo.
        String fileName = getPresetFileName(player.getCid(), presetId);
        String filePath = AppVariate.presetPath;
        LogUtil.i("getPresetPhoto = " + filePath + " : " + fileName);
        player.snapShot(filePath, fileName);
        // The file's existence is checked as soon as snapShot returns. If it is absent the method
        // returns null, so callers must handle a missing photo.
        File file = new File(filePath + fileName);
        if (!file.exists()) {
            LogUtil.i("file not exist");
            file = null;
        }
        return file;
    }

    @Override
    public void directSwitchChannel(QvPlayerCore player, int channelNo) {
        if (checkItemFail(player)) {
            return;
        }
        player.directSwitchChannel(channelNo);
    }

    @Override
    public void unlock(QvPlayerCore player, int id, int channelNo, String pwd) {
        if (checkItemFail(player)) {
            return;
        }
        player.unlock(id, channelNo, pwd);
    }

    @Override
    public void setPtzTourStart(String cid, int channelNo, int tourItem, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPtzTourStart(cid, channelNo, tourItem, listener);
    }

    @Override
    public void setPtzTourStop(String cid, int channelNo, int tourItem, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPtzTourStop(cid, channelNo, tourItem, listener);
    }

    @Override
    public void setNewAlarmOutConfig(String cid, int chn, int index, int port, String value, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setNewAlarmOutConfig(cid, chn, index, port, value, listener);
    }

    @Override
    public void getNewAlarmOutConfig(SubChannel subChannel, LoadListener<NewAlarmOutInfo> listener) {
        // If the device is not found in DeviceManager the method returns without calling the
        // listener.
        String cid = subChannel.getCid();
        int channelId = subChannel.getId();
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            return;
        }
        // The NVR test upper-cases the device type first, so "nvr" and "NVR" both count. A UVR
        // device that is not an NVR gets a one-channel config built locally, with status off and
        // manual delay, and no network request is made.
        if (device.isUvrDevice() && !device.getDeviceType().toUpperCase().contains("NVR")) {
            NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();
            newAlarmOutInfo.channelList = new ArrayList<>();
            NewAlarmOutInfo.Channel uvrChannel = new NewAlarmOutInfo.Channel();
            uvrChannel.id = channelId;
            uvrChannel.port = 1;
            uvrChannel.index = 1;
            uvrChannel.isXVRControlIPC = true;
            uvrChannel.alarmout = new NewAlarmOutInfo.Alarmout();
            uvrChannel.alarmout.status = "off";
            uvrChannel.alarmout.name = "alarm out1";
            uvrChannel.alarmout.delay = new NewAlarmOutInfo.Delay();
            uvrChannel.alarmout.delay.value = "manual";
            uvrChannel.alarmout.delay.range = "manual";
            newAlarmOutInfo.channelList.add(uvrChannel);
            QvResult<NewAlarmOutInfo> qvResult = new QvResult<>();
            qvResult.setResult(newAlarmOutInfo);
            listener.onResult(qvResult);
            return;
        }
        if (device.isIpcDevice() || device.isMultiIpcDevice() || device.isFishDevice()) {
            // The AtomicReference lets the callback lambda replace the name captured from the
            // outer scope. On this branch the name passed on is the device name whether or not a
            // matching alarm channel is found.
            AtomicReference<String> ipDeviceName = new AtomicReference<>(device.getDeviceName());
            QvDeviceSDK.getInstance().getAlarmChannel(cid, channelId, result -> {
                if (result.retSuccess() && result.getResult() != null) {
                    if (((QvAlarmChannelInfo) result.getResult()).getChannelList() != null) {
                        List<QvAlarmChannelInfo.Channel> channelList = ((QvAlarmChannelInfo) result.getResult()).getChannelList();
                        QvAlarmChannelInfo.Channel checkedChannel = getCheckItem(channelList, channelId);
                        if (checkedChannel != null) {
                            ipDeviceName.set(device.getDeviceName());
                        }
                    }
                }
                // The alarm-out query runs even if getAlarmChannel failed; it then falls back to
                // the initial name.
                QvDeviceSDK.getInstance().getIpcNewAlarmOutConfig(cid, channelId, ipDeviceName.get(), listener);
            });
        } else {
            // The default is the sub-channel's own name. It is replaced by the matching alarm
            // channel's name when one is found, and the device name is passed separately.
            AtomicReference<String> channelName = new AtomicReference<>(subChannel.getName());
            QvDeviceSDK.getInstance().getAlarmChannel(cid, channelId, result -> {
                if (result.retSuccess() && result.getResult() != null) {
                    if (((QvAlarmChannelInfo) result.getResult()).getChannelList() != null) {
                        List<QvAlarmChannelInfo.Channel> channelList = ((QvAlarmChannelInfo) result.getResult()).getChannelList();
                        QvAlarmChannelInfo.Channel checkedChannel = getCheckItem(channelList, channelId);
                        if (checkedChannel != null) {
                            channelName.set(checkedChannel.getName());
                        }
                    }
                }
                QvDeviceSDK.getInstance().getNewAlarmOutConfig(cid, channelId, channelName.get(), device.getDeviceName(), listener);
            });
        }
    }

    @Override
    public void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(device.getCid(), 1, listener);
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo qvAlarmVoiceInfo, Device device, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(device.getCid(), qvAlarmVoiceInfo, listener);
    }

    /**
     * Linear scan that returns the first channel whose id equals channelId, or null if none
     * matches. channelList must be non-null; both callers check that before calling.
     */
    public QvAlarmChannelInfo.Channel getCheckItem(List<QvAlarmChannelInfo.Channel> channelList, int channelId) {
        for (int i = 0; i < channelList.size(); i++) {
            QvAlarmChannelInfo.Channel channel = channelList.get(i);
            if (channel.getId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
        // Both flags are passed as true to the helper. The result is delivered on the main thread.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setDeviceShareStatus(String shareId, boolean isAgree, SimpleLoadListener listener) {
        // Agreeing maps to audit state 1 and refusing maps to 2.
        int state = isAgree ? 1 : 2;
        QvShareSDK.getInstance().deviceAuditShare(shareId, "", state, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener);
    }

    @Override
    public void setPrivacyModeSwitch(SubChannel channel, SimpleLoadListener listener) {
        DevicePrivacyModeContent content = new DevicePrivacyModeContent();
        content.manualmodel = new DevicePrivacyModeContent.ManualmodelBean();
        // Sends the opposite of the channel's current isPrivacyMode flag, so each call toggles it.
        // The local flag is not changed here.
        content.manualmodel.enabled = !channel.isPrivacyMode ? "true" : "false";
        QvDeviceSDK.getInstance().setDevicePrivacyMode(channel.getCid(), content, listener);
    }

    @Override
    public Observable<Integer> setDeviceFisheyeState(String uid, int chanNo, String mountMode, String fisheyeMode) {
        // The SDK's code is emitted as a value even when it signals failure. No observeOn is
        // applied, so the callback's thread delivers it.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> QvDeviceSDK.getInstance().setDeviceFisheyeState(uid,
                chanNo, mountMode, fisheyeMode, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setDeviceFisheyeStateV2(String uid, int chanNo, String mountMode, String fisheyeMode) {
        LogUtil.e("dbg", "========uid===========" + uid + "==chanNo=" + chanNo + "==mountMode=" + mountMode + "==fisheyeMode=" + fisheyeMode);
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> QvDeviceSDK.getInstance().setDeviceFisheyeStateV2(uid,
                chanNo, mountMode, fisheyeMode, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String uid) {
        // Success emits the channel settings and completes. A failure code becomes an error
        // through EmitterUtils, so subscribers must supply an error handler.
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(uid, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String uid) {
        // Behaves the same as queryDeviceFisheyeState; only the lambda has a block body.
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter -> {
            QvDeviceSDK.getInstance().queryDeviceFisheyeState(uid, result -> {
                if (result.retSuccess()) {
                    emitter.onNext(result.getResult());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, result.getCode());
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void modifyDevicePwd(Device device, LoadListener<Device> listener) {
        // Needs a directly held QvDevice for this cid. Without one the listener receives -10006
        // and nothing is changed.
        QvDevice hsDevice = QvVariates.getDirectDevice(device.getCid());
        if (hsDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        // The new credentials are copied onto the SDK device before any of the three update paths
        // runs.
        hsDevice.setUsername(device.getDevUserName());
        hsDevice.setPassword(device.getDevPassword());
        // Used on the IP-added path. The channel count is refreshed only on success, and
        // updateModifyDeviceInfo runs either way and reports to the caller.
        LoadListener<QvDevice> updateDeviceInfoObserver = qvResult -> {
            if (qvResult != null && qvResult.retSuccess()) {
                device.setChannelNum(qvResult.getResult().getChannelNum());
            }
            updateModifyDeviceInfo(device, listener);
        };
        // On the share-access path the caller's listener is only reached through here; when
        // correctDeviceParam succeeds the channel count is refreshed from its result before
        // the device is reported, otherwise the failure code is reported.
        SimpleLoadListener correctDeviceObserver = resultCode -> QvDeviceHelper.getInstance().correctDeviceParam(hsDevice, qvResult -> {
            if (qvResult != null && qvResult.retSuccess()) {
                device.setChannelNum(qvResult.getResult().getChannelNum());
                listener.onResult(new QvResult<>(device));
            } else {
                listener.onResult(new QvResult<>(qvResult != null ? qvResult.getCode() : -10006));
            }
        });
        if (device.isShareAccessCloudIdDevice()) {
            // The cloud id without "_4" identifies the device to the open SDK; for example "ABC_4"
            // becomes "ABC". replace removes every occurrence, not only a trailing one.
            String oldCloudId = device.getCid().replace("_4", "");
            QvOpenSDK.getInstance().modifyCloudIdAddShareAccessDevice(oldCloudId, device.getDeviceName(),
                    device.getDevUserName(), device.getDevPassword(), resultCode -> {
                        // Only result code 0 continues to modifyShareAccessDevice; any other code
                        // is reported to the caller at once.
                        if (resultCode == 0) {
                            modifyShareAccessDevice(device, correctDeviceObserver);
                        } else {
                            listener.onResult(new QvResult<>(resultCode));
                        }
                    });
        } else if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(hsDevice, updateDeviceInfoObserver);
        } else {
            // Default path. The channel count is refreshed when correctDeviceParam succeeds. The
            // device is then reported without waiting for updateHsDevice, whose result is
            // discarded.
            QvDeviceHelper.getInstance().correctDeviceParam(hsDevice, qvResult -> {
                if (qvResult != null && qvResult.retSuccess()) {
                    device.setChannelNum(qvResult.getResult().getChannelNum());
                }
                QvOpenSDK.getInstance().updateHsDevice(hsDevice, resultCode -> {
                });//注册到HS
                listener.onResult(new QvResult<>(device));
            });
        }
    }

    /**
     * Refreshes the share-access device's online state, saves it locally and in DeviceManager, and
     * then always reports 0, whether or not the device came online.
     */
    private void modifyShareAccessDevice(Device device, SimpleLoadListener listener) {
        if (device.getDeviceAbility().isSupportShareAccess()) {
            QvUser qvUser = QvOpenSDK.getInstance().getUserInfo();
            // Devices that support share access log in with the current user's id. A login code of
            // 0 marks both online-state fields 1; any other code marks them 0.
            QvDeviceSDK.getInstance().loginDevice(device.getCid(), qvUser.getId(), device.getShareAccess().shareAccessAlarm, resultCode -> {
                if (resultCode == 0) {
                    device.setShareAccessDevOnlineState(1);
                    device.setDevOnlineState(1);
                } else {
                    device.setShareAccessDevOnlineState(0);
                    device.setDevOnlineState(0);
                }
                device.update();
                DeviceManager.updateDeviceInfo(device, false);
                listener.onResult(0);
            });
        } else {//非共享接入(cloudId)
            String oldCloudId = device.getCid().replace("_4", "");
            // Other devices query the online state under the cid without "_4". They count as
            // online only when the query succeeds and returns 0. The alarm-report switch is set to
            // match, 1 or 0, and its result is only logged.
            QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(oldCloudId, qvResult -> {
                LogUtil.e("dbg", "=====548=====qvResult====" + qvResult.getCode()+"==="+qvResult.getResult());
                if (qvResult.retSuccess() && qvResult.getResult() == 0) {
                    device.setShareAccessDevOnlineState(1);
                    device.setDevOnlineState(1);
                    QvOpenSDK.getInstance().setReportAlarmSwitch(oldCloudId, 1, code -> {
                        LogUtil.e("dbg", "=====568=setReportAlarmSwitch===" + code);
                    });
                } else {
                    device.setShareAccessDevOnlineState(0);
                    device.setDevOnlineState(0);
                    QvOpenSDK.getInstance().setReportAlarmSwitch(oldCloudId, 0, code -> {
                        LogUtil.e("dbg", "=====569=setReportAlarmSwitch===" + code);
                    });
                }
                // On this branch the listener is called before the device is saved.
                listener.onResult(0);
                device.update();
                DeviceManager.updateDeviceInfo(device, false);
            });
        }
    }

    @Override
    public void updateModifyDeviceInfo(Device device, LoadListener<Device> listener) {
        // Looks the SDK device up by the full cid, without removing "_4".
        String oldCloudId = device.getCid();
        QvDevice hsDevice = QvVariates.getDevice(oldCloudId);
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(oldCloudId, qvResult -> {
            if (qvResult.getCode() == 0) {
                // On success the first space-separated token of the network-cloud result becomes
                // the IP-add uid; for example "um123 x" yields "um123".
                hsDevice.setIpAddUid(qvResult.getResult().split(" ")[0]);
                // Fetches the full device info, then the QR code. These run asynchronously: the
                // ability info is stored and the category is set from the QR model prefix, UVR to
                // 5, NVR to 11, IPC or IPD to 6, and other models keep their category.
                QvDeviceSDK.getInstance().getDeviceAllInfo(hsDevice.getUmid(), deviceInfoQvResult -> {
                    if (deviceInfoQvResult.getCode() == 0) {
                        QvDeviceBean_Table.updateDeviceAbilityInfo(hsDevice, deviceInfoQvResult.getResult().getDevAbility());
                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(oldCloudId, devQRCodeQvResult -> {
                            DeviceQrCodeV2 devQRCodeBean = QvGsonUtil.getInstance().fromJson(devQRCodeQvResult.getResult(), DeviceQrCodeV2.class);
                            if (devQRCodeBean != null) {
                                if (devQRCodeBean.getM().startsWith("UVR")) {
                                    device.setDeviceCategory(5);
                                    hsDevice.setDeviceCategory(5);
                                } else if (devQRCodeBean.getM().startsWith("NVR")) {
                                    device.setDeviceCategory(11);
                                    hsDevice.setDeviceCategory(11);
                                } else if (devQRCodeBean.getM().startsWith("IPC") || devQRCodeBean.getM().startsWith("IPD")) {
                                    device.setDeviceCategory(6);
                                    hsDevice.setDeviceCategory(6);
                                }
                                // The device is re-added to DeviceManager only if it is already
                                // registered there.
                                if (DeviceManager.getDevice(hsDevice.getUmid()) != null) {
                                    DeviceManager.addIpDevice(hsDevice);
                                }
                            }
                        });
                    }
                });
                // A network-cloud result starting with "um" marks the device as not supporting
                // config. Any other result marks it as supporting config, on both device objects.
                if (qvResult.getResult().startsWith("um")) {
                    hsDevice.setIsSupportConfig("false");
                    device.setIsSupportConfig("false");
                } else {
                    hsDevice.setIsSupportConfig("true");
                    device.setIsSupportConfig("true");
                }
                if (DeviceManager.getDevice(hsDevice.getUmid()) != null) {
                    QvOpenSDK.getInstance().updateIpDeviceInfo(hsDevice, qvResult1 -> DeviceManager.updateDeviceInfo(device, true));
                }
                // The device is reported right after these flags are set, possibly before the
                // nested info and QR callbacks have changed its category.
                listener.onResult(new QvResult<>(device));
            } else {
                // Any non-zero code from the network-cloud query is reported as -10006.
                listener.onResult(new QvResult<>(-10006));
            }
        });
    }

    @Override
    public Observable<Integer> querySmartLightEnable(QvPlayerCore player, int chn, int type) {
        // Emits the given type back as the value, without querying the player or using chn.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(type);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore player, int chn) {
        // Runs the blocking player query on the io thread and emits the player's pair as it is.
        return Observable.create((ObservableOnSubscribe<Pair<Integer, boolean[]>>) emitter -> {
            Pair<Integer, boolean[]> result = player.querySmartLightMode(chn);
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void getIsSupportSmartLight(SubChannel subChannel, LoadListener<GetIsSupportSmartLightResp> listener) {
        QvDeviceSDK.getInstance().getIsSupportSmartLight(subChannel.getCid(), subChannel.getId(), listener);
    }

    /**
     * Builds the same name as getPresetFileName with the preset directory in front. Both must stay
     * in step, or saved preset photos will no longer be found.
     */
    private String getPresetFilePath(String cid, String presetId) {
        String format = "preset_" + QvEncrypt.sha256(cid + "_" + presetId) + ".jpg";
        return AppVariate.presetPath + format;
    }

    private String getPresetFileName(String cid, String presetId) {
        return "preset_" + QvEncrypt.sha256(cid + "_" + presetId) + ".jpg";
    }

    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playerMap, int type) {
        // Applies the same window mode to every player in the map. Iterating a ConcurrentHashMap
        // tolerates players being added or removed during the loop.
        for (Map.Entry<Integer, QvPlayerCore> entry : playerMap.entrySet()) {
            entry.getValue().setWindowShownMode(type);
        }
    }

    @Override
    public void switchDeviceArmingMode(Device device, SimpleLoadListener listener) {
        SetAlarmDisarmRequest alarmDisarmRequest = new SetAlarmDisarmRequest();
        // Toggles the arming state in place: 0 becomes 3, 3 or 1 becomes 0, and any other value is
        // sent unchanged. The device object changes before the request is sent, so it keeps the
        // new value even if the request fails.
        if (device.disarmState == 0) {
            device.disarmState = 3;
        } else if (device.disarmState == 3 || device.disarmState == 1) {
            device.disarmState = 0;
        }
        if (device.isIpcDevice()) {
            // Only IPC devices set channel 1; other devices leave the request's channel at its
            // default.
            alarmDisarmRequest.channel = 1;
        }
        alarmDisarmRequest.mode = device.disarmState;
        QvDeviceSDK.getInstance().setAlarmDisarm(device.getCid(), alarmDisarmRequest, listener);
    }

}
