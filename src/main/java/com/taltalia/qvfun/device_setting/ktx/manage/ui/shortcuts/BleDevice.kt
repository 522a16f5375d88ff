/*
 * Holds one Bluetooth LE scan result with its device, signal strength and advertising data, plus
 * UI fields for selection and display name, and defines value equality that compares the raw
 * advertising bytes by content.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

data class BleDevice(
    var device: BluetoothDevice,
    var rssi: Int,
    var scanRecordBytes: ByteArray?,
    var isConnectable: Boolean = true,
    var scanRecord: ScanRecord? = null,
    var isSelect: Boolean? = null,
    var deviceName: String? = null
){
    /**
     * deviceName is not compared but rssi is, so two scans of the same device with different
     * signal strength are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BleDevice

        if (device != other.device) return false
        if (rssi != other.rssi) return false
        if (scanRecordBytes != null) {
            if (other.scanRecordBytes == null) return false
            // contentEquals is needed because == on ByteArray compares references, so two scans
            // with identical bytes would otherwise differ.
            if (!scanRecordBytes.contentEquals(other.scanRecordBytes)) return false
        } else if (other.scanRecordBytes != null) return false
        if (isConnectable != other.isConnectable) return false
        if (scanRecord != other.scanRecord) return false
        if (isSelect != other.isSelect) return false

        return true
    }

    /**
     * Hashes only a subset of the fields that equals compares (isSelect and deviceName are left
     * out), so equal objects still get equal hashes. Changing device, rssi, scanRecordBytes,
     * isConnectable or scanRecord while the object sits in a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + rssi
        result = 31 * result + (scanRecordBytes?.contentHashCode() ?: 0)
        result = 31 * result + isConnectable.hashCode()
        result = 31 * result + (scanRecord?.hashCode() ?: 0)
        return result
    }
}
