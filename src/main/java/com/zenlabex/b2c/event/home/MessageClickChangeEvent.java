/*
 * Message click event carrying message data, the clicked item value and an update flag.
 */
package com.zenlabex.b2c.event.home;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 消息点击变更事件
 */
public class MessageClickChangeEvent extends BaseEvent {
    public int clickItem;
    public boolean isUpdate;
    public String msgData;

    public MessageClickChangeEvent(String MsgData, int clickItem, boolean isUpdate) {
        // The inherited success and refresh flags are always false here, and isUpdate is a
        // separate field.
        super(false,false,"");
        this.clickItem = clickItem;
        this.isUpdate = isUpdate;
        this.msgData = MsgData;
    }
}
