package com.taltalia.publico.entity;

/**
 * A device's ability string: one digit per ability, '1' where the device supports it (position n
 * is ability n, counted from 0). Unknown or missing positions are unsupported.
 */
public class QvDeviceAbility {
    private static final int HTTPS_ENABLE = 27;
    private static final int ATTACHMENT_INFO = 30;
    private static final int HIGH_CHANNEL = 31;
    private static final int DEVICE_SHADOW = 32;
    private static final int NEW_ALARM_OUT = 33;

    private String uid;
    private String data;

    public QvDeviceAbility(String uid, String data) {
        this.uid = uid;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean getSupportStatus(int index) {
        return data != null && index >= 0 && index < data.length() && data.charAt(index) == '1';
    }

    public boolean isOpenHttpsEnable() {
        return getSupportStatus(HTTPS_ENABLE);
    }

    public boolean isSupportAttachmentInfo() {
        return getSupportStatus(ATTACHMENT_INFO);
    }

    public boolean isHighChannelDevice() {
        return getSupportStatus(HIGH_CHANNEL);
    }

    public boolean isSupportDeviceShadow() {
        return getSupportStatus(DEVICE_SHADOW);
    }

    public boolean isSupportNewAlarmOut() {
        return getSupportStatus(NEW_ALARM_OUT);
    }
}
