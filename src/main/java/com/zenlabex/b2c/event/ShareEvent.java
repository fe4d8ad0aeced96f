/*
 * Share event that carries only the inherited flags and message.
 */
package com.zenlabex.b2c.event;

public class ShareEvent extends BaseEvent {
    public ShareEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        super(isSuccess, isRefresh, errMsg);
    }
}
