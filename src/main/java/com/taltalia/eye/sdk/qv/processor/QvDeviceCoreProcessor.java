package com.taltalia.eye.sdk.qv.processor;

public class QvDeviceCoreProcessor {
}
