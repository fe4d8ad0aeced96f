/*
 * Registers one layout for each item type by copying every key and layout id from the given map
 * into addItemType. Each row is then inflated from the layout registered for its MultiItemEntity
 * type.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;

/**
 * 基于 {@link BaseMultiItemQuickAdapter}，按 layouts 为每种类型注册对应的布局
 */

public abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T>{

    public TosMultiItemQuickAdapter(List<T> data, Map<Integer, Integer> layouts) {
        super(data);
        for (Integer key : layouts.keySet()) {
            addItemType(key, layouts.get(key));
        }
    }

}
