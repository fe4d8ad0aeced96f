/*
 * Address search change event adding a region code, with the String type argument stored as the
 * inherited errMsg.
 */
package com.zenlabex.b2c.event;

/**
 * 地址搜索变更事件
 */
public class SearchAddressChangeEvent extends BaseEvent {
    public int regionCode;

    public SearchAddressChangeEvent(boolean isSuccess, boolean isRefresh, String type, int regionCode) {
        super(isSuccess, isRefresh, type);
        this.regionCode = regionCode;
    }
}
