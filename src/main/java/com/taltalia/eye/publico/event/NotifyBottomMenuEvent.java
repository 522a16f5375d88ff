package com.taltalia.eye.publico.event;

/**
 * Posted when the bottom menu of the main screen must be rebuilt.
 */
public class NotifyBottomMenuEvent {
}
