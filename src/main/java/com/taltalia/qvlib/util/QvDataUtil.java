package com.taltalia.qvlib.util;

/**
 * Bit flags packed into numbers. Positions count from 1 (1 = lowest bit), as the callers number
 * them (e.g. sub-type + 1).
 */
public class QvDataUtil {

    public static boolean getIntState(int state, int index) {
        return ((state >> (index - 1)) & 1) == 1;
    }

    public static int setIntState(int state, int index, boolean on) {
        int mask = 1 << (index - 1);
        return on ? (state | mask) : (state & ~mask);
    }

    /** The 0/1 value of the bit at the position. */
    public static int getNumValue(int num, int index) {
        return (num >> (index - 1)) & 1;
    }

    public static boolean getLongState(long state, int index) {
        return ((state >> (index - 1)) & 1L) == 1L;
    }

    public static long setLongState(long state, int index, boolean on) {
        long mask = 1L << (index - 1);
        return on ? (state | mask) : (state & ~mask);
    }

    /** The field of `length` bits starting at position `start`. */
    public static int getLongState(long state, int start, int length) {
        long mask = (1L << length) - 1;
        return (int) ((state >> (start - 1)) & mask);
    }

    /** The state with the field of `length` bits at position `start` set to value. */
    public static long setLongState(long state, int start, int length, int value) {
        long mask = ((1L << length) - 1) << (start - 1);
        return (state & ~mask) | (((long) value << (start - 1)) & mask);
    }
}
