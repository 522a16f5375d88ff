package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Never signals an error for a device-side failure. A missing response or body emits -1,
     * errors -3 and -4 emit -10007, and every other error value, nonzero included, emits 0.
     */
    private static void emitIpAddDeviceOnLineState(ComRes res, ObservableEmitter<Integer> emitter) throws Exception {
        try {
            int code = -1;
            if (res != null && res.getBody() != null) {
                int error = res.getBody().getError();
                if (error == -3 || error == -4) {
                    code = -10007;
                } else {
                    code = 0;
                }
            }
            emitter.onNext(code);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<Integer> ipAddDeviceOnLineStateSource(ComRes res) throws Exception {
        // Observable.create runs the lambda again on every subscription, so each subscriber gets
        // its own onNext and onComplete from the same response.
        return Observable.create(emitter -> emitIpAddDeviceOnLineState(res, emitter));
    }

    private static ObservableSource<GetIpDeviceHeaderResp> requestIpDeviceHeader(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIpDeviceHeader(DeviceRequestHelp.getIpDeviceHeader(device));
    }

    /**
     * A missing response or body gives error -7. A nonzero device error is converted with
     * convertCgiError before it is passed on.
     */
    private static void emitIpDeviceHeader(GetIpDeviceHeaderResp resp, ObservableEmitter<GetIpDeviceHeaderResp> emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() == 0) {
                emitter.onNext(resp);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetIpDeviceHeaderResp> ipDeviceHeaderSource(GetIpDeviceHeaderResp resp) throws Exception {
        return Observable.create(emitter -> emitIpDeviceHeader(resp, emitter));
    }

    private static ObservableSource<GetIpcNewAlarmOutResp> requestIpcNewAlarmOutConfig(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getIpcNewAlarmOutConfig(DeviceRequestHelp.getIpcNewAlarmOutConfig(device, channelId));
    }

    /**
     * Missing response, body, content or channel list still succeeds: it emits an info holding
     * only channelName, and channelList is not set.
     */
    private static void emitIpcNewAlarmOutConfig(String name, GetIpcNewAlarmOutResp resp, ObservableEmitter<NewAlarmOutInfo> emitter) throws Exception {
        try {
            NewAlarmOutInfo ipcNewAlarmOutInfo = new NewAlarmOutInfo();
            ipcNewAlarmOutInfo.channelName = name;
            if (resp != null && resp.body != null && resp.body.content != null && resp.body.content.channelList != null) {
                ipcNewAlarmOutInfo.channelList = new ArrayList<>();
                for (int i = 0; i < resp.body.content.channelList.size(); i++) {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetIpcNewAlarmOutResp.Channel temp = resp.body.content.channelList.get(i);
                    channel.id = temp.id;
                    channel.index = temp.index;
                    channel.port = temp.port;
                    // Channels read through the IPC request are marked false. Channels from
                    // emitNewAlarmOutConfig are marked true.
                    channel.isXVRControlIPC = false;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    // A channel without an alarmout throws NullPointerException here, which the
                    // catch turns into onError.
                    channel.alarmout.name = temp.alarmout.name;
                    channel.alarmout.status = temp.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    // Here the range comes from the flat delaySupport field and the value from the
                    // delay field. The XVR response nests both under alarmout.delay.
                    channel.alarmout.delay.range = temp.alarmout.delaySupport;
                    channel.alarmout.delay.value = temp.alarmout.delay;
                    ipcNewAlarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(ipcNewAlarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<NewAlarmOutInfo> ipcNewAlarmOutConfigSource(String name, GetIpcNewAlarmOutResp resp) throws Exception {
        // The name is captured here and copied into the result even when the response holds no
        // channels.
        return Observable.create(emitter -> emitIpcNewAlarmOutConfig(name, resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp> requestIsSupportAlarmVoiceInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(device, channel));
    }

    /**
     * Same error mapping as the other ability getters: a missing response or body gives -7, and a
     * nonzero error goes through convertCgiError.
     */
    private static void emitIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter<DeviceIsSupportAlarmVoiceResp.Ability> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
        // With null content nothing is emitted and the stream never terminates.
        if (resp.getBody().getContent() != null) {
            // A null channel throws here; Observable.create turns it into onError because this
            // method has no try/catch.
            ability = resp.getBody().getContent().getChannel().getAbility();
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp.Ability> isSupportAlarmVoiceInfoSource(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportAlarmVoiceInfo(resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> requestIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device, channel));
    }

    private static void emitIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp, ObservableEmitter<DeviceIsSupportFillLightModeResp.Body.Content.Channel> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        if (resp.getBody().getContent() != null) {
            DeviceIsSupportFillLightModeResp.Body.Content.Channel ability;
            // Only the first channel is taken. An empty list throws IndexOutOfBoundsException,
            // which reaches the subscriber as onError.
            ability = (DeviceIsSupportFillLightModeResp.Body.Content.Channel) resp.getBody().getContent().getChannel().get(0);
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content.Channel> isSupportFillLightModeInfoSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportFillLightModeInfo(resp, emitter));
    }

    private static ObservableSource<GetIsSupportSmartLightResp> requestIsSupportSmartLight(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportSmartLight(DeviceRequestHelp.getIsSupportSmartLight(device, channel));
    }

    /**
     * Emits the raw response unchanged once the body reports error 0, so callers read the
     * abilities from it themselves.
     */
    private static void emitIsSupportSmartLight(GetIsSupportSmartLightResp resp, ObservableEmitter<GetIsSupportSmartLightResp> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource<GetIsSupportSmartLightResp> isSupportSmartLightSource(GetIsSupportSmartLightResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportSmartLight(resp, emitter));
    }

    private static ObservableSource<GetMotionDetectionResp> requestMotionDetectionState(QvDevice device, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

    /**
     * Has no null checks on the response, body, content or channel. Any exception thrown here
     * reaches the subscriber as onError through Observable.create.
     */
    private static void emitMotionDetectionState(GetMotionDetectionResp resp, ObservableEmitter<QvDeviceMotionDetectionInfo> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            // Passes the raw CGI error code, without convertCgiError, so subscribers see different
            // codes here than from the other getters.
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel motionDetectionInfo = resp.getBody().getContent().getChannel();
        QvDeviceMotionDetectionInfo deviceMotionDetectionInfo = new QvDeviceMotionDetectionInfo();
        // Enabled only when the string is exactly "true", case-sensitive. A null value throws and
        // becomes onError.
        deviceMotionDetectionInfo.setEnabled(motionDetectionInfo.getMotionDetection().getEnabled().equals("true"));
        deviceMotionDetectionInfo.setId(motionDetectionInfo.getId());
        deviceMotionDetectionInfo.setSensitivity(motionDetectionInfo.getMotionDetection().getSensitivity());
        deviceMotionDetectionInfo.setRange(motionDetectionInfo.getMotionDetection().getRange());
        emitter.onNext(deviceMotionDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource<QvDeviceMotionDetectionInfo> motionDetectionStateSource(GetMotionDetectionResp resp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionState(resp, emitter));
    }

    /**
     * No mapping source follows this request, so callers get the raw ComRes and must check its
     * error themselves.
     */
    private static ObservableSource<ComRes> requestSetMotionDetectionState(QvDevice device, int channelId, boolean isEnable, DeviceApi api) throws Exception {
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, channelId, isEnable));
    }

    private static ObservableSource<GetMoveDetectionInfoResp> requestMoveDetectionInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    /**
     * Emits the value already computed in moveDetectionInfoSource, so every subscriber sees the
     * same result.
     */
    private static void emitMoveDetectionInfo(boolean result, ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * The result is computed here, when the source is built, not at subscription. A null body
     * throws straight to the caller. A nonzero error code gives false rather than an error.
     */
    private static ObservableSource<Boolean> moveDetectionInfoSource(GetMoveDetectionInfoResp moveDetectionInfoResp) throws Exception {
        boolean result = false;
        GetMoveDetectionInfoResp.Body body = moveDetectionInfoResp.getBody();
        if (body.getError() == 0) {
            result = body.getContent().isEnabled();
        }
        boolean finalResult = result;
        return Observable.create(emitter -> emitMoveDetectionInfo(finalResult, emitter));
    }

    private static ObservableSource<DeviceNetworkNtpResp> requestNetWorkNtpInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getNetWorkNtpInfo(DeviceRequestHelp.getNetWorkNtpInfo(device, channel));
    }

    private void emitNetWorkNtpInfo(DeviceNetworkNtpResp resp, QvDevice device, ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter) throws Exception {
        dealGetNetWorkNtpInfoResp(emitter, resp, device);
    }

    /**
     * Instance method because dealGetNetWorkNtpInfoResp is called without a class qualifier. The
     * device is passed on to that handler.
     */
    private ObservableSource<DeviceNetworkNtpResp.Ntp> netWorkNtpInfoSource(QvDevice device, DeviceNetworkNtpResp resp) throws Exception {
        return Observable.create(emitter -> emitNetWorkNtpInfo(resp, device, emitter));
    }

    private static ObservableSource<GetNewAlarmOutResp> requestNewAlarmOutConfig(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(device, channelId));
    }

    /**
     * Missing response, body or content still emits an empty info with neither list set. Each list
     * is set only when its source field is non-null.
     */
    private static void emitNewAlarmOutConfig(GetNewAlarmOutResp resp, ObservableEmitter<NewAlarmOutInfo> emitter) throws Exception {
        try {
            NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();
            if (resp != null && resp.body != null && resp.body.content != null) {
                if (resp.body.content.localAlarmout != null) {
                    newAlarmOutInfo.localChannelList = new ArrayList<>();
                    for (int i = 0; i < resp.body.content.localAlarmout.size(); i++) {
                        NewAlarmOutInfo.LocalChannel channel = new NewAlarmOutInfo.LocalChannel();
                        GetNewAlarmOutResp.LocalAlarmOut temp = resp.body.content.localAlarmout.get(i);
                        channel.id = temp.id;
                        channel.type = temp.type;
                        channel.name = temp.name;
                        channel.status = temp.status;
                        channel.delay = new NewAlarmOutInfo.Delay();
                        // A local alarm out without a delay object throws here and ends the stream
                        // with onError.
                        channel.delay.range = temp.delay.delaySupport;
                        channel.delay.value = temp.delay.value;
                        newAlarmOutInfo.localChannelList.add(channel);
                    }
                }
                // The response carries a single channel object, so channelList always holds
                // exactly one entry when present.
                if (resp.body.content.channel != null) {
                    newAlarmOutInfo.channelList = new ArrayList<>();
                    GetNewAlarmOutResp.Channel temp = resp.body.content.channel;
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    channel.id = temp.id;
                    channel.index = temp.index;
                    channel.port = temp.port;
                    channel.isXVRControlIPC = true;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    channel.alarmout.name = temp.alarmout.name;
                    channel.alarmout.status = temp.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    channel.alarmout.delay.range = temp.alarmout.delay.range;
                    channel.alarmout.delay.value = temp.alarmout.delay.value;
                    newAlarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(newAlarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<NewAlarmOutInfo> newAlarmOutConfigSource(GetNewAlarmOutResp resp) throws Exception {
        return Observable.create(emitter -> emitNewAlarmOutConfig(resp, emitter));
    }

    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * Takes a raw ObservableEmitter, so the emitted type is not checked at compile time.
     */
    private void emitNewSystemAbilityInfo(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    /**
     * Returns a raw ObservableSource, so callers must cast to whatever
     * dealGetNewSystemAbilityInfoResp emits.
     */
    private ObservableSource newSystemAbilityInfoSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitNewSystemAbilityInfo(resp, device, emitter));
    }

    /**
     * Same endpoint as requestNewSystemAbilityInfo, scoped to one channel. Both responses go
     * through dealGetNewSystemAbilityInfoResp.
     */
    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfoByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device, channel));
    }

    private void emitNewSystemAbilityInfoByChannel(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource newSystemAbilityInfoByChannelSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitNewSystemAbilityInfoByChannel(resp, device, emitter));
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> requestNvrIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getNvrIsSupportFillLightModeInfo(device, channel));
    }

    /**
     * Same endpoint as requestIsSupportFillLightModeInfo but with the NVR request body. The whole
     * content is emitted, not just its first channel.
     */
    private static void emitNvrIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp, ObservableEmitter<DeviceIsSupportFillLightModeResp.Body.Content> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        // With null content nothing is emitted and the stream never completes.
        if (resp.getBody().getContent() != null) {
            DeviceIsSupportFillLightModeResp.Body.Content ability;
            ability = resp.getBody().getContent();
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content> nvrIsSupportFillLightModeInfoSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> emitNvrIsSupportFillLightModeInfo(resp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> requestPTZPreset(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

    /**
     * Null content or a null preset list still succeeds with an empty list. Only a nonzero error
     * fails, and it passes the raw code without conversion.
     */
    private static void emitPTZPreset(GetPTZPresetResp resp, ObservableEmitter<List> emitter) throws Exception {
        // A null response or body throws here. Observable.create turns that into onError.
        int error = resp.getBody().getError();
        List presetAll = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    presetAll.addAll(presetList.getPresetsList());
                }
            }
            emitter.onNext(presetAll);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<List> ptzPresetSource(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> emitPTZPreset(resp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> requestPTZPresetByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device, channel));
    }

    /**
     * Same handling as emitPTZPreset. The channel only affects the request, not how the response
     * is read.
     */
    private static void emitPTZPresetByChannel(GetPTZPresetResp resp, ObservableEmitter<List> emitter) throws Exception {
        int error = resp.getBody().getError();
        List presetAll = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    presetAll.addAll(presetList.getPresetsList());
                }
            }
            emitter.onNext(presetAll);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<List> ptzPresetByChannelSource(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> emitPTZPresetByChannel(resp, emitter));
    }

    /**
     * Builds the same request as requestPTZPreset, so both return the same data.
     */
    private static ObservableSource<GetPTZPresetResp> requestPTZPresetAllInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

}
