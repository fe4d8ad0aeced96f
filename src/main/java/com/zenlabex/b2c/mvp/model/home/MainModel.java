/*
 * Supplies the main screen's data by forwarding a user id and parameter map to the common service
 * for each of three requests and returning the resulting Observable unmodified. Two methods reach
 * service calls under other names. getVersion goes to checkVersionUpdate, and getConslist goes to
 * updateContactList.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.home.UpdateVersion;
import com.zenlabex.b2c.mvp.model.entity.message.MessageReadState;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class MainModel extends BaseModel<ServiceManager, CacheManager> implements MainContract.Model {


    @Inject
    public MainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<UpdateVersion>> getVersion(int userId, Map<String, Object> params) {
        // The payload is an UpdateVersion, which the presenter reads once the service responds.
        return mServiceManager.getCommonService().checkVersionUpdate(userId, params);
    }

    @Override
    public Observable<BaseJson<Integer>> getConslist(int userId, Map<String, Object> params) {
        // The service call is updateContactList, although the contract method is named
        // getConslist, and its payload is an Integer.
        return mServiceManager.getCommonService().updateContactList(userId, params);
    }

    @Override
    public Observable<BaseJson<MessageReadState>> getMsgState(int userId, Map<String, Object> params) {
        // The MessageReadState payload comes back inside the BaseJson wrapper exactly as the
        // service returns it.
        return mServiceManager.getCommonService().getMsgState(userId, params);
    }
}
