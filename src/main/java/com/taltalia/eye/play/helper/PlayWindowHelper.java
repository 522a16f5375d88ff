/*
 * Static helpers that reach the views of one play window through a PlayWindow and a global window
 * position, which counts windows across pages. Surface and picture views are made on demand,
 * stored back in the PlayWindow and attached to the window's PlayCellLayout. The record icon is
 * found again by its tag. Each started talk timer is kept in a static map by position, so
 * removeTalkTimeIcon needs only the position to find it.
 */
package com.taltalia.eye.play.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/** Finds and changes the views inside the play windows. */
public class PlayWindowHelper {
    private static final String RECORD_ICON_TAG = "record_icon";
    /**
     * Talk timer views started by addTalkTimerIcon, keyed by global position; being static, it
     * holds one entry per position for all PlayWindow instances, and only removeTalkTimeIcon
     * empties it.
     */
    private static final SparseArray<View> talkTimerViews = new SparseArray<>();

    public static RelativeLayout getPlayContainer(int globalPos, PlayWindow playWindow) {
        return playWindow.getPlayContainer(globalPos);
    }

    public static PlayCellLayout getPlayCell(int globalPos, PlayWindow playWindow) {
        return playWindow.getPlayCellLayout(globalPos);
    }

    /** The window's surface view, made and attached to its cell when missing. */
    public static MyGLSurfaceView getSvPlayView(int globalPos, PlayWindow playWindow) {
        MyGLSurfaceView view = playWindow.getSvPlayView(globalPos);
        PlayCellLayout cell = playWindow.getPlayCellLayout(globalPos);
        // A view is made only when the window has none and a cell exists; with no cell, the stored
        // view comes back unattached and may be null.
        if (view == null && cell != null) {
            view = new MyGLSurfaceView(cell.getContext());
            // as the presenters make it: taps and holds go on to the grid
            view.setTouchAble(false);
            playWindow.setSvPlayView(globalPos, view);
        }
        // Reattaches when the cell holds another view or none; addSurfaceView first drops the
        // cell's old view and takes this one from any other parent.
        if (view != null && cell != null && cell.getSurfaceView() != view) {
            cell.addSurfaceView(view);
        }
        return view;
    }

    /**
     * Detaches the surface view from any parent before the window forgets it, so the next
     * getSvPlayView makes a fresh one.
     */
    public static void removeSvPlayView1(int globalPos, PlayWindow playWindow) {
        MyGLSurfaceView view = playWindow.getSvPlayView(globalPos);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        playWindow.removeSvPlayView(globalPos);
    }

    /** Makes the picture view of a window (picture playback) and adds it to the cell. */
    public static ImageView setIvPlayView(int globalPos, PlayWindow playWindow) {
        PlayCellLayout cell = playWindow.getPlayCellLayout(globalPos);
        ImageView iv = playWindow.getIvPlayView(globalPos);
        // Without a cell nothing is made or attached; the stored view is returned as is and may be
        // null.
        if (cell == null) return iv;
        if (iv == null) {
            iv = new ImageView(cell.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            playWindow.setIvPlayView(globalPos, iv);
        }
        // This runs for an existing view too: addIvPlayView takes the view off its current parent
        // first, so it is moved rather than added twice.
        cell.addIvPlayView(iv);
        return iv;
    }

    public static boolean isDigitalZoomMode(PlayWindow playWindow) {
        return playWindow.isDigitalZoomMode();
    }

    public static boolean isPtzMode(PlayWindow playWindow) {
        return playWindow.isPtzMode();
    }

    /** True when the global position is on the page now shown. */
    public static boolean isVisibleWindow(PlayWindow playWindow, int globalPos) {
        // Each page holds windowNum windows, e.g. page 2 with 4 windows covers global positions 8
        // to 11.
        int start = playWindow.getCurrentPage() * playWindow.getWindowNum();
        return globalPos >= start && globalPos < start + playWindow.getWindowNum();
    }

    public static void refreshPlayContainerList(PlayWindow playWindow) {
        playWindow.refreshPlayContainerArray();
    }

    public static RelativeLayout.LayoutParams createPlayStateIconLayoutParams(Context context, PlayWindow playWindow) {
        // 24 dp for more than 4 windows, else 40 dp; at density 3 that is 72 px with 9 windows and
        // 120 px with 4.
        int size = (int) (context.getResources().getDisplayMetrics().density * (playWindow.getWindowNum() > 4 ? 24 : 40));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public static void addRecordIcon(Context context, int globalPos, PlayWindow playWindow) {
        RelativeLayout container = playWindow.getPlayContainer(globalPos);
        // The tagged icon is looked up first, so calling this again adds no second icon.
        if (container == null || container.findViewWithTag(RECORD_ICON_TAG) != null) return;
        ImageView icon = new ImageView(context);
        icon.setTag(RECORD_ICON_TAG);
        icon.setImageResource(R.drawable.live_btn_record_pre);
        int size = (int) (context.getResources().getDisplayMetrics().density * 16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // A 16 dp square pinned to the container's top end corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(icon, params);
    }

    public static void removeRecordIcon(int globalPos, PlayWindow playWindow) {
        RelativeLayout container = playWindow.getPlayContainer(globalPos);
        if (container == null) return;
        View icon = container.findViewWithTag(RECORD_ICON_TAG);
        if (icon != null) container.removeView(icon);
    }

    /** Shows and starts the talk timer of a window. */
    public static void addTalkTimerIcon(int globalPos, PlayWindow playWindow) {
        PlayCellLayout cell = playWindow.getPlayCellLayout(globalPos);
        if (cell == null) return;
        // Uses the timer view already in the cell's layout; if the cell has no such view, nothing
        // is shown or tracked.
        View timer = cell.findViewById(R.id.cl_talk_timer);
        if (timer == null) return;
        timer.setVisibility(View.VISIBLE);
        Chronometer chronometer = findChronometer(timer);
        if (chronometer != null) {
            // Setting the base to now makes the chronometer count from 00:00 on each start.
            chronometer.setBase(android.os.SystemClock.elapsedRealtime());
            chronometer.start();
        }
        talkTimerViews.put(globalPos, timer);
    }

    /**
     * Works from the static map only. With start true the timer is hidden but its chronometer
     * keeps running; with false it is also stopped. A position with no started timer does nothing.
     */
    public static void removeTalkTimeIcon(int globalPos, boolean start) {
        View timer = talkTimerViews.get(globalPos);
        if (timer == null) return;
        Chronometer chronometer = findChronometer(timer);
        if (chronometer != null && !start) chronometer.stop();
        timer.setVisibility(View.GONE);
        talkTimerViews.remove(globalPos);
    }

    /**
     * Depth-first search that returns the view itself if it is a Chronometer, else the first one
     * among its descendants in child order, or null if there is none.
     */
    private static Chronometer findChronometer(View view) {
        if (view instanceof Chronometer) return (Chronometer) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Chronometer c = findChronometer(group.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
