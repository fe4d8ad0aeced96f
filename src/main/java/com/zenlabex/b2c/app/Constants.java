package com.zenlabex.b2c.app;

/**
 * App-wide keys and switches.
 */
public class Constants {

    /**
     * Token sent while no user is logged in (header "token" and the "token" params).
     */
    public static final String BASE_TOKEN = "tos_base_token";

    // Intent extras passed from login/register to CompleteDataActivity
    public static final String PHONE_NUMBER = "phone_number";
    public static final String SMS_CODE = "sms_code";

    // 推送偏好开关
    public static boolean isFirstSetting = true;
    public static boolean isNewOpen = true;
    public static boolean isSecondOpen = true;
    public static boolean isRepairOpen = true;
    public static boolean isServiceOpen = true;
}
