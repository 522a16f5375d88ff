/*
 * Runs an on-demand log report: it asks the remote report service whether a report is wanted and,
 * if so, builds a report file and uploads it. A single lazily created instance uses
 * QvReportManager for the status check and the upload, and QvAppReportHelper to generate the file;
 * outcomes are only logged.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.report.QvReportManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class AppLogReportManager {

    private AppLogReportManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final AppLogReportManager instance = new AppLogReportManager();
    }

    public static AppLogReportManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(String userId) {
        QvReportManager.getInstance().init();
    }

    public void check() {
        QvReportManager.getInstance().getReportStatus(result -> {
            if (!result.retSuccess()) return;
            boolean ret = result.getResult();
            if (!ret) return;

            QvAppReportHelper.getInstance().generateReportFile().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    // onNext delivers a bare file name, so it is joined to the helper's output
                    // directory before the upload.
                    QvReportManager.getInstance().uploadFile(new File(QvAppReportHelper.getInstance().getOutPath() + File.separator + s),
                            uploadRet -> LogUtil.i("upload ret: " + uploadRet)
                    );
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.i("generate report failed: " + e);
                }

                @Override
                public void onComplete() {

                }
            });
        });
    }
}
