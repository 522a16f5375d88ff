/*
 * Runs the device-management list screen. It loads devices through the model, then fans out
 * follow-up queries per device: share state, shadow state, fisheye channels, IP-added device
 * details, alarm push state, share-access online state and NFC credential cleanup. These queries
 * patch the Device objects in place and ask the view to redraw one row or the whole list. Menu
 * actions arrive in dealDeviceOperationLogic as numeric ids. Unlock, talk, alarm, arming, favorite
 * and broadcast requests show a loading state, call the model with a callback and turn the result
 * code into a message. Row positions come from indexOf on DeviceManager's shared list.
 * telephoneStatus blocks starting talk or listening during a phone call, and isQueryList blocks
 * the operation popup while a list query runs.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvnfcunlock.credential.StoredCredential;
import com.taltalia.qvnfcunlock.storage.CredentialStoreApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;
import com.taltalia.shadow.mqtt.entity.QvShadowDisarmInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DeviceManagePresenter extends BaseDeviceListPresenter<DeviceManageContract.Model, DeviceManageContract.View> implements DeviceManageContract.Presenter {
    /**
     * Last device list received by queryDeviceList. It is set in onCustomNext and read again in
     * onComplete, where the per-device follow-up queries run. It stays null until the first
     * response that carries data, which is why onComplete and the alarm and NFC steps check for
     * null before iterating.
     */
    private List<Device> deviceList;

    /**
     * Body of the second alarm query, recreated on every queryAlarmStatus call. It holds the
     * devices whose channel 1 was included. requestQueryAlarm sends it only after the first alarm
     * query has returned and requestAlarmInput is set.
     */
    private AlarmQueryDeviceContent nullAlarmDeviceInfo;
    /**
     * Set by requestQueryNullForAlarmInput when the second body has at least one device.
     * requestQueryAlarm clears it before sending that body, so the alarm chain stops after at most
     * two requests per list load.
     */
    private boolean requestAlarmInput = false;

    // 正在请求后台
    public volatile boolean isQueryList = false;
    /**
     * True while a phone call is active, as reported through setTelephoneStatus. Starting talk or
     * listening is refused while it holds, but stopping either one is still allowed, so a call can
     * always shut an open session.
     */
    private boolean telephoneStatus = false;
    /**
     * Cleared at the start of each list query and set when the response's local code is -100001.
     * onComplete reads it to mark share-access IP and cloud-ID devices offline, because their
     * online state cannot be trusted without a network.
     */
    private boolean isNotNet = false;
    /**
     * Forwards online changes of IP-added devices to the view by uid. queryDeviceList recreates it
     * if it is null and registers it with the online helper only when
     * AppConfig.NETWORK_OPEN_DEVICE is on.
     */
    IpAddDeviceListOnLineHelper.DeviceOnlineStatusListener listener;
    /**
     * Receives a row index from queryDeviceShareState and redraws that row. The index comes from
     * indexOf on DeviceManager's list, so it is -1 when the device is no longer in that list.
     */
    SimpleLoadListener isSharingListener;

    /**
     * Wires the two listeners and replaces the global DeviceList change listener with one bound to
     * this presenter. It also builds the biometric helper from the view's activity. That activity
     * must be a FragmentActivity, or the cast throws ClassCastException during construction.
     */
    public DeviceManagePresenter(DeviceManageContract.Model model, DeviceManageContract.View v) {
        super(model, v);
        this.listener = (uid, isOnLine) -> getV().updateDevice(uid, isOnLine);
        this.isSharingListener = position -> getV().showUpdateDevicePosition(position);
        setDeviceChangedListener();
        biometricUtil = new QvBiometricUtil(((FragmentActivity) getV().getActivity()));
    }

    /**
     * Unlocks with a password the user typed. On code 0 the password is stored on the device and
     * persisted through update(). Code -10029 shows the busy hint and -1 shows the failure text.
     * For any other code, a shared device shows the share-period message when
     * checkHavePermissionChannel returns true for "1001" on the sub-channel of channelNumber.
     * Otherwise the generic text for the code is shown. Loading is hidden after the switch, so
     * every branch ends with the spinner off.
     */
    @Override
    public void deviceUnlock(Device entity, int channelNumber, int lockIndex, String password) {
        getV().showLoading(false);
        getM().deviceUnlock(entity.getCid(), channelNumber, lockIndex, password,
                ret -> {
                    // The callback can arrive after the view is gone. Returning here also skips
                    // hideLoading, since there is no view left to update.
                    if (!isViewAttached()) {
                        return;
                    }

                    switch (ret) {
                        case 0:
                            entity.setUnlockPassword(password);
                            entity.update();
                            getV().showMessage(R.string.key_unlock_success);
                            break;

                        case -10029:
                            getV().showMessage(R.string.key_device_busy_hint);
                            break;
                        case -1:
                            getV().showMessage(R.string.key_unlock_fail);
                            break;
                        default:
                            if (entity.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(entity, DeviceManager.getSubChannel(entity.getCid(), channelNumber), "1001")) {
                                getV().showMessage(R.string.sdk_err_share_no_period);
                            } else {
                                getV().showResult(ret);
                            }
                            break;
                    }
                    getV().hideLoading();
                });
    }

    /**
     * Unlocks with the device's stored auth code after three gates, checked in order: the unlock
     * ability flag, the permission info, and, for shared devices, the channel check for "1001".
     * Each failed gate shows its message and stops. When biometric unlock is switched on for the
     * device, the unlock starts only from the biometric onSuccess callback. A failed check shows
     * the returned message, and a device without enrolled biometrics opens the no-biometric
     * dialog.
     */
    @Override
    public void deviceUnlock(Device device, int channelNumber, int lockIndex) {
        if (!device.getDeviceAbility().isSupportUnlock()) {
            getV().showMessage(R.string.key_device_feature_not_support);
            return;
        }
        if (!device.getDevicePermissionInfo().allowUnlock()) {
            getV().showMessage(R.string.key_download_nopermission);
            return;
        }
        // Here checkHavePermissionChannel is asked about the whole device, before any request. The
        // result handlers ask it again about the sub-channel for channelNumber.
        if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001")) {
            getV().showMessage(R.string.sdk_err_share_no_period);
            return;
        }
        if (device.isDeviceSwitchStateBiologicalUnlock()) {
            SystemUtil.requestBiologicalVerify(biometricUtil, false, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onFail(String message) {
                    getV().showMessage(message);
                }

                @Override
                public void onLockout(int time) {

                }

                @Override
                public void onNoBiometric() {
                    getV().showNoBiometricDialog();
                }

                @Override
                public void onSuccess() {
                    startDirectUnlock(device, channelNumber, lockIndex);
                }

                @Override
                public void onTextClick() {

                }
            });
        } else {
            startDirectUnlock(device, channelNumber, lockIndex);
        }
    }

    /**
     * Sends the unlock using getAuthCode() instead of a typed password, and never stores anything
     * on success. Loading is hidden before the result switch, so every code leaves the spinner
     * off. Here -10028 maps to the unlock-failure text, while the password variant uses -1 for
     * that message. Other codes follow the same shared-device period check as the password
     * variant.
     */
    private void startDirectUnlock(Device device, int channelNumber, int lockIndex) {
        getV().showLoading(true);
        getM().deviceUnlock(device.getCid(), channelNumber, lockIndex, device.getAuthCode(), ret -> {
            LogUtil.i("unlock ret: " + ret);
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();

            switch (ret) {
                case 0:
                    getV().showMessage(R.string.key_unlock_success);
                    break;
                case -10029:
                    getV().showMessage(R.string.key_device_busy_hint);
                    break;
                case -10028:
                    getV().showMessage(R.string.key_unlock_fail);
                    break;
                default:
                    if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, DeviceManager.getSubChannel(device.getCid(), channelNumber), "1001")) {
                        getV().showMessage(R.string.sdk_err_share_no_period);
                    } else {
                        getV().showResult(ret);
                    }
                    break;
            }
        });
    }

    /**
     * Opens a preview. Devices whose model is 1 first go through the bind check; when it passes,
     * the operation popup closes and PreviewHelper starts the preview screen with the uid in the
     * "intent_device_uid" extra. Every other model goes straight to the view's jumpToPreview.
     */
    private void supportJumpToVdpModule(Device device) {
        if (device.getDeviceModel() == 1) {
            checkBindStatus(device, () -> {
                getV().hideDeviceOperationPopWindow();
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
            });
        } else {
            getV().jumpToPreview(device.getCid());
        }
    }

    /**
     * Runs DeviceHelper's bind check from the view's activity, which must be a BaseActivity. The
     * caller's callback runs only when the check completes and the view is still attached, so
     * callers may touch the view inside it without checking again.
     */
    @Override
    public void checkBindStatus(Device device, DeviceHelper.OnAuthBindCallBack callBack) {
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), device, () -> {
            if (isViewAttached()) {
                callBack.onDeviceBind();
            }
        });
    }

    /**
     * Toggles listening to the opposite of the device's current talk flag. During a phone call it
     * shows the calling message instead, whichever way the toggle would go. The two-argument
     * overload repeats the call check only for turning on.
     */
    @Override
    public void trackSwitch(Device device) {
        if (telephoneStatus) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }
        trackSwitch(device, !device.isIpSpeakDeviceTalk());
    }

    /**
     * Reads shadow state using the device's own cid. IP-added devices instead pass the QR code's u
     * value through the two-argument form.
     */
    private void getChannelState(Device device) {
        getChannelState(device, device.getCid());
    }

    /**
     * Pulls the device shadow through QvOpenSDK and applies up to four parts of it: fisheye
     * channel state, disarm mode, lock states and disarm info. Ids starting with "um" are skipped
     * entirely. Share-access cloud-ID devices drop the "_" plus cloud type suffix before the
     * query; for example "abc_4" with cloud type 4 becomes "abc". The callback writes straight
     * into the Device object held by the caller, then redraws that device's row.
     */
    private void getChannelState(Device device, String cid) {
        if (cid.startsWith("um")) {
            return;
        }
        if (device.isShareAccessCloudIdDevice()) {
            cid = cid.replace("_" + device.getCloudType(), "");
        }
        // A separate final copy is needed because cid may be reassigned above, and the lambda
        // below can only capture effectively final locals.
        String deviceId = cid;

        QvOpenSDK.getInstance().getDeviceStatusByShadow(cid, result -> {
            if (result.getResult() != null) {
                QvMqttDeviceShadowMessage shadowMessage = (QvMqttDeviceShadowMessage) result.getResult();
                if (shadowMessage.getFisheye_chn_state() != null) {
                    Integer state = shadowMessage.getFisheye_chn_state();
                    // Records this device in the persisted fisheye map of id to device name kept
                    // in SpDeviceUtil. The stored string is parsed if it is not empty, this entry
                    // is added or overwritten, and the whole map is written back.
                    String deviceLists = SpDeviceUtil.getInstance().getFishEyeDeviceList();
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(deviceLists)) {
                        map.putAll(MapUtils.getHashMapData(deviceLists));
                    }
                    map.put(deviceId, device.getDeviceName());
                    SpDeviceUtil.getInstance().setFishEyeDeviceList(MapUtils.gutHashMapToString(map));
                    // Converts the shadow state with ConvertUtils.int2Binary using width argument
                    // 6, combines it with the default pattern through compare2Binary, and stores
                    // the resulting string as the fisheye model. Character i of that string drives
                    // channel i+1 in the loop below.
                    String fishModel = ConvertUtils.compare2Binary(ConvertUtils.int2Binary(state, 6), ConvertUtils.default2Binary(6));
                    device.setFisheyeDeviceModel(fishModel);
                    // The category is forced to 6 only when isFishDeviceV2() is false. The device
                    // is then saved before the channel flags are touched, and those flags are only
                    // changed in memory.
                    if (!device.isFishDeviceV2()) {
                        device.setDeviceCategory(6);
                    }
                    device.save();
                    // Each position switches the fisheye flag of channel and sub-channel number
                    // i+1. "0" disables it and any other digit enables it. For example, if
                    // fishModel were "101000", channels 1 and 3 would be enabled and 2, 4, 5 and 6
                    // disabled.
                    for (int i = 0; i < fishModel.length(); i++) {
                        String isEnable = String.valueOf(fishModel.charAt(i));
                        List<Channel> channelList = device.getChannelList();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        // Integer.parseInt throws on a non-digit character. The catch logs the
                        // exception and moves to the next position, so the channels for that
                        // position, and any sub-channels not yet reached, keep their previous
                        // flags.
                        try {
                            for (Channel item : channelList) {
                                if (item.getChannelNo() == i + 1) {
                                    if (Integer.parseInt(isEnable) == 0) {
                                        item.isFishEyeEnable = false;
                                    } else {
                                        item.isFishEyeEnable = true;
                                    }
                                }
                            }

                            for (SubChannel item : subChannelList) {
                                if (item.getId() == i + 1) {
                                    if (Integer.parseInt(isEnable) == 0) {
                                        item.isFishEyeEnable = false;
                                    } else {
                                        item.isFishEyeEnable = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The row is redrawn only when the shadow's disarm mode differs from the cached
                // disarmState. The position comes from indexOf on DeviceManager's list, so it is
                // -1 when this Device instance is not in that list.
                if (shadowMessage.getDisarm_mode() != null) {
                    if (device.disarmState != shadowMessage.getDisarm_mode().intValue()) {
                        device.disarmState = shadowMessage.getDisarm_mode();
                        int position = DeviceManager.getDeviceList().indexOf(device);
                        getV().showUpdateDevicePosition(position);
                    }
                }
                // Lock states are compared by their Gson JSON form rather than by list equality.
                // The cached list is replaced, and the row redrawn, only when the two serialized
                // strings differ.
                if (shadowMessage.getLockState() != null) {
                    String lockState1String = QvGsonUtil.getInstance().toJson(shadowMessage.getLockState());
                    String lockState2String = QvGsonUtil.getInstance().toJson(device.lockStatesList);
                    LogUtil.e("shen", "==395====" + lockState2String + "==" + lockState1String);
                    LogUtil.e("shen", "==396====" + !Objects.equals(lockState2String, lockState1String));

                    if (!Objects.equals(lockState2String, lockState1String)) {
                        device.lockStatesList = shadowMessage.getLockState();
                        int position = DeviceManager.getDeviceList().indexOf(device);
                        getV().showUpdateDevicePosition(position);
                    }
                }

                // Disarm info overrides the temporary disarm time and the disarm mode only when
                // each value is present. The row is then redrawn whenever disarm info exists, even
                // if neither value changed.
                if (shadowMessage.getDisarm_info() != null) {
                    QvShadowDisarmInfo disarmInfo = shadowMessage.getDisarm_info();
                    Integer disarm_mode = disarmInfo.getDisarm_mode();
                    String tmp_disarm_time = disarmInfo.getTmp_disarm_time();
                    if (tmp_disarm_time != null) {
                        device.deviceDisarmStateTime = tmp_disarm_time;
                    }
                    if (disarm_mode != null) {
                        if (device.disarmState != disarm_mode.intValue()) {
                            device.disarmState = disarm_mode;
                        }
                    }
                    int position = DeviceManager.getDeviceList().indexOf(device);
                    getV().showUpdateDevicePosition(position);
                }
            }
        });
    }

    /**
     * Sets the listening flag and passes it to the model. Turning on is refused during a call, but
     * turning off is not. A request equal to the current flag returns early, so repeated taps send
     * nothing. The flag changes before the model call, so the view shows the requested state
     * rather than one the device confirmed.
     */
    public void trackSwitch(Device device, boolean newStatus) {
        if (telephoneStatus && newStatus) {
            LogUtil.i("手机正在通话中，不能打开监听");
            return;
        }
        if (device.isIpSpeakDeviceTalk() == newStatus) {
            return;
        }
        device.isIpSpeakDeviceTalk = newStatus;

        getM().voiceSwitch(device, newStatus);

        if (isViewAttached()) {
            getV().showTrackState(device.isIpSpeakDeviceTalk);
        }
    }

    /**
     * This presenter takes no action on the battery, account, timeout, logout or talk-state events
     * declared by the contract; these five overrides are empty.
     */
    @Override
    public void onBatterInfoChange(String uid) {

    }

    @Override
    public void onAccountInfoChange() {

    }

    @Override
    public void ignoreTimeout() {

    }

    @Override
    public void setLogout() {

    }

    @Override
    public void showTalkState(boolean isTalk) {

    }

    /**
     * Stores the call state. When a call starts, talk is stopped at once through
     * talkDataSend(false, null), so the model's talkStop receives a null device. Ending a call
     * does not restart anything.
     */
    @Override
    public void setTelephoneStatus(boolean telephoneStatus) {
        this.telephoneStatus = telephoneStatus;
        if (telephoneStatus) {
            talkDataSend(false, null);
        }
    }

    /**
     * Indexes favorites by name in DeviceManager's favorite map and skips null entries. A later
     * favorite with the same name replaces an earlier one. Names missing from the new list are not
     * removed from the map, so lookups by an old name can still succeed.
     */
    private void correctCurrentFavorite(List<Favorites> favoritesList) {
        for (Favorites item : favoritesList) {
            if (item != null) {
                DeviceManager.getFavoriteMap().put(item.getFavoritesName(), item);
            }
        }
    }

    /**
     * Trims a shared device's channel list to the channels that have a sub-channel with the same
     * number. For example, channels 1 to 4 with sub-channels 1 and 3 leave channels 1 and 3. For a
     * sub-share device it also sets the SDK device's password to the sub-device password of the
     * sub-channel that checkFirstSubChannel returns for "15".
     */
    private void deleteDeviceChannel(Device device) {
        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelLists = device.getSubChannelList();

        // Matches are collected first and removed afterwards with removeIf. Removing from
        // channelList while the for-each loop walks it would throw
        // ConcurrentModificationException.
        List<Channel> deleteList = new ArrayList<>();
        for (Channel channel : channelList) {
            for (SubChannel subChannelList : subChannelLists) {
                if (channel.getChannelNo() == subChannelList.getId()) {
                    deleteList.add(channel);
                    break;
                }
            }
        }

        channelList.removeIf(channel -> !deleteList.contains(channel));
        if (device.isSubShareDevice()) {
            QvDevice qvDevice = QvVariates.getDevice(device.getCid());
            qvDevice.setPassword(qvDevice.getSubDevicePassword(SharePermissionUtil.INSTANCE.checkFirstSubChannel(device, "15").getId()));
        }
    }

    /**
     * Reloads favorites from the model and replaces the contents of DeviceManager's favorite list,
     * then rebuilds the name map. If a name is given and found in the map afterwards, the listener
     * receives that favorite. A failed result or a null view leaves the list untouched and never
     * calls the listener.
     */
    @Override
    public void refreshFavoriteData(String favoriteName, CallBackListener<Favorites> listener) {
        getM().queryFavoriteList().subscribe(new CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            @Override
            public void onCustomNext(QvResult<List<Favorites>> qvResult) {
                super.onCustomNext(qvResult);
                if (getV() == null || !qvResult.retSuccess()) {
                    return;
                }

                // Clear and addAll keep the same list instance, so holders of
                // DeviceManager.getFavoriteList() see the new contents.
                DeviceManager.getFavoriteList().clear();
                DeviceManager.getFavoriteList().addAll(qvResult.getResult());

                correctCurrentFavorite(DeviceManager.getFavoriteList());
                if (!TextUtils.isEmpty(favoriteName)) {
                    Favorites favorites = DeviceManager.getFavoriteMap().get(favoriteName);
                    if (favorites != null) {
                        listener.onResult(favorites);
                    }
                }
            }
        });
    }

    /**
     * Creates a favorite, then reloads the whole list so the listener receives the stored
     * Favorites object looked up by name. The returned code is not inspected, so the reload runs
     * after any result that reaches onCustomNext.
     */
    @Override
    public void addFavorite(String favoriteName, CallBackListener<Favorites> listener) {
        getM().addFavorite(favoriteName).subscribe(new CustomObserver<Integer>(this, false, false) {
            @Override
            public void onCustomNext(Integer integer) {
                super.onCustomNext(integer);
                refreshFavoriteData(favoriteName, listener);
            }
        });
    }

    /**
     * Adds the device's sub-channels to a favorite. VDP devices contribute only their first
     * sub-channel, so a VDP device must have at least one. Code 0 calls the listener with true and
     * shows success, -17 shows the already-exists text, and any other code shows the generic
     * failure. The listener is called only on success.
     */
    @Override
    public void addFavoriteChannel(Device device, Favorites favorites, CallBackListener<Boolean> listener) {
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<SubChannel> list = new ArrayList<>();
        if (device.isVdpDevice()) {
            list.add(device.getSubChannelList().get(0));
            subChannelList = list;
        }
        getM().addFavoriteChannel(favorites, subChannelList).subscribe(new CustomObserver<Integer>(this, false, false) {
            @Override
            public void onCustomNext(Integer resultCode) {
                super.onCustomNext(resultCode);
                if (getV() == null) {
                    return;
                }
                switch (resultCode) {
                    case 0:
                        listener.onResult(true);
                        getV().showMessage(R.string.taltalia_key_collection_success);
                        break;
                    case -17:
                        getV().showMessage(R.string.key_share_device_exist);
                        break;
                    default:
                        getV().showMessage(R.string.key_ret_fail);
                        break;
                }
            }
        });
    }

    /**
     * Builds the info used by the offline reconfigure flow. The AP name is the device type
     * followed by the last four characters of the cid; for a cid "ABCD1234" the suffix is "1234".
     * A cid shorter than four characters makes substring throw. The AP password is the default out
     * auth code for IoT devices and the cid for all others.
     */
    private static DeviceAddInfo getDeviceAddInfo(Device device) {
        DeviceConfigInfo info = new DeviceConfigInfo();
        info.setCategory(device.getDeviceCategory());
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo(device.getCid(), device.getDefaultOutAuthCode(), device.getDeviceName());
        deviceAddInfo.setCloudType(device.getCloudType());
        deviceAddInfo.setApName(device.getDeviceType() + device.getCid().substring(deviceAddInfo.getUid().length() - 4));
        if (device.isIotDevice()) {
            deviceAddInfo.setApPassword(device.getDefaultOutAuthCode());
        } else {
            deviceAddInfo.setApPassword(device.getCid());
        }
        deviceAddInfo.setDeviceConfigInfo(info);
        return deviceAddInfo;
    }

    /**
     * Created once in the constructor and shared by the biometric unlock path and setF1State, so
     * both prompt through the same helper.
     */
    private final QvBiometricUtil biometricUtil;

    /**
     * Delegates the F1 switch to DeviceHelper with this presenter's biometric helper; the view's
     * activity must be a BaseActivity.
     */
    @Override
    public void setF1State(Device device) {
        DeviceHelper.getInstance().setF1State((BaseActivity) getV().getActivity(), device, biometricUtil);
    }

    /**
     * Queries the share-access setup state and shows the SDK message for the returned code,
     * whether or not the call succeeded. The view's loading state is hidden before anything else.
     */
    @Override
    public void getDeviceSfaSetupState(String uid) {
        getV().showLoading();
        getM().getDeviceSfaSetupState(uid, qvResult -> {
            getV().hideLoading();
            if (qvResult.retSuccess()) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(qvResult.getCode()));
                if (qvResult.getResult() != null) {
                    ShareAccessSwitchContent.ContentBean contentBean = qvResult.getResult().content;
                }
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(qvResult.getCode()));
            }
        });
    }
    /**
     * Dispatches a tapped menu item by id. Ids 0 to 12 each open a screen, show a dialog or start
     * a request, and any other id does nothing. Most network-dependent items check connectivity
     * first and close the popup when there is none, and several also require getDevOnlineState()
     * == 1. position and fishNumber are used only by id 11.
     */
    @Override
    public void dealDeviceOperationLogic(Device device, int position, int id, int fishNumber) {
        String uid = device.getCid();
        switch (id) {
            case 0:
                getV().jumpToPreview(uid);
                break;
            case 1:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                } else {
                    if (device.isVdpDevice() && !device.isAcDevice()) {
                        //vdp分享需要对应的密码
                        getV().jumpToDeviceModifyPassword(uid);
                    } else {
                        getV().jumpToDeviceShareView(uid);
                    }
                }
                break;
            case 2:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                } else {
                    // Configuration opens only after the bind check passes and only for online
                    // devices. The boolean argument is whether the device model is 3, and the
                    // channel count is the size of the channel list.
                    DeviceHelper.getInstance().checkBindState(this, device, () -> {
                        LogUtil.i("checkBindState");
                        if (isViewAttached()) {
                            if (device.getDevOnlineState() == 1) {
                                getV().jumpToDeviceConfigurationView(uid, device.getDeviceModel() == 3, device.getDeviceType(), device.getDeviceCategory(), device.getChannelList().size());
                            } else {
                                getV().showMessage(R.string.key_device_offline);
                                getV().hideDeviceOperationPopWindow();
                            }
                        }
                    });
                }
                break;
            case 3:
                LogUtil.i("checkBindState");
                if (isViewAttached()) {
                    getV().jumpToDeviceDetailView(uid);
                }
                break;
            case 4:
                getV().showDeleteDeviceDialog(uid);
                break;
            case 5:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                } else {
                    // Settings open only after the bind check passes; offline devices are not
                    // blocked here.
                    checkBindStatus(device, () -> getV().showSetting(uid));
                }
                break;
            // Pins the device to the top. The existing top entry for this user and cid is removed
            // before it is added again. The sorted list from DeviceHelper then replaces
            // DeviceManager's list, and the whole list is redrawn. If sorting returns null, the
            // current list is redrawn unchanged.
            case 6:
                //先处理掉数据库，在修改内存数据
                DBManager.getInstance(QvBaseApp.getInstance()).deleteTopDevice(AppVariate.getUser().getId(), device.getCid());
                DBManager.getInstance(QvBaseApp.getInstance()).addTopDeviceList(AppVariate.getUser().getId(), device.getCid());
                List<Device> deviceList = DeviceHelper.getInstance().sortDeviceListNew();
                if (deviceList != null) {
                    DeviceManager.getDeviceList().clear();
                    DeviceManager.addDeviceList(deviceList);
                }
                getV().hideDeviceOperationPopWindow();
                getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
                break;
            case 7:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                } else {
                    // The popup closes before the online check, so on an offline device the second
                    // hideDeviceOperationPopWindow call below runs again on an already closed
                    // popup.
                    getV().hideDeviceOperationPopWindow();

                    if (isViewAttached()) {
                        if (device.getDevOnlineState() == 1) {
                            // Connectivity is checked a second time inside the online branch, with
                            // the key_network_unavailable text instead of the general one.
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                getV().showMessage(R.string.key_network_unavailable);
                            } else {
                                getV().jumpToMessageReminderDetailView(uid);
                            }
                        } else {
                            getV().showMessage(R.string.key_device_offline);
                            getV().hideDeviceOperationPopWindow();
                        }
                    }
                }
                break;
            // The talk popup needs both a network connection and isShowOnline(). The early returns
            // leave the method, which here has the same effect as break because nothing follows
            // the switch.
            case 8:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                    return;
                }
                if (!device.isShowOnline()) {
                    getV().showMessage(R.string.key_device_offline);
                    getV().hideDeviceOperationPopWindow();
                    return;
                }
                getV().hideDeviceOperationPopWindow();
                getV().showIpSpeakDeviceTalkPopWindow(device);

                break;
            // Broadcast needs only a network connection at this point. The share permission check
            // happens inside queryIpsBroadcastInfo, after the popup has already closed.
            case 9:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_general_network_unavailable);
                    getV().hideDeviceOperationPopWindow();
                    return;
                }
                getV().hideDeviceOperationPopWindow();
                queryIpsBroadcastInfo(device);
                break;
            // Offline devices get the reconfigure flow, fed by getDeviceAddInfo. Online devices
            // just close the popup. Without a network only a message shows and the popup stays
            // open.
            case 10:
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    getV().showMessage(R.string.key_network_unavailable);
                } else {
                    if (device.isShowOnline()) {
                        getV().hideDeviceOperationPopWindow();
                    } else {
                        DeviceAddInfo deviceAddInfo = getDeviceAddInfo(device);
                        this.getV().configureOffLine(deviceAddInfo);
                        getV().hideDeviceOperationPopWindow();
                    }
                }
                break;
            // Toggles share access. When the cached state is 0, it is switched on directly if the
            // no-tip preference is set; otherwise the confirmation dialog opens. Any other state
            // is switched off by sending 0.
            case 11: {
                if (device.shareAccessState == 0) {
                    if (SpUtil.getInstance().isShowSfaDeviceNoTip()) {
                        setDeviceSfaSetupState(uid, 1, position, fishNumber);
                    } else {
                        getV().showDeviceSfaDialog(uid, position, fishNumber);
                    }
                } else {
                    setDeviceSfaSetupState(uid, 0, position, fishNumber);
                }
            }
            break;
            // The popup closes before the online check, so the offline message appears on its own.
            case 12:
                getV().hideDeviceOperationPopWindow();
                if (isViewAttached()) {
                    if (device.getDevOnlineState() == 1) {
                        getV().jumpToDeviceUnlockQrCodeActivity(uid);
                    } else {
                        getV().showMessage(R.string.key_device_offline);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes through the model and always shows the returned message. Only on success does it
     * redraw the list, remove the top-device entry and stored expand info, and clean up NFC
     * credentials. That cleanup compares against DeviceManager's list, so the deleted device's
     * credential goes only if the device is already absent from that list.
     */
    @Override
    public void deleteDevice(Device device) {
        if (device == null) {
            return;
        }

        getM().deleteDevice(device)
                .subscribe(new CustomObserver<AppComResult>(this) {
                    @Override
                    public void onCustomNext(AppComResult qvResult) {
                        if (!isViewAttached()) {
                            return;
                        } else {
                            getV().showMessage(qvResult.getRetMsg());
                            if (qvResult.bRetSuccess()) {
                                getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                                DBManager.getInstance(QvBaseApp.getInstance()).deleteTopDevice(AppVariate.getUser().getId(), device.getCid());
                                AppDatabase.deleteDeviceExpandInfoByUid(device.getCid());
                                refreshNFCUnlockDevice(DeviceManager.getDeviceList());
                            }
                        }
                    }
                });
    }

    /**
     * Calls the elevator to the given floor. 0 shows success and any other code shows the generic
     * text for that code. A detached view skips both messages and the hideLoading call.
     */
    @Override
    public void callElevator(Device device, int floor) {
        getV().showLoading();
        getM().callElevator(device.getCid(), floor, ret -> {
            if (!isViewAttached()) {
                return;
            }

            getV().hideLoading();

            if (ret != 0) {
                getV().showResult(ret);
            } else {
                getV().showMessage(R.string.key_shortcut_call_elevator_success);
            }
        });
    }

    /**
     * Switches the smart light on. The callback given to getSuccessSimpleLoadListener reports the
     * light as on to the view.
     */
    @Override
    public void openLight(Device device, SubDevice subDevice) {
        getV().showLoading();
        getM().setSmartLightStatus(device, subDevice, true, getSuccessSimpleLoadListener(arg0 -> {
            getV().showSetLightSuccess(true);
        }));
    }

    /**
     * Sets the alarm mode on the device. On success the zone alarm's mode is changed and persisted
     * only when its current mode is zero or above. The row at position is then redrawn whether or
     * not the mode changed. A nonzero code shows its text and keeps the alarm untouched.
     */
    @Override
    public void setAlarmStatus(Device device, SubAlarm alarm, int mode, String value, int position) {
        getV().showLoading(true);
        getM().setAlarmStatus(device.getCid(), mode, value, ret -> {
            if (!isViewAttached()) {
                getV().hideLoading();
                return;
            }
            if (ret != 0) {
                getV().hideLoading();
                getV().showResult(ret);
                return;
            }
            if (alarm.getMode() >= 0) {
                alarm.setMode(mode);
                alarm.update();
            }
            getV().showZoneAlarmSettingChange(position);
            getV().hideLoading();
        });
    }

    /**
     * Opens the operation popup, but does nothing while a list query runs. Non-null, non-shared
     * devices that are not share-access, HS cloud, VDP, IoT or AC devices first fetch their
     * share-access state, so the menu reflects it; a failed fetch counts as state 0. Every other
     * device, including null, goes to the popup directly.
     */
    @Override
    public void moreDeviceOperationSwitch(Device device, int position) {
        if (isQueryList) {
            return;
        }

        if (device != null && !device.isShareDevice() && !device.isShareAccessCloudIdDevice() && !device.isHsCloudDevice() && !device.isVdpDevice() && !device.isIotDevice() && !device.isAcDevice()) {
            getV().showLoading(true);
            getShareAccess(device, qvResult -> {
                getV().hideLoading();
                if (qvResult.retSuccess()) {
                    if (qvResult.getResult() != null) {
                        device.shareAccessState = qvResult.getResult().content.state;
                    }
                } else {
                    device.shareAccessState = 0;
                }
                getV().showDeviceOperationPopWindow(device, position, getM().getDeviceOperationItemList(device));
            });
        } else {
            getV().showDeviceOperationPopWindow(device, position, getM().getDeviceOperationItemList(device));
        }
    }

    /**
     * Starts or stops two-way talk. Starting is refused during a phone call, with a message if the
     * view is attached. Any nonzero start result immediately issues a stop for the same device.
     * The view then gets the success flag and loses its spinner. Stopping has no callback and does
     * not touch the view.
     */
    @Override
    public void talkDataSend(boolean start, Device device) {
        if (telephoneStatus && start) {
            LogUtil.i("手机正在通话中，不能打开对讲");
            if (isViewAttached()) {
                getV().showMessage(R.string.key_is_phone_calling);
            }
            return;
        }

        SimpleLoadListener listener = null;
        if (start) {
            listener = ret -> {
                boolean success = ret == 0;
                if (!success) {
                    talkDataSend(false, device);
                }

                if (!isViewAttached())
                    return;

                getV().hideLoading();
                getV().showTrackState(success);
            };
        }

        if (start) {
            getM().talkStart(device, listener);
        } else {
            getM().talkStop(device);
        }
    }

    /**
     * Asks the model for the fisheye channel settings and applies them on the main thread. The
     * device becomes category 6, or 17 when the mode's sup field is not empty, in three places:
     * the Device, the SDK device and the stored bean. V2 fisheye devices enable channels according
     * to a mode number, and other devices take one comma-separated value per channel.
     */
    @Override
    public void queryDeviceFisheyeState(String uid) {
        Device device = DeviceManager.getDevice(uid);
        QvDevice qvDevice = QvVariates.getDevice(uid);
        // Ids starting with "um" are skipped, as in the shadow path. The device lookups above run
        // before this check.
        if (uid.startsWith("um")) {
            return;
        }
        getM().queryDeviceFisheyeState(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
            @Override
            public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel content) {
                super.onCustomNext(content);
                if (!isViewAttached()) {
                    return;
                }

                if (device == null)
                    return;
                LogUtil.e("shen", "======869=========");
                device.setFisheyeDeviceModel(content.fishEye.fisheyeMode.value);
                qvDevice.setDeviceCategory(6);
                device.setDeviceCategory(6);
                QvDeviceBean deviceBean = QvDeviceBean_Table.query(qvDevice);
                deviceBean.setDeviceCategory(6);
                if (!TextUtils.isEmpty(content.fishEye.fisheyeMode.sup)) {
                    deviceBean.setDeviceCategory(17);
                    qvDevice.setDeviceCategory(17);
                    device.setDeviceCategory(17);
                }
                deviceBean.update();
                device.save();

                if (device.isFishDeviceV2()) {
                    String mode = String.valueOf(content.fishEye.fisheyeMode.mode);
                    List<Channel> channelList = device.getChannelList();
                    List<SubChannel> subChannelList = device.getSubChannelList();
                    // Modes 0, 1, 7, 8 and 9 enable only channel 1 and disable every other channel
                    // and sub-channel.
                    if ("0".equals(mode) || "1".equals(mode) ||  "7".equals(mode) || "8".equals(mode) ||  "9".equals(mode)) {
                        for (SubChannel item : subChannelList) {
                            if (item.getId() == 1) {
                                item.isFishEyeEnable = true;
                            } else {
                                item.isFishEyeEnable = false;
                            }
                        }
                        for (Channel item : channelList) {
                            if (item.getChannelNo() == 1) {
                                item.isFishEyeEnable = true;
                            } else {
                                item.isFishEyeEnable = false;
                            }
                        }
                    } else if ("2".equals(mode) || "6".equals(mode)){
                        for (int i = 1; i < 5; i++) {
                            for (SubChannel item : subChannelList) {
                                if (item.getId() == i) {
                                    item.isFishEyeEnable = true;
                                }
                            }
                            for (Channel item : channelList) {
                                if (item.getChannelNo() == i) {
                                    item.isFishEyeEnable = true;
                                }
                            }
                        }
                    } else if ("3".equals(mode) || "4".equals(mode) || "5".equals(mode)) {
                        for (int i = 1; i < 6; i++) {
                            for (SubChannel item : subChannelList) {
                                if (item.getId() == i) {
                                    item.isFishEyeEnable = true;
                                }
                            }

                            for (Channel item : channelList) {
                                if (item.getChannelNo() == i) {
                                    item.isFishEyeEnable = true;
                                }
                            }
                        }
                    }
                } else {
                    // Entry i of the comma-separated value drives channel i+1: "0" disables it and
                    // any other number enables it. For example, "1,0,1" enables channels 1 and 3
                    // and disables 2. A non-numeric entry throws, is logged, and that channel
                    // keeps its previous flag.
                    String[] split = content.fishEye.fisheyeMode.value.split(",");
                    for (int i = 0; i < split.length; i++) {
                        List<Channel> channelList = device.getChannelList();
                        List<SubChannel> subChannelList = device.getSubChannelList();
                        try {
                            for (Channel item : channelList) {
                                if (item.getChannelNo() == i + 1) {
                                    if (Integer.parseInt(split[i]) == 0) {
                                        item.isFishEyeEnable = false;
                                    } else {
                                        item.isFishEyeEnable = true;
                                    }
                                }
                            }

                            for (SubChannel item : subChannelList) {
                                if (item.getId() == i + 1) {
                                    if (Integer.parseInt(split[i]) == 0) {
                                        item.isFishEyeEnable = false;
                                    } else {
                                        item.isFishEyeEnable = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCustomError(Throwable e) {
                super.onCustomError(e);
            }
        });
    }

    /**
     * Works out online state for share-access cloud-ID devices only; all other devices are
     * skipped. Share-access data is refreshed from the SDK device when it has some. Devices whose
     * switch and enable flags are both 1 are probed: by logging in when the device supports share
     * access, otherwise by the IP-added online query. Devices without both flags are marked
     * share-access offline. Each probe result updates the device, DeviceManager and the list view.
     */
    private void deviceMultipleOnLineStatus(List<Device> deviceList) {
        QvUser qvUser = QvOpenSDK.getInstance().getUserInfo();
        for (Device d : deviceList) {
            if (d.isShareAccessCloudIdDevice()) {
                //通过共享获取分享属性
                QvDevice qvDevice = QvVariates.getDevice(d.getCid());
                if (qvDevice != null && qvDevice.getShareAccess() != null) {
                    d.setShareAccess(qvDevice.getShareAccess());
                }

                if (d.getShareAccess() != null && d.getShareAccess().shareAccessSwitch == 1 && d.getShareAccess().shareAccessEnable == 1) {
                    String devId = d.getCid();
                    LogUtil.e("shen", "====577===cid=======" + d.getDeviceAbility().isSupportShareAccess());
                    if (d.getDeviceAbility().isSupportShareAccess()) {
                        QvDeviceSDK.getInstance().loginDevice(devId, qvUser.getId(), d.getShareAccess().shareAccessAlarm, new SimpleLoadListener() {
                            @Override
                            public void onResult(int ret) {
                                // Login result 0 sets both states to 1, -3 sets both to 0, and any
                                // other code stores -1. The device is then persisted and pushed
                                // back into DeviceManager.
                                if (ret == 0) {
                                    d.setShareAccessDevOnlineState(1);
                                    d.setDevOnlineState(1);
                                } else if (ret == -3) {
                                    d.setShareAccessDevOnlineState(0);
                                    d.setDevOnlineState(0);
                                } else {
                                    d.setShareAccessDevOnlineState(-1);
                                    d.setDevOnlineState(-1);
                                }
                                d.update();
                                DeviceManager.updateDeviceInfo(d, false);
                                getV().showUpdateDeviceListView(deviceList);
                            }
                        });
                    } else {
                        // The alarm switch call below uses the id with "_4" removed, so "abc_4"
                        // becomes "abc". The online query itself uses the full id.
                        String temp = devId.replace("_4", "");
                        LogUtil.e("shen", "===699====temp=======" + temp + "===" + devId);
                        QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(devId, new LoadListener<Integer>() {
                            @Override
                            public void onResult(QvResult<Integer> result) {
                                // When the device is online, alarm reporting is switched on if the
                                // share-access alarm flag is 0. When it is offline, reporting is
                                // switched off if the flag is nonzero. The switch calls' results
                                // are only logged and do not change the device.
                                if (result.retSuccess() && result.getResult() == 0) { //在线
                                    d.setShareAccessDevOnlineState(1);
                                    d.setDevOnlineState(1);
                                    LogUtil.e("shen", "========265=====device.getShareAccess().shareAccessEnable===" + d.getShareAccess().shareAccessEnable);
                                    LogUtil.e("shen", "========266=====device.getShareAccess().shareAccessSwitch===" + d.getShareAccess().shareAccessSwitch);
                                    LogUtil.e("shen", "========267=====device.getShareAccess().shareAccessAlarm===" + d.getShareAccess().shareAccessAlarm);
                                    if (d.getShareAccess().shareAccessAlarm == 0) {
                                        QvOpenSDK.getInstance().setReportAlarmSwitch(temp, 1, new SimpleLoadListener() {
                                            @Override
                                            public void onResult(int ret) {
                                                LogUtil.i("==262==" + "setReportAlarmSwitch===" + ret);
                                            }
                                        });
                                    }
                                } else { //离线
                                    LogUtil.e("shen", "=====270===DEV_ONLINE_STATE_OFFLINE===");
                                    d.setShareAccessDevOnlineState(0);
                                    d.setDevOnlineState(0);
                                    if (d.getShareAccess().shareAccessAlarm != 0) {
                                        QvOpenSDK.getInstance().setReportAlarmSwitch(temp, 0, new SimpleLoadListener() {
                                            @Override
                                            public void onResult(int ret) {
                                                LogUtil.i("==262==" + "setReportAlarmSwitch===" + ret);
                                            }
                                        });
                                    }
                                }
                                d.update();
                                DeviceManager.updateDeviceInfo(d, false);
                                getV().showUpdateDeviceListView(deviceList);
                            }
                        });
                    }
                } else { //后台开关没打开
                    d.setShareAccessDevOnlineState(0);
                }
            }
        }
    }

    /**
     * Classifies an IP-added device that has no stored uid yet. It stores the first
     * space-separated token of the cloud network string as the IP-add id. A result starting with
     * "um" sets category 2. Otherwise the QR code query sets the category by model prefix: UVR
     * gives 5, NVR gives 11, IPC or IPD gives 6. Shadow state is then read for the QR's u value. A
     * nonzero code changes nothing.
     */
    private void getDeviceNetWorkCloud(Device device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
            if (result.getCode() == 0) {
                String[] strings = result.getResult().split(" ");
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if (qvDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(qvDevice, strings[0]);
                }

                if (result.getResult().startsWith("um")) {
                    device.setDeviceCategory(2);
                } else {
                    // An unrecognised model prefix leaves the category as it was, but shadow state
                    // is still read for any parsed QR code.
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qrResult -> {
                        DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(qrResult.getResult(), DeviceQrCodeV2.class);
                        if (qrCodeV2 != null) {
                            if (qrCodeV2.getM().startsWith("UVR")) {
                                device.setDeviceCategory(5);
                            } else if (qrCodeV2.getM().startsWith("NVR")) {
                                device.setDeviceCategory(11);
                            } else if (qrCodeV2.getM().startsWith("IPC") || qrCodeV2.getM().startsWith("IPD")) {
                                device.setDeviceCategory(6);
                            }
                            getChannelState(device, qrCodeV2.getU());
                        }
                    });
                }

                // Fisheye settings are queried based on the category as it stands now, not on the
                // category the QR callback may set later.
                if (device.isFishDevice()) {
                    queryDeviceFisheyeState(device.getCid());
                }
            }
        });
    }

    /**
     * Starts a list load. isQueryList stays raised until onComplete, which blocks the operation
     * popup. onCustomNext keeps the response list, resets fisheye flags and classifies IP-added
     * devices. onComplete runs the per-device follow-ups and the alarm, online and NFC updates. A
     * local code of -200011 ends onCustomNext early, and -100001 marks the load as having no
     * network.
     */
    @Override
    public void queryDeviceList(boolean isQuery) {
        if (AppConfig.NETWORK_OPEN_DEVICE) {
            if (listener == null) {
                listener = (uid, isOnLine) -> getV().updateDevice(uid, isOnLine);
            }
            IpAddDeviceListOnLineHelper.getSingleton().setOnLineListener(listener);
        }
        // 获取设备列表正在访问后台，正在访问后台标识
        isQueryList = true;
        // Reset here so a previous load's no-network result does not mark devices offline in this
        // load.
        isNotNet = false;
        getM().queryDeviceList(isQuery).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> qvResult) {
                super.onCustomNext(qvResult);
                if (!isViewAttached()) {
                    return;
                } else {
                    if (qvResult.getLocalRet() == -200011) {
                        return;
                    }
                    // A response without data keeps the previous deviceList, so onComplete repeats
                    // its follow-ups on the older list.
                    if (qvResult.getRespData() != null) {
                        deviceList = qvResult.getRespData();
                        for (Device d : deviceList) {// 兼容device是否有鱼眼的能力，先还原channel的鱼眼属性为true
                            if (!d.isFishDevice()) {
                                List<SubChannel> subChannelList = d.getSubChannelList();
                                for (SubChannel s : subChannelList)
                                    s.isFishEyeEnable = true;
                            }
                        }

                        // For IP-added devices: without a stored uid the full cloud lookup runs. A
                        // stored uid starting with "um" marks the device as not fisheye. Any other
                        // stored uid refreshes the category from the QR code and, for fisheye
                        // devices, queries the fisheye settings.
                        for (Device ipAddDevice : deviceList) {
                            if (ipAddDevice.isIpAdd()) {
                                if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(ipAddDevice.getCid()))) {
                                    getDeviceNetWorkCloud(ipAddDevice);
                                } else {
                                    if (QvDeviceBean_Table.getIpAddUid(ipAddDevice.getCid()).startsWith("um")) {
                                        ipAddDevice.setNotFisheyeDevice(true);
                                    } else {
                                        getDeviceNetWorkCloudQrcode(ipAddDevice);
                                        if (ipAddDevice.isFishDevice()) {
                                            queryDeviceFisheyeState(ipAddDevice.getCid());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (qvResult.getLocalRet() == -100001) {
                        isNotNet = true;
                        getV().showMessage(R.string.key_network_unavailable);
                    }
                }
            }

            // Uses the same model-prefix classification as getDeviceNetWorkCloud. It also records
            // config support as the string "false" when the QR's u starts with "um" and "true"
            // otherwise. Here shadow state is read only for fisheye devices.
            private void getDeviceNetWorkCloudQrcode(Device device) {
                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                    DeviceQrCodeV2 qrCodeV2 = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                    if (qrCodeV2 != null) {
                        device.setIsSupportConfig(qrCodeV2.getU().startsWith("um") ? "false" : "true");
                        if (qrCodeV2.getM().startsWith("UVR")) {
                            device.setDeviceCategory(5);
                        } else if (qrCodeV2.getM().startsWith("NVR")) {
                            device.setDeviceCategory(11);
                        } else if (qrCodeV2.getM().startsWith("IPC") || qrCodeV2.getM().startsWith("IPD")) {
                            device.setDeviceCategory(6);
                        }

                        if (device.isFishDevice()) {
                            getChannelState(device, qrCodeV2.getU());
                        }
                    }
                });
            }

            // isQueryList is cleared before the follow-ups, so the operation popup unblocks as
            // soon as the stream ends. The follow-ups below then report back through their own
            // callbacks.
            @Override
            public void onComplete() {
                super.onComplete();
                isQueryList = false;
                if (deviceList != null && !deviceList.isEmpty()) {
                    queryIpsDeviceLink(deviceList);
                    // For each device: apply offline marking when there is no network. IP-added
                    // devices then read the header auth flag. Others either trim their shared
                    // channels or query their share state, and read shadow state when they are
                    // fisheye, shadow-capable or new alarm-out capable. Every device then loads
                    // its stored expand info.
                    for (Device device : deviceList) {
                        if (isNotNet == true && (device.isShareAccessIpDevice() || device.isShareAccessCloudIdDevice())) {
                            device.setDevOnlineState(0);
                            device.setShareAccessDevOnlineState(0);
                        }
                        if (device.isIpAdd()) {
                            queryHeaderAuth(device);
                        } else {
                            if (device.isShareDevice()) {
                                deleteDeviceChannel(device);
                            } else {
                                queryDeviceShareState(device, isSharingListener);
                            }

                            if (device.isFishDevice() || device.getDeviceAbility().getQvDeviceAbility().isSupportDeviceShadow() || device.getDeviceAbility().getQvDeviceAbility().isSupportNewAlarmOut()) {
                                getChannelState(device);
                            }
                        }
                        refreshDeviceExpandInfo(device);
                    }
                }
                // The view receives the list even when it is null or empty. queryAlarmStatus
                // returns at once on null, and the online and NFC steps are skipped.
                getV().showQueryDeviceListSucceedView(deviceList);

                queryAlarmStatus(deviceList);
                if (deviceList != null) {
                    deviceMultipleOnLineStatus(deviceList);
                    refreshNFCUnlockDevice(deviceList);
                }
            }
        });
    }

    /**
     * Counts users the device is shared to, across every entry of the result map; one user is
     * enough to make isSharing true. The row is redrawn through the listener only when the flag
     * changes. A null result clears the flag without a redraw.
     */
    private void queryDeviceShareState(Device device, SimpleLoadListener listener) {
        QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null, result -> {
            boolean isSharing = false;
            if (result.getResult() != null) {
                List<User> userList = new ArrayList<>();
                // The result is untyped, so each map value is cast to List<QvUser>. A value of
                // another type would throw ClassCastException inside the callback.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) result.getResult()).entrySet()) {
                    for (QvUser qvUser : (List<QvUser>) entry.getValue()) {
                        userList.add(new User(qvUser, DeviceManager.getDevice(device.getCid())));
                    }
                }
                if (userList.size() > 0) {
                    isSharing = true;
                }
                if (device.isSharing != isSharing) {
                    device.isSharing = isSharing;
                    listener.onResult(DeviceManager.getDeviceList().indexOf(device));
                }
            } else {
                device.isSharing = false;
            }
        });
    }

    /**
     * Copies locally stored unlock preferences onto the device. If the uid has no record, it first
     * creates and saves a default one for the current user. The biometric switch is on only when
     * its stored flag equals 1, and the no-password switch mirrors isQuickUnlock in the same way.
     */
    private void refreshDeviceExpandInfo(Device device) {
        DeviceExpandInfo deviceExpandInfo = AppDatabase.getDeviceExpandInfo(device.getCid());
        if (deviceExpandInfo == null) {
            deviceExpandInfo = new DeviceExpandInfo();
            deviceExpandInfo.uid = device.getCid();
            deviceExpandInfo.setUserId(AppVariate.getUserIdAll());
            deviceExpandInfo.save();
        }

        DeviceExpandInfo expandInfo = deviceExpandInfo;
        device.bluetoothUnlockMode = expandInfo.bluetoothUnlockMode;
        device.isOpenBluetoothUnlock = expandInfo.isOpenBluetoothUnlock;
        device.isQuickUnlock = expandInfo.isQuickUnlock;
        device.setDeviceSwitchStateBiologicalUnlock(expandInfo.isBiometricUnlock == 1);
        device.setDeviceSwitchStateNoPasswordUnlock(expandInfo.isQuickUnlock == 1);
        device.update();
    }

    /**
     * Deletes the current user's stored NFC credentials whose device uid is not in the given list.
     * For credentials for A and B with the list [A], B's credential is deleted. An empty list
     * removes every stored credential.
     */
    private void refreshNFCUnlockDevice(List<Device> deviceList) {
        String userId = AppVariate.getUserIdAll();
        List<StoredCredential> store = CredentialStoreApi.INSTANCE.loadStoredCredentialList(getContext(), userId);
        Set<String> deviceCodeSet = new HashSet<>();
        for (Device device : deviceList) {
            deviceCodeSet.add(device.getCid());
        }

        for (StoredCredential item : store) {
            if (!deviceCodeSet.contains(item.getDeviceUid())) {
                LogUtil.i("=delete device NFC ==" + CredentialStoreApi.INSTANCE.deleteByUid(getContext(), userId, item.getDeviceUid()));
            }
        }
    }

    /**
     * Reads the IP device header and sets auth support when auth equals 1, on both the Device and
     * the SDK device if one exists. A failed call or missing body or content leaves both flags
     * unchanged.
     */
    private void queryHeaderAuth(Device device) {
        QvDeviceSDK.getInstance().getIpDeviceHeader(device.getCid(), result -> {
            if (result.retSuccess() && result.getResult() != null && result.getResult().getBody() != null && result.getResult().getBody().getContent() != null) {
                int auth = result.getResult().getBody().getContent().getAuth();
                device.isIpDeviceSupportAuth = auth == 1;

                QvDevice qvDevice = QvVariates.getDevice(device.getCid());
                if (qvDevice != null) {
                    qvDevice.isIpDeviceSupportAuth = auth == 1;
                }
            }
        });
    }

    /**
     * Installs a static listener on DeviceList, replacing any earlier one. On add, it merges
     * DeviceList.mList with DeviceManager's list through a HashSet, so duplicates collapse by
     * Device equality and the previous order is lost. The merged list is then stored and redrawn.
     */
    private void setDeviceChangedListener() {
        DeviceList.deviceChangedListener = new DeviceList.OnDeviceChangedListener() {
            @Override
            public void onAdd() {
                Set<Device> deviceSet = new HashSet<>(DeviceList.mList);
                deviceSet.addAll(DeviceManager.getDeviceList());
                List<Device> list = new ArrayList<>(deviceSet);
                DeviceManager.setDeviceList(list);
                getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
            }

            // TODO 这两个监听事件暂时没有用到
            @Override
            public void onRemove() {

            }

            @Override
            public void onChanged() {

            }
        };
    }

    /**
     * Checks share permission code "28" for shared devices; non-shared devices always pass. For
     * IPC, IoT or fisheye devices without attachments, a non-empty permission string containing
     * neither "28" nor "9999" fails, and otherwise checkHavePermissionChannel returning true
     * fails. For other devices the type check must pass and checkHavePermissionChannel must return
     * true. Each failure shows its message and returns false.
     */
    private boolean havePermission(Device device) {
        if (device.isShareDevice()) {
            if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                if (!TextUtils.isEmpty(device.getPermission()) && !device.getPermission().contains("28") && !device.getPermission().contains("9999")) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return false;
                } else {
                    boolean hasChannel = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "28");
                    if (hasChannel) {
                        getV().showMessage(getString(R.string.sdk_err_share_no_period));
                        return false;
                    }
                }
            } else {
                boolean hasPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "28");
                if (!hasPermission) {
                    getV().showMessage(getString(R.string.key_download_nopermission));
                    return false;
                }

                boolean hasChannel = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "28");
                if (!hasChannel) {
                    getV().showMessage(getString(R.string.sdk_err_share_no_period));
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * After the permission check, loads the broadcast audio list and shows the voice picker. A
     * failed call or a null file list shows the text for the result code.
     */
    @Override
    public void queryIpsBroadcastInfo(Device dev) {
        boolean isPermission = havePermission(dev);
        if (!isPermission) {
            return;
        }
        getV().showLoading(true);
        getM().queryIpsBroadcastInfo(dev, result -> {
            getV().hideLoading();
            if (result.retSuccess() && result.getResult().getFileList() != null) {
                getV().showIpsVoiceView(result.getResult().getFileList(), dev);
            } else {
                getV().showResult(result.getCode());
            }
        });

    }

    /**
     * Plays the chosen audio file on the device. 0 shows the playing message and any other code
     * shows its text.
     */
    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo fileList, Device dev) {
        getV().showLoading(true);
        getM().setIpsBroadcast(fileList, dev, ret -> {
            getV().hideLoading();
            if (ret == 0) {
                getV().showMessage(R.string.K4144_start_playing_audio);
            } else {
                getV().showResult(ret);
            }
        });
    }

    /**
     * Reuses the model's setup-state query to read the share-access state used by
     * moreDeviceOperationSwitch.
     */
    private void getShareAccess(Device device, LoadListener<ShareAccessSwitchContent> listener) {
        getM().getDeviceSfaSetupState(device.getCid(), listener);
    }

    /**
     * Sets the share-access state. On 0 the view updates the row with the new state, and the SDK
     * message for the code is shown either way. The id parameter carries the fishNumber passed in
     * from dealDeviceOperationLogic.
     */
    @Override
    public void setDeviceSfaSetupState(String uid, int state, int position, int id) {
        getV().showLoading(true);
        getM().setDeviceSfaSetupState(uid, state, ret -> {
            getV().hideLoading();
            if (ret == 0) {
                getV().refreshDeviceSfaState(uid, state, position, id);
            }
            getV().showMessage(QvSdkErrorUtil.getSdkResult(ret));
        });
    }

    /**
     * Switches the arming mode and reports 0 as success and any other code as failure.
     */
    @Override
    public void switchDeviceArmingMode(Device device, int type) {
        getV().showLoading(true);
        getM().switchDeviceArmingMode(device, resultCode -> {
            getV().hideLoading();
            if (resultCode == 0) {
                getV().showMessage(R.string.key_ret_success);
            } else {
                getV().showMessage(R.string.key_ret_fail);
            }
        });
    }

    /**
     * Switches the long arming mode with the given type and reports 0 as success and any other
     * code as failure.
     */
    @Override
    public void switchDeviceArmingLongMode(Device device, int type, int mode) {
        getV().showLoading(true);
        getM().switchDeviceArmingLongMode(device, type, resultCode -> {
            getV().hideLoading();
            if (resultCode == 0) {
                getV().showMessage(R.string.key_ret_success);
            } else {
                getV().showMessage(R.string.key_ret_fail);
            }
        });
    }

    /**
     * Flips the device's alarm push switch and sends the new state. It builds the same payload as
     * updateAlarmSwitchStatus, but shows no message; only a successful result redraws the row.
     * Shared devices need type permission "4" and checkHavePermissionChannel returning false for
     * "4". Null and IP-added devices are skipped.
     */
    public void disarmStateCloseUpdateAlarmSwitchStatus(Device device, int position) {
        if (device != null && device.isShareDevice()) {
            boolean hasArmPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            boolean hasPermission = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "4");
            if (!hasArmPermission || hasPermission) {
                return;
            }
        }

        if (device == null || device.isIpAdd()) {
            return;
        }

        getV().showLoading(true);

        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        ArrayList<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceInfo;
        ArrayList<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        // The local flag is flipped before the request, so deviceContentInfo reports the new push
        // state in every entry built below.
        if (device.isAlarmOpenSwitch()) {
            device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
            deviceInfo = deviceContentInfo(device);
            // Fisheye, VDP and AC devices send channel 1 with flag 0. IPC devices with attachments
            // send every sub-channel. Other IoT or IPC devices send only the device-level ifpush.
            // All remaining devices send every sub-channel.
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {//VDP通道号为1
                channels.add(new AlarmQueryDeviceContent.Channel(1, 0));
                deviceInfo.setChannel(channels);
                devices.add(deviceContentInfo(device));
            } else {
                if (device.isIotDevice() || device.isIpcDevice()) {
                    if (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo()) { ///获取配件
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            int id = device.getSubChannelList().get(i).getId();
                            channels.add(new AlarmQueryDeviceContent.Channel(id, 0));
                        }
                        deviceInfo.setChannel(channels);
                        devices.add(deviceContentInfo(device));
                    } else {
                        deviceInfo.setIfpush(0);
                    }
                } else {
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        int id = device.getSubChannelList().get(i).getId();
                        channels.add(new AlarmQueryDeviceContent.Channel(id, 0));
                    }
                    deviceInfo.setChannel(channels);
                    devices.add(deviceContentInfo(device));
                }
            }
            devices.add(deviceInfo);
            alarmQueryDeviceContent.setDevice(devices);
        } else {
            // Turning on follows the branch above, with 1 in place of 0 for every channel and for
            // ifpush.
            device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
            deviceInfo = deviceContentInfo(device);
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {//VDP通道号为1
                channels.add(new AlarmQueryDeviceContent.Channel(1, 1));
                deviceInfo.setChannel(channels);
                devices.add(deviceContentInfo(device));
            } else {
                if (device.isIotDevice() || device.isIpcDevice()) {
                    if (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice()) { ///获取配件
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            int id = device.getSubChannelList().get(i).getId();
                            channels.add(new AlarmQueryDeviceContent.Channel(id, 1));
                        }
                        deviceInfo.setChannel(channels);
                        devices.add(deviceContentInfo(device));
                    } else {
                        deviceInfo.setIfpush(1);
                    }
                } else {
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        int id = device.getSubChannelList().get(i).getId();
                        channels.add(new AlarmQueryDeviceContent.Channel(id, 1));
                    }
                    deviceInfo.setChannel(channels);
                    devices.add(deviceContentInfo(device));
                }
            }
            devices.add(deviceInfo);
            alarmQueryDeviceContent.setDevice(devices);
        }
        getM().updateAlarmSwitchStatusV2(alarmQueryDeviceContent, resultCode -> {
            getV().hideLoading();
            if (resultCode == 0) {
                // 更新设备列表界面报警标识
                getV().showUpdateDevicePosition(position);
            }
        });
    }

    /**
     * Flips alarm push for a device in the list and sends the new state. The payload is built the
     * same way as in disarmStateCloseUpdateAlarmSwitchStatus, but without its share-permission
     * gate. On success the on or off message follows the already flipped flag and the row redraws.
     * On failure only the failure message is shown.
     */
    @Override
    public void updateAlarmSwitchStatus(Device device, int position) {
        if (device == null || device.isIpAdd()) {
            return;
        }
        getV().showLoading(true);

        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        ArrayList<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceInfo;
        ArrayList<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        // The switch is flipped before the request, so the success message below reads the new
        // state.
        if (device.isAlarmOpenSwitch()) {
            device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
            deviceInfo = deviceContentInfo(device);
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {//VDP通道号为1
                channels.add(new AlarmQueryDeviceContent.Channel(1, 0));
                deviceInfo.setChannel(channels);
                devices.add(deviceContentInfo(device));
            } else {
                if (device.isIotDevice() || device.isIpcDevice()) {
                    if (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo()) { ///获取配件
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            int id = device.getSubChannelList().get(i).getId();
                            channels.add(new AlarmQueryDeviceContent.Channel(id, 0));
                        }
                        deviceInfo.setChannel(channels);
                        devices.add(deviceContentInfo(device));
                    } else {
                        deviceInfo.setIfpush(0);
                    }
                } else {
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        int id = device.getSubChannelList().get(i).getId();
                        channels.add(new AlarmQueryDeviceContent.Channel(id, 0));
                    }
                    deviceInfo.setChannel(channels);
                    devices.add(deviceContentInfo(device));
                }
            }
            devices.add(deviceInfo);
            alarmQueryDeviceContent.setDevice(devices);
        } else {
            device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
            deviceInfo = deviceContentInfo(device);
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {//VDP通道号为1
                channels.add(new AlarmQueryDeviceContent.Channel(1, 1));
                deviceInfo.setChannel(channels);
                devices.add(deviceContentInfo(device));
            } else {
                if (device.isIotDevice() || device.isIpcDevice()) {
                    if (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice()) { ///获取配件
                        for (int i = 0; i < device.getSubChannelList().size(); i++) {
                            int id = device.getSubChannelList().get(i).getId();
                            channels.add(new AlarmQueryDeviceContent.Channel(id, 1));
                        }
                        deviceInfo.setChannel(channels);
                        devices.add(deviceContentInfo(device));
                    } else {
                        deviceInfo.setIfpush(1);
                    }
                } else {
                    for (int i = 0; i < device.getSubChannelList().size(); i++) {
                        int id = device.getSubChannelList().get(i).getId();
                        channels.add(new AlarmQueryDeviceContent.Channel(id, 1));
                    }
                    deviceInfo.setChannel(channels);
                    devices.add(deviceContentInfo(device));
                }
            }
            devices.add(deviceInfo);
            alarmQueryDeviceContent.setDevice(devices);
        }
        getM().updateAlarmSwitchStatusV2(alarmQueryDeviceContent, resultCode -> {
            getV().hideLoading();
            if (resultCode == 0) {
                if (device.isAlarmOpenSwitch()) {
                    getV().showMessage(R.string.taltalia_key_home_device_push_on);
                } else {
                    getV().showMessage(R.string.taltalia_key_home_device_push_off);
                }
                // 更新设备列表界面报警标识
                getV().showUpdateDevicePosition(position);
            } else {
                getV().showMessage(R.string.key_ret_fail);
            }
        });
    }

    /**
     * Builds up to two alarm queries for the loaded list, leaving out IP-added, HS cloud and
     * empty-cid devices. The first body holds every device the user may see alarm state for. The
     * second holds devices whose channel 1 was included, and it is sent after the first returns.
     * With no eligible device the list is redrawn and loading hidden at once.
     */
    private void queryAlarmStatus(List<Device> deviceList) {
        AlarmQueryDeviceContent deviceContent = new AlarmQueryDeviceContent();
        AlarmQueryDeviceContent.Device deviceInfo;
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> nullForAlarmInputData = new ArrayList<>();
        HashMap<String, Boolean> responseData = new HashMap<>();
        List<AlarmQueryDeviceContent.Device> deviceList1 = new ArrayList<>();
        if (deviceList == null) {
            return;
        }

        for (Device device : deviceList) {
            if (device.getCid().isEmpty()) continue;
            if (device.isIpAdd() || device.isHsCloudDevice()) continue;
            List<SubChannel> subChannelList = device.getSubChannelList();
            deviceInfo = deviceContentInfo(device);
            // Fisheye devices are included when they are not shared, or when their permission
            // string is empty or contains "4".
            if (device.isFishDevice()) {
                //鱼眼主通道号为1
                AlarmQueryDeviceContent.Channel mainChannel = new AlarmQueryDeviceContent.Channel(1);
                List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                channelList.add(mainChannel);
                boolean isSupport = device.getPermission().isEmpty() || device.getPermission().contains("4"); //对设备权限
                if (isSupport || !device.isShareDevice()) {
                    deviceList1.add(deviceInfo);
                }
            } else if ((device.isVsuDevice() && !device.isIpcForCategory()) ||
                    (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo())) {
                // Sub-channels with empty powers, or powers containing "4", are kept by their bean
                // id. If channel 1 is among them on a non-IPC device, the device also goes into
                // the second query. The device is left out only when it has more than one
                // sub-channel and none is allowed, so a single sub-channel is sent even without
                // permission.
                boolean isMainSubChannel = false;
                boolean isEnable = false;
                List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                for (int j = 0; j < subChannelList.size(); j++) {
                    if (subChannelList.get(j).getPowers().isEmpty() || subChannelList.get(j).getPowers().contains("4")) {
                        isEnable = true;
                        int id = subChannelList.get(j).getBean().getId();//通道ID
                        if (id == 1) {
                            isMainSubChannel = true;
                        }
                        AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(id);
                        channelList.add(channel);
                    }
                }
                if (!channelList.isEmpty()) {
                    if (isMainSubChannel && !device.isIpcDevice()) {
                        nullForAlarmInputData.add(deviceContentInfo(device));
                    }
                    if (isEnable) {
                        deviceInfo.setChannel(channelList);
                    }
                }

                if (!(subChannelList.size() > 1 && !isEnable)) {
                    deviceList1.add(deviceInfo);
                }
            } else {
                // Sub-share devices, and anything that is not a plain IPC, IoT or fisheye device,
                // send channel 1 and join the second query. They are skipped when sub-channel 0
                // has non-empty powers without "4". The remaining devices are included when
                // sub-channel 0 allows "4". Both paths read the first sub-channel, so the list
                // must not be empty.
                if ((device.isShareDevice() && device.getShareMode().equals("subdev")) || (!device.isIpcOrIotOrFishEyeNoAttachDevice())) {
                    AlarmQueryDeviceContent.Channel mainChannel = new AlarmQueryDeviceContent.Channel(Integer.parseInt("1"));
                    List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
                    channelList.add(mainChannel);
                    if (!"".equals(subChannelList.get(0).getPowers()) && !subChannelList.get(0).getPowers().contains("4")) {
                        // 无权限，跳过
                    } else {
                        if (channelList.size() > 0) {
                            nullForAlarmInputData.add(deviceContentInfo(device));
                            deviceInfo.setChannel(channelList);
                        }
                        deviceList1.add(deviceInfo);
                    }
                } else {
                    if (subChannelList.get(0).getPowers().isEmpty() || subChannelList.get(0).getPowers().contains("4")) {
                        deviceList1.add(deviceInfo);
                    }
                }
            }
        }
        deviceContent.setDevice(deviceList1);

        // An empty first body skips both queries. The list still redraws, so any spinner started
        // by the caller is cleared.
        if (deviceContent.getDevice().isEmpty()) {
            getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
            getV().hideLoading();
            return;
        }

        requestQueryAlarm(responseData, deviceContent);
        requestQueryNullForAlarmInput(nullForAlarmInputData);
    }

    /**
     * Stores the second body and sets the flag that requestQueryAlarm's callback checks. An empty
     * list changes neither, so the chain ends after the first query.
     */
    private void requestQueryNullForAlarmInput(List<AlarmQueryDeviceContent.Device> nullForAlarmInputData) {
        if (!nullForAlarmInputData.isEmpty()) {
            if (nullAlarmDeviceInfo != null) {
                nullAlarmDeviceInfo.setDevice(nullForAlarmInputData);
            }
            requestAlarmInput = true;
        }
    }

    /**
     * Sends one alarm query and applies each returned uid-to-boolean pair to the matching device
     * in DeviceManager, ignoring unknown uids. If the second query is pending, it is sent with the
     * same response map. Otherwise the list is redrawn and loading hidden, provided the view is
     * still there.
     */
    private void requestQueryAlarm(Map<String, Boolean> responseData, AlarmQueryDeviceContent deviceContent) {
        getM().queryAlarmSwitchStatusV2(responseData, deviceContent, result -> {
            Map<String, Boolean> res = result.getResult();
            if (res != null && !res.isEmpty()) {
                for (Map.Entry<String, Boolean> entry : res.entrySet()) {
                    String devid = entry.getKey();
                    Boolean isAlarmOpen = entry.getValue();
                    Device device = DeviceManager.getDevice(devid);
                    if (device != null) {
                        device.setAlarmOpenSwitch(isAlarmOpen);
                    }
                }
            }
            if (requestAlarmInput) {
                requestAlarmInput = false;
                requestQueryAlarm(responseData, nullAlarmDeviceInfo);
            } else {
                if (getV() != null) {
                    getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                    getV().hideLoading();
                }
            }
        });
    }

    /**
     * Builds one device entry for the alarm requests. Share-access cloud-ID devices drop "_4" from
     * the cid. ifhsdev is the cloud type minus one, floored at 0, so cloud types 0 and 1 give 0
     * and 3 gives 2. ifpush follows the current alarm switch, and ifdetail is always 1.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device deviceInfo = new AlarmQueryDeviceContent.Device();
        String cid = device.getCid();
        if (device.isShareAccessCloudIdDevice()) {
            cid = cid.replace("_4", "");
        }
        deviceInfo.setDevid(cid);
        deviceInfo.setIfshare(device.isShareDevice() ? 1 : 0);
        int isHsdev = device.getCloudType() - 1;
        deviceInfo.setIfhsdev(isHsdev < 0 ? 0 : isHsdev);
        deviceInfo.setIfpush(device.isAlarmOpenSwitch() ? 1 : 0);
        deviceInfo.setIfdetail(1);
        return deviceInfo;
    }

    /**
     * Links category-16 devices that are not IP-added to the channels the SDK reports for them. On
     * a non-empty success, every device's link list is cleared first. Then each known main device
     * and each known linked device record each other's uid. Uids not found in DeviceManager are
     * skipped, and nothing is sent when no device qualifies.
     */
    private void queryIpsDeviceLink(List<Device> deviceList) {
        List<String> ids = new ArrayList<>();
        for (Device d : deviceList) {
            if (d.getDeviceCategory() == 16 && !d.isIpAdd()) {
                ids.add(d.getCid());
            }
        }

        if (ids.size() == 0) {
            return;
        }

        QvOpenSDK.getInstance().getIpsDeviceList(ids, result -> {
            if (result.retSuccess()) {
                if (result.getResult() != null && result.getResult().size() > 0) {
                    for (Device d : deviceList) {
                        // Link lists are cleared on every device in the list, not only the queried
                        // ones, so links are rebuilt entirely from this result.
                        d.getLinkList().clear();
                    }

                    for (QvIpsDeviceInfo info : result.getResult()) {
                        String uid = info.getUid();
                        Device mainDevice = DeviceManager.getDevice(uid);

                        if (mainDevice == null) {
                            continue;
                        }

                        List<String> linkDevicesUid = info.getLinkChannels();
                        for (String linkUid : linkDevicesUid) {
                            Device linkDevice = DeviceManager.getDevice(linkUid);
                            if (linkDevice == null) {
                                continue;
                            }

                            // The contains check runs only on the main device's list. A linked
                            // device therefore gets one entry per main device; for example, two
                            // main devices linked to one camera each appear once in that camera's
                            // list.
                            if (!mainDevice.getLinkList().contains(linkDevice.getCid())) {
                                mainDevice.getLinkList().add(linkDevice.getCid());
                                linkDevice.getLinkList().add(uid);
                            }
                        }
                        getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                    }
                }
            }
        });
    }
}
