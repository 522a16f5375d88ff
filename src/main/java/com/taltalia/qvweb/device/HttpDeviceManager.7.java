package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorLedResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Each region follows one pattern. The first method builds the device request and calls DeviceApi.
 * The second checks the reply and emits exactly one value plus onComplete, or one error. The third
 * wraps that check in Observable.create so it can be flat-mapped after the request.
 */
public class HttpDeviceManager extends HttpBaseManager {

    //region getDeviceGeneralSettingInfo
    private static ObservableSource _lambda$getDeviceGeneralSettingInfo$255(QvDevice device, int flag, DeviceApi api)
            throws Exception {
        // flag is passed unchanged into the request builder.
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, flag));
    }

    /**
     * Not static because the check is delegated to dealGetSystemGeneralResp on this instance.
     */
    private void _lambda$getDeviceGeneralSettingInfo$256(GetSystemGeneralResp resp, ObservableEmitter emitter)
            throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource _lambda$getDeviceGeneralSettingInfo$257(GetSystemGeneralResp resp) throws Exception {
        // Exceptions thrown by the handler inside Observable.create reach the subscriber as
        // onError.
        return Observable.create(emitter -> _lambda$getDeviceGeneralSettingInfo$256(resp, emitter));
    }
    //endregion

    //region getDeviceIndicatorLed
    private static ObservableSource _lambda$getDeviceIndicatorLed$260(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceIndicatorLed(DeviceRequestHelp.getDeviceIndicatorLedSwitch(device));
    }

    private static void _lambda$getDeviceIndicatorLed$261(GetIndicatorLedResp resp, ObservableEmitter emitter)
            throws Exception {
        // The failure here is a plain Exception carrying the numeric code in its message, not an
        // EmitterUtils error code. Callers cannot read the code as a number.
        int error = resp.getBody().getError();
        if (error != 0) {
            emitter.onError(new Exception("get indicator led switch failed, error=" + error));
        } else {
            emitter.onNext(resp.convertToQvDeviceIndicatorLedInfo());
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getDeviceIndicatorLed$262(GetIndicatorLedResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceIndicatorLed$261(resp, emitter));
    }
    //endregion

    //region getDeviceInfo
    private static ObservableSource _lambda$getDeviceInfo$60(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    private static void _lambda$getDeviceInfo$61(DeviceInfoResp deviceInfoResp, ObservableEmitter emitter)
            throws Exception {
        if (deviceInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceInfoResp.getBody().getError());
        } else {
            // Only MAC, version, release date and model are copied into QvDeviceInfo; other fields
            // of the reply are dropped.
            DeviceInfoResp.Info info = deviceInfoResp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getDeviceInfo$62(DeviceInfoResp deviceInfoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceInfo$61(deviceInfoResp, emitter));
    }
    //endregion

    //region getDeviceLatestVersion
    private static ObservableSource _lambda$getDeviceLatestVersion$66(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    private static void _lambda$getDeviceLatestVersion$67(DeviceUpgradeVersionResp versionResp,
            ObservableEmitter emitter) throws Exception {
        // A null response or body is reported as -7. A non-zero device error is translated through
        // convertCgiError before being emitted.
        if ((versionResp != null) && (versionResp.getBody() != null)) {
            if (versionResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(versionResp.getBody().getError()));
            } else {
                DeviceUpgradeVersionResp.Content content = versionResp.getBody().getContent();

                // fall back to timeVsu when time is empty
                String timeString = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

                emitter.onNext(new QvDeviceLatestVersionInfo(versionResp.getBody().getContent().getVersion(), timeString));
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$68(DeviceUpgradeVersionResp versionResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$67(versionResp, emitter));
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$75(QvDevice device, int type, DeviceApi api)
            throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device, type));
    }

    /**
     * Unlike the single-argument overload, this one has no null check on the response or body and
     * passes the raw device error instead of convertCgiError's result. A null here throws inside
     * Observable.create, which RxJava routes to onError.
     */
    private static void _lambda$getDeviceLatestVersion$76(DeviceUpgradeVersionResp versionResp,
            ObservableEmitter emitter) throws Exception {
        if (versionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, versionResp.getBody().getError());
        } else {
            DeviceUpgradeVersionResp.Content content = versionResp.getBody().getContent();

            // fall back to timeVsu when time is empty
            String timeString = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(versionResp.getBody().getContent().getVersion(), timeString));
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getDeviceLatestVersion$77(DeviceUpgradeVersionResp versionResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceLatestVersion$76(versionResp, emitter));
    }
    //endregion

    //region getDeviceNetWorkCLoud
    private static ObservableSource _lambda$getDeviceNetWorkCLoud$49(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    /**
     * Instance method because the handling lives in dealGetDeviceCloudNetWorkCloud on this
     * instance.
     */
    private void _lambda$getDeviceNetWorkCLoud$50(DeviceNetworkCloud deviceNetworkCloud, ObservableEmitter emitter)
            throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, deviceNetworkCloud);
    }

    private ObservableSource _lambda$getDeviceNetWorkCLoud$51(DeviceNetworkCloud deviceNetworkCloud) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCLoud$50(deviceNetworkCloud, emitter));
    }
    //endregion

    //region getDeviceNetWorkCloudqrcode
    private static ObservableSource _lambda$getDeviceNetWorkCloudqrcode$55(QvDevice device, DeviceApi api)
            throws Exception {
        // Sends the same cloud request as getDeviceNetWorkCLoud; the two regions differ only in
        // how the reply is handled.
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void _lambda$getDeviceNetWorkCloudqrcode$56(DeviceNetworkCloud deviceNetworkCloud,
            ObservableEmitter emitter) throws Exception {
        // The QR-code handling of the cloud reply is delegated to
        // dealGetDeviceCloudNetWorkCloudqrcode.
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, deviceNetworkCloud);
    }

    private ObservableSource _lambda$getDeviceNetWorkCloudqrcode$57(DeviceNetworkCloud deviceNetworkCloud)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetWorkCloudqrcode$56(deviceNetworkCloud, emitter));
    }
    //endregion

    //region getDeviceNetworkAccessControlInfo
    private static ObservableSource _lambda$getDeviceNetworkAccessControlInfo$411(QvDevice device, int ch,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkAccessControlInfo(DeviceRequestHelp.getDeviceNetworkAccessControlInfo(device, ch));
    }

    private static void _lambda$getDeviceNetworkAccessControlInfo$412(DeviceNetworkAccessControlInfoResp infoResp,
            ObservableEmitter emitter) throws Exception {
        try {
            // The try/catch turns any exception from reading the response into onError, so the
            // subscriber always gets exactly one terminal event from this handler.
            if ((infoResp == null) || (infoResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (infoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(infoResp.getBody().getError()));
                } else {
                    // The whole response is emitted, not a converted entity, so subscribers read
                    // the fields themselves.
                    emitter.onNext(infoResp);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkAccessControlInfo$413(
            DeviceNetworkAccessControlInfoResp infoResp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkAccessControlInfo$412(infoResp, emitter));
    }
    //endregion

    //region getDeviceNetworkCloudInfo
    private static ObservableSource _lambda$getDeviceNetworkCloudInfo$415(QvDevice device, int chanId, DeviceApi api)
            throws Exception {
        // Same cloud endpoint as getDeviceNetWorkCLoud, but scoped to one channel. The reply is
        // emitted whole after the null and error checks.
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device, chanId));
    }

    private static void _lambda$getDeviceNetworkCloudInfo$416(DeviceNetworkCloud deviceNetworkCloud,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((deviceNetworkCloud == null) || (deviceNetworkCloud.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (deviceNetworkCloud.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkCloud.getBody().getError()));
                } else {
                    emitter.onNext(deviceNetworkCloud);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkCloudInfo$417(DeviceNetworkCloud deviceNetworkCloud)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkCloudInfo$416(deviceNetworkCloud, emitter));
    }
    //endregion

    //region getDeviceNetworkConfig
    private static ObservableSource _lambda$getDeviceNetworkConfig$180(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    private static void _lambda$getDeviceNetworkConfig$181(GetNetworkConfigResp resp, ObservableEmitter emitter)
            throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        // A missing body ends the stream with -1, not the -7 used by the other handlers. A
        // non-zero device error is passed through unconverted, unlike the Ex variants.
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            // Only setIp is filled here; the Ex variants also copy the address into setIpAddress.
            device.setIp(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            // Empty DNS values are skipped so an empty string never overwrites the QvDevice
            // default.
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfig$182(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfig$181(resp, emitter));
    }
    //endregion

    //region getDeviceNetworkConfigEx
    private static ObservableSource _lambda$getDeviceNetworkConfigEx$183(QvDevice device, String platformType,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, platformType));
    }

    private static void _lambda$getDeviceNetworkConfigEx$184(GetNetworkConfigResp resp, String platformType,
            ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            // This list holds only the top-level entry and is emitted just for IOT_IPC.
            List<QvDevice> deviceList = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();

            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            deviceList.add(device);

            // Only IOT_IPC gets the single entry built from the top-level network fields. Every
            // other platform gets one entry per network card from lanlist, and this top-level
            // device is never emitted for them.
            if (platformType.equals("IOT_IPC")) {
                emitter.onNext(deviceList);
                emitter.onComplete();
                return;
            }

            // one entry per network card
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0) {
                    return;
                }
                // The whole lanlist is serialised once and the same JSON is stored on every card
                // entry, so any one entry can recover the full card list. For two cards, both
                // entries carry the identical two-card string.
                String dualCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualCardStr);
                List<QvDevice> lanDeviceList = new ArrayList<>();

                for (int i = 0; i < lanList.size(); i++) {
                    QvDevice qvDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(i);

                    qvDevice.setDualNetworkCardStr(dualCardStr);

                    qvDevice.setName(lan.getName());
                    // When the card reports no dhcp value, the entry keeps the QvDevice default
                    // instead of being set.
                    if (lan.getDhcp() != null) {
                        qvDevice.setDhcp(lan.getDhcp());
                    }

                    if (!TextUtils.isEmpty(base.getDns())) {
                        qvDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        qvDevice.setSecondarydns(base.getSecondarydns());
                    }

                    qvDevice.setIpAddress(lan.getIpaddress());
                    qvDevice.setMac(lan.getMac());
                    qvDevice.setSubmask(lan.getSubnetmask());
                    qvDevice.setGateway(lan.getGateway());

                    // Ports, DNS and secondary DNS come from the shared base, not the card, so
                    // every card entry carries the same values. Only name, dhcp, address, MAC,
                    // mask and gateway differ per card.
                    qvDevice.setNetWorkRTSPPort(base.getRtspport());
                    qvDevice.setNetWorkHttpPort(base.getHttpport());
                    qvDevice.setNetWorkHttpsPort(base.getHttpsport());
                    lanDeviceList.add(qvDevice);
                }
                emitter.onNext(lanDeviceList);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$185(String platformType, GetNetworkConfigResp resp)
            throws Exception {
        // The response arrives as the last argument from the upstream flatMap; platformType is the
        // value captured from the caller.
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$184(resp, platformType, emitter));
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$186(QvDevice device, String platformType,
            int chanId, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, platformType, chanId));
    }

    private static void _lambda$getDeviceNetworkConfigEx$187(GetNetworkConfigResp resp, String platformType,
            ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            List<QvDevice> deviceList = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();

            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            deviceList.add(device);

            // Same mapping as the overload without a channel, including the IOT_IPC split. Only
            // the request differs, because it carries chanId.
            if (platformType.equals("IOT_IPC")) {
                emitter.onNext(deviceList);
                emitter.onComplete();
                return;
            }

            // one entry per network card
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0) {
                    return;
                }
                String dualCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualCardStr);
                List<QvDevice> lanDeviceList = new ArrayList<>();

                for (int i = 0; i < lanList.size(); i++) {
                    QvDevice qvDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(i);

                    qvDevice.setDualNetworkCardStr(dualCardStr);

                    qvDevice.setName(lan.getName());
                    if (lan.getDhcp() != null) {
                        qvDevice.setDhcp(lan.getDhcp());
                    }

                    if (!TextUtils.isEmpty(base.getDns())) {
                        qvDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        qvDevice.setSecondarydns(base.getSecondarydns());
                    }

                    qvDevice.setIpAddress(lan.getIpaddress());
                    qvDevice.setMac(lan.getMac());
                    qvDevice.setSubmask(lan.getSubnetmask());
                    qvDevice.setGateway(lan.getGateway());

                    qvDevice.setNetWorkRTSPPort(base.getRtspport());
                    qvDevice.setNetWorkHttpPort(base.getHttpport());
                    qvDevice.setNetWorkHttpsPort(base.getHttpsport());
                    lanDeviceList.add(qvDevice);
                }
                emitter.onNext(lanDeviceList);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkConfigEx$188(String platformType, GetNetworkConfigResp resp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkConfigEx$187(resp, platformType, emitter));
    }
    //endregion

    //region getDeviceNetworkEmailInfo
    private static ObservableSource _lambda$getDeviceNetworkEmailInfo$449(QvDevice device, int chanId, DeviceApi api)
            throws Exception {
        return api.getDeviceNetworkEmailInfo(DeviceRequestHelp.getDeviceNetworkEmailInfo(device, chanId));
    }

    private static void _lambda$getDeviceNetworkEmailInfo$450(DeviceNetworkEmailInfoResp resp,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((resp == null) || (resp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (resp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                } else {
                    // A successful reply still needs content and network. If either is missing it
                    // is reported as -7, like a missing body. Only the network part is emitted,
                    // not the whole response.
                    if ((resp.getBody().getContent() == null) || (resp.getBody().getContent().getNetwork() == null)) {
                        EmitterUtils.onError(emitter, -7);
                    } else {
                        emitter.onNext(resp.getBody().getContent().getNetwork());
                        emitter.onComplete();
                    }
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkEmailInfo$451(DeviceNetworkEmailInfoResp resp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkEmailInfo$450(resp, emitter));
    }
    //endregion

    //region getDeviceNetworkHttpsStateInfo
    private static ObservableSource _lambda$getDeviceNetworkHttpsStateInfo$419(QvDevice device, int chanId,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkHttpsStateInfo(DeviceRequestHelp.getDeviceNetworkHttpsStateInfo(device, chanId));
    }

    private static void _lambda$getDeviceNetworkHttpsStateInfo$420(DeviceNetworkHttpsInfoResp resp,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((resp == null) || (resp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (resp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                } else {
                    // As with access control, the raw response object is emitted on success.
                    emitter.onNext(resp);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getDeviceNetworkHttpsStateInfo$421(DeviceNetworkHttpsInfoResp resp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getDeviceNetworkHttpsStateInfo$420(resp, emitter));
    }
    //endregion

    //region getDeviceQrCode
    private static ObservableSource _lambda$getDeviceQrCode$141(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    private static String _lambda$getDeviceQrCode$142(DeviceQrCodeResp resp) throws Exception {
        int error = resp.getBody().getError();
        // A device error and a null code both become an empty string, so this mapping never
        // signals failure. Callers must treat "" as "no QR code".
        String result = error == 0 ? resp.getBody().getContent().getQrCode() : "";
        return result == null ? "" : result;
    }
    //endregion

}
