/*
 * Event delivering a list of Baidu map POI results together with the base flags and message.
 */
package com.zenlabex.b2c.event.mine;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zenlabex.b2c.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Poi信息变更事件
 */

public class AddressPoiChangeEvent extends BaseEvent {

    /**
     * The constructor overwrites this list, so a null result leaves the field null rather than
     * empty.
     */
    public List<PoiInfo> poiInfos = new ArrayList<>();

    public AddressPoiChangeEvent(boolean isSuccess, boolean isRefresh, String errMsg, List<PoiInfo> result) {
        super(isSuccess, isRefresh, errMsg);
        this.poiInfos = result;
    }
}
