/*
 * Shows three WheelView columns, built from the day, hour and minute lists, in a full-width dialog
 * at the bottom of the screen. setData and setCurrent store values before the dialog is created.
 * onCreate builds the wheel adapters from those lists and selects the stored indexes. The confirm
 * button hands the wheels' current indexes to the listener before dismissing.
 */
package com.taltalia.eye.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels (day, hour, minute). Confirm reports the three picked indexes
 * and closes; cancel only closes.
 */
public class MyBottomLoopDialog extends Dialog {

    public interface OnClickListener {
        void onClick(int day, int hour, int minute);
    }

    private List<String> days = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    private int currentDay;
    private int currentHour;
    private int currentMinute;
    private OnClickListener onClickListener;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;

    public MyBottomLoopDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Read only in onCreate, so it must be called before the dialog is first shown; later calls do
     * not reach the wheels.
     */
    public void setData(List<String> days, List<String> hours, List<String> minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    /** Indexes the wheels show when the dialog opens. */
    public void setCurrent(int day, int hour, int minute) {
        this.currentDay = day;
        this.currentHour = hour;
        this.currentMinute = minute;
        // Before onCreate the wheels do not exist yet, so the indexes are only stored and onCreate
        // applies them.
        if (wvDay != null) {
            applyCurrent();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bottom_loop_dialog);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity and full width make the dialog sit as a sheet along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wvDay = findViewById(R.id.wv_day);
        wvHour = findViewById(R.id.wv_hour);
        wvMinute = findViewById(R.id.wv_minute);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        wvDay.setAdapter(new ArrayWheelAdapter<>(days));
        wvHour.setAdapter(new ArrayWheelAdapter<>(hours));
        wvMinute.setAdapter(new ArrayWheelAdapter<>(minutes));
        applyCurrent();
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Passes positions within the lists, not the strings; the caller maps them back.
                onClickListener.onClick(wvDay.getCurrentItem(), wvHour.getCurrentItem(), wvMinute.getCurrentItem());
            }
            dismiss();
        });
    }

    private void applyCurrent() {
        wvDay.setCurrentItem(currentDay);
        wvHour.setCurrentItem(currentHour);
        wvMinute.setCurrentItem(currentMinute);
    }
}
