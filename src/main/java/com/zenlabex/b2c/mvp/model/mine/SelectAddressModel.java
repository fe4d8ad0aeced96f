/*
 * Model for choosing a shipping address. It fetches a page of the user's addresses, marks one as
 * the default, and deletes one, all through the common service from ServiceManager. Each call
 * returns the service Observable unchanged and keeps no state here.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 选择地址 Model
 */
@ActivityScope
public class SelectAddressModel extends BaseModel<ServiceManager, CacheManager>
    implements SelectAddressContract.Model {
  /**
   * The managers go to BaseModel; every call below goes through the inherited mServiceManager.
   */
  @Inject
  public SelectAddressModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * page is passed through unchanged, so the numbering of the first page and the page size are set
   * by the service, not here.
   */
  @Override
  public Observable<BaseJson<List<TosUserAddress>>> getAddressList(int userId, int page, String token) {
    return mServiceManager.getCommonService().getAddressList(userId, page, token);
  }

  /**
   * Takes userId plus a params map, like deleteAddress, and the map is not inspected here; both
   * return the service's Integer result.
   */
  @Override public Observable<BaseJson<Integer>> setDefaultAddress(int userId, Map<String, Object> params) {
    return mServiceManager.getCommonService().setDefaultAddress(userId, params);
  }

  @Override
  public Observable<BaseJson<Integer>> deleteAddress(int userId, Map<String, Object> params) {
    return mServiceManager.getCommonService().deleteAddress(userId, params);
  }
}
