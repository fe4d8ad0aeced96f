/*
 * Meets the login screen's data needs by delegating to the common service held by the injected
 * ServiceManager. One method sends login details and returns the user record wrapped in BaseJson;
 * the other asks for an SMS code. Neither method subscribes to or changes the result, so
 * subscribing and handling the result stay with the caller.
 */
package com.zenlabex.b2c.mvp.model.login;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class LoginModel extends BaseModel<ServiceManager, CacheManager> implements LoginContract.Model {


    @Inject
    public LoginModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<TosUser>> login(String userId,Map<String ,Object> bodys) {
        // The body map is passed on as the caller built it; this class does not check which fields
        // it holds.
        return mServiceManager.getCommonService().login(userId,bodys);
    }


    @Override
    public Observable<BaseJson> getSmsCode(String userId,String mobile, String token, int type) {
        // Arguments go to the service in the same order they arrive: userId, mobile, token, then
        // the numeric type.
        return mServiceManager.getCommonService().getSmsCode(userId,mobile,token,type);
    }


}
