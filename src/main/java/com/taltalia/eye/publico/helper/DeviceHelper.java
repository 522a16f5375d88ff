/*
 * Central singleton for device work: cloud binding with retries and a background rebind loop after
 * LAN adds, password and bind-state prompts, parsing bind and share QR codes, and reading and
 * applying online status. It also maps category, status, battery and signal values to drawables
 * and SDK result codes to strings, keeps a persisted per-account device order, builds snapshot and
 * recording file names, and runs a debounced fuzzy filter over device lists. Most methods call the
 * SDK singletons and answer through LoadListener or SimpleLoadListener callbacks. Sets held on the
 * singleton (backgroundBindSet, batterQuerySet, lanConnectCheckSet) stop the same device from
 * being queried or bound twice at once, keyed by device number or cid.
 */
package com.taltalia.eye.publico.helper;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceExpandInfo;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.util.objectPool.MyObjectFactory;
import com.taltalia.eye.publico.util.objectPool.ObjectPool;
import com.taltalia.eye.publico.widget.dialog.MyUnlockDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64x;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvRegexUtils;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvTextUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

//负责设备类操作
public class DeviceHelper {
    /**
     * Ability strings mapped to category numbers. isVsuDevice only checks whether a key is
     * present, so the numbers themselves do not affect its answer.
     */
    private Map<String, Integer> listVSU = new HashMap<>();
    /**
     * Ability strings paired with category numbers from the group that getCategoryImageRes draws
     * with the iot icons (0, 1, 3, 4). Both "PT" and "IOT" map to 0.
     */
    private Map<String, Integer> listIOT = new HashMap<>();

    /**
     * Fixed keys that getSortListAccount uses instead of an account name: the first in no-login
     * mode, the second when logged in but the stored account is empty.
     */
    public static final String DEV_LOCAL_USER = "&,&_local_user";
    public static final String DEV_NO_ACCOUNT_USER = "&,&_no_account_user";

    /**
     * Bit flags for the supportQrType argument of dealQrCodeInfo, tested with a bitwise AND. ALL
     * sets the low 16 bits, so it enables both kinds.
     */
    public static final int SUPPORT_QR_TYPE_DEVICE_BIND = 1;
    public static final int SUPPORT_QR_TYPE_DEVICE_SHARE = 1 << 1;
    public static final int SUPPORT_QR_TYPE_ALL = 0xffff;

    /**
     * Values for the flag argument of updateDevIdListSort. DRAG expects a start and an end
     * position, DELETE a single position.
     */
    public static final int MODE_DRAG = 1;
    public static final int MODE_DELETE = 2;
    public static final int FUNCTION_CLOSE_QUICK_UNLOCK = 1;

    /**
     * Codes passed to QrCodeInfoCallBack.onFail by dealQrCodeInfo.
     */
    public static final int QRCODE_ERR_NO_FOUND = -1;
    public static final int QRCODE_ERR_NO_SUPPORT = -2;
    public static final int QRCODE_ERR_DEVICE_EXIST = -3;
    public static final int QRCODE_ERR_SHARE_DEVICE_EXIST = -4;
    public static final int QRCODE_ERR_NO_LOGIN = -5;

    /**
     * Results delivered by getDeviceStatus(uid, retryTimes, listener). queryDeviceState turns them
     * into the P2P and LAN flags of DeviceQueryInfo, so any new value must also be handled in that
     * switch.
     */
    public static final int DEVICE_STATUS_OFFLINE = 0;
    public static final int DEVICE_STATUS_ONLINE_P2P = 1;
    public static final int DEVICE_STATUS_ONLINE_LAN = 2;
    public static final int DEVICE_STATUS_UNKNOWN_P2P = 3;

    /**
     * Pools of reusable filter handles for filterDevice. They are created lazily with 10 slots and
     * again whenever the pool size reads 0.
     */
    ObjectPool<QvObservable> objectPool = null;

    /**
     * Separate pool for filterFoldDevice, so the folded list's filter never returns or stops a
     * handle owned by the main list's filter.
     */
    ObjectPool<QvObservable> objectPoolFold = null;

    /**
     * One static dialog slot shared by checkBindState and showChangeUnlockPassword. Each call
     * replaces the reference, and dismissDialog closes only the dialog stored most recently.
     */
    public static MyDialog2 myDialogEnterNewPassword;

    // region：过滤
    public static QvObservable mDeviceFilterObservable;
    /**
     * Together with the field above, holds the most recent pending filter handle, so the next call
     * can stop it and return it to its pool before starting a new one.
     */
    public static QvObservable mDeviceFilterObservableFold;
    // endregion

    private static class SingletonInstance {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and the JVM's
         * class-initialisation locking ensures it is built only once.
         */
        private static final DeviceHelper INSTANCE = new DeviceHelper();
    }

    /**
     * Fills the ability maps used by isVsuDevice. Keys are matched exactly and are case-sensitive.
     */
    private DeviceHelper() {
        listVSU.put("V-BULLET", 6);
        listVSU.put("TUBE", 7);
        listVSU.put("HEMISPHERE", 8);
        listVSU.put("CONCH", 9);
        listVSU.put("FLYSAUCER", 10);
        listVSU.put("UVR", 5);
        listVSU.put("NVR", 11);
        listVSU.put("XVR", 14);
        listVSU.put("IPC", 15);

        listIOT.put("PT", 0);
        listIOT.put("CARD", 1);
        listIOT.put("BULLET", 3);
        listIOT.put("VR", 4);
        listIOT.put("IOT", 0);
    }

    /**
     * dealQrCodeInfo calls at most one of these per scan. When the bind bit is missing from
     * supportQrType, it calls none.
     */
    public interface QrCodeInfoCallBack {
        void findDeviceBindInfo(DeviceAddInfo deviceBindQrCodeInfo);

        void findDeviceShareInfo(DeviceShareInfo deviceShareInfo);

        void onFail(int error);
    }

    /**
     * Called only once the device is known to be bound or IP-added, either at once or after a
     * successful password bind.
     */
    public interface OnAuthBindCallBack {
        void onDeviceBind();
    }

    public static DeviceHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Result of bindDevice. Every successful bind builds it with needConfig true.
     */
    public static class BindRet {
        private boolean needConfig;

        public BindRet(boolean needConfig) {
            this.needConfig = needConfig;
        }

        public boolean isNeedConfig() {
            return needConfig;
        }
    }


    /**
     * hs true allows 4 extra attempts, each 5 seconds apart, on the two retryable codes handled in
     * bindDevice. false makes a single attempt.
     */
    public void bindDevice(DeviceAddInfo info, boolean hs, final LoadListener<BindRet> listener) {
        bindDevice(info, hs ? 4 : 0, listener);
    }

    //局域网添加设备，随后在后台做云端绑定
    public void bindDeviceOnLan(DeviceAddInfo info) {
        // Builds and saves a local record with add type 4 before any cloud call, so the device can
        // be listed at once. When the cloud bind later succeeds, saveDevice deletes this record
        // and saves a fresh one.
        Device device = new Device();
        device.setAddType(4);
        device.setAuthCode(info.getAuthCode());
        device.setUserId(AppInfo.getInstance().getAccountId());
        device.setCid(info.getUid());
        device.setDeviceType(info.getType());

        // Name priority is model type, then the config alias, then the uid. getDeviceConfigInfo()
        // must return non-null whenever the type is empty.
        if (!TextUtils.isEmpty(info.getType())) {
            device.setDeviceName(info.getType());
        } else if (!TextUtils.isEmpty(info.getDeviceConfigInfo().getAlias())) {
            device.setDeviceName(info.getDeviceConfigInfo().getAlias());
        } else {
            device.setDeviceName(info.getUid());
        }

        device.save();

        // Clears any pending-delete mark left for the same device number. Otherwise the background
        // loop would unbind the device right after the cloud bind succeeds.
        if (backgroundBindDeleteSet != null) {
            backgroundBindDeleteSet.remove(device.getNo());
        }
        DeviceManager.addDevice(device);
        // Allows 18 attempts, with a 5 second wait after each failure. The loop ends on success,
        // on cancel, or once all attempts have failed.
        bindDeviceBackground(device, 18);

        // Fetches the full device state at once, without waiting for the cloud bind. Its result is
        // only logged.
        getDeviceAllInfo(device, (SimpleLoadListener) result -> LogUtil.i("get all info ret = " + result));
    }

    /**
     * Same as the overload above, but the listener receives the result code of the first
     * background attempt. It is never called if a loop for this device number is already running,
     * because bindDeviceBackground returns early.
     */
    public void bindDeviceOnLan(DeviceAddInfo info, SimpleLoadListener listener) {
        Device device = new Device();
        device.setAddType(4);
        device.setAuthCode(info.getAuthCode());
        device.setUserId(AppInfo.getInstance().getAccountId());
        device.setCid(info.getUid());
        device.setDeviceType(info.getType());

        if (!TextUtils.isEmpty(info.getType())) {
            device.setDeviceName(info.getType());
        } else if (!TextUtils.isEmpty(info.getDeviceConfigInfo().getAlias())) {
            device.setDeviceName(info.getDeviceConfigInfo().getAlias());
        } else {
            device.setDeviceName(info.getUid());
        }

        device.save();

        if (backgroundBindDeleteSet != null) {
            backgroundBindDeleteSet.remove(device.getNo());
        }
        DeviceManager.addDevice(device);
        bindDeviceBackground(device, 18, listener);

        getDeviceAllInfo(device, (SimpleLoadListener) result -> LogUtil.i("get all info ret = " + result));
    }

    /**
     * Device numbers with a live background bind loop. Being in the set is the cancel flag that
     * each attempt checks, so removing a number stops the loop before its next attempt.
     */
    private volatile Set<Long> backgroundBindSet;
    /**
     * Device numbers the user deleted while a background bind was still running. If such a bind
     * then succeeds, the device is unbound instead of kept.
     */
    private Set<Long> backgroundBindDeleteSet;
    private CompositeDisposable disposableBackgroundBind;

    /**
     * Hands the device's LAN address and auth code to the SDK before binding.
     * getDirectDeviceStatus can block this thread for about 1 second when the status is not
     * cached.
     */
    public void bindDeviceBackground(Device device, int maxRetrySize) {
        LogUtil.i("bindDeviceBackground: " + device.getCid() + " " + maxRetrySize);
        setLanConnectDevice(device, getDirectDeviceStatus(device.getCid()));
        if (backgroundBindSet == null) {
            backgroundBindSet = new HashSet<>();
        }
        // A second request for a device number that already has a loop is ignored, so only one
        // retry chain runs per device.
        if (backgroundBindSet.contains(device.getNo())) {
            return;
        }
        backgroundBindSet.add(device.getNo());
        bindDeviceBackground(device.getNo(), device, maxRetrySize);
    }

    public void bindDeviceBackground(Device device, int maxRetrySize, SimpleLoadListener listener) {
        LogUtil.i("bindDeviceBackground: " + device.getCid() + " " + maxRetrySize);
        // Uses the retrying status lookup explicitly; the result is the same as the one-argument
        // form used by the other overload.
        setLanConnectDevice(device, getDirectDeviceStatus(device.getCid(), true));
        if (backgroundBindSet == null) {
            backgroundBindSet = new HashSet<>();
        }
        if (backgroundBindSet.contains(device.getNo())) {
            return;
        }
        backgroundBindSet.add(device.getNo());
        bindDeviceBackground(device.getNo(), device, maxRetrySize, listener);
    }


    /**
     * Removing the number makes the next attempt log "cancel" and stop. A bind request already
     * sent to the SDK still completes.
     */
    public void cancelBindDeviceBackground(Device device) {
        if (backgroundBindSet != null) {
            backgroundBindSet.remove(device.getNo());
        }
    }

    /**
     * Marks the device so a later successful background bind unbinds it. Only bindDeviceOnLan
     * clears this mark again.
     */
    public void deleteBindDeviceBackground(Device device) {
        if (backgroundBindDeleteSet == null) {
            backgroundBindDeleteSet = new HashSet<>();
        }
        backgroundBindDeleteSet.add(device.getNo());
    }

    /**
     * Cids with a hardware-info query in flight. getBatterInfo removes each entry when its SDK
     * reply arrives, whatever the outcome.
     */
    private Set<String> batterQuerySet;

    /**
     * Starts a battery query only for battery devices that have none running. The cid is added
     * before the call so that a second call made before the reply is ignored.
     */
    public void checkBatterInfo(Device device) {
        if (device == null || !device.isBatterDevice()) {
            return;
        }
        if (batterQuerySet == null) {
            batterQuerySet = new HashSet<>();
        }
        if (batterQuerySet.contains(device.getCid())) {
            LogUtil.i("batter info querying... " + device.getCid());
            return;
        }
        batterQuerySet.add(device.getCid());
        getBatterInfo(device, result -> LogUtil.i("update batter info ret: " + result));
    }

    /**
     * One step of the retry chain. Each failure schedules the next step 5 seconds later with one
     * attempt fewer. For example, with 18 attempts left and every bind failing, steps run with 18
     * down to 1 attempts left, and the step that reaches 0 logs "time out" and removes the flag.
     */
    private void bindDeviceBackground(Long cancelFlag, Device device, int maxRetrySize) {
        if (!backgroundBindSet.contains(cancelFlag)) {
            LogUtil.i("cancel");
            return;
        }
        if (maxRetrySize <= 0) {
            LogUtil.i("time out");
            backgroundBindSet.remove(cancelFlag);
            return;
        }
        LogUtil.i("background bind start");
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(device.getCid());
        info.setAuthCode(device.getAuthCode());
        info.setType(device.getType());
        info.setName(device.getDeviceName());
        // Passing false means bindDevice makes a single attempt, so this chain is the only retry.
        bindDevice(info, false, result -> {
            if (result.retSuccess()) {
                // A delete requested during binding wins: the freshly bound device is unbound
                // again, and the local record is removed when the unbind succeeds.
                if (backgroundBindDeleteSet != null && backgroundBindDeleteSet.contains(cancelFlag)) {
                    LogUtil.i("device unbind");
                    // Prefers the current stored record, because saveDevice may have replaced the
                    // object this chain started with.
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    if (dbDevice == null) {
                        dbDevice = device;
                    }
                    unbindDevice(dbDevice, code -> LogUtil.i("delete ret = " + code));
                    return;
                }
                backgroundBindSet.remove(cancelFlag);
                LogUtil.i("background bind success");
            } else {
                //5秒后再次绑定
                QvRxJavaUtils.Wait(5, () -> {
                    // Reloads the record before each retry so the next attempt uses the latest
                    // auth code, type and name, falling back to the original object if the record
                    // is gone.
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    if (dbDevice == null) {
                        dbDevice = device;
                    }
                    bindDeviceBackground(cancelFlag, dbDevice, maxRetrySize - 1);
                });
            }
        });
    }

    /**
     * Same chain as the overload above, with a listener for the outcome of this step.
     */
    private void bindDeviceBackground(Long cancelFlag, Device device, int maxRetrySize, SimpleLoadListener listener) {
        if (!backgroundBindSet.contains(cancelFlag)) {
            LogUtil.i("cancel");
            return;
        }
        if (maxRetrySize <= 0) {
            LogUtil.i("time out");
            backgroundBindSet.remove(cancelFlag);
            return;
        }
        LogUtil.i("background bind start");
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid(device.getCid());
        info.setAuthCode(device.getAuthCode());
        info.setType(device.getType());
        info.setName(device.getDeviceName());
        bindDevice(info, false, result -> {
            // Reports this attempt's code before choosing between success and retry, so the caller
            // hears about a failure even though retries go on without it.
            listener.onResult(result.getCode());
            if (result.retSuccess()) {
                if (backgroundBindDeleteSet != null && backgroundBindDeleteSet.contains(cancelFlag)) {
                    LogUtil.i("device unbind");
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    if (dbDevice == null) {
                        dbDevice = device;
                    }
                    unbindDevice(dbDevice, code -> LogUtil.i("delete ret = " + code));
                    return;
                }
                backgroundBindSet.remove(cancelFlag);
                LogUtil.i("background bind success");
            } else {
                //5秒后再次绑定，重试时不再回调 listener
                QvRxJavaUtils.Wait(5, () -> {
                    Device dbDevice = DeviceManager.getDevice(device.getCid());
                    if (dbDevice == null) {
                        dbDevice = device;
                    }
                    bindDeviceBackground(cancelFlag, dbDevice, maxRetrySize - 1);
                });
            }
        });
    }

