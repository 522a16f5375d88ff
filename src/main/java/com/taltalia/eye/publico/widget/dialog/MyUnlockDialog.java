/*
 * Shows a dialog with an optional title and an indeterminate progress bar. If an unlock listener
 * was set before creation, onCreate hides the bar and adds a password field and an OK button,
 * built in code, to the bar's parent container. The title and listener are read only in onCreate,
 * so both must be set before the dialog is first shown.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;

public class MyUnlockDialog extends Dialog {
    private Context context;
    private TextView titleView;
    /**
     * Filled only by the resource-id setTitle. When it is null, initData hides the title view.
     */
    private String titleStr;
    private OnUnlockListener onUnlockListener;

    /** Receives the password typed when the dialog asks for one. */
    public interface OnUnlockListener {
        void onUnlock(String password);
    }

    public MyUnlockDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public MyUnlockDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyUnlockDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void setTitle(int titleId) {
        // Resolved at once and applied only when onCreate runs.
        this.titleStr = context.getString(titleId);
    }

    /**
     * Runs once from onCreate, after the title view is looked up.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_dialog);
        titleView = findViewById(R.id.tv_tip);
        initData();
        ProgressBar mProgressBar = findViewById(R.id.pb_loading);
        // The bar spins without a progress value and stays visible when no listener is set.
        mProgressBar.setIndeterminate(true);
        if (onUnlockListener != null) {
            // Asks for the unlock password instead of showing progress; OK passes it on and closes.
            mProgressBar.setVisibility(View.GONE);
            // The new views are appended to the bar's parent, so they come after it within that
            // container.
            ViewGroup root = (ViewGroup) mProgressBar.getParent();
            EditText etPassword = new EditText(context);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setHint(R.string.device_unlock_config_modify_password);
            Button btOk = new Button(context);
            btOk.setText(android.R.string.ok);
            btOk.setOnClickListener(v -> {
                // The typed text is passed untrimmed and may be empty.
                onUnlockListener.onUnlock(etPassword.getText().toString());
                dismiss();
            });
            root.addView(etPassword);
            root.addView(btOk);
        }
    }

    /** Makes the dialog ask for a password (set before show()). */
    public void setOnUnlockListener(OnUnlockListener onUnlockListener) {
        this.onUnlockListener = onUnlockListener;
    }

}
