/*
 * Adapts the callback-based QvOpenSDK, QvDeviceSDK and compat-manager calls to the IQvSdkApi
 * contract, turning each SDK result code into either a LoadListener callback or an RxJava
 * Observable that emits an SdkComResult, a umid or an error. initSdk has to run before the other
 * calls: it clears stored app data when the server changes, configures QvCore and starts
 * QvOpenSDK. Device lists go from queryDeviceList through dealGetDeviceList, which filters
 * QvDevice records and converts them to Device; analysisDeviceList then probes share-access
 * devices in parallel and blocks until every probe reports back. The edit methods change both the
 * caller's Device and the QvDevice cached in QvVariates, and they share state through singletons
 * such as SpUtil, DeviceManager and QvVariates.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.publico.util.ShareAccessUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.QvBaseDBBean;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Has no instance fields, so every method works only through its arguments and the SDK and manager
 * singletons it calls.
 */
class QvSdkApi implements IQvSdkApi {
    /**
     * Prefix for the log lines that pass a tag.
     */
    private static final String TAG = "=SDK_QV= ";

    /**
     * Private so that the holder class below creates the only instance.
     */
    private QvSdkApi() {}

    /**
     * Holder idiom: INSTANCE is built on the first call to getInstance, and JVM class
     * initialisation makes that creation happen exactly once, even across threads.
     */
    private static class SingletonInstance {
        private static final QvSdkApi INSTANCE = new QvSdkApi();
    }

    public static QvSdkApi getInstance() {
        return QvSdkApi.SingletonInstance.INSTANCE;
    }

    /**
     * The stored server address decides whether old data is wiped. On the first run it is simply
     * recorded; when it differs from the new address, app info is reset before the SDK is
     * configured. resultListener.onComplete(null) fires only when QvCore reports that
     * initialisation has finished, not when this method returns.
     */
    @Override
    public void initSdk(@NonNull String serverAddress, int serverPort,
                        String hsServerAddress, @NonNull String localAddress,
                        @NonNull String configFilePath, @NonNull String picWaterMarkFilePath,
                        @NonNull String oemIds, @NonNull LoadListener resultListener) {
        LogUtil.i("init QvSdk --> serverAddress = " + serverAddress + ", serverPort = " + serverPort
                + ", hsServerAddress = " + hsServerAddress + "，oemIds = " + oemIds);
        // An empty stored address means nothing has been recorded yet, or resetAppInfo has cleared
        // it, so there is nothing to compare and the new address is just saved.
        String lastServerAddress = SpUtil.getInstance().getLastServerAddress();
        if (!TextUtils.isEmpty(lastServerAddress)) {
            if (!lastServerAddress.equals(serverAddress)) {
                // The application context is placed on SDKVariates before resetAppInfo runs on a
                // server change.
                SDKVariates.applicationContext = getAppContext();
                resetAppInfo();
                LogUtil.e("server address change,clear sdk & app sp info");
                // Must come after resetAppInfo, because resetAppInfo blanks the stored address; in
                // the other order the next start would see an empty address and skip the change
                // check.
                SpUtil.getInstance().setLastServerAddress(serverAddress);
            }
        } else {
            SpUtil.getInstance().setLastServerAddress(serverAddress);
        }
        QvCore.getInstance().setAudioParam(false, true, true);
        QvCore.getInstance().setAesKey(QvEncryptKeyStoreUtil.get());
        // The key is the Base64 of the bytes of oemIds, "&", the app id, "&0". With oemIds "12"
        // the text encoded is "12&" + QV_APP_ID + "&0". getBytes uses the platform default
        // charset.
        String key = QvBase64.encode((oemIds + "&" + AppConfig.QV_APP_ID + "&0").getBytes());

        // Registered before start() so that the completion callback is already in place when start
        // begins initialising.
        QvOpenSDK.getInstance().setInitListener(new QvCore.InitListener() {
            @Override
            public void onComplete() {
                resultListener.onComplete(null);
            }
        });

        // Every setting is applied to the builder before start, which launches the SDK with the
        // base application instance.
        QvOpenSDK.getInstance().setService(serverAddress, serverPort)
                .setKey(key)
                .setFilePath(localAddress, configFilePath, picWaterMarkFilePath)
                .setAuthMode(0)
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setLoginDirectShareMode(true)
                .start(QvBaseApp.getInstance());
    }

