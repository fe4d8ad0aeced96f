/*
 * Defines a collected-goods contract. The Model pages through TosGoodsCollect entries and changes
 * a collection through a parameter map. The View only receives an adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MineEachTypeContract {

    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {
        /**
         * This is a paged fetch: each call returns the single page named by page, wrapped in
         * BaseJson.
         */
        Observable<BaseJson<List<TosGoodsCollect>>>getCollectList(int userId, String token, int page);
        Observable<BaseJson<Integer>> goodsCollection(int userId, Map<String, Object> params);
    }
}
