/*
 * Backs the ship-goods screen: it loads the list of logistics companies for the view to choose
 * from, then submits a shipment. On success it posts change events on EventBus so other order
 * screens reload, and then closes this screen. Both requests take the user id from TosUserInfo:
 * getExpressList also reads the token there, while sendGoods sends everything else from the
 * caller's map. Requests run on the IO scheduler, results arrive on the Android main thread, and
 * stream errors go to the injected RxErrorHandler.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.event.order.OrderCommonListChangeEvent;
import com.zenlabex.b2c.event.order.OrderStatusChangeEvent;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.LogisticsCompany;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class OrderDeliverGoodsPresenter extends BasePresenter<OrderDeliverGoodsContract.Model, OrderDeliverGoodsContract.View> {
    /**
     * Shared by both subscriptions below to receive their stream errors.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;

    @Inject
    public OrderDeliverGoodsPresenter(OrderDeliverGoodsContract.Model model, OrderDeliverGoodsContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * The map step unwraps the reply to its data before the scheduler operators, so the subscriber
     * sees only the list.
     */
    public void getExpressList() {
        mModel.getExpressList(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .map(new Func1<BaseJson<List<LogisticsCompany>>, List<LogisticsCompany>>() {
                    @Override
                    public List<LogisticsCompany> call(BaseJson<List<LogisticsCompany>> listBaseJson) {
                        // The status and message are dropped at this point, so a failed reply
                        // whose data is null just leaves the view's current list in place.
                        return listBaseJson.getData();
                    }

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<LogisticsCompany>>(mErrorHandler) {
                    @Override
                    public void onNext(List<LogisticsCompany> logisticsCompanies) {
                        // A null list is skipped rather than passed on, so the view is never
                        // handed null.
                        if (logisticsCompanies != null) {
                            mRootView.setExpressList(logisticsCompanies);
                        }
                    }

                });
    }

    /**
     * Only data equal to 1 counts as shipped; any other value leaves the screen open with no
     * message.
     */
    public void sendGoods(Map<String, Object> map) {
        mModel.sendGoods(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> response) {
                        if (response.getData() == 1) {
                            UiUtils.makeText("发货成功");
                            // Both events go out before the screen closes, so any screen
                            // subscribed to order status or order list changes can refresh.
                            EventBus.getDefault().post(new OrderStatusChangeEvent(true, false, null));
                            EventBus.getDefault().post(new OrderCommonListChangeEvent(true, false, null));
                            mRootView.killMyself();
                        }
                    }

                });

    }

}
