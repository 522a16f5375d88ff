package com.taltalia.qvweb.device.entity;

public class QvDeviceSmartLightInfo {
}
