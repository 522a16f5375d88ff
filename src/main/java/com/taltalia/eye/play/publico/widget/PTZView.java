/*
 * Draws up to eight animated PTZ direction arrows, one on each edge and corner of this layout, and
 * shows only the arrow for the current move. init builds all eight ImageViews hidden. Each
 * changePtzViewFor... call starts the chosen arrow's background animation and makes it visible,
 * then stops and hides the other seven. gone stops and hides them all. startAnim and stopAnim both
 * use getAnimDrawable to turn a Type into that view's background, so each arrow's background
 * drawable must be an AnimationDrawable.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.common.AppVariate;

public class PTZView extends RelativeLayout {

    /**
     * Each constant maps to exactly one ImageView in getAnimDrawable, startAnim and stopAnim. A
     * new constant needs a case in all three switches, or it gets no drawable and no visibility
     * change.
     */
    public enum Type {
        Left,
        Top,
        Right,
        Bottom,
        Left_Top,
        Left_Bottom,
        Right_Top,
        Right_Bottom
    }

    private int mWidth;
    private int mHeight;

    private ImageView ivLeft;
    private ImageView ivTop;
    private ImageView ivRight;
    private ImageView ivBottom;

    private ImageView ivLeftTop;
    private ImageView ivRightTop;
    private ImageView ivLeftBottom;
    private ImageView ivRightBottom;

    public PTZView(Context context) {
        super(context);
        init();
    }

    public PTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so inflating the view from XML and creating it in code give the
     * same eight children.
     */
    private void init() {

        mHeight = AppVariate.getScreenHeight();
        mWidth = AppVariate.getScreenWidth();
        ivLeft = new ImageView(getContext());
        ivTop = new ImageView(getContext());
        ivRight = new ImageView(getContext());
        ivBottom = new ImageView(getContext());

        ivLeftTop = new ImageView(getContext());
        ivRightTop = new ImageView(getContext());
        ivLeftBottom = new ImageView(getContext());
        ivRightBottom = new ImageView(getContext());

        // These backgrounds are later cast to AnimationDrawable in getAnimDrawable. A resource
        // that is not an animation list would throw ClassCastException on the first start or stop.
        ivLeft.setBackgroundResource(R.drawable.play_ptz_left);
        ivTop.setBackgroundResource(R.drawable.play_ptz_up);
        ivRight.setBackgroundResource(R.drawable.play_ptz_right);
        ivBottom.setBackgroundResource(R.drawable.play_ptz_down);

        ivLeftTop.setBackgroundResource(R.drawable.play_ptz_left_up);
        ivLeftBottom.setBackgroundResource(R.drawable.play_ptz_left_down);
        ivRightTop.setBackgroundResource(R.drawable.play_ptz_right_up);
        ivRightBottom.setBackgroundResource(R.drawable.play_ptz_rightdown);

        // The four edge arrows each sit on their edge and are centred along it, for example left
        // aligned and vertically centred.
        LayoutParams lpLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLeft.addRule(ALIGN_PARENT_LEFT);
        lpLeft.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);

        LayoutParams lpTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTop.addRule(ALIGN_PARENT_TOP);
        lpTop.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        lpRight.addRule(CENTER_VERTICAL);

        LayoutParams lpBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpBottom.addRule(ALIGN_PARENT_BOTTOM);
        lpBottom.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The corner arrows have no vertical rule except the bottom ones. RelativeLayout puts a
        // child with no vertical rule at the top, so left-top ends in the top-left corner and
        // right-top in the top-right.
        LayoutParams lpLeftTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLeftTop.addRule(ALIGN_PARENT_LEFT);
        lpLeftTop.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LayoutParams lpRightTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRightTop.addRule(ALIGN_PARENT_RIGHT);
        lpRightTop.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LayoutParams lpLeftBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLeftBottom.addRule(ALIGN_PARENT_BOTTOM);
        lpLeftBottom.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LayoutParams lpRightBottom = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpRightBottom.addRule(ALIGN_PARENT_BOTTOM);
        lpRightBottom.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // All arrows start hidden, so nothing shows until a startAnim call or a
        // changePtzViewFor... call.
        ivLeft.setVisibility(GONE);
        ivTop.setVisibility(GONE);
        ivRight.setVisibility(GONE);
        ivBottom.setVisibility(GONE);

        ivLeftTop.setVisibility(GONE);
        ivRightTop.setVisibility(GONE);
        ivLeftBottom.setVisibility(GONE);
        ivRightBottom.setVisibility(GONE);

        addView(ivLeft, lpLeft);
        addView(ivTop, lpTop);
        addView(ivRight, lpRight);
        addView(ivBottom, lpBottom);

        addView(ivLeftTop,lpLeftTop);
        addView(ivRightTop, lpRightTop);
        addView(ivLeftBottom, lpLeftBottom);
        addView(ivRightBottom, lpRightBottom);
    }

    /**
     * Each changePtzViewFor... method starts one arrow and stops the remaining seven. At most one
     * arrow is then visible, whichever direction was shown before.
     */
    public void changePtzViewForLeft() {
        startAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForTop() {
        startAnim(Type.Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    public void changePtzViewForRight() {
        startAnim(Type.Right);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForBottom() {
        startAnim(Type.Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    public void changePtzViewForLeftTop() {
        startAnim(Type.Left_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForLeftBottom() {
        startAnim(Type.Left_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left);
        stopAnim(Type.Left_Top);
    }

    public void changePtzViewForRightTop() {
        startAnim(Type.Right_Top);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    public void changePtzViewForRightBottom() {
        startAnim(Type.Right_Bottom);
        stopAnim(Type.Top);
        stopAnim(Type.Left);
        stopAnim(Type.Bottom);
        stopAnim(Type.Right);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
    }

    /**
     * The switch covers every constant, so the result is null only when the view's background
     * itself is null. A null type throws a NullPointerException at the switch.
     */
    public AnimationDrawable getAnimDrawable(Type type) {
        AnimationDrawable animationDrawable = null;
        switch (type) {
            case Left:
                animationDrawable = (AnimationDrawable) ivLeft.getBackground();
                break;
            case Top:
                animationDrawable = (AnimationDrawable) ivTop.getBackground();
                break;
            case Right:
                animationDrawable = (AnimationDrawable) ivRight.getBackground();
                break;
            case Bottom:
                animationDrawable = (AnimationDrawable) ivBottom.getBackground();
                break;
            case Left_Top:
                animationDrawable = (AnimationDrawable) ivLeftTop.getBackground();
                break;
            case Left_Bottom:
                animationDrawable = (AnimationDrawable) ivLeftBottom.getBackground();
                break;
            case Right_Top:
                animationDrawable = (AnimationDrawable) ivRightTop.getBackground();
                break;
            case Right_Bottom:
                animationDrawable = (AnimationDrawable) ivRightBottom.getBackground();
                break;
        }

        return animationDrawable;
    }

    /**
     * Only the arrows are hidden. The PTZView itself keeps its own visibility.
     */
    public void gone() {
        stopAnim(Type.Left);
        stopAnim(Type.Top);
        stopAnim(Type.Right);
        stopAnim(Type.Bottom);
        stopAnim(Type.Left_Top);
        stopAnim(Type.Left_Bottom);
        stopAnim(Type.Right_Top);
        stopAnim(Type.Right_Bottom);
    }

    /**
     * The drawable is started only when it is not already running, so repeating a call for the
     * arrow already shown leaves its running animation untouched. Visibility is set after the
     * start, and the arrow becomes visible even when its background is null.
     */
    public void startAnim(Type type) {
        AnimationDrawable animDrawable = getAnimDrawable(type);
        if(animDrawable != null && !animDrawable.isRunning()) {
            animDrawable.start();
        }
        switch (type) {
            case Left:
                ivLeft.setVisibility(VISIBLE);
                break;
            case Top:
                ivTop.setVisibility(VISIBLE);
                break;
            case Right:
                ivRight.setVisibility(VISIBLE);
                break;
            case Bottom:
                ivBottom.setVisibility(VISIBLE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(VISIBLE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(VISIBLE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(VISIBLE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * This mirrors startAnim. It stops only a running animation and then hides the arrow, and it
     * is harmless for an arrow that is already hidden.
     */
    public void stopAnim(Type type) {
        AnimationDrawable animDrawable = getAnimDrawable(type);
        if(animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
        }
        switch (type) {
            case Left:
                ivLeft.setVisibility(GONE);
                break;
            case Top:
                ivTop.setVisibility(GONE);
                break;
            case Right:
                ivRight.setVisibility(GONE);
                break;
            case Bottom:
                ivBottom.setVisibility(GONE);
                break;
            case Left_Top:
                ivLeftTop.setVisibility(GONE);
                break;
            case Left_Bottom:
                ivLeftBottom.setVisibility(GONE);
                break;
            case Right_Top:
                ivRightTop.setVisibility(GONE);
                break;
            case Right_Bottom:
                ivRightBottom.setVisibility(GONE);
                break;
        }
    }
}
