/*
 * Serves the order-confirmation screen with three remote calls; each method asks the service
 * manager for the common service anew and returns that service's Observable unchanged, adding no
 * caching, threading or error handling of its own.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 确认订单
 */
@ActivityScope
public class ConfirmOrderModel extends BaseModel<ServiceManager, CacheManager> implements ConfirmOrderContract.Model {

    /**
     * Both managers arrive by constructor injection and go straight to the base model, which holds
     * them for the methods below.
     */
    @Inject
    public ConfirmOrderModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * The parameter map is forwarded untouched, so callers must fill in every key themselves.
     */
    @Override
    public Observable<BaseJson<Integer>> confirmOrder(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().confirmOrder(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<TosGoods>> getOrderInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderInfo(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<TosUserAddress>> getDefaultAddress(int userId, String token) {
        return mServiceManager.getCommonService().getDefaultAddress(userId, token);
    }
}
