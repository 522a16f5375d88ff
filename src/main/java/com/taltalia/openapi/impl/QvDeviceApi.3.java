package com.taltalia.openapi.impl;

import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface{

    // Maps the CGI alarm ability flags to the supported alarm event types
    private static void _lambda$getAlarmEventListByCgi$24(LoadListener listener, QvResult result) {
        // On failure only the code is passed on, and any payload of the original result is
        // dropped.
        if (!result.retSuccess()){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        // A missing response or body reports -1 with no payload.
        if (result.getResult() == null || ((GetDeviceAlarmAbilityByCgiResp)result.getResult()).getBody() == null) {
            listener.onResult(new QvResult<>(-1));
            return;
        }
        // A non-zero device error in the body is forwarded as the result code itself.
        if (((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getError() != 0) {
            listener.onResult(new QvResult<>(((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getError()));
            return;
        }
        GetDeviceAlarmAbilityByCgiResp.Ability ability = ((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getContent().getAbility();
        // The list follows the order of the checks below, not code order. For example, 115 to 119
        // come before 13, 12 and 11, so callers must not assume the list is sorted.
        List<QvAlarmEvent> eventList = new ArrayList<>();
        // A null ability is not an error. It yields a successful result with an empty list.
        if (ability != null) {
            // A flag counts as supported only when it equals 1. Any other value, 0 or otherwise,
            // leaves the event out.
            if (ability.getMotionDetection() == 1) {
                eventList.add(new QvAlarmEvent(0, true));
            }
            if (ability.getVideoLost() == 1) {
                eventList.add(new QvAlarmEvent(1, true));
            }
            if (ability.getVideoShelter() == 1) {
                eventList.add(new QvAlarmEvent(2, true));
            }
            if (ability.getCrossLine() == 1) {
                eventList.add(new QvAlarmEvent(3, true));
            }
            if (ability.getAreaIntrusion() == 1) {
                eventList.add(new QvAlarmEvent(4, true));
            }
            if (ability.getAreaIn() == 1) {
                eventList.add(new QvAlarmEvent(5, true));
            }
            if (ability.getAreaOut() == 1) {
                eventList.add(new QvAlarmEvent(6, true));
            }
            if (ability.getAreaMove() == 1) {
                eventList.add(new QvAlarmEvent(7, true));
            }
            if (ability.getAreaLeft() == 1) {
                eventList.add(new QvAlarmEvent(8, true));
            }
            if (ability.getAreaLose() == 1) {
                eventList.add(new QvAlarmEvent(9, true));
            }

            if (ability.getFaceDetect() == 1) {
                eventList.add(new QvAlarmEvent(10, true));
            }

            if (ability.getSmoke_fire_detect() == 1) {
                eventList.add(new QvAlarmEvent(115, true));
            }

            if (ability.getFire_detect() == 1) {
                eventList.add(new QvAlarmEvent(116, true));
            }

            if (ability.getSmoke_detect() == 1) {
                eventList.add(new QvAlarmEvent(117, true));
            }

            if (ability.getTemp_detect() == 1) {
                eventList.add(new QvAlarmEvent(118, true));
            }

            if (ability.getTemp_compare() == 1) {
                eventList.add(new QvAlarmEvent(119, true));
            }

            if (ability.getAreaWander() == 1) {
                eventList.add(new QvAlarmEvent(13, true));
            }
            if (ability.getAreaPark() == 1) {
                eventList.add(new QvAlarmEvent(12, true));
            }
            if (ability.getAreaCrowd() == 1) {
                eventList.add(new QvAlarmEvent(11, true));
            }
            if (ability.getDefocus() == 1) {
                eventList.add(new QvAlarmEvent(14, true));
            }
            if (ability.getSuddenSceneChange() == 1) {
                eventList.add(new QvAlarmEvent(15, true));
            }
            if (ability.getAudioException() == 1) {
                eventList.add(new QvAlarmEvent(16, true));
            }
            if (ability.getAudio_up() == 1) {
                eventList.add(new QvAlarmEvent(17, true));
            }
            if (ability.getAudio_down() == 1) {
                eventList.add(new QvAlarmEvent(18, true));
            }

            if (ability.getPedsDetection() == 1) {
                eventList.add(new QvAlarmEvent(19, true));
            }
            if (ability.getVehcDetection() == 1) {
                eventList.add(new QvAlarmEvent(20, true));
            }
            if (ability.getLpr_detection() == 1) {
                eventList.add(new QvAlarmEvent(21, true));
            }


            if (ability.getSmdPeds() == 1) {
                eventList.add(new QvAlarmEvent(22, true));
            }

            if (ability.getSmdVehc() == 1) {
                eventList.add(new QvAlarmEvent(23, true));
            }


            if (ability.getPpCrossLinePeds() == 1) {
                eventList.add(new QvAlarmEvent(24, true));
            }
            if (ability.getPpCrossLineVehc() == 1) {
                eventList.add(new QvAlarmEvent(25, true));
            }
            if (ability.getPpAreaIntrusionPeds() == 1) {
                eventList.add(new QvAlarmEvent(26, true));
            }
            if (ability.getPpAreaIntrusionVehc() == 1) {
                eventList.add(new QvAlarmEvent(27, true));
            }
            if (ability.getPpAreaInPeds() == 1) {
                eventList.add(new QvAlarmEvent(28, true));
            }
            if (ability.getPpAreaInVehc() == 1) {
                eventList.add(new QvAlarmEvent(29, true));
            }
            if (ability.getPpAreaOutPeds() == 1) {
                eventList.add(new QvAlarmEvent(30, true));
            }
            if (ability.getPpAreaOutVehc() == 1) {
                eventList.add(new QvAlarmEvent(31, true));
            }

            if (ability.getAppeventnetabort() == 1) {
                eventList.add(new QvAlarmEvent(35, true));
            }
            if (ability.getIp_conflict() == 1) {
                eventList.add(new QvAlarmEvent(36, true));
            }

            if (ability.getSmdBike() == 1) {
                eventList.add(new QvAlarmEvent(38, true));
            }
            if (ability.getPpcrossline_bike() == 1) {
                eventList.add(new QvAlarmEvent(39, true));
            }
            if (ability.getPpareaintrusion_bike() == 1) {
                eventList.add(new QvAlarmEvent(40, true));
            }
            if (ability.getPpareain_bike() == 1) {
                eventList.add(new QvAlarmEvent(41, true));
            }
            if (ability.getPpareaout_bike() == 1) {
                eventList.add(new QvAlarmEvent(42, true));
            }
            if (ability.getPeoplecounting() == 1) {
                eventList.add(new QvAlarmEvent(43, true));
            }

            if (ability.getLine_cross_count() == 1) {
                eventList.add(new QvAlarmEvent(44, true));
            }
            if (ability.getArea_crowd_ex() == 1) {
                eventList.add(new QvAlarmEvent(45, true));
            }

            if (ability.getIpc_alarm_input() == 1) {
                eventList.add(new QvAlarmEvent(50, true));
            }
            if (ability.getLpr_general() == 1) {
                eventList.add(new QvAlarmEvent(90, true));
            }
            if (ability.getLpr_blocklist() == 1) {
                eventList.add(new QvAlarmEvent(91, true));
            }
            if (ability.getLpr_allowlist() == 1) {
                eventList.add(new QvAlarmEvent(92, true));
            }
            if (ability.getLpr_suc_rec() == 1) {
                eventList.add(new QvAlarmEvent(93, true));
            }
            if (ability.getLpr_str_plate() == 1) {
                eventList.add(new QvAlarmEvent(94, true));
            }
            if (ability.getSensor() == 1) {
                eventList.add(new QvAlarmEvent(51, true));
            }
            // A single audiodetection flag adds two events, 46 and 47.
            if (ability.getAudiodetection() == 1) {
                eventList.add(new QvAlarmEvent(46, true));
                eventList.add(new QvAlarmEvent(47, true));
            }
            // A single isTrueN flag adds fifteen events, codes 95 through 109, so one flag can
            // grow the list by fifteen entries.
            if (ability.getIsTrueN() == 1) {
                eventList.add(new QvAlarmEvent(95, true));
                eventList.add(new QvAlarmEvent(96, true));
                eventList.add(new QvAlarmEvent(97, true));
                eventList.add(new QvAlarmEvent(98, true));
                eventList.add(new QvAlarmEvent(99, true));
                eventList.add(new QvAlarmEvent(100, true));
                eventList.add(new QvAlarmEvent(101, true));
                eventList.add(new QvAlarmEvent(102, true));
                eventList.add(new QvAlarmEvent(103, true));
                eventList.add(new QvAlarmEvent(104, true));
                eventList.add(new QvAlarmEvent(105, true));
                eventList.add(new QvAlarmEvent(106, true));
                eventList.add(new QvAlarmEvent(107, true));
                eventList.add(new QvAlarmEvent(108, true));
                eventList.add(new QvAlarmEvent(109, true));
            }
            if (ability.getSMART() == 1) {
                eventList.add(new QvAlarmEvent(37, true));
            }

            if (ability.getNoRecordable() == 1) {
                eventList.add(new QvAlarmEvent(33, true));
            }

            if (ability.getHardDiskError() == 1) {
                eventList.add(new QvAlarmEvent(34, true));
            }

            if (ability.getNo_space() == 1) {
                eventList.add(new QvAlarmEvent(32, true));
            }

            if (ability.getLow_power() == 1) {
                eventList.add(new QvAlarmEvent(48, true));
            }
            if (ability.getPower_off() == 1) {
                eventList.add(new QvAlarmEvent(110, true));
            }
        }
        listener.onResult(new QvResult<List<QvAlarmEvent>>(eventList));
    }

    /**
     * The caller always receives the channel-number result, never the all-info result. A failed or
     * empty all-info query only skips storing the ability string and does not fail the call.
     */
    private static void _lambda$getChannelNum$19(QvDevice device, LoadListener listener, QvResult result, QvResult result1) {
        if (result1.retSuccess()
                && !TextUtils.isEmpty(((QvDeviceAllInfo)result1.getResult()).getDevAbility())) {
            LogUtil.i("set qv protocol ability");
            device.setTransparentBasedata(((QvDeviceAllInfo)result1.getResult()).getDevAbility());
        }
        listener.onResult(result);
    }

    /**
     * Hs devices skip the all-info query entirely. A failed channel-number query is forwarded
     * unchanged, and no all-info query is made.
     */
    private void _lambda$getChannelNum$20(QvDevice device, LoadListener listener1, QvResult result) {
        if (result.retSuccess()) {
            if (device.isHsDevice()) {
                listener1.onResult(result);
            } else {
                getDeviceAllInfo(device, result1 -> _lambda$getChannelNum$19(device, listener1, result, result1));
            }
        } else {
            listener1.onResult(result);
        }
    }

    /**
     * Channel number is fetched first. Any all-info query waits for that result, so the ability
     * string is stored before the listener hears back.
     */
    private void _lambda$getChannelNum$21(QvDevice device, QvDeviceCgiCtrlCore core, LoadListener listener1) {
        core.getChannelNum(result -> _lambda$getChannelNum$20(device, listener1, result));
    }

    /**
     * The listener goes straight to the core, so results and codes reach the caller unchanged.
     */
    private static void _lambda$getChannelType$18(int channel, QvDeviceCgiCtrlCore core, LoadListener listener) {
        core.getChannelType(channel, listener);
    }

    /**
     * The info is copied field by field from the returned device. On failure only the code is
     * forwarded.
     */
    private static void _lambda$getNetworkConfig$13(LoadListener listener, QvResult result) {
        if (!result.retSuccess()){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        QvNetworkConfigInfo info = new QvNetworkConfigInfo();
        QvDevice result1 = (QvDevice) result.getResult();
        // The same isDhcp value is written to both setDHCPMode and setDhcp, so the two stay equal.
        info.setDHCPMode(result1.isDhcp());
        info.setIp(result1.getIp());
        info.setGateway(result1.getGateway());
        info.setSubMask(result1.getSubmask());
        info.setName(result1.getName());
        info.setDhcp(result1.isDhcp());
        info.setIpaddress(result1.getIpAddress());
        info.setMac(result1.getMac());
        info.setDns(result1.getDns());
        info.setSecondarydns(result1.getSecondarydns());

        info.setNetWorkRTSPPort(result1.getNetWorkRTSPPort());
        info.setNetWorkHttpPort(result1.getNetWorkHttpPort());
        info.setNetWorkHttpsPort(result1.getNetWorkHttpsPort());

        listener.onResult(new QvResult(info));
    }

    /**
     * Success here means a code of exactly 0, and such a result is taken to carry a non-null
     * preset list.
     */
    private static void _lambda$getPTZPreset$7(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        List<QvPTZPresetInfo> infoList = new ArrayList<>();
        List<GetPTZPresetResp.Preset> originals = (List<GetPTZPresetResp.Preset>) result.getResult();
        for (GetPTZPresetResp.Preset original : originals){
            QvPTZPresetInfo info = new QvPTZPresetInfo();
            info.setId(original.getPresetId());
            // A name that fails to decode is logged and left unset. The preset is still added with
            // its id, so the output has one entry per input preset.
            try {
                info.setName(new String(Base64.decode(original.getPresetName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            infoList.add(info);
        }
        listener.onResult(new QvResult(infoList));
    }

    /**
     * This has the same rules as the other getPTZPreset mapping: code 0 is required, and a preset
     * whose name fails to decode is kept without a name.
     */
    private static void _lambda$getPTZPreset$8(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        List<QvPTZPresetInfo> infoList = new ArrayList<>();
        List<GetPTZPresetResp.Preset> originals = (List<GetPTZPresetResp.Preset>) result.getResult();
        for (GetPTZPresetResp.Preset original : originals){
            QvPTZPresetInfo info = new QvPTZPresetInfo();
            info.setId(original.getPresetId());
            try {
                info.setName(new String(Base64.decode(original.getPresetName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            infoList.add(info);
        }
        listener.onResult(new QvResult(infoList));
    }

    /**
     * Names are decoded in place, so the response object itself is changed and then forwarded.
     */
    private static void _lambda$getPTZPresetAllInfo$10(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        GetPTZPresetAllInfo info = (GetPTZPresetAllInfo) result.getResult();
        for (QvPTZPresetInfo presetInfo : info.getPresetList()){
            // On a decode failure the name keeps its encoded value, so a list can mix decoded and
            // encoded names.
            try {
                presetInfo.setName(new String(Base64.decode(presetInfo.getName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        listener.onResult(new QvResult(info));
    }

    /**
     * This has the same in-place decoding as the other getPTZPresetAllInfo mapping. A failed name
     * stays encoded.
     */
    private static void _lambda$getPTZPresetAllInfo$9(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        GetPTZPresetAllInfo info = (GetPTZPresetAllInfo) result.getResult();
        for (QvPTZPresetInfo presetInfo : info.getPresetList()){
            try {
                presetInfo.setName(new String(Base64.decode(presetInfo.getName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        listener.onResult(new QvResult(info));
    }

    private static void _lambda$getRecordSearch$15(QvDevice device, long channelId, int recordFile, int fileOffset, int type,
                                            QvDeviceCgiCtrlCore core, LoadListener listener) {
        // The record type is taken from the device ability's support status for 40, not from the
        // caller. The type argument is passed separately.
        int recordType = device.getQvDeviceAbility().getSupportStatus(40);
        core.getRecordSearch(channelId, recordFile, recordType, fileOffset, type, listener);
    }

    private static void _lambda$getVoiceInfo$28(LoadListener listener, QvResult result) {
        // The result object is changed in place, and that same instance is forwarded. Only -15 is
        // remapped, to -10030.
        if (result.getCode() == -15) {
            result.setCode(-10030);
        }
        listener.onResult(result);
    }

    /**
     * One config entry is built per returned device, in the same order. An empty device list gives
     * a successful empty list.
     */
    private static void _lambda$getVsuNetworkConfig$11(LoadListener listener, QvResult result) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        List<QvNetworkConfigInfo> list = new ArrayList<>();

        List<QvDevice> deviceList = (List<QvDevice>) result.getResult();

        for (int i = 0; i < deviceList.size(); i++) {
            QvNetworkConfigInfo info = new QvNetworkConfigInfo();
            info.setDHCPMode(deviceList.get(i).isDhcp());
            info.setIp(deviceList.get(i).getIp());
            info.setGateway(deviceList.get(i).getGateway());
            info.setSubMask(deviceList.get(i).getSubmask());
            info.setName(deviceList.get(i).getName());
            info.setDhcp(deviceList.get(i).isDhcp());
            info.setIpaddress(deviceList.get(i).getIpAddress());
            info.setMac(deviceList.get(i).getMac());
            info.setDns(deviceList.get(i).getDns());
            info.setSecondarydns(deviceList.get(i).getSecondarydns());

            info.setNetWorkRTSPPort(deviceList.get(i).getNetWorkRTSPPort());
            info.setNetWorkHttpPort(deviceList.get(i).getNetWorkHttpPort());
            info.setNetWorkHttpsPort(deviceList.get(i).getNetWorkHttpsPort());

            // The dual network card string is copied only when it is non-null, so otherwise the
            // info keeps its own default.
            if (deviceList.get(i).getDualNetworkCardStr() != null) {
                info.setDualNetworkCardStr(deviceList.get(i).getDualNetworkCardStr());
            }

            list.add(info);
        }

        listener.onResult(new QvResult(list));
    }

    /**
     * This applies the same per-device mapping as the other getVsuNetworkConfig handler, including
     * the null check on the dual network card string.
     */
    private static void _lambda$getVsuNetworkConfig$12(LoadListener listener, QvResult result) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        List<QvNetworkConfigInfo> list = new ArrayList<>();

        List<QvDevice> deviceList = (List<QvDevice>) result.getResult();

        for (int i = 0; i < deviceList.size(); i++) {
            QvNetworkConfigInfo info = new QvNetworkConfigInfo();
            info.setDHCPMode(deviceList.get(i).isDhcp());
            info.setIp(deviceList.get(i).getIp());
            info.setGateway(deviceList.get(i).getGateway());
            info.setSubMask(deviceList.get(i).getSubmask());
            info.setName(deviceList.get(i).getName());
            info.setDhcp(deviceList.get(i).isDhcp());
            info.setIpaddress(deviceList.get(i).getIpAddress());
            info.setMac(deviceList.get(i).getMac());
            info.setDns(deviceList.get(i).getDns());
            info.setSecondarydns(deviceList.get(i).getSecondarydns());

            info.setNetWorkRTSPPort(deviceList.get(i).getNetWorkRTSPPort());
            info.setNetWorkHttpPort(deviceList.get(i).getNetWorkHttpPort());
            info.setNetWorkHttpsPort(deviceList.get(i).getNetWorkHttpsPort());

            if (deviceList.get(i).getDualNetworkCardStr() != null) {
                info.setDualNetworkCardStr(deviceList.get(i).getDualNetworkCardStr());
            }

            list.add(info);
        }

        listener.onResult(new QvResult(list));
    }

    /**
     * This ignores the device and always yields 0.
     */
    private static Integer _lambda$modifyAuthCode$3(QvDevice parameter) throws Exception {
        return 0;
    }

    /**
     * This ignores the device and always yields 0.
     */
    private static Integer _lambda$modifyAuthCode$4(QvDevice paramObj) throws Exception {
        return 0;
    }

    /**
     * This ignores the device and always yields 0.
     */
    private static Integer _lambda$modifyAuthCode$5(QvDevice paramObj) throws Exception {
        return 0;
    }

    /**
     * This ignores the device and always yields 0.
     */
    private static Integer _lambda$modifyAuthCode$6(QvDevice paramObj) throws Exception {
        return 0;
    }


    /**
     * Only -3 is remapped, to -10048. Other codes pass through as they are.
     */
    private static void _lambda$modifySIPParamInfo$33(SimpleLoadListener listener, int code) {
        if (code == -3) {
            listener.onResult(-10048);
        } else {
            listener.onResult(code);
        }
    }

    /**
     * The whole LAN search list is emitted once and the stream then completes. An empty search
     * still emits an empty list before completing.
     */
    private static void _lambda$scanDevices$2(ObservableEmitter emitter) throws Exception {
        List<QvDevice> deviceList = QvDeviceCore.getInstance().getLanSearchDevices();
        // Each device is logged before emission, so a long list delays onNext by one log call per
        // device.
        for (QvDevice device : deviceList) {
            LogUtil.i("device: type" + device.getDevName() +
                    " oemId = " + device.getOemid() +
                    " port = " + device.getCgiPort() +
                    " ip = " + device.getIp() +
                    " uid = " + device.getUmid());
        }
        emitter.onNext(deviceList);
        emitter.onComplete();
    }


    /**
     * The listener goes straight to the core, with no code remapping.
     */
    private static void _lambda$setAlarmOutConfig$22(QvAlarmOut qvAlarmOut, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
        core.setAlarmOutConfig(qvAlarmOut, listener);
    }


    /**
     * Only -3 and -5 are remapped, to -10028 and -10037. Every branch forwards the same result
     * instance, now carrying the new code.
     */
    private static void _lambda$setAlarmStatus$25(LoadListener listener, QvResult result) {
        int code = result.getCode();
        switch (code) {
            case -3:
                result.setCode(-10028);
                listener.onResult(result);
                break;
            case -5:
                result.setCode(-10037);
                listener.onResult(result);
                break;
            default:
                listener.onResult(result);
                break;
        }
    }


    /**
     * Only -2 is remapped, to -10047. Other codes pass through as they are.
     */
    private static void _lambda$setSIPParamEnable$34(SimpleLoadListener listener, int result) {
        if (result == -2) {
            listener.onResult(-10047);
        } else {
            listener.onResult(result);
        }
    }

    /**
     * Only -103 is remapped, to -10023. Other codes pass through as they are.
     */
    private static void _lambda$setSubDeviceName$27(SimpleLoadListener listener, int result) {
        if (result == -103) {
            listener.onResult(-10023);
        } else {
            listener.onResult(result);
        }
    }

    /**
     * Only -104 is remapped, to -10024. Other codes pass through as they are.
     */
    private static void _lambda$smartSwitchControl$26(SimpleLoadListener listener, int result) {
        if (result == -104) {
            listener.onResult(-10024);
        } else {
            listener.onResult(result);
        }
    }


    /**
     * Only -9 is remapped, to -10045. Every other code, including success, passes through
     * unchanged.
     */
    private static void _lambda$updateOnvifDevice$31(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(result);
        }
    }


    /**
     * The same -9 maps to 100000003 here but to -10045 in updateOnvifDevice. Mappings are per
     * operation and must not be merged.
     */
    private static void _lambda$updateTempPwdUnlockInfo$29(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(100000003);
        } else {
            listener.onResult(result);
        }
    }

    @Override
    public void addBroadCastInfo(QvDevice device, int broadcastId, DeviceBroadCastInfoContentRequest addBroadCastInfo, SimpleLoadListener listener) {
        // The request is built when this method is called. doRxJavaFunction then runs it and
        // reports to the listener.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addBroadCastInfo(device, broadcastId, addBroadCastInfo));
    }

}
