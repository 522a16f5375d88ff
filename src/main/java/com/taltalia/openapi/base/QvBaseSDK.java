package com.taltalia.openapi.base;

/**
 * Base of the SDK facades (QvDeviceSDK, QvOpenApiTdkSDK); the device checks live in the
 * subclasses.
 */
public abstract class QvBaseSDK {
}
