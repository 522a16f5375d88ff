/*
 * Holds the listener PagedDragDropGrid calls on release, drag start, drag end, delete and swap.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

public interface DragDropGrid {
    interface OnGestureDetectorListener {
        void up();

        void onDeleted(int globalPos);

        void onDraggedStart();

        void onDraggedEnd();

        void onSwapPosition(int fromPos, int dropPos);
    }
}
