/*
 * Sends repair orders and loads the user's default address for a repair-order screen. Both methods
 * read the current user from TosUserInfo, run the model request on the IO scheduler and handle the
 * response on the main thread, leaving network errors to the injected RxErrorHandler. Results
 * reach the view only through killMyself after a successful order and through initDefaultAddress
 * when an address comes back.
 */
package com.zenlabex.b2c.mvp.presenter.issue;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class IssueRepairOrderPresenter extends BasePresenter<IssueRepairOrderContract.Model,IssueRepairOrderContract.View>{
    private AppManager mAppManager;
    private Application mApplication;
    private RxErrorHandler mErrorHandler;

    @Inject
    public IssueRepairOrderPresenter(IssueRepairOrderContract.Model model, IssueRepairOrderContract.View rootView, AppManager appManager, Application application, RxErrorHandler handler){
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
    }

    /**
     * 下单维修
     */
    public void issueRepairOrder(Map<String,Object> body){
        // The caller's body map is sent as given, together with the user id. On isSuccess a toast
        // is shown and the view closes itself; an unsuccessful response does nothing here.
        mModel.issueRepairOrder(TosUserInfo.getInstance().getId(),body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson json){
                        if(json.isSuccess()){
                            UiUtils.makeText("下单成功");
                            mRootView.killMyself();
                        }
                    }
                });

    }

    /**
     * 获取用户默认地址
     */
    public void getDefaultAddress(){
        // Sends both the user id and the token. A response with null data leaves the view
        // untouched, so the screen keeps whatever address it already shows.
        mModel.getDefaultAddress(TosUserInfo.getInstance().getId(),TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUserAddress>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUserAddress> json){
                        if(json.getData() != null){
                            mRootView.initDefaultAddress(json.getData());
                        }
                    }


                });
    }



}
