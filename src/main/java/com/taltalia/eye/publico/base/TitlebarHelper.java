/*
 * Title-bar operations shared by the activity and fragment bases. Each method first checks for a
 * null bar or button and then returns without doing anything, so callers can pass a bar that the
 * layout lacks. setBackground also picks a text colour and status-bar mode that contrast with the
 * chosen colour.
 */
package com.taltalia.eye.publico.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * The title bar work shared by the activity and fragment bases: title text, background and the
 * left and right buttons of the layout's publico_titlebar.
 */
final class TitlebarHelper {

    private TitlebarHelper() {
    }

    static void setTitleName(CommonTitleBar bar, String title) {
        // Empty titles are ignored, so the current text stays.
        if (bar == null || TextUtils.isEmpty(title)) {
            return;
        }
        TextView text = bar.getCenterTextView();
        text.setVisibility(View.VISIBLE);
        // Long titles are cut in the middle, which keeps both the start and the end visible.
        text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        text.setText(title);
    }

    /** Background colour; the title text turns dark on light colours and white on dark ones. */
    static void setBackground(CommonTitleBar bar, Resources res, int colorRes) {
        if (bar == null) {
            return;
        }
        int color = res.getColor(colorRes);
        bar.setBackgroundColor(color);
        // The status bar gets the same colour as the bar, so the two look like one strip.
        bar.setStatusBarColor(color);
        TextView text = bar.getCenterTextView();
        // Light colours get dark text (#333333) and status-bar mode 0; dark colours get white text
        // and mode 1.
        if (QvSystemUtil.isLightColor(color)) {
            text.setTextColor(Color.parseColor("#333333"));
            bar.changeStatusBarMode(0);
        } else {
            text.setTextColor(Color.WHITE);
            bar.changeStatusBarMode(1);
        }
    }

    static int backIcon(int bgColorRes) {
        // Only a transparent bar on a white-background build gets the black icon;
        // public_titlebar_bg, for example, gets the regular one.
        return AppConfig.IS_WHITE_BG && bgColorRes == R.color.transparent
                ? R.drawable.publico_selector_btn_back_black : R.drawable.publico_selector_btn_back;
    }

    static void setLeftButton(CommonTitleBar bar, int iconRes, View.OnClickListener listener) {
        if (bar == null) {
            return;
        }
        ImageButton btn = bar.getLeftImageButton();
        if (btn == null) {
            return;
        }
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(iconRes);
        // The listener is always replaced, so passing null clears the earlier one.
        btn.setOnClickListener(listener);
    }

    static void setRightButton(CommonTitleBar bar, int iconRes, View.OnClickListener listener) {
        if (bar == null) {
            return;
        }
        ImageButton btn = bar.getRightImageButton();
        if (btn == null) {
            return;
        }
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(iconRes);
        // Unlike the left button, a null listener here leaves the existing one in place.
        if (listener != null) {
            btn.setOnClickListener(listener);
        }
    }

    static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE gives up the view's layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
