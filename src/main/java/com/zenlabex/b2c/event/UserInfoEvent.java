/*
 * User info event whose bind flag goes into isSuccess and login flag into isRefresh.
 */
package com.zenlabex.b2c.event;

public class UserInfoEvent extends BaseEvent {
    public UserInfoEvent(boolean isBindSuccess, boolean isLoginSuccess, String type) {
        super(isBindSuccess, isLoginSuccess, type);
    }
}
