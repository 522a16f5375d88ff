/*
 * Drives the start screen. Startup proceeds once three flags are all true: logged in, password
 * checked, and storage permission granted. The constructor reads the login state and the password
 * requirement, logs device info, and starts an update check. start either asks the view for a
 * password or arms a ten-second timer. The timer, or a login callback once all flags hold, calls
 * startActivity. startActivity runs its body once: it fetches the version, imports demo devices
 * once per install, and tells the view loading has finished.
 */
package com.taltalia.core.start;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DemoDevices;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.AppLogReportManager;
import com.taltalia.eye.publico.util.AppUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.version.AppVersionManager;
import com.taltalia.eye.sdk.core.helper.SdkClientCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> implements StartContract.Presenter {
    /**
     * Declared volatile so that a value written from another thread is seen by checkStartParam.
     */
    private volatile boolean isGetStoragePermission = false;
    /**
     * Set on the first pass through startActivity, so that later calls from the timer or the login
     * callback do nothing.
     */
    private boolean isStart;
    private boolean isLogin;
    /**
     * In seconds; used by setTimeOut.
     */
    private static final int TIME_OUT = 10;
    private Disposable timeoutDisposable;
    /**
     * True when no password prompt is required, or after checkPwd matches.
     */
    public boolean isCheckPassword;

    public StartPresenter(StartContract.Model m, StartContract.View v) {
        super(m, v);
        // Seeded from global state; afterwards only onLoginStateChange changes it, and only to
        // true.
        isLogin = AppVariate.isLoginSuccess();
        // Runs no-login init with an empty callback, but only when merged visitor mode is
        // supported and the stored auth mode is non-zero.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && SpUtil.getInstance().getAppAuthMode() != 0) {
            UserHelper.getInstance().noLoginInit(false, code -> {
            });
        }
        LogUtil.e("dbg" + "===" + getM().isPwdProtect());
        // Inverse of the model's answer. For example, with protection on at first start, a stored
        // account and no login, isPwdProtect is true, so this is false and start shows the
        // password view.
        isCheckPassword = !getM().isPwdProtect();
        initAppParam();
        detectUpgrade();
    }

    private void addDemoDevice() {
        // Runs on the io scheduler. The emitter reports once the add requests have been issued,
        // not once their callbacks finish.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            DemoDevices devices = null;
            AssetManager am = QvBaseApp.getInstance().getAssets();
            try {
                InputStream is = am.open("demo/demo_device.json");
                InputStreamReader reader = new InputStreamReader(is);
                devices = new Gson().fromJson(reader, DemoDevices.class);
                reader.close();
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the asset could not be read or parsed to null, this returns without onNext, so no
            // success line is logged.
            if(devices == null)return;
            List<DemoDevices.DeviceListBean> list = devices.getDeviceList();
            // Each entry becomes an IP add request with fixed trailing arguments. Only results the
            // SDK reports as successful are registered with DeviceManager.
            for (DemoDevices.DeviceListBean deviceListBean : list) {
                QvDeviceAddParam.Ip deviceInfo = new QvDeviceAddParam.Ip(deviceListBean.getUid(),deviceListBean.getDeviceName(),deviceListBean.getDevUserName(),deviceListBean.getDevPassword(),
                        deviceListBean.getStreamPort(),deviceListBean.getHttpPort(),deviceListBean.getHttpsPort(),deviceListBean.getChannelNum(),
                        false,0,-1,true);
                QvOpenSDK.getInstance().addDevice(deviceInfo, qvResult -> {
                    if (qvResult.retSuccess()) {
                        DeviceManager.addIpDevice((QvDevice) qvResult.getResult());
                    }
                });
            }
            e.onNext(0);
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.i("add demo devices success");
                    }
                });
    }

    private boolean checkStartParam() {
        // All three flags must be true.
        return isLogin && isCheckPassword && isGetStoragePermission;
    }

    private void initAppParam() {
        String time = QvTimeUtils.milliseconds2String(App.Companion.getInstances().getAppInfo().getBuildTime());
        LogUtil.i("camapp", QvBaseApp.getInstance().getString(R.string.app_name) + "--" + "app version = " + AppUtils.getAppVersionName(QvBaseApp.getInstance()) + ",build time = " + time + ",device brand = " + Build.BRAND + ",phone model = " + Build.MODEL + ",android version = " + Build.VERSION.RELEASE + ",android sdk = " + Build.VERSION.SDK_INT);
        openSdkLog();
        SpUtil.getInstance().setIsLogin(isLogin);
        NotificationManager mNotificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every posted notification, but only on the first start.
        if (AppVariate.isFirstStart && mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    private void openSdkLog() {
        // The global flag ensures the SDK log switch is turned on once, while the flag stays set.
        if (!AppVariate.IS_OPEN_SDK_LOG) {
            AppVariate.IS_OPEN_SDK_LOG = true;
            LogUtil.i("camapp", "open sdk log");
            SdkClientCoreHelper.getInstance().setSdkLogSwitch(true);
        }
    }

    private void setTimeOut() {
        // Emits once after TIME_OUT seconds on the main thread and then calls startActivity even
        // if the three flags are not all true. The disposable is kept so onDestroy can cancel it.
        Observable.timer(TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skips the call if the model or view has already been released.
                        if (getM() != null && getV() != null) {
                            startActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startActivity() {
        // Runs on every call, before the once-only guard.
        AppLogReportManager.getInstance().check();
        if (!isViewAttached() || isStart) {
            return;
        }
        // Set before the work below, so a re-entrant call cannot repeat it.
        isStart = true;
        AppVersionManager.getInstance().getVersion();
        if(AppConfig.IS_SUPPORT_DEMO_DEVICE && !SpUtil.getInstance().isAddDemoDevice()){
            addDemoDevice();
            // Marked as added right after scheduling, whatever the per-device results.
            SpUtil.getInstance().setAddDemoDevice(true);
        }
        // Passes true while the skip-guide preference is unset.
        getV().showLoadingComplete(getM().isAppIsStarted());
    }

    @Override
    public boolean checkPwd(String pwd) {
        // equals is called on the stored value. On a mismatch the method returns false and leaves
        // every flag unchanged.
        if (!SpUtil.getInstance().getPasswordProtectNumber().equals(pwd))//取shearPreference里数据比较判断该页面是否执行以下程序
            return false;
        isCheckPassword = true;
        // Now that the flag is set, start arms the timeout instead of prompting again.
        start();
        return true;
    }

    protected void detectUpgrade() {
        // Asynchronous. It stores true only when an update is available and the immediate type is
        // allowed; a failure stores false.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getContext());
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        appUpdateInfo.addOnSuccessListener(appUpdateInfo1 ->
                SpUtil.getInstance().setIsNeedUpdate(appUpdateInfo1.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo1.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)));
        appUpdateInfo.addOnFailureListener(e -> SpUtil.getInstance().setIsNeedUpdate(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending timer so that startActivity does not run after teardown.
        if(timeoutDisposable != null){
            timeoutDisposable.dispose();
        }
    }

    @Override
    public void onLoginStateChange(boolean state) {
        // Sets the flag to true whatever state is passed in.
        isLogin = true;
        if (checkStartParam()) {
            startActivity();
        }
    }

    public boolean getGetStoragePermission() {
        return isGetStoragePermission;
    }

    @Override
    public void setGetStoragePermission(boolean isGetStoragePermission) {
        // Only records the flag; startup is re-checked by a later start or login callback, or
        // forced by the timeout.
        this.isGetStoragePermission = isGetStoragePermission;
    }

    @Override
    public void start() {
        // Before the password is checked, no timer is armed; the view is asked for the password
        // and startup waits for checkPwd.
        if (!isCheckPassword) {
            getV().showpass();
            return;
        }
        // The timer is armed first, so startActivity happens now if all flags hold, or otherwise
        // after TIME_OUT seconds.
        setTimeOut();
        if (checkStartParam()) {
            startActivity();
        }
    }
}
