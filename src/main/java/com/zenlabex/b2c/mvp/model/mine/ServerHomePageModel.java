/*
 * Model for a service provider's home page. It loads the profile of another user by wrapping that
 * user's id in a request map, sends it through the common service from ServiceManager, and returns
 * the Observable unchanged.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import javax.inject.Inject;

import rx.Observable;

/**
 * 服务商 - 服务商首页 Model
 */
@ActivityScope
public class ServerHomePageModel extends BaseModel<ServiceManager, CacheManager>
    implements ServerHomePageContract.Model {
  /**
   * Both managers go to BaseModel; userInfo uses the inherited mServiceManager.
   */
  @Inject
  public ServerHomePageModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * A new map holding only the key "otherUserId" is built on each call. For example, userId 5
   * viewing user 12 becomes userInfo(5, {otherUserId=12}).
   */
  @Override public Observable<BaseJson<TosUser>> userInfo(int userId, int otherUserId) {
    TosMap tosMap = new TosMap();
    tosMap.put("otherUserId", otherUserId);
    return mServiceManager.getCommonService().userInfo(userId, tosMap);
  }
}
