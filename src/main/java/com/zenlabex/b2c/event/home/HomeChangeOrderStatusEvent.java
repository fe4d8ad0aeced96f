/*
 * Event carrying a goods id with the base flags and message, where the id argument is stored as
 * goodsId.
 */
package com.zenlabex.b2c.event.home;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 切换订单状态事件
 */
public class HomeChangeOrderStatusEvent extends BaseEvent {

    public int goodsId;

    public HomeChangeOrderStatusEvent(boolean isSuccess, boolean isRefresh, String errMsg, int id) {
        super(isSuccess, isRefresh, errMsg);
        this.goodsId = id;
    }

}
