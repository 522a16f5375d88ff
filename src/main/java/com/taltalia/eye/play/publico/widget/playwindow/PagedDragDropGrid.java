/*
 * Lays the cells of the adapter's current page out as a square grid and turns touches into taps,
 * long-press drags, deletes and swaps. notifyDataSetChanged rebuilds the children from PlayAdapter
 * between its start and completion callbacks. Child index i is window i of the page, so a global
 * position is always page times windowNum plus index. onTouchEvent maps a point to a cell and arms
 * a long-press runnable on down. On release it reports a tap to the OnItemClickListener or ends a
 * drag through the gesture listener, using the pressedPos and childOnLongClicked it shares with
 * that runnable.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;

/** Pages of play windows: shows the current page of the play window as a square grid of cells from the adapter;
 * a window held long and let go above the grid is handed to onDeleted when the delete view may pop, let go above
 * another window, the two to onSwapPosition. */
public class PagedDragDropGrid extends ViewGroup {
    public static boolean activePageRestored = false;
    private PlayAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnHideOrShowListener hideOrShowListener;
    private DragDropGrid.OnGestureDetectorListener onGestureDetectorListener;
    private GestureDetector gestureScanner;
    private boolean enableSwap = true;
    private boolean childDoubleTap;
    private boolean isPopDeleteView;
    private boolean childOnLongClicked;

    public PagedDragDropGrid(Context context) {
        super(context);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PlayAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged(true);
    }

    private PlayWindow playWindow() {
        return adapter == null ? null : adapter.getPlayWindow();
    }

    /**
     * Side count of the square grid, the ceiling of the square root of the window count: 4 windows
     * give 2, 6 and 9 give 3, and no adapter or a count below 1 gives 1.
     */
    private int columns() {
        int num = playWindow() == null ? 1 : Math.max(1, playWindow().getWindowNum());
        return (int) Math.ceil(Math.sqrt(num));
    }

    /** Rebuilds the cells of the current page. */
    public void notifyDataSetChanged(boolean isPlay) {
        // Without an adapter nothing is rebuilt and no load callbacks fire.
        if (adapter == null) return;
        PlayWindow pw = playWindow();
        int page = pw.getCurrentPage();
        adapter.onStartLoad(page);
        // Every cell is dropped first, so a view the adapter hands back again has no parent, which
        // addView requires.
        removeAllViews();
        int count = adapter.itemCountInPage(page);
        for (int i = 0; i < count; i++) {
            addView(adapter.view(page, i));
        }
        requestLayout();
        // Completes after the message its start posted (564), so each load meets its own completion,
        // on the main queue even before the grid is attached (a view's own queue would run them together then).
        new Handler(Looper.getMainLooper()).post(() -> adapter.onCompleteLoad(isPlay));
    }

    public void restoreCurrentPage(int page) {
        // The page is stored only when there is a window model; without an adapter the following
        // rebuild does nothing.
        if (playWindow() != null) {
            playWindow().setCurrentPage(page);
        }
        notifyDataSetChanged(true);
    }

