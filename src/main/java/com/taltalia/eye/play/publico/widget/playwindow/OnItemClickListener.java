/*
 * Tap callback: location is the page, and globalPos is page times window count plus position.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, int location, int position, int globalPos);
}
