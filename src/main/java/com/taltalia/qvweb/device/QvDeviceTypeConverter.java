package com.taltalia.qvweb.device;

public class QvDeviceTypeConverter {

}
