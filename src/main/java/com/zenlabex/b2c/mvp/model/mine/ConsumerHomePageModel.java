/*
 * Loads another user's profile and edits the contact list from a user's home page. userInfo builds
 * its own request map. The two contact methods pass the caller's map through unchanged. All three
 * return the common service's Observable directly, without caching or transforming the result.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class ConsumerHomePageModel extends BaseModel<ServiceManager, CacheManager> implements ConsumerHomePageContract.Model {

    @Inject
    public ConsumerHomePageModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }


    @Override
    public Observable<BaseJson<TosUser>> userInfo(int userId, int otherUserId, String token) {
        // The request map holds only the viewed user's id, under the key "otherUserId". The
        // current user's id goes to the service as its own first argument.
        TosMap params = new TosMap();
        params.put("otherUserId", otherUserId);

        return mServiceManager.getCommonService().userInfo(userId, params);
    }

    @Override
    public Observable<BaseJson<Integer>> updateContactList(int userId, Map<String, Object> params) {
        // The caller fills params with whatever the update endpoint expects. Nothing is added or
        // checked here.
        return mServiceManager.getCommonService().updateContactList(userId,params);
    }

    @Override
    public Observable<BaseJson<String>> deleteContactByPhone(int userId, Map<String, Object> params) {
        // Delete works the same way as update. Only the payload type differs: a String here
        // instead of an Integer.
        return mServiceManager.getCommonService().deleteContactByPhone(userId,params);
    }

}
