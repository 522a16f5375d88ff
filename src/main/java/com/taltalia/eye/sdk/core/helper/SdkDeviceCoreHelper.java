package com.taltalia.eye.sdk.core.helper;

public class SdkDeviceCoreHelper {
}
