/*
 * Home item update event whose code argument is stored in the inherited errMsg field.
 */
package com.zenlabex.b2c.event.home;

import com.zenlabex.b2c.event.BaseEvent;

public class HomeItemUpdateEvent extends BaseEvent {

    public HomeItemUpdateEvent(boolean isSuccess, boolean isRefresh, String code) {
        super(isSuccess, isRefresh, code);
    }
}
