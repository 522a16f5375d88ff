/*
 * Implements the device-management model by passing device commands to QvDeviceSDK and QvOpenSDK,
 * merging alarm-push query results into a caller-supplied map, storing favorites through
 * AppDatabase, and building the per-device list of operation menu items. Callback-style methods
 * hand SDK results to the given listener. List, favorite and fisheye queries are wrapped in RxJava
 * Observables instead. The favorite methods run on the io scheduler and deliver on the Android
 * main thread, the fisheye query only subscribes on io, and the device list is only moved to the
 * main thread. Favorite methods read and write shared DeviceManager state (device lookup, favorite
 * list, favorite map), so devices must already be loaded there before channels can be resolved.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ShareAccessUtil;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.ShareAccess;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Declares no fields of its own; each method either delegates to an SDK singleton or works on
 * DeviceManager and AppDatabase.
 */
public class DeviceManageModel extends BaseDeviceListModel implements DeviceManageContract.Model {

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isRefresh) {
        // Only the delivery thread is set here; where the query runs and what isRefresh does are
        // left to SdkDeviceCoreHelper.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isRefresh)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setLightStatus(String cid, int status, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setLightStatus(cid, status, listener);
    }

    @Override
    public void queryAlarmSwitchStatus(Map<String, Boolean> deviceSwitchMap, AlarmQueryDeviceContent deviceMode,
                                       final LoadListener<Map<String, Boolean>> listener) {
        // The caller's map is filled in place and the same instance goes back to the listener, so
        // entries already present take part in the merge below.
        final Map<String, Boolean> switchMap = deviceSwitchMap;
        QvOpenSDK.getInstance().queryAlarmDeviceOpenStatus(deviceMode, result -> {
            // On a non-zero code or a null result the loop is skipped and the map is returned
            // unchanged.
            if (result.getCode() == 0 && result.getResult() != null) {
                QvAlarmQueryDeviceConfig queryDeviceConfig = result.getResult();
                List<DeviceAlarmQueryResp.AlarmDevice> deviceList = queryDeviceConfig.getDeviceList();
                if (deviceList != null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        DeviceAlarmQueryResp.AlarmDevice device = deviceList.get(i);
                        String cloudID = device.getDevid();
                        // The suffix depends on whether the whole DeviceManager device list passes
                        // isShareAccessDevice, not on this device alone; when it does, a device
                        // reporting ifhsdev 3 is keyed with "_4" appended, e.g. devid "A1" becomes
                        // "A1_4".
                        if (ShareAccessUtil.isShareAccessDevice(DeviceManager.getDeviceList())) {
                            if(device.getIfhsdev() == 3) {
                                cloudID += "_4";
                            }
                        }
                        // New ids start at false so the channel loop below only ever has to turn
                        // an entry on.
                        if (!switchMap.containsKey(cloudID)) {
                            switchMap.put(cloudID, false);
                        }
                        List<DeviceAlarmQueryResp.AlarmChannel> channels = device.getChannel();
                        if (channels != null) {
                            channels = device.getChannel();
                            // Any one channel with ifpush 1 marks the device on; e.g. channels
                            // with ifpush 0, 0, 1 give true at the third. If no channel pushes,
                            // the entry keeps its earlier value rather than being reset.
                            for (int j = 0; j < channels.size(); j++) {
                                if (channels.get(j).getIfpush() == 1) {
                                    switchMap.put(cloudID, true);
                                    break;
                                }
                            }
                            // the channel state decides, the device-level flag is only used without channels
                            continue;
                        } else if (switchMap.containsKey(cloudID) && switchMap.get(cloudID)) {
                            // Without a channel list, an entry that is already true stays true;
                            // otherwise the device-level ifpush decides, e.g. ifpush 1 gives true
                            // and any other value false.
                            continue;
                        }
                        boolean isOn = (deviceList.get(i).getIfpush() == 1);
                        switchMap.put(cloudID, isOn);
                    }
                }
            }
            // The listener is called once per query whatever the outcome; the SDK code is not
            // passed on, only the map.
            listener.onResult(new QvResult<>(switchMap));
        });
    }

    @Override
    public void queryAlarmSwitchStatusV2(Map<String, Boolean> deviceSwitchMap, AlarmQueryDeviceContent deviceMode,
                                       final LoadListener<Map<String, Boolean>> listener) {
        final Map<String, Boolean> switchMap = deviceSwitchMap;
        // Same merge as queryAlarmSwitchStatus, but against the V2 alarm settings query, whose
        // result is itself an AlarmQueryDeviceContent.
        QvOpenSDK.getInstance().getAlarmSettingsQueryV2(deviceMode, result -> {
            if (result.getCode() == 0 && result.getResult() != null) {
                AlarmQueryDeviceContent queryDeviceConfig = result.getResult();
                List<AlarmQueryDeviceContent.Device> deviceList = queryDeviceConfig.getDevice();
                if (deviceList != null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        AlarmQueryDeviceContent.Device device = deviceList.get(i);
                        String cloudID = device.getDevid();
                        if (ShareAccessUtil.isShareAccessDevice(DeviceManager.getDeviceList())) {
                            if(device.getIfhsdev() == 3) {
                                cloudID += "_4";
                            }
                        }
                        if (!switchMap.containsKey(cloudID)) {
                            switchMap.put(cloudID, false);
                        }
                        List<AlarmQueryDeviceContent.Channel> channels = device.getChannel();
                        if (channels != null) {
                            channels = device.getChannel();
                            for (int j = 0; j < channels.size(); j++) {
                                if (channels.get(j).getIfpush() == 1) {
                                    switchMap.put(cloudID, true);
                                    break;
                                }
                            }
                        } else if (!switchMap.containsKey(cloudID) || !switchMap.get(cloudID)) {
                            boolean isOn = (deviceList.get(i).getIfpush() == 1);
                            switchMap.put(cloudID, isOn);
                        }
                    }
                }
            }
            listener.onResult(new QvResult<>(switchMap));
        });
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent queryDevices, final LoadListener<Integer> listener) {
        // The SDK's integer code is used as both the code and the value of the QvResult.
        QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(queryDevices, code -> listener.onResult(new QvResult<>(code, code)));
    }

    @Override
    public void updateAlarmSwitchStatusV2(AlarmQueryDeviceContent queryDevices, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmSettingsV2(queryDevices, listener);
    }

    @Override
    public void setAlarmStatus(String cid, int putAlarmPush, String enable, final SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmStatus(cid, putAlarmPush, enable, listener);
    }

    @Override
    public void callElevator(String deviceId, int floorId, final SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().callElevator(deviceId, floorId, listener);
    }

    @Override
    public void deviceUnlock(String cid, int Isauth, int unlock_time, String device_pwd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().deviceUnlock(cid, Isauth, unlock_time, device_pwd, listener);
    }

    @Override
    public void queryIpsBroadcastInfo(Device device, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        QvDeviceSDK.getInstance().getAlarmVoiceConfig(device.getCid(), 1, listener);
    }

    @Override
    public void setIpsBroadcast(QvAlarmVoiceInfo bean, Device device, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmVoiceConfig(device.getCid(), bean, listener);
    }

    @Override
    public void talkStart(Device device, SimpleLoadListener listener) {
    }

    @Override
    public void talkStop(Device device) {
    }

    @Override
    public void voiceSwitch(Device device, boolean isMute) {
    }

    @Override
    public Observable<Integer> addFavorite(String name) {
        // Runs on io and emits exactly one value, then completes: 0 or -1 from the save, or 0
        // without saving.
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            boolean isSuccess = true;
            // A new Favorites row, indexed by SpUtil's collect index, is saved only when
            // alreadyCollectNameExisted(name) returns true; when it returns false the stream
            // reports 0 and nothing is written.
            if(AppDatabase.alreadyCollectNameExisted(name)) {
               isSuccess = new Favorites(name, SpUtil.getInstance().getCollectIndex()).save();
               e.onNext((isSuccess) ? 0 : -1);
            } else {
                e.onNext(0);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        // Bridges the SDK callback into a single emission: the channel on success, an
        // IllegalStateException otherwise. There is no observeOn, so subscribers receive on
        // whatever thread the SDK callback uses.
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter ->
                QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if(result.retSuccess()) {
                emitter.onNext((DeviceFishEyeSettingResp.Body.Content.Channel) result.getResult());
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("queryDeviceFisheyeState failed"));
            }
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> addFavoriteChannel(Favorites favorites, List<SubChannel> subChannelList) {
        return Observable.create((ObservableOnSubscribe<Integer>) e -> {
            // The favorite's existing channels are loaded once and reused for both the whole-batch
            // check and the per-channel check.
            List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
            if (AppDatabase.alreadyExistedDevice(subChannelList, favoritesChannelList)) {
                // -17 is emitted when alreadyExistedDevice reports the selection as already
                // present; in that case nothing is saved.
                e.onNext(-17);
                e.onComplete();
                return;
            }

            for (SubChannel sub : subChannelList) {
                // Channels already in the favorite are skipped, so repeating a selection does not
                // create duplicate rows.
                if (AppDatabase.alreadyExisted(favorites, sub, favoritesChannelList)) {
                    continue;
                }
                new FavoritesChannel(favorites, sub).save();
            }

            // 根据收藏夹ID查询此收藏夹里面的通道
            List<FavoritesChannel> allChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
            // 通道信息添加
            favorites.getFavoriteChannelList().clear();
            // The favorite's in-memory channel list is cleared above and rebuilt from the database
            // after the saves, so it holds both old and new rows.
            for (FavoritesChannel favoritesChannel : allChannelList) {
                Device device = DeviceManager.getDevice(favoritesChannel.getUid());
                // A stored uid with no device in DeviceManager throws NullPointerException here;
                // Observable.create routes that to onError instead of emitting 0.
                Objects.requireNonNull(device);
                List<SubChannel> result = device.getSubChannelList();
                for (SubChannel subChannel : result) {
                    // Channel numbers are matched against SubChannel ids; when none matches, the
                    // FavoritesChannel is still added with no channel set.
                    if (subChannel.getId() == favoritesChannel.getChannelNo()) {
                        favoritesChannel.setChannel(subChannel);
                        break;
                    }
                }
                favorites.getFavoriteChannelList().add(favoritesChannel);
            }

            List<Favorites> favoritesList = DeviceManager.getFavoriteList();
            // The cached favorite with the same name is replaced by this instance, and the
            // name-keyed map is updated afterwards, so both DeviceManager views point at the
            // refreshed object. If no name matches, the list is left as it is while the map still
            // gets the entry.
            for (int i = 0; i < favoritesList.size(); i++) {
                if(favoritesList.get(i).getFavoritesName().equals(favorites.getFavoritesName())) {
                    favoritesList.set(i, favorites);
                    break;
                }
            }

            DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites);
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<List<Favorites>>> queryFavoriteList() {
        return Observable.create((ObservableOnSubscribe<QvResult<List<Favorites>>>) emitter -> {
            // Builds every favorite's channel list from the database, resolving each row's
            // SubChannel through DeviceManager as addFavoriteChannel does.
            List<Favorites> favoritesList = AppDatabase.getAllFavorites();

            for (Favorites favorites : favoritesList) {
                Long id = favorites.getId();
                List<FavoritesChannel> channelList = AppDatabase.getAllFavoritesChannelByFavoriteId(id);

                for (FavoritesChannel favoritesChannel : channelList) {
                    Device device = DeviceManager.getDevice(favoritesChannel.getUid());
                    // As in addFavoriteChannel, a row whose device is not loaded ends the stream
                    // with a NullPointerException error.
                    Objects.requireNonNull(device);
                    List<SubChannel> result = device.getSubChannelList();
                    for (SubChannel subChannel : result) {
                        if (subChannel.getId() == favoritesChannel.getChannelNo()) {
                            favoritesChannel.setChannel(subChannel);
                            break;
                        }
                    }
                    // Rows are appended to whatever list the Favorites object already holds;
                    // unlike addFavoriteChannel, that list is not cleared first.
                    favorites.getFavoriteChannelList().add(favoritesChannel);
                }
            }

            emitter.onNext(new QvResult<>(favoritesList));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void getDeviceSfaSetupState(String cid, LoadListener<ShareAccessSwitchContent> loadListener) {
        QvOpenSDK.getInstance().getShareAccessDeviceSwitchInfo(cid, loadListener);
    }

    @Override
    public void setDeviceSfaSetupState(String cid, int isSfaOpen, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setShareAccessDeviceSwitchInfo(cid, isSfaOpen, listener);
    }

    @Override
    public void setSmartLightStatus(Device device, SubDevice subDevice, boolean isOn, SimpleLoadListener listener) {
        // Only the sub-device code and the on/off state are set; the two other fields are null,
        // and the single item is sent as a one-element list.
        QvSmartLightInfo bean = new QvSmartLightInfo(subDevice.getCode(), isOn, null, null);
        QvDeviceSDK.getInstance().setSmartLightInfo(device.getCid(), Collections.singletonList(bean), listener);
    }

    @Override
    public void switchDeviceArmingLongMode(Device device, int selectMenuType, SimpleLoadListener listener) {
        // Only devices with the optimize-disarming ability are handled; for others no request is
        // made and the listener is never called.
        if(device.getDeviceAbility().isSupportOptimizeDisarming()) {
            DeviceDisarmSwitchContent bean = new DeviceDisarmSwitchContent();
            // right_down 1 together with the selected menu type distinguishes this request from
            // switchDeviceArmingMode, which sends right_down 0 and no menu type.
            bean.set_right_down(1);
            bean.setSelect_menu_type(selectMenuType);
            QvDeviceSDK.getInstance().setDeviceDisarmSwitch(device.getCid(), bean, result -> {
                // Success is reported to the listener as 0; on failure the SDK code is passed
                // through.
                if(result.retSuccess()) {
                    listener.onResult(0);
                } else {
                    listener.onResult(result.getCode());
                }
            });
        }
    }

    @Override
    public void switchDeviceArmingMode(Device device, SimpleLoadListener listener) {
        if(device.getDeviceAbility().isSupportOptimizeDisarming()) {
            DeviceDisarmSwitchContent bean = new DeviceDisarmSwitchContent();
            bean.set_right_down(0);
            QvDeviceSDK.getInstance().setDeviceDisarmSwitch(device.getCid(), bean, result -> {
                if(result.retSuccess()) {
                    // Logs the disarm status returned by the device before reporting success.
                    LogUtil.e("DeviceManageModel", "===290==" + result.getResult().disarm_status);
                    listener.onResult(0);
                } else {
                    listener.onResult(result.getCode());
                }
            });
        } else {
            // Devices without the ability fall back to the alarm-disarm request, built from the
            // device's cached disarmState.
            SetAlarmDisarmRequest bean = new SetAlarmDisarmRequest();

            // 切换撤防状态：0 -> 3，1/3 -> 0
            if(device.disarmState == 0) {
                device.disarmState = 3;
            } else if(device.disarmState == 3
                || device.disarmState == 1){
                // Values other than 0, 1 and 3 are left as they are and sent unchanged, e.g. 2
                // stays 2.
                device.disarmState = 0;
            }
            if (device.isIpcDevice() || device.isMultiIpcDevice() || device.isFishDevice() || device.isMultiFourIpcDevice()) {
                // Single-camera, multi-camera, fisheye and four-way camera types address channel
                // 1; other types leave channel unset by this method.
                bean.channel = 1;
            }
            // The request mode is the already-toggled value, which is written to the Device object
            // before the SDK call and kept whatever the request returns.
            bean.mode = device.disarmState;

            QvDeviceSDK.getInstance().setAlarmDisarm(device.getCid(), bean, listener);
        }
    }

    @Override
    public List<DeviceOperationItem> getDeviceOperationItemList(Device device) {
        // Items are appended in menu order. The first constructor argument is a numeric id,
        // following the label resources: 0 preview, 12 unlock, 8 talk, 9 broadcast, 1 share, 2 and
        // 5 remote configuration, 11 free authorization, 3 info, 7 notification, 6 move to top, 4
        // delete, 10 network configuration.
        List<DeviceOperationItem> managerModeList = new ArrayList<>();

        // 添加预览
        if(device.isIpsDevice()) {
            // IPS devices get preview only with at least one link, and other non-AC devices always
            // get it. AC devices get the unlock item (id 12) instead, and only when they have the
            // unlock ability.
            if (device.getLinkList().size() > 0) {
                managerModeList.add(new DeviceOperationItem(0, R.drawable.device_icon_operation_preview, R.string.key_live_preview));
            }
        } else if (!device.isAcDevice()){
            managerModeList.add(new DeviceOperationItem(0, R.drawable.device_icon_operation_preview, R.string.key_live_preview));
        } else if(device.getDeviceAbility().isSupportUnlock() && device.isAcDevice()) {
            managerModeList.add(new DeviceOperationItem(12, R.drawable.icon_unlock_settings, R.string.key_unlock_settings));
        }

        // 添加对讲
        if (device.isIpsDevice()) {
            managerModeList.add(new DeviceOperationItem(8, R.drawable.dm_icon_ips_talk_n, R.string.K9792_IPSpeaker_TwowayTalk));

            if (device.isShareDevice()) {
                // A shared IPS gets broadcast only with permission type 28 and without
                // channel-level permission for it; owned IPS devices always get it.
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "28")
                        && !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "28")) {
                    managerModeList.add(new DeviceOperationItem(9, R.drawable.dm_icon_ips_broadcast_n, R.string.K9097_Broadcast));
                }
            } else {
                managerModeList.add(new DeviceOperationItem(9, R.drawable.dm_icon_ips_broadcast_n, R.string.K9097_Broadcast));
            }
        }

        // 添加分享列表
        if(SpUtil.getInstance().isVisitorLogin()){
            // Visitor logins add one more condition from the SDK's QvDevice: it must be missing,
            // shared, or have an addType other than 1. Both branches also exclude no-login mode,
            // shared devices, addType 5 and share-access cloud-id devices.
            QvDevice device1 = QvVariates.getDevice(device.getCid());
            if((device1 == null || device1.isShareDevice() || device1.getAddType() != 1)
                    && !AppVariate.isNoLoginMode() && !device.isShareDevice() && device.getAddType() != 5 && !device.isShareAccessCloudIdDevice()) {
                DeviceOperationItem operationItem = new DeviceOperationItem(1, R.drawable.device_icon_operation_share, R.string.key_my_share);
                managerModeList.add(operationItem);
            }
        }else if(!AppVariate.isNoLoginMode() && !device.isShareDevice() && device.getAddType() != 5 && !device.isShareAccessCloudIdDevice()) {
            DeviceOperationItem operationItem = new DeviceOperationItem(1, R.drawable.device_icon_operation_share, R.string.key_my_share);
            managerModeList.add(operationItem);
        }

        // 添加远程配置
        if (isSupportConfig(device)) {
            managerModeList.add(new DeviceOperationItem(2, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration));
        }

        // 添加远程配置（Vdp、Ac）
        if (isSupportVdpSetting(device)||device.isAcDevice()) {
            managerModeList.add(new DeviceOperationItem(5, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration));
        }

        // 添加免费授权
        if(!device.isIpAdd() && !device.isShareAccessIpDevice() && !device.isShareAccessCloudIdDevice() && !device.isShareDevice()
            && !device.isIotDevice() && !device.isVdpDevice() && !device.isHsCloudDevice() && !device.isAcDevice()) {
            DeviceOperationItem operationItem = new DeviceOperationItem(11, R.drawable.device_icon_operation_mutiple, R.string.key_signup_free_authorization);
            ShareAccess shareAccess = device.getShareAccess();
            if (shareAccess != null && shareAccess.shareAccessEnable == 1) {
                // The device's current shareAccessState is copied into the ShareAccess object
                // itself, not only onto the item, so later reads through device.getShareAccess()
                // see it.
                shareAccess.shareAccessSwitch = device.shareAccessState;
                operationItem.setState(shareAccess.shareAccessSwitch);

                managerModeList.add(operationItem);
            }
        }

        // 添加设备信息
        managerModeList.add(new DeviceOperationItem(3, R.drawable.device_icon_operation_device_detail, R.string.device_info));

        // 添加推送信息
        if(!device.isHsCloudDevice() && !device.isIpAdd() && !device.isIpsDevice()) {
            // Notification settings are hidden for HsCloud, IP-added and IPS devices.
            managerModeList.add(new DeviceOperationItem(7, R.drawable.device_notification_info, R.string.key_notification));
        }

        // 设备置顶
        managerModeList.add(new DeviceOperationItem(6, R.drawable.device_icon_top, R.string.key_device_move_top));
        // 添加删除设备
        managerModeList.add(new DeviceOperationItem(4, R.drawable.device_icon_operation_delete_device, R.string.device_delete));

        // 联网配置
        if(device.isIotDevice() && !device.isShowOnline() && !device.isIpAdd()) {
            // Network configuration appears only for IoT devices that are offline and were not
            // added by IP.
            managerModeList.add(new DeviceOperationItem(10, R.drawable.device_icon_operation_network_config, R.string.key_device_network_configuration));
        }

        // Info, move-to-top and delete are added unconditionally, so the returned list always has
        // at least three items.
        return managerModeList;
    }

    /**
     * Shared devices are judged by permissions and owned ones by type. Branch order matters: the
     * IoT test runs before the IP-added test, so an owned IoT device added by IP returns true.
     * Shared IoT devices need permission type 15 without channel-level permission, shared VSU
     * devices defer to checkJoinConfig, and other shared types get false.
     */
    private boolean isSupportConfig(Device device) {
        if(device.isShareDevice()) {
            if(device.isIotDevice()) {
                return SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")&&
                    !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15");
            } else if(device.isVsuDevice() && !device.isHsCloudDevice()) {
                List<String> permissionList = SharePermissionUtil.INSTANCE.getPermissionList(device);
                return SharePermissionUtil.INSTANCE.checkJoinConfig(device, permissionList);
            } else {
                return false;
            }
        }else if(device.isIotDevice()) {
            return true;
        }else if(device.isIpAdd()) {
            // IP-added devices qualify only when the stored uid for this cid is the literal string
            // "true".
            return "true".equals(QvDeviceBean_Table.getUid(device.getCid()));
        }else if(device.isHsCloudDevice()) {
            return false;
        }else if(device.isVsuDevice()) {
            if(device.isHsCloudDevice()) {
                return false;
            }
            // Owned VSU devices qualify only when they are not connected over LAN.
            return  !device.isLanConnect();
        }
        return false;
    }

    /**
     * Only VDP devices qualify. Owned ones always do, as do shared ones that are also IoT. Other
     * shared VDP devices need permission type 15 without channel-level permission, the same test
     * isSupportConfig applies to shared IoT devices.
     */
    private boolean isSupportVdpSetting(Device device) {
        if(device.isVdpDevice()) {
            if(device.isShareDevice()) {
                if(device.isIotDevice()) {
                    return true;
                } else  {
                    return SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")&&
                            !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15");
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
