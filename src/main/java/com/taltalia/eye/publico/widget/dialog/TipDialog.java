/*
 * Displays one message in a styled dialog whose only button closes it; ShowSimpleInfo builds,
 * wires and shows one from a string resource in a single call.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;

/**
 * Message dialog with a single confirm button that dismisses it.
 */
public class TipDialog extends Dialog {
    private final String message;

    public TipDialog(@NonNull Context context, String message) {
        super(context, R.style.MyDialog);
        this.message = message;
    }

    /** Shows the message; onDismiss runs when the dialog closes. */
    public static void ShowSimpleInfo(Context context, int resId, DialogInterface.OnDismissListener onDismiss) {
        TipDialog dialog = new TipDialog(context, context.getString(resId));
        // The listener runs however the dialog is closed, by its button or any other dismissal.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog);
        TextView messageView = findViewById(R.id.message);
        Button yes = findViewById(R.id.yes);
        // The message is applied here, when the dialog is first shown, not in the constructor.
        messageView.setText(message);
        yes.setOnClickListener(v -> dismiss());
    }
}
