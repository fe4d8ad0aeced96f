/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Details of one POI (never produced here).
 */
public class PoiDetailResult extends SearchResult {
}
