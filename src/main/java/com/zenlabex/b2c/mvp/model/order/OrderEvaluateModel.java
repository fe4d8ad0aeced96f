/*
 * Gives the order review screen its remote calls: posting comments, reading goods and order
 * details, and uploading images. Each method obtains the common service from the service manager
 * and returns that Observable directly, with no local state kept between calls.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class OrderEvaluateModel extends BaseModel<ServiceManager, CacheManager> implements OrderEvaluateContract.Model {

    @Inject
    public OrderEvaluateModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Comment content is carried only in paraMap.
     */
    @Override
    public Observable<BaseJson<Integer>> addComments(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().addComments(userId, paraMap);
    }

    @Override
    public Observable<BaseJson<TosGoods>> goodsDetail(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().goodsDetail(userId, paraMap);
    }

    /**
     * Sends the already-built multipart parts in one call along with the token; the list is
     * forwarded as given, so building and naming the parts is left to the caller.
     */
    @Override
    public Observable<BaseJson<String>> upload(int userId, List<MultipartBody.Part> imgList, String token) {
        return mServiceManager.getCommonService().upload(userId, imgList, token);
    }

    @Override
    public Observable<BaseJson<TosGoodsOrder>> getOrderDetailInfo(int userId, Map<String, Object> paraMap) {
        return mServiceManager.getCommonService().getOrderDetailInfo(userId, paraMap);
    }
}
