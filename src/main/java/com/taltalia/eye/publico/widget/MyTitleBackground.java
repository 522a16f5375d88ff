package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header area of the login screen: a plain container that carries the title background.
 */
public class MyTitleBackground extends FrameLayout {
    public MyTitleBackground(Context context) {
        this(context, null);
    }

    public MyTitleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
