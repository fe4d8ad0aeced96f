/*
 * Login event that stores the login flag in isSuccess and the bind flag in isRefresh.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

public class UserInfoLoginEvent extends BaseEvent {

    public UserInfoLoginEvent(boolean isLoginSuccess, boolean isBindSuccess, String loginMsg) {
        super(isLoginSuccess, isBindSuccess, loginMsg);
    }

}
