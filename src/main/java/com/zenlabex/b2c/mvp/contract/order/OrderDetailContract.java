/*
 * Contract for an order's detail screen. The model loads one TosGoodsOrder for the view's init
 * method and also changes status, cancels, deletes or cancels repair orders, each answering with
 * an Integer. updateView takes only a repair-order status int rather than a full order.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.Map;

import rx.Observable;

public interface OrderDetailContract {
    interface View extends BaseView {
        void init(TosGoodsOrder order);

        void updateView(int repairOrderStatus);
    }

    interface Model extends IModel {
        Observable<BaseJson<Integer>> cancelOrder(int userId, Map<String, Object> map);

        Observable<BaseJson<Integer>> deleteOrder(int userId, Map<String, Object> map);

        Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> map);

        Observable<BaseJson<Integer>> changeOrderStatus(int userId, Map<String, Object> map);

        Observable<BaseJson<Integer>> cancelRepairOrder(int userId, Map<String, Object> map);
    }
}
