/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of POI search results: here the single page of all places found.
 */
public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois == null ? new ArrayList<PoiInfo>() : new ArrayList<>(pois);
    }

    public List<PoiInfo> getAllPoi() {
        return new ArrayList<>(pois);
    }

    public int getTotalPoiNum() {
        return pois.size();
    }

    public int getTotalPageNum() {
        return pois.isEmpty() ? 0 : 1;
    }

    public int getCurrentPageNum() {
        return 0;
    }
}
