/*
 * Holds only the injected service and cache managers, passing them to the base model; it defines
 * no calls of its own beyond what the base class provides.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import javax.inject.Inject;

/**
 * 订单Model
 */
@FragmentScope
public class OrderModel extends BaseModel<ServiceManager, CacheManager> implements OrderContract.Model {

    @Inject
    public OrderModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
