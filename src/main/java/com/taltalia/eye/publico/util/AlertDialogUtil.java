/*
 * Each showDialog builds a fresh dialog with confirm and cancel buttons; both close it, and only
 * confirm goes on to call the listener.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/**
 * A confirm dialog with a message; the positive button calls the set listener.
 */
public class AlertDialogUtil {

    /** Called when the user confirms. */
    public interface DialogPositiveButtonListener {
        void setDialogPositiveButtonListener();
    }

    private final Context context;
    /**
     * Read when confirm is clicked, so setting it after showDialog still takes effect; with null,
     * confirm just closes the dialog.
     */
    private DialogPositiveButtonListener positiveButtonListener;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void setDialogPositiveButtonListener(DialogPositiveButtonListener listener) {
        this.positiveButtonListener = listener;
    }

    public void showDialog(String message) {
        MyDialog2 dialog = new MyDialog2(context);
        dialog.setMessage(message);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            // The dialog closes before the listener runs, so a listener that opens another dialog
            // does so after this one is gone.
            dialog.dismiss();
            if (positiveButtonListener != null) {
                positiveButtonListener.setDialogPositiveButtonListener();
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }
}
