package com.taltalia.publico.entity;

/**
 * A channel's ability byte from the device: supportStatus is the byte, stringData its bits as
 * '0'/'1' characters (position n is bit n), read like QvDeviceAbility.
 */
public class QvChannelAbility {
    private String stringData;
    private int supportStatus;

    public QvChannelAbility(byte[] data) {
        supportStatus = data != null && data.length > 0 ? data[0] & 0xFF : 0;
        StringBuilder bits = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            bits.append((supportStatus >> i) & 1);
        }
        stringData = bits.toString();
    }

    public String getStringData() {
        return stringData;
    }

    public int getSupportStatus() {
        return supportStatus;
    }

    /** Whether bit n of the ability byte is set. */
    public boolean getSupportStatus(int bit) {
        return ((supportStatus >> bit) & 1) == 1;
    }
}
