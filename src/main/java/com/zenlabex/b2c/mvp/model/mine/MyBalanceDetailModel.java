/*
 * Fetches one page of the user's fund records for the balance-detail screen. It passes the call to
 * the common service from ServiceManager and returns that Observable unchanged. Which page to
 * request, and how pages are joined, is up to the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFunds;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class MyBalanceDetailModel extends BaseModel<ServiceManager, CacheManager> implements MyBalanceDetailContract.Model {

    @Inject
    public MyBalanceDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * token and page are forwarded unchanged.
     */
    @Override
    public Observable<BaseJson<List<TosFunds>>> getBalanceDetail(int userId, String  token, int page) {
        return mServiceManager.getCommonService().getBalanceDetail(userId,token,page);
    }

}
