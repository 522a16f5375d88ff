/*
 * Runs the copies on the shared pool, one file after another, then shows a single toast on the UI
 * thread for the whole batch.
 */
package com.taltalia.eye.publico.task;

import android.app.Activity;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import java.io.File;
import java.util.List;

/**
 * Copies files into the phone's album (Android below Q) in the background, then says whether it
 * worked.
 */
public class PasteTaskExecutor {

    private final Activity activity;
    private final List<String> files;

    public PasteTaskExecutor(Activity activity, List<String> files) {
        this.activity = activity;
        this.files = files;
    }

    public void start() {
        ThreadPool.getInstance().getDefaultExecutor().execute(() -> {
            boolean ok = true;
            for (String path : files) {
                // The &= always evaluates the save, so later files are still tried after one
                // fails.
                ok &= QvMediaStoreUtil.SaveFile(activity, new File(path));
            }
            boolean result = ok;
            // An empty list counts as success; the toast has to run on the UI thread.
            activity.runOnUiThread(() -> ToastUtils.showS(result ? R.string.key_successful_operation : R.string.key_ret_fail));
        });
    }
}
