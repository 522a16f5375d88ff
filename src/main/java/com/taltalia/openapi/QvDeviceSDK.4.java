package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Singleton SDK entry for device operations. Most do* helpers take the operation's arguments
 * followed by (api, device, onRetryCallBack), the shape checkDevice hands to its work callback.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Holder idiom: the instance is built on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    /**
     * Prefers the live device from QvVariates; only if there is none does it rebuild one from the
     * cached credentials. The listener is called exactly once, with either a device or an error
     * code.
     */
    private void getDeviceWithCache(String umid, LoadListener<QvDevice> listener) {
        QvDevice device = QvVariates.getDirectDevice(umid);
        LogUtil.i("device is null:" + (device == null));
        if (device == null) {
            QvDeviceCache cache = QvVariates.getDeviceCache(umid);
            LogUtil.i("device cache is null:" + (cache == null));
            if (cache != null) {
                // The rebuilt device carries only umid, password, data key, password expiry, auth
                // code and ability info; every other field keeps the QvDevice default.
                device = new QvDevice();
                device.setUmid(umid);
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getDataEncodeKey());
                device.setPwdExpiredTime(cache.getPasswordExpired());
                device.setAuthCode(cache.getAuthCode());
                device.setQvDeviceAbility(new QvDeviceAbility(umid, cache.getAbilityInfo()));
            }
        }

        if (device != null) {
            listener.onResult(new QvResult<>(device));
        } else {
            // Reached only when neither a direct device nor a cache entry exists for this umid.
            listener.onResult(new QvResult<>(-10006));
        }
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    private void getFormatProgress(String umid, int cookie, long dwValue, QvProgressCallBack callBack) {
        LogUtil.i("getFormatProgress: " + umid + " " + cookie);
        // Progress and errors both reach the caller through reportFormatProgress; the actual query
        // runs only after checkDevice has resolved the device.
        checkDevice(umid,
                (SimpleLoadListener) ret -> reportFormatProgress(callBack, ret),
                (deviceApi, device, onRetryCallBack) -> doGetFormatProgress(cookie, dwValue, callBack, umid, deviceApi, device, onRetryCallBack));
    }

    /**
     * The listener is passed straight to the api without checkRet, so a retry code reaches the
     * caller unchanged and onRetryCallBack is not consulted.
     */
    private static void doAddBroadCastInfo(int type, DeviceBroadCastInfoContentRequest content, SimpleLoadListener op, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addBroadCastInfo(device, type, content, op);
    }

    /**
     * Not wrapped in checkRet, same as doAddBroadCastInfo.
     */
    private static void doAddDnakeUserManage(DnakeDeviceUserManageContent.User content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addDnakeUserManage(device, content, listener);
    }

    private void doAddOnvifDevice(QvOnvifDeviceInfo qvOnvifDeviceInfo, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOnvifDevice(device, qvOnvifDeviceInfo, checkRet(listener, onRetryCallBack));
    }

    private void doAddOrDeleteRoom(boolean isAdd, String name, int roomId, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOrDeleteRoom(device, isAdd, name, roomId, checkRet(listener, onRetryCallBack));
    }

    /**
     * Only the result code is forwarded; any payload in the QvResult is dropped.
     */
    private static void onAddPtzPresetResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private static void onAddPtzPresetResultEx(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void doAddPtzPreset(String name, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, name, checkRet(listener, onRetryCallBack));
    }

    private void doAddPtzPresetWithIndex(String name, int id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, name, id, checkRet(listener, onRetryCallBack));
    }

    private void doAddPreset(int presetId, int pageIndex, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Preset add and delete go through checkCgiRet, which also receives the device, instead of
        // checkRet.
        api.addPreset(device, presetId, pageIndex, checkCgiRet(device, listener, onRetryCallBack));
    }

    private void doAddSmartSwitch(int deviceId, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addSmartSwitch(device, deviceId, checkRet(listener, onRetryCallBack));
    }

    private void doAddVoiceFile(String purpose, File mp3File, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addVoiceFile(device, purpose, mp3File, checkRet(listener, onRetryCallBack));
    }

    // Maps the device's bind error codes to SDK error codes
    private static void mapBindChannelDeviceCode(SimpleLoadListener listener, int ret) {
        // Only -9 and -10 are translated (-9 becomes -10045, -10 becomes -10047); 0 and every
        // other code pass through as they are.
        if (ret == -9) {
            listener.onResult(-10045);
        } else if (ret == -10) {
            listener.onResult(-10047);
        } else {
            listener.onResult(ret);
        }
    }

    private void doBindChannelDevice(String mUmid, String mPassword, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // The code translation runs on whatever checkRet forwards, so codes that checkRet turns
        // into a retry are never translated.
        api.bindChannelDevice(device, mUmid, mPassword,
                checkRet((SimpleLoadListener) ret -> mapBindChannelDeviceCode(listener, ret), onRetryCallBack));
    }

    private void doCallElevator(int elevatorNo, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.callElevator(device, elevatorNo, checkRet(listener, onRetryCallBack));
    }

    /**
     * Always asks for a retry with -10025, one of the two codes the retry checks below treat as
     * retryable.
     */
    private static void callRetryBack(CheckCallBack.OnRetryCallBack onRetryCallBack) {
        onRetryCallBack.onRetry(-10025);
    }

    private void onCheckCgiRetResult(CheckCallBack.OnRetryCallBack c, QvDevice d, SimpleLoadListener l, int ret) {
        LogUtil.d("checkCgiRet ret = " + ret);
        // Whether to retry is left to checkCgiRetIsNeedRetry; otherwise the code reaches the
        // listener unchanged.
        if (checkCgiRetIsNeedRetry(c, ret)) dealCheckCgiRetOnRetry(d, c, ret);
        else l.onResult(ret);
    }

    private void onCheckCgiRetQvResult(CheckCallBack.OnRetryCallBack c, QvDevice d, LoadListener l, QvResult result) {
        int ret = result.getCode();
        LogUtil.d("checkCgiRet ret = " + ret);
        // Same decision as onCheckCgiRetResult, but the full QvResult is forwarded so its payload
        // is kept.
        if (checkCgiRetIsNeedRetry(c, ret)) dealCheckCgiRetOnRetry(d, c, ret);
        else l.onResult(result);
    }

    /**
     * The request body is built from the device itself, so the device must already carry the
     * fields DeviceRequestHelp reads.
     */
    private static ObservableSource fetchSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private static void notifyDeviceCheckCode(SimpleLoadListener l, QvResult result) {
        int ret = result.getCode();
        l.onResult(ret);
    }

    /**
     * Both the direct and the cached lookup share one result handler, so they retry and report in
     * the same way.
     */
    private void onCheckDeviceResult(boolean flag, int retry, LoadListener<QvDevice> l, CheckCallBack c, QvResult<QvDevice> result) {
        dealWithCheckDeviceResult(flag, retry, l, c, result);
    }

    private void onCheckDeviceCacheResult(boolean flag, int retry, LoadListener<QvDevice> l, CheckCallBack c, QvResult<QvDevice> result) {
        dealWithCheckDeviceResult(flag, retry, l, c, result);
    }

    private void resolveDeviceDomain(QvDevice device, ObservableEmitter<Integer> e) throws Exception {
        // The resolved IP is stored on the device before 0 is emitted, so a subscriber reacting to
        // 0 already sees it.
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        e.onNext(0);
        e.onComplete();
    }

    /**
     * Two emitters: e is the caller's and is handed to setDeviceP2pConnect; emitter belongs to the
     * inner observable and only receives 1 and completion.
     */
    private void connectP2pAndEmit(ObservableEmitter<Integer> e, QvDevice device, boolean checkMulticast, ObservableEmitter<Integer> emitter) throws Exception {
        setDeviceP2pConnect(e, device, checkMulticast);
        emitter.onNext(1);
        emitter.onComplete();
    }

    private void onCheckDeviceConnectableResult(ObservableEmitter<Integer> e, QvDevice device, boolean checkMulticast, QvDeviceOnlineStatus deviceStatus, int ret) {
        // ret 0 means the LAN endpoint answered, so the local connection is set up on the
        // callback's thread. Any other value falls back to P2P on the io scheduler.
        if (ret == 0) setDeviceLocalConnect(e, device, checkMulticast, deviceStatus);
        else Observable.<Integer>create((emitter) -> connectP2pAndEmit(e, device, checkMulticast, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    // The inner observer ignores every event; the connection outcome reaches the
                    // caller only through e.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer ret) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkPortConnect(QvDevice device, boolean checkMulticast, ObservableEmitter<Integer> e) throws Exception {
        // The connect attempt is recorded before any path is chosen, so the record is written on
        // both the local and the P2P route.
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        // The LAN probe needs a non-empty auth code. When SUPPORT_SHARE_PERMISSION_MANAGE is on,
        // shared devices always go straight to P2P.
        if (!TextUtils.isEmpty(device.getAuthCode()) && (!SDKConfig.SUPPORT_SHARE_PERMISSION_MANAGE || !device.isShareDevice())) {
            final QvDeviceOnlineStatus deviceStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            // The probe also needs an online status with directMode above 0 and the device seen
            // online on the LAN; a null status falls through to P2P.
            if (deviceStatus != null && deviceStatus.getDirectMode() > 0 && deviceStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(deviceStatus.getLocalIp(), deviceStatus.getLocalPort(), device.getAuthCode(),
                        ret -> onCheckDeviceConnectableResult(e, device, checkMulticast, deviceStatus, ret));
                // Returning here keeps setDeviceP2pConnect below from running a second time; the
                // probe callback picks local or P2P itself.
                return;
            }
        }
        setDeviceP2pConnect(e, device, checkMulticast);
    }

    private static void onCheckRetCode(CheckCallBack.OnRetryCallBack onRetryCallBack, SimpleLoadListener listener, int ret) {
        // A retry needs a non-null callback with count above 0. With no callback or count 0, every
        // code, including -10011 and -10025, goes to the listener.
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            // Only -10011 and -10025 are retryable; any other code, success included, ends the
            // call.
            if (ret == -10011 || ret == -10025)
                onRetryCallBack.onRetry(ret);
            else listener.onResult(ret);
        } else {
            listener.onResult(ret);
        }
    }

    /**
     * QvResult form of onCheckRetCode: same rules, but the whole result is forwarded.
     */
    private static void onCheckRetResult(CheckCallBack.OnRetryCallBack onRetryCallBack, LoadListener listener, QvResult result) {
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            int ret = result.getCode();
            if (ret == -10011 || ret == -10025)
                onRetryCallBack.onRetry(ret);
            else listener.onResult(result);
        } else {
            listener.onResult(result);
        }
    }

    private static void mapUnlockPasswordCode(LoadListener<Boolean> listener, int ret) {
        // 0 maps to true and -3 to false, so a wrong password is a normal answer. Any other code
        // comes back as an error result with no boolean value.
        if (ret == 0) listener.onResult(new QvResult<>(true));
        else if (ret == -3) listener.onResult(new QvResult<>(false));
        else listener.onResult(new QvResult<>(ret));
    }

    private void doCheckUnlockPassword(String password, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // The password is encoded with EncodeDevicePassword before it is sent; callers pass the
        // plain value.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, onRetryCallBack));
    }

    // Maps the device's error codes to SDK error codes
    private static void mapCloseDefenseZoneAlarmCode(SimpleLoadListener listener, int ret) {
        // -3 becomes -10010 and -8 becomes -10043; every other code, 0 included, passes through.
        if (ret == -3) {
            listener.onResult(-10010);
        } else if (ret == -8) {
            listener.onResult(-10043);
        } else {
            listener.onResult(ret);
        }
    }

    private void doCloseDefenseZoneAlarmTriggered(String password, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) ret -> mapCloseDefenseZoneAlarmCode(listener, ret), onRetryCallBack));
    }

    private static void onConfigWifiByApResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private static void onConfigWifiByApExResult(LoadListener listener, QvResult result) {
        // LAN search state is reset before the caller sees the result, so a search started from
        // the callback begins fresh.
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    private void doCreateFingerPrint(QvDeviceFingerPrintListInfo.FingerPrint item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createFingerPrint(device, item, checkRet(listener, onRetryCallBack));
    }

    private void doCreateProxCardUnlockInfo(QvDeviceCreateProxCardUnlockInfo unlockInfo, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createProxCardUnlockInfo(device, unlockInfo, checkRet(listener, onRetryCallBack));
    }

    private void doCreateRFID(QvDeviceRFIDListInfo.RFID item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createRFID(device, item, checkRet(listener, onRetryCallBack));
    }

    private void doCreateSipParamInfo(QvDeviceCreateSIPParamInfo request, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createSIPParamInfo(device, request, checkRet(listener, onRetryCallBack));
    }

    private void doCreateTempPwdUnlockInfo(QvDeviceCreateTempPwdUnlockInfo temporaryPwd, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createTempPwdUnlockInfo(device, temporaryPwd, checkRet(listener, onRetryCallBack));
    }

    private void doCreateUnlockQrCodeInfo(String startTime, String endTime, QvDeviceCreateUnlockQrCodeInfo item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createUnlockQrCodeInfo(device, startTime, endTime, item, checkRet(listener, onRetryCallBack));
    }

    /**
     * The listener is not wrapped in checkRet, same as doAddBroadCastInfo.
     */
    private static void doDeleteBroadCastInfo(int type, DeviceBroadCastInfoContentRequest content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteBroadCastInfo(device, type, content, listener);
    }

    private static void doDeleteDnakeUserManage(DnakeDeviceDeleteUserContent content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteDnakeUserManage(device, content, listener);
    }

    private void doDeleteFaceUnlockInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteFaceUnlockInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteFingerPrintsInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteFingerPrintsInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteOnvifDevices(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteOnvifDevices(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePtzPreset(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePTZPreset(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePtzPresetWithIndex(List items, int index, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePTZPreset(device, items, index, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePreset(int presetId, int pageIndex, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePreset(device, presetId, pageIndex, checkCgiRet(device, listener, onRetryCallBack));
    }

    private void doDeleteProxCardUnlockInfo(List proxCards, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteProxCardUnlockInfo(device, proxCards, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteRfidsInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteRFIDsInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteRingtoneInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteRingtoneInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteSipParamInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteSIPParamInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteSmartSwitch(int deviceId, int outlet, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteSmartSwitch(device, deviceId, outlet, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteTempPwdUnlockInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteTempPwdUnlockInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteUnlockQrCodes(List list, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteUnlockQrCodes(device, list, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteVoiceInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteVoiceInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceHoldOpenUnlock(int mode, int enable, String mUmid, int doorHoldOpen, String description, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceHoldOpenUnlock(device, mode, enable, mUmid, doorHoldOpen, description, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceSetLedState(boolean open, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceSetLedState(device, open, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceUnlock(int doorIndex, int mode, String mUmid, String description, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceUnlock(device, doorIndex, mode, mUmid, description, checkRet(listener, onRetryCallBack));
    }

    private static void onDeviceUnlockOnlyShortcutResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void doDeviceUnlockOnlyShortcut(int doorIndex, int mode, String mUmid, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Same device call as doDeviceUnlock but with a null description.
        api.deviceUnlock(device, doorIndex, mode, mUmid, null, checkRet(listener, onRetryCallBack));
    }

}
