package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalia.core.R;

/**
 * One row of a settings list: optional start icon, a name with an optional sub name below it, an
 * end text (nameEnd), and at the end either a switch, a check mark or an arrow, with a divider
 * line under the row. The switch shows once a switch state is set; the arrow shows by default.
 * The name may be given in the layout as app:optionName.
 */
public class MyOptionView extends LinearLayout {
    /** State of the end check mark: normal shows none, half shows the check. */
    public enum CheckState {
        normal, half
    }

    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvSubName;
    public final TextView tvEnd;
    private final ImageView ivSwitch;
    private final ImageView ivCheck;
    private final ImageView ivArrow;
    private final View bottomLine;
    private final LinearLayout content;
    private boolean switchStatus;
    private boolean switchShown;

    public MyOptionView(Context context) {
        this(context, null);
    }

    public MyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);
        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumHeight(dp(48));

        ivIcon = new ImageView(context);
        ivIcon.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLp.setMarginEnd(pad);
        content.addView(ivIcon, iconLp);

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        tvName = new TextView(context);
        tvName.setTextColor(ContextCompat.getColor(context, R.color.public_text));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        names.addView(tvName);
        tvSubName = new TextView(context);
        tvSubName.setTextColor(ContextCompat.getColor(context, R.color.grey));
        tvSubName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSubName.setVisibility(GONE);
        names.addView(tvSubName);
        content.addView(names, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        tvEnd = new TextView(context);
        tvEnd.setTextColor(ContextCompat.getColor(context, R.color.grey));
        tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEnd.setSingleLine(true);
        tvEnd.setGravity(Gravity.END);
        tvEnd.setVisibility(GONE);
        LayoutParams endLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endLp.setMarginEnd(pad);
        content.addView(tvEnd, endLp);

        ivSwitch = new ImageView(context);
        ivSwitch.setVisibility(GONE);
        content.addView(ivSwitch, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivCheck = new ImageView(context);
        ivCheck.setImageResource(R.drawable.publico_option_check);
        ivCheck.setVisibility(GONE);
        content.addView(ivCheck, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.drawable.publico_option_arrow);
        content.addView(ivArrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.public_divide_line_color));
        LayoutParams lineLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineLp.setMarginStart(pad);
        addView(bottomLine, lineLp);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyOptionView);
        tvName.setText(a.getString(R.styleable.MyOptionView_optionName));
        a.recycle();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public String getName() {
        return tvName.getText().toString();
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    /** Colour of the name, given as a colour resource. */
    public void setNameColor(int colorRes) {
        tvName.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Second line under the name; empty hides it. */
    public void setSubName(String subName) {
        tvSubName.setText(subName);
        tvSubName.setVisibility(TextUtils.isEmpty(subName) ? GONE : VISIBLE);
    }

    public String getNameEnd() {
        return tvEnd.getText().toString();
    }

    /** Text at the end of the row; empty hides it. */
    public void setNameEnd(String nameEnd) {
        tvEnd.setText(nameEnd);
        tvEnd.setVisibility(TextUtils.isEmpty(nameEnd) ? GONE : VISIBLE);
    }

    /** Start icon, given as a drawable resource. */
    public void setIcon(int drawableRes) {
        ivIcon.setImageResource(drawableRes);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setShowArrow(boolean show) {
        ivArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHideBottomLine(boolean hide) {
        bottomLine.setVisibility(hide ? GONE : VISIBLE);
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    /** Shows the switch (in place of the arrow) in the given state. */
    public void setSwitchStatus(boolean open) {
        switchStatus = open;
        if (!switchShown) {
            switchShown = true;
            ivSwitch.setVisibility(VISIBLE);
            ivArrow.setVisibility(GONE);
        }
        ivSwitch.setImageResource(open ? R.drawable.publico_switch_on : R.drawable.publico_switch_off);
        ivSwitch.setSelected(open);
    }

    public void setCheckStatus(CheckState state) {
        ivArrow.setVisibility(GONE);
        ivCheck.setVisibility(state == CheckState.half ? VISIBLE : GONE);
    }

    /** Background of the row itself (the divider stays as it is). */
    public void setCustomBackground(Drawable drawable) {
        content.setBackground(drawable);
    }

    /** Click on the row, the switch included. */
    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        ivSwitch.setOnClickListener(listener == null ? null : v -> listener.onClick(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivSwitch.setEnabled(enabled);
        tvName.setEnabled(enabled);
    }
}
