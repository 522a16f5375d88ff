package com.taltalia.core;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvDeviceCgiCtrlCore {
}
