/*
 * Play view display modes: EQUAL_PROPORTION_MODE or TILE_MODE.
 */
package com.taltalia.eye.publico.enumerate;

public enum PlayViewMode {
    EQUAL_PROPORTION_MODE, TILE_MODE
}
