/*
 * Order list change event whose type argument is held in the inherited errMsg, beside the base
 * flags.
 */
package com.zenlabex.b2c.event.order;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 订单列表变更事件
 */
public class OrderCommonListChangeEvent extends BaseEvent {

    public OrderCommonListChangeEvent(boolean isSuccess, boolean isRefresh, String type) {
        super(isSuccess, isRefresh, type);
    }
}
