package com.taltalia.eye.publico.pickerView.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;

/**
 * Base of the pickers: an overlay attached to the decor view (the activity's content view unless
 * one was given) that holds the picker content at its bottom. show adds the overlay, dismiss
 * removes it; tapping outside the content dismisses when the picker sits on the activity content.
 */
public class BasePickerView {
    protected final Context context;
    protected final PickerOptions options;
    protected ViewGroup contentContainer;
    private FrameLayout rootView;
    private ViewGroup decorView;

    public BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Builds the overlay, inflates layoutRes into it and styles the tool bar it contains. */
    protected void initViews(int layoutRes) {
        boolean ownDecor = options.decorView == null;
        decorView = ownDecor
                ? (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)
                : options.decorView;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ownDecor ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (ownDecor) {
            rootView.setBackgroundColor(options.outSideColor);
            rootView.setOnClickListener(v -> dismiss());
        }
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LayoutInflater.from(context).inflate(layoutRes, contentContainer, true);

        View topBar = findViewById(R.id.rv_topbar);
        if (topBar != null) {
            topBar.setVisibility(options.showToolBar ? View.VISIBLE : View.GONE);
            topBar.setBackgroundColor(options.bgColorTitle);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            btnSubmit.setTextColor(options.textColorConfirm);
            btnCancel.setTextColor(options.textColorCancel);
            tvTitle.setTextColor(options.textColorTitle);
            tvTitle.setText(options.titleText);
            btnSubmit.setOnClickListener(v -> {
                onSubmit(v);
                dismiss();
            });
            btnCancel.setOnClickListener(v -> dismiss());
        }
    }

    /** Called when the submit button is clicked, before the picker is dismissed. */
    protected void onSubmit(View clickView) {
    }

    /** Applies the shared wheel settings. */
    protected void styleWheel(WheelView wheel) {
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTypeface(options.typeface);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setCyclic(options.cyclic);
        wheel.isCenterLabel(options.centerLabel);
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
