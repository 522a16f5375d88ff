package com.taltalia.eye.publico.widget.timeRuler;

/**
 * Told the tick mode (one of TimeRulerBar.MODE_UINT_*) after the user zooms the ruler.
 */
public interface OnModeChangeListener {
    void onChangeMode(String mode);
}
