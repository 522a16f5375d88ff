/*
 * Connects over GATT to one device by MAC address, relays GATT callbacks to a single listener, and
 * drives a two-step JSON exchange over a caller-chosen write characteristic. Order matters:
 * connection() sets gatt, service discovery starts on its own after a clean connect and fills the
 * shared mGattServiceList, then the caller enables notifications and calls readQvDeviceQrInfo,
 * which stores the characteristic that send() writes to. Notified text passed back into
 * readQvDeviceQrInfoTwo builds up in received until it parses as one JSON object. Failed writes
 * and final answer codes both reach the listener through onSetWifiResult.
 */
package com.taltalia.eye.publico.util.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import java.util.UUID

// 蓝牙 GATT 服务列表
val mGattServiceList = ArrayList<BluetoothGattService>()

/**
 * Bluetooth LE connection to a door station for unlocking by phone. The services the device
 * offers are put into mGattServiceList; the caller picks the write (FFE1) and notify (FFE4)
 * characteristics from them and turns notifications on. The exchange is JSON text: the app asks
 * {"cmd":"qrinfo"} and the device answers {"cmd":"qrinfo","result":0,"data":"<its QR text>"};
 * the app then sends {"cmd":"unlock","data":"<QR text>"} and the device answers
 * {"cmd":"unlock","result":<code>}, 0 meaning unlocked. Answers may arrive in pieces.
 */
@SuppressLint("MissingPermission")
class BleConnectionHelper(private val context: Context, private val macAddress: String) {

    /** What happens on the connection. */
    interface BleConnectionListener {
        fun onConnectionSuccess()
        fun onConnectionFail()
        fun disConnection()
        fun discoveredServices()
        fun setCharacteristicNotificationSuccess()
        fun characteristicChange(characteristic: BluetoothGattCharacteristic?)
        fun characteristicChange(data: String)
        fun writeCharacteristic(data: String)
        fun readCharacteristic(data: String)
        fun writeDescriptor(data: String)
        fun readDescriptor(data: String)
        fun onReadQrCode(qvResult: QvResult<String>)
        fun onSetWifiResult(result: Int)
    }

    // Cleared by onDestroy; every notification below uses a safe call, so events after that are
    // dropped.
    private var listener: BleConnectionListener? = null
    // Set by connection() and cleared by closeConnection(); while null, notification setup returns
    // early and send reports -1.
    private var gatt: BluetoothGatt? = null
    // Stored by readQvDeviceQrInfo so the follow-up unlock write reuses the same characteristic.
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    // Holds answer pieces; emptied when a new query starts and after each complete JSON object is
    // taken.
    private val received = StringBuilder()

    fun setBleConnectionListener(listener: BleConnectionListener) {
        this.listener = listener
    }

