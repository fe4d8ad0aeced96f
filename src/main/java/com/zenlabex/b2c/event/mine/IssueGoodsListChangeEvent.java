/*
 * List change event with only the base flags, where the type argument becomes errMsg.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

public class IssueGoodsListChangeEvent extends BaseEvent {

    public IssueGoodsListChangeEvent(boolean isSuccess, boolean isRefresh, String type) {
        super(isSuccess, isRefresh, type);
    }
}
