/*
 * Order status change event whose code argument is stored in the inherited errMsg field.
 */
package com.zenlabex.b2c.event.order;

import com.zenlabex.b2c.event.BaseEvent;

public class OrderStatusChangeEvent extends BaseEvent {
    public OrderStatusChangeEvent(boolean isSuccess, boolean isRefresh, String code) {
        super(isSuccess, isRefresh, code);
    }
}
