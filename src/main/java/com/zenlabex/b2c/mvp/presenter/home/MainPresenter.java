/*
 * Serves the main screen with three independent requests: version info, a contacts list value and
 * the message read state. Each request runs on the io scheduler, delivers its result on the main
 * thread, and sends errors to the injected RxErrorHandler. The only state the presenter changes is
 * mMsgStateRetried, which lets getMsgState resend itself once when a response fails
 * TosHttpInterceptor's checkResult. Only version info and message state reach the view, while the
 * contacts result is just logged.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.interceptor.TosHttpInterceptor;
import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.UpdateVersion;
import com.zenlabex.b2c.mvp.model.entity.message.MessageReadState;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Shared by all three subscribers, so request errors never reach the onNext bodies.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Set to true while the single automatic resend of getMsgState is in flight. It is cleared
     * after a passing response or after the resend also fails, so the next outside call gets its
     * own resend.
     */
    private boolean mMsgStateRetried;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    //版本更新接口
    public void getVersionInfo(int id, Map<String, Object> params) {
        // The caller supplies the id and params, which go to the model unchanged.
        mModel.getVersion(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpdateVersion>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<UpdateVersion> baseJson) {
                        // The whole response is logged as JSON through fastjson before the
                        // unchanged wrapper, status included, goes to the view.
                        Logger.json(JSON.toJSONString(baseJson));
                        mRootView.setVersionUpdate(baseJson);
                    }
                });
    }

    public void getContacsList(int id, Map<String, Object> params) {
        // The result is written to the debug log under the tag "test" and is not passed to the
        // view.
        mModel.getConslist(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> baseJson) {
                        Log.d("test", baseJson.getData() + "");
                    }
                });
    }

    public void getMsgState() {
        TosMap tosMap = new TosMap();
        // The request carries only the user id from TosUserInfo and an empty TosMap.
        mModel.getMsgState(TosUserInfo.getInstance().getId(), tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageReadState>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<MessageReadState> baseJson) {
                        // A response that fails checkResult is dropped and the same request is
                        // sent again once. Only a passing response reaches the status check.
                        if (!TosHttpInterceptor.getInstance().checkResult(baseJson)) { //校验未通过时重新请求
                            if (!mMsgStateRetried) {
                                mMsgStateRetried = true;
                                getMsgState();
                            } else {
                                // After the resend also fails, the flag is cleared and no further
                                // request is sent, so one outside call makes at most two requests.
                                mMsgStateRetried = false;
                            }
                            return;
                        }
                        mMsgStateRetried = false;
                        // The status is compared as the string "200", and any other status leaves
                        // the view unchanged.
                        if (baseJson.getStatus().equals("200")) {
                            String noRedPotOrRedPot;
                            // The two read flags are joined with a colon, so getter values 1 and 0
                            // reach the view as "1:0".
                            noRedPotOrRedPot = baseJson.getData().getIsReadMessageGoods() + ":" + baseJson.getData().getIsReadMessageMaintenance();
                            mRootView.showMsgData(noRedPotOrRedPot);
                        }
                    }
                });
    }

}
