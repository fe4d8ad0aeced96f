/*
 * Login event whose bind-success flag is kept in the inherited isRefresh field.
 */
package com.zenlabex.b2c.event;

/**
 * 微信登录事件
 */
public class WexLoginEvent extends BaseEvent {
    public WexLoginEvent(boolean isLoginSuccess, boolean isBindSuccess, String loginMsg) {
        super(isLoginSuccess, isBindSuccess, loginMsg);
    }
}
