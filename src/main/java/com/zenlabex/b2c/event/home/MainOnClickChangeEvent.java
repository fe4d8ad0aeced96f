/*
 * Click change event carrying an int id, with the String type argument kept in errMsg.
 */
package com.zenlabex.b2c.event.home;

import com.zenlabex.b2c.event.BaseEvent;

public class MainOnClickChangeEvent extends BaseEvent {

    public int id;

    public MainOnClickChangeEvent(boolean isSuccess, boolean isRefresh, String type, int id) {
        super(isSuccess,isRefresh,type);
        this.id = id;
    }
}
