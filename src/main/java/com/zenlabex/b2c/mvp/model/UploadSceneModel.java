package com.zenlabex.b2c.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * One instance per activity scope. None of the methods here uses the cache manager; each call goes
 * straight to the common service.
 */
@ActivityScope
public class UploadSceneModel extends BaseModel<ServiceManager, CacheManager> implements UploadSceneContract.Model {

    @Inject
    public UploadSceneModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Passes its arguments through unchanged, with the same signature as
     * OrderEvaluateContract.Model.upload.
     */
    @Override
    public Observable<BaseJson<String>> upload(int type, List<MultipartBody.Part> parts, String token) {
        return mServiceManager.getCommonService().upload(type, parts, token);
    }

    @Override
    public Observable<BaseJson<Integer>> updateOrderRepair(int type, Map<String, Object> map) {
        return mServiceManager.getCommonService().updateOrderRepair(type, map);
    }

    @Override
    public Observable<BaseJson<Integer>> uploadOrderRepairVoucherImage(int type, Map<String, Object> map) {
        return mServiceManager.getCommonService().uploadOrderRepairVoucherImage(type, map);
    }
}
