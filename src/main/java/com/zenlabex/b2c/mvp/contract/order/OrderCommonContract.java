/*
 * Contract shared by order-list screens. The model loads pages of TosGoodsOrder and cancels
 * orders, deletes orders or cancels repair orders, each keyed by a user id plus a parameter map.
 * The view receives a ready-made adapter and a refresh flag.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface OrderCommonContract {
    interface View extends BaseView {
        void setAdapter(BaseQuickAdapter adapter);

        void notifition(boolean isRefreshing);

        /**
         * @param isDelete true 删除订单，false 取消订单
         */
        void getDialog(final int orderId, boolean isDelete);
    }

    interface Model extends IModel {
        Observable<BaseJson<List<TosGoodsOrder>>> getOrderList(int userId, Map<String, Object> map);

        /**
         * Cancel, delete and repair-cancel each answer with only an Integer payload, so no updated
         * order comes back from these calls.
         */
        Observable<BaseJson<Integer>> cancelOrder(int userId, Map<String, Object> map);

        Observable<BaseJson<Integer>> deleteOrder(int userId, Map<String, Object> map);

        Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> map);

        Observable<BaseJson<Integer>> cancelRepairOrder(int userId, Map<String, Object> map);
    }
}
