/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the members this app calls, as plain views and value objects. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * SDK start-up; nothing to set up here.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
