/*
 * Location result event carrying only the inherited success, refresh and message fields.
 */
package com.zenlabex.b2c.event;

public class BDSdkLocationEvent extends BaseEvent {

    public BDSdkLocationEvent(boolean isSuccess, boolean isRefresh, String errMsg) {
        super(isSuccess, isRefresh, errMsg);
    }
}
