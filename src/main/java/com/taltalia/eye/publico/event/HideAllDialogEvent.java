/*
 * Marker class with no fields; its type alone carries meaning.
 */
package com.taltalia.eye.publico.event;

public class HideAllDialogEvent {
    public HideAllDialogEvent() {

    }
}
