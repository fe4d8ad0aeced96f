package com.zenlabex.b2c.common;

import com.tencent.stat.StatService;

/**
 * 自定义事件统计
 */
public final class TosEvent {

    private TosEvent() {
    }

    /**
     * Counts one click of the named event (e.g. "event_click_12") with MTA.
     */
    public static void setTosEventClick(String eventId) {
        StatService.trackCustomEvent(WEApplication.getContext(), eventId);
    }
}
