/*
 * Holds per-device unlock settings for a user and is stored as a DBFlow model in tb_device_expand
 * through DeviceExpandInfo_Table. That adapter reads and writes the public fields directly and
 * uses the accessors for id and userId. The field initializers give a new object its defaults:
 * quick unlock on, biometric unlock off, Bluetooth unlock off, with near mode preselected.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DeviceExpandInfo extends BaseModel {

    public static final int CLOSE_UNLOCK = 0;
    public static final int OPEN_UNLOCK = 1;

    public static final int MODE_NEAR_UNLOCK = 1;
    public static final int MODE_SHAKE_UNLOCK = 2;
    public static final int MODE_MANUAL_UNLOCK = 3;

    /**
     * Boxed so it can be null before the first save; the table adapter also reads a missing id
     * back as null.
     */
    private Long id;
    private String userId;
    public String uid;
    public int isQuickUnlock = OPEN_UNLOCK;
    public int isBiometricUnlock = CLOSE_UNLOCK;
    public int bluetoothUnlockMode = MODE_NEAR_UNLOCK;
    public int isOpenBluetoothUnlock = CLOSE_UNLOCK;
    public String openSoundLightInfo;
    public String blemac;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "DeviceExpandInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", uid='" + uid + '\'' +
                ", isQuickUnlock=" + isQuickUnlock +
                ", bluetoothUnlockMode=" + bluetoothUnlockMode +
                ", isOpenBluetoothUnlock=" + isOpenBluetoothUnlock +
                ", openSoundLightInfo=" + openSoundLightInfo +
                ", blemac=" + blemac +
                '}';
    }
}
