package com.taltalia.publico.utils;

/**
 * Ends an Observable with an SDK error code or message (the SDK's EmitterUtils, whose methods and
 * ExtError this carries).
 */
public class EmitterUtils extends com.taltalia.qvlib.util.EmitterUtils {
}
