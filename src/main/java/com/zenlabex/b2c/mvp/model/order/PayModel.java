/*
 * Serves the payment screen: requesting payment parameters as a string or as a WxPayParams object,
 * paying from balance, checking a password, and loading or querying an order. Each method fetches
 * the common service per call and returns its Observable unchanged, leaving threading,
 * subscription and error handling to the caller.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * @Description 支付页面
 */
@ActivityScope
public class PayModel extends BaseModel<ServiceManager, CacheManager> implements PayContract.Model {

    /**
     * Both managers come in by constructor injection and are held by the base model for the calls
     * below.
     */
    @Inject
    public PayModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<String>> getPayParams(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getPayParams(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<WxPayParams>> getWxPayParams(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getWxPayParams(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<Integer>> getBalancePay(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getBalancePay(userId, paraMap);
    }

    /**
     * Whatever the check needs travels only in paraMap, which this layer forwards without reading.
     */
    @Override
    public Observable<BaseJson<Integer>> checkPwd(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().checkPwd(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderDetailInfo(userId, paraMap);
    }

    /**
     * Shares the TosGoodsOrder result type with getOrderDetailInfo but goes to a separate service
     * method.
     */
    @Override
    public Observable<BaseJson<TosGoodsOrder>> getQueryOrderInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getQueryOrderInfo(userId, paraMap);
    }


}
