/*
 * Loads the user's device list for a channel-selection screen and, on the alarm settings page,
 * builds alarm push queries from each device's permissions and sub-channels. It stores the
 * returned on/off flags on the devices held by DeviceManager. After a list load completes, it
 * refreshes the online state of share-access cloud-id devices one by one and re-renders the list
 * after each answer. It also sends one device's alarm push state back through the model. Three
 * fields tie the steps together: queryAlarmStatus fills nullAlarmDeviceInfo and requestAlarmInput,
 * which the query callback reads, and queryDeviceList keeps the list that onComplete uses.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SelectChannelPresenter extends BaseDeviceListPresenter<SelectChannelContract.Model, SelectChannelContract.View> implements SelectChannelContract.Presenter {
    /**
     * Second query built by queryAlarmStatus, holding channel-less entries for devices that carry
     * channel 1; only sent when requestAlarmInput is true.
     */
    private AlarmQueryDeviceContent                nullAlarmDeviceInfo;
    private boolean                                isRespData;
    /**
     * Set by requestQueryNullForAlarmInput and cleared by the first query callback, so at most one
     * follow-up query runs per queryAlarmStatus call.
     */
    private boolean                                requestAlarmInput;
    /**
     * Last non-null device list from queryDeviceList; onComplete checks the online state of these
     * devices, which may come from an earlier load if the latest response carried no data.
     */
    private List<Device> deviceList;

    public SelectChannelPresenter(SelectChannelContract.Model model, SelectChannelContract.View view) {
        super(model, view);
    }

    /**
     * Builds one request entry with no channels. Share-access cloud-id devices drop "_4" from
     * their cid. Cloud type is shifted down by one and floored at 0, so types 0 and 1 both give 0
     * and type 2 gives 1.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device deviceInfo = new AlarmQueryDeviceContent.Device();
        String CID = device.getCid();
        deviceInfo.setDevid(device.isShareAccessCloudIdDevice() ? CID.replace("_4", "") : CID);
        if (device.isShareDevice()) {
            deviceInfo.setIfshare(1);
        } else {
            deviceInfo.setIfshare(0);
        }
        int cloudType = device.getCloudType() - 1;
        deviceInfo.setIfhsdev(cloudType < 0 ? 0 : cloudType);
        deviceInfo.setIfdetail(1);
        return deviceInfo;
    }

    /**
     * Sends the query, then copies each returned flag onto the matching device in DeviceManager's
     * map. The same map object is passed again on the follow-up call.
     */
    private void requestQueryAlarm(Map<String, Boolean> map, AlarmQueryDeviceContent alarmQueryDeviceContent) {
        getM().queryAlarmPushStateV2(map, alarmQueryDeviceContent, result -> {
            Map<String, Boolean> alarmPushSwitchMap = result.getResult();
            if (alarmPushSwitchMap != null && alarmPushSwitchMap.size() > 0) {
                for (Map.Entry<String, Boolean> entry : alarmPushSwitchMap.entrySet()) {
                    // A returned key that is not in DeviceManager's device map makes
                    // requireNonNull throw NullPointerException.
                    Objects.requireNonNull(DeviceManager.getDeviceMap().get(entry.getKey())).setAlarmOpenSwitch(entry.getValue());
                }
            }
            // 第一次请求请求为空时，进行第二次接口请求设备布撤防信息
            if (requestAlarmInput) {
                // The flag is cleared before the recursive call, so the follow-up query reaches
                // the else branch and hides the loading view. The flag is set only after
                // queryAlarmStatus has issued this request, so the follow-up runs only if the
                // callback fires after that.
                requestAlarmInput = false;
                requestQueryAlarm(map, nullAlarmDeviceInfo);
            } else {
                getV().showAlarmDeviceSuccessView();
                getV().hideLoading();
            }
        });
    }

    /**
     * With an empty list nothing is stored and the flag stays false, so the first callback ends
     * the flow.
     */
    private void requestQueryNullForAlarmInput(AlarmQueryDeviceContent nullAlarmDeviceInfo, List<AlarmQueryDeviceContent.Device> deviceIfPush) {
        if (deviceIfPush.size() > 0) {
            nullAlarmDeviceInfo.setDevice(deviceIfPush);
            requestAlarmInput = true;
        }
    }

    @Override
    public void queryAlarmStatus(List<Device> deviceList) {
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceIfPush = new ArrayList<>();
        Map<String, Boolean> alarmPushSwitchMap = new HashMap<>(10);
        List<AlarmQueryDeviceContent.Device> device = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            Device item = deviceList.get(i);
            if (item.isIpAdd() || item.isHsCloudDevice()) {
                continue;
            }
            List<SubChannel> channelId = item.getSubChannelList();
            AlarmQueryDeviceContent.Device deviceInfo = deviceContentInfo(item);
            if (item.isFishDevice()) {
                // Fish-eye devices are also sent whenever they are not shared, whatever their
                // permission.
                if ("".equals(item.getPermission()) || item.getPermission().contains("4") || !item.isShareDevice()) {
                    device.add(deviceInfo);
                }
            } else if ((item.isVsuDevice() && !item.isIpcForCategory()) //硬盘录像机保留添加IPC
                || (item.isIpcDevice() && item.getDeviceAbility().isSupportAttachmentInfo())) {
                List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
                boolean haveIfAttach = false;
                boolean haveIfPower = false;
                for (int j = 0; j < channelId.size(); j++) {
                    if ("".equals(channelId.get(j).getPowers()) || channelId.get(j).getPowers().contains("4")) {
                        int id = channelId.get(j).getId();
                        if (id == 1) {
                            haveIfAttach = true;
                        }
                        channels.add(new AlarmQueryDeviceContent.Channel(id));
                        haveIfPower = true;
                    }
                }
                if (channels.size() > 0) {
                    // IPC devices never get a follow-up entry from this branch, even with channel
                    // 1 permitted.
                    if (haveIfAttach && !item.isIpcDevice()) {
                        deviceIfPush.add(deviceContentInfo(item));
                    }
                    if (haveIfPower) {
                        deviceInfo.setChannel(channels);
                    }
                }

                // A device with zero or one sub-channel is sent without a channel list even when
                // that channel is not permitted.
                if (channelId.size() <= 1 || haveIfPower) {
                    device.add(deviceInfo);
                }


            } else if ((item.isShareDevice() && item.getShareMode().equals("subdev")) || !item.isIpcOrIotOrFishEyeNoAttachDevice()) {
                // Devices here are always queried on channel 1 only. Permission is read from the
                // first sub-channel, so the list must hold at least one entry or get(0) throws.
                AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.parseInt("1"));
                List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
                channels.add(channel);

                if ("".equals(channelId.get(0).getPowers()) || channelId.get(0).getPowers().contains("4")) {
                    if (channels.size() > 0) {
                        deviceIfPush.add(deviceContentInfo(item));
                        deviceInfo.setChannel(channels);
                    }
                    device.add(deviceInfo);
                }
            } else if (item.isIpcOrIotOrFishEyeNoAttachDevice() //判断一下是否有单个通道APP上传布撤防能力
                && item.getDevicePermissionInfo().getPermissionInfo().contains("4")) {
                device.add(deviceInfo);
            }
        }

        alarmQueryDeviceContent.setDevice(device);
        // With nothing to query, the screen is finished at once and no request is made.
        if (alarmQueryDeviceContent.getDevice().size() == 0) {
            getV().showAlarmDeviceSuccessView();
            getV().hideLoading();
        } else {

            // The follow-up is configured right after this call returns; see the requestAlarmInput
            // note in requestQueryAlarm.
            requestQueryAlarm(alarmPushSwitchMap, alarmQueryDeviceContent);

            // 请求配置对设备中通道信息
            requestQueryNullForAlarmInput(nullAlarmDeviceInfo, deviceIfPush);
        }
    }

    @Override
    public void queryDeviceList(boolean needRemoveDev, boolean isAlarmSetPage, boolean isCheckNet) {
        getM().queryDeviceList(needRemoveDev)
            .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, isCheckNet) {
                @Override
                public void onCustomNext(AppComResult<List<Device>> result) {
                    super.onCustomNext(result);
                    if (!isViewAttached()) {
                        return;
                    }
                    int localRet = result.getLocalRet();
                    if (localRet != -200011) {
                        if (!isAlarmSetPage) {
                            getV().hideLoading();
                        }
                        if (result.getRespData() != null) {
                            deviceList = result.getRespData();
                            if (!isAlarmSetPage) {
                                getV().showQueryDeviceListSucceedView(result.getRespData());
                            } else {
                                // Offline, the list is shown without alarm flags, and the early
                                // return also skips the -100001 message below. onComplete still
                                // runs its online check.
                                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                    getV().showMessage(R.string.key_general_network_unavailable);
                                    getV().showQueryDeviceListSucceedView(result.getRespData());
                                    getV().hideLoading();
                                    return;
                                }
                                queryAlarmStatus(result.getRespData());
                            }
                        }
                        if (localRet == -100001) {
                            getV().showMessage(R.string.key_network_unavailable);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    if (deviceList != null) {
                        // Runs after the list was delivered, so the view is shown first and then
                        // redrawn as online answers arrive.
                        deviceMultipleOnLineStatus(deviceList);
                    }
                }
            });
    }

    /**
     * Only share-access cloud-id devices are checked. The cached QvDevice's share access, when
     * present, replaces the device's own before the switch and enable flags are read.
     */
    private void deviceMultipleOnLineStatus(List<Device> deviceList) {
        QvUser userInfo = QvOpenSDK.getInstance().getUserInfo();
        for (Device item : deviceList) {
            if (item.isShareAccessCloudIdDevice()) {
                QvDevice qvDevice = QvVariates.getDevice(item.getCid());
                if (qvDevice != null && qvDevice.getShareAccess() != null) {
                    item.setShareAccess(qvDevice.getShareAccess());
                }
                if (item.getShareAccess() != null && item.getShareAccess().shareAccessSwitch == 1 && item.getShareAccess().shareAccessEnable == 1) {
                    String cid = item.getCid();
                    if (item.getDeviceAbility().isSupportShareAccess()) {
                        // Codes map to online state: 0 gives 1, -3 gives 0, any other gives -1.
                        // Both the share-access and the general state get the same value.
                        QvDeviceSDK.getInstance().loginDevice(cid, userInfo.getId(), item.getShareAccess().shareAccessAlarm, new SimpleLoadListener() {
                            @Override
                            public void onResult(int code) {
                                if (code == 0) {
                                    item.setShareAccessDevOnlineState(1);
                                    item.setDevOnlineState(1);
                                } else if (code == -3) {
                                    item.setShareAccessDevOnlineState(0);
                                    item.setDevOnlineState(0);
                                } else {
                                    item.setShareAccessDevOnlineState(-1);
                                    item.setDevOnlineState(-1);
                                }
                                // Each answer saves the device and redraws the whole list, so the
                                // view may refresh once per checked device.
                                item.update();
                                DeviceManager.updateDeviceInfo(item, false);
                                getV().showQueryDeviceListSucceedView(deviceList);
                            }
                        });
                    } else {
                        // The alarm switch call uses the cid without "_4", while the online query
                        // uses the full cid.
                        String temp = cid.replace("_4", "");
                        QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(cid, new LoadListener<Integer>() {
                            @Override
                            public void onResult(QvResult<Integer> result) {
                                // Only a successful call returning 0 counts as online. In that
                                // case alarm reporting is turned on if shareAccessAlarm is 0.
                                if (result.retSuccess() && result.getResult() == 0) {
                                    item.setShareAccessDevOnlineState(1);
                                    item.setDevOnlineState(1);
                                    LogUtil.e("nova", "========265=====device.getShareAccess().shareAccessEnable===" + item.getShareAccess().shareAccessEnable);
                                    LogUtil.e("nova", "========266=====device.getShareAccess().shareAccessSwitch===" + item.getShareAccess().shareAccessSwitch);
                                    LogUtil.e("nova", "========267=====device.getShareAccess().shareAccessAlarm===" + item.getShareAccess().shareAccessAlarm);
                                    if (item.getShareAccess().shareAccessAlarm == 0) {
                                        QvOpenSDK.getInstance().setReportAlarmSwitch(temp, 1, new SimpleLoadListener() {
                                            @Override
                                            public void onResult(int code) {
                                                LogUtil.i("==262==setReportAlarmSwitch===" + code);
                                            }
                                        });
                                    }
                                } else {
                                    LogUtil.e("nova", "=====270===DEV_ONLINE_STATE_OFFLINE===");
                                    // Both online states are set to offline here. Alarm reporting is
                                    // switched off unless shareAccessAlarm is already 0.
                                    item.setShareAccessDevOnlineState(0);
                                    item.setDevOnlineState(0);

                                    if (item.getShareAccess().shareAccessAlarm != 0) {
                                        QvOpenSDK.getInstance().setReportAlarmSwitch(temp, 0, new SimpleLoadListener() {
                                            @Override
                                            public void onResult(int code) {
                                                LogUtil.i("==262==setReportAlarmSwitch===" + code);
                                            }
                                        });
                                    }
                                }
                                item.update();
                                DeviceManager.updateDeviceInfo(item, false);
                                getV().showQueryDeviceListSucceedView(deviceList);
                            }
                        });
                    }
                } else {
                    // Devices with share access switched off or disabled get state 0, but are
                    // neither saved nor redrawn here.
                    item.setShareAccessDevOnlineState(0);
                }
            }
        }
    }

    @Override
    public void updateAlarmSwitchStatus(Device device, SimpleLoadListener listener) {
        if (device.isIpAdd()) {
            return;
        }

        getV().showLoading();
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        ArrayList<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceInfo = deviceContentInfo(device);
        if (!device.isAlarmOpenSwitch()) {
            // Fish-eye, VDP and AC devices set channel 1's state. A second, channel-less entry
            // carries ifpush.
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {
                channels.add(new AlarmQueryDeviceContent.Channel(1, 0));
                deviceInfo.setChannel(channels);
                AlarmQueryDeviceContent.Device deviceIfPush = deviceContentInfo(device);
                deviceIfPush.setIfpush(0);
                deviceList.add(deviceIfPush);
            } else if (device.getSubChannelList().size() > 1 || (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice())) {
                for (int i = 0; i < device.getSubChannelList().size(); i++) {
                    int id = device.getSubChannelList().get(i).getId();
                    channels.add(new AlarmQueryDeviceContent.Channel(id, 0));
                }
                deviceInfo.setChannel(channels);
                AlarmQueryDeviceContent.Device deviceIfPush = deviceContentInfo(device);
                deviceIfPush.setIfpush(0);
                deviceList.add(deviceIfPush);
            } else {
                // Single-channel IoT and IPC devices put ifpush on the main entry. Any other
                // device sends an entry with neither channels nor ifpush.
                if (device.isIotDevice() || device.isIpcDevice()) {
                    deviceInfo.setIfpush(0);
                }
            }
        } else {
            if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {
                channels.add(new AlarmQueryDeviceContent.Channel(1, 1));
                deviceInfo.setChannel(channels);
                AlarmQueryDeviceContent.Device deviceIfPush = deviceContentInfo(device);
                deviceIfPush.setIfpush(1);

                deviceList.add(deviceIfPush);
            } else if (device.getSubChannelList().size() > 1 || (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice())) {
                for (int i = 0; i < device.getSubChannelList().size(); i++) {
                    int id = device.getSubChannelList().get(i).getId();
                    channels.add(new AlarmQueryDeviceContent.Channel(id, 1));
                }
                deviceInfo.setChannel(channels);
                AlarmQueryDeviceContent.Device deviceIfPush = deviceContentInfo(device);
                deviceIfPush.setIfpush(1);
                deviceList.add(deviceIfPush);
            } else {
                if (device.isIotDevice() || device.isIpcDevice()) {
                    deviceInfo.setIfpush(1);
                }
            }
        }
        // The main entry always goes last, after any separate ifpush entry.
        deviceList.add(deviceInfo);
        alarmQueryDeviceContent.setDevice(deviceList);
        // The model's code goes to the caller's listener before the loading view is hidden.
        getM().setAlarmPushStateV2(alarmQueryDeviceContent, code -> {
            listener.onResult(code);
            getV().hideLoading();
        });
    }

}
