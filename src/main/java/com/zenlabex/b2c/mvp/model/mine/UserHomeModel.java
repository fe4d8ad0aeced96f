/*
 * Fragment-scoped model for a user's home page that fetches that user's goods and profile and
 * edits contact entries through the common service from the injected ServiceManager. Apart from
 * userInfo, which builds its own request map, each method forwards its arguments and returns the
 * service's Observable, leaving subscription and threading to the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@FragmentScope
public class UserHomeModel extends BaseModel<ServiceManager, CacheManager> implements UserHomeContract.Model {
    @Inject
    public UserHomeModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<TosGoods>>> selectUserGoods(int userId, Map<String, Object> params) {
        // userId and params are forwarded unchanged.
        return mServiceManager.getCommonService().selectUserGoods(userId, params);
    }

    @Override
    public Observable<BaseJson<TosUser>> userInfo(int userId, int otherUserId) {
        // The viewed user's id goes into a TosMap under the key "otherUserId", so the request
        // carries both the caller's userId and the profile being looked up.
        TosMap map = new TosMap();
        map.put("otherUserId", otherUserId);
        return mServiceManager.getCommonService().userInfo(userId, map);
    }

    @Override
    public Observable<BaseJson<Integer>> updateContactList(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().updateContactList(userId, params);
    }

    @Override
    public Observable<BaseJson<String>> deleteContactByPhone(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().deleteContactByPhone(userId, params);
    }

    @Override
    public Observable<BaseJson<Integer>> updateContactByPhone(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().updateContactByPhone(userId, params);
    }
}
