/*
 * Defines a contract for goods a user has issued. The Model lists them page by page, deletes one
 * by goodsId, and puts one away through a parameter map. The View takes a MineIssueGoodsAdapter
 * specifically.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.adapter.MineIssueGoodsAdapter;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MyIssueSecondHandOrNewGoodsContract {

    interface View extends BaseView {
        void setAdapter(MineIssueGoodsAdapter adapter);

    }


    interface Model extends IModel {
        /**
         * Here userId is a String, while deleteIssueGoods and issueGoodsPutAway take an int.
         * goodsType is passed along with page and token.
         */
        Observable<BaseJson<List<TosGoods>>> getIssueGoods(String userId, int page, String token, int goodsType);

        Observable<BaseJson> deleteIssueGoods(int userId, String token, int goodsId);

        Observable<BaseJson> issueGoodsPutAway(int userId, Map<String, Object> params);

    }
}
