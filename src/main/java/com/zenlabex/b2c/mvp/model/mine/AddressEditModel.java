/*
 * Wires the injected ServiceManager and CacheManager into BaseModel and declares no request
 * methods of its own. @ActivityScope marks it for one instance per activity-scoped component.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import javax.inject.Inject;

@ActivityScope
public class AddressEditModel extends BaseModel<ServiceManager, CacheManager> implements AddressEditContract.Model {

    @Inject
    public AddressEditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
