package com.taltalia.push;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class HsAlarmMessage {
}
