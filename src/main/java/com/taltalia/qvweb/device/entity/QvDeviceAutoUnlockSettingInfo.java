package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

// Request content serialized with Gson; no caller sets its fields.
public class QvDeviceAutoUnlockSettingInfo implements Serializable {
}
