package com.taltalia.eye;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.homaxiview.eyepro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.8.11.115.2";
  public static final long BUILD_TIMESTAMP = 1710329217435L;
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final int AUTH_CODE = 2;
}
