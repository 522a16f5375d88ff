package com.taltalia.eye.publico.helper;

public class IpAddDeviceListOnLineHelper {
}
