package com.taltalia.qvnet.device;

public class QvOnlineDeviceHelper {
}