    /**
     * Cloud bind through the SDK. On code 0 it saves the device locally, refreshes the device
     * list, and then loads attachment info. Success always ends with a BindRet(true), whatever the
     * attachment step returns. An error while refreshing the list reports -1. Any other SDK code
     * is reported as is, unless it is retryable and attempts remain.
     */
    public void bindDevice(DeviceAddInfo info, int maxRetrySize, final LoadListener<BindRet> listener) {
        LogUtil.i("bindDevice: " + info.toString());
        // Falls back to the type, then the uid, when no name is given. The chosen name is written
        // back into info, so callers and retries see it.
        if (TextUtils.isEmpty(info.getName())) {
            info.setName(!TextUtils.isEmpty(info.getType()) ? info.getType() : info.getUid());
            LogUtil.i("set device name: " + info.getName());
        }
        QvDeviceAddParam param = new QvDeviceAddParam.Cloud(
                info.getUid(), info.getName(), info.getAuthCode(), info.getResetCode(), AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH);
        QvOpenSDK.getInstance().addDevice(param, result -> {
            if (result.getCode() == 0) {
                // Must be read before saveDevice adds the device to DeviceManager.
                // initDeviceAttachmentInfo uses it to skip the attachment query in no-login mode
                // for devices that already existed.
                boolean isHaveDevice = DeviceManager.getDevice(info.getUid()) != null;
                Device device = saveDevice(result.getResult(), info);
                saveDevice(result.getResult(), info);
                // Reloads the device list from the server. The bind is reported only from
                // onComplete, after this refresh finishes.
                SdkDeviceCoreHelper.getInstance().queryDeviceList(false, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AppComResult<List<Device>>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(AppComResult<List<Device>> value) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                listener.onResult(new QvResult<>(-1));
                            }

                            @Override
                            public void onComplete() {
                                //设备关联信息
                                initDeviceAttachmentInfo(device, isHaveDevice, ret -> {
                                    LogUtil.i("initDeviceAttachmentInfo ret: " + ret);
                                    BindRet result = new BindRet(true);
                                    listener.onResult(new QvResult<>(result));
                                });
                            }
                        });
            } else {
                // Only these two codes are retried, 5 seconds apart. For example, with
                // maxRetrySize 4 the SDK is called at most 5 times.
                if (maxRetrySize > 0 &&
                        (result.getCode() == 100152003
                                || result.getCode() == 100152005)) {
                    QvRxJavaUtils.Wait(5, () -> bindDevice(info, maxRetrySize - 1, listener));
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            }
        });
    }

    /**
     * Queries with cloud binding enabled; only no-login mode skips the server.
     */
    public Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo info) {
        return queryDeviceBindState(info.getUid(), info.isHsDevice(), false);
    }

    /**
     * Cold observable that runs on the io scheduler. In no-login mode, or when noCloudBinding is
     * set, it emits a fixed not-bound info without calling the SDK. An SDK failure becomes an
     * error carrying the result code through EmitterUtils.
     */
    public Observable<QvDeviceBindInfo> queryDeviceBindState(final String uid, final boolean hsDevice, boolean noCloudBinding) {
        return Observable.<QvDeviceBindInfo>create(emitter -> {
            if (noCloudBinding || AppVariate.isNoLoginMode()) {
                emitter.onNext(new QvDeviceBindInfo(false, -1, -1, false));
                emitter.onComplete();
            } else {
                QvOpenSDK.getInstance().getDeviceBindStatusEx(uid, hsDevice, result -> {
                    if (result.retSuccess()) {
                        emitter.onNext(result.getResult());
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, result.getCode());
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The presenter's view activity must be a BaseActivity, because it is cast before delegating.
     */
    public void checkBindState(BasePresenter<?, ?> presenter, Device device, OnAuthBindCallBack callBack) {
        checkBindState((BaseActivity) presenter.getV().getActivity(), device, callBack);
    }

    /**
     * Decides whether a device may be used. Null devices and share devices end with no callback.
     * Devices that are IP-added or already bound call back at once. All others get a password
     * prompt, and the entered password is used for a single bind attempt whose success calls back.
     */
    public void checkBindState(BaseActivity activity, final Device device, final OnAuthBindCallBack callBack) {
        if (device == null) {
            LogUtil.i(" device is null");
            return;
        }
        if (device.isIpOrBindToServer()) {
            callBack.onDeviceBind();
            return;
        }
        if (device.isShareDevice()) {
            LogUtil.i("is share device");
            return;
        }
        // The weak reference lets the bind callback skip all UI work when the activity is gone by
        // the time the SDK answers.
        WeakReference<BaseActivity> reference = new WeakReference<>(activity);
        myDialogEnterNewPassword = new MyDialog2(reference.get());
        myDialogEnterNewPassword.setTitle(R.string.key_enter_password);
        // Passes a 16-character limit and the filter pattern [<>] to the dialog.
        myDialogEnterNewPassword.setEtInputLimit(16, "[<>]");
        myDialogEnterNewPassword.setShowOrHideEdit(true);
        myDialogEnterNewPassword.setEditHintText(R.string.key_password_length_hint);
        myDialogEnterNewPassword.setPositiveClickListener(R.string.key_confirm, () -> {
            String password = myDialogEnterNewPassword.getEditText();
            // An empty entry leaves the dialog open and does nothing.
            if (TextUtils.isEmpty(password)) {
                return;
            }
            DeviceAddInfo info = new DeviceAddInfo(device.getCid(), password, device.getDeviceName());
            if (reference.get() == null) {
                return;
            }
            myDialogEnterNewPassword.dismiss();
            reference.get().showLoading();
            // Single attempt with no retries. A failure shows the SDK code through the activity's
            // showResult.
            bindDevice(info, false, result -> {
                if (reference.get() == null) {
                    return;
                }
                reference.get().hideLoading();
                if (result.retSuccess()) {
                    callBack.onDeviceBind();
                } else {
                    reference.get().showResult(result.getCode());
                }
            });
        });
        myDialogEnterNewPassword.show();
    }

    /**
     * Same as the full overload with show false, so codes other than 401 pass silently.
     */
    public void checkConnectRet(QvBasePresenter<?, ?> basePresenter, Device device, int ret, SimpleLoadListener listener) {
        checkConnectRet(basePresenter, device, ret, listener, false);
    }

    /**
     * Only code 401 leads to action, and only for Lt devices or devices that are not shared. The
     * user is asked for a new password and the device is checked for connectability with it. On
     * success, the SDK's copy of the device and the local auth code are updated. If the check
     * fails, the method runs again with the original 401 and show true, which shows the error and
     * opens the prompt again.
     */
    public void checkConnectRet(QvBasePresenter<?, ?> basePresenter, Device device, int ret, SimpleLoadListener listener, boolean show) {
        if (ret != 0 && show) {
            basePresenter.getV().showResult(ret);
        }
        if (device.isLtDevice() || !device.isShareDevice()) {
            switch (ret) {
                case 401://密码错误
                    MyDialog2 dialog2 = new MyDialog2(basePresenter.getContext());
                    dialog2.setTitle(R.string.key_enter_password);
                    dialog2.setEtInputLimit(AppConst.PASSWORD_MAX_LENGTH, "[<>]");
                    dialog2.setShowOrHideEdit(true);
                    dialog2.setEditHintText(R.string.key_password_length_hint);
                    dialog2.setPositiveClickListener(R.string.key_confirm, () -> {
                        String input = dialog2.getEditText();
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        if (!basePresenter.isViewAttached()) {
                            return;
                        }
                        dialog2.dismiss();
                        basePresenter.getV().showLoading();
                        // The compat service is obtained through the router before checking
                        // connectability, and the check result comes back asynchronously.
                        RouterServiceVdp.INSTANCE.mCompatLt(compatLt -> {
                            compatLt.checkConnectAble(device.getCid(), input, checkConnectNum -> {
                                if (!basePresenter.isViewAttached()) {
                                    return;
                                }
                                basePresenter.getV().hideLoading();
                                if (checkConnectNum == 0) {
                                    // Prefers the SDK's cached direct device. If none is cached,
                                    // it builds one from the local record.
                                    QvDevice dbDevice = QvVariates.getDirectDevice(device.getCid());
                                    if (dbDevice == null) {
                                        LogUtil.i("updateHsDevice qv device is null");
                                        dbDevice = device.parseQvDevice();
                                    }
                                    QvDevice qvDevice = dbDevice.getNewInstance();
                                    qvDevice.setPassword(input);
                                    QvOpenSDK.getInstance().updateHsDevice(qvDevice, result -> {
                                        // The local auth code changes only when the SDK accepts
                                        // the update. The listener receives the update code in
                                        // either case.
                                        if (result == 0) {
                                            device.setAuthCode(input);
                                        }
                                        listener.onResult(result);
                                    });
                                } else {
                                    // Reuses the original ret (401) with show true, so the error
                                    // is displayed and the password dialog opens again for another
                                    // try.
                                    checkConnectRet(basePresenter, device, ret, listener, true);
                                }
                            });
                        });
                    });
                    dialog2.show();
                    break;
            }
        }
    }

    /**
     * Can block the calling thread for up to about 1 second while getDirectDeviceStatus waits for
     * a status that is not cached.
     */
    public boolean checkLanOnline(String cid) {
        QvDeviceOnlineStatus onlineStatus = DeviceHelper.getInstance().getDirectDeviceStatus(cid);
        return checkLanOnline(onlineStatus);
    }

    public boolean checkLanOnline(QvDeviceOnlineStatus onlineStatus) {
        if (onlineStatus == null) {
            return false;
        }
        if (onlineStatus.getDirectMode() <= 0) {
            return false;
        }
        if (!TextUtils.isEmpty(onlineStatus.getLocalIp()) && !onlineStatus.getLocalIp().equals("0.0.0.0") &&
                (onlineStatus.getStatus() == 1 || onlineStatus.getStatus() == 2 || onlineStatus.getStatus() == 4)) {
            return true;
        }
        return false;
    }

    public boolean checkLanOnline(QvDeviceOnlineStatus onlineStatus, int connectMode) {
        if (onlineStatus == null) {
            return false;
        }
        // In connect mode 3 the direct-mode and local-IP checks are skipped and only the status
        // decides.
        if (connectMode != 3) {
            if (onlineStatus.getDirectMode() <= 0) {
                return false;
            }
            if (TextUtils.isEmpty(onlineStatus.getLocalIp()) || onlineStatus.getLocalIp().equals("0.0.0.0")) {
                return false;
            }
        }
        if (onlineStatus.getStatus() == 1 || onlineStatus.getStatus() == 2 || onlineStatus.getStatus() == 4) {
            return true;
        }
        return false;
    }

    /**
     * 比较 cid 与设备外网地址的末 4 位
     *
     * @param deviceOutIp 设备外网地址
     * @param cid         设备 cid
     * @return true 末 4 位一致
     */
    public boolean isMyDevice(@NonNull String deviceOutIp, String cid) {
        // Both strings must be longer than 4 characters, otherwise the result is false. For
        // example, cid "X1234" and address "Y1234" give true, while a 4-character cid gives false.
        boolean isMyDevice = false;
        if (cid != null && cid.length() > 4 && deviceOutIp.length() > 4) {
            String currentCid = cid.substring(cid.length() - 4, cid.length());
            String targetCid = deviceOutIp.substring(deviceOutIp.length() - 4, deviceOutIp.length());
            LogUtil.i("current = " + currentCid + "  target: " + targetCid);
            isMyDevice = currentCid.equals(targetCid);
        }
        return isMyDevice;
    }

    /**
     * Adapts the activity into a weak reference and forwards to the check that returns a Boolean
     * result.
     */
    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, LoadListener<Boolean> listener) {
        checkUnlockPasswordDefault(new WeakReference<>(activity), device, listener);
    }

    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, SimpleLoadListener listener) {
        checkUnlockPasswordDefault(activity, device, false, listener);
    }

    /**
     * The flag is passed on as showChange and ends up as the intent_is_share_device extra if the
     * change dialog is opened.
     */
    public void checkUnlockPasswordDefault(BaseActivity activity, Device device, boolean setFromShareDevice, SimpleLoadListener listener) {
        checkUnlockPasswordDefault(new WeakReference<>(activity), device, setFromShareDevice, listener);
    }

    /**
     * 检查无登录锁屏密码是否是默认密码
     */
    public void checkUnlockPasswordDefault(WeakReference<BaseActivity> reference, Device device, boolean showChange, SimpleLoadListener listener) {
        // SDK failures end silently: the listener is not called. If the password is still the
        // default, the change dialog opens and the listener is also not called. The listener gets
        // 0 only when the password is not the default.
        checkUnlockPasswordDefault(reference, device, result -> {
            if (!result.retSuccess()) {
                return;
            }
            if (result.getResult()) {
                showChangeUnlockPassword(reference, device, showChange);
            } else {
                listener.onResult(0);
            }
        });
    }

    /**
     * Decides whether the device still uses its default password. Devices that support no-login
     * share compare their unlock password, others their auth code, both encoded through QvEncrypt.
     * If the encoded values look like the default, no-login-lock devices ask the device itself
     * before answering. A null device produces no callback.
     */
    public void checkUnlockPasswordDefault(WeakReference<BaseActivity> reference, Device device, LoadListener<Boolean> listener) {
        if (device == null) {
            return;
        }
        boolean noLoginLock = device.getDeviceAbility().isSupportNoLoginShare();
        String loginPassword = noLoginLock ? device.getUnlockPassword() : device.getAuthCode();
        String current = QvEncrypt.EncodeDevicePassword(loginPassword);
        String outAuthCode = QvEncrypt.EncodeDevicePassword(device.getDefaultOutAuthCode());
        LogUtil.i("checkUnlockPasswordDefault: " + device.getCid());
        // With no default code on record, a current value that is empty or passes
        // QvTextUtil.checkNumber counts as not default. With a default code on record, any
        // difference counts as not default. For example, an empty default and a current value that
        // fails checkNumber go on to the default branch.
        if (TextUtils.isEmpty(outAuthCode) ? (TextUtils.isEmpty(current) || QvTextUtil.checkNumber(current)) : !outAuthCode.equals(current)) {
            listener.onResult(new QvResult<>(false));
        } else {
            if (!noLoginLock) {
                listener.onResult(new QvResult<>(true));
            } else {
                reference.get().showLoading();
                //无登录锁屏密码检测
                QvDeviceSDK.getInstance().checkUnlockPassword(device.getCid(), current, result -> {
                    if (reference.get() == null || !reference.get().isViewAttached()) {
                        return;
                    }
                    reference.get().hideLoading();
                    if (!result.retSuccess()) {
                        reference.get().showResult(result.getCode());
                        return;
                    }
                    // When the device reports no match, the stored unlock password is cleared and
                    // saved, and the answer is "not default".
                    if (!result.getResult()) {
                        device.setUnlockPassword("");
                        device.update();
                        listener.onResult(new QvResult<>(false));
                    } else {
                        listener.onResult(new QvResult<>(true));
                    }
                });
            }
        }
    }

    /**
     * Offers to open the verification-code screen. Modify type 1 is sent for devices with no-login
     * share support, 0 otherwise. finishActivity is passed as intent_is_share_device.
     */
    private void showChangeUnlockPassword(WeakReference<BaseActivity> reference, Device device, boolean finishActivity) {
        if (reference.get() == null || !reference.get().isViewAttached()) {
            return;
        }
        myDialogEnterNewPassword = new MyDialog2(reference.get());
        myDialogEnterNewPassword.setMessage(R.string.key_init_pwd_hint);
        myDialogEnterNewPassword.setPositiveClickListener(R.string.key_confirm, () -> {
            // The dialog is dismissed only after the router supplies the settings service and the
            // screen has been started.
            RouterServiceVdp.INSTANCE.mDeviceSetting(deviceSetting -> {
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                intent.putExtra("intent_modify_type", device.getDeviceAbility().isSupportNoLoginShare() ? 1 : 0);
                intent.putExtra("intent_is_share_device", finishActivity);
                deviceSetting.startDeviceVerificationCodeModifyActivityForResult(reference.get(), intent);
                myDialogEnterNewPassword.dismiss();
            });
        });
        myDialogEnterNewPassword.setNegativeClickListener(R.string.key_cancel, () -> {
            myDialogEnterNewPassword.dismiss();
        });
        myDialogEnterNewPassword.show();
    }

    /**
     * Closes only the dialog held in the static slot, and only if it is showing.
     */
    public void dismissDialog() {
        Dialog dialog = myDialogEnterNewPassword;
        if (dialog != null && dialog.isShowing()) {
            myDialogEnterNewPassword.dismiss();
        }
    }

    /**
     * 分享设备
     */
    public void shareDevice(BaseActivity activity, String uid) {
        // Looks the uid up in DeviceList and returns silently if it is unknown. Devices with
        // unlock support must first pass the default-password check; if the password is still the
        // default, the change dialog is shown and sharing does not start.
        Device device = DeviceList.getDevice(uid);
        if (device == null) {
            return;
        }
        if (device.getDeviceAbility().isSupportUnlock()) {
            WeakReference<BaseActivity> reference = new WeakReference<>(activity);
            checkUnlockPasswordDefault(reference, device, true, result -> {
                if (reference.get() == null || !reference.get().isViewAttached()) {
                    return;
                }
                startShareDevice(reference.get(), uid);
            });
        } else {
            startShareDevice(activity, uid);
        }
    }

    /**
     * Same gate as above, but the listener receives 0 when sharing may go on instead of the share
     * screen being started.
     */
    public void shareDevice(BaseActivity activity, String uid, SimpleLoadListener listener) {
        Device device = DeviceList.getDevice(uid);
        if (device == null) {
            return;
        }
        if (device.getDeviceAbility().isSupportUnlock()) {
            WeakReference<BaseActivity> reference = new WeakReference<>(activity);
            checkUnlockPasswordDefault(reference, device, true, result -> {
                if (reference.get() == null || !reference.get().isViewAttached()) {
                    return;
                }
                listener.onResult(0);
            });
        } else {
            listener.onResult(0);
        }
    }

    /**
     * No-login mode routes to the no-login share manager, otherwise to the friends share screen.
     * Both put the uid in intent_device_uid.
     */
    public void startShareDevice(BaseActivity activity, String uid) {
        if (AppVariate.isNoLoginMode()) {
            RouterServiceVdp.INSTANCE.mNoLoginShare(it -> {
                it.startShareManageActivity(activity, intent -> {
                    intent.putExtra("intent_device_uid", uid);
                    return null;
                });
            });
        } else {
            RouterServiceVdp.INSTANCE.mLoginShare(service -> {
                service.startFriendsDeviceShareActivity(activity, intent -> {
                    intent.putExtra("intent_device_uid", uid);
                    return null;
                });
            });
        }
    }

    /**
     * @param sign  信号强度
     * @param wifi1 wifi图标
     */
    public void showDeviceSign(int sign, ImageView wifi1) {
        // Updates only the icon, with no text.
        showDeviceSign(sign, wifi1, null);
    }

    public void showDeviceSign(int sign, ImageView wifi1, TextView signView) {
        // Buckets use the absolute value, so a signal of -55 gives 55, wifi_3 and the text
        // "-55dB(medium)". The text keeps the original sign. At most 40 is good, at most 70 is
        // medium, and anything above is poor.
        int absSign = Math.abs(sign);
        String signText = "";
        if (absSign <= 40) {
            wifi1.setImageResource(R.drawable.wifi_4);
            if (signView != null) {
                signText = sign + "dB(" + signView.getContext().getString(R.string.key_wifi_state_good) + ")";
            }
        } else if (absSign <= 60) {
            wifi1.setImageResource(R.drawable.wifi_3);
            if (signView != null) {
                signText = sign + "dB(" + signView.getContext().getString(R.string.key_wifi_state_medium) + ")";
            }
        } else if (absSign <= 70) {
            wifi1.setImageResource(R.drawable.wifi_2);
            if (signView != null) {
                signText = sign + "dB(" + signView.getContext().getString(R.string.key_wifi_state_medium) + ")";
            }
        } else {
            wifi1.setImageResource(R.drawable.wifi_1);
            if (signView != null) {
                signText = sign + "dB(" + signView.getContext().getString(R.string.key_wifi_state_poor) + ")";
            }
        }
        if (signView != null) {
            signView.setText(signText);
        }
    }

    /**
     * Returns null when the battery info is not yet available. Charging (status 1) picks the solar
     * set for source 3 and the charge set for other sources; otherwise the plain set is used.
     * Levels above 94, 81, 61, 41, 21 and 10 give icons 7 down to 2, and anything else gives 1.
     * For example, 82 gives 6, while 81 gives 5.
     */
    public Integer getBatterIconRes(Device device) {
        DeviceBatterInfo info = device.getBatterInfo();
        if (!info.isAvailable()) {
            return null;
        }
        int batter = info.getPower();
        if (info.getChargeStatus() == 1) {
            if (info.getChargeSource() == 3) {
                if (batter > 94) {
                    return R.drawable.icon_device_batter_solar_panel_7;
                } else if (batter > 81) {
                    return R.drawable.icon_device_batter_solar_panel_6;
                } else if (batter > 61) {
                    return R.drawable.icon_device_batter_solar_panel_5;
                } else if (batter > 41) {
                    return R.drawable.icon_device_batter_solar_panel_4;
                } else if (batter > 21) {
                    return R.drawable.icon_device_batter_solar_panel_3;
                } else if (batter > 10) {
                    return R.drawable.icon_device_batter_solar_panel_2;
                }
                return R.drawable.icon_device_batter_solar_panel_1;
            } else {
                if (batter > 94) {
                    return R.drawable.icon_device_batter_charge_7;
                } else if (batter > 81) {
                    return R.drawable.icon_device_batter_charge_6;
                } else if (batter > 61) {
                    return R.drawable.icon_device_batter_charge_5;
                } else if (batter > 41) {
                    return R.drawable.icon_device_batter_charge_4;
                } else if (batter > 21) {
                    return R.drawable.icon_device_batter_charge_3;
                } else if (batter > 10) {
                    return R.drawable.icon_device_batter_charge_2;
                }
                return R.drawable.icon_device_batter_charge_1;
            }
        } else {
            if (batter > 94) {
                return R.drawable.icon_device_batter_7;
            } else if (batter > 81) {
                return R.drawable.icon_device_batter_6;
            } else if (batter > 61) {
                return R.drawable.icon_device_batter_5;
            } else if (batter > 41) {
                return R.drawable.icon_device_batter_4;
            } else if (batter > 21) {
                return R.drawable.icon_device_batter_3;
            } else if (batter > 10) {
                return R.drawable.icon_device_batter_2;
            }
            return R.drawable.icon_device_batter_1;
        }
    }

    /**
     * An empty text reports NO_FOUND. All other parsing happens only when the bind bit is set, so
     * a supportQrType of SUPPORT_QR_TYPE_DEVICE_SHARE alone calls no callback at all. Share
     * parsing runs only after both bind formats fail.
     */
    public void dealQrCodeInfo(@NonNull String text, int supportQrType, @NonNull final QrCodeInfoCallBack callBack) {
        if (TextUtils.isEmpty(text)) {
            callBack.onFail(QRCODE_ERR_NO_FOUND);
            return;
        }
        //设备绑定二维码解析，先按 V2 解析，失败再按旧格式解析
        if ((supportQrType & SUPPORT_QR_TYPE_DEVICE_BIND) > 0) {
            DeviceAddInfo info = getDeviceQrCodeInfoV2(text);
            if (info == null) {
                info = parseToDeviceBindQrCodeInfo(text);
            }
            if (info != null) {
                callBack.findDeviceBindInfo(info);
            } else if ((supportQrType & SUPPORT_QR_TYPE_DEVICE_SHARE) > 0) {
                //设备分享二维码信息解析
                DeviceShareInfo shareInfo = getShareInfo(text);
                if (shareInfo != null) {
                    // A share code is accepted only if the device is not in DeviceManager yet, or
                    // is present only as a sub-share device.
                    Device device = DeviceManager.getDevice(shareInfo.getUid());
                    if (device == null || device.isSubShareDevice()) {
                        callBack.findDeviceShareInfo(shareInfo);
                    } else {
                        // Tells "already shared with you" from "already added" by comparing the
                        // code's owner id with the logged-in user's id.
                        if (shareInfo.getOwnerId().equals(AppVariate.getUser().getId())) {
                            callBack.onFail(QRCODE_ERR_SHARE_DEVICE_EXIST);
                        } else {
                            callBack.onFail(QRCODE_ERR_DEVICE_EXIST);
                        }
                    }
                } else {
                    callBack.onFail(QRCODE_ERR_NO_FOUND);
                }
            } else {
                callBack.onFail(QRCODE_ERR_NO_FOUND);
            }
        }
    }


    /**
     * 设备分享信息
     */
    public static DeviceShareInfo getShareInfo(String qrCode) {
        // The text must contain both "DeviceId" and "OemId". Parameters are read from the text
        // after the first '?', or from the whole text if there is none. Each '&' part is matched
        // by containment rather than exact key and takes the value after its first '='. For
        // example, "…?InviteCode=abc&OwnerId=7&OemId=9&DeviceId=u1" gives share code abc, owner 7,
        // oem 9 and uid u1. Codes whose OEM id is filtered by QvDeviceHelper give null.
        LogUtil.i("getShareInfo: " + qrCode);
        if (qrCode == null || !qrCode.contains("DeviceId") || !qrCode.contains("OemId")) {
            return null;
        }
        // Share type 1 when the text contains "invite_nologin" anywhere, otherwise 0.
        int type = qrCode.contains("invite_nologin") ? 1 : 0;
        String temp = qrCode.substring(qrCode.indexOf("?") + 1);
        String[] infos = temp.split("&");
        if (infos.length < 2) {
            return null;
        }
        DeviceShareInfo info = new DeviceShareInfo();
        info.setType(type);
        try {
            for (String key : infos) {
                if (key.contains("InviteCode")) {
                    info.setShareCode(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("OwnerId")) {
                    info.setOwnerId(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("OemId")) {
                    info.setOemId(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("AppVersion")) {
                    info.setAppVersion(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("DeviceId")) {
                    info.setUid(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("From")) {
                    info.setFrom(key.substring(key.indexOf("=") + 1));
                }
                if (key.contains("ShareMode")) {
                    info.setShareMode(key.substring(key.indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        if (QvDeviceHelper.getInstance().isFilterDevice(info.getOemId())) {
            LogUtil.i("oem id error");
            return null;
        }
        return info;
    }

    /**
     * Appends each non-empty field as key=value followed by '&', then From without '&', then
     * "&AppId=…&", then ShareMode. For example, share code abc, owner 7, from app and mode whole
     * give "<url>?InviteCode=abc&OwnerId=7&From=app&AppId=<id>&ShareMode=whole". getShareInfo
     * reads these keys back by containment.
     */
    public String generateShareUrl(DeviceShareInfo shareDeviceBean, String from) {
        LogUtil.i("generateShareUrl: " + shareDeviceBean.toString());
        final StringBuilder url = new StringBuilder();
        url.append(shareDeviceBean.getUrl());
        url.append("?");
        if (!TextUtils.isEmpty(shareDeviceBean.getShareCode())) {
            url.append("InviteCode=").append(shareDeviceBean.getShareCode()).append("&");
        }
        if (!TextUtils.isEmpty(shareDeviceBean.getOwnerId())) {
            url.append("OwnerId=").append(shareDeviceBean.getOwnerId()).append("&");
        }
        if (!TextUtils.isEmpty(shareDeviceBean.getOemId())) {
            url.append("OemId=").append(shareDeviceBean.getOemId()).append("&");
        }
        if (!TextUtils.isEmpty(shareDeviceBean.getUid())) {
            url.append("DeviceId=").append(shareDeviceBean.getUid()).append("&");
        }
        if (!TextUtils.isEmpty(from)) {
            url.append("From=").append(from);
        }
        url.append("&AppId=").append(AppConfig.QV_APP_ID).append("&");
        if (!TextUtils.isEmpty(shareDeviceBean.getShareMode())) {
            url.append("ShareMode=").append(shareDeviceBean.getShareMode());
        }
        LogUtil.i("share url = " + url.toString());
        return url.toString();
    }

    /**
     * Reduces the full-info result to its code for callers that only need success or failure.
     */
    public void getDeviceAllInfo(final Device device, final SimpleLoadListener listener) {
        getDeviceAllInfo(device, (LoadListener<QvDeviceAllInfo>) result -> listener.onResult(result.getCode()));
    }

    /**
     * Fetches all device settings in one SDK call, copies them into the Device, and saves it with
     * one update. Battery devices that are not AC devices also refresh their hardware info, and a
     * failure there replaces the reported success. The listener may be null. A failed fetch leaves
     * the device unchanged.
     */
    public void getDeviceAllInfo(final Device device, final LoadListener<QvDeviceAllInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getCid(), result -> {
            if (result.getCode() != 0) {
                if (listener != null) {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
                return;
            }
            QvDeviceAllInfo allInfo = result.getResult();
            // These two values are copied only when present, so a reply without them keeps the
            // previous values.
            if (allInfo.getAudiocodec() != null) {
                device.setAudiocodec(allInfo.getAudiocodec());
            }
            if (allInfo.getNetworkmode() != null) {
                device.setNetworkmode(new Device.Networkmode(allInfo.getNetworkmode().getSupportmode(), allInfo.getNetworkmode().getCurrentmode()));
            }
            device.setMotionAlarmConfig(allInfo.getMotionAlarmConfig());
            device.setHumanDetectionAlarmConfig(allInfo.getHumanDetectionAlarmConfig());
            device.setScreenFlip(allInfo.getScreenFilpState() == 1);
            device.setVideoSwitch(allInfo.getVideoSwitchState() == 1);
            device.setMotionDetection(allInfo.isMotionDetectionEnabled());
            device.setMotionDetectionSensitivity(allInfo.getMotionDetectionSensitivity());
            device.setMotionDetectionRange(allInfo.getMotionDetectionRange());
            device.setMoveDetection(allInfo.isMoveDetection());
            device.setCryDetection(allInfo.isCryingDetection());
            device.setCrySensitivity(allInfo.getCryDetectionSensitivity());
            device.setHumanDetection(allInfo.isHumanDetection());
            device.setHumanTrace(allInfo.isHumanTraceInfo());
            device.setLedLightEnable(allInfo.isLedStatus());
            device.setMac(allInfo.getMac());
            device.setCurrentVersion(allInfo.getVersion());
            device.setCurrentVersionReleaseTime(allInfo.getReleaseDate());
            device.setSummerTimeConfig(allInfo.isSummerTimeConfig());
            // The BLE MAC is stored only if an expand-info row already exists for this cid. No row
            // is created here.
            if (!TextUtils.isEmpty(allInfo.getBlemac())) {
                DeviceExpandInfo deviceExpandInfo = AppDatabase.getDeviceExpandInfo(device.getCid());
                if (deviceExpandInfo != null) {
                    deviceExpandInfo.blemac = allInfo.getBlemac();
                    deviceExpandInfo.save();
                }
            }
            if (!TextUtils.isEmpty(allInfo.getModel())) {
                device.setDeviceType(allInfo.getModel());
            }
            device.setTimeZone(allInfo.getTimeZone());
            // Integer.valueOf fails on a null or non-numeric status. The failure is logged and the
            // previous upgrade status is kept.
            try {
                device.setUpgradeStatus(Integer.valueOf(allInfo.getUpgradeStatus()));
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
            device.setLatestVersion(allInfo.getLatestVersion());
            // A new ability string resets the derived ability info so it is rebuilt from the new
            // data.
            if (!TextUtils.isEmpty(allInfo.getDevAbility())) {
                device.setTransparentBaseData(allInfo.getDevAbility());
                device.resetAbilityInfo();
            }
            //多码流信息
            int videoProgram = allInfo.getVideoProgram();
            device.setVideoProgram(videoProgram);
            // Per-program details are stored only when the program value equals 2; otherwise the
            // earlier details stay.
            if (videoProgram == 2) {
                device.setVideoProgramInfo(allInfo.getVideoProgramInfos());
            }

            device.setSummerTime("on".equals(allInfo.getSummerTime()));

            //格式化中状态
            if (allInfo.isFormatting()) {
                device.setSdCardState(QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting));
            } else {
                // getSdState also records the card id on the device when a card is present.
                device.setSdCardState(getSdState(allInfo.getTfCardInfoList(), device));
            }

            device.setNetworkConfigInfo(allInfo.getNetworkConfigInfo());
            device.setSsid(allInfo.getSsid());
            device.setRssi(allInfo.getRssi());
            device.setCurrentNetworkWired(allInfo.isCurrentNetworkWired());
            device.setInfraredLightMode(allInfo.getInfraredLightMode());
            // Config-state slots 20 to 36 (33 is not set here) record which features this reply
            // reported. For example, a negative total size clears slot 21 and a negative flip
            // state clears slot 23.
            device.setConfigState(20, true);
            device.setConfigState(21, allInfo.getTotalSum() >= 0);//SD卡容量信息
            device.setConfigState(22, allInfo.getVideoSwitchState() >= 0);//画面显示开关
            device.setConfigState(23, allInfo.getScreenFilpState() >= 0);//翻转镜像
            device.setConfigState(24, allInfo.isSupportVolumeConfig());//音量
            device.setConfigState(25, allInfo.isSupportCallConfig());//呼叫开关
            device.setConfigState(26, allInfo.isSupportLockTime());
            device.setConfigState(27, allInfo.getVideoProgram() >= 0);//多码流
            device.setConfigState(28, allInfo.isSupportSmdPeds());//行人识别
            device.setConfigState(29, allInfo.isSupportSmdVehc());//车辆识别
            device.setConfigState(30, allInfo.isSupportIotCall());
            device.setConfigState(31, allInfo.isSupportPrivacyMode());//隐私模式
            device.setConfigState(32, allInfo.isSupportHdr());  //HDR
            device.setConfigState(34, allInfo.isSupportNightVision()); //夜视
            device.setConfigState(35, allInfo.isSupportPettracking());//宠物跟踪
            device.setConfigState(36, allInfo.isSupportNeedAesPwd() != null && allInfo.isSupportNeedAesPwd());//Onvif密码加密
            device.setNeedAesPwd(allInfo.getOnvifpwd());
            device.setDeviceCallEnable(allInfo.isIotCallStatus());
            // Everything above is saved in one update, before the battery query starts.
            device.update();
            if (device.isBatterDevice() && !device.isAcDevice()) {
                getBatterInfo(device, ret -> {
                    if (listener == null) {
                        return;
                    }
                    if (ret != 0) {
                        listener.onResult(new QvResult<>(ret));
                    } else {
                        listener.onResult(result);
                    }
                });
            } else {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }

    /**
     * Any reply clears the cid from batterQuerySet. A failure passes the SDK code on. On success
     * the info is written, and MessageDeviceBatterChange is posted, only when it was unavailable
     * or the power, charge status or charge source changed. For example, power 50 to 48 triggers
     * an update and an event, while an identical reply writes nothing and still returns 0.
     */
    public void getBatterInfo(final Device device, final SimpleLoadListener listener) {
        LogUtil.i("getBatterInfo: " + device.getCid());
        QvDeviceSDK.getInstance().getHardwareInfo(device.getCid(), result -> {
            if (batterQuerySet != null) {
                batterQuerySet.remove(device.getCid());
            }
            if (!result.retSuccess()) {
                listener.onResult(result.getCode());
            } else {
                DeviceBatterInfo info = device.getBatterInfo();
                QvDeviceHardwareInfo resultInfo = result.getResult();
                if (!info.isAvailable() ||
                        (info.getChargeStatus() != resultInfo.getChargeStatus()) ||
                        (info.getChargeSource() != resultInfo.getChargeSource()) ||
                        (info.getPower() != resultInfo.getBatQuality())) {
                    info.setPower(resultInfo.getBatQuality());
                    info.setChargeSource(resultInfo.getChargeSource());
                    info.setChargeStatus(resultInfo.getChargeStatus());
                    info.setVoltmeterTemp(resultInfo.getVoltmeterTemp());
                    // Unavailable info has no stored row yet, so it is saved as a new row and the
                    // device's cached battery info is reset; available info is updated in place.
                    if (!info.isAvailable()) {
                        info.save();
                        device.resetBatterInfo();
                    } else {
                        info.update();
                    }
                    //发送电量变化事件
                    EventBus.getDefault().post(new MessageDeviceBatterChange(device.getCid()));
                }
                listener.onResult(0);
            }
        });
    }


    /**
     * A null device gets the default DVR icon. Multi-IoT devices use their own multi-channel
     * online flag, others use isShowOnline.
     */
    public int getCategoryImageRes(Device device) {
        if (device == null) {
            return R.drawable.devicelist_icon_devicdvr_on;
        }
        if (device.isMultiIotForCategory()) {
            return getCategoryImageRes(device, device.isMultiIotOnlineIot(), device.isShareDevice());
        } else {
            return getCategoryImageRes(device, device.isShowOnline(), device.isShareDevice());
        }
    }

    /**
     * Same icon choice, with the online flag taken from getCategoryImageResNotYrtQuery.
     */
    public int getCategoryImageResNotYrtQuery(Device device) {
        return getCategoryImageRes(device, device.getCategoryImageResNotYrtQuery(), device.isShareDevice());
    }

    /**
     * Chooses an icon in order: HS cloud devices first, then the category, then the device model
     * as a fallback. For devices that are not share devices but are share-access cloud-id devices,
     * some categories use the device's own share-access online flag instead of isOnLine. For
     * example, an unlisted category with model 3, 4 channels, online and not shared gives
     * devicelist_icon_devicdvr_on.
     */
    public int getCategoryImageRes(Device device, boolean isOnLine, boolean isShareDevice) {
        if (device == null) {
            return R.drawable.devicelist_icon_devicdvr_on;
        }
        // HS cloud devices get HS icons unless they have a category and are IPS devices.
        if (device.isHsCloudDevice() && (device.getDeviceCategory() == null || !device.isIpsDevice())) {//云安装的hs设备，ips设备除外
            return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_hs_share_on : R.drawable.devicelist_icon_hs_share) : (isOnLine ? R.drawable.devicelist_icon_hs_on : R.drawable.devicelist_icon_hs);
        }
        if (device.getDeviceCategory() != null) {
            switch (device.getDeviceCategory()) {
                case 0://iot设备
                case 1://card iot
                case 3://bullet iot
                case 4://dvr iot VR
                    // For devices that are not share devices, share-access cloud-id devices show
                    // the share-access icons driven by isShareAccessDevShowOnline, ignoring the
                    // isOnLine argument.
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off) : (device.isShareAccessCloudIdDevice() ? (device.isShareAccessDevShowOnline() ? R.drawable.devicelist_icon_device_iot_share_access_on : R.drawable.devicelist_icon_device_iot_share_access_off) : (isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off));
                case 2://vsu ids
                case 12://box ids
                    return isShareDevice ? (isOnLine ? R.drawable.device_icon_ids_share : R.drawable.device_icon_ids_share_offline) : (isOnLine ? R.drawable.device_icon_ids_on : R.drawable.device_icon_ids);
                case 5://uvr
                case 11://nvr
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_devicdvr_share_on : R.drawable.devicelist_icon_devicdvr_share) : (device.isShareAccessCloudIdDevice() ? (device.isShareAccessDevShowOnline() ? R.drawable.devicelist_icon_devicdvr_share_access_on : R.drawable.devicelist_icon_devicdvr_share_access) : (isOnLine ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr));
                case 6://v_bullet_vsu
                case 7://tube_vsu
                case 8://hemisphere_vsu
                case 9://conch_vsu
                case 10://flySaucer_vsu
                case 17://mini_vsu
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ipc_share_on : R.drawable.devicelist_icon_device_ipc_share_off) : (device.isShareAccessCloudIdDevice() ? (device.isShareAccessDevShowOnline() ? R.drawable.devicelist_icon_device_ipc_share_access_on : R.drawable.devicelist_icon_device_ipc_share_access_off) : (isOnLine ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off));
                case 13://CODEIOT：CARD_FOR_SAVING_CONFIG
                    return isShareDevice ? (isOnLine ? R.drawable.device_icon_ods_share : R.drawable.device_icon_ods_share_offline) : (isOnLine ? R.drawable.device_icon_ods_on : R.drawable.device_icon_ods);
                case 14://多通道ipc
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_mulit_ipc_share_on : R.drawable.devicelist_icon_device_mulit_ipc_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_mulit_ipc_on : R.drawable.devicelist_icon_device_mulit_ipc_off);
                case 15://多通道iot
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_share_on : R.drawable.devicelist_icon_device_mulit_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_on : R.drawable.devicelist_icon_device_mulit_iot_off);
                case 16://ips顶装
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ips_share_on : R.drawable.devicelist_icon_device_ips_share_off) : (device.isShareAccessCloudIdDevice() ? (device.isShareAccessDevShowOnline() ? R.drawable.devicelist_icon_device_ips_share_access_on : R.drawable.devicelist_icon_device_ips_share_access_off) : (isOnLine ? R.drawable.devicelist_icon_device_ips_on : R.drawable.devicelist_icon_device_ips_off));
                case 19://AC device
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ac_share_on : R.drawable.devicelist_icon_device_ac_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_ac_on : R.drawable.devicelist_icon_device_ac_off);
            }
        } else {
            LogUtil.i("device category is null");
        }

        // Reached for a null category or any category the switch above does not return for.
        switch (device.getDeviceModel()) {
            case 3://ipc
                // Model 3 with more than one channel uses the DVR icons, with a single channel the
                // IPC icons.
                if (device.getChannelNum() > 1) {
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_devicdvr_share_on : R.drawable.devicelist_icon_devicdvr_share) : (isOnLine ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr);
                } else {
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ipc_share_on : R.drawable.devicelist_icon_device_ipc_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off);
                }
            case 1://ids
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off);
            default:
                if (device.isMultiIotForCategory()) {//多通道iot设备
                    return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_share_on : R.drawable.devicelist_icon_device_mulit_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_on : R.drawable.devicelist_icon_device_mulit_iot_off);
                }
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off);
        }
    }

    /**
     * Category-only variant with no share-access icons. Category -1 gives the HS icons. Any
     * category not listed, such as 17 or 19, returns the default online DVR icon regardless of
     * both flags.
     */
    public int getCategoryImageRes(int category, boolean isOnLine, boolean isShareDevice) {
        switch (category) {
            case -1://hs设备
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_hs_share_on : R.drawable.devicelist_icon_hs_share) : (isOnLine ? R.drawable.devicelist_icon_hs_on : R.drawable.devicelist_icon_hs);
            case 0://iot设备
            case 1://card iot
            case 3://bullet iot
            case 4://dvr iot VR
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off);
            case 2://vsu ids
            case 12://box ids
                return isShareDevice ? (isOnLine ? R.drawable.device_icon_ids_share : R.drawable.device_icon_ids_share_offline) : (isOnLine ? R.drawable.device_icon_ids_on : R.drawable.device_icon_ids);
            case 5://uvr
            case 11://nvr
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_devicdvr_share_on : R.drawable.devicelist_icon_devicdvr_share) : (isOnLine ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr);
            case 6://v_bullet_vsu
            case 7://tube_vsu
            case 8://hemisphere_vsu
            case 9://conch_vsu
            case 10://flySaucer_vsu
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ipc_share_on : R.drawable.devicelist_icon_device_ipc_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off);
            case 13://CODEIOT：CARD_FOR_SAVING_CONFIG
                return isShareDevice ? (isOnLine ? R.drawable.device_icon_ods_share : R.drawable.device_icon_ods_share_offline) : (isOnLine ? R.drawable.device_icon_ods_on : R.drawable.device_icon_ods);
            case 14://多通道ipc
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_mulit_ipc_share_on : R.drawable.devicelist_icon_device_mulit_ipc_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_mulit_ipc_on : R.drawable.devicelist_icon_device_mulit_ipc_off);
            case 15://多通道iot
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_share_on : R.drawable.devicelist_icon_device_mulit_iot_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_on : R.drawable.devicelist_icon_device_mulit_iot_off);
            case 16://ips顶装
                return isShareDevice ? (isOnLine ? R.drawable.devicelist_icon_device_ips_share_on : R.drawable.devicelist_icon_device_ips_share_off) : (isOnLine ? R.drawable.devicelist_icon_device_ips_on : R.drawable.devicelist_icon_device_ips_off);
            default:
                return R.drawable.devicelist_icon_devicdvr_on;
        }
    }

    /**
     * Case-insensitive match on type names. An empty type gives the DVR icons, and any unknown
     * type gives the IoT icons.
     */
    public int getDeviceTypeImageRes(String type, boolean isOnLine) {
        if (TextUtils.isEmpty(type)) {
            return isOnLine ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
        }
        if ("IPC".equalsIgnoreCase(type) || "IPD".equalsIgnoreCase(type) || "IPC-F".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off;
        }
        if ("NVR".equalsIgnoreCase(type) || "UVR".equalsIgnoreCase(type) || "XVR".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
        }
        if ("IOT".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
        }
        if ("IDS".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.device_icon_ids_on : R.drawable.device_icon_ids;
        }
        if ("IPC-M".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_mulit_ipc_on : R.drawable.devicelist_icon_device_mulit_ipc_off;
        }
        if ("IOT-M".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_mulit_iot_on : R.drawable.devicelist_icon_device_mulit_iot_off;
        }
        if ("IPS".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_ips_on : R.drawable.devicelist_icon_device_ips_off;
        }
        if ("AC".equalsIgnoreCase(type)) {
            return isOnLine ? R.drawable.devicelist_icon_device_ac_on : R.drawable.devicelist_icon_device_ac_off;
        }
        return isOnLine ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
    }

    /**
     * Returns null for a null category or one not listed, such as 14 to 19, so the caller falls
     * back to the model.
     */
    private Integer getDeviceIcon(Device device) {
        if (null != device.getDeviceCategory()) {
            switch (device.getDeviceCategory()) {//图标分类
                case -100:
                case 13://ods
                    return R.drawable.device_icon_type_ods;
                case 0://iot设备
                case 1:
                case 3:
                case 4:
                    return R.drawable.device_icon_type_iot;
                case 2:
                    return R.drawable.device_icon_type_ids;
                case 5://uvr
                case 11://nvr
                    return R.drawable.device_icon_type_xvr;
                case 6://ipc
                case 7:
                case 8:
                case 9:
                case 10:
                    return R.drawable.device_icon_type_ipc;
                case 12:
                    return R.drawable.device_icon_type_box;
            }
        } else {
            LogUtil.i("device category is null");
        }
        return null;
    }

    /**
     * Model fallback; any other model gives null, and the caller then uses the IDS icon.
     */
    private Integer getDeviceIcon2(Device device) {
        switch (device.getDeviceModel()) {
            case 1:
                return R.drawable.device_icon_type_ids;
            case 2:
                return R.drawable.device_icon_type_iot;
            case 3:
                return R.drawable.device_icon_type_xvr;
        }
        return null;
    }

    /**
     * Tries the category icon, then the model icon, then the IDS icon as a default. A null device
     * also gets the IDS icon.
     */
    public int getCategoryImageRes3(Device device) {
        if (device == null) {
            return R.drawable.device_icon_type_ids;
        }
        Integer iconRes = getDeviceIcon(device);
        if (iconRes != null) {
            return iconRes;
        }
        iconRes = getDeviceIcon2(device);
        if (iconRes != null) {
            return iconRes;
        }
        return R.drawable.device_icon_type_ids;
    }

    /**
     * 根据 F1 按键状态获取菜单图标
     */
    public static int getF1StateIcon(Integer state) {
        // Null or any value other than 0 and 2 gives the normal button, 0 the disabled one and 2
        // the active one.
        if (state == null) {
            return R.drawable.btn_main_f1;
        }
        switch (state) {
            case 0:
                return R.drawable.btn_main_f1_disable;
            case 2:
                return R.drawable.btn_main_f1_active;
            default:
                return R.drawable.btn_main_f1;
        }
    }

    /**
     * Only throwables whose message is an integer are mapped. For example, the message "-10008"
     * gives the offline string, while a non-numeric or null message gives null.
     */
    public String getSdkResult(Throwable throwable) {
        String msg = null;
        if (throwable != null && throwable.getMessage() != null) {
            Integer ret = null;
            try {
                ret = Integer.parseInt(throwable.getMessage());
            } catch (Exception e) {
                //ignore
            }
            if (ret != null) {
                msg = getSdkResult(ret);
            }
        }
        return msg;
    }

    public String getSdkResult(int code) {
        return getSdkResult(code, true);
    }

    /**
     * Unmapped codes produce the failure text followed by " : " and the code, for example "<fail
     * text> : 12345". Code 0 with showSuccess false also takes this path, giving "<fail text> :
     * 0".
     */
    public String getSdkResult(int code, boolean showSuccess) {
        Integer ret = null;
        switch (code) {
            case 0:
                if (showSuccess) {
                    ret = R.string.key_ret_success;
                }
                break;
            case -10044:
                ret = R.string.key_low_power;
                break;
            case -10037:
                ret = R.string.key_set_zone_alarm_failed_hint;
                break;
            case -10036:
                ret = R.string.key_record_file_generating;
                break;
            case -10032:
                ret = R.string.key_pay_fail_wx;
                break;
            case -10031:
                ret = R.string.key_payment_cancelled;
                break;
            case -10030:
                ret = R.string.key_no_sd_card;
                break;
            case -10029:
                ret = R.string.key_device_busy_hint;
                break;
            // Several codes from both device and account sources share the password-error string.
            // Code 100152003 is also one of the two codes that bindDevice retries.
            case -10028:
            case -10010:
            case 401:
            case 100100003:
            case 100152003:
                ret = R.string.taltalia_key_sdk_password_error;
                break;
            case -10024:
            case -10008:
                ret = R.string.key_ret_device_offline;
                break;
            case -10012:
            case -10011:
                ret = R.string.key_connect_timeout;
                break;
            case -10009:
            case 100100002:
                ret = R.string.sdk_account_no_exist;
                break;
            case -10007:
                ret = R.string.key_ret_connect_device_fail;
                break;
            case -10006:
                ret = R.string.key_ret_no_device;
                break;
            case -10005:
                ret = R.string.key_ret_no_login;
                break;
            case -10004:
                ret = R.string.key_ret_illegal_input;
                break;
            case -999:
                ret = R.string.key_ret_connect_service_fail;
                break;
            case -1:
                ret = R.string.key_ret_fail;
                break;
            case 100000000:
                ret = R.string.key_ret_auth_invalid_username;
                break;
            case 100000001:
                ret = R.string.key_ret_auth_invalid_email;
                break;
            case 100000002:
                ret = R.string.key_ret_auth_invalid_mobile;
                break;
            case 100000003:
                ret = R.string.key_ret_auth_invalid_password;
                break;
            case 100000004:
                ret = R.string.key_ret_auth_invalid_nickname;
                break;
            case 100000005:
                ret = R.string.key_ret_auth_invalid_address;
                break;
            case 100101001:
                ret = R.string.key_ret_auth_account_not_active;
                break;
            case 100101002:
                ret = R.string.key_sdk_account_locking;
                break;
            case 100101100:
                ret = R.string.key_ret_auth_conflict_username;
                break;
            case 100101101:
                ret = R.string.key_sdk_email_be_used;
                break;
            case 100101102:
                ret = R.string.key_ret_auth_conflict_mobile;
                break;
            case 100101112:
            case 100101116:
                ret = R.string.key_ret_auth_verify_code_incorrect;
                break;
            case 100101113:
                ret = R.string.key_sdk_auth_code_unlikeness_phone_number_error;
                break;
            case 100101119:
                ret = R.string.key_ret_auth_unauthorized;
                break;
            case 100101120:
                ret = R.string.key_sdk_auth_send_sms_frequently;
                break;
            case 100108000:
                ret = R.string.key_sdk_third_error;
                break;
            case 100151007:
                ret = R.string.key_share_accept_fail_hint;
                break;
            case 100152002:
                ret = R.string.key_ret_auth_device_already_bind;
                break;
            case 100152004:
                ret = R.string.key_sdk_device_no_exist;
                break;
            case 100152005:
                ret = R.string.key_device_never_online;
                break;
            case 100152007:
                ret = R.string.key_share_accept_used_hint;
                break;
            default:
                break;
        }
        if (ret != null) {
            return QvBaseApp.getInstance().getString(ret);
        } else {
            return QvBaseApp.getInstance().getString(R.string.key_ret_fail) + " : " + code;
        }
    }

    /**
     * Case-insensitive containment, so a model such as "ab-nvr8" counts.
     */
    private boolean getIsVsuDevByDevModel(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String str = input.toUpperCase();
        return (str.contains("NVR") || str.contains("UVR") || str.contains("IPC"));
    }

    /**
     * Case-insensitive containment of "IOT" or "HIC".
     */
    private boolean getIsIotDevByDevModel(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String str = input.toUpperCase();
        return ((str.contains("IOT")) || (str.contains("HIC")));
    }

    /**
     * Any ability that is a key of listVSU counts. An unknown ability counts only when it is
     * exactly "UNDEF" and the model name matches a VSU pattern. For example, "TUBE" gives true,
     * "UNDEF" with model "X-IPC" gives true, and "PT" gives false.
     */
    public boolean isVsuDevice(String ability, String input) {
        if (TextUtils.isEmpty(ability)) {
            return false;
        }
        Integer id = listVSU.get(ability);
        if (id == null) {
            return ability.equals("UNDEF") && getIsVsuDevByDevModel(input);
        }
        return true;
    }

    /**
     * Categories 5 to 11 give add type 1, and every other category gives 0.
     */
    public static int getDeviceAddType(int type) {
        switch (type) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Only one check per cid can run at a time. A duplicate gets -10020 at once, without calling
     * the SDK. Port 443 and the password go to the SDK, and the cid is released when its callback
     * fires.
     */
    public void checkLanConnectAble(String cid, String password, final SimpleLoadListener listener) {
        LogUtil.i("checkLanConnectAble: " + cid);
        if (lanConnectCheckSet == null) {
            lanConnectCheckSet = new HashSet<>();
        }
        if (lanConnectCheckSet.contains(cid)) {
            LogUtil.e("query...");
            listener.onResult(-10020);
            return;
        }
        lanConnectCheckSet.add(cid);
        QvDeviceSDK.getInstance().checkDeviceConnectable(cid, 443, password, result -> {
            LogUtil.i("ret = " + result);
            lanConnectCheckSet.remove(cid);
            listener.onResult(result);
        });
    }

    /**
     * IP-added devices whose address is a public IP or a domain are marked online, and
     * share-access IP devices with such an address are marked offline, both without looking at the
     * status. A null status leaves the device untouched. Devices that are not IP-added then take
     * their online flag from the LAN or P2P part of the status.
     */
    public void setOnlineStatus(Device device, QvDeviceOnlineStatus onlineStatus) {
        String ip = device.getIp();
        if (device.isIpAdd() && !TextUtils.isEmpty(ip) && isOuterIpOrDomain(ip)) {
            device.setDevOnlineState(1);
            return;
        }

        if (device.isShareAccessIpDevice() && isOuterIpOrDomain(ip)) {
            device.setDevOnlineState(0);
            return;
        }

        if (onlineStatus == null) {
            return;
        }
        device.setStatus(onlineStatus);

        if (!device.isIpAdd()) {
            if (device.isShareAccessIpDevice()) {
                device.setDevOnlineState(onlineStatus.isLanOnline() ? 1 : 0);
            } else if (device.isShareAccessCloudIdDevice()) {
                // Share-access cloud-id devices keep their online state; the P2P flag is only
                // logged.
                LogUtil.e("shen", "====isOnline=====" + onlineStatus.isP2pOnline());
            } else {
                device.setDevOnlineState(onlineStatus.isP2pOnline() ? 1 : 0);
            }
        }
    }

    /**
     * Passes the add info's name, auth code and type on as the stored name, auth code and model.
     */
    private Device saveDevice(QvDevice qvDevice, DeviceAddInfo info) {
        return saveDevice(qvDevice, info.getName(), info.getAuthCode(), info.getType());
    }

    /**
     * Creates or refreshes the local record for a cloud-bound device and registers it with
     * DeviceManager. In no-login mode the account id is first filled from the SDK user when it is
     * missing.
     */
    public Device saveDevice(QvDevice qvDevice, String deviceName, String authCode, String deviceModel) {
        //无登录模式下补全账号 id
        if (AppVariate.isNoLoginMode() && TextUtils.isEmpty(AppInfo.getInstance().getAccountId()) && QvVariates.getUser() != null) {
            AppInfo.getInstance().setAccountId(QvVariates.getUser().getId());
            AppInfo.getInstance().update();
        }

        boolean isSave = true;
        Device dbDevice = DeviceManager.getDevice(qvDevice.getUmid());
        if (dbDevice == null) {
            dbDevice = new Device();
        } else {
            isSave = false;
            // An existing record drops its cached ability and permission info, so both are rebuilt
            // from the new base data.
            dbDevice.resetAbilityInfo();
            dbDevice.resetDevicePermissionInfo();
            if (dbDevice.getAddType() == 4) {//局域网添加的设备，删除旧记录后重新保存
                // isSave switches back to true so that save() writes a fresh row after delete()
                // removes the LAN-added one.
                dbDevice.delete();
                isSave = true;
            }
        }
        dbDevice.setCid(qvDevice.getUmid());
        dbDevice.setDeviceName(deviceName);
        dbDevice.setAuthCode(authCode);
        dbDevice.setType(deviceModel);
        // Permission starts as "init" and the add type comes from the current auth mode, replacing
        // add type 4 for records first added over the LAN.
        dbDevice.setPermission("init");
        dbDevice.setAddType(AppVariate.getAuthMode());
        dbDevice.setBingToSever(true);
        dbDevice.setTransparentBaseData(qvDevice.getTransparentBasedata());
        dbDevice.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
        dbDevice.setDefaultOutAuthCode(qvDevice.getDefaultOutAuthcode());
        // A device model of 0 from the SDK keeps the stored model.
        if (qvDevice.getDeviceModel() != 0) {
            dbDevice.setDeviceModel(qvDevice.getDeviceModel());
        }
        // VDP devices get their config set up and are put into the device map directly under their
        // cid.
        if (dbDevice.isVdpDevice()) {//vdp 内部设备类型处理
            DeviceList.initDeviceConfig(dbDevice);
            DeviceManager.getDeviceMap().put(dbDevice.getCid(), dbDevice);
        }
        if (isSave) {
            dbDevice.save();
        } else {
            dbDevice.update();
        }
        DeviceManager.addDevice(dbDevice);
        return dbDevice;
    }

    /**
     * The same cid and channel always give the same name, so a new snapshot replaces the old file.
     * For example, cid "u1" and channel 2 hash the key "u1_2" with SHA-256 and add ".jpg".
     */
    public String getSnapThumbnailName(String cid, int channelNo) {
        String key = cid + "_" + channelNo;
        String thumbnailName = QvEncrypt.sha256(key) + ".jpg";
        return thumbnailName;
    }

    /**
     * A null channel gives an empty name.
     */
    public String getSnapThumbnailName(Channel channel) {
        return channel == null ? "" : getSnapThumbnailName(channel.getDevice().getCid(), channel.getChannelNo());
    }

    /**
     * Uses the sub-device id in place of a channel number; a null sub-device gives an empty name.
     */
    public String getSnapThumbnailName(SubDevice subDevice) {
        return subDevice == null ? "" : getSnapThumbnailName(subDevice.getDevice().getCid(), subDevice.getId());
    }

    /**
     * A null status skips the call. Otherwise the SDK receives the local IP, TLS media port and
     * auth code, so it can connect to the device over the LAN.
     */
    public void setLanConnectDevice(Device device, QvDeviceOnlineStatus onlineStatus) {
        if (onlineStatus == null) {
            LogUtil.e("status is null!");
            return;
        }
        LogUtil.i("setLanConnectDevice: " + device.getCid() + " " + onlineStatus.getLocalIp());
        QvOpenSDK.getInstance().setLocalDevice(device.getCid(), onlineStatus.getLocalIp(),
                onlineStatus.getTlsMediaPort(), device.getAuthCode());
    }

    /**
     * Retries once on a cache miss.
     */
    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid) {
        return getDirectDeviceStatus(uid, true);
    }

    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid, int type) {
        return getDirectDeviceStatus(uid, type, true);
    }

    /**
     * Looks in the status cache. On a miss it queues a query of this type, sleeps 500 ms on the
     * calling thread, and looks once more without retrying. It never returns null: a status of -1
     * stands for not found.
     */
    private QvDeviceOnlineStatus getDirectDeviceStatus(String uid, int type, boolean retry) {
        QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (onlineStatus != null) {
            LogUtil.i("getDirectDeviceStatus: " + uid + " = " + onlineStatus.getStatus());
        } else {
            LogUtil.i("getDirectDeviceStatus: no find uid");
            QvCore.getInstance().addQuery(uid, type);
            if (retry) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
                return getDirectDeviceStatus(uid, type, false);
            }
        }
        return onlineStatus == null ? new QvDeviceOnlineStatus(uid, -1) : onlineStatus;
    }

    /**
     * On a miss it queues a query and sleeps 500 ms before checking retry, so even the no-retry
     * call blocks. The worst case is one second, after which a status of -1 is returned.
     */
    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid, boolean retry) {
        QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (onlineStatus != null) {
            LogUtil.i("getDirectDeviceStatus: " + uid + " = " + onlineStatus.getStatus());
        } else {
            LogUtil.i("getDirectDeviceStatus: no find uid");
            QvCore.getInstance().addQuery(uid);
            try {
                Thread.sleep(500);
                if (retry) {
                    return getDirectDeviceStatus(uid, false);
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return onlineStatus == null ? new QvDeviceOnlineStatus(uid, -1) : onlineStatus;
    }

    /**
     * Clears the local device cache, sets the LAN search time to 5, waits one second on the io
     * scheduler, and then polls with up to 3 retries. It emits one DEVICE_STATUS_* value and
     * completes.
     */
    public Observable<Integer> getDeviceStatus(String uid, String authCode) {
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        return Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .flatMap(time -> Observable.<Integer>create(emitter ->
                        getDeviceStatus(uid, 3, status -> {
                            emitter.onNext(status);
                            emitter.onComplete();
                        })));
    }

    /**
     * Each step waits one second before the next read, and reads can block for up to a second
     * more. For example, retryTimes 3 allows four reads.
     */
    public void getDeviceStatus(String uid, int retryTimes, SimpleLoadListener listener) {
        int status = getDirectDeviceStatus(uid).getStatus();
        // Statuses -1 and 1 are treated as undecided: they retry, and if the last read is still
        // one of them the result is UNKNOWN_P2P.
        if (status == -1 || status == 1) {
            if (retryTimes > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, retryTimes - 1, listener));
            } else {
                listener.onResult(DEVICE_STATUS_UNKNOWN_P2P);
            }
        } else if (status == 3 || status == 4) {
            // Statuses 3 and 4 answer at once, without using the remaining retries.
            listener.onResult(DEVICE_STATUS_ONLINE_P2P);
        } else {
            // Any other status retries, and on the last read becomes OFFLINE.
            if (retryTimes > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, retryTimes - 1, listener));
            } else {
                listener.onResult(DEVICE_STATUS_OFFLINE);
            }
        }
    }

    /**
     * Sub-devices whose code is in visibilityCodes become visible, all others hidden. An empty
     * list reports 0 at once. No-login mode only updates local rows. Otherwise the server is
     * updated first, and local rows change only when it returns 0. The listener always gets the
     * server code.
     */
    public void setSubDeviceVisibility(Device device, List<SubDevice> subDevices, Set<String> visibilityCodes, final SimpleLoadListener listener) {
        if (subDevices.size() < 1) {
            LogUtil.i("no sub device");
            listener.onResult(0);
            return;
        }
        if (AppVariate.isNoLoginMode()) {
            for (SubDevice subDevice : subDevices) {
                subDevice.setVisibility(visibilityCodes.contains(subDevice.getCode()));
                subDevice.update();
            }
            listener.onResult(0);
        } else {
            List<QvDeviceAttachmentInfo.SubDevice> qvSubDevices = new ArrayList<>(subDevices.size());
            for (SubDevice subDevice : subDevices) {
                QvDeviceAttachmentInfo.SubDevice qvSubDevice = subDevice.toQvSubDevice();
                qvSubDevice.setVisibility(visibilityCodes.contains(subDevice.getCode()));
                qvSubDevices.add(qvSubDevice);
            }
            QvOpenSDK.getInstance().setSubDeviceVisibility(device.getCid(), qvSubDevices, ret -> {
                if (ret == 0) {
                    for (SubDevice subDevice : subDevices) {
                        subDevice.setVisibility(visibilityCodes.contains(subDevice.getCode()));
                        subDevice.update();
                    }
                }
                listener.onResult(ret);
            });
        }
    }

    /**
     * Finds the next enabled channel after the current one, wrapping to the start. The current
     * channel is never returned, even if it is the only enabled one. For example, ids [1, 2, 3]
     * with only 1 and 3 enabled and current 3 give channel 1. An unknown current id, or no other
     * enabled channel, gives null.
     */
    public static SubChannel getNextChannel(Device device, int currChannelId) {
        if ((device.getUseDeviceAttachmentInfo() != null) && (device.getUseDeviceAttachmentInfo().getChannelList() != null)) {
            List<SubChannel> channels = device.getUseDeviceAttachmentInfo().getChannelList();
            for (int index = 0; index < channels.size(); index++) {
                if (channels.get(index).getId() == currChannelId) {
                    int nextChannel = index + 1;
                    if (nextChannel >= channels.size()) {
                        nextChannel = 0;
                    }
                    while (nextChannel != index) {
                        if (channels.get(nextChannel).isEnable()) {
                            return channels.get(nextChannel);
                        }
                        nextChannel++;
                        if (nextChannel >= channels.size()) {
                            nextChannel = 0;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first enabled sub-device of type 1 in list order, or null.
     */
    public static SubDevice haveChannelLock1(DeviceAttachmentInfo deviceAttachmentInfo) {
        if (deviceAttachmentInfo == null) {
            return null;
        }
        for (SubDevice subDevice : deviceAttachmentInfo.getSubDeviceList()) {
            if (subDevice.getType() == 1 && subDevice.isEnable()) {
                return subDevice;
            }
        }
        return null;
    }

    /**
     * Going through Double.toString avoids the binary error in the double, so 1.005 rounds half-up
     * to "1.01" and 2.5 becomes "2.50".
     */
    private String format(double input) {
        return new BigDecimal(Double.toString(input))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Returns the single character at target, or "" when the input is null or too short.
     */
    private static String findTargetString(String input, int target) {
        return input != null && target < input.length() ? input.substring(target, target + 1) : "";
    }

    /**
     * Parses the JSON V2 bind code with Gson. A missing u field or any parse error gives null, so
     * the caller tries the older format. Field c is used both as the auth code and as the AP
     * password.
     */
    private static DeviceAddInfo getDeviceQrCodeInfoV2(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        Gson gson = new Gson();
        DeviceQrCodeV2 device = null;
        try {
            device = gson.fromJson(result, DeviceQrCodeV2.class);
            LogUtil.i("v2 info: " + device.toString());
            if (TextUtils.isEmpty(device.getU())) {
                device = null;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            device = null;
        }
        if (device == null) {
            return null;
        }

        DeviceAddInfo addInfo = null;
        try {
            DeviceAddInfo info = new DeviceAddInfo(2);
            info.setUid(device.getU());
            info.setAuthCode(device.getC());
            info.setType(device.getM());
            info.setApName(device.getA());
            info.setApPassword(device.getC());
            info.setVsuDevice(device.isVsuDevice());
            info.setIotDevice(device.isIotDevice());
            // The server config for the model wins. Only when it is missing is a config built from
            // the characters of field d.
            DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getM());
            if (deviceConfigInfo == null) {
                deviceConfigInfo = new DeviceConfigInfo();
                // The first character of d picks the model and category; any other or missing
                // character gives the IoT pair (2, 0).
                String value = findTargetString(device.getD(), 0);
                switch (value) {
                    case "b"://ids
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(2);
                        break;
                    case "c"://ods
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(13);
                        break;
                    case "d"://ipc
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(6);
                        break;
                    case "e"://uvr
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(5);
                        break;
                    case "f"://box ids
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(12);
                        break;
                    case "g"://多通道iot
                        deviceConfigInfo.setModel(2);
                        deviceConfigInfo.setCategory(15);
                        break;
                    case "h"://多通道ipc
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(14);
                        break;
                    case "i"://mini ipc
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(17);
                        break;
                    default://iot
                        deviceConfigInfo.setModel(2);
                        deviceConfigInfo.setCategory(0);
                        break;
                }
                deviceConfigInfo.setType(device.getM());
                deviceConfigInfo.setAlias(device.getM());
                // Model prefixes override the letter: "IPS" gives category 16, and "VS-" gives 19,
                // which is checked second and so wins if both prefixes could apply.
                if (device.getM() != null && device.getM().startsWith("IPS")) {//ips顶装设备
                    deviceConfigInfo.setCategory(16);
                }
                if (device.getM() != null && device.getM().startsWith("VS-")) {//VS- 设备
                    deviceConfigInfo.setCategory(19);
                }
                // The eighth character of d, or "" if d is shorter.
                deviceConfigInfo.setSupport5G(findTargetString(device.getD(), 7));
                value = device.getD();
                // A second character of "0" gives config default 20 and skips the rest. Otherwise
                // the third character picks 2, 1 or 0, and "0" in the fourth and fifth characters
                // enables support slots 2 and 1. For example, d "d1011000" gives model 3, category
                // 6, default 2, both slots off and 5G "0".
                if (findTargetString(value, 1).equals("0")) {
                    deviceConfigInfo.setConfigDefault(20);
                } else {
                    switch (findTargetString(value, 2)) {
                        case "0":
                            deviceConfigInfo.setConfigDefault(2);
                            break;
                        case "1":
                            deviceConfigInfo.setConfigDefault(1);
                            break;
                        default:
                            deviceConfigInfo.setConfigDefault(0);
                            break;
                    }
                    deviceConfigInfo.setSupport(2, findTargetString(value, 3).equals("0"));
                    deviceConfigInfo.setSupport(1, findTargetString(value, 4).equals("0"));
                }
            }
            info.setDeviceConfigInfo(deviceConfigInfo);
            addInfo = info;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.i("device add info: " + (addInfo != null ? addInfo.toString() : "null"));
        return addInfo;
    }

    /**
     * Older whitespace-separated format. One token starting "um" gives type 0 with the whole text.
     * Two tokens not starting "um" give type 3. Three tokens and the remaining one- and two-token
     * cases give null. With four or more tokens, the first is the AP name, the second both the AP
     * password and the uid, the third the auth code and the fourth the model. For example, "apX
     * uid123 code9 IPC-1" gives uid uid123 and model IPC-1.
     */
    private DeviceAddInfo parseToDeviceBindQrCodeInfo(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String[] results = result.split("\\s+");
        if (results.length < 4) {
            if (results.length == 1) {
                return result.startsWith("um") ? new DeviceAddInfo(0, result) : null;
            } else if (results.length == 2) {
                return !result.startsWith("um") ? new DeviceAddInfo(3,
                        results[0], results[1]) : null;
            }
            return null;
        }
        String devModel = results[3];
        DeviceAddInfo info = new DeviceAddInfo(1);
        info.setApName(results[0]);
        info.setApPassword(results[1]);
        info.setUid(results[1]);
        info.setAuthCode(results[2]);
        info.setType(devModel);
        // With a server config, categories 5, 6 and 11 set the VSU flag and 0, 1, 3 and 4 set the
        // IoT flag.
        DeviceConfigInfo configInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(devModel);
        if (configInfo != null) {
            info.setVsuDevice(configInfo.getCategory() == 6 ||
                    configInfo.getCategory() == 5 ||
                    configInfo.getCategory() == 11);
            info.setIotDevice(configInfo.getCategory() == 0 ||
                    configInfo.getCategory() == 1 ||
                    configInfo.getCategory() == 3 ||
                    configInfo.getCategory() == 4);
        } else {
            LogUtil.e("服务器未配置该设备型号 devModel = " + devModel);
            // Without a server config the flags and config come from the model name; a name
            // matching neither pattern gets the placeholder config with category -1.
            if (getIsVsuDevByDevModel(devModel)) {
                info.setVsuDevice(true);
                configInfo = new DeviceConfigInfo(3, 5, devModel, devModel, "", 20);
            } else if (getIsIotDevByDevModel(devModel)) {
                info.setIotDevice(true);
                configInfo = new DeviceConfigInfo(2, 0,
                        QvBaseApp.getInstance().getString(R.string.key_device_type_pt),
                        QvBaseApp.getInstance().getString(R.string.key_device_type_pt),
                        "",
                        2);
            } else {
                configInfo = new DeviceConfigInfo(0, -1, "", "", "", 0);
            }
        }
        info.setDeviceConfigInfo(configInfo);
        return info;
    }

    /**
     * endsWith is called on the fixed literal, so isToken is true when name is a suffix of that
     * literal, not the other way round. Token devices get config default 1 with support slot 2
     * off, and others get 2 with it on. Support slot 1 is always on.
     */
    public DeviceConfigInfo initAddLtDeviceInfo(String name) {
        DeviceConfigInfo configInfo;
        boolean isToken = "WelcomeEye Connect".endsWith(name);
        configInfo = new DeviceConfigInfo(1, 2, name, name, "", isToken ? 1 : 2);
        configInfo.setSupport(2, !isToken);
        configInfo.setSupport(1, true);
        return configInfo;
    }

    /**
     * Loads sub-device info for one device and applies the default visibility. It skips, reporting
     * 0, when the ability data says attachments are unsupported, or when the device already
     * existed in no-login mode. An empty server reply reports -1. Only the first returned entry is
     * saved.
     */
    public void initDeviceAttachmentInfo(Device device, boolean hadDevice, SimpleLoadListener listener) {
        if (!TextUtils.isEmpty(device.getTransparentBaseData()) && !device.getDeviceAbility().isSupportAttachmentInfo()) {
            LogUtil.i("not support attachment");
            listener.onResult(0);
            return;
        }
        if (AppVariate.isNoLoginMode() && hadDevice) {
            LogUtil.i("device added");
            listener.onResult(0);
            return;
        }
        List<String> cids = new ArrayList<>(1);
        cids.add(device.getCid());
        QvOpenSDK.getInstance().getSubDeviceList(cids, result -> {
            if (!result.retSuccess()) {
                listener.onResult(result.getCode());
                return;
            }
            if (result.getResult().size() == 0) {
                LogUtil.e("not found info");
                listener.onResult(-1);
                return;
            }
            DeviceAttachmentInfo attachmentInfo = new DeviceAttachmentInfo(result.getResult().get(0));
            attachmentInfo.save();
            Set<String> visibilityCodes = new HashSet<>();
            List<SubDevice> subDevices = attachmentInfo.getAllSubDeviceList();
            int lockTypes = 0;
            //通道类子设备每种子类型只显示第一个已启用的，其余隐藏
            for (SubDevice subDevice : subDevices) {
                // Sub-devices that are not channels (type not 0) are always visible. Disabled
                // channel sub-devices are always hidden.
                if (subDevice.getType() != 0) {
                    visibilityCodes.add(subDevice.getCode());
                } else if (subDevice.isEnable()) {
                    // Bit subType + 1 of lockTypes records which subtypes already have a visible
                    // channel. For example, enabled channels with subtypes 0, 0 and 1 leave the
                    // first and third visible.
                    if (!QvDataUtil.getIntState(lockTypes, subDevice.getSubType() + 1)) {
                        lockTypes = QvDataUtil.setIntState(lockTypes, subDevice.getSubType() + 1, true);
                        visibilityCodes.add(subDevice.getCode());
                    }
                }
            }
            setSubDeviceVisibility(device, subDevices, visibilityCodes, listener);
        });
    }

    /**
     * Combines one bind-state result and one status result into a DeviceQueryInfo. An error from
     * either source ends the stream. "Bound" here means the bind info's upper-limit flag.
     */
    public Observable<DeviceQueryInfo> queryDeviceState(DeviceAddInfo data) {
        return Observable.zip(queryDeviceBindState(data),
                getDeviceStatus(data.getUid(), data.getAuthCode()),
                (qvDeviceBindInfo, integer) -> {
                    DeviceQueryInfo queryInfo = new DeviceQueryInfo();
                    queryInfo.setBind(qvDeviceBindInfo.isUpperLimit());
                    queryInfo.setSupportWeakBind(qvDeviceBindInfo.getSupportWeakBind());
                    queryInfo.setBindingAccountName(qvDeviceBindInfo.getBindingAccount());
                    queryInfo.shareAccess = qvDeviceBindInfo.getShareAccess();
                    // Reads the status a second time only to fill the LAN IP. This lookup can
                    // block for up to a second on a cache miss.
                    QvDeviceOnlineStatus status = getInstance().getDirectDeviceStatus(data.getUid());
                    if (status != null) {
                        queryInfo.setLanIp(status.getLocalIp());
                    }
                    // LAN online leaves P2P unknown (null). P2P online sets LAN false. Unknown P2P
                    // sets P2P null and LAN false. Anything else sets both to false.
                    switch (integer) {
                        case DeviceHelper.DEVICE_STATUS_ONLINE_LAN:
                            queryInfo.setP2pOnline(null);
                            queryInfo.setLanOnline(true);
                            break;
                        case DeviceHelper.DEVICE_STATUS_ONLINE_P2P:
                            queryInfo.setP2pOnline(true);
                            queryInfo.setLanOnline(false);
                            break;
                        case DeviceHelper.DEVICE_STATUS_UNKNOWN_P2P:
                            queryInfo.setP2pOnline(null);
                            queryInfo.setLanOnline(false);
                            break;
                        default:
                            queryInfo.setP2pOnline(false);
                            queryInfo.setLanOnline(false);
                            break;
                    }
                    return queryInfo;
                });
    }

    private Set<String> lanConnectCheckSet;//正在进行局域网连接检测的设备

    /**
     * Applies cached online status to each device and gathers the cache misses into two batched
     * queries sent after the loop. Share-access cloud-id devices get a synthetic status of 1 and
     * are never queried. Share-access IP devices are looked up under "ip_cid".
     */
    public void getDeviceListOnlineStatus(List<Device> devices) {
        List<String> cids = new ArrayList<>();
        List<String> ips = new ArrayList<>();
        for (Device device : devices) {
            String cid = device.getCid();
            QvDeviceOnlineStatus status;
            if (device.isShareAccessCloudIdDevice()) {
                status = new QvDeviceOnlineStatus(cid, 1);
            } else if (device.isShareAccessIpDevice()) {
                status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getIp() + "_" + cid);
            } else {
                status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(cid);
            }
            getInstance().setOnlineStatus(device, status);
            String ip = device.getIp();
            // With NETWORK_OPEN_DEVICE, the state of IP-added devices is replaced by
            // IpAddDeviceListOnLineHelper's answer.
            if (AppConfig.NETWORK_OPEN_DEVICE) {
                if (device.isIpAdd()) {
                    device.setDevOnlineState(IpAddDeviceListOnLineHelper.getSingleton().getQvDeviceListOnLineState(device.getCid()) ? 1 : 0);
                }
            }
            // A device is queued only when its status is missing and its IP field is not empty.
            // IP-added devices with a local address queue their cid for the IP query, while
            // share-access IP devices queue their address.
            if (status == null && !TextUtils.isEmpty(ip)) {
                if (device.isIpAdd()) {
                    if (isOuterIpOrDomain(ip)) {
                        device.setDevOnlineState(1);
                    } else {
                        ips.add(cid);
                    }
                } else if (device.isShareAccessIpDevice()) {
                    ips.add(device.getIp());
                } else if (device.isShareAccessCloudIdDevice()) {
                    //不需要查询
                } else {
                    cids.add(cid);
                }
            }
        }
        if (cids.size() > 0) {
            QvCore.getInstance().addQueryList(cids);
        }
        if (ips.size() > 0) {
            QvOnlineDeviceHelper.getInstance().addIpQueryList(ips);
        }
    }

    /**
     * IP literals must be outer unicast addresses. Anything else counts if it is a valid domain
     * name.
     */
    private boolean isOuterIpOrDomain(String ip) {
        if (QvRegexUtils.isIP(ip)) {
            return QvRegexUtils.isOuterUnicastIP(ip);
        } else {
            return QvRegexUtils.isDomainName(ip);
        }
    }

    public String parseIpFromCid(@NonNull String cid) {
        String ip = "";
        try {
            String[] parts = cid.split("_");
            if (parts.length == 2) {
                cid = parts[0];
            } else if (parts.length > 2) {
                cid = cid.replace("_" + parts[parts.length - 1], "");
            }
            ip = cid;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return ip;
    }

    /**
     * Only sets the in-memory flag on a cached device; timeSync clears and saves it after a
     * successful sync.
     */
    public void initTimeSync(String cid) {
        LogUtil.i("init time sync: " + cid);
        Device device = DeviceManager.getDevice(cid);
        if (device == null) {
            return;
        }
        device.setNeedTimeSync(true);
    }

    public void timeSync(final Device device) {
        timeSync(device, null);
    }

    /**
     * A null device reports -10004. Daylight saving is enabled unless the device is in local mode
     * or has add type 4. The need-sync flag is cleared and saved only on result 0.
     */
    public void timeSync(final Device device, @Nullable final SimpleLoadListener listener) {
        if (device == null) {
            if (listener != null) {
                listener.onResult(-10004);
            }
            return;
        }
        LogUtil.i("timeSync: " + device.getCid());
        boolean enableDst = !device.isLocalMode() && device.getAddType() != 4;
        QvDeviceSDK.getInstance().timeSync(device.getCid(), enableDst, result -> {
            if (result == 0 && device.isNeedTimeSync()) {
                device.setNeedTimeSync(false);
                device.update();
            }
            if (listener != null) {
                listener.onResult(result);
            }
        });

    }

    /**
     * Non-share devices always allow playback. "whole" shares follow the device permission.
     * "subdev" shares need at least one channel with playback, so an empty channel list gives
     * false. Any other mode allows playback.
     */
    public static boolean checkHasChanelAllowPlayback(@NonNull Device device) {
        if (device.isShareDevice()) {
            String shareMode = device.getShareMode();
            if ("whole".equals(shareMode) && !device.getDevicePermissionInfo().allowPlayback()) {
                return false;
            }
            if ("subdev".equals(shareMode)) {
                boolean hasPlayback = false;
                for (SubChannel subChannel : device.getSubChannelList()) {
                    hasPlayback = subChannel.getSubDevicePermissionInfo().allowPlayback();
                    if (hasPlayback) {
                        break;
                    }
                }
                return hasPlayback;
            }
        }
        return true;
    }

    /**
     * Three deletion paths. Share-access cloud-id devices first log out or turn off alarm
     * reporting, then delete by the cid up to its last underscore. Share-access IP devices delete
     * by the full cid. All others go through SdkDeviceCoreHelper and are observed on the main
     * thread. The first two paths remove the local device whatever code is returned, and use a
     * fixed message built from code 200100.
     */
    public static Observable<AppComResult> deleteDevice(Device device) {
        if (device.isShareAccessCloudIdDevice()) {
            return Observable.<AppComResult>create(e -> {
                // Every "_4" is removed from the cid used for the device calls. For example,
                // "abc_4" becomes "abc".
                String cid = device.getCid().replace("_4", "");
                // Devices with share-access support log out with the user id and alarm flag.
                // Others only switch alarm reporting to 0. The result of either first step is
                // ignored.
                if (device.getDeviceAbility().isSupportShareAccess()) {
                    QvUser user = QvOpenSDK.getInstance().getUserInfo();
                    QvDeviceSDK.getInstance().logoutDevice(cid, user.getId(), device.getShareAccess().shareAccessAlarm, i -> {
                        QvOpenSDK.getInstance().deleteCloudIdAddShareAccessDevice(device.getCid().substring(0, device.getCid().lastIndexOf("_")), code -> {
                            AppComResult result = new AppComResult(code);
                            result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(200100, null));
                            DeviceManager.deleteDevice(device.getCid());
                            e.onNext(result);
                            e.onComplete();
                        });
                    });
                } else {
                    QvOpenSDK.getInstance().setReportAlarmSwitch(cid, 0, i -> {
                        QvOpenSDK.getInstance().deleteCloudIdAddShareAccessDevice(device.getCid().substring(0, device.getCid().lastIndexOf("_")), code -> {
                            AppComResult result = new AppComResult(code);
                            result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(200100, null));
                            DeviceManager.deleteDevice(device.getCid());
                            e.onNext(result);
                            e.onComplete();
                        });
                    });
                }
            }).subscribeOn(Schedulers.io());
        } else if (device.isShareAccessIpDevice()) {
            return Observable.<AppComResult>create(e -> {
                QvOpenSDK.getInstance().deleteIpAddShareAccessDevice(device.getCid(), i -> {
                    AppComResult result = new AppComResult(i);
                    result.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(200100, null));
                    DeviceManager.deleteDevice(device.getCid());
                    e.onNext(result);
                    e.onComplete();
                });
            }).subscribeOn(Schedulers.io());
        }
        // Regular devices are deleted as DeviceCard through the core helper.
        return SdkDeviceCoreHelper.getInstance().deleteDevice(new DeviceCard(device)).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the first card entry is read. A null or empty list, or a card that does not exist,
     * gives the no-card string. Status 1 gives "not formatted", 4 gives the usage text, and any
     * other status the card-error string.
     */
    private String getSdState(List<QvDeviceAllInfo.Info> list, Device device) {
        if (list == null) {
            return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
        } else if (list.size() > 0) {
            QvDeviceAllInfo.Info sdState = list.get(0);
            if (!sdState.isExist()) {
                return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
            } else {
                device.setTfCardId(sdState.getId());
                if (sdState.getStatus() == 1) {
                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                } else if (sdState.getStatus() == 4) {
                    return getStorageSpaceSize(sdState.getFree(), sdState.getTotal());
                }
            }
        } else {
            return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
        }
        return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
    }

    /**
     * Divides by 1024 once and labels the result GB. For example, free 1024 and total 3072 give
     * "2.00GB/3.00GB".
     */
    public String getStorageSpaceSize(long free, long total) {
        long used = total - free;
        double useSpaceD = used / 1024.0;
        String useSpace = format(useSpaceD);
        double totalSpaceD = total / 1024.0;
        String totalSpace = format(totalSpaceD);
        return useSpace + "GB/" + totalSpace + "GB";
    }

    /**
     * A cid starting with any prefix in APP_COMPAT_LT_DEVICE_UID_START gives cloud type 3; every
     * other cid gives 1.
     */
    public int getDeviceCloudType(String cid) {
        for (String uid : AppConfig.APP_COMPAT_LT_DEVICE_UID_START) {//获取设备的云类型
            if (cid.startsWith(uid)) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Uses the same two statuses that getDeviceStatus reports as ONLINE_P2P.
     */
    public boolean checkP2POnline(int status) {//P2P 在线检测
        return status == 3 || status == 4;
    }

    /**
     * A null channel gets the normal text color; otherwise the color of its device.
     */
    public int getChannelNameColor(SubChannel channel) {
        if (channel == null) {
            return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        }
        return getDeviceNameColor(channel.getDevice());
    }

    /**
     * Bound or IP-added devices use the normal text color, and all others the light one, so
     * unbound devices look dimmed.
     */
    public int getDeviceNameColor(Device device) {
        if (device == null) {
            return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        }
        return QvBaseApp.getInstance().getResources()
                .getColor(device.isIpOrBindToServer() ? R.color.public_text : R.color.public_text_light);
    }

    /**
     * 更新设备排序
     *
     * @param flag  MODE_DRAG 或 MODE_DELETE
     * @param param 拖动时为起止位置，删除时为删除位置
     */
    public void updateDevIdListSort(int flag, int... param) {
        // DRAG reads param[0] and param[1], DELETE only param[0]. Other flags do nothing. Passing
        // too few params throws.
        switch (flag) {
            case MODE_DRAG:
                sortListByDrag(param[0], param[1]);
                break;
            case MODE_DELETE:
                sortListByDelete(param[0]);
                break;
        }

    }

    /**
     * 排序发生变化：删除时候
     *
     * @param pos 删除的设备所在的位置
     */
    private void sortListByDelete(int pos) {
        // An out-of-range position removes nothing, but the list is still written back.
        String key = getSortListAccount();
        List list = AppDatabase.getSortDevIdList(key);
        if (list != null && list.size() > 0) {
            int size = list.size();
            if (pos >= 0 && pos < size) {
                list.remove(pos);
            }
            AppDatabase.setSortDevIdList(key, list);
        }
    }

    /**
     * 排序发生变化：拖动时候
     *
     * @param startPos
     * @param endPos
     */
    private void sortListByDrag(int startPos, int endPos) {
        // The start position counts in the original list and the end position in the list after
        // removal. For example, [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D]. Both
        // positions must be below the size; negative ones throw.
        String key = getSortListAccount();
        List list = AppDatabase.getSortDevIdList(key);
        if (list != null && list.size() > 0) {
            int size = list.size();
            if (startPos < size && endPos < size) {
                String temp = (String) list.get(startPos);
                list.remove(startPos);
                list.add(endPos, temp);
            }
            AppDatabase.setSortDevIdList(key, list);
        }
    }

    //排序
    private List<String> parseDevIdFromDeviceList(List<Device> list) {
        // Builds the id list in device order with getKey(); null devices are skipped.
        List<String> devIds = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (Device device : list) {
                if (device != null) {
                    devIds.add(device.getKey());
                }
            }
        }
        return devIds;
    }

    /**
     * Keeps the saved order for ids that still exist, drops ids that have gone, then adds new ids
     * in their current order, and saves the result. For example, saved [k3, k1] with current [k1,
     * k2, k3] gives [k3, k1, k2].
     */
    private List<Device> sortDeviceListByLocal(List<String> listIds, List<String> iDTmps, List<Device> list, String key) {
        List<String> listsortID = new ArrayList<String>();
        List<Device> listDevice = new ArrayList<>();
        for (String id : listIds) {
            if (null != id && iDTmps.contains(id)) {
                int index = iDTmps.indexOf(id);
                listsortID.add(id);
                listDevice.add(list.get(index));
            }
        }
        if (listsortID.size() < iDTmps.size()) {//防止新增设备ID不在历史排序内，则再补充下。
            for (String id : iDTmps) {
                if (null != id && !listsortID.contains(id)) {
                    int index = iDTmps.indexOf(id);
                    listsortID.add(id);
                    listDevice.add(list.get(index));
                }
            }
        }
        AppDatabase.setSortDevIdList(key, listsortID);//保存上次排序后的ID
        return listDevice;
    }

    /**
     * A null or empty input gives a new empty list. With no saved order, the current order is
     * saved and the input returned unchanged.
     */
    public List<Device> sortDeviceList(List<Device> devices) {
        String key = getSortListAccount();
        if (null != devices && devices.size() > 0) {
            List<String> iDTmps = parseDevIdFromDeviceList(devices);//获取最新返回数据的ID
            List<String> listIds = AppDatabase.getSortDevIdList(key);//获取数据库历史ID
            if (null != listIds && listIds.size() > 0) {
                return sortDeviceListByLocal(listIds, iDTmps, devices, key);
            } else {
                AppDatabase.setSortDevIdList(key, iDTmps);//还无任何的排序历史，保存
            }
            return devices;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Removes the device's "addType_cid" key, then reinserts it only for IP-added devices: after
     * the last IP-added device, or at the front if there is none. For example, [1_a (IP), 0_b]
     * with a new IP device 1_c becomes [1_a, 1_c, 0_b]. Other devices are only removed from the
     * in-memory list, and nothing is saved for them.
     */
    public void sortDeviceList(Device device) {
        String key = getSortListAccount();
        List listIds = AppDatabase.getSortDevIdList(key);//获取数据库历史ID
        if (null != listIds && listIds.size() > 0) {
            listIds.remove(device.getAddType() + "_" + device.getCid());
            if (device.isIpAdd()) {
                int index = -1;
                String lastId = null;
                for (Object idTmp : listIds) {
                    String key2 = (String) idTmp;
                    // Looks up each listed id's device by dropping the first two characters of the
                    // key.
                    Device devTmp = DeviceManager.getDevice(key2.substring(2)); //截取掉前面的addtype
                    if (null != devTmp) {
                        if (devTmp.isIpAdd()) {
                            index = listIds.indexOf(key2);
                            lastId = key2;
                        }
                    }
                }
                //插入到最后一个 ip 设备之后，没有则插入第一个位置
                if (null != lastId) {
                    // Moves one place past the last IP-added device found.
                    index++;//后移
                    listIds.add(index, device.getAddType() + "_" + device.getCid());
                } else {
                    listIds.add(0, device.getAddType() + "_" + device.getCid());
                }
                AppDatabase.setSortDevIdList(key, listIds);
            }
        }
    }

    /**
     * Like the Device overload, except that devices which are not IP-added are inserted before the
     * first non-IP device in the list. If none is found, nothing is inserted or saved.
     */
    public void sortDeviceList(DeviceCard device) {
        String key = getSortListAccount();
        List listIds = AppDatabase.getSortDevIdList(key);//获取数据库历史ID
        if (null != listIds && !listIds.isEmpty()) {
            listIds.remove(device.getAddType() + "_" + device.getQvDeviceCid());
            if (device.isIpAdd()) {
                int index = -1;
                String lastId = null;
                for (Object idTmp : listIds) {
                    String key2 = (String) idTmp;
                    Device devTmp = DeviceManager.getDevice(key2.substring(2)); //截取掉前面的addtype
                    if (null != devTmp) {
                        if (devTmp.isIpAdd()) {
                            index = listIds.indexOf(key2);
                            lastId = key2;
                        }
                    }
                }
                //插入到最后一个 ip 设备之后，没有则插入第一个位置
                if (null != lastId) {
                    index++;//后移
                    listIds.add(index, device.getAddType() + "_" + device.getQvDeviceCid());
                } else {
                    listIds.add(0, device.getAddType() + "_" + device.getQvDeviceCid());
                }
                AppDatabase.setSortDevIdList(key, listIds);
            } else {
                //插入到第一个非 ip 设备之前
                for (Object idTmp : listIds) {
                    String key2 = (String) idTmp;
                    Device devTmp = DeviceManager.getDevice(key2.substring(2)); //截取掉前面的addtype
                    if (null != devTmp) {
                        if (!devTmp.isIpAdd()) {
                            int index2 = listIds.indexOf(key2);
                            listIds.add(index2, device.getAddType() + "_" + device.getQvDeviceCid());
                            AppDatabase.setSortDevIdList(key, listIds);
                            // Returning right after the insert also ends the loop over the list
                            // that was just changed.
                            return;
                        }
                    }
                }
            }
        }
    }



    /**
     * Sort orders are stored per account key, so each login keeps its own device order.
     */
    private String getSortListAccount() {
        String key;
        if (AppVariate.isNoLoginMode()) {
            key = DEV_LOCAL_USER;
        } else {
            key = AppInfo.getInstance().getAccount();
            if (TextUtils.isEmpty(key)) {
                key = DEV_NO_ACCOUNT_USER;
            }
        }
        return key;
    }

    /**
     * Names are "cid_code_" plus a 17-digit local timestamp (yyyyMMddHHmmssSSS) and ".jpg".
     */
    public static String GetSavePictureFileName(long time, String cid, String code) {
        String fileName = getFileName(time, cid, code) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    public static String GetSaveVideoFileName(long time, String cid, String code) {
        String fileName = getFileName(time, cid, code) + ".mp4";

        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    public static String GetSavePictureFileName(long time, SubDevice subDevice) {
        return GetSavePictureFileName(time, subDevice.getCid(), subDevice.getCode());
    }

    public static String GetSaveVideoFileName(long time, SubDevice subDevice) {
        return GetSaveVideoFileName(time, subDevice.getCid(), subDevice.getCode());
    }

    private static String getFileName(long time, String cid, String code) {
        StringBuilder builder = new StringBuilder();
        builder.append(cid).append("_").append(code);
        builder.append("_").append(QvTimeUtils.date2String(new Date(time), "yyyyMMddHHmmssSSS"));
        return builder.toString();
    }

    /**
     * Same name as a picture, with the prefix "orCode_".
     */
    public static String GetSavePictureFileOrCodeName(long time, String cid, String code) {
        String fileName = "orCode_" + getFileName(time, cid, code) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    /**
     * OSD-based name; GetDeviceOsdInfoFromFileName reads the time and OSD data back from names in
     * this form.
     */
    public static String GetSavePictureFileName(long time, QvDeviceOsdInfo osdInfo, Device device) {
        String fileName = getFileName(time, osdInfo, device) + ".jpg";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    public static String GetSaveVideoFileName(long time, QvDeviceOsdInfo osdInfo, Device device) {
        String fileName = getFileName(time, osdInfo, device) + ".mp4";
        LogUtil.i("file name: " + fileName);
        return fileName;
    }

    /**
     * Joins the time, "cid" with a compressed MD5 of the cid, "FOSD" for device type 1 or "OSD"
     * otherwise with Base64 data, and "name" with the AES-encoded device name, separated by
     * underscores. The time must stay first, because the reader parses the first piece as the
     * time.
     */
    private static String getFileName(long time, QvDeviceOsdInfo osdInfo, Device device) {
        StringBuilder builder = new StringBuilder();
        builder.append(time).append("_cid").append(QvEncrypt.getCompressMD5(device.getCid()));
        if (osdInfo != null) {
            if (osdInfo.getDeviceType() == 1) {
                builder.append("_FOSD").append(QvBase64x.encode(osdInfo.getData()));
            } else {
                builder.append("_OSD").append(QvBase64x.encode(osdInfo.getData()));
            }
        }
        builder.append("_name").append(QvEncryptKeyStoreUtil.encodeWithAes(device.getDeviceName()));
        return builder.toString();
    }

    /**
     * Drops everything from the last dot on and any directory part, splits on underscores, and
     * decodes the first piece containing "OSD" whose Base64 decodes; this also covers "FOSD". A
     * piece that fails to decode is skipped and the scan continues. With no data, null is
     * returned. A first piece that is not a number leaves the time unset.
     */
    public static QvDeviceOsdInfo GetDeviceOsdInfoFromFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        String[] temps = fileName.split(File.separator);
        String[] names;
        if (temps.length > 1) {
            fileName = temps[temps.length - 1];
            names = fileName.split("_");
        } else {
            names = fileName.split("_");
        }
        byte[] osdData = null;
        for (String temp : names) {
            if (temp.contains("OSD")) {
                try {
                    osdData = QvBase64x.decode(temp.substring(temp.indexOf("OSD") + 3));
                    break;
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        if (osdData == null) {
            return null;
        }
        QvDeviceOsdInfo info = new QvDeviceOsdInfo(osdData);
        if (info.getData() == null) {
            return null;
        }
        try {
            LogUtil.i("Time=" + names[0]);
            info.setTime(Long.parseLong(names[0]));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return info;
    }

    /**
     * Parses the second underscore piece with the pattern yyyy-MM-dd-HH-mm-ss in the English
     * locale. Fewer than two pieces, or a parse failure, gives the current time.
     */
    public static long GetRemoteFileDate(String fileName) {
        String[] temps = fileName.split("_");
        Date date = null;
        if (temps.length >= 2) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
            try {
                date = df.parse(temps[1]);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return date != null ? date.getTime() : System.currentTimeMillis();
    }

    /**
     * Lets the filter work on any row type: getDevice supplies the device whose name is matched,
     * and onFilterComplete receives the result on the main thread.
     */
    public interface FilterCallback<T> {
        Device getDevice(T t);

        void onFilterComplete(List<T> list);
    }

    /**
     * Debounced filter: each call stops the previous pending handle and returns it to the pool, so
     * only the last call within 500 ms delivers a result. Matching runs on io and is a
     * case-insensitive subsequence test on device names. An empty key returns the original list.
     * Names must not be null.
     */
    public <T> QvObservable filterDevice(List<T> oldList, String filterKey, FilterCallback<T> callback) {
        LogUtil.i("filter: " + filterKey);
        if (objectPool == null || objectPool.getPoolSize() == 0) {
            objectPool = new ObjectPool<>(10, new MyObjectFactory<>(QvObservable.class));
        }
        if (mDeviceFilterObservable != null) {
            mDeviceFilterObservable.stop();
            objectPool.releaseObject(mDeviceFilterObservable);
        }
        mDeviceFilterObservable = objectPool.getObject();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(timeOut -> {
                    LogUtil.i("start filter: " + filterKey);
                    if (TextUtils.isEmpty(filterKey)) {
                        return oldList;
                    } else {
                        long start = System.currentTimeMillis();
                        List<T> newList = new ArrayList<>();
                        char[] filters = filterKey.toLowerCase(Locale.getDefault()).toCharArray();
                        for (T vm : oldList) {
                            char[] nameC = callback.getDevice(vm).getDeviceName().toLowerCase(Locale.getDefault()).toCharArray();
                            // Each key character is searched only after the previous match, so
                            // find reaches the key length only when the whole key is a
                            // subsequence. For example, "lr" matches "Living Room", while "rl"
                            // does not.
                            int find = 0;
                            //按顺序匹配，每个字符从上一次匹配位置之后继续查找
                            int begin = 0;
                            for (char ch : filters) {
                                for (int index = begin; index < nameC.length; index++) {
                                    if (ch == nameC[index]) {
                                        find++;
                                        begin = index + 1;
                                        break;
                                    }
                                }
                            }
                            if (find >= filters.length) {
                                newList.add(vm);
                            }
                        }
                        LogUtil.i("end filter: " + filterKey + " ,use " + (System.currentTimeMillis() - start) + "ms");
                        return newList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<List<T>>() {
                    @Override
                    public void onNext(@NonNull List<T> newList) {
                        callback.onFilterComplete(newList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        objectPool.releaseObject(mDeviceFilterObservable);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stores the subscription in the pooled handle so a later call, or
                        // stopFilterClearPool, can stop it.
                        mDeviceFilterObservable.setDisposable(d);
                    }
                });
        return mDeviceFilterObservable;
    }

    /**
     * Same filter as filterDevice, with its own pool and static handle, so the folded list and the
     * main list can filter at the same time without cancelling each other.
     */
    public <T> QvObservable filterFoldDevice(List<T> oldList, String filterKey, FilterCallback<T> callback) {
        LogUtil.i("filter: " + filterKey);
        if (objectPoolFold == null || objectPoolFold.getPoolSize() == 0) {
            objectPoolFold = new ObjectPool<>(10, new MyObjectFactory<>(QvObservable.class));
        }
        if (mDeviceFilterObservableFold != null) {
            mDeviceFilterObservableFold.stop();
            objectPoolFold.releaseObject(mDeviceFilterObservableFold);
        }
        mDeviceFilterObservableFold = objectPoolFold.getObject();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(timeOut -> {
                    LogUtil.i("start filter: " + filterKey);
                    if (TextUtils.isEmpty(filterKey)) {
                        return oldList;
                    } else {
                        long start = System.currentTimeMillis();
                        List<T> newList = new ArrayList<>();
                        char[] filters = filterKey.toLowerCase(Locale.getDefault()).toCharArray();
                        for (T vm : oldList) {
                            char[] nameC = callback.getDevice(vm).getDeviceName().toLowerCase(Locale.getDefault()).toCharArray();
                            int find = 0;
                            //按顺序匹配，每个字符从上一次匹配位置之后继续查找
                            int begin = 0;
                            for (char ch : filters) {
                                for (int index = begin; index < nameC.length; index++) {
                                    if (ch == nameC[index]) {
                                        find++;
                                        begin = index + 1;
                                        break;
                                    }
                                }
                            }
                            if (find >= filters.length) {
                                newList.add(vm);
                            }
                        }
                        LogUtil.i("end filter: " + filterKey + " ,use " + (System.currentTimeMillis() - start) + "ms");
                        return newList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<List<T>>() {
                    @Override
                    public void onNext(@NonNull List<T> newList) {
                        callback.onFilterComplete(newList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        objectPoolFold.releaseObject(mDeviceFilterObservableFold);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDeviceFilterObservableFold.setDisposable(d);
                    }
                });
        return mDeviceFilterObservableFold;
    }

    /**
     * Stops any pending main-list filter and destroys its pool. The next filterDevice call builds
     * a new pool once the size reads 0.
     */
    public void stopFilterClearPool() {
        if (mDeviceFilterObservable != null) {
            mDeviceFilterObservable.stop();
            mDeviceFilterObservable = null;
        }
        if (objectPool != null) {
            objectPool.destroy();
        }
    }

    /**
     * Fold counterpart of stopFilterClearPool.
     */
    public void stopFilterClearPoolFold() {
        if (mDeviceFilterObservableFold != null) {
            mDeviceFilterObservableFold.stop();
            mDeviceFilterObservableFold = null;
        }
        if (objectPoolFold != null) {
            objectPoolFold.destroy();
        }
    }

    /**
     * Adds the cid to the status queries run by QvCore.
     */
    public void addQuery(String cid) {
        QvCore.getInstance().addQuery(cid);
    }

    /**
     * Removes the cid from the status queries run by QvCore.
     */
    public void removeQuery(String cid) {
        QvCore.getInstance().removeQuery(cid);
    }

    /**
     * Bound devices are unbound on the server first, and the local copies in QvVariates and
     * DeviceManager are removed only on result 0. Unbound devices are removed locally at once,
     * reporting 0.
     */
    public void unbindDevice(Device device, final SimpleLoadListener listener) {
        if (device.isBingToSever()) {
            QvOpenSDK.getInstance().unbindDevice(device.getCid(), result -> {
                if (result == 0) {
                    QvVariates.deleteDevice(device.getCid());
                    DeviceManager.deleteDevice(device.getCid());
                }
                listener.onResult(result);
            });
        } else {
            QvVariates.deleteDevice(device.getCid());
            DeviceManager.deleteDevice(device.getCid());
            listener.onResult(0);
        }

    }

    /**
     * Builds the display order with pinned devices first, taken from the set-top table for the
     * current user. Each pinned entry moves its device to the front, so the last pinned entry ends
     * up first. For example, pinned [A, B] with devices [A, B, C] gives [B, A, C]. Pinned cids
     * with no matching device are ignored.
     */
    public List<Device> sortDeviceListNew() {
        List<Device> deviceListNew = new ArrayList<>();
        List<Device> deviceListCopy = DeviceManager.getDeviceList();
        List<Device> setTopDeviceList = DBManager.getInstance(QvBaseApp.getInstance()).querySetTopDeviceListTableByUid(AppVariate.getUser().getId());
        if (null != setTopDeviceList && setTopDeviceList.size() > 0) {
            List<Device> orderList = new ArrayList<>();
            for (int i = 0; i < setTopDeviceList.size(); i++) {
                Device deviceTop = setTopDeviceList.get(i);
                for (int j = 0; j < deviceListCopy.size(); j++) {
                    Device device = deviceListCopy.get(j);
                    if (device.getCid().equals(deviceTop.getCid())) {
                        orderList.remove(device);
                        orderList.add(0, device);
                    } else {
                        if (!orderList.contains(device)) {
                            orderList.add(device);
                        }
                    }
                }
            }
            deviceListNew.addAll(orderList);
        } else {
            deviceListNew.addAll(deviceListCopy);
        }
        return deviceListNew;
    }

    /**
     * On io, every saved sort JSON containing originCid has each plain-text occurrence replaced
     * with newCid and is saved. The listener gets 0, or -1 on error, on the main thread. Empty ids
     * report -4 at once. The listener may be null.
     */
    public void modifySortDevId(String originCid, String newCid, final SimpleLoadListener listener) {
        if (!TextUtils.isEmpty(originCid) && !TextUtils.isEmpty(newCid)) {
            Observable.<Integer>create(e -> {
                List<SortDevIdResult> results = AppDatabase.getSortDevIdResultList();
                for (SortDevIdResult result : results) {
                    String sortJsonResult = result.getSortJsonResult();
                    if (!TextUtils.isEmpty(sortJsonResult) && sortJsonResult.contains(originCid)) {
                        sortJsonResult = sortJsonResult.replace(originCid, newCid);
                        result.setSortJsonResult(sortJsonResult);
                        result.save();
                    }
                }
                e.onNext(0);
                e.onComplete();
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Integer>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull Integer integer) {
                    if (null != listener)
                        listener.onResult(integer);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    if (null != listener)
                        listener.onResult(-1);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            if (null != listener)
                listener.onResult(-4);
        }
    }

    /**
     * Both values are encoded with the publico QvEncrypt, not the qvlib class used elsewhere in
     * this class, and then compared. An empty value on either side gives false.
     */
    public boolean compareDevicePassword(String password, String au) {
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(au)) {
            return com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(password)
                    .equals(com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(au));
        } else {
            LogUtil.i("input is null");
        }
        return false;
    }

    /**
     * Unlocks F1 with the method the device's switch state selects. With biometric unlock, a
     * successful scan sends the stored unlock password without saving it, while the text button or
     * a lockout falls back to manual entry. With no-password unlock the stored password is sent
     * directly. Otherwise the user is asked for the password.
     */
    public void setF1State(BaseActivity activity, Device device, QvBiometricUtil currentQvBiometricUtil) {
        WeakReference<BaseActivity> reference = new WeakReference<>(activity);
        if (device.isDeviceSwitchStateBiologicalUnlock()) {
            SystemUtil.requestBiologicalVerify(currentQvBiometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onSuccess() {
                    setF1State(reference, device, device.getUnlockPassword(), false);
                }

                @Override
                public void onNoBiometric() {

                }

                @Override
                public void onFail(String msg) {
                    if (weakReferenceCheck(reference)) {
                        return;
                    }
                    reference.get().showMessage(msg);
                }

                @Override
                public void onTextClick() {
                    showEnterF1Password(reference, device);
                }

                @Override
                public void onLockout(int errorCode) {
                    showEnterF1Password(reference, device);
                }
            });
        } else if (device.isDeviceSwitchStateNoPasswordUnlock()) {
            setF1State(reference, device, device.getUnlockPassword(), false);
        } else {
            showEnterF1Password(reference, device);
        }
    }

    /**
     * True means stop: the activity has been collected or its view is detached.
     */
    private boolean weakReferenceCheck(WeakReference<BaseActivity> reference) {
        return reference.get() == null || !reference.get().isViewAttached();
    }

    /**
     * The password is saved only on success and only when setToDevice is true, which marks a
     * password the user just typed. -10028 opens the password dialog again, so the user can retry
     * until the right password is entered or the dialog is cancelled.
     */
    private void setF1State(final WeakReference<BaseActivity> reference, final Device device, String unlockPassword, boolean setToDevice) {
        if (weakReferenceCheck(reference)) {
            return;
        }
        reference.get().showLoading();
        QvDeviceSDK.getInstance().setF1State(device.getCid(), unlockPassword, ret -> {
            LogUtil.i("f1 state ret: " + ret);
            if (weakReferenceCheck(reference)) {
                return;
            }
            BaseActivity activity = reference.get();
            activity.hideLoading();
            switch (ret) {
                case 0:
                    if (setToDevice) {
                        device.setUnlockPassword(unlockPassword);
                        device.update();
                    }
                    activity.showMessage(R.string.key_ret_success);
                    break;
                case -10028://密码错误
                    showEnterF1Password(reference, device);
                    break;
                case -10029://设备忙
                    activity.showMessage(R.string.key_device_busy_hint);
                    break;
                default:
                    activity.showResult(ret);
                    break;
            }
        });
    }

    /**
     * A password entered here is sent with setToDevice true, so it becomes the stored unlock
     * password once it works.
     */
    private void showEnterF1Password(WeakReference<BaseActivity> reference, final Device device) {
        if (weakReferenceCheck(reference)) {
            return;
        }
        MyUnlockDialog myUnlockDialog = new MyUnlockDialog(reference.get());
        myUnlockDialog.setOnUnlockListener(s -> setF1State(reference, device, s, true));
        myUnlockDialog.show();
    }
}
