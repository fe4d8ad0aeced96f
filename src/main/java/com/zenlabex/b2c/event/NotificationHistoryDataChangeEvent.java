package com.zenlabex.b2c.event;

/**
 * 消息历史变更事件
 */
public class NotificationHistoryDataChangeEvent extends BaseEvent {
    public int type;

    /**
     * The String type fills errMsg, and the int id is stored in the type field.
     */
    public NotificationHistoryDataChangeEvent(boolean isSuccess, boolean isRefresh, String type, int id) {
        super(isSuccess, isRefresh, type);
        this.type = id;
    }
}
