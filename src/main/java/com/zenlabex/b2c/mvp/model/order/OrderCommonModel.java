/*
 * Supplies the order list screen with calls to fetch orders, to cancel, delete or cancel-repair an
 * order, and to fetch one order's details; every method looks up the common service through the
 * service manager and returns the resulting Observable directly, so the user id and the
 * caller-built parameter map go out unchanged.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * @Description 全部/代付款/待发货/待收货/已完成 基类Model
 */
@FragmentScope
public class OrderCommonModel extends BaseModel<ServiceManager, CacheManager> implements OrderCommonContract.Model {

    /**
     * Takes both managers by injection and passes them to the base model, whose service manager
     * field every method below reads.
     */
    @Inject
    public OrderCommonModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Any filtering keys must already be in paraMap; this method adds and checks nothing.
     */
    @Override
    public Observable<BaseJson<List<TosGoodsOrder>>> getOrderList(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderList(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<Integer>> cancelOrder(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().cancelOrder(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<Integer>> deleteOrder(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().deleteOrder(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<Integer>> cancelRepairOrder(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().cancelRepairOrder(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderDetailInfo(userId, paraMap);
    }
}
