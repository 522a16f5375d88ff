/*
 * Drives a debug screen that switches the debug mode, the server address and the service id, shows
 * the current settings and the push token, exports app and system logs by email, and runs a
 * reachability test. The switch methods save values to SpUtil and then reset the app info through
 * the model and restart. Both log exports end in sendTargetLog, which attaches a file through
 * FileProvider and gives the intent to the view. The server test's subscriptions are kept in
 * compositeDisposableServiceInfo, so each new call first cancels the previous run.
 */
package com.taltalia.core.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ZipUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebugPresenter extends BasePresenter<DebugContract.Model, DebugContract.View>
    implements DebugContract.Presenter {
    /**
     * Holds only the server-test subscriptions, so clearing it stops a running test without
     * touching the other work.
     */
    private final CompositeDisposable compositeDisposableServiceInfo = new CompositeDisposable();

    public DebugPresenter(DebugContract.Model m, DebugContract.View v) {
        super(m, v);
    }

    @Override
    public void debugModeSwitch() {
        // The stored flag is inverted, saved, and the new value is shown together with the restart
        // tip.
        boolean isDebugMode = !SpUtil.getInstance().isDebugMode();
        SpUtil.getInstance().setIsDebugMode(isDebugMode);
        getV().showDebugModeSwitchView(isDebugMode);
        getV().showMessage(R.string.debug_restart_tip);
    }

    /**
     * The setting changes run through here: the model resets the app info and then the view
     * restarts the app.
     */
    private void clearAndRestart() {
        getM().resetAppInfo();
        getV().restartApp();
    }

    @Override
    public void switchServerId(String id) {
        SpUtil.getInstance().setServiceId(id);
        clearAndRestart();
    }

    @Override
    public void switchServerAndRestart(String server, String hsServer) {
        SpUtil.getInstance().setAppServiceIp(server);
        SpUtil.getInstance().setHsServerAddress(hsServer);
        clearAndRestart();
    }

    @Override
    public void getDebugInfo() {
        boolean isDebugMode = SpUtil.getInstance().isDebugMode();
        getV().showDebugModeSwitchView(isDebugMode);

        // The stored address is trimmed, and an empty result is shown as "Default".
        String server = SpUtil.getInstance().getAppServiceIp().trim();
        if (TextUtils.isEmpty(server)) server = "Default";

        getV().showServerAddressView(server);

        int pushMode = AppConfig.PUSH_MODE;
        getV().showPushMode(pushMode);

        // The push token is fetched only when the push mode is 1; the fetch runs asynchronously,
        // and a failed task is only logged.
        if (pushMode == 1) {
            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                LogUtil.d("FcmPushService", "onComplete " + "task.getException() = " + task.getException());
                            } else {
                                // The token can arrive after the view is gone, so the view is
                                // checked before use.
                                if (getV() != null) {
                                    getV().showPushState(task.getResult());
                                }
                            }
                        });
            } catch (Exception e) {
                // An exception thrown while the request is being set up is logged, and the rest of
                // the info is still shown.
                LogUtil.printStackTrace(e);
            }
        }

        String id = SpUtil.getInstance().getServiceId();
        // With no stored service id, AppConfig.QV_OEM_IDS is shown instead.
        if (TextUtils.isEmpty(id)) id = AppConfig.QV_OEM_IDS;
        getV().showId(id, QvDeviceHelper.getInstance().isMainOem(AppConfig.QV_OEM_IDS));
    }

    @Override
    public void sendAppLog() {
        // The report is generated only after external storage permission is granted, and the
        // resulting file is sent as in AppReportPresenter.
        QvPermissionUtils.externalStorage(mContext, () -> {
            getV().showLoading();
            QvAppReportHelper.getInstance()
                    .generateReportFile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull String fileName) {
                            if (!isViewAttached()) return;
                            getV().hideLoading();
                            sendTargetLog(fileName, QvAppReportHelper.getInstance().getOutPath());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (!isViewAttached()) return;
                            getV().hideLoading();
                            getV().showMessage("error: " + e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    @Override
    public void sendSystemLog() {
        // The system log export runs only after the storage permission callback.
        QvPermissionUtils.externalStorage(mContext, this::exportSystemLog);
    }

    private void exportSystemLog() {
        // Raw logs go under the ".log/" directory and zip archives under "log_out/", both below
        // the app's internal cache path.
        String path = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + ".log/";
        String outPutPath = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) + "log_out/";
        QvFileUtils.createOrExistsDir(path);
        QvFileUtils.createOrExistsDir(outPutPath);
        // One timestamp, to the second, names both the .txt and the .zip, so a given export's text
        // and archive share a name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String date = dateFormat.format(new Date());
        String fileName = "system_log_" + date + ".txt";
        String fileTarget = "system_log_" + date + ".zip";
        // The logcat read, the file write and the zip all run on the IO scheduler, and only the
        // result is handled on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<String> cmdList = new ArrayList<>();
            cmdList.add("logcat");
            // The -d option makes logcat dump the current buffer and exit, so readLine reaches the
            // end of the stream; -v time adds timestamps to each line.
            cmdList.add("-d");
            cmdList.add("-v");
            cmdList.add("time");
            Process process = Runtime.getRuntime().exec(cmdList.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            File file = new File(path + fileName);
            QvFileUtils.createOrExistsFile(file);
            // The file is opened in append mode, so a second export in the same second adds to the
            // existing text file.
            FileOutputStream out = new FileOutputStream(file, true);
            out.write(sb.toString().getBytes());
            out.close();
            bufferedReader.close();

            // Only the zip in outPutPath is attached later; the text file stays in the log
            // directory.
            ZipUtil.zipFolder(path + fileName, outPutPath + fileTarget);
            // The emitted 0 only signals success, and onCustomNext ignores its value.
            emitter.onNext(0);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomNext(Integer o) {
                        super.onCustomNext(o);
                        // Runs on the main thread once the zip exists, and attaches it by its
                        // name.
                        sendTargetLog(fileTarget, outPutPath);
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }
                });
    }

    private void sendTargetLog(String fileName, String outPath) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/octet-stream");
        // The subject drops the last four characters of fileName, so "system_log_<date>.zip" gives
        // "<app name>-system_log_<date>"; fileName must therefore have at least four characters.
        email.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name) + "-" + fileName.substring(0, fileName.length() - 4));
        File file = new File(outPath + "/" + fileName);
        // A missing file shows a message, and the view's sendLog is never called.
        if (!file.exists()) {
            getV().showMessage("file not found");
            return;
        }
        email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri mUri = FileProvider.getUriForFile(mContext,
                App.Companion.getInstances().getApplicationId() + ".file_provider", file);
        email.putExtra(Intent.EXTRA_STREAM, mUri);
        getV().sendLog(email);
    }

    @Override
    public void serverTest(boolean isStart) {
        // Clearing first cancels any earlier test, so calling with false just stops one.
        compositeDisposableServiceInfo.clear();
        if (!isStart) return;

        // The "start" line is the only message passed with true, while all later messages pass
        // false.
        getV().showServiceTestInfo("start", true);

        // 获取p2p地址
        String p2pAddress = SDKVariates.getP2PManager().getAddress();
        if (TextUtils.isEmpty(p2pAddress)) {
            getV().showServiceTestInfo("p2p address is null", false);
            return;
        }

        // 解析p2p地址获取url
        String p2pUrl = "";
        // The p2p host is taken from the first non-empty "/" segment that begins with a character
        // from '0' to '9', cut at its first colon; for example, "123abc:7000" gives "123abc".
        String[] addArr = p2pAddress.split("/");
        for (String temp : addArr) {
            if (temp.length() > 0 && (temp.charAt(0) > 47 && temp.charAt(0) < 58)) {
                if (temp.contains(":")) {
                    p2pUrl = temp.substring(0, temp.indexOf(":"));
                } else {
                    p2pUrl = temp;
                }
                break;
            }
        }
        LogUtil.i("p2p: " + p2pAddress + " ,url: " + p2pUrl);
        // 获取鉴权地址
        String auth = QvLocationManager.getInstance().getCurrentUrl(0);
        LogUtil.i("auth: " + auth);
        if (TextUtils.isEmpty(auth)) {
            getV().showServiceTestInfo("auth address is null", false);
            return;
        }
        // concat runs the two pings one after the other, p2p first and then auth, and the auth
        // ping starts only after the p2p stream completes.
        Observable
                .concat(
                        // ping p2p
                        QvNetUtil.PingService(p2pUrl),
                        // ping auth
                        QvNetUtil.PingService(auth.substring(auth.indexOf("//") + 2, auth.lastIndexOf(":")))

                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each subscription is registered here so that the next serverTest call
                        // can cancel it.
                        compositeDisposableServiceInfo.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Each ping result line is shown as it arrives, but only while the view is
                        // still attached.
                        if (isViewAttached()) getV().showServiceTestInfo(s, false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isViewAttached()) getV().showServiceTestInfo(e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
