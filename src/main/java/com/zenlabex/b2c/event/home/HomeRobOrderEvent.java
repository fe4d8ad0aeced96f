/*
 * Event pairing the base flags and message with the id of the goods concerned, stored as goodsId.
 */
package com.zenlabex.b2c.event.home;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 抢单订单事件
 */
public class HomeRobOrderEvent extends BaseEvent {
    public int goodsId;
    public HomeRobOrderEvent(boolean isSuccess, boolean isRefresh, String errMsg ,int id) {
        super(isSuccess, isRefresh, errMsg);
        this.goodsId = id;
    }

}
