/*
 * Image view that, when built, hands itself to a PhotoViewAttacher, which installs the touch
 * listener that gives it pinch zoom and dragging.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom and drag (see PhotoViewAttacher).
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }
}
