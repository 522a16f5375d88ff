package com.taltalia.eye.publico.share;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a file to another app through the system share sheet.
 */
public class ShareUtil {

    private ShareUtil() {
    }

    private static class SingletonHolder {
        private static final ShareUtil INSTANCE = new ShareUtil();
    }

    public static ShareUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens the share sheet for the prepared send intent (type and stream set by the caller).
     */
    public void shareFile(Intent intent, Context context) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
