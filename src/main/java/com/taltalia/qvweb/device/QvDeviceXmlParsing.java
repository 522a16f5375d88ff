package com.taltalia.qvweb.device;

public class QvDeviceXmlParsing {

}
