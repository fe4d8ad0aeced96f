/*
 * Drives the order confirmation screen: it loads the goods and SKU being ordered and the user's
 * default address, then submits the order and, on a usable order id, opens the payment page and
 * closes itself. Each method sends one request through the injected model on the IO scheduler and
 * handles the reply on the Android main thread, where it calls back into the view. getOrderInfo
 * and getDefaultAddress take the user id and token from the TosUserInfo singleton, while
 * confirmOrder sends the caller's map as given. Request errors go to the shared RxErrorHandler
 * through ErrorHandleSubscriber, not to onNext.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.Model, ConfirmOrderContract.View> {
    /**
     * Every subscription in this class is built with this handler, so all three requests report
     * their stream errors through it.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Supplies the current activity, which is the context passed to Navigation.goPayPage.
     */
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Dagger calls this constructor; super keeps the model and view as mModel and mRootView, which
     * the methods below use.
     */
    @Inject
    public ConfirmOrderPresenter(ConfirmOrderContract.Model model, ConfirmOrderContract.View rootView, AppManager appManager, Application application, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = rxErrorHandler;
    }


    /**
     * Submits the order with the caller-built map, and the reply's data is taken as the new order
     * id. Both null and 0 count as failure: with data 0 the failure toast shows and the screen
     * stays open, while with data 57 the pay page opens for order 57 and this screen closes.
     */
    public void confirmOrder(int goodsId, Map<String, Object> map) {
        mModel.confirmOrder(goodsId, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> response) {
                        // The null test must come first, because comparing a null Integer with 0
                        // unboxes it and throws a NullPointerException.
                        if (response.getData()!=null && response.getData()!=0){
                            Navigation.goPayPage(mAppManager.getCurrentActivity(),response.getData());
                            // The screen closes only after the pay page has been requested, and a
                            // failed order never reaches this line, so the user stays here to
                            // retry.
                            mRootView.killMyself();
                        }else {
                            UiUtils.makeText("订单创建失败");
                        }
                    }
                });
    }

    /**
     * The token and user id are read from TosUserInfo at call time.
     */
    public void getOrderInfo(int goodsId, int skuId) {
        // The token, goods id and SKU id go in the map, while the user id is passed separately to
        // the model.
        Map<String, Object> map = new HashMap<>();
        map.put("token", TosUserInfo.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("skuId", skuId);
        mModel.getOrderInfo(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosGoods>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosGoods> tosGoodsBaseJson) {
                        // Null data is checked before isSuccess, so a reply with no goods always
                        // shows the fixed message, even when its status is success. Only non-null
                        // data with a success status reaches the view, and any other case shows
                        // the server's message.
                        if (tosGoodsBaseJson.getData() == null) {
                            UiUtils.SnackbarText("订单已取消");
                        } else if (tosGoodsBaseJson.isSuccess()) {
                            mRootView.initOrderInfo(tosGoodsBaseJson.getData());
                        } else {
                            UiUtils.SnackbarText(tosGoodsBaseJson.getMessage());
                        }
                    }

                });
    }

    /**
     * Fetches the user's default address. When the reply has no data, the view is left as it was
     * and no message is shown.
     */
    public void getDefaultAddress() {
        mModel.getDefaultAddress(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosUserAddress>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosUserAddress> TosUserAddressBaseJson) {
                        if (TosUserAddressBaseJson.getData() != null) {
                            mRootView.initDefaultAddress(TosUserAddressBaseJson.getData());
                        }
                    }
                });
    }
}
