/*
 * Gives the address-selection screen a model that holds a ServiceManager and a CacheManager
 * through BaseModel. It declares no methods of its own, so everything it exposes comes from
 * BaseModel.
 */
package com.zenlabex.b2c.mvp.model.issue;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import javax.inject.Inject;

@ActivityScope
public class SelectAddressModel extends BaseModel<ServiceManager, CacheManager> implements SelectAddressContract.Model {

    @Inject
    public SelectAddressModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

}
