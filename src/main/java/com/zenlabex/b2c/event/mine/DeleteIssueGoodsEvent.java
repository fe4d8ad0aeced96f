/*
 * Deletion event naming the goods by id, with the String type argument stored in the inherited
 * errMsg.
 */
package com.zenlabex.b2c.event.mine;

import com.zenlabex.b2c.event.BaseEvent;

/**
 * 删除商品事件
 */

public class DeleteIssueGoodsEvent extends BaseEvent {

    public int goodsId;

    public DeleteIssueGoodsEvent(boolean isSuccess, boolean isRefresh, String type, int goodsId) {
        super(isSuccess, isRefresh, type);
        this.goodsId = goodsId;
    }
}
