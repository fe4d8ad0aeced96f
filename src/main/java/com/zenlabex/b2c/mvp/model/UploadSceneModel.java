/*
 * Activity-scoped model for uploading repair material. Each method passes its arguments unchanged
 * to the common service from the inherited service manager and returns that call's observable as
 * is. The model keeps no state beyond the managers handed to its parent.
 */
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

@ActivityScope
public class UploadSceneModel extends BaseModel<ServiceManager, CacheManager> implements UploadSceneContract.Model {

    /**
     * Built by dependency injection; both managers go to BaseModel, which supplies the
     * mServiceManager field used below.
     */
    @Inject
    public UploadSceneModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<String>> upload(int userId, List<MultipartBody.Part> parts, String token) {
        // Unlike the two repair calls, which take a map, this call sends images as multipart parts
        // with the token as a separate argument.
        return mServiceManager.getCommonService().upload(userId, parts, token);
    }

    @Override
    public Observable<BaseJson<Integer>> updateOrderRepair(int userId, Map<String, Object> map) {
        return mServiceManager.getCommonService().updateOrderRepair(userId, map);
    }

    @Override
    public Observable<BaseJson<Integer>> uploadOrderRepairVoucherImage(int userId, Map<String, Object> map) {
        return mServiceManager.getCommonService().uploadOrderRepairVoucherImage(userId, map);
    }
}
