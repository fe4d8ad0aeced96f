/*
 * Model for the feedback screen. It uploads attachment parts and submits the feedback form through
 * the common service from ServiceManager, and returns each service Observable untouched. The two
 * calls do not depend on each other here, so any order between them, such as uploading before
 * submitting, is left to the caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 意见反馈 Model
 */
@ActivityScope
public class MyOpinionBackModel extends BaseModel<ServiceManager, CacheManager> implements MyOpinionBackContract.Model {
  /**
   * The managers are passed to BaseModel; both methods below reach the service through the
   * inherited mServiceManager.
   */
  @Inject
  public MyOpinionBackModel(ServiceManager serviceManager,
      CacheManager cacheManager) {
    super(serviceManager, cacheManager);
  }

  /**
   * Sends a list of parts in one call, unlike the single-part upload in ServerIdentificationModel.
   * token is passed through unchanged.
   */
  @Override public Observable<BaseJson<String>> upload(int id, List<MultipartBody.Part> file, String token) {
    return mServiceManager.getCommonService().upload(id, file, token);
  }

  /**
   * The feedback map goes out unchanged, and the Integer in the result comes straight from the
   * service response.
   */
  @Override public Observable<BaseJson<Integer>> feedback(String userId, Map<String, Object> feedback) {
    return mServiceManager.getCommonService().feedback(userId, feedback);
  }
}
