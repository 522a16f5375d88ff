/*
 * Tracks the layout of the paged play grid: windows per page, the selected page and index, the
 * play mode, and the views held for each window keyed by global position (page × windowNum +
 * index). setWindowNum stores the new count, page and index before it calls the listener given at
 * construction, so the listener reads updated state. Surface views, picture views and background
 * states move together on a swap, while cells and containers keep their keys. Record icons are
 * added and removed through PlayWindowHelper, which receives this object.
 */
package com.taltalia.eye.play.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/** Layout state of the play windows: count per page, page, selected window, play mode and the views of each window. */
public class PlayWindow {
    /**
     * These values are what playMode holds; the three isXxxMode checks compare against them, and
     * the mode starts as normal.
     */
    public static final int PLAY_MODE_DIGITAL_ZOOM = 0;
    public static final int PLAY_MODE_PTZ = 1;
    public static final int PLAY_MODE_NORMAL = 2;

    /**
     * Called at the end of setWindowNum with the old count, the clamped new count and the caller's
     * remaining arguments unchanged.
     */
    public interface OnWindowNumChangeListener {
        void onWindowNumChange(int lastWindowNum, int windowNum, int position, boolean start, boolean isAddOrDel, int count);
    }

    public boolean isCompleted;
    private final OnWindowNumChangeListener listener;
    private int windowNum = 1;
    private int lastWindowNum = 1;
    private int currentPage;
    private int currentIndex;
    /**
     * Starts at 0 and changes only through setLastItemPosition and setLastGlobalPos.
     */
    private int lastGlobalPos;
    /**
     * The page shown before the latest page change, saved by setCurrentPage and by setWindowNum
     * when the position is non-negative.
     */
    private int lastSlidePage;
    private int playMode = PLAY_MODE_NORMAL;
    /**
     * -1 while no window is zoomed.
     */
    private int zoomPosition = -1;
    private boolean allStop;
    private boolean changeWindow;
    private boolean attachPtzView;
    private PlayViewMode playViewMode = PlayViewMode.EQUAL_PROPORTION_MODE;
    private PagedDragDropGrid pagedDragDropGrid;
    /**
     * All sparse arrays below are keyed by global position, not by index within a page.
     */
    private final SparseArray<String> lastStateDesList = new SparseArray<>();
    private final SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();
    private final SparseArray<PlayCellLayout> playCellArray = new SparseArray<>();
    private final SparseArray<MyGLSurfaceView> svPlayViewArray = new SparseArray<>();
    private final SparseArray<ImageView> ivPlayViewArray = new SparseArray<>();
    private final SparseIntArray windowBgStateArray = new SparseIntArray();

    public PlayWindow(OnWindowNumChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the old count, then clamps the new one to at least 1 so the division and remainder
     * never divide by zero. With a non-negative position it reselects that window; for example,
     * position 5 with 4 windows gives page 1, index 1. A negative position keeps the old page and
     * index even if they no longer fit the new count.
     */
    public void setWindowNum(int windowNum, int position, boolean start, boolean isAddOrDel, int count) {
        int last = this.windowNum;
        this.lastWindowNum = last;
        this.windowNum = Math.max(1, windowNum);
        if (position >= 0) {
            // The previous page is saved before currentPage is overwritten.
            lastSlidePage = currentPage;
            currentPage = position / this.windowNum;
            currentIndex = position % this.windowNum;
        }
        // The listener may be null. It runs last, so it sees the updated count, page and index.
        if (listener != null) {
            listener.onWindowNumChange(last, this.windowNum, position, start, isAddOrDel, count);
        }
    }

    public int getWindowNum() {
        return windowNum;
    }

    public int getLastWindowNum() {
        return lastWindowNum;
    }

    /**
     * Overwrites only the remembered count, which setWindowNum also sets on every call.
     */
    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        // Saves the previous page; the index within the page is left as it was.
        this.lastSlidePage = this.currentPage;
        this.currentPage = currentPage;
    }

