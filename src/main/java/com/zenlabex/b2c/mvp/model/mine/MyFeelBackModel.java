/*
 * Loads the user's feedback entries for the feedback screen. The caller-built parameter map goes
 * to the common service from ServiceManager, and the resulting Observable of a feedback list is
 * returned. Nothing is cached or reshaped in between.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class MyFeelBackModel extends BaseModel<ServiceManager, CacheManager> implements MyFeelBackContract.Model {

    @Inject
    public MyFeelBackModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<TosUserFeedback>>> getFeedbackList(int userId, Map<String, Object> params) {
        // Paging or filter values must already be in params, because nothing is added here.
        return mServiceManager.getCommonService().getFeedbackList(userId,params);
    }

}
