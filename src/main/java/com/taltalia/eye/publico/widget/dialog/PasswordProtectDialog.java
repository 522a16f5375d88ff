/*
 * Shows a full-screen dialog with two ways to verify: tapping the touch row or choosing to use a
 * password. Each choice forwards to its own listener, and neither dismisses the dialog. The
 * account name is read from the shared AppInfo instance once, when onCreate builds the views.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppInfo;

public class PasswordProtectDialog extends Dialog {
    private TextView touchId;
    private TextView touchByPassword;
    private ImageView byPassword;
    private LinearLayout llTouch;
    /**
     * Both listeners are read when a tap happens, so they can be set before or after show().
     */
    private onTouchIdClickListener onTouchIdClickListener;
    private onUsePasswordClickListener onUsePasswordClickListener;
    private Context context;
    public PasswordProtectDialog(@NonNull Context context) {
        // Uses the dialog-specific password style unless a theme is passed in.
        super(context, R.style.MyDialogPassword);
    }

    public PasswordProtectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PasswordProtectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initEvent() {
        // The whole row is clickable, not only the icon inside it.
        llTouch.setOnClickListener(v -> {
            if (onTouchIdClickListener != null) {
                onTouchIdClickListener.onClick();
            }
        });
        touchByPassword.setOnClickListener(v -> {
            if (onUsePasswordClickListener != null) {
                onUsePasswordClickListener.onClick();
            }
        });
    }

    private void initView() {
        touchId = findViewById(R.id.touch_id);
        byPassword = findViewById(R.id.iv_touch_id);
        touchByPassword = findViewById(R.id.touch_by_password);
        llTouch = findViewById(R.id.ll_touch);
        // The account text is set once here and is not refreshed if the account changes while the
        // dialog is open.
        TextView appNameTv = (TextView) findViewById(R.id.account_tv_app_name);
        appNameTv.setText(AppInfo.getInstance().getAccount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_protect_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Full width and full height, so the dialog covers the screen.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initView();
        initEvent();
    }

    /**
     * Setting null makes taps on the touch row do nothing.
     */
    public void setOnTouchIdClickListener(PasswordProtectDialog.onTouchIdClickListener onTouchIdClickListener) {
        this.onTouchIdClickListener = onTouchIdClickListener;
    }

    /**
     * Setting null makes the use-password tap do nothing.
     */
    public void setOnUsePasswordClickListener(PasswordProtectDialog.onUsePasswordClickListener onUsePasswordClickListener) {
        this.onUsePasswordClickListener = onUsePasswordClickListener;
    }

    public interface onTouchIdClickListener {
        void onClick();
    }

    public interface onUsePasswordClickListener {
        void onClick();
    }
}
