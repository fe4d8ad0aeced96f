/*
 * Provides the shipping screen with two remote calls, one listing logistics companies and one
 * submitting a shipment, each delegating to the common service from the service manager and
 * returning its Observable as is.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.order.LogisticsCompany;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * @Description 发货
 */
@ActivityScope
public class OrderDeliverGoodsModel extends BaseModel<ServiceManager, CacheManager> implements OrderDeliverGoodsContract.Model {

    @Inject
    public OrderDeliverGoodsModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Unlike the map-based calls, this one passes the user id and token as separate arguments
     * straight through.
     */
    @Override
    public Observable<BaseJson<List<LogisticsCompany>>> getExpressList(int userId, String token) {
        return mServiceManager.getCommonService().getExpressList(userId, token);
    }

    /**
     * The shipment details travel only in paraMap, forwarded unchanged.
     */
    @Override
    public Observable<BaseJson<Integer>> sendGoods(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().sendGoods(userId, paraMap);
    }
}
