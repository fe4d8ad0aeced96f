/*
 * Notification search change event adding an int type and a search keyword.
 */
package com.zenlabex.b2c.event;

/**
 * 消息搜索变更事件
 */
public class NotificationSearchDataChangeEvent extends BaseEvent {
    public int type;
    public String keyWord;

    /**
     * The String parameter named type becomes the inherited errMsg, while id is stored in the int
     * type field.
     */
    public NotificationSearchDataChangeEvent(boolean isSuccess, boolean isRefresh, String type, int id, String keyWord) {
        super(isSuccess, isRefresh, type);
        this.type = id;
        this.keyWord = keyWord;
    }
}
