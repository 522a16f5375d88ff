/*
 * Lays out four numeric EditText fields with dot labels between them and keeps the fields in an
 * array, so each field's listeners can reach its neighbours by index. A text watcher moves focus
 * forward after three digits. A key listener moves focus on a dot, or back on backspace in an
 * empty field. getIpAddress and setIpAddress join or split the text across the same four fields.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IPv4 address input: four number fields of up to 3 digits joined by dots. Typing 3 digits or a
 * dot moves to the next field; backspace in an empty field moves back.
 */
public class IpAddressEditText extends LinearLayout {
    /**
     * Fields in order, left to right; index i holds the i-th part of the address.
     */
    private final EditText[] fields = new EditText[4];

    public IpAddressEditText(Context context) {
        this(context, null);
    }

    public IpAddressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                TextView dot = new TextView(context);
                dot.setText(".");
                addView(dot, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            EditText field = new EditText(context);
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
            // At most three characters, the longest a part can be.
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            field.setGravity(Gravity.CENTER);
            field.setSingleLine(true);
            field.setBackground(null);
            addView(field, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            fields[i] = field;
            // Copied into a final local so the listeners below keep their own field's index.
            final int index = i;
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the focused field moves focus on, so text set from code into another
                    // field does not; the last field never moves on.
                    if (s.length() == 3 && index < 3 && fields[index].hasFocus()) {
                        fields[index + 1].requestFocus();
                        fields[index + 1].setSelection(fields[index + 1].length());
                    }
                }
            });
            field.setOnKeyListener((v, keyCode, event) -> {
                // Acts only on key down so one press moves focus once, not twice.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                // Backspace in an empty field jumps back and puts the cursor at the end of the
                // previous field; the event is consumed so nothing else handles it.
                if (keyCode == KeyEvent.KEYCODE_DEL && fields[index].length() == 0 && index > 0) {
                    fields[index - 1].requestFocus();
                    fields[index - 1].setSelection(fields[index - 1].length());
                    return true;
                }
                // A typed dot is consumed rather than entered, and moves focus to the next field.
                if (keyCode == KeyEvent.KEYCODE_PERIOD && index < 3) {
                    fields[index + 1].requestFocus();
                    return true;
                }
                return false;
            });
        }
    }

    /** The address as "a.b.c.d"; an empty field gives an empty part, so the result fails an IP check. */
    public String getIpAddress() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) sb.append('.');
            // With fields 192, 168, empty and 1 the result is 192.168..1.
            sb.append(fields[i].getText().toString().trim());
        }
        return sb.toString();
    }

    /** Splits the address on dots into the four fields; null or empty clears them. */
    public void setIpAddress(String ip) {
        // split drops trailing empty parts, so 10.0. gives two parts and the last two fields are
        // cleared; parts beyond four are ignored.
        String[] parts = TextUtils.isEmpty(ip) ? new String[0] : ip.trim().split("\\.");
        for (int i = 0; i < 4; i++) {
            fields[i].setText(i < parts.length ? parts[i] : "");
        }
    }

    public void setEditEnable(boolean enable) {
        for (EditText field : fields) {
            field.setEnabled(enable);
            // Unlike setEnabled, this also removes focusability and leaves the container's own
            // enabled state alone.
            field.setFocusable(enable);
            field.setFocusableInTouchMode(enable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (EditText field : fields) {
            field.setEnabled(enabled);
        }
    }

    /** Puts the cursor at the end of the last field. */
    public void setSelectIndex() {
        EditText last = fields[3];
        // Moves only the cursor; it does not request focus.
        last.setSelection(last.length());
    }
}
