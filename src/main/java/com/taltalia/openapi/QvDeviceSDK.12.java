package com.taltalia.openapi;

import android.text.TextUtils;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;

import java.util.List;

/**
 * 设备接口
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Set by configWifiByVoiceStart and cleared by configWifiByVoiceStop. Start reads it to decide
     * whether the previous playback must be stopped first.
     */
    private boolean isPlayVoice;//声波配网

    public void checkUnlockPassword(String umid, final String password, final LoadListener<Boolean> listener){
        // The caller's Boolean listener is wrapped once in a SimpleLoadListener. The same wrapper
        // is passed to checkDevice and captured by the request, so both paths report through the
        // same adaptation.
        SimpleLoadListener l = result -> _lambda$checkUnlockPassword$121(listener, result);
        // The password is captured by the lambda and only used once checkDevice invokes it with
        // the resolved device.
        checkDevice(umid, l, (qdi, device, back) -> _lambda$checkUnlockPassword$122(password, l, qdi, device, back));
    }

    /**
     * Clears the shared QvDevicePreConnectHelper instance returned by getInstance, so the clearing
     * affects every user of that instance, not just this SDK object.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * 关闭防区触发的警报
     */
    public void closeDefenseZoneAlarmTriggered(String umid, String defense_id, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$closeDefenseZoneAlarmTriggered$86(defense_id, listener, qdi, device, back));
    }

    public void configWifiByAp(String umid, String ssid, String pwd, String netType, final SimpleLoadListener listener) {
        // This delegates to configWifiByApEx and only adapts its result to the SimpleLoadListener.
        // All argument handling stays in the Ex method.
        configWifiByApEx(umid, ssid, pwd, netType, (result) -> _lambda$configWifiByAp$0(listener, result));
    }

    /**
     * 设备声波配网,开启声音配置功能
     *
     * @param uid       设备uid
     * @return 0 成功, -10004 参数无效
     */
    public int configWifiByVoiceStart(String uid, String wifiValue, String tag) {
        // Starting a new playback always stops the previous one first, so two sound-pairing
        // sessions never overlap.
        if (isPlayVoice) configWifiByVoiceStop();
        // The flag is raised before the argument check, so a rejected call still leaves it set.
        // The next start or stop then runs VoiceConfigUtil.Stop anyway.
        isPlayVoice = true;
        // Rejects a null or empty wifiValue, and a uid that is null or shorter than 5 characters.
        // A 5-character uid is the shortest accepted, which still leaves one character in front of
        // the 4-character header. Nothing has been played when -10004 is returned.
        if (TextUtils.isEmpty(wifiValue) || uid == null || uid.length() < 5)
            return -10004;
        // The header is the last 4 characters of the uid. For example, "ABCDEFGH" gives "EFGH".
        String header = uid.substring(uid.length() - 4);
        // The port for this uid is reset before playback starts.
        NetworkPortUtil.resetPort(uid);
        // The played tag is the header followed by tag. For example, "EFGH" + "01" gives "EFGH01".
        // A null tag is joined as the text "null", giving "EFGHnull", because Java string
        // concatenation does not reject null.
        VoiceConfigUtil.Play(wifiValue, header+tag);
        return 0;
    }

    /**
     * 声音对码停止
     */
    public void configWifiByVoiceStop() {
        // The flag is cleared and Stop is called every time, whether or not a playback was
        // started.
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    /**
     * 创建指纹
     */
    public void createFingerPrint(String umid, QvDeviceFingerPrintListInfo.FingerPrint info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$createFingerPrint$227(info, listener, qdi, device, back));
    }

    /**
     * 创建接近码
     */
    public void createProxCardUnlockInfo(String umid, QvDeviceCreateProxCardUnlockInfo info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$createProxCardUnlockInfo$135(info, listener, qdi, device, back));
    }

    /**
     * 创建刷卡信息
     */
    public void createRFID(String umid, QvDeviceRFIDListInfo.RFID info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$createRFID$210(info, listener, qdi, device, back));
    }

    /**
     * 创建sip服务器信息
     */
    public void createSIPParamInfo(String umid, QvDeviceCreateSIPParamInfo info, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$createSIPParamInfo$150(info, listener, qdi, device, back));
    }

    /**
     * 创建临时密码
     */
    public void createTempPwdUnlockInfo(String umid, QvDeviceCreateTempPwdUnlockInfo info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$createTempPwdUnlockInfo$132(info, listener, qdi, device, back));
    }

    /**
     * VSU检索时的aes解密接口
     */
    public String decryptForVSURetrieve(String url, int password, String iv) {
        // The call is handed straight to the native helper. The password is an int here, not a
        // string.
        return QvJniUntil.sslAes256DecryptForVSU(url, password, iv);
    }

    /**
     * 删除广播
     */
    public void deleteBroadCastInfo(String umid, int channel, DeviceBroadCastInfoContentRequest info, final SimpleLoadListener listener) {
        // The channel and the request body are both captured for the delete request. The body is
        // used as passed, with no check here.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteBroadCastInfo$383(channel, info, listener, qdi, device, back));
    }

    /**
     * 删除dnake用户管理信息
     */
    public void deleteDnakeUserManage(String umid, DnakeDeviceDeleteUserContent info, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteDnakeUserManage$412(info, listener, qdi, device, back));
    }

    /**
     * 删除人脸码
     */
    public void deleteFaceUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        // The id list is passed to the request as given. This method performs no check for a null
        // or empty list, and none for duplicate ids.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteFaceUnlockInfo$208(ids, listener, qdi, device, back));
    }

    /**
     * 删除指纹管理信息
     */
    public void deleteFingerPrintsInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteFingerPrintsInfo$229(ids, listener, qdi, device, back));
    }

    /**
     * 删除onvif设备信息
     */
    public void deleteOnvifDevices(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteOnvifDevices$142(ids, listener, qdi, device, back));
    }

    /**
     * 删除预置位
     */
    public void deletePreset(String umid, int channelNum, int presetNum, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deletePreset$92(channelNum, presetNum, listener, qdi, device, back));
    }

    /**
     * 删除刷卡信息
     */
    public void deleteProxCardUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteProxCardUnlockInfo$137(ids, listener, qdi, device, back));
    }

    /**
     * 删除刷卡信息
     */
    public void deleteRFIDsInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteRFIDsInfo$213(ids, listener, qdi, device, back));
    }

    /**
     * 删除铃声音乐管理信息
     */
    public void deleteRingtoneInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteRingtoneInfo$220(ids, listener, qdi, device, back));
    }

    /**
     * 删除SIP服务器信息
     */
    public void deleteSIPParamInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteSIPParamInfo$154(ids, listener, qdi, device, back));
    }

    public void deleteSmartSwitch(String umid, int channel, int connectNum, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteSmartSwitch$177(channel, connectNum, listener, qdi, device, back));
    }

    /**
     * 删除临时密码
     */
    public void deleteTempPwdUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteTempPwdUnlockInfo$134(ids, listener, qdi, device, back));
    }

    /**
     * 删除解锁二维码
     */
    public void deleteUnlockQrCodes(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteUnlockQrCodes$159(ids, listener, qdi, device, back));
    }

    /**
     * 删除语音
     */
    public void deleteVoiceInfo(String umid, List<QvDeviceVoiceInfo.File> ids, final SimpleLoadListener listener) {
        // Unlike the other delete methods, this takes QvDeviceVoiceInfo.File objects rather than
        // id strings.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deleteVoiceInfo$198(ids, listener, qdi, device, back));
    }

    /**
     * 设置设备led开关
     */
    public void deviceSetLedState(String umid, boolean isOpen, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$deviceSetLedState$89(isOpen, listener, qdi, device, back));
    }

    /**
     * 一键快捷解锁
     */
    public void deviceUnlockOnlyShortcut(String umid, int value, int type, String postKey, SimpleLoadListener listener) {
        // Unlike most methods here, this goes through checkDeviceWithCache with the arguments
        // false and 1. The result is adapted by its own lambda before it reaches the listener.
        checkDeviceWithCache(umid, false, 1, (result) -> _lambda$deviceUnlockOnlyShortcut$167(listener, result),
                (qdi, device, back) -> _lambda$deviceUnlockOnlyShortcut$168(value, type, postKey, listener, qdi, device, back));
    }

    /**
     * 格式化设备存储空间
     */
    public void formatDeviceStorage(String umid, int storeIndex, QvProgressCallBack back) {
        // The cast picks the checkDevice overload that takes a LoadListener<Object>, so the
        // progress callback also receives the final result. The inner lambda parameter is named
        // back2 because a Java lambda parameter may not reuse the name of the enclosing parameter
        // back.
        checkDevice(umid, (LoadListener<Object>) result -> _lambda$formatDeviceStorage$33(back, result),
                (qdi, device, back2) -> _lambda$formatDeviceStorage$35(storeIndex, umid, back, qdi, device, back2));
    }

    /**
     * 获取ai事件
     */
    public void getAiEvent(String umid, int channel, final LoadListener<DeviceAiEventContent> listener) {
        // The pattern shared by all device methods is this: checkDevice resolves the umid and then
        // runs the lambda with qdi, device and back. The listener is given both to checkDevice and
        // to the request. Arguments are only captured here, so a value is not read until the
        // lambda runs.
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAiEvent$395(channel, listener, qdi, device, back));
    }

    /**
     * 获取报警布撤防
     */
    public void getAlarmDisarm(String umid, final LoadListener<GetAlarmDisarmContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAlarmDisarm$314(listener, qdi, device, back));
    }

    /**
     * 获取通道布撤防
     */
    public void getAlarmDisarmNumber(String umid, final LoadListener<GetAlarmDisarmChannelContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAlarmDisarmNumber$312(listener, qdi, device, back));
    }

    public void getAlarmEventHandler(String umid, int channel, int index, final LoadListener<AlarmEventhandlerContent> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmEventHandler$441(channel, index, listener, qdi, device, back));
    }

    /**
     * 按类型读取事件报警列表
     */
    public void getAlarmEventListByCgi(String umid, int type, final LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmEventListByCgi$119(type, listener, qdi, device, back));
    }

    /**
     * 获取报警输入口信息
     */
    public void getAlarmInputInfo(String umid, int type, final LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmInputInfo$283(type, listener, qdi, device, back));
    }

    public void getAlarmMotionDetectionV(String umid, int type, final LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmMotionDetectionV$253(type, listener, qdi, device, back));
    }

    /**
     * 获取布撤防程序
     */
    public void getAlarmProgram(String umid, final LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAlarmProgram$13(listener, qdi, device, back));
    }

    /**
     * 获取报警程序
     */
    public void getAlarmProgramEx(String umid, final LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAlarmProgramEx$21(listener, qdi, device, back));
    }

    public void getAlarmRecord(String umid, QvSearchParam param, final LoadListener<QvSearchMedia> listener) {
        // This uses the checkDevice overload with an extra argument, passing null there. Every
        // other lookup in this class uses the three-argument form.
        checkDevice(umid, null, listener,
                (qdi, device, back) -> _lambda$getAlarmRecord$28(param, listener, qdi, device, back));
    }

    public void getAlarmVideoLostV(String umid, int channel, final LoadListener<QvAlarmVideoLostVInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmVideoLostV$258(channel, listener, qdi, device, back));
    }

    /**
     * 获取报警声音配置
     */
    public void getAlarmVoiceConfig(String umid, int type, final LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAlarmVoiceConfig$293(type, listener, qdi, device, back));
    }

    public void getAllChannelType(String umid, final LoadListener<List<QvDevice.Channel>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAllChannelType$101(listener, qdi, device, back));
    }

    public void getAttachmentInfo(String umid, final LoadListener<QvDeviceAttachmentInfo> listener){
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getAttachmentInfo$126(listener, qdi, device, back));
    }

    /**
     * 获取设备支持的音频编码和码率
     */
    public void getAudioCodecInfo(String umid, int type, final LoadListener<DeviceAudioCodecInfoResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAudioCodecInfo$299(type, listener, qdi, device, back));
    }

    /**
     * 获取音频编码方案
     */
    public void getAudioConfig(String umid, int channel, final LoadListener<GetAudioConfigContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAudioConfig$302(channel, listener, qdi, device, back));
    }

    /**
     * 获取自动重启配置
     */
    public void getAutoRebootConfig(String umid, final LoadListener<GetAutoRebootResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getAutoRebootConfig$322(listener, qdi, device, back));
    }

    /**
     * 获取保姆状态
     */
    public void getBabysitterState(String umid, final LoadListener<QvBabysitterState> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getBabysitterState$246(listener, qdi, device, back));
    }

    /**
     * 获取一个广播信息
     */
    public void getBroadCastInfo(String umid, int url, int channel, final LoadListener<DeviceBroadCastInfoContent> listener) {
        // The url parameter is an int and is passed to the request unchanged, together with the
        // channel.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getBroadCastInfo$380(url, channel, listener, qdi, device, back));
    }

    /**
     * 获取广播索引列表
     */
    public void getBroadCastListInfo(String umid, int channel, final LoadListener<DeviceBroadCastListContent> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getBroadCastListInfo$379(channel, listener, qdi, device, back));
    }

    /**
     * 获取广播优先级
     */
    public void getBroadCastPriority(String umid, final LoadListener<DeviceBroadCastPriorityContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getBroadCastPriority$384(listener, qdi, device, back));
    }

    /**
     * 获取通道管理信息
     */
    public void getChannelManagement(String umid, int type, final LoadListener<GetChannelManagementResp> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getChannelManagement$317(type, listener, qdi, device, back));
    }

    // 获取通道数量
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        // This variant goes through checkPort with the QvDevice object itself. The NoCheckPort
        // variant below looks the device up by umid instead.
        checkPort(device, listener,
                (currentDevice, deviceInfo, back) -> _lambda$getChannelNumNew$95(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取通道数量(不检查端口)
     */
    public void getChannelNumNewNoCheckPort(QvDevice device, LoadListener<Integer> listener) {
        // device must not be null, because getUmid is called on it before any check. Only the umid
        // is used for the lookup, so the other fields of the passed device are not read here.
        checkDevice(device.getUmid(), listener,
                (currentDevice, deviceInfo, back) -> _lambda$getChannelNumNewNoCheckPort$96(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取每路通道的状态
     */
    public void getChannelState(String umid, final LoadListener<DeviceChannelStateContentResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getChannelState$388(listener, qdi, device, back));
    }

    /**
     * 获取指定通道类型
     */
    public void getChannelType(String umid, int channel, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getChannelType$102(channel, listener, qdi, device, back));
    }

    /**
     * 获取创建结果
     */
    public void getCreateFingerPrintResult(String umid, String id, final LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getCreateFingerPrintResult$230(id, listener, qdi, device, back));
    }

    /**
     * 获取创建结果
     */
    public void getCreateRFIDResult(String umid, String id, final LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getCreateRFIDResult$214(id, listener, qdi, device, back));
    }

    /**
     * 获取dtmf开门密码和dtmf一键登录操作密码
     */
    public void getDTMFInfo(String umid, final LoadListener<QvGetDTMFInfoContentInfo> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getDTMFInfo$147(listener, qdi, device, back));
    }

    /**
     * 获取设备能力信息
     */
    public void getDeviceAbilityInfo(String umid, final LoadListener<QvDeviceAbilityInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getDeviceAbilityInfo$182(listener, qdi, device, back));
    }

    /**
     * 获取设备所有的信息
     */
    public void getDeviceAllInfo(String umid, LoadListener<QvDeviceAllInfo> listener) {
        // umid is captured a second time so the request can use it alongside the resolved device.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getDeviceAllInfo$11(listener, umid, qdi, device, back));
    }

    /**
     * 获取所有设备信息
     */
    public void getDeviceAllInfoIot(String umid, final LoadListener<DeviceAllInfoResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> _lambda$getDeviceAllInfoIot$10(listener, qdi, device, back));
    }

    public void getDeviceAllInfoNew(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        // device must not be null, because getUmid is called on it directly. The lookup uses only
        // its umid.
        checkDevice(device.getUmid(), listener,
                (currentDevice, deviceInfo, back) -> _lambda$getDeviceAllInfoNew$12(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取自动解锁信息
     */
    public void getDeviceAutoUnlockInfo(String umid, Integer switchNumber, Integer number, final LoadListener<QvDeviceAutoUnlockInfo> listener) {
        // switchNumber and number are boxed Integers and are passed to the request unchanged, so a
        // null value reaches it as is.
        checkDevice(umid, listener,
                (qdi, device, back) -> _lambda$getDeviceAutoUnlockInfo$145(switchNumber, number, listener, qdi,
                device, back));
    }
}
