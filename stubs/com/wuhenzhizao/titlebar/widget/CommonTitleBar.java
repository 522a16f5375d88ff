// Stand-in for wuhenzhizao android-titlebar (com.wuhenzhizao.titlebar.widget): CommonTitleBar.
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.utils.ScreenUtils;

/**
 * A title bar: a status-bar fill (child 0) above the bar itself (child 1), which holds a left image
 * button, a centred title and a right image button, plus optional custom views. Taps on the buttons
 * go to the OnTitleBarListener. Layout attributes (app:centerText, app:leftImageResource,
 * app:rightImageResource, app:rightCustomView) are read by name when the layout declares them.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View viewStatusBarFill;
    private final RelativeLayout rlMain;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private View centerCustomView;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewStatusBarFill = new View(context);
        viewStatusBarFill.setId(View.generateViewId());
        addView(viewStatusBarFill, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        rlMain = new RelativeLayout(context);
        rlMain.setId(View.generateViewId());
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2PxInt(context, 44));
        mainParams.addRule(RelativeLayout.BELOW, viewStatusBarFill.getId());
        addView(rlMain, mainParams);

        int padding = ScreenUtils.dp2PxInt(context, 12);
        leftImageButton = new ImageButton(context);
        leftImageButton.setId(View.generateViewId());
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setPadding(padding, 0, padding, 0);
        leftImageButton.setOnClickListener(v -> onAction(v, ACTION_LEFT_BUTTON));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlMain.addView(leftImageButton, leftParams);

        rightImageButton = new ImageButton(context);
        rightImageButton.setId(View.generateViewId());
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setPadding(padding, 0, padding, 0);
        rightImageButton.setOnClickListener(v -> onAction(v, ACTION_RIGHT_BUTTON));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rlMain.addView(rightImageButton, rightParams);

        centerTextView = new TextView(context);
        centerTextView.setId(View.generateViewId());
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.addView(centerTextView, centerParams);

        if (attrs != null) {
            String title = stringAttr(attrs, "centerText");
            if (title != null) {
                centerTextView.setText(title);
            }
            int leftImage = attrs.getAttributeResourceValue(NS, "leftImageResource", 0);
            if (leftImage != 0) {
                leftImageButton.setImageResource(leftImage);
            }
            int rightImage = attrs.getAttributeResourceValue(NS, "rightImageResource", 0);
            if (rightImage != 0) {
                rightImageButton.setImageResource(rightImage);
            }
            int rightLayout = attrs.getAttributeResourceValue(NS, "rightCustomView", 0);
            if (rightLayout != 0) {
                setRightView(LayoutInflater.from(context).inflate(rightLayout, rlMain, false));
            }
        }
    }

    private String stringAttr(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(NS, name);
    }

    private void onAction(View v, int action) {
        if (listener != null) {
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /** The right custom view (app:rightCustomView or setRightView), or null when there is none. */
    public View getRightCustomView() {
        return rightCustomView;
    }

    /** Puts a view in the centre in place of the title. */
    public void setCenterView(View centerView) {
        if (centerCustomView != null) {
            rlMain.removeView(centerCustomView);
        }
        centerCustomView = centerView;
        centerTextView.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlMain.addView(centerView, params);
    }

    /** Puts a view at the right end in place of the right button. */
    public void setRightView(View rightView) {
        if (rightCustomView != null) {
            rlMain.removeView(rightCustomView);
        }
        rightCustomView = rightView;
        rightImageButton.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rlMain.addView(rightView, params);
    }

    /** Colours the status-bar fill and, in an activity, the window's status bar. */
    public void setStatusBarColor(int color) {
        viewStatusBarFill.setBackgroundColor(color);
        Window window = window();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /** 0: dark status-bar icons (for light bars); 1: light icons. */
    public void changeStatusBarMode(int mode) {
        Window window = window();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private Window window() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
