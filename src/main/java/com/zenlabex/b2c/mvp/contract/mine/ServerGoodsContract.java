/*
 * Defines a contract for listing a user's goods. The Model selects TosGoods by a parameter map and
 * returns them as an Observable list. The View only receives an adapter.
 */
package com.zenlabex.b2c.mvp.contract.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ServerGoodsContract {


    interface View extends BaseView {

        void setAdapter(BaseQuickAdapter adapter);
    }


    interface Model extends IModel {
        /**
         * Any filter or page values are carried in params.
         */
        Observable<BaseJson<List<TosGoods>>> selectUserGoods(int userId, Map<String,Object> params);

    }
}
