package com.taltalia.eye.publico.event;

/**
 * Posted whenever the login state may have changed; receivers read it from AppVariate.
 */
public class MessageLoginChangeEvent {
}
