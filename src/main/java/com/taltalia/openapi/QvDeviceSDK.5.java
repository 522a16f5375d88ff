package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;

/**
 * Device-side SDK entry point. Each private helper sends one request through QvDeviceInterface and
 * decides how the caller's listener is wrapped: checkRet, checkCgiRet (which also takes the
 * device) or no wrapper. Changing the wrapper changes how results are checked and retried for that
 * call.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Only a non-zero code reaches back.onFail. A zero code does nothing here, so success must be
     * reported somewhere else.
     */
    private static void reportFormatFailure(QvProgressCallBack back, QvResult result) {
        if (result.getCode() != 0) {
            back.onFail(result.getCode());
        }
    }

    /**
     * A zero code means the format request was accepted. Progress polling then starts with the
     * current wall-clock time as its time argument. Any other code ends the flow through onFail,
     * and no progress query is made.
     */
    private void onFormatStorageResult(String devUmid, int storageID, QvProgressCallBack back, int code) {
        if (code == 0) {
            getFormatProgress(devUmid, storageID, System.currentTimeMillis(), back);
        } else {
            back.onFail(code);
        }
    }

    /**
     * The format request goes through checkRet with the caller's retry callback. Its result is
     * handled by onFormatStorageResult, which either starts progress polling or reports the
     * failure.
     */
    private void callFormatDeviceStorage(int storageID, String devUmid, QvProgressCallBack back,
                                         QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.formatDeviceStorage(device, storageID,
                checkRet(
                        (SimpleLoadListener) code -> onFormatStorageResult(devUmid, storageID, back, code),
                        retryCallback));
    }


    /**
     * The listener goes straight to the API without checkRet, so this call gets no result check
     * and no retry. The same is true of the other static helpers that pass the listener through
     * unchanged.
     */
    private static void callGetAiEvent(int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAiEvent(device, channel, listener);
    }


    private void callGetAlarmChannel(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmChannel(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmChannelByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmChannel(device, index, checkRet(listener, retryCallback));
    }

    private void callGetAlarmDetailConfig(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getAlarmConfig(device, type, checkRet(listener, retryCallback));
    }

    private void callGetAlarmDetailConfigRange(int type, int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmConfig(device, type, channel, checkRet(listener, retryCallback));
    }

    private static void callGetAlarmDisarm(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmDisarm(device, listener);
    }

    private static void callGetAlarmDisarmNumber(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmDisarmNumber(device, listener);
    }

    private void callGetAlarmEventHandler(int type, int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmEventHandler(device, type, channel, checkRet(listener, retryCallback));
    }

    private void callGetAlarmEventList(int channel, boolean isIpDevice, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        // This call uses checkCgiRet with the device, not checkRet. Keep the wrapper that matches
        // the request type when adding similar calls.
        api.getAlarmEventList(device, channel, isIpDevice, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmEventListByCgi(int chn, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmEventListByCgi(device, chn, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmInputInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmInputInfo(device, index, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmMotionDetectionV(int channelID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmMotionDetectionV(device, channelID, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmOutConfig(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getAlarmOutConfig(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmProgram(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmProgram(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmProgramEx(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmProgramEx(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmRecord(QvSearchParam param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmRecord(device, param, checkRet(listener, retryCallback));
    }

    private void callGetAlarmVideoLostV(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVideoLostV(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetAlarmVoiceConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceConfig(device, index, listener);
    }

    private static void callGetAlarmVoiceFile(QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceFile(device, info, listener);
    }

    private static void callGetAlarmVoiceFileByIndex(int index, QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceFile(device, index, info, listener);
    }

    private void callGetAllChannelType(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAllChannelType(device, checkRet(listener, retryCallback));
    }

    private void callGetAttachmentInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAttachmentInfo(device, checkRet(listener, retryCallback));
    }

    private static void callGetAudioCodecInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAudioCodecInfo(device, index, listener);
    }

    private static void callGetAudioConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAudioConfig(device, index, listener);
    }

    private static void callGetAutoRebootConfig(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAutoRebootConfig(device, listener);
    }


    private void callGetBabysitterState(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBabysitterState(device, checkRet(listener, retryCallback));
    }

    private static void callGetBroadCastInfo(int type, int id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastInfo(device, type, id, listener);
    }

    private static void callGetBroadCastListInfo(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastListInfo(device, type, listener);
    }

    private static void callGetBroadCastPriority(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastPriority(device, listener);
    }

    private static void callGetChannelManagement(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelManagement(device, index, listener);
    }

    private void callGetChannelNum(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getChannelNum(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumAlt(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNum(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumNew(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNumNew(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumNewNoCheckPort(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNumNew(device, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetChannelState(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelState(device, listener);
    }

    private void callGetChannelType(int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelType(device, channel, checkRet(listener, retryCallback));
    }

    private void callGetCreateFingerPrintResult(String picID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getCreateFingerPrintResult(device, picID, checkRet(listener, retryCallback));
    }

    private void callGetCreateRFIDResult(String picID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getCreateRFIDResult(device, picID, checkRet(listener, retryCallback));
    }

    private void callGetDtmfInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDTMFInfo(device, checkRet(listener, retryCallback));
    }

    private void callGetDeviceAbility(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbility(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAbilityByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbility(device, index, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAbilityInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbilityInfo(device, checkRet(listener, retryCallback));
    }

    private void callGetDeviceAlarmEventList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAlarmEventList(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAlarmEventListByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAlarmEventList(device, index, checkCgiRet(device, listener, retryCallback));
    }

    /**
     * Fetches all device info. For non-LT devices it also resolves the ability string, stores it
     * on the device (and in the DB in local mode), and starts a fish-eye OSD query when supported.
     * The listener is called exactly once on every path.
     */
    private void queryDeviceAllInfo(LoadListener listener, String uid, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        // LT devices get the raw listener. They skip checkRet, ability handling, persistence and
        // the fish-eye query.
        if (device.isLtDevice()) {
            api.getDeviceAllInfo(device, listener);
        } else {
            api.getDeviceAllInfo(device, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        String deviceAblity = result.getResult().getDevAbility();
                        // This is built from the device's string first. It is replaced below when
                        // that string is empty.
                        QvDeviceAbility deviceAbility = new QvDeviceAbility(uid, deviceAblity);
                        // An empty ability string falls back to the cached abilities for this uid.
                        // The cached value is not written back to the device or the DB.
                        if (TextUtils.isEmpty(deviceAblity)) {
                            LogUtil.i("device ability is null");
                            QvDeviceCache deviceCache = QvVariates.getDeviceCache(uid);
                            // With no device string and no cache there is nothing to test for
                            // fish-eye support. The result is passed on unchanged, and the early
                            // return keeps onResult from firing a second time.
                            if (deviceCache == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            }
                            deviceAbility = new QvDeviceAbility(uid, deviceCache.getAbilityInfo());
                        } else {
                            // Only a non-empty ability string from the device overwrites the
                            // device's transparent base data.
                            device.setTransparentBasedata(deviceAblity);
                            // In local mode the new ability string is also written into the stored
                            // device row, so later reads of that row see it.
                            if (device.isLocalMode()) {
                                QvDevice updateDevice = device;
                                QvDeviceBean_Table.updateDeviceBeanInfo(updateDevice, temp -> {
                                    LogUtil.i("update ip device(" + updateDevice.getUmid() + ") ability: " + deviceAblity);
                                    temp.setAbilityInfo(deviceAblity);
                                });
                            }
                        }

                        // 26: fish-eye support flag
                        if (deviceAbility.getSupportStatus(26)) {
                            LogUtil.i("support fish eye");
                            // This query runs in the background and is not awaited. The listener
                            // below is notified before it finishes. The OSD result is cached per
                            // uid only on success, and a failure is dropped silently.
                            api.getFishEyeDeviceOsdInfo(device, temp -> {
                                if (temp.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(uid, temp.getResult());
                                }
                            });
                        }
                    }
                    // This is reached both when the request failed and after a successful ability
                    // check. Either way the caller gets the original result object, not the
                    // ability data built here.
                    listener.onResult(result);
                }
            }, retryCallback));
        }
    }


    /**
     * The IoT variant forwards results through a method reference with no checkRet. Failures reach
     * the caller unchecked and are not retried.
     */
    private static void callGetDeviceAllInfoIot(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAllInfoIot(device, listener::onResult);
    }

    /**
     * This variant has no checkRet wrapper, no LT branch and no DB update in local mode. Otherwise
     * it follows queryDeviceAllInfo: it falls back to the cached abilities, updates the device's
     * base data, and queries fish-eye OSD.
     */
    private void callGetDeviceAllInfoNew(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAllInfo(device, new LoadListener<QvDeviceAllInfo>() {
            @Override
            public void onResult(QvResult<QvDeviceAllInfo> result) {
                if (result.retSuccess()) {
                    String deviceAblity = result.getResult().getDevAbility();
                    QvDeviceAbility deviceAbility = new QvDeviceAbility(device.getUmid(), deviceAblity);
                    // The empty-string fallback mirrors queryDeviceAllInfo. Without a cache entry
                    // the result goes out unchanged and the fish-eye check is skipped.
                    if (TextUtils.isEmpty(deviceAblity)) {
                        LogUtil.i("device ability is null");
                        QvDeviceCache deviceCache = QvVariates.getDeviceCache(device.getUmid());
                        if (deviceCache == null) {
                            LogUtil.i("device cache ability is also null");
                            listener.onResult(result);
                            // The early return keeps the listener from being called twice.
                            return;
                        }
                        deviceAbility = new QvDeviceAbility(device.getUmid(), deviceCache.getAbilityInfo());
                    } else {
                        device.setTransparentBasedata(deviceAblity);
                    }
                    // 26: fish-eye support flag
                    if (deviceAbility.getSupportStatus(26)) {
                        LogUtil.i("support fish eye");
                        // The OSD query goes through getDeviceApi(), not the api parameter. It
                        // runs without being awaited, and the result is cached only on success.
                        getDeviceApi().getFishEyeDeviceOsdInfo(device, temp -> {
                            if (temp.retSuccess()) {
                                LogUtil.i("query device Time Title Info success");
                                QvCacheSpUtil.getInstance().setFishEyeOsd(device.getUmid(), temp.getResult());
                            }
                        });
                    }
                }
                // The caller is notified on both success and failure, without waiting for the OSD
                // query.
                listener.onResult(result);
            }
        });
    }

    /**
     * The boxed ids are forwarded as given, including null.
     */
    private void callGetDeviceAutoUnlockInfo(Integer id, Integer type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAutoUnlockInfo(device, id, type, checkRet(listener, retryCallback));
    }

    private void callGetDeviceCallTimeInfo(Integer id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceCallTimeInfo(device, id, checkRet(listener, retryCallback));
    }

    private static void callGetDeviceDdnsInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceDDNSInfo(device, index, listener);
    }

    private static void callGetDeviceFillLightModeState(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceFillLightModeState(device, type, listener);
    }

    private void callGetDeviceGeneralSettingInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceGeneralSettingInfo(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceGeneralSettingInfoByIndex(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceGeneralSettingInfo(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceIndicatorLed(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceIndicatorLed(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceLightImmunity(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightImmunity(device, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetDeviceLightImmunityQv(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightImmunityQv(device, listener);
    }

    private void callGetDeviceLightInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightInfo(device, checkRet(listener, retryCallback));

    }

    private void callGetDeviceNetWorkCloud(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetWorkCloud(device, checkRet(listener, retryCallback));

    }

    private void callGetDeviceNetWorkCloudQrcode(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetWorkCloudQrcode(device, checkRet(listener, retryCallback));

    }

    private static void callGetDeviceNetworkAccessControlInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkAccessControlInfo(device, index, listener);
    }

    private static void callGetDeviceNetworkCloudInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkCloudInfo(device, index, listener);
    }

    private static void callGetDeviceNetworkDot1xInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkDot1xInfo(device, listener);
    }

    private static void callGetDeviceNetworkEmailInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkEmailInfo(device, index, listener);
    }



}
