/*
 * Address update event carrying just the inherited success and refresh flags and message.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

public class UpdateAddressEvent extends BaseEvent {
    public UpdateAddressEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        super(isSuccess, isRefresh, errMsg);
    }
}
