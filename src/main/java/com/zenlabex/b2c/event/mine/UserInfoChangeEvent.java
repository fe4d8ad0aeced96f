/*
 * User info change event with no fields beyond the inherited flags and message.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

public class UserInfoChangeEvent extends BaseEvent {
    public UserInfoChangeEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        super(isSuccess, isRefresh, errMsg);
    }
}
