/*
 * Event carrying an int type alongside the base success and refresh flags and message.
 */
package com.zenlabex.b2c.event;

/**
 * 商品搜索变更事件
 */
public class SearchGoodsTypeEvent extends BaseEvent {
    public int type;

    public SearchGoodsTypeEvent(boolean isSuccess, boolean isRefresh, String errMsg,int type) {
        super(isSuccess, isRefresh, errMsg);
        this.type = type;
    }
}
