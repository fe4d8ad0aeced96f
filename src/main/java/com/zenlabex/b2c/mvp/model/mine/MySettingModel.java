/*
 * Model for the settings screen. It forwards password changes and logout to the common service
 * from ServiceManager and returns its Observable as is, keeping no state of its own.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 设置 Model
 */
@ActivityScope
public class MySettingModel extends BaseModel<ServiceManager, CacheManager> implements MySettingContract.Model {
  @Inject
  public MySettingModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * The password map is sent unchanged: no field is added, validated or encoded here.
   */
  @Override public Observable<BaseJson<Integer>> modifyUserPassword(int userId, Map<String, Object> modifyUserPassword) {
    return mServiceManager.getCommonService().modifyUserPassword(userId, modifyUserPassword);
  }

  /**
   * Only the logout request is issued; this method clears no local session or stored data.
   */
  @Override public Observable<BaseJson> logout(int userId, String token) {
    return mServiceManager.getCommonService().logout(userId, token);
  }
}
