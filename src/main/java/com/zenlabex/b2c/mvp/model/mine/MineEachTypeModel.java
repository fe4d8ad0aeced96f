/*
 * Serves the user's collected-goods list. getCollectList loads one page of collected items.
 * goodsCollection sends a caller-built parameter map to the collection endpoint. Both forward
 * their arguments to the common service from ServiceManager and return its Observable as is, so
 * paging state stays with the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class MineEachTypeModel extends BaseModel<ServiceManager, CacheManager> implements MineEachTypeContract.Model {

    @Inject
    public MineEachTypeModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * token and page are forwarded as given. This layer checks neither the page bounds nor the
     * token.
     */
    @Override
    public Observable<BaseJson<List<TosGoodsCollect>>> getCollectList(int userId, String token, int page) {
        return mServiceManager.getCommonService().getCollectList(userId,token,page);
    }

    @Override
    public Observable<BaseJson<Integer>> goodsCollection(int userId, Map<String, Object> params) {
        // params goes through untouched; which action it causes depends only on its contents and
        // on the service.
        return mServiceManager.getCommonService().goodsCollection(userId,params);
    }
}
