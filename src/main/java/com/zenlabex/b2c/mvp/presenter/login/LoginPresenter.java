/*
 * Drives the login screen by sending credentials through the model on an IO thread and handling
 * the reply on the main thread. On status "200" the reply's user and nickname are kept in fields,
 * and the chat login is started with the tag "LOGIN". Sign-in is completed later by loginEvent,
 * but only when it gets a successful LoginEvent with that same tag. loginEvent then saves the
 * user, broadcasts refresh events, and either closes the screen or opens the profile-completion
 * screen. So login must come before the matching event, and the two fields carry state from one to
 * the other. Any other status hides loading and shows a message.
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
import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * User taken from a successful login reply and held until loginEvent copies it into
     * TosUserInfo, after which it is cleared.
     */
    private TosUser tosUser;
    /**
     * Nickname from the same reply; loginEvent checks it for null to choose between closing the
     * screen and opening CompleteDataActivity.
     */
    private String name;
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        mErrorHandler = errorHandler;
    }



    /**
     * 申请登陆
     * @param account                        账号
     * @param params                        参数
     */
    public void login(String account, Map<String, Object> params) {
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // may touch the view; stream errors go to mErrorHandler and never reach onNext.
        mModel.login(account, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUser>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUser> userLogin) {
                        // Status is compared as a string; a null status matches none of the codes
                        // and ends in the last branch, which shows the reply's message.
                        if (TextUtils.equals(userLogin.getStatus(), "200")){
                            tosUser = userLogin.getData();
                            // The id is turned into a string by concatenation, and the tag "LOGIN"
                            // is the value loginEvent compares with event.errMsg.
                            WEApplication.imChatUserLogin(tosUser.getId() + "", "LOGIN");
                            name = userLogin.getData().getNickname();
                        }else if ("10004".equals(userLogin.getStatus())){
                            UiUtils.SnackbarText("帐号或密码不正确，用验证码登录试试。");
                            mRootView.hideLoading();
                        }else if ("20022".equals(userLogin.getStatus())){
                            UiUtils.SnackbarText("请从小程序登录");
                            mRootView.hideLoading();
                        }else{
                            UiUtils.SnackbarText(userLogin.getMessage());
                            mRootView.hideLoading();
                        }
                    }
                });

    }

    /**
     * 申请验证码
     * @param userId  用户id
     * @param mobile  手机号
     * @param token  token
     * @param smsType  业务类型
     */
    public void getSmsCode(String userId,String mobile,String token,int smsType) {
        mModel.getSmsCode(userId,mobile,token,smsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson base) {
                        // The view receives the reply's status string, not its message.
                        mRootView.showMessage(base.getStatus());
                    }
                });
    }

    @Subscriber
    public void loginEvent(LoginEvent event){
        // Only successful events whose errMsg is "LOGIN" are handled, so events tagged "REGISTER"
        // are left to UserRegisterPresenter.
        if (event.isSuccess && TextUtils.equals(event.errMsg, "LOGIN")){
            TosUserInfo.getInstance().update(tosUser);
            TosUserInfo.getInstance().sync();
            EventBus.getDefault().post(new HomeItemUpdateEvent(true, true, null));
            EventBus.getDefault().post(new UserInfoEvent(true, true, null));
            // A null nickname, including when no login reply set it, opens CompleteDataActivity
            // from the current foreground activity; any nickname closes this screen.
            if (name != null)
                mRootView.killMyself();
            else
                mRootView.launchActivity(new Intent(mAppManager.getCurrentActivity(), CompleteDataActivity.class));
            // Both fields are reset so that a later LOGIN event cannot reuse this user.
            name = null;
            tosUser = null;
            WEApplication.registerUmengTag();
        }
    }
}
