/*
 * Turns a vertical drag into a growing header or footer bar and, on release, into a refresh or a
 * load-more. onInterceptTouchEvent claims a drag only once it passes the touch slop and the
 * content children cannot scroll further that way. onTouchEvent then sizes the bars at half the
 * finger distance and, on lift, compares that against a 60dp threshold. The flags refreshing and
 * mPullLoading block new drags until stopRefresh or stopLoadMore clears them. Both bars are
 * TextViews kept at height zero and GONE when hidden, with the header first and the footer last
 * among the children.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container. Pulling down past the threshold while the content is at its top
 * starts a refresh (listener.onRefresh); pulling up at the bottom, when load-more is enabled,
 * starts a load (listener.onLoadMore, mPullLoading true until stopLoadMore). stopRefresh records
 * the refresh time, which the header shows unless setShowTimeOut(false).
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore();

        /** Called when the finger is lifted: direction is the pull distance, positive downward. */
        void onRelease(float direction);
    }

    /**
     * No-op implementation, so a caller overrides only the callbacks it needs.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onRelease(float direction) {
        }
    }

    /** True from the start of a load-more until stopLoadMore. */
    public boolean mPullLoading;

    private final TextView header;
    private final TextView footer;
    /**
     * Distance in pixels the finger must move before a drag is taken from the content.
     */
    private final int touchSlop;
    /**
     * 60dp in pixels: the pull needed to trigger on release, and the height of the header while
     * refreshing and of the footer while loading.
     */
    private final int threshold;
    private XRefreshViewListener listener;
    private boolean refreshing;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean showTimeOut = true;
    /**
     * -1 means no refresh recorded; showHeader adds the time only when this is positive.
     */
    private long lastRefreshTime = -1;
    private float downY;
    private boolean dragging;
    /**
     * Half the finger distance since the down event, in pixels: positive pulls the header,
     * negative the footer.
     */
    private float pull;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        header = makeBar(context);
        footer = makeBar(context);
        // Index 0 and zero height keep the header above any children the layout adds later, and
        // hidden until pulled.
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // keep the footer after children added by the layout
        removeView(footer);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /** With true, a refresh (listener included) starts once the view is attached and laid out. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            // post defers the refresh until the view is attached; re-reading autoRefresh here lets
            // a later setAutoRefresh(false) cancel it before it runs.
            post(() -> {
                if (this.autoRefresh) startRefresh();
            });
        }
    }

    public void setShowTimeOut(boolean show) {
        this.showTimeOut = show;
    }

    public void restoreLastRefreshTime(long time) {
        this.lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void startRefresh() {
        startRefresh(true);
    }

    /** Shows the refreshing header; with notifyListener, also calls onRefresh. Ignored while refreshing. */
    public void startRefresh(boolean notifyListener) {
        if (refreshing) return;
        refreshing = true;
        showHeader(threshold, "Refreshing...");
        if (notifyListener && listener != null) {
            listener.onRefresh();
        }
    }

    public void showRefresh(boolean notifyListener) {
        startRefresh(notifyListener);
    }

    public void stopRefresh() {
        if (refreshing) {
            // Only the end of a real refresh records the time, so a stopRefresh while idle leaves
            // the shown time unchanged.
            lastRefreshTime = System.currentTimeMillis();
        }
        refreshing = false;
        clearOffset();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        setBarHeight(footer, 0, null);
    }

    /** Hides the header (and a footer not loading) without changing any state. */
    public void clearOffset() {
        pull = 0;
        setBarHeight(header, 0, null);
        if (!mPullLoading) setBarHeight(footer, 0, null);
    }

    private void showHeader(int height, String text) {
        String label = text;
        if (showTimeOut && lastRefreshTime > 0) {
            // Adds a relative time on a second line, saying how long ago the last refresh ended.
            label = text + "\n" + DateUtils.getRelativeTimeSpanString(lastRefreshTime);
        }
        setBarHeight(header, height, label);
    }

    private static void setBarHeight(TextView bar, int height, String text) {
        // Null keeps the current text, so hiding a bar does not blank it.
        if (text != null) bar.setText(text);
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // Negative heights clamp to 0, and height 0 also sets GONE, so an empty bar takes no
        // space.
        lp.height = Math.max(0, height);
        bar.setLayoutParams(lp);
        bar.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only visible content counts, and the bars themselves are skipped; direction -1 asks
            // whether the content can still scroll toward its top, 1 toward its bottom.
            if (child == header || child == footer || child.getVisibility() != VISIBLE) continue;
            if (child.canScrollVertically(direction)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the ACTION_DOWN position stored here; once the drag is
                // intercepted, onTouchEvent gets only the later events and reuses this downY.
                float dy = ev.getY() - downY;
                // While refreshing or loading no drag is claimed, so the content keeps its
                // touches.
                if (refreshing || mPullLoading) break;
                // Example: with a slop of 8px, a 20px move down with the list at its top claims
                // the drag; a move up claims it only when load-more is enabled and the list is at
                // its bottom.
                if (dy > touchSlop && !contentCanScroll(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && pullLoadEnable && !contentCanScroll(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning true for a down no child consumed keeps the rest of the gesture coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || mPullLoading) return true;
                // Example: a 150px pull gives a 75px header; with a 60px threshold the text
                // switches to "Release to refresh".
                pull = (ev.getY() - downY) / 2;
                if (pull > 0) {
                    showHeader((int) pull, pull >= threshold ? "Release to refresh" : "Pull to refresh");
                } else if (pullLoadEnable) {
                    setBarHeight(footer, (int) -pull, -pull >= threshold ? "Release to load more" : "Pull to load more");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float released = pull;
                // onRelease gets the pull before any reset, including 0 or a value short of the
                // threshold.
                if (listener != null) listener.onRelease(released);
                if (released >= threshold) {
                    // clearOffset resets pull; startRefresh then shows the header again at the
                    // threshold height.
                    clearOffset();
                    startRefresh();
                } else if (pullLoadEnable && -released >= threshold) {
                    // Set before onLoadMore, so a listener that calls stopLoadMore straight away
                    // does end the load.
                    mPullLoading = true;
                    pull = 0;
                    setBarHeight(header, 0, null);
                    setBarHeight(footer, threshold, "Loading...");
                    if (listener != null) listener.onLoadMore();
                } else if (!refreshing && !mPullLoading) {
                    clearOffset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
