package com.taltalia.eye.publico.event;

/**
 * Posted when the cloud asks for Google verification (code 100101004); screens then show the tip.
 */
public class GoogleVerityTipEvent {
}
