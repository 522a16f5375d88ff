/*
 * Holds one scanned Bluetooth device with its signal strength, raw advertising bytes, parsed scan
 * record and flags. equals, hashCode and toString are written by hand so the byte array is
 * compared, hashed and printed by its contents rather than by reference.
 */
package com.taltalia.eye.device.manage.ui.ktx.bluetooth.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

data class BleDevice (
    var device : BluetoothDevice,
    var rssi : Int,
    var scanRecordBytes : ByteArray?,
    var isConnectable : Boolean = true,
    var scanRecord : ScanRecord? = null,
    var isSelect : Boolean? = null,
    var deviceName : String? = null
) {
    /**
     * Compares every field except deviceName, so two scans of one device with different rssi are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BleDevice

        if (device != other.device) return false
        if (rssi != other.rssi) return false
        // Null bytes equal only null bytes; otherwise the arrays must match element by element.
        if (scanRecordBytes != null) {
            if (other.scanRecordBytes == null) return false
            if (!scanRecordBytes.contentEquals(other.scanRecordBytes)) return false
        } else if (other.scanRecordBytes != null) return false
        if (isConnectable != other.isConnectable) return false
        if (scanRecord != other.scanRecord) return false
        if (isSelect != other.isSelect) return false

        return true
    }
    /**
     * Leaves out isSelect and deviceName, a subset of what equals checks, so equal objects still
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + rssi
        result = 31 * result + (scanRecordBytes?.contentHashCode() ?: 0)
        result = 31 * result + isConnectable.hashCode()
        result = 31 * result + (scanRecord?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BleDevice(device=$device, rssi=$rssi, scanRecordBytes=${scanRecordBytes?.contentToString()}, isConnectable=$isConnectable, scanRecord=$scanRecord, isSelect=$isSelect, deviceName=$deviceName)"
    }

}
