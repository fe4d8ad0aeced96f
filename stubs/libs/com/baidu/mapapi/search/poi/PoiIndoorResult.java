/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Indoor POI results (never produced here).
 */
public class PoiIndoorResult extends SearchResult {
}
