/* Stand-in for Hyphenate IM 3.x (com.hyphenate): the members this app calls, chat kept in memory on this device. */
package com.hyphenate;

/**
 * Error codes given to EMCallBack.onError (values as in the SDK).
 */
public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
}
