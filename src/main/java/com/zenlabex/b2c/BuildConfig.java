package com.zenlabex.b2c;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenlabex.b2c";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tof";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean USE_CANARY = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APP_DOMAIN = "https://interface.service.example/tos-server/";
}
