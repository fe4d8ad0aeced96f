/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a point-to-address search: the address (empty when none was found).
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;

    ReverseGeoCodeResult(LatLng location, String address) {
        this.location = location;
        this.address = address;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return new ArrayList<>();
    }
}
