package com.taltalia.eye.publico.event;

/**
 * Posted after the user has logged out.
 */
public class MessageLoginOutEvent {
}
