package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Unlock panel of a door device: a password box with an unlock button and a biometric unlock
 * button. Unlocking with a password reports the typed password for lock 1.
 */
public class UnlockLayout extends LinearLayout {

    /** Actions of the unlock panel. The door-station buttons default to doing nothing. */
    public interface OnItemClickListener {
        void onBiologicalUnlock(int num, boolean isVsuDevice);

        void onUnlockClick(String password, int num, boolean isVsuDevice);

        default void onGpio1Click() {
        }

        default void onGpio2Click() {
        }

        default void onGpio3Click() {
        }

        default void onGpio4Click() {
        }

        default void onVdpGpio1Click() {
        }

        default void onDoorBell() {
        }

        default void onCaptureClick() {
        }

        default void onIntercomClick() {
        }

        default void onMonitorClick() {
        }
    }

    /** Click on the panel outside its buttons. */
    public interface OnViewClickListener {
        void onViewClick(View v);
    }

    private final EditText etPassword;
    private OnItemClickListener itemClickListener;

    public UnlockLayout(Context context) {
        this(context, null);
    }

    public UnlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etPassword = new EditText(context);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setSingleLine(true);
        addView(etPassword, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btUnlock = new Button(context);
        btUnlock.setText(android.R.string.ok);
        addView(btUnlock);
        Button btBiometric = new Button(context);
        btBiometric.setText("Biometric");
        addView(btBiometric);
        btUnlock.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onUnlockClick(etPassword.getText().toString(), 1, false);
            }
        });
        btBiometric.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBiologicalUnlock(1, false);
            }
        });
    }

    public void setUnlockItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        setOnClickListener(listener == null ? null : listener::onViewClick);
    }
}
