/*
 * Builds an input row of an EditText and an end icon above a one-pixel divider line. A text
 * watcher and setEndClickListener both call updateEndIcon. It uses the text length, and whether a
 * listener is set, to decide whether the icon shows and which word it carries. The icon's click
 * runs that listener or clears the text.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.core.R;

/**
 * Single-line input with an end icon. By default the icon shows while there is text and clears
 * it; after setEndClickListener the icon always shows and runs that listener instead. The icon
 * writes its word (Clear or Search) under it.
 */
public class MyClearEditView extends LinearLayout {
    private final EditText etInput;
    private final ImageView ivEnd;
    /**
     * When set, the end icon acts as a search button; null keeps the clear behaviour.
     */
    private View.OnClickListener endClickListener;

    public MyClearEditView(Context context) {
        this(context, null);
    }

    public MyClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setBackground(null);
        // Reads android:hint from the layout attributes so the inner EditText shows the hint given
        // to this view.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        etInput.setHint(a.getText(0));
        // Recycled right after use, as TypedArray requires.
        a.recycle();
        row.addView(etInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ivEnd = new WordImageView(context);
        ivEnd.setImageResource(R.drawable.publico_delete);
        // Hidden at first; the first text change or setEndClickListener decides whether it shows.
        ivEnd.setVisibility(GONE);
        row.addView(ivEnd, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ivEnd.setOnClickListener(v -> {
            if (endClickListener != null) {
                endClickListener.onClick(v);
            } else {
                // Clearing triggers the text watcher, which hides the icon again in clear mode.
                etInput.setText("");
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEndIcon();
            }
        });
    }

    private void updateEndIcon() {
        // Always visible in listener mode; in clear mode only while there is text, since otherwise
        // there is nothing to clear.
        ivEnd.setVisibility(endClickListener != null || etInput.length() > 0 ? VISIBLE : GONE);
        ivEnd.setContentDescription(getContext().getString(endClickListener != null ? R.string.word_search : R.string.video_program_clear));
    }

    public EditText getEtInput() {
        return etInput;
    }

    public String getInputText() {
        return etInput.getText().toString();
    }

    /** Sets the text and puts the cursor at its end. */
    public void setEditText(String text) {
        etInput.setText(text);
        // Done after setText so the cursor lands at the end of the new text.
        etInput.setSelection(etInput.length());
    }

    public void setEndClickListener(View.OnClickListener listener) {
        // Passing null returns the icon to clear mode; the icon's visibility and word update at
        // once.
        this.endClickListener = listener;
        updateEndIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state on to the input and the icon, which a LinearLayout does not do by
        // itself.
        etInput.setEnabled(enabled);
        ivEnd.setEnabled(enabled);
    }
}
