/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of an address-to-point search; here always empty.
 */
public class GeoCodeResult extends SearchResult {

    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return "";
    }
}
