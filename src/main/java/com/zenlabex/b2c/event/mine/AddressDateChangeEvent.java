/*
 * Address data change event with nothing beyond the inherited flags and message.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 地址信息变更事件
 */
public class AddressDateChangeEvent extends BaseEvent {
    public AddressDateChangeEvent(boolean isSuccess, boolean isRefresh, String msg) {
        super(isSuccess, isRefresh, msg);
    }
}
