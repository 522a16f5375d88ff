package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltalia.core.R;

/**
 * Unlock panel of a door device: a password box with an unlock button per lock and a biometric
 * unlock button. Each unlock button reports the typed password for its lock.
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
        Button btBiometric = new Button(context);
        btBiometric.setText("Biometric");
        addView(btBiometric);
        btBiometric.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBiologicalUnlock(1, false);
            }
        });
    }

    /** One unlock button for each of the door's locks, 1..lockNum (lock 1 when it names none). */
    public void setLockNum(int lockNum) {
        while (getChildCount() > 2) removeViewAt(1);
        for (int num = 1; num <= Math.max(1, lockNum); num++) {
            final int lock = num;
            Button btUnlock = new Button(getContext());
            btUnlock.setText(getContext().getString(R.string.play_preview_unlock_lock, lock));
            addView(btUnlock, getChildCount() - 1);
            btUnlock.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUnlockClick(etPassword.getText().toString(), lock, false);
                }
            });
        }
    }

    /** Clears the typed password. */
    public void clearData() {
        etPassword.setText("");
    }

    public void setUnlockItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        setOnClickListener(listener == null ? null : listener::onViewClick);
    }
}
