package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaLineCrossingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionEntranceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionExitInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each device query is a chain of three steps: one step builds the request through
 * DeviceRequestHelp, one step calls the DeviceApi, and one step wraps the parsed response in an
 * Observable that emits one value and completes, or fails.
 */
public class HttpDeviceManager extends HttpBaseManager {
    private static ObservableSource _lambda$getDeviceRecordConfigInfo$281(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channelIndex));
    }

    private void _lambda$getDeviceRecordConfigInfo$282(GetRecordConfigResp resp, ObservableEmitter emitter) throws Exception {
        dealGetRecordConfigResp(emitter, resp);
    }

    /**
     * The response is handed to dealGetRecordConfigResp, which decides what is emitted and when
     * the stream ends.
     */
    private ObservableSource _lambda$getDeviceRecordConfigInfo$283(final GetRecordConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceRecordConfigInfo$282(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSecret$143(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * A non-zero device error fails the stream with that code. The secret fields are read only
     * after this check.
     */
    private static void _lambda$getDeviceSecret$144(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }
        GetDeviceSecretResp.Content resContent = body.getContent();
        QvDevice entity = new QvDevice();
        // A null or empty tdc is stored as "" so the password is never null. The synctime below is
        // handled the same way, but the key is copied as received.
        entity.setPassword(TextUtils.isEmpty(resContent.getTdc()) ? "" : resContent.getTdc());
        entity.setDataEncodeKey(resContent.getKey());
        String synctime = body.getContent().getSynctime();
        entity.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(entity);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceSecret$145(final GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecret$144(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSecretForModifyPwd$165(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    private static void _lambda$getDeviceSecretForModifyPwd$166(GetDeviceSecretResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error != 0) {
            // With SDKConfig.ADD_MULTIPLE_ACCOUNT set, a device error is swallowed. The caller's
            // own device is passed on unchanged so the chain keeps going. Without that flag, the
            // error fails the stream as in getDeviceSecret.
            if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                emitter.onNext(device);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
            return;
        }
        GetDeviceSecretResp.Content resContent = body.getContent();
        // On success a new QvDevice carries only the password, the data encode key and the expiry
        // time. The caller's device is not modified.
        QvDevice qvDevice = new QvDevice();
        qvDevice.setPassword(TextUtils.isEmpty(resContent.getTdc()) ? "" : resContent.getTdc());
        qvDevice.setDataEncodeKey(resContent.getKey());
        String synctime = body.getContent().getSynctime();
        qvDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceSecretForModifyPwd$167(QvDevice device, final GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecretForModifyPwd$166(resp, device, emitter));
    }

    private static ObservableSource _lambda$getDeviceSecureAbilityInfo$442(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, index));
    }

    private static void _lambda$getDeviceSecureAbilityInfo$443(DeviceSecureAbilityInfoResp resp, String info, QvDevice device, ObservableEmitter emitter) throws Exception {
        try {
            // A missing body or any non-zero error does not fail the stream. The input string is
            // emitted unchanged, so the caller always gets a value, whether or not it was
            // encrypted.
            if (resp.getBody() == null || resp.getBody().getError() != 0) {
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                String salt = resp.getBody().getContent().getSalt();
                String authUserName = device.getUsername();
                boolean isInputMode = device.isLanConnect() || device.isLocalMode();
                boolean isIotOrVdpDevice = device.isIotDevice() || device.isVdpDevice();
                // On a LAN or in local mode, IoT and VDP devices authenticate under a fixed user
                // name instead of the device's own user name. This only changes the first part of
                // the key string.
                if (isInputMode && isIotOrVdpDevice) {
                    authUserName = "adminapp2";
                }
                String authPassword;
                String password = device.getPassword();
                String authAesKey = device.getDataEncodeKey();
                QvEncrypt.EncodeDevicePassword(device.getAuthCode());

                // The key string is "user:salt:secret", and which secret is used depends on the
                // device. Hs devices always use the plain password. LAN or local-mode devices use
                // the data encode key if they are IoT, and the password otherwise. Every other
                // case uses the data encode key. For example, user "admin", salt "s1" and key "k9"
                // give "admin:s1:k9".
                if (device.isHsDevice()){
                    authPassword = authUserName + ":" + salt + ":" + password;
                } else if (device.isLanConnect() || device.isLocalMode()) {
                    if (device.isIotDevice()) {
                        authPassword = authUserName + ":" + salt + ":" + authAesKey;
                    } else {
                        authPassword = authUserName + ":" + salt + ":" + password;
                    }
                } else {
                    authPassword = authUserName + ":" + salt + ":" + authAesKey;
                }
                // Exceptions from building the key or from encryption are caught below and reach
                // the subscriber through onError instead of escaping the emitter.
                String result = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(info, authPassword);
                emitter.onNext(result);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSecureAbilityInfo$444(String info, QvDevice device, final DeviceSecureAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecureAbilityInfo$443(resp, info, device, emitter));
    }

    private static ObservableSource _lambda$getDeviceSecureAbilityInfoEx$128(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, index));
    }

    private static void _lambda$getDeviceSecureAbilityInfoEx$129(DeviceSecureAbilityInfoResp resp, QvDevice device, String info, ObservableEmitter emitter) throws Exception {
        // Unlike getDeviceSecureAbilityInfo, a device error fails the stream here with the raw
        // code. On success, building the result is delegated to handleDeviceSecureInfo.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        String result = handleDeviceSecureInfo(device, info, resp);
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceSecureAbilityInfoEx$130(QvDevice device, String info, DeviceSecureAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSecureAbilityInfoEx$129(resp, device, info, emitter));
    }

    private static ObservableSource _lambda$getDeviceSmartAreaIntrusion$437(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaIntrusion(DeviceRequestHelp.getDeviceSmartAreaIntrusion(device, channelIndex));
    }

    private static void _lambda$getDeviceSmartAreaIntrusion$438(DeviceSmartAreaIntrusionInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body fails with the fixed code -7. A device error code is first
            // mapped through convertCgiError, so subscribers only see the converted value.
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            // The whole response is emitted, not one channel, so the subscriber picks the channel.
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSmartAreaIntrusion$439(DeviceSmartAreaIntrusionInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSmartAreaIntrusion$438(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSmartAreaLineCrossing$463(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaLineCrossing(DeviceRequestHelp.getDeviceSmartAreaLineCrossing(device, channelIndex));
    }

    private static void _lambda$getDeviceSmartAreaLineCrossing$464(DeviceSmartAreaLineCrossingResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            // Only the first channel of the response is used. An empty channel list throws here,
            // and the catch turns that into onError.
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getLineCrossing());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSmartAreaLineCrossing$465(DeviceSmartAreaLineCrossingResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSmartAreaLineCrossing$464(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSmartAreaRegionEntrance$453(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaRegionEntrance(DeviceRequestHelp.getDeviceSmartAreaRegionEntrance(device, channelIndex));
    }

    private static void _lambda$getDeviceSmartAreaRegionEntrance$454(DeviceSmartAreaRegionEntranceInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getRegionentrance());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSmartAreaRegionEntrance$455(DeviceSmartAreaRegionEntranceInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSmartAreaRegionEntrance$454(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSmartAreaRegionExiting$458(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaRegionExiting(DeviceRequestHelp.getDeviceSmartAreaRegionExiting(device, channelIndex));
    }

    private static void _lambda$getDeviceSmartAreaRegionExiting$459(DeviceSmartAreaRegionExitInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getRegionExiting());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSmartAreaRegionExiting$460(DeviceSmartAreaRegionExitInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSmartAreaRegionExiting$459(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSmartPlanInfo$434(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartPlanInfo(DeviceRequestHelp.getDeviceSmartPlanInfo(device, channelIndex));
    }

    private static void _lambda$getDeviceSmartPlanInfo$435(DeviceSmartPlanInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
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
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceSmartPlanInfo$436(DeviceSmartPlanInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSmartPlanInfo$435(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceSystemInfo$508(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    private void _lambda$getDeviceSystemInfo$509(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        GetSystemInfoResp.Body body = resp.getBody();
        // No body, or error -1, is treated as a request for the other CGI form. The device's cgi
        // type is switched to 2, and the result of getSystemInfoNewRetry is emitted in its place.
        // This also leaves the device's cgi type at 2 for later calls.
        if (body == null) {
            device.setCgiType(2);
            // blockingFirst holds the thread that is emitting until the retry yields its first
            // value. A retry that fails throws here instead of calling onError.
            int type = getSystemInfoNewRetry(device).blockingFirst();
            emitter.onNext(type);
            emitter.onComplete();
        } else {
            int error = body.getError();
            // Any other error code, 0 included, is emitted as the value and never as onError.
            // Subscribers must read the code themselves.
            if (error != -1) {
                emitter.onNext(error);
                emitter.onComplete();
            } else {
                device.setCgiType(2);
                int type = getSystemInfoNewRetry(device).blockingFirst();
                emitter.onNext(type);
                emitter.onComplete();
            }
        }
    }

    private ObservableSource _lambda$getDeviceSystemInfo$510(QvDevice device, GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceSystemInfo$509(resp, device, emitter));
    }

    private static ObservableSource _lambda$getDeviceTimeTitle$189(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    private static void _lambda$getDeviceTimeTitle$190(List<QvDeviceTimeTitleInfo> timeTitles, ObservableEmitter emitter) throws Exception {
        emitter.onNext(timeTitles);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceTimeTitle$191(final DeviceTimeTileResp resp) throws Exception {
        List<QvDeviceTimeTitleInfo> timeTitles = new ArrayList<>();
        // A device error, a missing content or a missing data list all give an empty list instead
        // of an error. The subscriber always receives exactly one list.
        if (resp.getBody().getError() == 0) {
            DeviceTimeTileResp.Content content = resp.getBody().getContent();
            if (content != null) {
                DeviceTimeTileResp.DataList dataList = content.getDatasList();
                if (dataList != null) {
                    List<DeviceTimeTileResp.Data> datas = dataList.getDatas();
                    // Each entry becomes one QvDeviceTimeTitleInfo in the same order, copying
                    // position, stream type and the title and video sizes.
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceTimeTileResp.Data data = datas.get(i);
                        QvDeviceTimeTitleInfo timeTitle = new QvDeviceTimeTitleInfo();
                        timeTitle.setLocationX(data.getLocationX());
                        timeTitle.setLocationY(data.getLocationY());
                        timeTitle.setStreamType(data.getStreamType());
                        timeTitle.setTitleHeight(data.getTitleHeight());
                        timeTitle.setTitleWidth(data.getTitleWidth());
                        timeTitle.setVideoHeight(data.getVideoHeight());
                        timeTitle.setVideoWidth(data.getVideoWidth());
                        timeTitles.add(timeTitle);
                    }
                }
            }
        }
        return Observable.create(emitter -> _lambda$getDeviceTimeTitle$190(timeTitles, emitter));
    }

    private static ObservableSource _lambda$getDeviceUpgradeProcess$69(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    private static void _lambda$getDeviceUpgradeProcess$70(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        // The raw device error code is passed to onError without convertCgiError, which differs
        // from the upgrade-status handlers.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        // Emits the upgrade progress value exactly as the device reports it.
        int process = resp.getBody().getContent().getProcess();
        emitter.onNext(process);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceUpgradeProcess$71(final DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> {
            _lambda$getDeviceUpgradeProcess$70(resp, emitter);
        });
    }

    /**
     * This is the per-channel form of the progress query, and its handling matches the device-wide
     * one.
     */
    private static ObservableSource _lambda$getDeviceUpgradeProcess$78(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, index));
    }

    private static void _lambda$getDeviceUpgradeProcess$79(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        int process = resp.getBody().getContent().getProcess();
        emitter.onNext(process);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceUpgradeProcess$80(final DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceUpgradeProcess$79(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceUpgradeStatus$63(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    private static void _lambda$getDeviceUpgradeStatus$64(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        // The status handlers use the same null check and the same error conversion as the
        // smart-area handlers.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
        // State, version and time are copied as received into a QvDeviceUpgradeStatusInfo.
        QvDeviceUpgradeStatusInfo upgradeStatusInfo = new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime());
        emitter.onNext(upgradeStatusInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceUpgradeStatus$65(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceUpgradeStatus$64(resp, emitter));
    }

    private static ObservableSource _lambda$getDeviceUpgradeStatus$72(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, index));
    }

    /**
     * This is the same handling as the device-wide status handler above. Only the request differs,
     * because it carries a channel index.
     */
    private static void _lambda$getDeviceUpgradeStatus$73(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
        QvDeviceUpgradeStatusInfo upgradeStatusInfo = new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime());
        emitter.onNext(upgradeStatusInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getDeviceUpgradeStatus$74(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceUpgradeStatus$73(resp, emitter));
    }
}
