package com.taltalia.eye.publico.widget.photoview;

/**
 * Screen that holds a zoomable picture and is told when the user pinches it below its normal size.
 */
public interface IViewHandler {
    /** The user pinched the picture to offset (its scale at release, below 1) to leave zoom mode. */
    void exitPicZoomMode(float offset);
}
