/*
 * Each Send method returns a new byte array laid out for one order. Each Receive method checks the
 * reply's length, and its channel where one is given, before reading it, and turns a short or
 * missing reply into -1. Shared helpers build the two-byte channel form, join arrays and read the
 * value after a success byte. The high-device variants append the two-byte channel, consist of it
 * alone, or hand off to their plain counterparts.
 */
package com.taltalia.qvnet.device;

import android.util.Pair;

import com.taltalia.publico.entity.QvResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Builds the payloads of the player's device orders (sent on the transparent channel) and reads
 * the device's replies. A request starts with the channel (one byte, or two bytes high byte first
 * on high-channel devices); a reply starts with its result byte (0 success, negative failure).
 * Smart-light config: [result, mode, state0, state1, state2] (+ channel bytes on high devices).
 */
public class DeviceOrderHelper {

    /**
     * The low 16 bits, high byte first: 300 gives {0x01, 0x2C}; higher bits are dropped.
     */
    private static byte[] channel2(int channelNo) {
        return new byte[]{(byte) ((channelNo >> 8) & 0xFF), (byte) (channelNo & 0xFF)};
    }

    private static byte[] concat(byte[] head, byte[] tail) {
        // copyOf pads the head with zeros to the full length, and the tail then overwrites that
        // padding.
        byte[] out = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, out, head.length, tail.length);
        return out;
    }

    /** A reply's value after a success result byte, or -1. */
    private static int valueAfterResult(byte[] data) {
        // An unsigned read, so a value byte 0xC8 gives 200 and not -56; a non-zero result byte, a
        // short reply or null gives -1.
        return data != null && data.length >= 2 && data[0] == 0 ? data[1] & 0xFF : -1;
    }

    /**
     * The get orders carry a single zero byte.
     */
    public static byte[] SendVersionGetData() {
        return new byte[]{0};
    }

    public static byte[] SendChannelsGetData() {
        return new byte[]{0};
    }

    public static byte[] SendFpsGetData() {
        return new byte[]{0};
    }

    public static byte[] SendFpsSetData(int fps) {
        // The cast keeps only the low 8 bits, so fps must fit in one byte; 30 is sent as 0x1E.
        return new byte[]{(byte) fps};
    }

    public static byte[] SendChannelAbilityGetData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendChannelsSwitchChannel(int channelNo, boolean isTalking) {
        // isTalking is sent as 1 or 0 in the second byte.
        return new byte[]{(byte) channelNo, (byte) (isTalking ? 1 : 0)};
    }

    public static byte[] SendGetChannelState(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendChannelTypeData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendChannelTypeDataHigh(int channelNo) {
        return channel2(channelNo);
    }

    public static byte[] SendSmartLightGetData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendSmartLightGetData(byte[] channelBytes) {
        // A clone, so later changes to the returned payload do not reach the caller's array.
        return channelBytes.clone();
    }

    /** The current config with its mode replaced, sent back whole. */
    public static byte[] SendSmartLightSetData(byte[] currentConfig, int channelNo, int mode) {
        // A null or short config becomes five zero bytes, and a longer one is cut to its first
        // five. The result slot takes the channel and the mode slot is overwritten, so the three
        // state bytes carry over: [0,2,1,0,1] with channel 3 and mode 4 becomes [3,4,1,0,1].
        byte[] config = currentConfig == null || currentConfig.length < 5 ? new byte[5] : Arrays.copyOf(currentConfig, 5);
        config[0] = (byte) channelNo;
        config[1] = (byte) mode;
        return config;
    }

    public static byte[] SendSmartLightSetData(byte[] currentConfig, int channelNo, int mode, byte[] channelBytes) {
        // High devices get the same five bytes with the channel bytes appended.
        return concat(SendSmartLightSetData(currentConfig, channelNo, mode), channelBytes);
    }

    public static byte[] SendTransparentKeyboardValuesData(int channelNo, char value) {
        return new byte[]{(byte) channelNo, (byte) value};
    }

    public static byte[] SendUnlockData(int channelNo, int lockNo, boolean isOpen, String password) {
        // A null password sends no password bytes; otherwise the text follows the three header
        // bytes as UTF-8.
        byte[] pwd = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        return concat(new byte[]{(byte) channelNo, (byte) lockNo, (byte) (isOpen ? 1 : 0)}, pwd);
    }

    public static byte[] SendHoldOpenUnlockData(int channelNo, int lockNo, boolean isOpen, String password, int holdTime) {
        byte[] pwd = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        // The hold time sits between the header and the password as two bytes, high first: 600
        // gives 0x02, 0x58.
        return concat(concat(new byte[]{(byte) channelNo, (byte) lockNo, (byte) (isOpen ? 1 : 0)}, channel2(holdTime)), pwd);
    }

    /** Laid out like the light/alarm state reply: [channel, type, value, state]. */
    public static byte[] sendSetAlarmLightState(int channelNo, int type, int value, int state) {
        return new byte[]{(byte) channelNo, (byte) type, (byte) value, (byte) state};
    }

    public static byte[] sendSetAlarmLightStateHighDevice(int channelNo, int type, int value, int state) {
        // The first byte is zero, and the channel follows the state as two bytes: channel 1, type
        // 2, value 3, state 4 gives [0,2,3,4,0,1].
        return concat(new byte[]{0, (byte) type, (byte) value, (byte) state}, channel2(channelNo));
    }

    public static int ReceiveHangUpData(byte[] data) {
        // The first byte is returned signed, so failure bytes stay negative; an empty or null
        // reply also gives -1.
        return data != null && data.length >= 1 ? data[0] : -1;
    }

    public static int ReceiveFpsGetData(byte[] data) {
        return valueAfterResult(data);
    }

    public static int ReceiveVersionGetData(byte[] data) {
        return valueAfterResult(data);
    }

    public static int ReceiveUnlockData(byte[] data) {
        // The same rule as the hang-up reply.
        return data != null && data.length >= 1 ? data[0] : -1;
    }

    /** [channel, type]. */
    public static int ReceiveChannelTypeData(byte[] data) {
        return data != null && data.length >= 2 ? data[1] & 0xFF : -1;
    }

    public static int ReceiveChannelTypeData(int channelNo, byte[] data) {
        // A reply for another channel is treated as a missing one and gives -1.
        return data != null && data.length >= 2 && (data[0] & 0xFF) == channelNo ? data[1] & 0xFF : -1;
    }

    /** [channel high, channel low, type]. */
    public static int ReceiveChannelTypeDataHighDevice(int channelNo, byte[] data) {
        // Rebuilds the 16-bit channel from the first two bytes, so 0x01, 0x2C is channel 300; it
        // must match before the type byte is read.
        return data != null && data.length >= 3 && (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) == channelNo
                ? data[2] & 0xFF : -1;
    }

    /** [result, open type]: the code, and the type when one was sent. */
    public static QvResult<Integer> ReceiveHoldOpenUnlockData(byte[] data) {
        // The code is the signed first byte; the type is set only when a second byte came back.
        QvResult<Integer> result = new QvResult<>(data != null && data.length >= 1 ? data[0] : -1);
        if (data != null && data.length >= 2) {
            result.setResult(data[1] & 0xFF);
        }
        return result;
    }

    /** The mode (or a negative result) and the three light states. */
    public static Pair<Integer, boolean[]> ReceiveSmartLightGetData(int channelNo, byte[] data) {
        boolean[] states = new boolean[3];
        // A null reply or one shorter than five bytes gives -1, with all states false.
        if (data == null || data.length < 5) {
            return new Pair<>(-1, states);
        }
        // A negative result byte is passed back as the first value, with all states false.
        if (data[0] < 0) {
            return new Pair<>((int) data[0], states);
        }
        for (int i = 0; i < 3; i++) {
            states[i] = data[2 + i] != 0;
        }
        // Any non-zero state byte counts as on, and the mode byte is read unsigned.
        return new Pair<>(data[1] & 0xFF, states);
    }

    public static Pair<Integer, boolean[]> ReceiveSmartLightGetDataHighDevice(int channelNo, byte[] data) {
        return ReceiveSmartLightGetData(channelNo, data);
    }

    public static int ReceiveSmartLightSetData(int channelNo, byte[] data) {
        // The signed first byte of the reply, or -1 when it is empty or null.
        return data != null && data.length >= 1 ? data[0] : -1;
    }

    public static int ReceiveSmartLightSetDataHighDevice(int channelNo, byte[] data) {
        return ReceiveSmartLightSetData(channelNo, data);
    }
}
