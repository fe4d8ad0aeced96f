/*
 * Login event whose bind-success flag is stored in the inherited isRefresh field.
 */
package com.zenlabex.b2c.event;

/**
 * 用户登录事件
 */
public class LoginEvent extends BaseEvent {
    public LoginEvent(boolean isLoginSuccess, boolean isBindSuccess, String loginMsg) {
        super(isLoginSuccess, isBindSuccess, loginMsg);
    }

}
