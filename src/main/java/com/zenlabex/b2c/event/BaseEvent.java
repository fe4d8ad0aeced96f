/*
 * Common base for these events, holding a success flag, a refresh flag and a message, all public
 * and mutable.
 */
package com.zenlabex.b2c.event;

public class BaseEvent {
    public boolean isSuccess;
    public boolean isRefresh;
    public String errMsg;

    public BaseEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        this.isSuccess = isSuccess;
        this.isRefresh = isRefresh;
        this.errMsg = errMsg;
    }
}
