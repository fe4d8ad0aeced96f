/*
 * Handles registration, verification codes and password reset. Each method sends its request
 * through the model on the IO scheduler and handles the reply on the main thread, with stream
 * errors going to mErrorHandler. A successful registration saves the user to TosUserInfo at once
 * and starts the chat login tagged "REGISTER". The screen only closes later, when loginEvent gets
 * a successful event with that tag, and that handler also posts refresh and navigation events. A
 * successful password reset opens LoginActivity and closes this screen. Apart from its injected
 * collaborators, the presenter keeps no state between calls.
 */
package com.zenlabex.b2c.mvp.presenter.login;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.LoginEvent;
import com.zenlabex.b2c.event.UserInfoEvent;
import com.zenlabex.b2c.event.home.HomeItemUpdateEvent;
import com.zenlabex.b2c.event.home.MainOnClickChangeEvent;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserRegisterPresenter extends BasePresenter<UserRegisterContract.Model, UserRegisterContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public UserRegisterPresenter(UserRegisterContract.Model model, UserRegisterContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        mErrorHandler = errorHandler;
    }

    /**
     * 申请验证码
     * @param userId  用户id
     * @param mobile  手机号
     * @param token  token
     * @param smsType  业务类型
     */
    public void getSmsCode(String userId,String mobile,String token,int smsType) {
        // Only the reply's message is passed to the view; the status is not checked, so success
        // and failure look the same here.
        mModel.getSmsCode(userId,mobile,token,smsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson getSmsCode) {
                        mRootView.showMessage(getSmsCode.getMessage());
                    }
                });
    }

    /**
     * 校验验证码
     * @param userId     用户id
     * @param mobile     手机号
     * @param code       验证码
     * @param token      令牌
     */
    public void checkCode(String userId, String mobile, String code, String token) {
        // As with getSmsCode, only the message is forwarded and the status is not inspected.
        mModel.checkCode(userId, mobile, code, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson getSmsCode) {
                        mRootView.showMessage(getSmsCode.getMessage());
                    }
                });
    }

    /**
     * 申请注册
     * @param account                        账号
     * @param params                        参数
     */
    public void registerUser(String account, Map<String, Object> params) {
        mModel.register(account, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUser>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUser> baseJson) {
                        // Unlike LoginPresenter, the user is written to TosUserInfo and synced
                        // right away rather than inside the event handler.
                        if (TextUtils.equals(baseJson.getStatus(), "200")){
                            UiUtils.makeText("注册成功");
                            TosUserInfo.getInstance().update(baseJson.getData());
                            TosUserInfo.getInstance().sync();
                            // The id comes from the TosUserInfo singleton just updated, and the
                            // tag "REGISTER" is the value loginEvent below compares with errMsg.
                            WEApplication.imChatUserLogin(TosUserInfo.getInstance().getId() + "", "REGISTER");
                        }else{
                            // On failure, loading is hidden before the message is shown so the
                            // user can try again.
                            mRootView.hideLoading();
                            UiUtils.makeText(baseJson.getMessage());
                        }
                    }
                });
    }


    /**
     * 申请重置密码
     * @param account                     账号
     * @param params                      参数
     */
    public void resetPwd(String account,Map<String,Object> params) {
        mModel.resetPwd(account,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> base) {
                        if (TextUtils.equals(base.getStatus(), "200")){
                            UiUtils.makeText("密码重置成功");
                            // LoginActivity is started from the current foreground activity before
                            // this screen finishes.
                            mRootView.launchActivity(new Intent(mAppManager.getCurrentActivity(), LoginActivity.class));
                            mRootView.killMyself();
                        }else{
                            UiUtils.SnackbarText(base.getMessage());
                        }
                    }
                });
    }

    @Subscriber
    public void loginEvent(LoginEvent event){
        // Only successful events tagged "REGISTER" are handled, so "LOGIN" events are left to
        // LoginPresenter.
        if (event.isSuccess && TextUtils.equals(event.errMsg, "REGISTER")){
            EventBus.getDefault().post(new HomeItemUpdateEvent(true, true, null));
            EventBus.getDefault().post(new UserInfoEvent(true, true, null));
            // In addition to the same two refresh events LoginPresenter posts, registration posts
            // a MainOnClickChangeEvent with fixed arguments true, false, null and 0.
            EventBus.getDefault().post(new MainOnClickChangeEvent(true, false, null, 0));
            mRootView.killMyself();
        }
    }
}
