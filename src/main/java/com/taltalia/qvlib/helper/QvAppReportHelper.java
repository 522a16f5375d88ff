/*
 * Collects the report text in memory, then writes it as one text entry in a zip named with the
 * same timestamp. Only the file name is emitted, so callers join it with getOutPath(). The work
 * runs in fromCallable subscribed on the io scheduler, so nothing happens until subscription, and
 * an exception from the zip write reaches onError. A failure to read the version or the log does
 * not stop the report.
 */
package com.taltalia.qvlib.helper;

import android.os.Build;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds the app report sent to support: device and app facts plus the app's log buffer, zipped
 * into getOutPath(). generateReportFile emits the zip's file name.
 */
public class QvAppReportHelper {

    /**
     * Together with the double check in getInstance, volatile keeps another thread from seeing a
     * half-built instance.
     */
    private static volatile QvAppReportHelper sInstance;

    public static QvAppReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (QvAppReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new QvAppReportHelper();
                }
            }
        }
        return sInstance;
    }

    /** Folder of the generated reports, without a trailing separator. */
    public String getOutPath() {
        return QvBaseApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "app_report";
    }

    public Observable<String> generateReportFile() {
        return Observable.fromCallable(() -> {
            String outPath = getOutPath();
            QvFileUtils.createOrExistsDir(outPath);
            // The pattern gives 14 digits at second precision. Two reports made in the same second
            // share a name, and FileOutputStream truncates, so the later one replaces the earlier.
            String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
            String zipName = "app_report_" + date + ".zip";
            StringBuilder sb = new StringBuilder();
            QvBaseApp app = QvBaseApp.getInstance();
            sb.append("package: ").append(app.getPackageName()).append('\n');
            try {
                // If the package lookup fails, only the version line is left out.
                sb.append("version: ").append(app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), 0).versionName).append('\n');
            } catch (Exception ignored) {
                // version unknown
            }
            sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                    .append(", Android ").append(Build.VERSION.RELEASE).append('\n')
                    .append("time: ").append(date).append("\n\n");
            try {
                // -d dumps the current log buffer and exits, so readLine reaches the end of the
                // stream. -v time puts a timestamp at the start of each line.
                Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                } finally {
                    // destroy runs in finally, so the process is ended even when reading fails.
                    process.destroy();
                }
            } catch (Exception e) {
                // The zip is still written, with this reason in place of the log.
                sb.append("log unavailable: ").append(e.getMessage()).append('\n');
            }
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(outPath, zipName)))) {
                // The entry uses the zip's timestamp, so app_report_<stamp>.zip holds
                // app_report_<stamp>.txt.
                zos.putNextEntry(new ZipEntry("app_report_" + date + ".txt"));
                zos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
            // Only the name is returned, not the full path.
            return zipName;
        }).subscribeOn(Schedulers.io());
    }
}
