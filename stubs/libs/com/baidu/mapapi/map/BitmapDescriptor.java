/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the members this app calls, as plain views and value objects. */
package com.baidu.mapapi.map;

/**
 * A marker image, by resource id.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
