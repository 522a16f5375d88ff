/*
 * Manages one BLE GATT link to the device at macAddress. It connects, asks for a 517-byte MTU,
 * discovers services and keeps the first characteristic whose property names include both READ and
 * WRITE. After that it sends one encrypted request at a time and reads the response back. GATT
 * callbacks are reposted to a private HandlerThread, while delayed discovery, writes, reads and
 * reconnects run on the main looper, so the state fields are touched from both threads.
 * setBleConnectionListener must be called before start, because every result and failure path
 * calls the lateinit listener.
 */
package com.taltalia.bluetooth.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.taltalia.bluetooth.api.QvBleManager
import com.taltalia.bluetooth.request.BleRequest
import com.taltalia.bluetooth.response.BleResponse
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvplayer.jni.util.QvJniUntil
import java.util.Arrays

/**
 * Ble 的连接对象
 */
@SuppressLint("MissingPermission")
class QvBleConnectionHelper(
    val macAddress: String,
    var directMode: Boolean,
    var aesKey2: String
) {
    private lateinit var mBluetoothDevice: BluetoothDevice
    /**
     * Packets of the response being assembled. The list is replaced whenever a packet of type 0 (a
     * first packet) arrives.
     */
    private var bleDataArr: ArrayList<ByteArray> = ArrayList()
    private val mContext: Context by lazy { SDKVariates.applicationContext }
    /**
     * Packet count taken from byte 3 of the first packet. Assembly ends once the list size exceeds
     * this value.
     */
    private var bleDataCount = 0
    private lateinit var bleGattCharacteristic: BluetoothGattCharacteristic
    /**
     * Reconnect attempts left after a failed connection status. connection() resets it, but
     * tryReConnection does not.
     */
    private var retryCount = RETRY_COUNT
    /**
     * Main command of the last request. A first response packet whose byte 1 differs from it fails
     * the request.
     */
    private var currentMainCmd = 0
    private lateinit var needSendQvBleData: List<ByteArray>
    /**
     * Number of packets already handed to the write call. writeData increments it before writing,
     * and a failed write decrements it so the same packet is written again.
     */
    private var sendBleDataIndex = 0
    /**
     * Count of empty reads in a row. Only one re-read is allowed before the request fails.
     */
    private var reReadCount = 0
    var isConnected = false
    /**
     * Guards discovery so it starts once per connection, whether it is triggered by onMtuChanged
     * or by a refused MTU request.
     */
    private var isDiscoveryService = false
    /**
     * Bytes per outgoing packet. It is 20 until an MTU change succeeds, then mtu - 3, and it goes
     * back to 20 on disconnect.
     */
    private var packetSize :Int = 20

    //Ble 客户端对象
    private lateinit var mBluetoothGatt: BluetoothGatt
    /**
     * Serial background thread that runs all GATT callback handling in arrival order. It lives
     * until release quits its looper.
     */
    private val mHandler: Handler = HandlerThread("BleConnection").apply {
        start()
    }.let {
        Handler(it.looper)
    }
    /**
     * Runs the delayed discovery, write, read and reconnect steps. release clears its queue.
     */
    private val mMainHandler: Handler = Handler(mContext.mainLooper)

    private val mGattCallback = MyBluetoothGattCallback()

    //向上层回调
    private lateinit var mListener: BleConnectionListener
    /**
     * Consecutive write failures. It is reset on any successful write, and the sixth failure in a
     * row ends the request.
     */
    private var retryWriteCount = 0

    companion object {
        /**
         * Allows one reconnect attempt after a connection that failed before it was ever
         * established.
         */
        const val RETRY_COUNT = 1
    }

    /**
     * Must be set before start, since connection and discovery callbacks call this listener
     * without a check.
     */
    fun setBleConnectionListener(listener: BleConnectionListener) {
        mListener = listener
    }

    /**
     * 开始建立连接
     */
    fun start() {
        // Only begins connecting. Results arrive through the listener, with onFindCharacteristics
        // meaning the link is ready for sendBleData.
        connection()
    }

    /**
     * 断开连接
     */
    fun disConnection() {
        LogUtil.i("断开连接 isConnected:$isConnected")
        // Only requests disconnect and does not close the GATT. The STATE_DISCONNECTED callback
        // later notifies the listener and calls closeConnection.
        if (isConnected) {
            isConnected = false
            mBluetoothGatt.disconnect()
        }
    }

    /**
     * 释放该该链接是的相关资源，使用该方法后，不要再调用该对象的任何方法
     */
    fun release() {
        // Quitting the looper first stops pending callback handling. Clearing the main queue keeps
        // delayed writes, reads or reconnects from running after the GATT is closed.
        mHandler.looper.quit()
        mMainHandler.removeCallbacksAndMessages(null)
        closeConnection()
    }

    /**
     * 发送数据(已经拆包)
     */
    fun sendBleData(sendData: BleRequest) {
        LogUtil.i("send data:$sendData")
        val data: String
        //数据封装
        data = if (sendData.data.isEmpty()) {
            ""
        } else {
            // An empty payload is sent as an empty string without encryption. Any other payload is
            // encrypted with aesKey2 and directMode.
            QvJniUntil.sslAes256Encrypt(sendData.data, aesKey2, directMode)
        }
        // Packet size follows the negotiated MTU, so a larger MTU yields fewer packets.
        needSendQvBleData = BluetoothUtils.createBleData(sendData.mainCmd, sendData.subCmd, data, packetSize)
        currentMainCmd = sendData.mainCmd
        // Resetting the index makes sendQvBleData start from the first packet.
        sendBleDataIndex = 0
        //发送数据
        sendQvBleData()
    }

    /**
     * 关闭连接
     */
    private fun closeConnection() {
        LogUtil.i( "关闭连接 isConnected:$isConnected")
        // Disconnects only while marked connected, but closes whenever a GATT exists. This makes
        // it usable before any connect and on every failure path.
        if (isConnected) {
            isConnected = false
            if (this::mBluetoothGatt.isInitialized) {
                mBluetoothGatt.disconnect()
            }
        }
        if (this::mBluetoothGatt.isInitialized) {
            mBluetoothGatt.close()
        }
    }

    /**
     * 建立连接
     */
    private fun connection() {
        // Does nothing if already connected. retryCount is restored to RETRY_COUNT for this new
        // attempt.
        if (!isConnected) {
            //获取BluetoothDevice对象
            mBluetoothDevice = QvBleManager.mBluetoothAdapter.getRemoteDevice(macAddress)
            LogUtil.i( "macAddress:$macAddress  device:$mBluetoothDevice")
            retryCount = RETRY_COUNT
            //得到mGatt对象
            mBluetoothGatt = mBluetoothDevice.connectGatt(
                mContext, false,
                mGattCallback, BluetoothDevice.TRANSPORT_LE
            )
        }
    }

    //蓝牙连接的回调
    private inner class MyBluetoothGattCallback : BluetoothGattCallback() {
        //连接改变的回调
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            // Each callback is handed to mHandler so all state changes are processed in order on
            // one thread.
            mHandler.post { connectionStateChange(status, newState) }
        }

        //发现服务的回调
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            mHandler.post { servicesDiscovered(status) }
        }

        //读到到特征值的回调
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            LogUtil.i("onCharacteristicRead Deprecated")
            // Both read overloads feed characteristicRead. A null characteristic or value becomes
            // an empty array, which parseOnceBleData treats as an empty read to retry.
            mHandler.post {
                characteristicRead(status, characteristic?.value?: byteArrayOf())
            }
        }

        //读到到特征值的回调
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            LogUtil.i("onCharacteristicRead 2")
            mHandler.post {
                characteristicRead(status, value)
            }
        }

        //写到到特征值的回调
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // The characteristic is passed through because characteristicWrite continues sending
            // only when it is non-null.
            mHandler.post { characteristicWrite(status, characteristic) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            LogUtil.i("onMtuChanged: mtu=$mtu,status=$status")
            mHandler.post {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Subtracts the 3-byte ATT header, so 517 gives 514-byte packets. A failed
                    // change keeps the old size, and discovery starts either way.
                    packetSize = mtu - 3
                }
                startDiscoverServices()
            }
        }

    }

    /**
     * 连接改变的回调处理
     */
    private fun connectionStateChange(status: Int, newState: Int) {
        LogUtil.i("Client  status = $status  newState = $newState")
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    //连接成功
                    isDiscoveryService = false
                    // If the MTU request cannot be issued, discovery starts at once. Otherwise
                    // onMtuChanged starts it.
                    val mtuSuc = mBluetoothGatt.requestMtu(517)
                    if (!mtuSuc) {
                        LogUtil.i("517 mtu fail")
                        startDiscoverServices()
                    }
                    isConnected = true
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    isConnected = false
                    //修改默认包大小为20
                    packetSize = 20
                    LogUtil.i("on disconnected")
                    mListener.disConnection()
                    closeConnection()
                }
            }
            else -> {
                // Any non-success status lands here, including a drop of an established link.
                LogUtil.i("retry count:$retryCount is connected:$isConnected")
                // Captured before closeConnection clears the flag. With RETRY_COUNT 1, a first
                // failure reconnects, a second reports onConnectionFail, and a link that was up
                // reports disConnection.
                val wasConnected = isConnected
                closeConnection()
                if (retryCount > 0 && !wasConnected) {
                    tryReConnection()
                } else if (wasConnected) {
                    LogUtil.i("异常连接断开")
                    mListener.disConnection()
                } else {
                    LogUtil.i("连接失败")
                    mListener.onConnectionFail()
                }
            }
        }
    }

    private fun startDiscoverServices() {
        // Both the MTU success and MTU refusal paths call this, so the flag keeps discovery from
        // running twice.
        if (isDiscoveryService) return
        isDiscoveryService = true
        mMainHandler.postDelayed({
            mBluetoothGatt.discoverServices()
        }, 500)
    }

    /**
     * 重连
     */
    private fun tryReConnection() {
        LogUtil.i("try re connection")
        // Decremented before the delayed attempt, so a failure of that attempt sees 0 and reports
        // onConnectionFail.
        retryCount--
        mMainHandler.postDelayed({
            // A fresh GATT replaces the one closeConnection already closed, reusing the same
            // callback object.
            mBluetoothDevice = QvBleManager.mBluetoothAdapter.getRemoteDevice(macAddress)
            mBluetoothGatt = mBluetoothDevice.connectGatt(
                mContext, false,
                mGattCallback, BluetoothDevice.TRANSPORT_LE
            )
        }, 500)
    }

    /**
     * Builds a comma-separated list of property names, checking one flag per loop pass over eight
     * passes. For example, properties 0x0A (READ|WRITE) gives "READ,WRITE".
     */
    private fun getProperties(properties: Int): String {
        val sb = StringBuffer()

        val BluetoothGattCharacteristicArr = intArrayOf(0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80)

        for (i in 1..BluetoothGattCharacteristicArr.size) {
            when (i) {
                1 -> if (properties and BluetoothGattCharacteristic.PROPERTY_BROADCAST != 0) {
                    sb.append("BROADCAST,")
                }
                2 -> if (properties and BluetoothGattCharacteristic.PROPERTY_READ != 0) {
                    sb.append("READ,")
                }
                3 -> if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
                    sb.append("WRITE NO RESPONSE,")
                }
                4 -> if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) {
                    sb.append("WRITE,")
                }
                5 -> if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                    sb.append("NOTIFY,")
                }
                6 -> if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0) {
                    sb.append("INDICATE,")
                }
                7 -> if (properties and BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE != 0) {
                    sb.append("SIGNED WRITE,")
                }
                8 -> if (properties and BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS != 0) {
                    sb.append("EXTENDED PROPS,")
                }
                else -> {}
            }
        }
        // Drops the trailing comma. No set flags give an empty string.
        return if (sb.toString().isEmpty()) "" else sb.toString().substring(
            0,
            sb.toString().length - 1
        )
    }

    /**
     * 发现Servicesde 回调
     */
    private fun servicesDiscovered(status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil.i("发现服务")
            val bluetoothService = mBluetoothGatt.services
            //获取该Service下的每个Characteristic
            for (service in bluetoothService) {
                val bluetoothCharacteristic = service.characteristics
                if (bluetoothCharacteristic != null) {
                    for (characteristic in bluetoothCharacteristic) {
                        val uuid = characteristic.uuid.toString()

                        val propertiesStr = getProperties(characteristic.properties)
                        LogUtil.i(" uuid: $uuid  propertiesStr: $propertiesStr")
                        // Substring tests mean "WRITE" also matches "WRITE NO RESPONSE" and
                        // "SIGNED WRITE".
                        if (propertiesStr.contains("READ") && (propertiesStr.contains("WRITE") || propertiesStr.contains(
                                "WRITE NO RESPONSE"
                            ))
                        ) {
                            bleGattCharacteristic = characteristic
                            mListener.onFindCharacteristics()
                            // Stops at the first match. If nothing matches, the listener is not
                            // called at all.
                            return
                        }
                    }
                }
            }
        } else {
            LogUtil.e("发现服务失败")
            // Failed discovery closes the link before reporting, so the listener sees a closed
            // connection.
            closeConnection()
            mListener.onConnectionFail()
        }
    }

    /**
     * 写数据
     */
    private fun writeData() {
        // Writes the packet at the old index after bumping it. When the write cannot start, a
        // synthetic failure is posted so the normal retry path handles it.
        if (needSendQvBleData.size > sendBleDataIndex) {
            sendBleDataIndex++
            val d = needSendQvBleData[sendBleDataIndex-1]
            val ret = writeCharacteristicCompat(d)
            LogUtil.i("ret:$ret, sendBleData next Index= $sendBleDataIndex")
            if (!ret) {
                mHandler.post { characteristicWrite(BluetoothGatt.GATT_FAILURE, null) }
            }
        } else {
            LogUtil.i("send data OutOfIndex: size:${needSendQvBleData.size}, index:$sendBleDataIndex")
        }
    }

    //Write, 掉蓝牙库方法
    private fun writeCharacteristicCompat(data: ByteArray): Boolean {
        val writeOk: Boolean
        // On SDK 33 and later, the write type is chosen from the characteristic's properties and
        // success is a return code of 0. Older versions set the value and get a boolean back.
        if (Build.VERSION.SDK_INT >= 33) {
            val writeType =
                if (bleGattCharacteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0) {
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                } else {
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                }
            val ret = mBluetoothGatt.writeCharacteristic(bleGattCharacteristic, data, writeType)
            writeOk = ret == 0
        } else {
            //调用法方法，传入特征值和写的数据
            bleGattCharacteristic.value = data
            writeOk = mBluetoothGatt.writeCharacteristic(bleGattCharacteristic)
        }
        return writeOk
    }

    /**
     * 写到到特征值的回调
     */
    private fun characteristicWrite(status: Int, characteristic: BluetoothGattCharacteristic?) {
        LogUtil.i("on characteristicWrite ,next index:$sendBleDataIndex")

        if (status == BluetoothGatt.GATT_SUCCESS) {
            //写入成功，继续发送
            retryWriteCount = 0
            // Synthetic failures carry null, but they take the failure branch anyway, so only real
            // write callbacks advance sending.
            if (characteristic != null) {
                sendQvBleData()
            }
        } else {
            // For example, if writing the third packet fails, the index drops from 3 to 2 and
            // writeData sends that packet again. At most 5 resends happen before setFail.
            if (retryWriteCount < 5) {
                retryWriteCount++
                sendBleDataIndex -- //从新发
                LogUtil.i("写入失败了 从新写一次 ,index:$sendBleDataIndex, status:$status")
                sendQvBleData()
            } else {
                setFail()
            }
        }
    }

    /**
     * 读到到特征值的回调
     */
    private fun characteristicRead(status: Int, value: ByteArray) {
        // Only a successful read is parsed. Any other status closes the link and reports failure.
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                parseOnceBleData(value)
            }
            BluetoothGatt.GATT_READ_NOT_PERMITTED -> {
                LogUtil.i( "no read permission")
                setFail()
            }
            else ->{
                LogUtil.i( "characteristic read fail status:$status")
                setFail()
            }
        }
    }

    private fun setFail() {
        // Reports failure with result -1 after closing, so the caller must reconnect before
        // another request.
        closeConnection()
        mListener.onResponse(QvResult(-1))
    }

    /**
     * 发送数据
     */
    private fun sendQvBleData() {
        LogUtil.i("send data: "+"size:${needSendQvBleData.size}, index:$sendBleDataIndex")
        // Packets remain, so the next one is written after 100 ms. Otherwise the response is read
        // after 500 ms, giving the device time to prepare it.
        if (needSendQvBleData.size > sendBleDataIndex) {
            mMainHandler.postDelayed({ writeData() }, 100)
        } else {
            mMainHandler.postDelayed({
                val ret = mBluetoothGatt.readCharacteristic(bleGattCharacteristic)
                LogUtil.i( "read response ret:$ret")
            }, 500)
        }
    }

    /**
     * 解析一次数据
     */
    private fun parseOnceBleData(originBleData: ByteArray) {
        // An empty read is retried once after 500 ms. A second empty read in a row fails the
        // request, and any non-empty read resets the counter.
        if (originBleData.isEmpty()){
            LogUtil.i("parseOnceBleData is empty: $reReadCount")
            if (reReadCount<1){
                reReadCount++
                mMainHandler.postDelayed({
                    LogUtil.i("re readCharacteristic: $reReadCount")
                    mBluetoothGatt.readCharacteristic(bleGattCharacteristic)
                }, 500)
            }else{
                setFail()
            }
            return
        }else{
            reReadCount = 0
        }
        // Type 0 marks a first packet with a header where byte 1 is the main command and byte 3 is
        // the packet count. Packets of any other type are appended to the current list.
        val packageType = originBleData[0].toInt().toByte()
        LogUtil.i("data:${Arrays.toString(originBleData)}")
        if (packageType == 0.toByte()) {
            // At least 4 bytes are needed to read byte 3.
            if (originBleData.size < 4) {
                LogUtil.i("packet length error: ${originBleData.size}")
                setFail()
                return
            }
            val tempCount = originBleData[3]
            bleDataCount = tempCount.toInt()
            bleDataArr = ArrayList()
            val temMCommand = originBleData[1]
            if (currentMainCmd != temMCommand.toInt()) {
                LogUtil.i("command error. current:$currentMainCmd  ,receive cmd ${temMCommand.toInt()}")
                setFail()
                return
            }
        }
        bleDataArr.add(originBleData)
        // Reading continues while the size is at most the count. For example, with a count of 2
        // the third packet completes the response.
        if (bleDataCount >= bleDataArr.size) {
            //这是没接受完整 继续接收
            //继续read
            mMainHandler.postDelayed({
                mBluetoothGatt.readCharacteristic(bleGattCharacteristic)
            }, 100)
        } else {
            //接受完整
            val response: BleResponse = BleHelper.parseBleData(bleDataArr)
            val mainCmd: Int = response.mainCmd
            val r: Int = response.result
            // Only a result of 1 is decrypted, using the declared data length. Other results are
            // reported without decryption.
            if (r == 1) {
                //如果result正确 需要去解密
                val bleData: String = response.bleData
                if (bleData.isNotEmpty()) {
                    val decryptData: String =
                        QvJniUntil.sslAes256Decrypt(bleData, response.dataLength, aesKey2, directMode)
                    response.decryptData = decryptData
                    LogUtil.i("cmd=$mainCmd, data=$decryptData")
                }
            }
            LogUtil.i("cmd=$mainCmd  result:$r")
            // Each assembled response is reported once. Failures arrive on this same method as
            // QvResult(-1).
            mListener.onResponse(QvResult(response))
        }
    }

    /**
     * 蓝牙连接的状态监听
     */
    interface BleConnectionListener {

        /**
         * Called once a read-and-write characteristic is chosen. Sending must wait for this call.
         */
        fun onFindCharacteristics()

        /**
         * Receives either a parsed response or QvResult(-1) from any write, read or parse failure.
         */
        fun onResponse(result: QvResult<BleResponse>)

        /**
         * Called when an established link drops, whether by a normal disconnect or by an error
         * status.
         */
        fun disConnection()

        /**
         * Called when connecting, retrying or service discovery fails.
         */
        fun onConnectionFail()
    }

}
