/*
 * Subclasses AppCompatImageView with only the two standard constructors, adding no behaviour of
 * its own.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Device cover image in the device list.
 */
public class MyImageView extends AppCompatImageView {
    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
