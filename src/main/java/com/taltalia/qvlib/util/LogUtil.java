package com.taltalia.qvlib.util;

/**
 * Log of the SDK layer (the SDK's LogUtil, whose lines, tag and custom logger this carries).
 */
public class LogUtil extends com.taltalia.publico.utils.LogUtil {
}
