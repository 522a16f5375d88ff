/*
 * Loads the alarm event types a device supports and their push-subscription flags, and writes
 * changed flags and the device's push switch back through the model. queryAlarmEventList is the
 * entry point. It first tells the view whether the device can take calls. It then either fetches
 * the supported events from the model, which chains into getAlarmPushStateV2, or takes the local
 * event list and queries only the switch state. Two fields hold the shared state: the event list
 * and the current QvAlarmStatus. Reads copy each event's flag from the status into the list.
 * Writes change the list first, mirror every changed event into the status, and send the status or
 * a request built from it; a failed write re-runs the matching query.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageReminderPresenter extends BasePresenter<MessageReminderContract.Model, MessageReminderContract.View> implements MessageReminderContract.Presenter {
    /**
     * Cleared and refilled in place, never reassigned, so every read loop, write loop and check
     * method walks this one list, including the reference handed to showAlarmStateView.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    /**
     * Replaced wholesale by each successful query; write paths go through getQvAlarmStatus, so
     * they still work before any query has returned.
     */
    private QvAlarmStatus mQvAlarmStatus;

    public MessageReminderPresenter(MessageReminderContract.Model model, MessageReminderContract.View view) {
        super(model, view);
    }

    @Override
    public void queryAlarmEventList(Device device) {
        // Call support depends on the device kind: the talk ability for Vdp devices, the IotCall
        // ability for Iot devices, and false for every other kind.
        if (device.isVdpDevice()) {
            getV().isSupportDeviceCall(device.getDeviceAbility().isSupportTalk());
        } else if (device.isIotDevice()) {
            getV().isSupportDeviceCall(device.getDeviceAbility().isSupportIotCall());
        } else {
            getV().isSupportDeviceCall(false);
        }
        // For a shared device, loading stops after the call-support flag is sent when
        // checkPermissionType for "4" is false or checkHavePermissionChannel for "4" is true; the
        // event list and status are then left as they were.
        if (device.isShareDevice()) {
            boolean isRead = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            boolean havePermission = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "4");
            if (!isRead || havePermission) return;
        }
        // Devices that can call (Vdp with talk, Iot with IotCall) and all Ac devices fetch their
        // event list asynchronously, which ends in a device-wide status read. Every other device
        // takes the synchronous list from QvAlarmCoreApi and only queries the switch state, so its
        // per-event flags are not refreshed from the server on this path.
        if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())
                || device.isAcDevice()) {
            querySupportEventList(device);
        } else {
            List<AlarmEvent> alarmEventList = QvAlarmCoreApi.getInstance().getAllAlarmEventList(device);
            mAlarmEventList.clear();
            mAlarmEventList.addAll(alarmEventList);
            queryAlarmSwitchStateV2(device.getCid());
        }
    }

    @Override
    public void getAlarmPushState(String cid, Integer channelNo) {
        // The callback is dropped when the view has detached. On success the new status replaces
        // the old one, and each event's subscribe state becomes 1 or 0 from getStatus of its type;
        // for example, if the status reports type 19 as on, the event of type 19 gets 1.
        getM().queryAlarmPushState(cid, channelNo, s -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (s.retSuccess()) {
                mQvAlarmStatus = s.getResult();
                for (AlarmEvent alarmEvent : mAlarmEventList) {
                    int eventType = alarmEvent.getEventType();
                    alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(eventType) ? 1 : 0);
                }
                getV().showAlarmStateView(mAlarmEventList);
                getV().showAlarmDeviceSuccessView(mQvAlarmStatus.isEnable());
            } else {
                // A failed read keeps the previous status and list untouched and passes the result
                // code to the view with the fixed load-failure text.
                getV().showError(s.getCode() , R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    @Override
    public void getAlarmPushStateV2(Integer channelNo , Device device) {
        // Same flow as getAlarmPushState, but the request is a body built by getAlarmConfigContent
        // rather than a cid and channel pair.
        AlarmQueryDeviceContent alarmQueryDeviceContent = getAlarmConfigContent(channelNo, device);
        getM().queryAlarmPushStateV2(alarmQueryDeviceContent,  s -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (s.retSuccess()) {
                mQvAlarmStatus = s.getResult();
                for (AlarmEvent alarmEvent : mAlarmEventList) {
                    int eventType = alarmEvent.getEventType();
                    alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(eventType) ? 1 : 0);
                }
                getV().showAlarmStateView(mAlarmEventList);
                getV().showAlarmDeviceSuccessView(mQvAlarmStatus.isEnable());
            } else {
                getV().showError(s.getCode() , R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * Builds a read request holding one device entry. A channel list is attached only when
     * channelNo is non-null, so querySupportEventList, which passes null, asks for device-wide
     * status. For share-access cloud id devices, every "_4" in the cid is removed to form devid.
     * ifhsdev is cloudType minus 1, floored at 0: cloudType 2 gives 1, while cloudType 0 gives -1
     * and so 0. ifdetail is set to 1.
     */
    @NonNull
    private static AlarmQueryDeviceContent getAlarmConfigContent(Integer channelNo, Device device) {
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceList1 = new AlarmQueryDeviceContent.Device();
        List<AlarmQueryDeviceContent.Channel> channels1 = new ArrayList<>();
        AlarmQueryDeviceContent.Channel channel1 = new AlarmQueryDeviceContent.Channel();
        channel1.setChno(channelNo);
        channels1.add(channel1);
        if (channelNo != null) {
            deviceList1.setChannel(channels1);
        }
        String cid1 = device.getCid();
        deviceList1.setDevid(device.isShareAccessCloudIdDevice() ? cid1.replace("_4", "") : cid1);
        deviceList1.setIfshare(device.isShareDevice() ? 1 : 0);
        int hsdev = device.getCloudType() - 1;
        deviceList1.setIfhsdev(hsdev >= 0 ? hsdev : 0);
        deviceList1.setIfdetail(1);
        deviceList.add(deviceList1);
        alarmQueryDeviceContent.setDevice(deviceList);
        return alarmQueryDeviceContent;
    }

    /**
     * Write counterpart of getAlarmConfigContent, filled from the current status. ifpush is 1 or 0
     * from isEnable, record is "ALL" or "NONE" from isRecord, and detailplus is copied as it
     * stands. These go on both the channel entry and the device entry. It reads the status at call
     * time, so it must run after the caller has applied its changes.
     */
    private AlarmQueryDeviceContent setAlarmConfigContent(Integer channelNo, Device device) {
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        AlarmQueryDeviceContent.Device deviceList1 = new AlarmQueryDeviceContent.Device();
        List<AlarmQueryDeviceContent.Channel> channels1 = new ArrayList<>();
        AlarmQueryDeviceContent.Channel channel1 = new AlarmQueryDeviceContent.Channel();
        channel1.setIfpush(getQvAlarmStatus().isEnable() ? 1 : 0);
        channel1.setRecord(getQvAlarmStatus().isRecord() ? "ALL" : "NONE");
        channel1.setDetailplus(getQvAlarmStatus().getDetailPlus());
        channel1.setChno(channelNo);
        channels1.add(channel1);
        // With a channel the detailplus value travels on the channel entry; without one it is
        // placed on the device entry instead, so the server still receives it.
        if (channelNo != null) {
            deviceList1.setChannel(channels1);
        } else {
            deviceList1.setDetailplus(getQvAlarmStatus().getDetailPlus());
        }
        deviceList1.setIfshare(device.isShareDevice() ? 1 : 0);
        int hsdev = device.getCloudType() - 1;
        deviceList1.setIfhsdev(hsdev >= 0 ? hsdev : 0);
        deviceList1.setIfpush(getQvAlarmStatus().isEnable() ? 1 : 0);
        deviceList1.setRecord(getQvAlarmStatus().isRecord() ? "ALL" : "NONE");
        String cid1 = device.getCid();
        deviceList1.setDevid(device.isShareAccessCloudIdDevice() ? cid1.replace("_4", "") : cid1);
        deviceList1.setIfdetail(1);
        deviceList.add(deviceList1);

        alarmQueryDeviceContent.setDevice(deviceList);

        return alarmQueryDeviceContent;
    }

    /**
     * Base device entry shared by the switch read and write paths: devid with "_4" stripped for
     * share-access cloud id devices, ifshare 1 or 0, ifhsdev as cloudType minus 1 floored at 0,
     * and ifdetail 1. It carries no channels and no ifpush. Each call returns a new object, so two
     * entries built from it can be given different fields.
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device){
        AlarmQueryDeviceContent.Device deviceList1 = new AlarmQueryDeviceContent.Device();
        String cid1 = device.getCid();
        deviceList1.setDevid(device.isShareAccessCloudIdDevice() ? cid1.replace("_4", "") : cid1);
        if(device.isShareDevice()){
            deviceList1.setIfshare(1);
        }else{
            deviceList1.setIfshare(0);
        }
        int hsdev = device.getCloudType() - 1;
        deviceList1.setIfhsdev(hsdev >= 0 ? hsdev : 0);
        deviceList1.setIfdetail(1);
        return deviceList1;
    }

    /**
     * An unknown cid returns quietly, before any loading indicator is shown. The request is one
     * base entry with no channels. Success replaces the status but only the enable state reaches
     * the view, and the events' flags are left unchanged.
     */
    @Override
    public void queryAlarmSwitchState(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) return;
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();

        AlarmQueryDeviceContent.Device deviceList1 = deviceContentInfo(device);
        List<SubChannel> subChannelList =  device.getSubChannelList();
        deviceList.add(deviceList1);

        alarmQueryDeviceContent.setDevice(deviceList);
        getV().showLoading();
        getM().queryAlarmSwitchStatus(alarmQueryDeviceContent, s -> {
            getV().hideLoading();
            if (s.retSuccess()) {
                mQvAlarmStatus = s.getResult();
                getV().showAlarmDeviceSuccessView(mQvAlarmStatus.isEnable());
            } else {
                getV().showError(s.getCode() , R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * The request shape depends on the device kind. Every ifpush value inside it comes from the
     * current status, which is false by default when no status has been loaded yet.
     */
    @Override
    public void queryAlarmSwitchStateV2(String cid) {
        Device device = DeviceManager.getDevice(cid);
        if (device == null) return;
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();

        //主设备
        AlarmQueryDeviceContent.Device deviceList1 = deviceContentInfo(device);

        // Fish, Vdp and Ac devices send two entries. The entry carrying ifpush is added to the
        // list first; the entry carrying channel 1 is added at the end, after the branch.
        if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {
            channelList.add(new AlarmQueryDeviceContent.Channel(1, getQvAlarmStatus().isEnable() ? 1 : 0));
            deviceList1.setChannel(channelList);
            AlarmQueryDeviceContent.Device deviceList2 = deviceContentInfo(device);
            deviceList2.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
            deviceList.add(deviceList2);
        }else{
            // Other devices get one channel per sub-channel id when they have more than one
            // sub-channel, or when they are Ipc with attachment info; for example, ids 1 and 2
            // with push enabled give channels (1,1) and (2,1). Otherwise Iot and Ipc devices get a
            // device-level ifpush, and any remaining kind sends the bare entry.
            if (device.getSubChannelList().size() > 1 || (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo())) {
                for(int i =0; i < device.getSubChannelList().size(); i++){
                    SubChannel subChannel = device.getSubChannelList().get(i);
                    int channelNo = subChannel.getId();
                    channelList.add(new AlarmQueryDeviceContent.Channel(channelNo, getQvAlarmStatus().isEnable() ? 1 : 0));
                }
                deviceList1.setChannel(channelList);
            }else if (device.isIotDevice() || device.isIpcDevice()) {
                deviceList1.setIfpush(getQvAlarmStatus().isEnable() ? 1 : 0);
            }
        }

        deviceList.add(deviceList1);

        alarmQueryDeviceContent.setDevice(deviceList);
        getV().showLoading();
        getM().queryAlarmSwitchStatusV2(alarmQueryDeviceContent, s -> {
            getV().hideLoading();
            if (s.retSuccess()) {
                mQvAlarmStatus = s.getResult();
                getV().showAlarmDeviceSuccessView(mQvAlarmStatus.isEnable());
            } else {
                getV().showError(s.getCode() , R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * The result is observed on the Android main thread, so the list refill and the chained status
     * read both run on the UI thread. Loading shown here is hidden by the getAlarmPushStateV2
     * callback, which then applies the flags to the refilled list.
     */
    @Override
    public void querySupportEventList(Device device) {
        getV().showLoading();
        getM().querySupportAlarmEventList(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>() {
            @Override
            public void onCustomNext(@NonNull QvResult<List<AlarmEvent>> listQvResult) {
                mAlarmEventList.clear();
                mAlarmEventList.addAll(listQvResult.getResult());
                SubChannel subChannel = device.getSubChannelList().get(0);
                getAlarmPushStateV2(null , device);
            }
        });
    }

    @Override
    public void setAlarmPushState(String cid, Integer channelNo, boolean open, int operationType) {
        getV().showLoading();
        // Operation types: 3 subscribes every event and sets detailPlus to "ALL"; 4 unsubscribes
        // every event and sets "NONE". Type 2 makes events 19, 38 and 45 follow open and every
        // other event the opposite; type 1 is the reverse; type 5 makes event 63 follow open and
        // the rest the opposite. Any other value changes no event. For example, type 2 with open
        // true sets event 19 to 1 and event 63 to 0.
        if (operationType == 3) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(1);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("ALL");
        } else if (operationType == 4) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(0);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("NONE");
        } else if (operationType == 2) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                } else {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        } else if (operationType == 1) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                } else {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        } else if (operationType == 5) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 63) {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                } else {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        }
        // open only turns the push switch on here; a false open leaves the enable flag as it was.
        if(open){
            getQvAlarmStatus().setEnable(true);
        }
        // Events and status are already changed before sending; on a failure the error is shown
        // and the server's state is queried again, which restores them.
        getM().setAlarmPushState(cid, channelNo, getQvAlarmStatus(), result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // A zero result is success and only hides the loading indicator; any other code is
            // turned into message text by QvSdkErrorUtil.
            if (result != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
                getAlarmPushState(cid, channelNo);
            }
        });
    }

    /**
     * Unlike setAlarmPushState, enable is raised before the loops, and operation type 1 then sets
     * enable to open, so type 1 with open false turns push off. Type 5 has no branch here and
     * changes no events.
     */
    @Override
    public void setAlarmPushStateV2(Integer channelNo, boolean open, int operationType, Device device) {
        getV().showLoading();
        if(open){
            getQvAlarmStatus().setEnable(true);
        }
        if (operationType == 3) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(1);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("ALL");
        } else if (operationType == 4) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(0);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("NONE");
        } else if (operationType == 2) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                } else {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        } else if (operationType == 1) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                } else {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setEnable(open);
        }
        // Built only after the loops, so the request carries the flags, detailPlus and enable
        // values just set; a failure re-reads status for the same channelNo.
        AlarmQueryDeviceContent alarmQueryDeviceContent = setAlarmConfigContent(channelNo, device);
        getM().setAlarmPushStateV2(alarmQueryDeviceContent, errorCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (errorCode != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(errorCode));
                getAlarmPushStateV2(channelNo, device);
            }
        });
    }

    /**
     * Sets enable to open, true or false, before building the request, because every ifpush below
     * reads it. The request has the same shapes as queryAlarmSwitchStateV2, except that the
     * multi-channel branch also adds a separate device-level entry.
     */
    @Override
    public void updateAlarmSwitchStatus(Device device, boolean open, int operationType) {
        getV().showLoading();
        getQvAlarmStatus().setEnable(open);
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();

        //主设备
        AlarmQueryDeviceContent.Device deviceList1 = deviceContentInfo(device);

        if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {
            channelList.add(new AlarmQueryDeviceContent.Channel(1, getQvAlarmStatus().isEnable() ? 1 : 0));
            deviceList1.setChannel(channelList);
            AlarmQueryDeviceContent.Device deviceList2 = deviceContentInfo(device);
            deviceList2.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
            deviceList.add(deviceList2);
        }else{
            if (device.getSubChannelList().size() > 1 || (device.isIpcDevice()&& device.getDeviceAbility().isSupportAttachmentInfo())) {
                for(int i =0; i < device.getSubChannelList().size(); i++){
                    SubChannel subChannel = device.getSubChannelList().get(i);
                    int channelNo = subChannel.getId();
                    channelList.add(new AlarmQueryDeviceContent.Channel(channelNo, getQvAlarmStatus().isEnable() ? 1 : 0));
                }
                deviceList1.setChannel(channelList);
                // In this branch the ifpush entry is added ahead of the entry with the channel
                // list, as in the Fish, Vdp and Ac branch.
                AlarmQueryDeviceContent.Device deviceList2 = deviceContentInfo(device);
                deviceList2.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
                deviceList.add(deviceList2);
            }else if (device.isIotDevice()|| device.isIpcDevice()) {
                deviceList1.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
            }
        }
        deviceList.add(deviceList1);

        alarmQueryDeviceContent.setDevice(deviceList);

        getM().updateAlarmSwitchStatus(alarmQueryDeviceContent, result -> {
            getV().hideLoading();
            if (result != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
                // On failure the switch state is read back through queryAlarmSwitchState, whose
                // success replaces the locally changed enable flag with the server's.
                queryAlarmSwitchState(device.getCid());
            }
        });
    }

    /**
     * Same request shape as queryAlarmSwitchStateV2 with enable set to open; the SDK result is
     * shown whatever its outcome, and a failure queries the switch state again.
     */
    @Override
    public void updateAlarmSwitchStatusV2(Device device, boolean open, int operationType) {
        // Enable is changed before the request is built, so a re-query after a failure is what
        // brings the local flag back in line with the server.
        getV().showLoading();
        getQvAlarmStatus().setEnable(open);
        AlarmQueryDeviceContent alarmQueryDeviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();

        //主设备
        AlarmQueryDeviceContent.Device deviceList1 = deviceContentInfo(device);

        if (device.isFishDevice() || device.isVdpDevice() || device.isAcDevice()) {
            channelList.add(new AlarmQueryDeviceContent.Channel(1, getQvAlarmStatus().isEnable() ? 1 : 0));
            deviceList1.setChannel(channelList);
            AlarmQueryDeviceContent.Device deviceList2 = deviceContentInfo(device);
            deviceList2.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
            deviceList.add(deviceList2);
        }else{
            if (device.getSubChannelList().size() > 1 || (device.isIpcDevice()&& device.getDeviceAbility().isSupportAttachmentInfo())) {
                for(int i =0; i < device.getSubChannelList().size(); i++){
                    SubChannel subChannel = device.getSubChannelList().get(i);
                    int channelNo = subChannel.getId();
                    channelList.add(new AlarmQueryDeviceContent.Channel(channelNo, getQvAlarmStatus().isEnable() ? 1 : 0));
                }
                deviceList1.setChannel(channelList);
            }else if (device.isIotDevice()|| device.isIpcDevice()) {
                deviceList1.setIfpush(getQvAlarmStatus().isEnable()? 1: 0);
            }
        }
        deviceList.add(deviceList1);

        alarmQueryDeviceContent.setDevice(deviceList);
        getM().updateAlarmSwitchStatusV2(alarmQueryDeviceContent, result -> {
            getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            getV().hideLoading();
            if (result != 0) {
                queryAlarmSwitchStateV2(device.getCid());
            }
        });
    }

    /**
     * Creates a default status from (0L, false, false) on first use and caches it, so changes made
     * by the write paths stay in the field until a query replaces it.
     */
    public QvAlarmStatus getQvAlarmStatus() {
        if (mQvAlarmStatus == null) {
            mQvAlarmStatus = new QvAlarmStatus(0L, false, false);
        }
        return mQvAlarmStatus;
    }

    /**
     * True when any event of type 63 is subscribed; an empty list or no such event gives false.
     */
    @Override
    public boolean checkAccessState() {
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            if (alarmEvent.getEventType() != 63) {
                continue;
            }
            if(alarmEvent.isSubscribe()){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any event of type 19, 38 or 45 is subscribed; these are the same three types that
     * operations 1 and 2 treat as one group.
     */
    @Override
    public boolean checkCallState() {
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            if (alarmEvent.getEventType() != 19
                    && alarmEvent.getEventType() != 38
                    && alarmEvent.getEventType() != 45) {
                continue;
            }
            if (alarmEvent.isSubscribe()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any subscribed event falls outside types 19, 38, 45 and 63. Together the three
     * check methods split the list into disjoint groups by type.
     */
    @Override
    public boolean checkMessageState() {
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            if (alarmEvent.getEventType() == 19
                    || alarmEvent.getEventType() == 38
                    || alarmEvent.getEventType() == 45
                    || alarmEvent.getEventType() == 63) {
                continue;
            }
            if (alarmEvent.isSubscribe()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same read flow as getAlarmPushState, addressed by cid, channel and sub-device cid; the
     * result again replaces the shared status and the event flags.
     */
    @Override
    public void getSubDeviceAlarmPushState(String cid, Integer channelNo, String subDeviceCid) {
        getM().querySubDeviceAlarmPushState(cid, channelNo, subDeviceCid, s -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (s.retSuccess()) {
                mQvAlarmStatus = s.getResult();
                for (AlarmEvent alarmEvent : mAlarmEventList) {
                    int eventType = alarmEvent.getEventType();
                    alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(eventType) ? 1 : 0);
                }
                getV().showAlarmStateView(mAlarmEventList);
                getV().showAlarmDeviceSuccessView(mQvAlarmStatus.isEnable());
            } else {
                getV().showError(s.getCode() , R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * Follows setAlarmPushState except for the operation set. Type 1 groups event 63 with 19, 38
     * and 45, so with open true an event of type 63 goes to 0 and an event of any other type goes
     * to 1. There is no type 5 branch.
     */
    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer channelNo, String subDeviceCid, boolean open, int operationType) {
        getV().showLoading();
        if (operationType == 3) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(1);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("ALL");
        } else if (operationType == 4) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                alarmEvent.setSubscribeState(0);
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getQvAlarmStatus().setDetailPlus("NONE");
        } else if (operationType == 2) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                } else {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        } else if (operationType == 1) {
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                if (alarmEvent.getEventType() == 63
                        || alarmEvent.getEventType() == 19
                        || alarmEvent.getEventType() == 38
                        || alarmEvent.getEventType() == 45) {
                    alarmEvent.setSubscribeState(open ? 0 : 1);
                } else {
                    alarmEvent.setSubscribeState(open ? 1 : 0);
                }
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
        }
        if(open){
            getQvAlarmStatus().setEnable(true);
        }
        getM().setSubDeviceAlarmPushState(cid, channelNo, subDeviceCid, getQvAlarmStatus(), result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result != 0) {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
                // A failed write re-reads the sub-device's status, which replaces the flags
                // changed above with the server's values.
                getSubDeviceAlarmPushState(cid, channelNo, subDeviceCid);
            }
        });
    }
}
