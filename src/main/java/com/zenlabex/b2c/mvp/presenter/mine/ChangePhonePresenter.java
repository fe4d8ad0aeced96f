/*
 * Handles the change-phone-number screen in two steps. First, getSmsCode asks the model to send a
 * verification code. Then updatePhone submits the new number together with the password and that
 * code. Both requests run on the io scheduler and report on the main thread, with errors sent to
 * the shared RxErrorHandler. When the change succeeds, the new number is stored in the TosUserInfo
 * singleton, which is then synced, and the screen closes.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ActivityScope
public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.Model, ChangePhoneContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public ChangePhonePresenter(ChangePhoneContract.Model model, ChangePhoneContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * Whatever the response, only its message is shown; a failed send does not stop the user from
     * continuing. The type value is passed to the model unchanged.
     */
    public void getSmsCode(String userId, String mphone, String token, int type) {
        mModel.getSmsCode(userId, mphone, token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        mRootView.showMessage(baseJson.getMessage());
                    }
                });
    }

    /**
     * Builds the request from the logged-in user's id and token. The password is not sent as
     * typed: it is wrapped as tos_ + password + _ and hashed with SHA1. The code is sent as its
     * MD5. The receiving side therefore has to apply the same transforms to compare them.
     */
    public void updatePhone(final String mphone, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        int id = TosUserInfo.getInstance().getId();
        params.put("token", TosUserInfo.getInstance().getToken());
        params.put("password", SignUtil.SHA1("tos_" + password + "_"));
        params.put("code", UiUtils.MD5encode(code));
        params.put("mphone", mphone);
        mModel.modifyUserPhone(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> value) {
                        if (value.isSuccess()) {
                            // Success needs both a successful response and positive data. A
                            // success flag with null or 0 data still shows the failure message and
                            // keeps the screen open.
                            if (value.getData() != null && value.getData() > 0) {
                                UiUtils.makeText("手机号修改完成！");
                                // The cached user is updated before the screen closes, and sync is
                                // called after setMphone so the new number is what gets synced.
                                TosUserInfo.getInstance().setMphone(mphone);
                                TosUserInfo.getInstance().sync();
                                mRootView.killMyself();
                            } else {
                                UiUtils.makeText("手机号修改失败！");
                            }
                        } else {
                            // When the response is not successful, the server message is shown and
                            // the screen stays open.
                            UiUtils.makeText(value.getMessage());
                        }
                    }
                });
    }
}
