/*
 * Supports registration and password reset. Each of its four methods maps one-to-one onto a method
 * of the common service from the injected ServiceManager and returns that service's Observable of
 * BaseJson as is. register gives back the user record, and resetPwd gives back an Integer payload.
 * Unlike the other models shown, this class has no @ActivityScope annotation.
 */
package com.zenlabex.b2c.mvp.model.login;

import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class UserRegisterModel extends BaseModel<ServiceManager, CacheManager> implements UserRegisterContract.Model{

    @Inject
    public UserRegisterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson> getSmsCode(String userId, String mobile, String token, int type) {
        return mServiceManager.getCommonService().getSmsCode(userId,mobile,token,type);
    }

    @Override
    public Observable<BaseJson> checkCode(String userId, String mobile, String code, String token) {
        // The code is not checked in this class; the result is whatever the service's checkCode
        // emits.
        return mServiceManager.getCommonService().checkCode(userId,mobile,code,token);
    }

    @Override
    public Observable<BaseJson<TosUser>> register(String userId, Map<String, Object> bodys) {
        // The body map is forwarded unchanged, and the TosUser inside the returned BaseJson comes
        // straight from the service.
        return mServiceManager.getCommonService().register(userId,bodys);
    }

    @Override
    public Observable<BaseJson<Integer>> resetPwd(String userId, Map<String, Object> bodys) {
        return mServiceManager.getCommonService().resetPwd(userId,bodys);
    }
}
