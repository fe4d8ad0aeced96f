/*
 * Event carrying a goods id and an int sale type, with the String type argument kept in the
 * inherited errMsg.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 商品上下架事件
 */
public class IssueGoodsPutAwayEvent extends BaseEvent {
    public int goodsId;
    public int saleType;

    public IssueGoodsPutAwayEvent(boolean isSuccess, boolean isRefresh, String type, int goodsId, int saleType) {
        super(isSuccess, isRefresh, type);
        this.goodsId = goodsId;
        this.saleType = saleType;
    }
}
