/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.http;

/**
 * Holds the RxCache providers of the app.
 */
public interface BaseCacheManager {

    void onDestroy();
}
