/*
 * Builds a row of a password EditText, a clear icon and an eye icon above a one-pixel divider.
 * passwordVisible drives applyPasswordVisible, which sets the input type, the eye image and its
 * word. clearEnabled, turned on by setEndClearIcon, works with the text length to drive
 * updateClearIcon. The eye toggles the flag, the clear icon empties the text, and the text watcher
 * keeps the clear icon in step with the text.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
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
 * Password input: hidden text, an eye icon that shows or hides it, and (after setEndClearIcon) a
 * clear icon that shows while there is text. The layout's android:hint says what the field is. Each
 * icon writes its word (Show or Hide, Clear) under it, as MyClearEditView's does.
 */
public class MyPasswordEditView extends LinearLayout {
    private final EditText etInput;
    private final ImageView ivClear;
    private final ImageView ivEye;
    private final View line;
    /**
     * Off until setEndClearIcon; nothing turns it off again.
     */
    private boolean clearEnabled;
    /**
     * False at start, so the field opens with its text hidden.
     */
    private boolean passwordVisible;

    public MyPasswordEditView(Context context) {
        this(context, null);
    }

    public MyPasswordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setBackground(null);
        // Copies android:hint from the layout onto the inner EditText.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        etInput.setHint(a.getText(0));
        a.recycle();
        row.addView(etInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ivClear = new WordImageView(context);
        ivClear.setContentDescription(context.getString(R.string.video_program_clear));
        ivClear.setVisibility(GONE);
        // Added before the eye, so the clear icon sits to its left.
        row.addView(ivClear, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivEye = new WordImageView(context);
        row.addView(ivEye, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Run once here so the initial input type, image and word match passwordVisible before any
        // tap.
        applyPasswordVisible();
        ivEye.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;
            applyPasswordVisible();
        });
        ivClear.setOnClickListener(v -> etInput.setText(""));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void applyPasswordVisible() {
        // Saved before setInputType, which can move the cursor, and put back afterwards; -1 means
        // no selection, and then nothing is restored.
        int selection = etInput.getSelectionEnd();
        // TYPE_CLASS_TEXT combined with a password variation either masks the text or shows it.
        etInput.setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        ivEye.setImageResource(passwordVisible ? R.drawable.publico_pwd_show : R.drawable.publico_pwd_hide);
        // The word names the action a tap performs: Show while hidden, Hide while visible.
        ivEye.setContentDescription(getContext().getString(passwordVisible ? R.string.word_hide : R.string.word_show));
        // min keeps the saved position within the text length.
        if (selection >= 0) etInput.setSelection(Math.min(selection, etInput.length()));
    }

    private void updateClearIcon() {
        // Visible only after setEndClearIcon and while there is text.
        ivClear.setVisibility(clearEnabled && etInput.length() > 0 ? VISIBLE : GONE);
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
        etInput.setSelection(etInput.length());
    }

    /**
     * Sets the clear image and turns on clear mode; the icon shows at once if the field already
     * has text.
     */
    public void setEndClearIcon(int drawableRes) {
        ivClear.setImageResource(drawableRes);
        clearEnabled = true;
        updateClearIcon();
    }

    public void setHideLine(boolean hide) {
        // Hides or shows the divider under the row.
        line.setVisibility(hide ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etInput.setEnabled(enabled);
        ivEye.setEnabled(enabled);
        ivClear.setEnabled(enabled);
    }
}
