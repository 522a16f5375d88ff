package com.taltalia.qvweb.publico.utils;

/**
 * Bit and byte helpers for the device protocol data.
 */
public class DataUtil {

    /**
     * Whether bit {@code index} (0 = lowest) of the state word is set.
     */
    public static boolean getLongState(long state, int index) {
        return ((state >> index) & 1L) == 1L;
    }

    public static boolean getLongState(Long state, int index) {
        return state != null && getLongState(state.longValue(), index);
    }

    /**
     * Returns the state word with bit {@code index} set or cleared.
     */
    public static long setLongState(long state, int index, boolean on) {
        return on ? (state | (1L << index)) : (state & ~(1L << index));
    }

    public static long setLongState(Long state, int index, boolean on) {
        return setLongState(state == null ? 0L : state.longValue(), index, on);
    }

    /**
     * Reads an unsigned 32-bit value from 4 bytes at {@code offset}.
     */
    public static long longFrom4Bytes(byte[] data, int offset, boolean littleEndian) {
        long b0 = data[offset] & 0xFFL, b1 = data[offset + 1] & 0xFFL, b2 = data[offset + 2] & 0xFFL, b3 = data[offset + 3] & 0xFFL;
        return littleEndian ? (b0 | (b1 << 8) | (b2 << 16) | (b3 << 24)) : ((b0 << 24) | (b1 << 16) | (b2 << 8) | b3);
    }

    /**
     * Two bytes, high byte first, to a short.
     */
    public static short bytes2short(byte[] b) {
        return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    /**
     * A short to two bytes, high byte first (the smart-light command layout).
     */
    public static byte[] short2bytesSmartLight(short s) {
        return new byte[]{(byte) ((s >> 8) & 0xFF), (byte) (s & 0xFF)};
    }
}
