/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.http;

/**
 * Holds the Retrofit services of the app.
 */
public interface BaseServiceManager {

    void onDestroy();
}
