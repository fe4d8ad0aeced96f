/* Stand-in for the Baidu location SDK (com.baidu.location): the members this app calls; no fix unless a test provides one. */
package com.baidu.location;

/**
 * Receives location fixes.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
