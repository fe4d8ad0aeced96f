/*
 * Runs the settings screen, covering password change and logout. Password change is a single
 * request that closes the screen when the server returns 1. Logout takes two steps: a server
 * logout call, then `WEApplication.imLoginOut("SETTING")`, whose result comes back as a
 * `LoginEvent` on the event bus to `loginEvent`. The "SETTING" tag carried in `errMsg` is how that
 * handler picks out events that belong to this screen, and a confirmed logout clears the stored
 * user data, broadcasts reset events and closes the screen.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.LoginEvent;
import com.zenlabex.b2c.event.home.MainOnClickChangeEvent;
import com.zenlabex.b2c.event.home.MessageClickChangeEvent;
import com.zenlabex.b2c.event.mine.UserInfoChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class MySettingPresenter extends BasePresenter<MySettingContract.Model, MySettingContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public MySettingPresenter(MySettingContract.Model model, MySettingContract.View rootView
           , AppManager appManager, Application application, RxErrorHandler handler) {

        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        this.mErrorHandler = handler;

    }


    /**
     * Both passwords go through SignUtil.password before sending, and the token travels in the
     * body while the user id is a separate argument; only a data value of 1 counts as success, any
     * other value shows a failure toast, and network errors go to mErrorHandler.
     */
    public void modifyPwd(String oldPassword, String newPassword) {
        Map<String, Object> options = new HashMap<>();
        options.put("password", SignUtil.password(newPassword));
        options.put("oldPassword", SignUtil.password(oldPassword));
        options.put("token", TosUserInfo.getInstance().getToken());
        mModel.modifyUserPassword(TosUserInfo.getInstance().getId(), options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> result) {
                        if (result.getData()==1) {
                            UiUtils.makeText("密码修改成功");
                            mRootView.killMyself();
                        } else {
                            UiUtils.makeText("密码修改失败");
                        }


                    }
                });
    }

    /**
     * The content of the server reply is ignored: any onNext starts the IM logout tagged
     * "SETTING", and the outcome arrives later through loginEvent rather than here.
     */
    public void logout() {
        mModel.logout(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson result) {
                        WEApplication.imLoginOut("SETTING");
                    }
                });
    }


    @Subscriber
    public void loginEvent(LoginEvent loginEvent) {
        // TextUtils.equals tolerates a null errMsg, so untagged events or events from other
        // screens are ignored; only successful events tagged "SETTING" are acted on.
        if (loginEvent.isSuccess && TextUtils.equals(loginEvent.errMsg, "SETTING")) {
            // A refresh flag on this event is treated as a failed logout: the user is told to
            // retry and loading is hidden, with the screen left open.
            if (loginEvent.isRefresh) {
                UiUtils.makeText("退出失败，请重新退出");
                mRootView.hideLoading();
            } else {
                UiUtils.makeText("账户已退出");
                // Local user state is cleared before the events are posted, so any listener that
                // reads TosUserInfo while handling them already sees it emptied.
                TosUserInfo.getInstance().clear();
                TosUserInfo.getInstance().sync();

                // Three reset events with null, false or zero arguments are posted before the
                // screen closes.
                EventBus.getDefault().post(new MessageClickChangeEvent(null, 0, false));
                EventBus.getDefault().post(new UserInfoChangeEvent(true, false, null));
                EventBus.getDefault().post(new MainOnClickChangeEvent(true, false, null, 0));
                mRootView.killMyself();
            }

        }
    }
}
