/*
 * Model for a service provider's goods list. It sends a filter map to the common service and
 * returns the resulting Observable unchanged. Unlike the other models in this package, it is
 * marked FragmentScope rather than ActivityScope.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 服务商 - 服务商品 Model
 */
@FragmentScope
public class ServerGoodsModel extends BaseModel<ServiceManager, CacheManager> implements ServerGoodsContract.Model {
  /**
   * Both managers are stored by BaseModel; selectUserGoods reads mServiceManager.
   */
  @Inject
  public ServerGoodsModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * The selectUserGoods map carries the query as built by the caller; nothing is added or checked
   * before sending.
   */
  @Override public Observable<BaseJson<List<TosGoods>>> selectUserGoods(int userId, Map<String, Object> selectUserGoods) {
    return mServiceManager.getCommonService().selectUserGoods(userId, selectUserGoods);
  }
}
