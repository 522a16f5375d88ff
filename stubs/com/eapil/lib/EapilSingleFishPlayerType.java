// Stand-in for the Eapil fisheye renderer (com.eapil.lib): EapilSingleFishPlayerType.
package com.eapil.lib;

/** How a single fisheye image is unwarped on screen. */
public enum EapilSingleFishPlayerType {
    SINGLEFISH_BALL_MODE,
    SINGLEFISH_BOWL_MODE
}
