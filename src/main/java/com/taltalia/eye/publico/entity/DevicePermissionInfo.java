/*
 * Wraps a QvDevicePermission built from a permission data string and answers yes/no questions
 * about it. Each allow method passes one fixed code string to getValue, which asks the wrapped
 * object whether that code is granted. getPermissionInfo rebuilds a comma-separated string from
 * five of those checks. equals and hashCode compare instances by the data string the wrapped
 * object reports. setData and setDataAll can replace that data later, and both ignore null or
 * empty input.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevicePermission;

public class DevicePermissionInfo {
    /**
     * Both constructors assign it a new object, so it is non-null in every constructed instance;
     * setData and setDataAll rely on that and call it without a null check.
     */
    private QvDevicePermission qvDevicePermission;
    public final static String ALL_PERMISSION = "0,1,2,3,4,5,9999";
    public final static String ALL = "9999";

    /**
     * Builds the wrapped permission object from data; how the string is parsed is up to
     * QvDevicePermission.
     */
    public DevicePermissionInfo(String data) {
        if (qvDevicePermission == null) {
            qvDevicePermission = new QvDevicePermission(data);
        } else {
            qvDevicePermission.setData(data);
        }
    }

    /**
     * Same as the one-argument form, but also hands permissionVersion to QvDevicePermission, which
     * decides how the version affects parsing.
     */
    public DevicePermissionInfo(String data, int permissionVersion) {
        if (qvDevicePermission == null) {
            qvDevicePermission = new QvDevicePermission(data, permissionVersion);
        } else {
            qvDevicePermission.setData(data, permissionVersion);
        }
    }

    /**
     * Returns false without asking when the wrapped object is null; otherwise the answer for the
     * given code comes entirely from QvDevicePermission.getPermission.
     */
    private boolean getValue(String value) {
        return qvDevicePermission !=null && qvDevicePermission.getPermission(value);
    }

    /**
     * Passes the whole ALL_PERMISSION list as a single string rather than checking its codes one
     * by one, so the result depends on how getPermission treats a comma-separated argument.
     */
    public boolean allowAllPermission() {
        return getValue(ALL_PERMISSION);
    }
    public boolean allowUserManage() {
        return getValue("20");
    }
    public boolean allowPreview() {
        return getValue("1");
    }
    public boolean allowPlayback() {
        return getValue("3");
    }
    public boolean allowAlarm() {
        return getValue("4");
    }
    public boolean allowPtz() {
        return getValue("2");
    }
    public boolean allowTalk() {
        return getValue("5");
    }
    public boolean allowUnlock() {
        return getValue("1001");
    }
    public boolean allowDeviceDetail() {
        return getValue("10");
    }
    public boolean allowDeviceControl() {
        return getValue("11");
    }
    public boolean allowLightingSettings() {
        return getValue("8");
    }
    public boolean allowSoundAndLight() {
        return getValue("9");
    }
    public boolean allowAlarmSetting() {
        return getValue("7");
    }
    public boolean allowVideoProgram() {
        return getValue("12");
    }
    public boolean allowVideoCodec() {
        return getValue("13");
    }
    public boolean allowAdvancedSettings() {
        return getValue("14");
    }
    public boolean allowAudioEncode() {
        return getValue("18");
    }
    public boolean allowLinkedCamera() {
        return getValue("19");
    }
    public boolean allowManualAlarmAudio() {
        return getValue("17");
    }
    public boolean allowAlarmDisarm() {
        return getValue("16");
    }
    public boolean allowNetset() {
        return getValue("21");
    }
    public boolean allowNetService() {
        return getValue("22");
    }
    public boolean allowAIConfig() {
        return getValue("23");
    }
    public boolean allowOrCodeUnlock() {
        return getValue("24");
    }
    public boolean allowBluetoothUnlock() {
        return getValue("25");
    }
    public boolean allowIpsLinkManager() {
        return getValue("26");
    }
    public boolean allowIpsAudioLibrary() {
        return getValue("27");
    }
    public boolean allowIpsBroadcast() {
        return getValue("28");
    }
    public boolean allowAudioAccess() {
        return getValue("29");
    }

    /**
     * Null or empty data is ignored, so the permissions already held are kept rather than cleared;
     * setDataAll below follows the same rule.
     */
    public void setData(String data) {
        if (data != null && !"".equals(data)) {
            qvDevicePermission.setData(data);
        }
    }

    public void setDataAll(String allPermission) {
        if (allPermission != null && !"".equals(allPermission)) {
            qvDevicePermission.setDataAll(allPermission);
        }
    }

    public String getData() {
        return qvDevicePermission != null ? qvDevicePermission.getData() : null;
    }

    /**
     * Only the preview, playback, alarm, unlock and talk permission values are included.
     *
     * @return comma-separated permission values
     */
    public String getPermissionInfo() {
        // Codes are appended in the fixed order 1, 3, 4, 1001, 5, with a comma first only when
        // something is already written. For example, preview and talk allowed and the rest denied
        // gives "1,5", and nothing allowed gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (allowPreview()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1");
        }
        if (allowPlayback()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("3");
        }
        if (allowAlarm()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("4");
        }
        if (allowUnlock()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("1001");
        }
        if (allowTalk()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("5");
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DevicePermissionInfo)) return false;
        DevicePermissionInfo newDevicePermissionInfo = (DevicePermissionInfo) o;
        // Only the other object's data is checked for emptiness, so the result is false whenever
        // the other side's data is null or empty; otherwise the two data strings must match
        // exactly.
        return !TextUtils.isEmpty(newDevicePermissionInfo.getData()) && newDevicePermissionInfo.getData().equals(getData());
    }

    @Override
    public int hashCode() {
        // Hashes the same data string that equals compares, giving 0 when the data is null, so
        // instances with equal data hash alike.
        String data = getData();
        return data != null ? data.hashCode() : 0;
    }
}
