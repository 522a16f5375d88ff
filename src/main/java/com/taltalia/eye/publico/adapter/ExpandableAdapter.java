package com.taltalia.eye.publico.adapter;

import android.view.View;

/**
 * A two-level list adapter (parent rows that expand to show their child rows): the
 * SwipeRecyclerView expandable adapter, with the app's own holder base.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends com.yanzhenjie.recyclerview.ExpandableAdapter<VH> {
    private static final int VIEW_TYPE_PARENT = 10, VIEW_TYPE_CHILD = 11;

    /** The library keeps 1 and 2 (its own defaults) for itself and refuses them as view types. */
    @Override
    public int parentItemViewType(int parentPosition) {
        return VIEW_TYPE_PARENT;
    }

    @Override
    public int childItemViewType(int parentPosition, int childPosition) {
        return VIEW_TYPE_CHILD;
    }

    /**
     * A row holder that knows whether it shows a parent or a child and where.
     */
    public abstract static class ViewHolder extends com.yanzhenjie.recyclerview.ExpandableAdapter.ViewHolder {

        public ViewHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
