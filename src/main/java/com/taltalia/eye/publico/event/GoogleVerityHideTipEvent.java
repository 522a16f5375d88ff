package com.taltalia.eye.publico.event;

/**
 * Posted when the Google verification tip should be closed.
 */
public class GoogleVerityHideTipEvent {
}
