/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the members this app calls, as plain views and value objects. */
package com.baidu.mapapi.map;

/**
 * Makes BitmapDescriptors.
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
