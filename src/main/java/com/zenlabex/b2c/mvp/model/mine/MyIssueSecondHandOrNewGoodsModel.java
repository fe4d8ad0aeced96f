/*
 * Model for the user's posted goods. It sends listing, deleting and re-listing requests to the
 * common service taken from the injected ServiceManager, and returns that service's Observable
 * unchanged. It keeps no state beyond the managers held by BaseModel. Scheduling, subscription and
 * error handling all rest with the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 发布的全新商品或二手商品 Model
 */
@ActivityScope
public class MyIssueSecondHandOrNewGoodsModel extends BaseModel<ServiceManager, CacheManager>
    implements MyIssueSecondHandOrNewGoodsContract.Model {
    /**
     * Both managers go to BaseModel, and every method below reads the service side through the
     * inherited mServiceManager.
     */
    @Inject
    public MyIssueSecondHandOrNewGoodsModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Arguments pass through in the service method's order. page and goodsType are both ints,
     * so swapping them would still compile.
     */
    @Override
    public Observable<BaseJson<List<TosGoods>>> getIssueGoods(String userId, int page, String token, int goodsType) {
        return mServiceManager.getCommonService().getIssueGoods(userId, page, token, goodsType);
    }

    /**
     * userId is an int here but a String in getIssueGoods, so callers must supply the id in a
     * different form for each of these calls.
     */
    @Override
    public Observable<BaseJson> deleteIssueGoods(int userId, String token, int goodsId) {
        return mServiceManager.getCommonService().deleteIssueGoods(userId, token, goodsId);
    }

    /**
     * The params map is forwarded as is: no keys are added, checked or defaulted here, so its
     * contents must already match what the service expects.
     */
    @Override
    public Observable<BaseJson> issueGoodsPutAway(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().issueGoodsPutAway(userId, params);
    }
}