    /**
     * ret 0 means the registration succeeded and onSuccess(null) is called. Any other code becomes
     * an SdkErrorResp through dealFailedResp. A null listener just drops the result. The fourth
     * SDK argument is always an empty string.
     */
    @Override
    public void userRegisterByEmail(@NonNull String userName, @NonNull String password,
                                    @NonNull String code, LoadListener<Object, SdkErrorResp> listener) {
        QvOpenSDK.getInstance().accountRegisterByEmail(userName, password, code, "", new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                LogUtil.i("userRegisterByEmail onResult ret = " + ret);
                if (ret == 0) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    dealFailedResp(ret, listener);
                }
            }
        });
    }

    /**
     * Same result handling as userRegisterByEmail: 0 calls onSuccess(null), any other code goes to
     * dealFailedResp, and a null listener is skipped.
     */
    @Override
    public void resetUserPwdByEmail(@NonNull String userName, LoadListener<Object, SdkErrorResp> listener) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(userName, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                LogUtil.i("resetUserPwdByEmail onResult ret = " + ret);
                if (ret == 0) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                } else {
                    dealFailedResp(ret, listener);
                }
            }
        });
    }

    /**
     * Picks one of three add paths from the card: IP-added, share-access cloud id, or cloud (HS or
     * regular). The first two subscribe on the main thread and the cloud path on the io scheduler.
     * Each path emits the new device's umid.
     */
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard card) {
        if (card.isIpAdd()) {
            return Observable.<String>create(emitter -> {
                // For devices with encrypted data, the out auth code takes the password slot in
                // the IP add parameters.
                boolean isEviDev = card.isEncryptData();

                QvOpenSDK.getInstance().addDevice(
                        new QvDeviceAddParam.Ip(card.getuId(),
                                card.getDevName(),
                                card.getUsername(),
                                isEviDev ? card.getOutAuthCode() : card.getPassword(),
                                card.getStreamPort(),
                                card.getHttpPort(),
                                card.getHttpsPort(),
                                card.getChannelNum(),
                                card.isEncryptData(),
                                card.getDeviceModel(),
                                card.getDeviceCategory()),
                        result -> {
                            // On success the emitter completes right after the local registration
                            // below. The network and ability lookups that follow run
                            // asynchronously and can finish after subscribers have already
                            // received the umid.
                            if (result.retSuccess()) {
                                QvDevice qvDevice = result.getResult();
                                // The first space-separated token of the network result becomes
                                // ipAddUid. For a result "abc 10" the value stored is "abc".
                                QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(),
                                        result1 -> {
                                            if (result1.getCode() == 0) {
                                                qvDevice.setIpAddUid((result1.getResult().split(" "))[0]);

                                                // The ability data is written to the database row
                                                // and to the QvDevice. The device is re-added to
                                                // DeviceManager only if DeviceManager already knows
                                                // it by umid.
                                                QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result2 -> {
                                                    if (result2.getCode() == 0) {
                                                        QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, result2.getResult().getDevAbility());
                                                        qvDevice.setTransparentBasedata(result2.getResult().getDevAbility());
                                                        if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                                            DeviceManager.addIpDevice(qvDevice);
                                                        }
                                                    }
                                                });
                                                // A network result beginning with "um" sets the
                                                // config flag to the string "false"; any other
                                                // result sets it to "true".
                                                if (result1.getResult().startsWith("um")) {
                                                    qvDevice.setIsSupportConfig("false");
                                                } else {
                                                    qvDevice.setIsSupportConfig("true");
                                                }
                                            }

                                            // Runs whether or not the network lookup succeeded,
                                            // but only when DeviceManager already holds a Device
                                            // for this umid.
                                            Device localDevice = DeviceManager.getDevice(qvDevice.getUmid());
                                            if (localDevice != null) {
                                                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result2 -> {
                                                    if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                                        DeviceManager.addIpDevice(qvDevice);
                                                        // Channels are rebuilt only when the local Device
                                                        // has none. The pre-increment numbers them from 1,
                                                        // so a channel count of 4 creates channels 1, 2, 3
                                                        // and 4, each saved, and then channelNum is copied
                                                        // over.
                                                        if (localDevice.getChannelNum() == 0) {
                                                            for (int i = 0; i < qvDevice.getChannelNum(); ) {
                                                                Channel channel = new Channel(localDevice, ++i);
                                                                localDevice.getChannelList().add(channel);
                                                                channel.save();
                                                            }

                                                            localDevice.setChannelNum(qvDevice.getChannelNum());
                                                        }
                                                        DeviceList.deviceAdd(localDevice);
                                                    }
                                                });
                                                // These updates run at once, without waiting for the
                                                // updateIpDeviceInfo callback above, so they see the
                                                // Device as it was before that callback's changes.
                                                DeviceHelper.getInstance().sortDeviceList(localDevice);
                                                DeviceManager.updateDevice(localDevice);
                                                DeviceManager.getInstance().updateDeviceList();

                                            }
                                        });


                                // Channel rows are created for multi-channel devices and for type
                                // "IPC-M", numbered from 1 and named "CAM n". Three channels give
                                // "CAM 1" to "CAM 3". A single-channel device of any other type
                                // gets none here.
                                if (qvDevice.getChannelNum() > 1 || qvDevice.getType().equals("IPC-M")) {
                                    for (int i = 0; i < qvDevice.getChannelNum(); i++) {
                                        Channel channel = new Channel(new Device(qvDevice), i + 1);
                                        channel.setChanName("CAM " + channel.getChannelNo());
                                        channel.save();
                                    }
                                }
                                // Registered with DeviceManager before the umid is emitted, so a
                                // subscriber that looks up the umid will find it.
                                DeviceManager.addIpDevice(qvDevice);

                                emitter.onNext(qvDevice.getUmid());
                                emitter.onComplete();
                            } else {
                                // Failure ends the stream with an error built from the SDK code.
                                EmitterUtils.onError(emitter, result.getCode());
                            }
                        });
            }).subscribeOn(AndroidSchedulers.mainThread());
        } else if (card.isShareAccessCloudId()) {
            // This path never signals an error. A failure emits the code as a string, so -5
            // arrives as "-5", and subscribers must tell it apart from a real umid.
            return Observable.<String>create(emitter -> QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.IdShareAccess(
                    card.getuId(),
                    card.getDevName(),
                    card.getUsername(),
                    card.getPassword()
            ), result -> {
                if (result.getCode() == 0) {
                    emitter.onNext(result.getResult().getUmid());
                    emitter.onComplete();
                } else {
                    emitter.onNext("" + result.getCode());
                    emitter.onComplete();
                }
            })).subscribeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.<String>create(emitter -> {
                // HS devices take their channel count and transparent data from the card, which
                // queryDevAbilityAndChannelNum fills in for HS cards. The fifth parameter is
                // always an empty string.
                if (card.isHsCloudDevice()) {
                    QvOpenSDK.getInstance().addDevice(
                            new QvDeviceAddParam.CloudHs(card.getuId(),
                                    card.getDevName(),
                                    card.getUsername(),
                                    card.getPassword(),
                                    "",
                                    card.getChannelNum(),
                                    card.getTransparentData()),
                            result -> {
                                if (result.retSuccess()) {
                                    emitter.onNext(result.getResult().getUmid());
                                    emitter.onComplete();
                                } else {
                                    // The error carries a readable message chosen by
                                    // QvDeviceCoreProcessor for the code, not the raw code.
                                    dealBindDeviceFail(emitter, result.getCode());
                                }
                            });
                } else {
                    // Regular cloud add sends the out auth code, the reset code and the push flag
                    // from AppConfig, and treats only code 0 as success.
                    QvOpenSDK.getInstance().addDevice(
                            new QvDeviceAddParam.Cloud(card.getuId(),
                                    card.getDevName(),
                                    card.getOutAuthCode(),
                                    card.getResetCode(),
                                    AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH),
                            result -> {
                                if (result.getCode() == 0) {
                                    emitter.onNext(result.getResult().getUmid());
                                    emitter.onComplete();
                                } else {
                                    dealBindDeviceFail(emitter, result.getCode());
                                }
                            });
                }
            }).subscribeOn(Schedulers.io());
        }
    }

    /**
     * Emits the integer bind status on code 0. Any other code ends the stream with an error from
     * EmitterUtils.
     */
    @Override
    @NonNull
    public Observable<Integer> queryDevBindState(@NonNull String uId, boolean isHsCloudDev) {
        return Observable.<Integer>create(emitter -> {
            QvOpenSDK.getInstance().getDeviceBindStatus(uId, isHsCloudDev, result -> {
                if (result.getCode() == 0) {
                    emitter.onNext(result.getResult());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, result.getCode());
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns -2 both for an empty uid and for any negative state from the lower layer. HS devices
     * are asked through the compat manager and others through the JNI layer. For example, -1 from
     * QvJniApi becomes -2, while 0 or 1 pass through unchanged.
     */
    @Override
    public int queryDevOnlineStateSync(@NonNull String uId, boolean isHsCloudDev) {
        if (TextUtils.isEmpty(uId)) {
            return -2;
        }
        int state = -1;
        if (isHsCloudDev) {
            state = SDKVariates.getCompatManager().getDirectDeviceStatus(uId);
        } else {
            state = QvJniApi.getDevState(uId);
        }
        LogUtil.e(TAG, "queryDevOnlineStateSync uId = " + uId + ",isHsCloudDev = " + isHsCloudDev + ",state = " + state);
        return state >= 0 ? state : -2;
    }

    /**
     * Delegates to DeviceHelper with an empty second argument.
     */
    @Override
    @NonNull
    public Observable<Integer> queryDevOnlineState(@NonNull String uId) {
        return DeviceHelper.getInstance().getDeviceStatus(uId, "");
    }

    /**
     * The handle from attachDisposable is given to the emitter, so disposing the subscription also
     * disposes the pending SDK request.
     */
    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        return Observable.<SdkComResult<List<Device>>>create(emitter ->
                emitter.setDisposable(QvOpenSDK.getInstance()
                        .getDeviceList(qvResult -> {
                            dealGetDeviceList(qvResult.getResult(), qvResult.getCode(), emitter);
                        }).attachDisposable())

        ).subscribeOn(Schedulers.io());
    }

    /**
     * Runs analysisDevice only when ShareAccessUtil finds share-access devices in the list. That
     * call blocks until every probe answers, which is why the work subscribes on the io scheduler.
     * It emits the same result object, with its list replaced by the one analysisDevice returns.
     */
    public Observable<SdkComResult<List<Device>>> analysisDeviceList(SdkComResult<List<Device>> result) {
        return Observable.<SdkComResult<List<Device>>>create(emitter -> {
            if (ShareAccessUtil.isShareAccessDevice(result.getRespData())) {
                result.setRespData(analysisDevice(result.getRespData()));
            }

            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * DeviceHelper fills in online state on the given Device objects synchronously. The list is
     * then wrapped with local code 200012, and the qv error code is set equal to that local code.
     */
    @Override
    public Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> devices) {
        return Observable.<SdkComResult<List<Device>>>create(emitter -> {
            getDirectDeviceListOnlineStatus(devices);

            SdkComResult<List<Device>> result = new SdkComResult<>(200012, devices);
            result.setQvErrorResp(result.getLocalRet());
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Success gives local code 200023 with qv error 0, and failure gives -200023 with qv error -1.
     * The SDK's result object is passed on in both cases.
     */
    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIP(Device device, String uid) {
        return Observable.<SdkComResult<QvDevice>>create(emitter -> {
            QvOpenSDK.getInstance().updateIpDeviceUid(device.getCid(), uid, newResult -> {
                SdkComResult<QvDevice> result;
                if (newResult.retSuccess()) {
                    result = new SdkComResult<>(200023, newResult.getResult());
                    result.setQvErrorResp(0);
                } else {
                    result = new SdkComResult<>(-200023, newResult.getResult());
                    result.setQvErrorResp(-1);
                }
                emitter.onNext(result);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The local code is 200100 or -200100 depending on whether the SDK code is 0, and the raw SDK
     * code is stored as the qv error.
     */
    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String uId, boolean reportDevice) {
        return Observable.<SdkComResult>create(emitter -> {
            QvOpenSDK.getInstance().deleteDevice(uId, i -> {
                LogUtil.e(TAG, "deleteDevice onResponse ret = " + i);
                SdkComResult result = new SdkComResult();
                if (i == 0) {
                    result.setLocalRet(200100);
                } else {
                    result.setLocalRet(-200100);
                }
                result.setQvErrorResp(i);
                emitter.onNext(result);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * IP-added devices are renamed by rewriting the QvDevice cached in QvVariates and pushing it
     * with updateIpDeviceInfo. Cloud devices go through deviceModifyName.
     */
    @Override
    public Observable<SdkComResult> modifyDeviceName(Device device, String name) {
        if (device.isIpAdd()) {
            return Observable.<SdkComResult>create(emitter -> {
                SdkComResult result;
                // The caller's Device is renamed before the cache lookup, so it keeps the new name
                // even when the -200021 path is taken.
                device.setDeviceName(name);
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                // No cached QvDevice for the cid ends the stream with local code -200021 and qv
                // error -10006, and skips the SDK update.
                if (qvDevice == null) {
                    result = new SdkComResult(-200021);
                    result.setQvErrorResp(-10006);
                    emitter.onNext(result);
                    emitter.onComplete();
                    return;
                }
                qvDevice.setDevName(name);

                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, false, result1 -> {
                    SdkComResult result2;
                    if (result1.retSuccess()) {
                        result2 = new SdkComResult(200020);
                    } else {
                        result2 = new SdkComResult(-200020);
                    }
                    // The qv error is 0 in both outcomes, so callers must read the local code
                    // (200020 or -200020) to see whether it worked.
                    result2.setQvErrorResp(0);
                    emitter.onNext(result2);
                    emitter.onComplete();
                });
            }).subscribeOn(Schedulers.io());
        } else {
            // The local code is 200020 or -200020 depending on whether the SDK code is 0, and the
            // raw SDK code is kept as the qv error.
            return Observable.<SdkComResult>create(emitter -> {
                QvOpenSDK.getInstance().deviceModifyName(device.getCid(), name, i -> {
                    LogUtil.e(TAG, "deviceModifyName onResult ret = " + i);
                    SdkComResult result = new SdkComResult();
                    if (i == 0) {
                        result.setLocalRet(200020);
                    } else {
                        result.setLocalRet(-200020);
                    }
                    result.setQvErrorResp(i);
                    emitter.onNext(result);
                    emitter.onComplete();
                });
            }).subscribeOn(Schedulers.io());
        }
    }

    /**
     * The port text is parsed first. A non-numeric value makes parseInt throw, and
     * Observable.create turns that into onError. The Device's stream port changes before the cache
     * lookup, so it is updated even when the -200021 path is taken.
     */
    @Override
    public Observable<SdkComResult> modifyDevicePort(Device device, String port) {
        return Observable.<SdkComResult>create(emitter -> {
            SdkComResult result;
            int newPort = Integer.parseInt(port);
            device.setStreamPort(newPort);
            QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
            if (qvDevice == null) {
                result = new SdkComResult(-200021);
                result.setQvErrorResp(-10006);
                emitter.onNext(result);
                emitter.onComplete();
                return;
            }
            // Only the cached QvDevice's port is sent to the SDK. The result is 200022 or -200022,
            // with qv error 0 either way.
            qvDevice.setPort(newPort);

            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> {
                SdkComResult result2;
                if (result1.retSuccess()) {
                    result2 = new SdkComResult(200022);

                } else {
                    result2 = new SdkComResult(-200022);
                }
                result2.setQvErrorResp(0);
                emitter.onNext(result2);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The cached QvDevice is checked before the port is parsed, so a missing cache entry leaves
     * both objects unchanged.
     */
    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean isHttps, String port) {
        return Observable.<SdkComResult>create(emitter -> {
            SdkComResult result;
            QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
            if (qvDevice == null) {
                result = new SdkComResult(-200021);
                result.setQvErrorResp(-10006);
                emitter.onNext(result);
                emitter.onComplete();
                return;
            }

            int newPort = Integer.parseInt(port);
            // isHttps chooses whether the HTTPS or HTTP CGI port is set, on both the Device and
            // the cached QvDevice.
            if (isHttps) {
                device.setHttpsPort(newPort);
                qvDevice.setHttpsPort(newPort);
            } else {
                device.setHttpPort(newPort);
                qvDevice.setHttpPort(newPort);
            }

            // The result is 200021 on success or -200021 on failure, with qv error 0 either way.
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> {
                SdkComResult result2;
                if (result1.retSuccess()) {
                    result2 = new SdkComResult(200021);
                } else {
                    result2 = new SdkComResult(-200021);
                }
                result2.setQvErrorResp(0);
                emitter.onNext(result2);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * This Observable has no subscribeOn, so it runs on the subscriber's thread. Only HS cards are
     * queried for their channel count. Other cards are emitted unchanged.
     */
    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(final DeviceCard card) {
        return Observable.create(new ObservableOnSubscribe<DeviceCard>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceCard> emitter) throws Exception {
                if (card.isHsCloudDevice()) {
                    final QvDevice qvDevice = card.convertToQvDevice();
                    SDKVariates.getCompatManager().getChannelNum(qvDevice, new com.taltalia.publico.common.LoadListener<Integer>() {
                        @Override
                        public void onResult(QvResult<Integer> result) {
                            // On success the card takes the returned channel count and the
                            // transparent data that the SDK call left on the converted QvDevice.
                            // On failure it falls back to one channel and empty data, so the HS
                            // add path still has values to send.
                            if (result.getCode() == 0) {
                                LogUtil.i("queryDevAbilityAndChannelNum", "cgiType = " + qvDevice.getCgiType() + ", channelNum = " + result.getResult());
                                card.setChannelNum(result.getResult());
                                card.setTransparentData(qvDevice.getTransparentBasedata());
                            } else {
                                card.setChannelNum(1);
                                card.setTransparentData("");
                            }
                            emitter.onNext(card);
                            emitter.onComplete();
                        }
                    });
                } else {
                    emitter.onNext(card);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Turns QvCore log output on or off.
     */
    @Override
    public void setSdkLogSwitch(boolean enabled) {
        QvCore.getInstance().setLogShown(enabled);
    }

    /**
     * Wraps the code in an SdkErrorResp whose other three fields are empty strings. A null
     * listener is ignored.
     */
    private void dealFailedResp(int respCode, LoadListener<?, SdkErrorResp> listener) {
        if (listener != null) {
            listener.onFail(SdkErrorResp.createQvSdkErrorResp(respCode, "", "", ""));
        }
    }

    /**
     * Does nothing if either the header or the listener is null. Result 0 is passed to onSuccess
     * as the code itself. Any other result becomes an SdkErrorResp built from the header's
     * command, ext code and ext message.
     */
    private void dealSucceedResp(QvRespHeader respHeader, LoadListener listener) {
        if (null != respHeader && listener != null) {
            int respCode = respHeader.getResult();
            if (respCode == 0) {
                listener.onSuccess(respCode);
            } else {
                listener.onFail(SdkErrorResp.createQvSdkErrorResp(respCode, respHeader.getCommand(), respHeader.getExtcode(), respHeader.getExtmsg()));
            }
        }
    }

    /**
     * Works in two phases over share-access cloud-id devices. First, each one takes the
     * ShareAccess settings from its cached QvDevice and is either marked offline or picked for a
     * probe. Then all picked devices are probed in parallel and the calling thread waits for every
     * result. The list passed in is returned with its Device objects changed in place; the picked
     * sublist is used only internally.
     */
    private static List<Device> analysisDevice(List<Device> devices) {
        List<Device> deviceList = new ArrayList<>();
        for (Device device : devices) {
            if (device.isShareAccessCloudIdDevice()) {
                device.setShareAccessDevOnlineState(1);
                if(device.getShareAccessDevOnlineState() == 1){
                    QvDevice qvDevice = QvVariates.getDevice(device.getCid());
                    if (qvDevice != null && qvDevice.getShareAccess() != null) {
                        device.setShareAccess(qvDevice.getShareAccess());
                    }
                    // A device is probed only when its share-access switch is 1 and its enable
                    // flag is 1. Enable not 1, switch not 1, or no ShareAccess at all marks it
                    // offline. Each share-access device is saved through DeviceManager either way.
                    if (device.getShareAccess() != null && device.getShareAccess().shareAccessSwitch == 1) {
                        if (device.getShareAccess().shareAccessEnable != 1) {
                            device.setShareAccessDevOnlineState(0);
                        } else {
                            deviceList.add(device);
                        }
                    } else {
                        device.setShareAccessDevOnlineState(0);
                    }
                } else {
                    device.setShareAccessDevOnlineState(0);
                }
                DeviceManager.updateDeviceInfo(device, false);
            }
        }
        // With nothing to probe, the method returns without creating a thread pool or a latch.
        if (deviceList.isEmpty()) {
            return devices;
        }
        int length = deviceList.size();
        // The latch counts one per picked device. Each task must count down exactly once, either
        // in its SDK callback or in the catch, or await below never returns.
        CountDownLatch countDownLatch = new CountDownLatch(length);
        // Core and maximum pool size both equal the number of tasks, so each probe gets its own
        // thread. Three devices start three threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(length,
                length,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        // The user is read once and shared by every login probe.
        QvUser qvUser = QvOpenSDK.getInstance().getUserInfo();
        for (int i = 0; i < length; i++) {
            Device device = deviceList.get(i);
            executor.execute(() -> {
                try {
                    String cid = device.getCid();
                    // Devices whose ability reports share-access support are probed by logging in.
                    // Others get an online-state query.
                    if (device.getDeviceAbility().isSupportShareAccess()) {
                        // A login response of 0 marks the device online in both state fields. Any
                        // other response marks both offline.
                        QvDeviceSDK.getInstance().loginDevice(cid, qvUser.getId(), device.getShareAccess().shareAccessAlarm, loginResp -> {
                            if (loginResp == 0) {
                                device.setShareAccessDevOnlineState(1);
                                device.setDevOnlineState(1);
                            } else {
                                device.setShareAccessDevOnlineState(0);
                                device.setDevOnlineState(0);
                            }
                            device.update();
                            DeviceManager.updateDeviceInfo(device, false);
                            countDownLatch.countDown();
                        });
                    } else {
                        // Removes every "_4" in the cid. A cid built in dealGetDeviceList as umid
                        // + "_" + cloudType, such as "ab_4", gives "ab".
                        final String umid = cid.replace("_4", "");
                        QvDeviceSDK.getInstance().getIpAddDeviceOnLineState(cid, qvResult -> {
                            LogUtil.i("=====551=====qvResult====" + qvResult.getCode() + "===" + qvResult.getResult()+"==uid="+cid);
                            // Online means the query succeeded and returned 0. An online device
                            // whose alarm flag is 0 has reporting switched to 1. An offline device
                            // whose alarm flag is not 0 has it switched to 0.
                            if (qvResult.retSuccess() && qvResult.getResult() == 0) {
                                device.setShareAccessDevOnlineState(1);
                                device.setDevOnlineState(1);
                                LogUtil.i("========552=====device.getShareAccess().shareAccessEnable===" + device.getShareAccess().shareAccessEnable);
                                LogUtil.i("========553=====device.getShareAccess().shareAccessSwitch===" + device.getShareAccess().shareAccessSwitch);
                                LogUtil.i("========554=====device.getShareAccess().shareAccessAlarm===" + device.getShareAccess().shareAccessAlarm);
                                if (device.getShareAccess().shareAccessAlarm == 0) {
                                    QvOpenSDK.getInstance().setReportAlarmSwitch(umid, 1, result-> {
                                        LogUtil.i("==561setReportAlarmSwitch===" + result);
                                    });
                                }
                            }else {
                                device.setShareAccessDevOnlineState(0);
                                if (device.getShareAccess().shareAccessAlarm != 0) {
                                    QvOpenSDK.getInstance().setReportAlarmSwitch(umid, 0, result -> {
                                        LogUtil.i("==566=setReportAlarmSwitch===" + result);
                                    });
                                }
                            }
                            // The Device is saved before the count-down, so by the time await
                            // returns every probed device has been written.
                            device.update();
                            DeviceManager.updateDeviceInfo(device, false);
                            countDownLatch.countDown();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    countDownLatch.countDown();
                }
            });
        }

        // Blocks the calling thread until every probe has counted down. An interruption is only
        // logged, and the method goes on to return the list.
        try {
            countDownLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lets the pool's threads end once the probes are done. No more tasks are submitted.
        executor.shutdown();
        return devices;
    }

    /**
     * The error carries the message that QvDeviceCoreProcessor maps to the bind failure code.
     */
    private void dealBindDeviceFail(ObservableEmitter<String> emitter, int respCode) {
        String errMsg = QvDeviceCoreProcessor.getInstance().getRespAddDeviceErrorMsg(respCode);
        EmitterUtils.onError(emitter, errMsg);
    }

    /**
     * Builds the Device list from the SDK's QvDevice list in several steps: rebuilds the
     * wait-accept list, merges local database rows for visitor logins, drops duplicate and
     * switched-off entries, skips some kinds of devices, converts the rest, filters by model, and
     * sorts each result into bound or wait-accept. It always emits exactly one result and
     * completes, with local code 200010 or -200010 depending on errorCode.
     */
    private void dealGetDeviceList(List<QvDevice> qvDevices, int errorCode, @NonNull ObservableEmitter<SdkComResult<List<Device>>> emitter) {
        LogUtil.i("queryDeviceList onSuccess");
        List<Device> devices = new ArrayList<>();
        // Cleared first so that the wait-accept list holds only entries from this response.
        DeviceManager.getWaitAcceptShareDevList().clear();
        if (SpUtil.getInstance().isVisitorLogin()) {
            // For visitor logins, the device rows that QvDeviceBean_Table.queryList selects for 1,
            // 2 and 3 are appended to the server list.
            List<QvDeviceBean> qvDeviceBeans = QvDeviceBean_Table.queryList(1, 2, 3);
            if (!qvDeviceBeans.isEmpty()) {
                // A null server list is replaced by an empty one, so visitor rows still show up
                // when the server returned none.
                if (qvDevices == null) {
                    qvDevices = new ArrayList<>();
                }
                for (QvDeviceBean qvDeviceBean : qvDeviceBeans) {
                    QvDevice qvDevice = qvDeviceBean.toQvDevice();
                    // Attachment info is generated when it is absent. Once it is present, the
                    // channel list is set to null.
                    if (qvDevice.getQvDeviceAttachmentInfo() == null) {
                        qvDevice.setQvDeviceAttachmentInfo(QvDeviceHelper.getInstance().generateDeviceAttachmentInfo(qvDevice));
                    }
                    if (qvDevice.getQvDeviceAttachmentInfo() != null) {
                        qvDevice.setChannelList(null);
                    }
                    qvDevices.add(qvDevice);
                }
                // The merged list, server and local entries together, is also put into the
                // QvVariates cache.
                QvVariates.addDevice(qvDevices);
            }
        }

        if (qvDevices != null) {
            // Per-device log lines are written only when the list is smaller than
            // SHOW_DEVICE_INFO_SIZE.
            boolean isShowLog = qvDevices.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;

            LogUtil.i("queryDeviceList size = " + qvDevices.size());
            Map<String, Integer> umidDeviceCountMap = new HashMap<>();

            // Counts each umid among devices that are not shared, or are shared with share state
            // 1. A umid seen twice gets a count of 2.
            for (QvDevice qvDevice : qvDevices) {
                if (qvDevice.getUmid() != null && (!qvDevice.isShareDevice() || qvDevice.getShareState() == 1)) {
                    umidDeviceCountMap.put(qvDevice.getUmid(), umidDeviceCountMap.getOrDefault(qvDevice.getUmid(), 0) + 1);
                }
            }
            for (QvDevice qvDevice : qvDevices) {
                if (qvDevice == null) {
                    continue;
                }
                // Drops a device whose umid count is above 1 when it has an empty account id and
                // is not a share-access-id device, and also drops share-access-id devices whose
                // switch is 0. Its database row from query(umid, 1) is deleted. For example, umid
                // "x" counted 2 with an empty account id is removed and its row deleted.
                if (!umidDeviceCountMap.isEmpty() && ((umidDeviceCountMap.get(qvDevice.getUmid()) != null
                        && umidDeviceCountMap.get(qvDevice.getUmid()) > 1
                        && TextUtils.isEmpty(qvDevice.getAccountId())
                        && !qvDevice.isShareAccessIdDevice())
                        ||
                        (qvDevice.isShareAccessIdDevice()
                                && qvDevice.getShareAccess() != null
                                && qvDevice.getShareAccess().shareAccessSwitch == 0))) {
                    QvBaseDBBean deviceBean = QvDeviceBean_Table.query(qvDevice.getUmid(), 1);
                    if (deviceBean != null) {
                        deviceBean.delete();
                    }
                    continue;
                }

                // Share-access IP devices are never added here. When the user is not a visitor,
                // IP-added HS devices whose umid starts with "um" are skipped as well.
                if (qvDevice.isShareAccessIpDevice() || ((SpUtil.getInstance().isVisitorLogin() == false) && qvDevice.isIpAddDevice() && qvDevice.isHsDevice() && qvDevice.getUmid().startsWith("um"))) {
                    continue;
                }
                // IP-added devices with no ipAddUid start the asynchronous getNetWorkInfo lookup.
                // Conversion goes on without waiting for it.
                if (TextUtils.isEmpty(qvDevice.getIpAddUid()) && qvDevice.isIpAddDevice()) {
                    getNetWorkInfo(qvDevice);
                }

                int deviceModel = qvDevice.getDeviceModel();
                Device device;
                if (qvDevice.isShareAccessIpDevice()) {
                    QvDevice originalDevice = QvVariates.getDevice(qvDevice.getUmid());
                    Device originalDroiDevice = DeviceManager.getDevice(qvDevice.getUmid());
                    if (originalDevice != null) {
                        device = new Device(originalDevice);
                    } else {
                        device = new Device(qvDevice);
                    }
                    if (originalDroiDevice != null) {
                        device.setChannelNum(originalDroiDevice.getChannelNum());
                        device.setDeviceCategory(originalDroiDevice.getDeviceCategory());
                        if (originalDroiDevice.getDeviceServiceAttachmentInfo() != null) {
                            device.setDeviceServiceAttachmentInfo(originalDroiDevice.getDeviceServiceAttachmentInfo());
                        }
                    }
                    device.setDomain(qvDevice.getDomain());
                    device.setDevOnlineState(1);
                    device.setAddType(7);
                } else if (qvDevice.isShareAccessIdDevice()) {
                    // The cid becomes umid + "_" + cloudType, so umid "ab" with cloud type 4 gives
                    // "ab_4", the form analysisDevice removes again.
                    device = new Device(qvDevice);
                    device.setCid(qvDevice.getUmid() + "_" + qvDevice.getCloudType());
                } else if (qvDevice.isIotDevice() && qvDevice.getChannelNum() > 1) {
                    device = new Device(qvDevice);
                    device.setDeviceCategory(15);
                } else {
                    device = new Device(qvDevice);
                }

                // Keeps models 0, 2 and 3, any HS device, and model 1 only when isSupportVdp is
                // true. A non-HS device of model 1 with that flag off, or of model 5, is skipped.
                if (deviceModel != 0 && deviceModel != 3 && deviceModel != 2 && !qvDevice.isHsDevice() && (deviceModel != 1 || !SpUtil.getInstance().isSupportVdp())) {
                    if (isShowLog) {
                        LogUtil.i("queryDeviceList unsupported device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName() + ", deviceModel = " + deviceModel);
                    }
                    continue;
                }

                // Every kept device is marked as bound to the server. isBindOrAcceptShare then
                // decides whether it goes in the emitted list or in DeviceManager's wait-accept
                // list.
                device.setBingToSever(true);
                if (device.isBindOrAcceptShare()) {
                    if (isShowLog) {
                        LogUtil.i("queryDeviceList added device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                    }
                    devices.add(device);
                } else {
                    if (isShowLog) {
                        LogUtil.i("queryDeviceList waitAcceptShare device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                    }
                    DeviceManager.getWaitAcceptShareDevList().add(device);
                }
            }
        }
        // The list is emitted even when errorCode is non-zero, holding whatever entries were
        // converted. The raw code is kept as the qv error.
        SdkComResult<List<Device>> result = new SdkComResult<>(errorCode == 0 ? 200010 : -200010, devices);
        result.setQvErrorResp(errorCode);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Fills in online state through DeviceHelper, which changes the Device objects passed in.
     */
    private void getDirectDeviceListOnlineStatus(List<Device> devices) {
        DeviceHelper.getInstance().getDeviceListOnlineStatus(devices);
    }

    /**
     * Runs the same lookup sequence as the IP add path. The first token of the network result
     * becomes ipAddUid, ability data is written to the database and the QvDevice, and the "um"
     * prefix sets the config flag. The device is re-added to DeviceManager only while
     * DeviceManager knows its umid.
     */
    private void getNetWorkInfo(QvDevice device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getUmid(), result -> {
            if (result.getCode() == 0) {
                device.setIpAddUid((result.getResult().split(" "))[0]);
                QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), result1 -> {
                    if (result1.getCode() == 0) {
                        QvDeviceBean_Table.updateDeviceAbilityInfo(device, result1.getResult().getDevAbility());
                        device.setTransparentBasedata(result1.getResult().getDevAbility());
                        if (DeviceManager.getDevice(device.getUmid()) != null) {
                            DeviceManager.addIpDevice(device);
                        }
                    }

                });
                if (result.getResult().startsWith("um")) {
                    device.setIsSupportConfig("false");
                } else {
                    device.setIsSupportConfig("true");
                }
            }
            // Runs even when the network lookup failed, pushing whatever the QvDevice holds. It is
            // re-added to DeviceManager only if it is still known when the callback returns.
            if (DeviceManager.getDevice(device.getUmid()) != null) {
                QvOpenSDK.getInstance().updateIpDeviceInfo(device, result1 -> {
                    if (DeviceManager.getDevice(device.getUmid()) != null) {
                        DeviceManager.addIpDevice(device);
                    }
                });
            }
        });
    }

    /**
     * Clears the server address held by QvCore, the stored last address, the preview channel map
     * and AppInfo. Because the stored address is blanked here, initSdk writes the new address
     * after calling this.
     */
    private void resetAppInfo() {
        QvCore.getInstance().clearLocalServerAddress();
        SpUtil.getInstance().setLastServerAddress("");
        SpUtil.getInstance().setPreviewChannelMap(null);
        AppInfo.getInstance().clearAppInfo();
    }

    /**
     * Delegates to SdkBaseUtil, which supplies the context that initSdk places on SDKVariates.
     */
    private Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

}
