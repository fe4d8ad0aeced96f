/*
 * Loads one user's profile for a home page screen and hands it to the view. loadUser asks the
 * model for the requested user together with the signed-in user's id from TosUserInfo, runs the
 * call on the io scheduler and delivers the reply on the main thread. onDestroy cancels the
 * pending call so a late reply does not reach a torn-down view.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ServerHomePagePresenter extends BasePresenter<ServerHomePageContract.Model, ServerHomePageContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * Handle of the latest loadUser call; each call replaces it, so onDestroy cancels only the
     * most recent one.
     */
    private Subscription mUserSubscription;

    @Inject
    public ServerHomePagePresenter(ServerHomePageContract.Model model, ServerHomePageContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }


    public void loadUser(int id){
        // The signed-in user's id goes first and the requested id second; failures of the call
        // itself go to mErrorHandler through ErrorHandleSubscriber instead of onNext.
        mUserSubscription = mModel.userInfo(TosUserInfo.getInstance().getId(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUser>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUser> userBaseJson) {
                        // Success is the literal status string "200". A null status or any other
                        // value, such as "404", shows the server's message in a snackbar and
                        // leaves the view unchanged.
                        if(TextUtils.equals(userBaseJson.getStatus(),"200")){
                            mRootView.updateView(userBaseJson.getData());
                        }else{
                            UiUtils.SnackbarText(userBaseJson.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late reply from calling updateView. The
        // null check covers a screen closed before loadUser ever ran.
        if (mUserSubscription != null) {
            mUserSubscription.unsubscribe();
            mUserSubscription = null;
        }
        super.onDestroy();
    }
}
