/*
 * Serves the goods-detail screen's data needs by passing each request straight to the common
 * service from the injected ServiceManager and handing back that service's Observable unchanged.
 * Nothing here caches, maps or schedules, so the subscriber chooses threads and reads the BaseJson
 * envelope itself. Five of the seven methods take a user id plus a map of request values.
 * deleteIssueGoods and checkGoods instead take the token and goods id as separate arguments.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class GoodsDetailModel extends BaseModel<ServiceManager, CacheManager> implements GoodsDetailContract.Model {


    /**
     * Dagger calls this constructor through GoodsDetailModel_Factory, and BaseModel keeps the
     * ServiceManager as mServiceManager for every method below.
     */
    @Inject
    public GoodsDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<Integer>> goodsCollection(int userId, Map<String, Object> header) {
        // Errors and the response envelope reach the caller as the service emits them, because no
        // operator is applied here.
        return mServiceManager.getCommonService().goodsCollection(userId, header);
    }

    @Override
    public Observable<BaseJson<Integer>> goodsComments(int userId, Map<String, Object> header) {
        return mServiceManager.getCommonService().goodsComments(userId, header);
    }

    @Override
    public Observable<BaseJson<Integer>> addComments(int userId, Map<String, Object> header) {
        return mServiceManager.getCommonService().addComments(userId, header);
    }

    @Override
    public Observable<BaseJson<TosGoods>> goodsDetail(int userId, Map<String, Object> header) {
        // Unlike its three Integer-typed neighbours, this call carries a TosGoods payload.
        return mServiceManager.getCommonService().goodsDetail(userId, header);
    }

    /**
     * The result type is a raw BaseJson, so the caller gets no typed payload from deletion.
     */
    @Override
    public Observable<BaseJson> deleteIssueGoods(int userId, String token, int goodsId) {
        return mServiceManager.getCommonService().deleteIssueGoods(userId,token,goodsId);
    }

    @Override
    public Observable<BaseJson> issueGoodsPutAway(int userId, Map<String, Object> map) {
        return mServiceManager.getCommonService().issueGoodsPutAway(userId, map);
    }

    /**
     * Takes userId, token and goodsId in the same order as deleteIssueGoods.
     */
    @Override
    public Observable<BaseJson<Integer>> checkGoods(int userId, String token, int goodsId) {
        return mServiceManager.getCommonService().checkGoods(userId,token,goodsId);
    }
}
