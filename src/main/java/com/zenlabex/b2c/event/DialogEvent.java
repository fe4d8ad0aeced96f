/*
 * Dialog event that adds nothing to the base flags and message.
 */
package com.zenlabex.b2c.event;

/**
 * 对话框事件
 */
public class DialogEvent extends BaseEvent {

    public DialogEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        super(isSuccess, isRefresh, errMsg);
    }
}
