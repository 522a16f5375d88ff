package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns raw device responses into app-level values. Each request method builds the call, each deal
 * method checks the reply and emits one value or one error, and each source method wraps a deal
 * method in an Observable.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * A null reply or body fails with -7. A nonzero device error is passed through convertCgiError
     * before being emitted. Otherwise exactly one item is emitted and then completion.
     */
    private static void dealSoundLightConfig(DeviceSoundLightConfigResp resp, ObservableEmitter<QvDeviceSoundLightControlInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }

            QvDeviceSoundLightControlInfo soundLightConfigInfo = new QvDeviceSoundLightControlInfo();
            // getContent() is not null-checked here, unlike the body. Any exception thrown inside
            // Observable.create is delivered to onError.
            List<DeviceSoundLightConfigResp.ChannelInfo> cgiChannelInfo  = resp.getBody().getContent().getChannel();
            List<QvDeviceSoundLightControlInfo.ChannelInfo> netChannelInfo = new ArrayList<>();
            // With no channel array, the emitted info carries no channel list at all, not an empty
            // one.
            if (cgiChannelInfo != null) {
                for (int i = 0; i <   cgiChannelInfo.size(); i++){
                    DeviceSoundLightConfigResp.ChannelInfo temp =   cgiChannelInfo.get(i);
                    // Each sub-block is copied only when the device sent it. Absent blocks stay
                    // unset on the channel, so readers must null-check every one.
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(temp.getId());

                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo cgiOneKeyCtrlInfo = temp.getSoundAndLightOneKeyCtrl();
                    if(cgiOneKeyCtrlInfo != null){
                        channelInfo.setSoundAndLightOneKeyCtrl( new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(cgiOneKeyCtrlInfo.getCtrlState(), cgiOneKeyCtrlInfo.getCtrlPreview()));
                    }

                    DeviceSoundLightConfigResp.WarningLightLinkState cgiWarningLightLinkState = temp.getWarningLightLinkState();
                    if(cgiWarningLightLinkState != null){
                        // The light mode object is built even without a LightMode block. In that
                        // case it keeps its defaults, and the link state still gets a non-null
                        // mode.
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        if (cgiWarningLightLinkState.getLightMode() != null) {
                            lightMode.setSelectMode(cgiWarningLightLinkState.getLightMode().getSelectMode());
                            lightMode.setSupportMode(cgiWarningLightLinkState.getLightMode().getSupportMode());
                        }
                        channelInfo.setWarningLightLinkState( new QvDeviceSoundLightControlInfo.WarningLightLinkState(cgiWarningLightLinkState.getCtrlState(), lightMode));
                    }

                    DeviceSoundLightConfigResp.AlarmLinkageSiren cgiAlarmLinkageSiren = temp.getAlarmLinkageSiren();
                    if(cgiAlarmLinkageSiren != null){
                        channelInfo.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(cgiAlarmLinkageSiren.getCtrlState()));
                    }

                    DeviceSoundLightConfigResp.Duration cgiDuration = temp.getDuration();
                    if(cgiDuration != null){
                        channelInfo.setDuration( new QvDeviceSoundLightControlInfo.Duration(cgiDuration.getSupport(), cgiDuration.getCurrentTime()));
                    }

                    DeviceSoundLightConfigResp.TimeSlotConfig cgiTimeSlotConfig = temp.getTimeSlotConfig();
                    if(cgiTimeSlotConfig!= null){
                        // A time slot config without a slot array is dropped entirely. An empty
                        // array yields a config with an empty list.
                        if(cgiTimeSlotConfig.getTimeSlot()!= null) {
                            List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlotList = new ArrayList<>();
                            for (DeviceSoundLightConfigResp.TimeSlotItem item : cgiTimeSlotConfig.getTimeSlot()) {
                                timeSlotList.add(new QvDeviceSoundLightControlInfo.TimeSlot(item.getId(), item.getStartTime(), item.getEndTime(), item.getEnabled(), item.getDaysOfWeek()));
                            }
                            channelInfo.setTimeSlotConfig(new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlotList));
                        }
                    }
                    netChannelInfo.add(channelInfo);
                }
                // Set only after the loop, so the list holds every channel in device order.
                soundLightConfigInfo.setChannelList(netChannelInfo);
            }

            emitter.onNext(soundLightConfigInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    /**
     * Observable.create runs dealSoundLightConfig once per subscription against the same response
     * object.
     */
    private static ObservableSource<QvDeviceSoundLightControlInfo> deviceSoundLightConfigSource(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> dealSoundLightConfig(resp, emitter));
    }
    private static ObservableSource<DeviceSoundLightConfigResp> requestSoundLightConfig(QvDevice device, int channelId, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channelId, times));
    }
    /**
     * Same checks and mapping as dealSoundLightConfig. Any change to one should be mirrored in the
     * other.
     */
    private static void dealSoundLightConfigAgain(DeviceSoundLightConfigResp resp, ObservableEmitter<QvDeviceSoundLightControlInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }

            QvDeviceSoundLightControlInfo soundLightConfigInfo = new QvDeviceSoundLightControlInfo();
            List<DeviceSoundLightConfigResp.ChannelInfo> cgiChannelInfo  = resp.getBody().getContent().getChannel();
            List<QvDeviceSoundLightControlInfo.ChannelInfo> netChannelInfo = new ArrayList<>();
            if (cgiChannelInfo != null) {
                for (int i = 0; i <   cgiChannelInfo.size(); i++){
                    DeviceSoundLightConfigResp.ChannelInfo temp =   cgiChannelInfo.get(i);
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(temp.getId());

                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo cgiOneKeyCtrlInfo = temp.getSoundAndLightOneKeyCtrl();
                    if(cgiOneKeyCtrlInfo != null){
                        channelInfo.setSoundAndLightOneKeyCtrl( new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(cgiOneKeyCtrlInfo.getCtrlState(), cgiOneKeyCtrlInfo.getCtrlPreview()));
                    }

                    DeviceSoundLightConfigResp.WarningLightLinkState cgiWarningLightLinkState = temp.getWarningLightLinkState();
                    if(cgiWarningLightLinkState != null){
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        if (cgiWarningLightLinkState.getLightMode() != null) {
                            lightMode.setSelectMode(cgiWarningLightLinkState.getLightMode().getSelectMode());
                            lightMode.setSupportMode(cgiWarningLightLinkState.getLightMode().getSupportMode());
                        }
                        channelInfo.setWarningLightLinkState( new QvDeviceSoundLightControlInfo.WarningLightLinkState(cgiWarningLightLinkState.getCtrlState(), lightMode));
                    }

                    DeviceSoundLightConfigResp.AlarmLinkageSiren cgiAlarmLinkageSiren = temp.getAlarmLinkageSiren();
                    if(cgiAlarmLinkageSiren != null){
                        channelInfo.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(cgiAlarmLinkageSiren.getCtrlState()));
                    }

                    DeviceSoundLightConfigResp.Duration cgiDuration = temp.getDuration();
                    if(cgiDuration != null){
                        channelInfo.setDuration( new QvDeviceSoundLightControlInfo.Duration(cgiDuration.getSupport(), cgiDuration.getCurrentTime()));
                    }

                    DeviceSoundLightConfigResp.TimeSlotConfig cgiTimeSlotConfig = temp.getTimeSlotConfig();
                    if(cgiTimeSlotConfig!= null){
                        if(cgiTimeSlotConfig.getTimeSlot()!= null) {
                            List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlotList = new ArrayList<>();
                            for (DeviceSoundLightConfigResp.TimeSlotItem item : cgiTimeSlotConfig.getTimeSlot()) {
                                timeSlotList.add(new QvDeviceSoundLightControlInfo.TimeSlot(item.getId(), item.getStartTime(), item.getEndTime(), item.getEnabled(), item.getDaysOfWeek()));
                            }
                            channelInfo.setTimeSlotConfig(new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlotList));
                        }
                    }
                    netChannelInfo.add(channelInfo);
                }
                soundLightConfigInfo.setChannelList(netChannelInfo);
            }

            emitter.onNext(soundLightConfigInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }
    private static ObservableSource<QvDeviceSoundLightControlInfo> deviceSoundLightConfigSourceAgain(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> dealSoundLightConfigAgain(resp, emitter));
    }

    private static ObservableSource<GetDeviceStorageResp> requestStorageInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    /**
     * Same error contract as dealSoundLightConfig: -7 for a null reply or body, and converted
     * device errors otherwise. The content, hdd, base and data list are dereferenced without null
     * checks.
     */
    private static void dealStorageInfo(GetDeviceStorageResp resp, ObservableEmitter<QvDeviceStorageInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
            QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
            // Capacity matches the device list. Every entry, present or not, becomes one Hdd in
            // the same order.
            List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
            // The list is attached before it is filled. That works because the loop adds to this
            // same instance.
            storageInfo.setHddList(hddList);
            storageInfo.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
            storageInfo.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));
            for (GetDeviceStorageResp.Data data : base.getDataList()) {
                QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
                hdd.setExist(isCgiTrue(data.getExist()));
                hdd.setDiskId(data.getDiskId());
                hdd.setStatus(data.getStatus());
                // Disks that report as absent keep only their exist flag, id and status. Name,
                // size and group stay unset.
                if (hdd.isExist()) {
                    hdd.setName(data.getName());
                    hdd.setAttributes(data.getAttr());
                    hdd.setType(data.getType());
                    hdd.setTotal(HttpBaseManager.getLongValue(data.getTotal()));
                    hdd.setFree(HttpBaseManager.getLongValue(data.getFree()));
                    hdd.setGroupId(data.getGroupId());
                }
                hddList.add(hdd);
            }
            emitter.onNext(storageInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<QvDeviceStorageInfo> storageInfoSource(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> dealStorageInfo(resp, emitter));
    }

    private static ObservableSource<GetDeviceStorageResp> requestStorageInfoByTimes(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", times));
    }

    /**
     * Mirrors dealStorageInfo line for line. Only the request that produced the reply differs.
     */
    private static void dealStorageInfoAgain(GetDeviceStorageResp resp, ObservableEmitter<QvDeviceStorageInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
            QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
            List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
            storageInfo.setHddList(hddList);
            storageInfo.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
            storageInfo.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));
            for (GetDeviceStorageResp.Data data : base.getDataList()) {
                QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
                hdd.setExist(isCgiTrue(data.getExist()));
                hdd.setDiskId(data.getDiskId());
                hdd.setStatus(data.getStatus());
                if (hdd.isExist()) {
                    hdd.setName(data.getName());
                    hdd.setAttributes(data.getAttr());
                    hdd.setType(data.getType());
                    hdd.setTotal(HttpBaseManager.getLongValue(data.getTotal()));
                    hdd.setFree(HttpBaseManager.getLongValue(data.getFree()));
                    hdd.setGroupId(data.getGroupId());
                }
                hddList.add(hdd);
            }
            emitter.onNext(storageInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<QvDeviceStorageInfo> storageInfoSourceAgain(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> dealStorageInfoAgain(resp, emitter));
    }

    private static ObservableSource requestSummerTimeState(QvDevice device, int timeState, DeviceApi deviceApi) throws Exception{
        return deviceApi.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, timeState));
    }

    private static ObservableSource<SystemAbilityInfoResp> requestSystemAbilityInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private void emitSystemAbilityInfo(SystemAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource systemAbilityInfoSource(SystemAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitSystemAbilityInfo(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbility(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * Unlike dealSystemAudioAbilityAgain, this method neither null-checks the reply nor converts
     * the error: the raw device code goes to onError. On success it emits the audioset value from
     * the first option mask.
     */
    private static void dealSystemAudioAbility(DeviceSystemAudioResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }
    private static ObservableSource<Integer> systemAudioAbilitySource(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemAudioAbility(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbilityByTimes(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, times));
    }

    /**
     * Null reply or body gives -7, and a device error is converted through convertCgiError. The
     * nested ability path is still dereferenced unchecked.
     */
    private static void dealSystemAudioAbilityAgain(DeviceSystemAudioResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<Integer> systemAudioAbilitySourceAgain(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemAudioAbilityAgain(resp, emitter));
    }

    private static ObservableSource<DeviceSystemInfoResp> requestSystemInfoByCgi(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemInfoByCgi(DeviceRequestHelp.getDeviceSystemInfo(device, times));
    }

    /**
     * Untyped emitter because dealGetDeviceSystemInfo receives it as is. The item type depends on
     * that method.
     */
    private void emitSystemInfoByCgi(DeviceSystemInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceSystemInfo(emitter, resp);
    }

    private ObservableSource systemInfoByCgiSource(DeviceSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitSystemInfoByCgi(resp, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfo(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    // Emits the device's error code; a missing body or -1 is reported as -10007.
    private static void dealSystemInfoNewRetry(GetSystemInfoResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        // This method never calls onError. Every outcome, including failure, arrives as a single
        // integer item, and the subscriber branches on it.
        if (resp.getBody() == null) {
            emitter.onNext(-10007);
            emitter.onComplete();
            return;
        }
        int error = resp.getBody().getError();
        if (error != -1) {
            emitter.onNext(error);
            emitter.onComplete();
        } else {
            emitter.onNext(-10007);
            emitter.onComplete();
        }
    }

    /**
     * Callers must treat the emitted integer as a status, not as data.
     */
    private static ObservableSource<Integer> systemInfoNewRetrySource(GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemInfoNewRetry(resp, emitter));
    }

    private static ObservableSource<TfCardInfoResp> requestTfCardInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    /**
     * Device errors go to onError unconverted. The reply, body and content are assumed non-null.
     */
    private void emitTfCardInfo(TfCardInfoResp resp, ObservableEmitter<QvDeviceTfCardInfo> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo tfCardInfo = new QvDeviceTfCardInfo();
        String formatting = resp.getBody().getContent().getFormatting();
        // Only the exact lowercase text "true" counts as formatting. A null value throws, which
        // ends up as onError.
        boolean isFormatting = formatting.equals("true");
        // While formatting, no per-card list is built, so the info list stays unset. The totals
        // below are still copied.
        if (!isFormatting) {
            ArrayList<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
            List<TfCardInfoResp.Data> dataList = resp.getBody().getContent().getDataList().getDataList();
            for (TfCardInfoResp.Data data : dataList) {
                // Existence uses the same exact "true" match. The status code is mapped through
                // getTfCardState.
                QvDeviceTfCardInfo.Info info = new QvDeviceTfCardInfo.Info(data.getExist().equals("true"), data.getDiskId(), getTfCardState(data.getStatus()), data.getTotal(), data.getFree());
                infoList.add(info);
            }
            tfCardInfo.setInfoList(infoList);
        }
        // Set after the list so that both branches record the flag.
        tfCardInfo.setFormatting(isFormatting);
        tfCardInfo.setTotalSum(resp.getBody().getContent().getTotalSum());
        tfCardInfo.setFreeSum(resp.getBody().getContent().getFreeSum());
        emitter.onNext(tfCardInfo);
        emitter.onComplete();
    }
    private ObservableSource<QvDeviceTfCardInfo> tfCardInfoSource(TfCardInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitTfCardInfo(resp, emitter));
    }

    private static ObservableSource<GetTimeZoneResp> requestTimeZone(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    /**
     * Emits zone and datetime joined by one comma. For example, a zone of A and a datetime of B
     * give "A,B". If the zone text contains a comma, the first comma no longer marks the boundary.
     */
    private static void dealTimeZone(GetTimeZoneResp resp, ObservableEmitter<String> emitter) throws Exception {
        // Error codes go to onError unconverted, and a null reply or body throws instead of
        // reporting -7.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetTimeZoneResp.Time timeInfo = resp.getBody().getContent().getTime();
        emitter.onNext(timeInfo.getTimeZone() + "," + timeInfo.getDatetime());
        emitter.onComplete();
    }

    private static ObservableSource<String> timeZoneSource(GetTimeZoneResp resp) throws Exception {
        return Observable.create(emitter -> dealTimeZone(resp, emitter));
    }

    /**
     * Raw ObservableSource: the reply type is whatever getAlarmProgramSchedule declares, unchecked
     * here.
     */
    private static ObservableSource requestVSUAlarmSchedule(QvDevice device, int channel, int program, DeviceApi deviceApi) throws Exception{
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, program));
    }

}
