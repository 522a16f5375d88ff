package com.taltalia.shadow.mqtt.entity;

/** Shadow state bean; no field of it is read by the app, it is carried through as received. */
public class QvShadowSwitchState {
}