    /**
     * Connects to the device with the MAC address given at construction.
     */
    fun connection() {
        // A missing manager or adapter, or a malformed address, reports onConnectionFail at once
        // instead of letting getRemoteDevice throw.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter: BluetoothAdapter? = manager?.adapter
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            listener?.onConnectionFail()
            return
        }
        // autoConnect is false, so this is a direct attempt; its outcome arrives later in
        // onConnectionStateChange.
        gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, callback)
        if (gatt == null) {
            listener?.onConnectionFail()
        }
    }

    /**
     * Turns on notifications of the characteristic the device answers on.
     */
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic) {
        val g = gatt ?: return
        g.setCharacteristicNotification(characteristic, true)
        // Without a client configuration descriptor only local enabling is possible, so success is
        // reported at once; otherwise it waits for onDescriptorWrite.
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG)
        if (descriptor == null) {
            listener?.setCharacteristicNotificationSuccess()
            return
        }
        @Suppress("DEPRECATION")
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        @Suppress("DEPRECATION")
        g.writeDescriptor(descriptor)
    }

    /**
     * Asks the device for its QR information through the write characteristic.
     */
    fun readQvDeviceQrInfo(characteristic: BluetoothGattCharacteristic) {
        writeCharacteristic = characteristic
        // Drops leftovers from an earlier answer so they are not prefixed to the new one.
        received.setLength(0)
        send(JsonObject().apply { addProperty("cmd", "qrinfo") })
    }

    /**
     * Takes a piece of the device's answer; a complete answer is acted on.
     */
    fun readQvDeviceQrInfoTwo(data: String) {
        // Example: pieces {"cmd":"unl and then ock","result":0} arrive; the first fails to parse
        // and the buffer is kept, the second completes the object, the buffer is cleared and
        // onSetWifiResult(0) fires.
        received.append(data)
        val text = received.toString().trim()
        val json = try {
            // A parse exception or a non-object value such as a bare number yields null, treated
            // as incomplete.
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        } ?: return
        received.setLength(0)
        val cmd = json.get("cmd")?.asString
        // A missing result becomes -1, so it never counts as success.
        val result = json.get("result")?.asInt ?: -1
        when (cmd) {
            "qrinfo" -> {
                val qrInfo = json.get("data")?.asString ?: ""
                listener?.onReadQrCode(QvResult(result, qrInfo))
                // Only a zero result sends unlock, echoing the data the device returned; any other
                // code ends the exchange with that code.
                if (result == 0) {
                    send(JsonObject().apply {
                        addProperty("cmd", "unlock")
                        addProperty("data", qrInfo)
                    })
                } else {
                    listener?.onSetWifiResult(result)
                }
            }
            "unlock" -> listener?.onSetWifiResult(result)
            else -> LogUtil.i("ble answer not understood: $text")
        }
    }

    // Writes the object as UTF-8 in one call; no connection, no characteristic, or a write the
    // stack refuses to start reports -1.
    private fun send(json: JsonObject) {
        val g = gatt
        val characteristic = writeCharacteristic
        if (g == null || characteristic == null) {
            listener?.onSetWifiResult(-1)
            return
        }
        @Suppress("DEPRECATION")
        characteristic.value = json.toString().toByteArray(Charsets.UTF_8)
        @Suppress("DEPRECATION")
        if (!g.writeCharacteristic(characteristic)) {
            listener?.onSetWifiResult(-1)
        }
    }

    /**
     * Disconnects and releases the connection.
     */
    fun closeConnection() {
        // Nulling gatt afterwards turns later send calls into -1 reports and notification setup
        // into a no-op.
        gatt?.let {
            it.disconnect()
            it.close()
        }
        gatt = null
    }

    fun onDestroy() {
        closeConnection()
        listener = null
    }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // Discovery starts only on a clean connect; its outcome arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                listener?.onConnectionSuccess()
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with GATT_SUCCESS is a normal disconnection; any other status
                // counts as a failed connection.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    listener?.disConnection()
                } else {
                    listener?.onConnectionFail()
                }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            // Cleared first, so a failed discovery leaves the list empty while the listener is
            // still told discovery finished.
            mGattServiceList.clear()
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mGattServiceList.addAll(g.services)
            }
            listener?.discoveredServices()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Each notification goes out twice: as the characteristic, then as its bytes decoded
            // with the platform default charset.
            listener?.characteristicChange(characteristic)
            @Suppress("DEPRECATION")
            listener?.characteristicChange(String(characteristic.value ?: ByteArray(0)))
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            listener?.readCharacteristic(String(characteristic.value ?: ByteArray(0)))
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            listener?.writeCharacteristic(String(characteristic.value ?: ByteArray(0)))
        }

        @Deprecated("Deprecated in Java")
        override fun onDescriptorRead(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            listener?.readDescriptor(descriptor.uuid.toString())
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            listener?.writeDescriptor(descriptor.uuid.toString())
            // Only a successful write to the configuration descriptor confirms notifications;
            // other writes are just relayed by UUID.
            if (status == BluetoothGatt.GATT_SUCCESS && descriptor.uuid == CLIENT_CONFIG) {
                listener?.setCharacteristicNotificationSuccess()
            }
        }
    }

    private companion object {
        /** The standard Client Characteristic Configuration descriptor. */
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
