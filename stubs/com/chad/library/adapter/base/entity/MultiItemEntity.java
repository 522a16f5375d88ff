// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** A list item that tells BaseMultiItemQuickAdapter which row layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
