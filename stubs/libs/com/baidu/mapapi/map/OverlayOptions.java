/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the members this app calls, as plain views and value objects. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay to add to a map.
 */
public abstract class OverlayOptions {
}
