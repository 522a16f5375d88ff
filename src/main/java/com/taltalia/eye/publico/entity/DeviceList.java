package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices of the signed-in user as the screens last received them, with a listener told when
 * devices are added or removed.
 */
public final class DeviceList {

    /** The devices; DeviceManager refills it when the list is loaded. */
    public static final List<Device> mList = new CopyOnWriteArrayList<>();

    /** Told about changes; the device screen that was built last listens. */
    public static OnDeviceChangedListener deviceChangedListener;

    public interface OnDeviceChangedListener {
        void onAdd();

        void onRemove();

        void onChanged();
    }

    private DeviceList() {
    }

    /**
     * The device with this uid: from this list, else from the device registry.
     */
    public static Device getDevice(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (Device device : mList) {
            if (uid.equals(device.getCid())) {
                return device;
            }
        }
        return DeviceManager.getDevice(uid);
    }

    /**
     * Adds a device (or replaces the one with the same uid) and tells the listener.
     */
    public static void deviceAdd(Device device) {
        if (device == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getCid(), device.getCid())) {
                mList.set(i, device);
                if (deviceChangedListener != null) {
                    deviceChangedListener.onChanged();
                }
                return;
            }
        }
        mList.add(device);
        if (deviceChangedListener != null) {
            deviceChangedListener.onAdd();
        }
    }

    public static void deviceRemove(Device device) {
        if (device == null) {
            return;
        }
        boolean removed = false;
        for (Device d : mList) {
            if (TextUtils.equals(d.getCid(), device.getCid())) {
                removed |= mList.remove(d);
            }
        }
        if (removed && deviceChangedListener != null) {
            deviceChangedListener.onRemove();
        }
    }

    /**
     * Sets up a door-station (VDP) device's own configuration: its channel list, one channel per
     * channel number when none is known yet.
     */
    public static void initDeviceConfig(Device device) {
        if (device == null || !device.getChannelList().isEmpty()) {
            return;
        }
        int channelNum = Math.max(device.getChannelNum(), 1);
        for (int i = 1; i <= channelNum; i++) {
            device.getChannelList().add(new Channel(device, i));
        }
    }
}
