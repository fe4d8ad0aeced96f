/*
 * Handles the single-order detail screen's remote calls: loading an order, cancelling, deleting or
 * cancel-repairing it, and changing its status. Every method fetches the common service through
 * the service manager and returns its Observable without mapping, retrying or caching, so the
 * caller subscribes and handles failures.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class OrderDetailModel extends BaseModel<ServiceManager, CacheManager> implements OrderDetailContract.Model {

    /**
     * Constructor injection hands both managers to the base model before any call below can use
     * the service manager.
     */
    @Inject
    public OrderDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderDetailInfo(userId, paraMap);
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

    /**
     * Which status to set is carried only in paraMap; this layer does not inspect it.
     */
    @Override
    public Observable<BaseJson<Integer>> changeOrderStatus(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().changeOrderStatus(userId, paraMap);
    }
}
