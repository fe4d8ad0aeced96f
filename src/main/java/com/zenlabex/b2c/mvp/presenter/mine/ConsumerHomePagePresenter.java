/*
 * Backs a user profile page opened by the logged-in user. It loads another user's profile, and it
 * adds or removes that user from the logged-in user's contacts. Every call sends the logged-in
 * user's id from TosUserInfo, runs on the io scheduler and reports on the main thread. Errors are
 * passed to the shared RxErrorHandler. Both contact calls report through isAddContact, with true
 * after an add and false after a delete, so the view can switch its contact state.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ConsumerHomePagePresenter extends BasePresenter<ConsumerHomePageContract.Model, ConsumerHomePageContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public ConsumerHomePagePresenter(ConsumerHomePageContract.Model model, ConsumerHomePageContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * user_id is the profile being viewed, while the caller's own id and token come from
     * TosUserInfo. A failed response shows its message in a Snackbar and leaves the view without
     * data.
     */
    public void getUserInfo(int user_id) {
        mModel.userInfo(TosUserInfo.getInstance().getId(), user_id, TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUser>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUser> json) {
                        if (json.isSuccess()) {
                            mRootView.initUserInfo(json.getData());
                        } else {
                            UiUtils.SnackbarText(json.getMessage());
                        }
                    }
                });

    }

    /**
     * Sends the map exactly as the caller built it. Success is judged only by data equal to 1, not
     * by isSuccess. For example, data of 0 or 2 shows nothing and leaves the view unchanged.
     */
    public void addContact(Map<String, Object> map) {
        mModel.updateContactList(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> json) {
                        if (json.getData() == 1) {
                            UiUtils.makeText("添加联系人成功");
                            mRootView.isAddContact(true);
                        }
                    }
                });
    }

    /**
     * Here the data is a String, and any value other than "0" counts as a removed contact. That
     * includes null, because TextUtils.equals(null, "0") is false. So "1" and a missing value both
     * lead to isAddContact(false), while "0" does nothing.
     */
    public void deleteContact(Map<String, Object> map) {
        mModel.deleteContactByPhone(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> json) {
                        if (!TextUtils.equals(json.getData(), "0")) {
                            UiUtils.makeText("删除联系人成功");
                            mRootView.isAddContact(false);
                        }
                    }
                });
    }
}
