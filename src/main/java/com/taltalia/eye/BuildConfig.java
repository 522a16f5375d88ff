package com.taltalia.eye;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mobile.vms";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "1.0.36";
  public static final long BUILD_TIMESTAMP = 1793774420623L;
  public static final int AUTH_CODE = 2;
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
}
