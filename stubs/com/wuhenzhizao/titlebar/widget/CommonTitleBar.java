// Stand-in for wuhenzhizao android-titlebar (com.wuhenzhizao.titlebar.widget): CommonTitleBar.
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.wuhenzhizao.titlebar.utils.ScreenUtils;

/**
 * A title bar: a status-bar fill (child 0) above the bar itself (child 1), which holds a left image
 * button, a title between the buttons (two lines at most, its size shrinking from 18 sp so it shows
 * whole) and a right image button, plus optional custom views. Each
 * button shows a word beside its image, the string named as the image (values/button_words.xml), and
 * shows and hides with it; a button without an image is gone, word and all. Taps on the buttons and their words go to the OnTitleBarListener. Layout
 * attributes (app:centerText, app:leftImageResource, app:rightImageResource, app:rightCustomView)
 * are read by name when the layout declares them.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View viewStatusBarFill;
    private final RelativeLayout rlMain;
    private final LinearLayout leftGroup;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final LinearLayout rightGroup;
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

        leftGroup = group(ALIGN_PARENT_START);
        leftImageButton = new WordButton(context, leftGroup, ACTION_LEFT_BUTTON, 1);
        rightGroup = group(ALIGN_PARENT_END);
        rightImageButton = new WordButton(context, rightGroup, ACTION_RIGHT_BUTTON, 0);

        centerTextView = new TextView(context);
        centerTextView.setId(View.generateViewId());
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // A long title takes two lines and a smaller size (18 sp down to 10 sp), so it shows whole.
        centerTextView.setMaxLines(2);
        centerTextView.setIncludeFontPadding(false);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(centerTextView, 10, 18, 1, TypedValue.COMPLEX_UNIT_SP);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        rlMain.addView(centerTextView, between(LayoutParams.MATCH_PARENT));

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

    /** A row at one end of the bar holding a button, its word and a custom view. */
    private LinearLayout group(int end) {
        LinearLayout group = new LinearLayout(getContext());
        group.setId(View.generateViewId());
        group.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(end);
        rlMain.addView(group, params);
        return group;
    }

    /** Centre layout: between the two end rows, 8 dp clear of each, so a long title ends before the buttons. */
    private LayoutParams between(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.setMarginStart(ScreenUtils.dp2PxInt(getContext(), 8));
        params.setMarginEnd(ScreenUtils.dp2PxInt(getContext(), 8));
        params.addRule(RelativeLayout.END_OF, leftGroup.getId());
        params.addRule(RelativeLayout.START_OF, rightGroup.getId());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    /**
     * An image button and, beside it, its word: the string named as its image ("" when none is).
     * Until it has an image, the button and its word are gone (take no room and no taps).
     */
    private final class WordButton extends ImageButton {
        private final TextView word;
        private int visibility = VISIBLE;

        /** Added to the group with its word at wordIndex (1: after the image, 0: before it). */
        WordButton(Context context, LinearLayout group, int action, int wordIndex) {
            super(context);
            int padding = ScreenUtils.dp2PxInt(context, 4);
            setId(View.generateViewId());
            setBackgroundColor(Color.TRANSPARENT);
            setPadding(padding, 0, padding, 0);
            setOnClickListener(v -> onAction(v, action));
            group.addView(this, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            word = new TextView(context);
            word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            word.setTextColor(Color.parseColor("#333333"));
            word.setSingleLine(true);
            word.setGravity(Gravity.CENTER_VERTICAL);
            word.setOnClickListener(v -> performClick());
            group.addView(word, wordIndex, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setVisibility(VISIBLE);
        }

        @Override
        public void setImageResource(int resId) {
            super.setImageResource(resId);
            Resources res = getResources();
            int text = res.getIdentifier(res.getResourceEntryName(resId), "string", res.getResourcePackageName(resId));
            word.setText(text != 0 ? res.getString(text) : "");
            setVisibility(visibility);
        }

        @Override
        public void setVisibility(int visibility) {
            this.visibility = visibility;
            int shown = getDrawable() == null ? GONE : visibility;
            super.setVisibility(shown);
            word.setVisibility(shown);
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
        rlMain.addView(centerView, between(LayoutParams.MATCH_PARENT));
    }

    /** Puts a view at the right end in place of the right button. */
    public void setRightView(View rightView) {
        if (rightCustomView != null) {
            rightGroup.removeView(rightCustomView);
        }
        rightCustomView = rightView;
        rightImageButton.setVisibility(View.GONE);
        rightGroup.addView(rightView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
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