    public int getLastSlidePage() {
        return lastSlidePage;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentPosition() {
        // Reverses the split in setWindowNum: page 1, index 1 with 4 windows gives 5.
        return currentPage * windowNum + currentIndex;
    }

    /** Index of a global position inside its page. */
    public int getIndex(int globalPos) {
        // For example, position 9 with 4 windows gives 1. Java's remainder keeps the sign, so a
        // negative position gives a value of zero or below.
        return globalPos % windowNum;
    }

    public boolean isChangeSelectWindow(int page, int index, int globalPos) {
        // Compares only the global position; the page and index arguments are not used.
        return globalPos != lastGlobalPos;
    }

    public void setLastItemPosition(int page, int index, int globalPos) {
        // Stores the three values as given, with no check that they agree with windowNum.
        lastGlobalPos = globalPos;
        currentPage = page;
        currentIndex = index;
    }

    public int getLastGlobalPos() {
        return lastGlobalPos;
    }

    public void setLastGlobalPos(int lastGlobalPos) {
        this.lastGlobalPos = lastGlobalPos;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Each of these three checks is true for exactly one of the three constants; any other
     * playMode value makes all three false.
     */
    public boolean isDigitalZoomMode() {
        return playMode == PLAY_MODE_DIGITAL_ZOOM;
    }

    public boolean isPtzMode() {
        return playMode == PLAY_MODE_PTZ;
    }

    public boolean isNormalMode() {
        return playMode == PLAY_MODE_NORMAL;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public boolean isAllStop() {
        return allStop;
    }

    public void setAllStop(boolean allStop) {
        this.allStop = allStop;
    }

    public boolean isChangeWindow() {
        return changeWindow;
    }

    public void setChangeWindow(boolean changeWindow) {
        this.changeWindow = changeWindow;
    }

    public void setAttachPtzView(boolean attachPtzView) {
        this.attachPtzView = attachPtzView;
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    public SparseArray<String> getLastStateDesList() {
        return lastStateDesList;
    }

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        return playContainerArray;
    }

    public SparseArray<PlayCellLayout> getPlayCellArray() {
        return playCellArray;
    }

    public RelativeLayout getPlayContainer(int globalPos) {
        return playContainerArray.get(globalPos);
    }

    public PlayCellLayout getPlayCellLayout(int globalPos) {
        return playCellArray.get(globalPos);
    }

    /** Drops the containers of cells that are no longer shown. */
    public void refreshPlayContainerArray() {
        // Iterates from the end so removeAt does not shift entries that have not been visited yet.
        // A container with no parent counts as no longer shown.
        for (int i = playContainerArray.size() - 1; i >= 0; i--) {
            if (playContainerArray.valueAt(i).getParent() == null) {
                playContainerArray.removeAt(i);
            }
        }
    }

    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    public int getWindowBgState(int globalPos) {
        return windowBgStateArray.get(globalPos);
    }

    public void putWindowBgState(int globalPos, int state) {
        windowBgStateArray.put(globalPos, state);
    }

    public MyGLSurfaceView getSvPlayView(int globalPos) {
        return svPlayViewArray.get(globalPos);
    }

    public void setSvPlayView(int globalPos, MyGLSurfaceView view) {
        svPlayViewArray.put(globalPos, view);
    }

    public void removeSvPlayView(int globalPos) {
        svPlayViewArray.remove(globalPos);
    }

    public ImageView getIvPlayView(int globalPos) {
        return ivPlayViewArray.get(globalPos);
    }

    public void setIvPlayView(int globalPos, ImageView view) {
        ivPlayViewArray.put(globalPos, view);
    }

    public void cleanIvPlayView(int globalPos) {
        // Detaches the view from its ViewGroup before forgetting it, so it does not stay on screen
        // after it leaves the array.
        ImageView iv = ivPlayViewArray.get(globalPos);
        if (iv != null && iv.getParent() instanceof ViewGroup) {
            ((ViewGroup) iv.getParent()).removeView(iv);
        }
        ivPlayViewArray.remove(globalPos);
    }

    /** Puts the picture view of a window back into its current cell. */
    public void refreshAndAdapterIvPlayView(int globalPos) {
        ImageView iv = ivPlayViewArray.get(globalPos);
        PlayCellLayout cell = playCellArray.get(globalPos);
        // Does nothing when the window has no picture view or no cell.
        if (iv != null && cell != null) {
            cell.addIvPlayView(iv);
        }
    }

    public void removeProgressBar(int globalPos) {
        RelativeLayout container = playContainerArray.get(globalPos);
        if (container == null) return;
        // Iterates backwards so removing a child does not skip the next one. Only direct children
        // of the container are checked.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ProgressBar) {
                container.removeViewAt(i);
            }
        }
    }

    /**
     * Exchanges surface views, picture views and background states between two positions. Cells,
     * containers and state descriptions keep their keys.
     */
    public void swapLayout(int dragPos, int targetPos) {
        swap(svPlayViewArray, dragPos, targetPos);
        swap(ivPlayViewArray, dragPos, targetPos);
        // A missing background reads 0, so swapping with an empty position writes an explicit 0.
        int bg = windowBgStateArray.get(dragPos);
        windowBgStateArray.put(dragPos, windowBgStateArray.get(targetPos));
        windowBgStateArray.put(targetPos, bg);
    }

    /**
     * An absence is moved as an absence. For example, a holding X and b holding nothing becomes a
     * holding nothing and b holding X.
     */
    private static <T> void swap(SparseArray<T> array, int a, int b) {
        T va = array.get(a);
        T vb = array.get(b);
        if (vb == null) array.remove(a); else array.put(a, vb);
        if (va == null) array.remove(b); else array.put(b, va);
    }

    /** Forgets what was played in the windows; the cells and containers stay those of the grid, which its adapter replaces on each load. */
    public void clearAllLayout() {
        svPlayViewArray.clear();
        ivPlayViewArray.clear();
        windowBgStateArray.clear();
        // The remembered state descriptions are cleared as well.
        lastStateDesList.clear();
    }

    /** Shows the device's record icon for a recording type; -1 removes it. */
    public void updateDevRecordIcon(Context context, int globalPos, int recordType) {
        // Any negative type removes the icon, not only -1. Every other value adds the icon, and
        // the type itself is not passed to the helper.
        if (recordType < 0) {
            PlayWindowHelper.removeRecordIcon(globalPos, this);
        } else {
            PlayWindowHelper.addRecordIcon(context, globalPos, this);
        }
    }
}
