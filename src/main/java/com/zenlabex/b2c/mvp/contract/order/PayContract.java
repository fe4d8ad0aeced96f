/*
 * Contract for paying for an order. The model requests payment parameters either as a String or as
 * WxPayParams, pays from balance, checks a password and queries orders. The view methods accept
 * those same types: getPayPage takes the String, getWxPaY takes the WxPayParams and initPaySuccess
 * takes a TosGoodsOrder.
 */
package com.zenlabex.b2c.mvp.contract.order;

import com.jess.arms.mvp.BaseView;
import com.jess.arms.mvp.IModel;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;

import java.util.Map;

import rx.Observable;

public interface PayContract {
    interface View extends BaseView {
        void getPayPage(String result);

        void getWxPaY(WxPayParams payParams);

        void initPaySuccess(TosGoodsOrder order);
    }

    interface Model extends IModel {
        /**
         * 获取支付参数
         *
         * @param userId    userId
         * @param parameter parameter
         * @return Observable
         */
        Observable<BaseJson<String>> getPayParams(int userId, Map<String, Object> parameter);

        Observable<BaseJson<WxPayParams>> getWxPayParams(int userId, Map<String, Object> parameter);

        /**
         * Both this call and getOrderDetailInfo yield a TosGoodsOrder, the type that
         * initPaySuccess takes.
         */
        Observable<BaseJson<TosGoodsOrder>> getQueryOrderInfo(int userId, Map<String, Object> parameter);

        /**
         * Balance payment and checkPwd answer with only an Integer, and no view method takes their
         * result.
         */
        Observable<BaseJson<Integer>> getBalancePay(int userId, Map<String, Object> parameter);

        /**
         * 查询订单
         *
         * @param userId    userId
         * @param parameter parameter
         * @return Observable
         */
        Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> parameter);

        Observable<BaseJson<Integer>> checkPwd(int userId, Map<String, Object> map);
    }
}
