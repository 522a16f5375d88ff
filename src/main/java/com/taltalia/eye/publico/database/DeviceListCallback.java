package com.taltalia.eye.publico.database;

import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/**
 * Receives a device list read from the database, on the main thread.
 */
public interface DeviceListCallback {

    void onDeviceListReady(List<Device> deviceList);
}
