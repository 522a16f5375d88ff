/*
 * Offers duration choices (10 min, 30 min, 1 h, 3 h, more) and a close icon, and reports each
 * click to one listener as an int code. The title area shows a live hh:mm:ss countdown to a time
 * given as epoch seconds in the title string. Option texts and the title are stored by setters and
 * applied in onCreate, which then wires the clicks and starts the countdown. The countdown is a
 * Runnable on a main-looper Handler that reposts itself every second while isCountDownRunning is
 * set. onStart restarts it, onStop and dismiss stop it, and it stops itself at zero.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.taltalia.core.R;

import java.util.Locale;

public class SwitchArmingTipDialog extends Dialog {

    private TextView titleView, tv10min, tv30min, tv1h, tv3h, tvMore;
    private ImageView icClose;

    private String titleStr, min10Str, min30Str, h1Str, h3Str;
    private Context context;
    private LinearLayout llTimeLayout;

    /**
     * Main-looper handler, so every tick updates the title view on the UI thread.
     */
    private final Handler countDownHandler = new Handler(Looper.getMainLooper());
    /**
     * Target instant in epoch milliseconds; stays 0 until startCountDown parses the title.
     */
    private long targetTimeMillis = 0;
    /**
     * The runnable checks this flag after each update, so clearing it ends the chain even if a
     * tick is already queued or running.
     */
    private boolean isCountDownRunning = false;
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            updateCountDownText();
            if (isCountDownRunning) {
                countDownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Receives -2 for close, -1 for "more", and 0..3 for the 10 min, 30 min, 1 h and 3 h options.
     */
    public interface OnCloseClickListener {
        void onClick(int which);
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * For a countdown to appear, the resolved string must be a plain number of epoch seconds.
     */
    public void setTitle(int resId) {
        this.titleStr = context.getString(resId);
    }

    public SwitchArmingTipDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public SwitchArmingTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SwitchArmingTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * A null title hides the whole time-choice row (INVISIBLE keeps its space) rather than the
     * title view. A non-numeric title stays as plain text because no countdown starts. Unset
     * option strings reach setText as null and show empty text.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            llTimeLayout.setVisibility(View.INVISIBLE);
        }

        tv10min.setText(min10Str);
        tv30min.setText(min30Str);
        tv1h.setText(h1Str);
        tv3h.setText(h3Str);
    }

    /**
     * Codes match OnCloseClickListener's doc. None of these handlers dismisses the dialog; the
     * listener must do that.
     */
    private void initEvent() {
        icClose.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(-2);
            }
        });

        tv10min.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(0);
            }
        });

        tv30min.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(1);
            }
        });

        tv1h.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(2);
            }
        });

        tv3h.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(3);
            }
        });

        tvMore.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(-1);
            }
        });
    }

    private void initView() {
        llTimeLayout = findViewById(R.id.ll_time_layout);
        titleView = findViewById(R.id.title);
        icClose = findViewById(R.id.iv_close);
        tv10min = findViewById(R.id.tv_10_min);
        tv30min = findViewById(R.id.tv_30_min);
        tv1h = findViewById(R.id.tv_1_h);
        tv3h = findViewById(R.id.tv_3_h);
        tvMore = findViewById(R.id.tv_more);
    }

    // The title holds the target time in epoch seconds; it is replaced by a live countdown.
    private void startCountDown() {
        // With no title the timer never starts, and the title view keeps whatever initData put
        // there.
        if (titleStr == null || titleStr.isEmpty()) {
            return;
        }

        try {
            // Seconds to milliseconds, e.g. "90" becomes 90000. On a parse error the raw title
            // text stays and no timer runs.
            targetTimeMillis = Long.parseLong(titleStr.trim()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        isCountDownRunning = true;
        // onCreate and onStart both call this on the first show; removing pending callbacks first
        // keeps a single tick chain instead of two updates per second.
        countDownHandler.removeCallbacks(countDownRunnable);
        // Posted without delay, so the first countdown text replaces the raw title right away.
        countDownHandler.post(countDownRunnable);
    }

    private void stopCountDown() {
        isCountDownRunning = false;
        countDownHandler.removeCallbacks(countDownRunnable);
    }

    private void updateCountDownText() {
        long currentTimeMillis = System.currentTimeMillis();
        long remainingMillis = targetTimeMillis - currentTimeMillis;

        // Once the target has passed, the title shows all zeros and ticking ends; showing the
        // dialog again with the same title just shows zeros.
        if (remainingMillis <= 0) {
            titleView.setText("00:00:00");
            stopCountDown();
            return;
        }

        // Example: 3,725,400 ms leaves 3725 s, giving 1 h, 2 min and 5 s, so "01:02:05". Hours are
        // not wrapped at 24, so 90000 s shows "25:00:00".
        long remainingSeconds = remainingMillis / 1000;
        long hours = remainingSeconds / 3600;
        long minutes = (remainingSeconds % 3600) / 60;
        long seconds = remainingSeconds % 60;

        String timeText = String.format(Locale.getDefault(),
                "%02d:%02d:%02d",
                hours, minutes, seconds);

        titleView.setText(timeText);
    }


    @Override
    public void dismiss() {
        // Stops the ticks before the window goes away, so no update is queued for a dismissed
        // dialog.
        stopCountDown();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_arming_tip_dialog);
        initView();
        initData();
        initEvent();
        startCountDown();
    }

    @Override
    protected void onStart() {
        // Restarts the ticks after onStop, for example when the dialog is shown again, and
        // recomputes from the current clock so no time is lost.
        super.onStart();
        startCountDown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCountDown();
    }

    /**
     * Single listener for all six clickable views; with null, every click is ignored.
     */
    private OnCloseClickListener onCloseClickListener;

    public void setCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setH1Str(String h1Str) {
        this.h1Str = h1Str;
    }

    public void setH3Str(String h3Str) {
        this.h3Str = h3Str;
    }

    public void setMin10Str(String min10Str) {
        this.min10Str = min10Str;
    }

    public void setMin30Str(String min30Str) {
        this.min30Str = min30Str;
    }

}
