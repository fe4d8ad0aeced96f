/*
 * Goods search change event carrying the result list, an int type and the searched goods name.
 */
package com.zenlabex.b2c.event;

import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索变更事件
 */
public class SearchGoodsDataChangeEvent extends BaseEvent {

    /**
     * The constructor replaces this empty list with its argument and keeps the caller's list by
     * reference, so passing null leaves the field null.
     */
    public List<TosGoods> searchGoodsList = new ArrayList<>();

    public int type;
    public String goodsName;

    public SearchGoodsDataChangeEvent(boolean isSuccess, boolean isRefresh, String errMsg, List<TosGoods> list, int type, String goodsName) {
        super(isSuccess, isRefresh, errMsg);
        searchGoodsList = list;
        this.type = type;
        this.goodsName = goodsName;
    }
}
