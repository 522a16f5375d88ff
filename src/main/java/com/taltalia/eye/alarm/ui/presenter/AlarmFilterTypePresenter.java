/*
 * Chooses, for each device, how to fetch the alarm event types the filter view lists, and keeps
 * the latest list in mAlarmEventList. Shared devices may stop early, depending on two checks of
 * the permission "4". Devices that match isIpcOrIotOrFishEyeNoAttachDevice ask the model for the
 * supported event list. Other devices build an AlarmQueryDeviceContent request from their
 * sub-channels and query alarm switch states. Each path shows loading, clears and refills the same
 * list, then hands it to the view.
 */
package com.taltalia.eye.alarm.ui.presenter;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AlarmFilterTypePresenter extends BasePresenter<AlarmFilterTypeContract.Model, AlarmFilterTypeContract.View>
        implements AlarmFilterTypeContract.Presenter {
    /**
     * A single list instance is reused across queries. Each result clears and refills it, so the
     * view is given the same object every time.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    private QvAlarmStatus mQvAlarmStatus;

    public AlarmFilterTypePresenter(AlarmFilterTypeContract.Model m, AlarmFilterTypeContract.View v) {
        super(m, v);
    }

    @Override
    public void queryAlarmSwitchState(String cid) {
        Device device = DeviceManager.getDevice(cid);
        // An unknown cid returns before showLoading, so the view gets no callback at all.
        if (device == null) return;
        getV().showLoading();

        AlarmQueryDeviceContent deviceContent = new AlarmQueryDeviceContent();
        List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
        List<AlarmQueryDeviceContent.Device> typeDeviceList = new ArrayList<>();
        List<SubChannel> subChannelList = device.getSubChannelList();
        AlarmQueryDeviceContent.Device videoContentDevice = deviceContentInfo(device);
        // Only VSU devices that are not in the IPC category add a device entry. For any other
        // device, the request is sent with an empty device list.
        if (device.isVsuDevice() && !device.isIpcForCategory()) {
            // 只查询有报警权限（"4"）或权限为空的通道
            List<AlarmQueryDeviceContent.Channel> channelArrayList = new ArrayList<>();
            boolean isVideoContain = false;
            for (int i = 0; i < subChannelList.size(); i++) {
                SubChannel subChannel = subChannelList.get(i);
                if ("".equals(subChannel.getPowers()) || subChannel.getPowers().contains("4")) {
                    AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(subChannel.getId());
                    if (subChannel.getId() == 1) { //视频
                        isVideoContain = true;
                    }
                    channelArrayList.add(channel);
                }
            }
            // If no channel passes the power check, the device entry is still added, but without a
            // channel list.
            if (channelArrayList.size() > 0) {
                if (isVideoContain) {
                    typeDeviceList.add(deviceContentInfo(device));
                }
                videoContentDevice.setChannel(channelArrayList);
            }
            deviceList.add(videoContentDevice);
        }
        deviceContent.setDevice(deviceList);
        getM().queryAlarmSwitchStatus(deviceContent, result -> {
            // Loading is hidden before the branch, so the spinner closes on success and on failure
            // alike.
            getV().hideLoading();
            if (result.retSuccess()) {
                mAlarmEventList.clear();
                mAlarmEventList.addAll(result.getResult());
                getV().showAlarmTypeView(mAlarmEventList);
            } else {
                getV().showError(result.getCode(), R.string.taltalia_key_alarm_getalarmInfofailed);
            }
        });
    }

    /**
     * 封装查询报警状态用的 AlarmQueryDeviceContent.Device 对象
     */
    private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
        AlarmQueryDeviceContent.Device aDevice = new AlarmQueryDeviceContent.Device();
        String cid = device.getCid();
        // The "_4" suffix is removed so the request carries the bare id.
        if (device.isShareAccessCloudIdDevice()) {
            cid = cid.replace("_4", "");
        }
        aDevice.setDevid(cid);
        if (device.isShareDevice()) {
            aDevice.setIfshare(1);
        } else {
            aDevice.setIfshare(0);
        }
        // Cloud type is shifted down by one and clamped at zero. A cloud type of 3 gives ifhsdev
        // 2; a cloud type of 0 or 1 gives 0.
        int cloudType = device.getCloudType() - 1;
        aDevice.setIfhsdev(cloudType >= 0 ? cloudType : 0);
        aDevice.setIfdetail(1);
        return aDevice;
    }

    @Override
    public void queryAlarmEventList(Device device) {
        if (device.isShareDevice()) {//权限设备，没有权限类型，直接返回
            boolean hasAlarmPermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
            boolean isHasChannelPermission = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "4");
            // Returns with no view update when the alarm permission type "4" is missing, or when
            // checkHavePermissionChannel reports true for "4".
            if (!hasAlarmPermission || isHasChannelPermission) return;
        }
        // IPC\IOT设备 || 鱼眼设备并且未绑定附属设备：直接查询支持的事件列表
        if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
            querySupportEventList(device);
        } else {
            queryAlarmSwitchState(device.getCid());
        }
    }

    @Override
    public void queryHsAlarmEventList(int channelCount) {
        getV().showLoading();
        // hideLoading and the list refresh happen in onCustomNext on the main thread. Errors are
        // left to CustomObserver's own handling.
        getM().queryHsSupportAlarmEventList(channelCount).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>() {
            @Override
            public void onCustomNext(@NonNull QvResult<List<AlarmEvent>> result) {
                getV().hideLoading();
                mAlarmEventList.clear();
                mAlarmEventList.addAll(result.getResult());
                getV().showAlarmTypeView(mAlarmEventList);
            }
        });
    }

    @Override
    public void querySupportEventList(Device device) {
        getV().showLoading();
        // Follows the same flow as queryHsAlarmEventList, but the model is asked for the event
        // types this particular device supports.
        getM().querySupportAlarmEventList(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>() {
            @Override
            public void onCustomNext(@NonNull QvResult<List<AlarmEvent>> result) {
                getV().hideLoading();
                mAlarmEventList.clear();
                mAlarmEventList.addAll(result.getResult());
                getV().showAlarmTypeView(mAlarmEventList);
            }
        });
    }
}
