/*
 * Contract for shipping an order. The model lists logistics companies, which reach the view
 * through setExpressList, and sends goods using a parameter map, answering with an Integer result.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.order.LogisticsCompany;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface OrderDeliverGoodsContract {
    interface View extends BaseView {
        void setExpressList(List<LogisticsCompany> list);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<LogisticsCompany>>> getExpressList(int userId, String token);

        Observable<BaseJson<Integer>> sendGoods(int userId, Map<String, Object> map);
    }
}
