/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; every search answers with no result. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of POI search results; here always empty.
 */
public class PoiResult extends SearchResult {

    public List<PoiInfo> getAllPoi() {
        return new ArrayList<>();
    }

    public int getTotalPoiNum() {
        return 0;
    }

    public int getTotalPageNum() {
        return 0;
    }

    public int getCurrentPageNum() {
        return 0;
    }
}
