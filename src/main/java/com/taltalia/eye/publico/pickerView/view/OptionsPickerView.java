/*
 * Puts one WheelView in the base overlay: the constructor builds and styles it, setPicker fills it
 * and moves to option1, and submit hands the wheel's current index to the listener.
 */
package com.taltalia.eye.publico.pickerView.view;

import android.content.Context;
import android.view.View;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Picker of one item from a list (shown by the items' toString). Submit reports the picked index.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wvOption1;

    public OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener) {
        super(context, options);
        this.listener = listener;
        // initViews creates the container that findViewById searches, so it has to come first.
        initViews(R.layout.pickerview_options);
        wvOption1 = (WheelView) findViewById(R.id.options1);
        styleWheel(wvOption1);
    }

    public void setPicker(List<T> items) {
        wvOption1.setAdapter(new ArrayWheelAdapter<>(items));
        // The wheel clamps option1 into range, so an empty list gives 0 and a too-large index
        // lands on the last item.
        wvOption1.setCurrentItem(options.option1);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            // The second and third columns do not exist here.
            listener.onOptionsSelect(wvOption1.getCurrentItem(), -1, -1, clickView);
        }
    }
}
