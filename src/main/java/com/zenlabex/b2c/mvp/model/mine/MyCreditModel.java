/*
 * Gives the credit screen a fixed list of four label strings. getData appends them to a list held
 * in a field and returns that list. No request is made, though the managers are still injected
 * through BaseModel.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCreditModel extends BaseModel<ServiceManager, CacheManager> implements MyCreditContract.Model {

    /**
     * getData returns this list instance itself, not a copy, so the caller and the model share one
     * list.
     */
    private List<Object> list = new ArrayList<>();

    @Inject
    public MyCreditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public List<Object> getData() {
        // The labels go in this order, and a view bound to the list shows them in the same order.
        list.add("卖家信用");
        list.add("维修信用");
        list.add("分销信用");
        list.add("买家信用");
        return list;
    }
}
