package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request wrapper takes the listener, the device interface, the device and a retry callback.
 * Some pass the listener straight to the interface. Others wrap it in checkRet(listener, callBack)
 * or checkCgiRet(device, listener, callBack), and only those hand the retry callback on to the
 * request.
 */
public class QvDeviceSDK extends QvBaseSDK {

    private static void requestDeviceNetworkHttpsStateInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkHttpsStateInfo(device, channel, listener);
    }

    private static void requestDeviceNetworkMqttInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkMqttInfo(device, listener);
    }

    private static void requestDeviceNetworkSipInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkSipInfo(device, listener);
    }

    private static void requestDeviceNightVision(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNightVision(device, listener);
    }

    private static void requestDevicePrivacyMode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDevicePrivacyMode(device, listener);
    }

    private static void requestDevicePtzSpeed(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDevicePtzSpeed(device, listener);
    }

    private static void requestDeviceQrCode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceQrCode(device, listener);
    }

    private void requestDeviceRecordConfigInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The device is passed to checkCgiRet along with the listener and retry callback. This is
        // the only wrapper shape that gives the result checker access to the device.
        qdi.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void requestDeviceRecordConfigInfoEx(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceRecordConfigInfoEx(device, channel, checkCgiRet(device, listener, callBack));
    }

    private static void requestDeviceSecureAbilityInfo(int channel, String key, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSecureAbilityInfo(device, channel, key, listener);
    }

    private static void requestDeviceSmartAreaIntrusion(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaIntrusion(device, channel, listener);
    }

    private static void requestDeviceSmartAreaLineCrossing(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaLineCrossing(device, channel, listener);
    }

    private static void requestDeviceSmartAreaRegionEntrance(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaRegionEntrance(device, channel, listener);
    }

    private static void requestDeviceSmartAreaRegionExiting(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaRegionExiting(device, channel, listener);
    }

    private static void requestDeviceSmartPlanInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartPlanInfo(device, channel, listener);
    }

    private void requestDeviceSmartSwitchInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The listener is wrapped by checkRet, so this request goes through the retry callback
        // path.
        qdi.getDeviceSmartSwitchInfo(device, checkRet(listener, callBack));
    }

    private void requestDeviceSystemInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceApi().getDeviceSystemInfo(device, listener);
    }

    private void requestDeviceTimeTitle(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceTimeTitle(device, checkRet(listener, callBack));
    }

    private void requestDeviceTipSound(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceTipSound(device, checkRet(listener, callBack));
    }

    private static void requestDeviceUserAuthInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserAuthInfo(device, channel, listener);
    }

    private static void requestDeviceUserGroupInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserGroupInfo(device, channel, listener);
    }

    private static void requestDeviceUserInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserInfo(device, channel, listener);
    }

    private static void requestDeviceWorkMode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceWorkMode(device, listener);
    }

    private static void requestDnakeUserCard(DnakeDeviceUserCardContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserCard(device, content, listener);
    }

    private static void requestDnakeUserManage(DnakeDeviceUserManageContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserManage(device, content, listener);
    }

    private static void requestDnakeUserPic(DnakeDeviceUserPicContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserPic(device, content, listener);
    }

    private static void requestDnakeUserQrCode(DnakeDeviceUserQrCodeContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserQrCode(device, content, listener);
    }

    private void requestEnhancePtzRangeState(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getEnhancePtzRangeState(device, checkRet(listener, callBack));
    }

    private void requestFaceFileUrl(String path, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFaceFileUrl(device, path, checkRet(listener, callBack));
    }

    /**
     * Channel and userId are forwarded as strings, and the listener is wrapped with checkRet.
     */
    private void requestFaceUnlockInfo(String channel, String userId, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFaceUnlockInfo(device, channel, userId, checkRet(listener, callBack));
    }

    /**
     * The channel is a boxed Integer and is forwarded as is, so a null channel reaches
     * getFingerPrintList unchanged.
     */
    private void requestFingerPrintList(Integer fingerChannel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFingerPrintList(device, fingerChannel, checkRet(listener, callBack));
    }

    private void requestFishEyeVSUAlarmProgram(int channel, int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFishEyeVSUAlarmProgram(device, channel, type, checkRet(listener, callBack));
    }

    /**
     * The type selects between the video-lost and video-shelter queries on the device side. The
     * result goes through checkCgiRet.
     */
    private void requestFishEyeVideoLostOrVideoShelterInfo(int channel, int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFishEyeVideoLostOrVideoShelterInfo(device, channel, type, checkCgiRet(device, listener, callBack));
    }

    /**
     * Reports failure only for a nonzero code. A zero return produces no callback at all, not a
     * success.
     */
    private static void notifyFormatProgressFailed(QvProgressCallBack callBack, int ret) {
        if (ret != 0) {//非0则回调失败
            callBack.onFail(ret);
        }
    }

    /**
     * Polls the storage format progress on the calling thread until it ends. The emitter gets 100
     * for each in-progress reading, then either 101 followed by completion, or an error. A
     * reconnect code completes the emitter without emitting a value.
     */
    private void pollFormatProgress(QvDeviceInterface qdi, QvDevice device, int type, CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter<Integer> e) throws Exception {
        int ret;
        // A reading of 100 keeps the loop going. Any other value leaves it, except -10025, which
        // returns before the checks below.
        while (true) {
            try {
                Thread.sleep(1000);//每秒查询一次格式化进度
                // This is a blocking query, so with the sleep above the first reading comes about
                // one second after subscription.
                ret = qdi.getStorageFormatProcess(device, type);
            } catch (Exception ex) {
                // Any exception from sleeping or querying ends polling with an error. Whether the
                // subscriber then reports it or retries depends on whether its message parses as
                // an integer.
                LogUtil.e(ex.toString());
                EmitterUtils.onError(e, ex);
                return;
            }
            // On this code only retryCallBack is invoked. The subscriber's onComplete is empty, so
            // the progress callback hears nothing from this path.
            if (ret == -10025) {
                callRetry(retryCallBack);//尝试重连
                e.onComplete();
                return;
            }
            // Only 100 counts as in progress. Every other value, including unknown ones, ends the
            // loop and is handled below.
            if (ret != 100) {
                break;
            }
            e.onNext(ret);
        }
        // 101 表示格式化完成，-2 表示格式化失败
        if (ret == 101) {
            // 101 is emitted before completing so that the subscriber's onNext can report success.
            // Completion alone triggers no callback.
            e.onNext(ret);
            e.onComplete();
        } else if (ret == -2) {
            // A failed format is reported as -10017, not as -2. Any other ending value is passed
            // through as the error code.
            EmitterUtils.onError(e, -10017);
        } else {
            // Unrecognised codes reach the subscriber as that same number, so callBack.onFail
            // receives the device value unchanged.
            EmitterUtils.onError(e, ret);
        }
    }

    /**
     * Runs the poll loop and maps its results onto the progress callback. startTime carries the
     * time of the last received data across restarts, so the 30 second timeout is not reset by a
     * retry.
     */
    private void subscribeFormatProgress(int type, long startTime, QvProgressCallBack callBack, String deviceUid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        // subscribeOn(io) keeps the one-second sleeps and the blocking queries off the main
        // thread. observeOn(mainThread) makes every callBack call arrive on the main thread.
        Observable.<Integer>create(e -> pollFormatProgress(qdi, device, type, retryCallBack, e))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            // This starts from the caller's startTime, not from now. A chain of retries therefore
            // shares one timeout window.
            private long currentTime = startTime;

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // Both 100 and 101 refresh the timestamp, so the timeout measures time since the
                // last reading, not total format time.
                currentTime = System.currentTimeMillis();//这时候认为有数据返回
                if (integer.intValue() == 101) {
                    callBack.onSuccess();
                } else {
                    // Only 100 and 101 are ever emitted, so the progress value reported here is
                    // always 100.
                    callBack.onProgress(100);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Integer integer;
                try {
                    // A numeric message is taken as a device error code and reported at once. A
                    // null or non-numeric message makes parseInt throw and falls through to the
                    // timeout or retry logic.
                    integer = Integer.parseInt(e.getMessage());
                } catch (Exception ex) {
                    LogUtil.e(ex.toString());
                    integer = null;
                }
                if (integer != null) {
                    callBack.onFail(integer);
                    return;
                }
                // For example, with the last data at t, an unparsable error at t+31000 ms fails
                // with -103, while one at t+5000 ms schedules another query.
                if (System.currentTimeMillis() - currentTime > 30000) {//大于30秒则认为超时
                    callBack.onFail(-103);
                    return;
                }
                LogUtil.i("retry");
                RxJavaUtils.Wait(1, () -> {
                    // Restarts polling with the current timestamp rather than a fresh one, so the
                    // 30 second limit keeps counting from the last reading.
                    getFormatProgress(deviceUid, type, currentTime, callBack);//重新查询
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void requestFpsEx(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFpsEx(device, checkRet(listener, callBack));
    }

    private void requestFpsRangeInfo(String channel, String streamType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // Channel and stream type are strings here, unlike the int channels used by most wrappers.
        // They are forwarded without conversion.
        qdi.getFpsRangeInfo(device, channel, streamType, checkCgiRet(device, listener, callBack));
    }

    private void requestHardwareInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getHardwareInfo(device, checkRet(listener, callBack));
    }

    private static void requestHdrConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getHdrConfig(device, listener);
    }

    private void requestIAlarmDetailConfig(int channel, int alarmType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIAlarmConfig(device, channel, alarmType, checkRet(listener, callBack));
    }

    private static void requestIndicatorLedSwitch(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIndicatorLedSwitch(device, listener);
    }

    private static void requestIotSoundLightConfig(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIotSoundLightConfig(device, channel, listener);
    }

    private static void requestIpAddDeviceOnLineState(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpAddDeviceOnLineState(device, listener);
    }

    private static void requestIpDeviceHeader(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpDeviceHeader(device, listener);
    }

    private static void requestIpcNewAlarmOutConfig(int elementType, String token, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpcNewAlarmOutConfig(device, elementType, token, listener);
    }

    /**
     * This overload puts model in the elementType position and sends an empty token. The result is
     * routed through the same interface method as the token-based overload.
     */
    private static void requestIpcNewAlarmOutConfig(int model, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpcNewAlarmOutConfig(device, model, "", listener);
    }

    private static void requestIsSupportAlarmVoiceInfo(int debugInfoType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportAlarmVoiceInfo(device, debugInfoType, listener);
    }

    private static void requestIsSupportFillLightModeInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportFillLightModeInfo(device, channel, listener);
    }

    private void requestIsSupportSmartLight(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportSmartLight(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void requestLockConfigInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getLockConfigInfo(device, checkRet(listener, callBack));
    }

    private void requestNameplateFilterInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNameplateFilterInfo(device, checkRet(listener, callBack));
    }

    private void requestNetWorkNtpInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNetWorkNtpInfo(device, channel, checkRet(listener, callBack));
    }

    private void requestNetworkConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNetworkConfig(device, checkRet(listener, callBack));
    }

    private static void requestNewAlarmOutConfig(int elementType, String token, String strKey, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNewAlarmOutConfig(device, elementType, token, strKey, listener);
    }

    /**
     * Like the IPC variant, this puts model in the elementType position, with empty token and key
     * strings.
     */
    private static void requestNewAlarmOutConfig(int model, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNewAlarmOutConfig(device, model, "", "", listener);
    }

    private static void requestNvrIsSupportFillLightModeInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNvrIsSupportFillLightModeInfo(device, channel, listener);
    }

    private static void requestObjectDetection(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getObjectDetection(device, channel, listener);
    }

    private void requestOnvifDevices(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getOnvifDevices(device, checkRet(listener, callBack));
    }

    private void requestOnvifPwd(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getOnvifPwd(device, checkRet(listener, callBack));
    }

    private void requestPIRConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPIRConfig(device, checkRet(listener, callBack));
    }

    private void requestPTZPreset(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPreset(device, checkRet(listener, callBack));
    }

    /**
     * The channel overload calls the channel form of getPTZPreset. The overload without a channel
     * calls the form that takes only the device.
     */
    private void requestPTZPreset(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPreset(device, channel, checkRet(listener, callBack));
    }

    private void requestPTZPresetAllInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPresetAllInfo(device, checkRet(listener, callBack));
    }

    /**
     * The channel overload mirrors requestPTZPreset. Both forms wrap the listener with checkRet.
     */
    private void requestPTZPresetAllInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPresetAllInfo(device, channel, checkRet(listener, callBack));
    }

    private static void requestPreviewPlayAlarmAudio(int debugInfoType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPlayAlarmAudio(device, debugInfoType, listener);
    }

    private void requestPrivatePassword(String channel, String type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPrivatePassword(device, channel, type, checkRet(listener, callBack));
    }

    private void requestProxCardUnlockInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getProxCardUnlockInfo(device, checkRet(listener, callBack));
    }

    private static void requestPushMessageInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPushMessageInfo(device, listener);
    }

    /**
     * As with the fingerprint list, a null cardChannel is passed through to getRFIDList without
     * any check.
     */
    private void requestRFIDList(Integer cardChannel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getRFIDList(device, cardChannel, checkRet(listener, callBack));
    }

}
