/*
 * Payment result event whose code argument is kept in the inherited errMsg.
 */
package com.zenlabex.b2c.event;

public class PayResultEvent extends BaseEvent {
    public PayResultEvent(boolean isSuccess, boolean isRefresh, String code) {
        super(isSuccess, isRefresh, code);
    }
}
