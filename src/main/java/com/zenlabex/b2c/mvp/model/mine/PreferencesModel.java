/*
 * Model for preference settings, with three independent calls to the common service from
 * ServiceManager. One reads the available preference items, one reads the user's current
 * selections, and one writes a new choice. Each returns the service Observable untouched, and no
 * state is shared between the calls.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceItem;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceSetting;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * 偏好设置 Model
 */
@ActivityScope
public class PreferencesModel extends BaseModel<ServiceManager, CacheManager>
    implements PreferenceSettingContract.Model {
  /**
   * Hands both managers to BaseModel; the methods below use the inherited mServiceManager.
   */
  @Inject
  public PreferencesModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * The two read calls return different entity types, PreferenceItem here and PreferenceSetting
   * from getSelected, so combining them needs mapping by the caller.
   */
  @Override
  public Observable<BaseJson<List<PreferenceItem>>> getPreferenceList(int userId, String token) {
    return mServiceManager.getCommonService().getPreferenceList(userId, token);
  }

  /**
   * The preference map is forwarded unchanged, and the Integer result is whatever the service
   * returns.
   */
  @Override public Observable<BaseJson<Integer>> setPreference(int userId, Map<String, Object> preference) {
    return mServiceManager.getCommonService().setPreference(userId, preference);
  }

  @Override
  public Observable<BaseJson<List<PreferenceSetting>>> getSelected(int userId, String token) {
    return mServiceManager.getCommonService().getSelected(userId, token);
  }
}
