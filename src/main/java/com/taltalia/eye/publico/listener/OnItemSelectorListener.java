package com.taltalia.eye.publico.listener;

/**
 * Told when the user selects or deselects an item in a list that is in selection mode.
 */
public interface OnItemSelectorListener {

    /**
     * position is the item's position; selected holds what is selected now.
     */
    void onItemSelected(int position, Object selected);
}
