/*
 * Runs one Baidu city POI search built from DataCenter's location and posts the outcome on
 * EventBus. poiCitySearch picks the city and keyword. The result callback destroys the search and
 * posts an AddressPoiChangeEvent carrying either the places found or the message "未找到结果". Because
 * the search is destroyed on the first result, each instance serves a single search.
 */
package com.zenlabex.b2c.app.utils;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenlabex.b2c.event.mine.AddressPoiChangeEvent;
import com.zenlabex.b2c.mvp.model.entity.Location;

import org.simple.eventbus.EventBus;

/**
 * 百度 POI 检索 around the current location's district in its city; the places found go out as an
 * AddressPoiChangeEvent (AddressEditPresenter lists them).
 */
public class BDSearchPoiUtil implements OnGetPoiSearchResultListener {

    private PoiSearch mPoiSearch;

    public BDSearchPoiUtil() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    public void poiCitySearch() {
        Location location = DataCenter.getInstance().getLocation();
        // Falls back to the city stored on DataCenter when the located city is null, and searches
        // for the district, or for the city's own name inside that city when no district is known.
        String city = location.getCity() != null ? location.getCity() : DataCenter.getInstance().getCity().getCityName();
        String keyword = location.getDistrict() != null ? location.getDistrict() : city;
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        mPoiSearch.destroy();
        // A non-null list, even an empty one, is posted as a success; only a missing result or a
        // missing list reports the failure message.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            EventBus.getDefault().post(new AddressPoiChangeEvent(false, false, "未找到结果", null));
            return;
        }
        EventBus.getDefault().post(new AddressPoiChangeEvent(true, false, null, poiResult.getAllPoi()));
    }

    /**
     * Detail and indoor results are never requested here, so these callbacks do nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
