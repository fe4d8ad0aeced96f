/*
 * Model for service provider verification. It uploads a single file part and then submits the
 * provider's details through the common service from ServiceManager. Both calls return the service
 * Observable unchanged, and any order between them is left to the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 服务商认证 Model
 */
@ActivityScope
public class ServerIdentificationModel extends BaseModel<ServiceManager, CacheManager> implements
    ServerIdentificationContract.Model {
  /**
   * The managers go to BaseModel; both methods reach the service through mServiceManager.
   */
  @Inject
  public ServerIdentificationModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * Takes exactly one MultipartBody.Part per call, so several files mean several calls, each with
   * its own Observable.
   */
  @Override public Observable<BaseJson<String>> upload(int id, MultipartBody.Part file, String token) {
    return mServiceManager.getCommonService().upload(id, file, token);
  }

  /**
   * The params map is sent as built by the caller, and the Integer result comes straight from the
   * service.
   */
  @Override public Observable<BaseJson<Integer>> updateServerInfo(int userId, Map<String, Object> params) {
    return mServiceManager.getCommonService().updateServerInfo(userId, params);
  }
}
