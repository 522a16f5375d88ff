package com.taltalia.qvlib.util;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvTimeUtils {
}
