/*
 * Notification history change event adding an int type to the base flags and message.
 */
package com.zenlabex.b2c.event;

/**
 * 消息历史变更事件
 */
public class NotificationHistoryDataChangeEvent extends BaseEvent {
    public int type;

    public NotificationHistoryDataChangeEvent(boolean isSuccess, boolean isRefresh, String errMsg, int type) {
        super(isSuccess, isRefresh, errMsg);
        this.type = type;
    }
}
