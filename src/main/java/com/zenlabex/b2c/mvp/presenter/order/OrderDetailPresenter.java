/*
 * Runs the order detail screen's network actions: loading the detail, cancelling or deleting an
 * order, cancelling a repair order and changing an order's status. Each action sends one request
 * through the model with the user id from TosUserInfo. The request runs on the IO scheduler and
 * the reply is handled on the main thread, and stream errors go to the injected RxErrorHandler.
 * After a change, the view is updated by reloading the detail, by passing a numeric state to
 * updateView, or by closing the screen.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.Model, OrderDetailContract.View> {
    /**
     * Used by all five subscriptions in this class for stream errors.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    /**
     * Loads the full order. A reply with null data is ignored, so the view keeps what it showed
     * before and no message appears.
     */
    public void getOrderDetailInfo(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.getOrderDetailInfo(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TosGoodsOrder>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<TosGoodsOrder> orderBaseJson) {
                        if (orderBaseJson.getData() != null) {
                            mRootView.init(orderBaseJson.getData());
                        }
                    }
                });
    }

    /**
     * On success the whole detail is reloaded from the server rather than patched locally, so the
     * view shows the order's new state. On failure the server's message is shown.
     */
    public void cancelOrder(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.cancelOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> tosGoodsBaseJson) {
                        if (tosGoodsBaseJson.isSuccess()) {
                            // orderId is captured by the anonymous subscriber; this works because
                            // it is never reassigned in the method.
                            getOrderDetailInfo(orderId);
                        } else {
                            UiUtils.SnackbarText(tosGoodsBaseJson.getMessage());
                        }
                    }

                });
    }

    /**
     * A successful delete closes the screen, as there is no order left to display. A failure shows
     * the server's message and keeps the screen open.
     */
    public void deleteOrder(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.deleteOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> response) {
                        if (response.isSuccess()) {
                            mRootView.killMyself();
                        } else {
                            UiUtils.SnackbarText(response.getMessage());
                        }
                    }

                });
    }

    /**
     * Unlike the HashMap-based requests above, this map gets only the id and no token is put in it
     * here.
     */
    public void cancelRepairOrder(int repairId) {
        TosMap map = new TosMap();
        map.put("orderId", repairId);
        mModel.cancelRepairOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> response) {
                        if (response.isSuccess()) {
                            // On success the view is moved to state 7 directly, without reloading
                            // the detail.
                            mRootView.updateView(7);
                        } else {
                            UiUtils.SnackbarText(response.getMessage());
                        }
                    }

                });
    }

    /**
     * Success here is judged by the status string "200", not by isSuccess(). Under status 200,
     * only data equal to 1 moves the view to state 8 and shows a toast, and any other data does
     * nothing. Every other status shows the failure toast.
     */
    public void changeOrderStatus(int id) {
        TosMap map = new TosMap();
        map.put("goodsId", id);
        mModel.changeOrderStatus(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> response) {
                        if ("200".equals(response.getStatus())) {
                            // Calling equals on a boxed 1 avoids unboxing, so null data under
                            // status 200 does nothing instead of throwing.
                            if (Integer.valueOf(1).equals(response.getData())) {
                                mRootView.updateView(8);
                                UiUtils.makeText("抢单成功");
                            }
                        } else {
                            UiUtils.makeText("订单已被抢");
                        }
                    }

                });
    }
}
