/*
 * Builds the feedback email for the report screen. init() hands the known devices to the view.
 * sendLog composes a subject and a body from the form, the app version and the phone build info.
 * Without the log flag it sends at once; with the flag it first generates a report file
 * asynchronously. Both routes end in sendTargetLog, which returns the finished intent to the view
 * through showSendEmail or shows an error message.
 */
package com.taltalia.core.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class AppReportPresenter extends QvBasePresenter<AppReportContract.Model, AppReportContract.View> implements AppReportContract.Presenter {

    public AppReportPresenter(AppReportContract.Model m, AppReportContract.View v) {
        super(m, v);
    }

    /**
     * Builds a message/rfc822 send intent with a fixed recipient, the subject and the body; the
     * file outPath + "/" + fileName is attached only when fileName is non-empty.
     */
    private void sendTargetLog(String fileName, String outPath, String title, String content) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, title);
        email.putExtra(Intent.EXTRA_TEXT, content);
        // A null or empty fileName means no attachment, so outPath is never used and may be null,
        // as it is when sendLog's flag is false.
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(outPath + "/" + fileName);
            if (!file.exists()) {
                getV().showMessage("file not found");
                // A missing file aborts the whole send, so showSendEmail is not called.
                return;
            }
            // Read permission on the content URI lets the receiving app open the attachment.
            email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri mUri = FileProvider.getUriForFile(mContext,
                    App.Companion.getInstances().getApplicationId() + ".file_provider", file);
            email.putExtra(Intent.EXTRA_STREAM, mUri);
        }
        getV().showSendEmail(email);
    }

    @Override
    public void init() {
        getV().showDeviceList(DeviceManager.getDeviceList());
    }

    @Override
    public void sendLog(final String title, final String main, Device target, final boolean flag) {
        LogUtil.i("sendLog: \ntitle: " + title + "\nmain: " + main + "\ndevice: " + (target != null ? target.toString() : "null"));
        // The subject is "Feedback:" prepended to the title, with no space; for example, "Crash"
        // becomes "Feedback:Crash".
        final String titleStr = "Feedback:" + title;
        // For main "App freezes" and device "Cam1", the body reads "App freezes", a blank line,
        // "Device: Cam1", "App version: <app name>_<version name>" and "Phone info
        // <model>_<brand>_<release>", one per line.
        final StringBuilder content = new StringBuilder().append(main).append("\n\n");
        if (target != null) {
            content.append("Device: ").append(target.getDeviceName()).append("\n");
        }
        content.append("App version: ").append(QvBaseApp.getInstance().getString(R.string.app_name))
                .append("_").append(App.Companion.getInstances().getAppInfo().getVersionName()).append("\n");
        content.append("Phone info ").append(Build.MODEL).append("_").append(Build.BRAND).append("_").append(Build.VERSION.RELEASE).append("\n");
        if (!flag) {
            // Without the log flag, the email is sent at once and has no attachment.
            sendTargetLog(null, null, titleStr, content.toString());
            return;
        }
        getV().showLoading();
        // The report file is generated asynchronously and delivered on the main thread, and the
        // loading indicator is hidden on either outcome.
        QvAppReportHelper.getInstance()
                .generateReportFile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String fileName) {
                        // The view may have been detached while the report was being generated, so
                        // the callback is dropped in that case.
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        sendTargetLog(fileName, QvAppReportHelper.getInstance().getOutPath(), titleStr, content.toString());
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
    }
}
