package com.taltalia.eye.publico.adapter;

import android.view.View;

/**
 * A two-level list adapter (parent rows that expand to show their child rows): the
 * SwipeRecyclerView expandable adapter, with the app's own holder base.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends com.yanzhenjie.recyclerview.ExpandableAdapter<VH> {

    /**
     * A row holder that knows whether it shows a parent or a child and where.
     */
    public abstract static class ViewHolder extends com.yanzhenjie.recyclerview.ExpandableAdapter.ViewHolder {

        public ViewHolder(View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