    public View getChildAtPos(int globalPos) {
        PlayWindow pw = playWindow();
        if (pw == null) return null;
        // Turns a global position into a child index, e.g. page 1 with 4 windows maps position 6
        // to child 2; positions on other pages give null.
        int index = globalPos - pw.getCurrentPage() * pw.getWindowNum();
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    public void swapChannel(int dragPos, int targetPos) {
        View drag = getChildAtPos(dragPos);
        View target = getChildAtPos(targetPos);
        // Only two windows that are both on the current page are swapped, and only as child views;
        // the adapter and PlayWindow are left unchanged here.
        if (drag == null || target == null) return;
        int dragIndex = indexOfChild(drag);
        int targetIndex = indexOfChild(target);
        removeView(drag);
        removeView(target);
        // Reinserting at the lower index first keeps the higher index valid: with the drag at 1
        // and the target at 3, removal leaves [c0, c2], the target goes to 1 and then the drag to
        // 3.
        if (dragIndex < targetIndex) {
            addView(target, dragIndex);
            addView(drag, targetIndex);
        } else {
            addView(drag, targetIndex);
            addView(target, dragIndex);
        }
    }

    public void setCurrentChannel(int globalPos, SubChannel channel) {
        View cell = getChildAtPos(globalPos);
        // Only the name label of a cell on the current page changes; a null channel or a cell
        // without that label is skipped.
        if (cell == null || channel == null) return;
        TextView name = cell.findViewById(R.id.device_tv_channel_name);
        if (name != null) {
            name.setText(channel.getName());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // With no height limit the grid takes 16:9 of its width, e.g. 1080 wide gives 607 high,
        // and with 2 columns cells of 540 by 303.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w * 9 / 16;
        }
        int cols = columns();
        int cw = w / cols;
        int ch = h / cols;
        for (int i = 0; i < getChildCount(); i++) {
            // Every cell gets the same exact size; pixels left over by the integer division stay
            // empty at the right and bottom.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        int cw = (r - l) / cols;
        int ch = (b - t) / cols;
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major order, e.g. with 3 columns child 5 sits in column 2 of row 1.
            int x = (i % cols) * cw;
            int y = (i / cols) * ch;
            getChildAt(i).layout(x, y, x + cw, y + ch);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureScanner != null) {
            // The gesture detector sees every event before the grid's own handling.
            gestureScanner.onTouchEvent(event);
        }
        int cols = columns();
        // Finds the cell under the touch, clamped to the last row and column; Math.max(1, ...)
        // avoids dividing by zero before layout. A point just above the grid truncates to row 0,
        // so the delete check below tests getY() itself.
        int col = Math.min(cols - 1, (int) (event.getX() * cols / Math.max(1, getWidth())));
        int row = Math.min(cols - 1, (int) (event.getY() * cols / Math.max(1, getHeight())));
        int position = row * cols + col;
        PlayWindow pw = playWindow();
        // A press on an empty cell of a part-filled page arms nothing. The long press fires after
        // the system timeout unless an up or cancel comes first; moving the finger does not stop
        // it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && pw != null && position < getChildCount()) {
            pressedPos = pw.getCurrentPage() * pw.getWindowNum() + position;
            postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing the pending runnable means a release before the timeout is never treated as
            // a drag.
            removeCallbacks(longPress);
            boolean dragged = childOnLongClicked;
            childOnLongClicked = false;
            if (onGestureDetectorListener != null) {
                // up() is reported on every release or cancel, whether or not a drag took place.
                onGestureDetectorListener.up();
            }
            if (dragged) {
                // A window held long and let go over the delete zone above the grid is closed.
                if (isPopDeleteView && event.getY() < 0 && onGestureDetectorListener != null) {
                    onGestureDetectorListener.onDeleted(pressedPos);
                } else if (enableSwap && event.getY() >= 0 && pw != null && position < getChildCount() && onGestureDetectorListener != null
                        && pw.getCurrentPage() * pw.getWindowNum() + position != pressedPos) {
                    // let go above another window: the two swap
                    onGestureDetectorListener.onSwapPosition(pressedPos, pw.getCurrentPage() * pw.getWindowNum() + position);
                }
                // Every drag ends with onDraggedEnd, whether it deleted, swapped or did neither,
                // for example with swap disabled or when dropped on its own or an empty cell.
                if (onGestureDetectorListener != null) {
                    onGestureDetectorListener.onDraggedEnd();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null && pw != null && position < getChildCount()) {
                onItemClickListener.onItemClick(this, pw.getCurrentPage(), position, pw.getCurrentPage() * pw.getWindowNum() + position);
            }
        }
        // Claiming every event, ACTION_DOWN included, keeps the later moves and the release coming
        // to this view.
        return true;
    }

    /**
     * Global position of the last window pressed; read when a drag ends to name the dragged
     * window.
     */
    private int pressedPos = -1;
    /**
     * Posted on ACTION_DOWN; it marks the press as a drag, so the release is handled as a drop
     * instead of a tap.
     */
    private final Runnable longPress = () -> {
        childOnLongClicked = true;
        if (onGestureDetectorListener != null) {
            onGestureDetectorListener.onDraggedStart();
        }
    };

    /**
     * True from the long-press timeout until the release or cancel that follows.
     */
    public boolean isChildOnLongClicked() {
        return childOnLongClicked;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnHideOrShowListener getHideOrShowListener() {
        return hideOrShowListener;
    }

    public void setHideOrShowListener(OnHideOrShowListener listener) {
        this.hideOrShowListener = listener;
    }

    public void setOnGestureDetectorListener(DragDropGrid.OnGestureDetectorListener listener) {
        this.onGestureDetectorListener = listener;
    }

    /** The grid handles its windows (tap, long press, drag) before a touch listener set on it. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The wrapper runs the grid's handling first, and the non-short-circuit | calls the set
        // listener as well. Because onTouchEvent returns true, the framework then skips its own
        // call, so each event is handled once.
        super.setOnTouchListener(l == null ? null : (v, event) -> onTouchEvent(event) | l.onTouch(v, event));
    }

    public void setGestureScanner(GestureDetector gestureScanner) {
        this.gestureScanner = gestureScanner;
    }

    /**
     * When false, a drop over another window only ends the drag.
     */
    public void setEnableSwap(boolean enableSwap) {
        this.enableSwap = enableSwap;
    }

    public void setChildDoubleTap(boolean childDoubleTap) {
        this.childDoubleTap = childDoubleTap;
    }

    /**
     * When false, a release above the grid deletes nothing; it never swaps either, since a swap
     * needs the release inside the grid.
     */
    public void setIsPopDeleteView(boolean isPopDeleteView) {
        this.isPopDeleteView = isPopDeleteView;
    }
}
