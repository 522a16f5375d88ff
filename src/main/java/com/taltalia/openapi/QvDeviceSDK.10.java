package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.QvFingerPrintRecordResultCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * SDK entry point for device settings. Each *Call helper sends one request through
 * QvDeviceInterface for the given device. The instance helpers wrap the listener with checkRet or
 * checkCgiRet together with the retry callback; the static helpers hand the listener to imp
 * directly.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Unlike the instance helpers, this helper does not wrap the listener, so callBack is not
     * consulted.
     */
    private static void setPreviewPlayAlarmAudioCall(int channelNo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPlayAlarmAudio(device, channelNo, listener);
    }

    private static void setPushMessageInfoCall(QvAlarmQueryThirdPushInfo infoTmp, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPushMessageInfo(device, infoTmp, listener);
    }

    private static void setVideoEncryptionInfoCall(DeviceMediaEncryptContent content, SimpleLoadListener simpleLoadListener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoEncryptionInfo(device, content, simpleLoadListener);
    }

    private static void setVideoSurveillanceCopyCall(DeviceVideoSurveillanceContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSurveillanceCopy(device, content, listener);
    }

    private static void setVideoSurveillanceCall(DeviceVideoSurveillanceContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSurveillance(device, content, listener);
    }

    private static void setSoundLightConfigCall(QvDeviceSoundLightControlInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSoundLightConfig(device, config, listener);
    }

    private static void setSoundLightConfigCall(int channel, QvDeviceSoundLightControlInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSoundLightConfig(device, channel, config, listener);
    }

    private static void setVsuNetworkAllConfigInfoCall(int channel, QvNetworkConfigurationInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVsuNetworkAllConfigInfo(device, channel, config, listener);
    }

    private void setVolumeInfoCall(QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVolumeInfo(device, volumeInfo, checkRet(listener,callBack));
    }

    private void setTimeZoneCall(String timeZone, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setTimeZone(device, timeZone, checkRet(listener, callBack));
    }

    private void setSummerTimeCall(boolean enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSummerTime(device, enable, checkRet(listener, callBack));
    }

    private void setScreenFlipStateCall(int channel, int flipState, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setScreenFlipState(device, channel, flipState, checkRet(listener, callBack));
    }

    private void setScreenFlipStateCall(int flipState, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setScreenFlipState(device, flipState, checkRet(listener, callBack));
    }

    private void setSubDeviceNameCall(String channelNo, String deviceName, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSubDeviceName(device, channelNo, deviceName, checkRet(listener, callBack));
    }

    /**
     * Only a zero result resets the stored port for this ip. The reset happens before the caller's
     * listener is notified, so the listener already sees the reset state. Non-zero results pass
     * through unchanged.
     */
    private static void setWifiInfoResult(String ip, SimpleLoadListener listener, int result) {
        if (result == 0) {
            NetworkPortUtil.resetPort(ip);
        }
        listener.onResult(result);
    }

    private void setWifiInfoCall(String ssid, String password, String ip, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The wrapped lambda sits inside checkRet, so the port reset only runs for results that
        // checkRet passes on.
        imp.setWifiInfo(device, ssid, password, checkRet((SimpleLoadListener) result -> setWifiInfoResult(ip, listener, result), callBack));
    }

    private void setSIPParamEnableCall(String sID, boolean enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSIPParamEnable(device, sID, enable, checkRet(listener, callBack));
    }

    private void setSIPParamMasterCall(String sID, boolean masterSlave, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSIPParamMaster(device, sID, masterSlave, checkRet(listener, callBack));
    }

    private void setSystemConfigDefaultCall(int requestCode, SetSystemConfigDefaultContent.System.Config content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSystemConfigDefault(device, requestCode, content, checkRet(listener, callBack));
    }

    private void setSystemConfigFactoryCall(int requestCode, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSystemConfigFactory(device, requestCode, checkRet(listener, callBack));
    }

    /**
     * Uses checkCgiRet, which also receives the device, instead of checkRet.
     */
    private void setPtzTourStartCall(int num, int wait, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPtzTourStart(device, num, wait, checkCgiRet(device, listener, callBack));
    }

    private void setPtzTourStopCall(int num, int wait, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPtzTourStop(device, num, wait, checkCgiRet(device, listener, callBack));
    }

    private void setPIRConfigCall(QvDevicePIRConfigInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPIRConfig(device, config, checkRet(listener, callBack));
    }

    private void setPTZPresetCall(String preName, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPTZPreset(device, preName, checkRet(listener, callBack));
    }

    private void setPTZPresetCall(String preId, int speed, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPTZPreset(device, preId, speed, checkRet(listener, callBack));
    }

    private void setVideoProgramIotCall(VideoProgramContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoProgramIot(device, content, checkRet(listener, callBack));
    }

    private void SetVideoSwitchStateCall(int open, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSwitchState(device, open, checkRet(listener, callBack));
    }

    /**
     * Result checking goes through checkCgiRet with the device, as with the PTZ tour helpers.
     */
    private void setVideoConfigurationInfoCall(QvVideoConfigInfo.Channel requestBean, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoConfigurationInfo(device, requestBean, checkCgiRet(device, listener, callBack));
    }

    private void setVideoConfigurationInfoCall(int channel, QvVideoConfigInfo.Channel requestBean, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoConfigurationInfo(device, channel, requestBean, checkCgiRet(device, listener, callBack));
    }

    private void setVoiceInfoCall(int channel, int enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVoiceInfo(device, channel, enable, checkRet(listener, callBack));
    }

    /**
     * Result checking goes through checkCgiRet with the device.
     */
    private void setVideoLostOrVideoShelterInfoCall(int alarmType, QvAlarmVideoLostInfo vQvAlarmVideoLostInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoLostOrVideoShelterInfo(device, alarmType, vQvAlarmVideoLostInfo, checkCgiRet(device, listener, callBack));
    }

    private void setVideoLostOrVideoShelterInfoCall(int type, int channel, QvAlarmVideoLostInfo vQvAlarmVideoLostInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoLostOrVideoShelterInfo(device, type, channel, vQvAlarmVideoLostInfo, checkCgiRet(device, listener, callBack));
    }

    private void setVideoProgramCall(int channel, boolean enable, List timeList, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoProgram(device, channel, enable, timeList, checkRet(listener, callBack));
    }

    private void setSmartLightInfoCall(List requestBeans, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightInfo(device, requestBeans, checkRet(listener, callBack));
    }

    private void setSmartLightInfoCall(String channelNoTmp, int switchStatus, int brightness, long timerTmp, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightInfo(device, channelNoTmp, switchStatus, brightness, timerTmp, checkRet(listener, callBack));
    }

    private void setSmartRelayStatusCall(String id, int status, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartRelayStatus(device, id, status, checkRet(listener, callBack));
    }

    private void setSmartLightModeCall(int lightMode, int cycle, int relId, SimpleLoadListener listenerTmp, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightMode(device, lightMode, cycle, relId, checkRet(listenerTmp, callBack));
    }

    private void setVSUAlarmProgramCall(List timeList, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgram(device, timeList, type, checkRet(listener, callBack));
    }

    private void setVSUAlarmProgramCall(int channel, List timeList, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgram(device, channel, timeList, type, checkRet(listener, callBack));
    }

    private void setVSUAlarmProgramTruenCall(int scheduleType, QvDeviceTruenScheduleInfo schedule, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgramTruen(device, scheduleType, schedule, type, checkRet(listener, callBack));
    }

    private void smartSwitchControlCall(QvDeviceSmartSwitchControl requestBeans, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.smartSwitchControl(device, requestBeans, checkRet(listener, callBack));
    }

    private static void setPrivatePasswordResult(SimpleLoadListener listener, int result) {
        // a device result of -24 is reported as -10028
        listener.onResult(result == -24 ? -10028 : result);
    }

    /**
     * The -24 mapping is applied inside checkRet, to whatever result checkRet hands on.
     */
    private void setPrivatePasswordCall(String oldPassword, String newPassword, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPrivatePassword(device, oldPassword, newPassword, checkRet((SimpleLoadListener) result -> setPrivatePasswordResult(listener, result), callBack));
    }

    /**
     * Once polling is stopped, results are dropped. Code 0 produces no callback, and any other
     * code goes to onFail.
     */
    private static void fingerPrintResultCallback(QvObservable observable, QvFingerPrintRecordResultCallBack callBack, int code) {
        if (observable.isStop()) return;
        if (code == 0)
            return;
        callBack.onFail(code);
    }

    // Polls the device once a second until recording ends (result other than 1 or 3) or polling is stopped.
    private void pollCreateFingerPrintResult(QvObservable observable, QvDeviceInterface imp, QvDevice device, String fpid, CheckCallBack.OnRetryCallBack callBack2, ObservableEmitter<Integer> emitter) throws Exception {
        Integer result;
        QvResult<Integer> res;
        while (!observable.isStop()) {
            try {
                // The sleep comes first, so the first query is sent one second after polling
                // starts. isStop is checked again after the sleep so that no request is sent once
                // polling has been stopped.
                Thread.sleep(1000);
                if (observable.isStop()) return;
                res = imp.getCreateFingerPrintResult(device, fpid);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            // This code does not go through the error path. callRetry runs and the stream
            // completes normally, so the observer's -10025 branch in onError never sees it and no
            // listener callback fires.
            if (res.getCode() == -10025) {
                callRetry(callBack2);
                emitter.onComplete();
                return;
            }
            // Any other non-zero code becomes an error. The observer then retries it until 30 s
            // have passed with no result.
            if (res.getCode() != 0) {
                EmitterUtils.onError(emitter, res.getCode());
                return;
            }
            result = res.getResult();
            // Results 1 and 3 are intermediate: they are emitted and polling goes on. Any other
            // value is emitted once and then the stream completes. Because 3 is not terminal,
            // onDuplicate can fire again on every later poll.
            if (result != 1 && result != 3) {
                emitter.onNext(result);
                emitter.onComplete();
                return;
            } else {
                emitter.onNext(result);
            }
        }
    }

    private void startGetCreateFingerPrintResultCall(QvObservable observable,
                                                     String fpid, long startCreateTime, QvFingerPrintRecordResultCallBack callBack, String domain, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack2) {
        // subscribeOn(io) keeps the blocking sleeps and requests off the main thread.
        // observeOn(mainThread) delivers every record callback on the main thread.
        Observable.<Integer>create(emitter -> pollCreateFingerPrintResult(observable, imp, device, fpid, callBack2, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    // The 30-second error window is counted from the last value received, not from
                    // the start of recording. currentTime starts at startCreateTime and is moved
                    // forward by every onNext.
                    long currentTime = startCreateTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the QvObservable so that its owner can dispose
                        // of polling together with the stop flag.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        // The timestamp is refreshed before dispatch, so every value, even a
                        // failing one, restarts the 30-second window.
                        currentTime = System.currentTimeMillis();
                        if (result == 3) {
                            callBack.onDuplicate();
                        } else if (result == 4) {
                            callBack.onTimeout();
                        } else if (result == 2) {
                            callBack.onSuccess();
                        } else if (result == 1) {
                            callBack.onWaitRecord();
                        } else callBack.onFail(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This code is never retried and is passed on unchanged.
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025) {
                            callBack.onFail(-10025);
                            return;
                        }
                        // After more than 30000 ms without a result, the code reports -1 instead
                        // of the device error.
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // Restarts polling with currentTime as the start time rather than the
                        // current clock, so the deadline keeps counting across restarts. For
                        // example, if the last result came at 10 s and errors keep arriving, the
                        // restart made after 40 s leads to onFail(-1).
                        RxJavaUtils.Wait(1, () -> startGetCreateFingerPrintResult(domain, fpid, currentTime, observable, callBack));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same rules as fingerPrintResultCallback: ignored after stop, silent on 0, otherwise onFail.
     */
    private static void rfidResultCallback(QvObservable observable, QvRFIDRecordResultCallBack callBack, int code) {
        if (observable.isStop()) return;
        if (code == 0)
            return;
        callBack.onFail(code);
    }

    // Polls the device once a second until recording ends (result other than 1 or 3) or polling is stopped.
    private void pollCreateRFIDResult(QvObservable observable, QvDeviceInterface imp, QvDevice device, String cardID, CheckCallBack.OnRetryCallBack callBack2, ObservableEmitter<Integer> emitter) throws Exception {
        // Same flow as the fingerprint poll. The sleep comes first, -10025 triggers callRetry and
        // completes, other non-zero codes become errors, and 1 and 3 keep polling.
        Integer result;
        QvResult<Integer> res;
        while (!observable.isStop()) {
            try {
                Thread.sleep(1000);
                if (observable.isStop()) return;
                res = imp.getCreateRFIDResult(device, cardID);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            if (res.getCode() == -10025) {
                callRetry(callBack2);
                emitter.onComplete();
                return;
            }
            if (res.getCode() != 0) {
                EmitterUtils.onError(emitter, res.getCode());
                return;
            }
            result = res.getResult();
            if (result != 1 && result != 3) {
                emitter.onNext(result);
                emitter.onComplete();
                return;
            } else {
                emitter.onNext(result);
            }
        }
    }

    private void startGetCreateRFIDResultCall(QvObservable observable, String cardID, long startCreateTime, QvRFIDRecordResultCallBack callBack, String domain, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack2) {
        // Same threading as the fingerprint flow: polling runs on io and callbacks run on the main
        // thread.
        Observable.<Integer>create(emitter -> pollCreateRFIDResult(observable, imp, device, cardID, callBack2, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    // As in the fingerprint flow, the 30-second window is measured from the last
                    // value received.
                    long currentTime = startCreateTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        currentTime = System.currentTimeMillis();
                        if (result == 3) {
                            callBack.onDuplicate();
                        } else if (result == 4) {
                            callBack.onTimeout();
                        } else if (result == 2) {
                            callBack.onSuccess();
                        } else if (result == 1) {
                            callBack.onWaitRecord();
                        } else callBack.onFail(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025) {
                            callBack.onFail(-10025);
                            return;
                        }
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // currentTime is passed as the start time, so the deadline carries over
                        // into the restarted poll.
                        RxJavaUtils.Wait(1, () -> startGetCreateRFIDResult(domain, cardID, currentTime, observable, callBack));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
