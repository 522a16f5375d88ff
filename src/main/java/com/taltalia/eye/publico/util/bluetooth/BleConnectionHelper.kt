package com.taltalia.eye.publico.util.bluetooth

import android.bluetooth.BluetoothGattService

// 蓝牙 GATT 服务列表
val mGattServiceList = ArrayList<BluetoothGattService>()
