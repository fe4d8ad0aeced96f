/*
 * Holds the single CommonService that Dagger passes to the injected constructor and returns it
 * from getCommonService. Under @Singleton one instance is shared per singleton component, and
 * onDestroy releases nothing.
 */
package com.zenlabex.b2c.mvp.model.api.service;

import com.jess.arms.http.BaseServiceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 展示 {@link BaseServiceManager} 的用法
 *
 * 
 * 
 * <p>
 * ================================================
 */
@Singleton
public class ServiceManager implements BaseServiceManager {
    private CommonService mCommonService;

    @Inject
    public ServiceManager(CommonService mCommonService) {
        this.mCommonService = mCommonService;
    }

    public CommonService getCommonService() {
        return mCommonService;
    }



    @Override
    public void onDestroy() {

    }
}
