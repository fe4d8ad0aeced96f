/*
 * Runs a paged order list for one fragment. It builds a RecyclerView adapter whose rows show up to
 * two action buttons, chosen by the list mode (type) and by each order's status and cancel status.
 * It fetches pages from the model and reacts to taps on those buttons. getOrderCommons saves the
 * current filters in fields, and the load-more listener, the cancel and delete callbacks and the
 * list-change event reuse them to fetch again. A button tap does not act on the row straight away:
 * it records the order, asks the server for its current status through getOrderDetailInfo, and
 * acts only if that status still matches the cached row. Cancel and delete calls reload from page
 * 1 on success, or show the server's message otherwise.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.order.OrderCommonListChangeEvent;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.OrderGoodsDetail;
import com.zenlabex.b2c.mvp.ui.dialog.ConfirmGetGoodsDialog;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;
import com.zenlabex.b2c.mvp.ui.dialog.RefundMoneyDialog;
import com.zenlabex.b2c.mvp.ui.viewhelper.OrderItemViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Scoped to one fragment, so each fragment gets its own presenter, adapter and order list. The
 * upload navigation below casts the view to a support Fragment, so a view of any other kind would
 * throw ClassCastException on those paths.
 */
@FragmentScope
public class OrderCommonPresenter extends BasePresenter<OrderCommonContract.Model, OrderCommonContract.View> {
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Passed to the adapter constructor, so the adapter shows whatever this list holds. Every
     * change here is followed by an adapter notify call, and getOrderDetailInfo searches it by
     * order id.
     */
    private List<TosGoodsOrder> orderList = new ArrayList<>();
    private final BaseQuickAdapter<TosGoodsOrder> adapter;
    /**
     * Page to request next, starting at 1. A pull-to-refresh sets it back to 1, and it only
     * advances after a full page of 10 orders arrives.
     */
    private int pageIndex = 1;
    /**
     * List mode last passed to getOrderCommons. A value of 0 selects one button table in convert
     * and in getOrderDetailInfo; any other value selects the other table. It is also forwarded to
     * the order detail page on a row tap.
     */
    private int type;
    /**
     * Last goods-type filter sent to the server. When type is non-zero, a value of 22 hides both
     * row buttons for every row.
     */
    private int goodsType;//商品类型
    private int goodsStatus;//商品状态
    /**
     * Last order-status filter; refreshes triggered elsewhere send it again unchanged.
     */
    private int orderStatus;//订单状态
    private final WEApplication wEApplication;
    private final ImageLoader imageLoader;
    /**
     * Given to every ErrorHandleSubscriber here, so errors from requests and from the button click
     * streams go to the shared handler.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The adapter and its listeners are wired up before any data exists. The adapter is handed to
     * the view as the last step, so the view must be able to accept setAdapter while it is being
     * injected.
     */
    @Inject
    public OrderCommonPresenter(OrderCommonContract.Model model, OrderCommonContract.View rootView,
                                AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
        // Casts the injected Application to the app's own class, which supplies the image loader
        // and backs the row view helper.
        wEApplication = (WEApplication) application;
        imageLoader = wEApplication.getAppComponent().imageLoader();
        OrderItemViewHelper viewHelper = new OrderItemViewHelper(wEApplication);
        // Rows use item_order_style_1 over orderList. convert reads the fields type and goodsType
        // when each row is bound, so a new call to getOrderCommons changes how already loaded rows
        // look the next time they are bound.
        adapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_order_style_1, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
                TextView tvCreatedTime=helper.getView(R.id.tv_order_created_time);
                TextView tvTotal = helper.getView(R.id.tv_order_read_price);
                TextView shipPrice = helper.getView(R.id.tv_order_read_price_right);
                TextView mTvOrderToPay=helper.getView(R.id.tv_order_to_pay);
                TextView mTvOrderSecondStatus=helper.getView(R.id.tv_order_second_status);
                // Both buttons start hidden on every bind, so a recycled row never keeps the
                // previous order's buttons. Each branch below turns on only what it needs, and any
                // status with no matching case leaves both hidden.
                mTvOrderSecondStatus.setVisibility(View.GONE);
                mTvOrderToPay.setVisibility(View.GONE);
                // The shared helper fills the rest of the row from the order before the
                // status-specific parts below are set.
                viewHelper.updateView(helper, item);
                OrderGoodsDetail orderGoods = item.getOrderGoods();
                tvTotal.setText(item.getTotalAmount()+"");
                // The shipping label appears only for a positive price. Otherwise it is cleared
                // and made INVISIBLE rather than GONE, so the row keeps its layout space.
                if (item.getShippingPrice() > 0) {
                    helper.setText(R.id.tv_order_read_price_right, "(运费" + item.getShippingPrice() + ")");
                    shipPrice.setVisibility(View.VISIBLE);
                } else {
                    shipPrice.setText("");
                    shipPrice.setVisibility(View.INVISIBLE);
                }
                // Resets the pay button to the active background and blue text on each bind. The
                // grey branches below override this, and without the reset a recycled row could
                // keep a grey style from an earlier order.
                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_activation_btn_bg);
                mTvOrderToPay.setTextColor(0xFF198BE5);
                //状态变色
                if(type==0){
                    // Table for type 0. Statuses 2 and 3 also branch on cancelStatus, and status 4
                    // branches on the order's own goodsType.
                    switch (item.getOrderStatus()) {
                        case -1://删除状态
                            mTvOrderSecondStatus.setVisibility(View.GONE);
                            mTvOrderToPay.setVisibility(View.VISIBLE);
                            mTvOrderToPay.setText("删除");
                            mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                            mTvOrderToPay.setTextColor(0xFF656565);
                            break;
                        case 1://待付款
                            mTvOrderToPay.setText("去支付");
                            mTvOrderSecondStatus.setVisibility(View.VISIBLE);
                            mTvOrderToPay.setVisibility(View.VISIBLE);
                            mTvOrderSecondStatus.setText("取消");
                            break;
                        case 2://付款-待发货
                            // For status 2, cancelStatus 3 hides both buttons, and 1 or 2 show a
                            // single grey refund button. Any other cancelStatus leaves both
                            // buttons hidden, because of the reset above.
                            if (item.getCancelStatus() == 3) {
                                //无售后
                                mTvOrderToPay.setText("查看");
                                mTvOrderToPay.setVisibility(View.GONE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);
                            } else if (item.getCancelStatus() == 1) {
                                //申请退款
                                mTvOrderToPay.setText("申请退款");
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setVisibility(View.VISIBLE);

                            } else if (item.getCancelStatus() == 2) {
                                // cancelStatus 2 draws the same grey "申请退款" button as 1.
                                mTvOrderToPay.setText("申请退款");
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                            }

                            break;
                        case 3://待收货
                            // For status 3, cancelStatus 1 or 2 shows a confirm-receipt pay button
                            // plus a refund button in the secondary slot. Values 3 and 4 hide
                            // both, and any other value leaves them hidden.
                            if (item.getCancelStatus() == 3) {
                                //无售后
                                mTvOrderToPay.setText("查看");
                                mTvOrderToPay.setVisibility(View.GONE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);

                            } else if (item.getCancelStatus() == 1) {
                                //申请退款
                                mTvOrderSecondStatus.setVisibility(View.VISIBLE);
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderToPay.setText("确定收货");
                                mTvOrderSecondStatus.setText("申请退款");

                            } else if (item.getCancelStatus() == 2) {
                                mTvOrderSecondStatus.setVisibility(View.VISIBLE);
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderToPay.setText("确定收货");
                                mTvOrderSecondStatus.setText("申请退款");
                            } else if (item.getCancelStatus() == 4) {
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setVisibility(View.GONE);
                            }
                            break;
                        case 4://待评价

                            // An order whose goodsType is 3 gets the finish label; all other
                            // orders get the review label on the same button. A tap on either goes
                            // to the evaluate page.
                            if (item.getGoodsType() == 3) {
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setText("确定完成");
                            } else {
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setText("评价");
                            }
                            break;
                        case 5://已完成
                            mTvOrderToPay.setVisibility(View.GONE);
                            mTvOrderSecondStatus.setVisibility(View.GONE);
                            break;
                        case 6://已取消
                            mTvOrderToPay.setVisibility(View.GONE);
                            mTvOrderSecondStatus.setVisibility(View.GONE);
                            break;
                        // Status 7 shows a grey cancel-styled button. Tapping it opens the view's
                        // dialog with false.
                        case 7://已 失效
                            mTvOrderSecondStatus.setVisibility(View.GONE);
                            mTvOrderToPay.setVisibility(View.VISIBLE);
                            mTvOrderToPay.setText("取消");
                            mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                            mTvOrderToPay.setTextColor(0xFF656565);
                            break;
                        case 8: //待支付
                            mTvOrderToPay.setVisibility(View.VISIBLE);
                            mTvOrderSecondStatus.setVisibility(View.VISIBLE);
                            mTvOrderToPay.setText("去支付");

                            mTvOrderSecondStatus.setText("取消");
                            break;
                        case 9: //已签收
                            mTvOrderToPay.setVisibility(View.GONE);
                            mTvOrderSecondStatus.setVisibility(View.GONE);
                            break;
                    }

                }else {

                    // Uses the list's goodsType filter, not the item's, so every row in a list
                    // filtered by 22 shows no buttons at all.
                    if (goodsType == 22) {
                        mTvOrderToPay.setVisibility(View.GONE);
                        mTvOrderSecondStatus.setVisibility(View.GONE);
                        mTvOrderToPay.setVisibility(View.GONE);

                    } else {
                        // Table for non-zero type. It shows fewer buttons than the type 0 table:
                        // status 2 with cancelStatus 1 shows an upload or ship button, and status
                        // 8 shows a sign-in button.
                        switch (item.getOrderStatus()) {
                            case -1://删除状态
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderToPay.setText("删除");
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);
                                break;
                            // Orders waiting for payment show no button in this mode.
                            case 1://待付款
                                mTvOrderToPay.setText("取消");
                                mTvOrderToPay.setVisibility(View.GONE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                mTvOrderToPay.setTextColor(0xFF656565);
                                break;
                            case 2://付款-待发货
                                if (item.getCancelStatus() == 3) {
                                    //无售后
                                    mTvOrderToPay.setText("查看");
                                    mTvOrderToPay.setVisibility(View.GONE);
                                    mTvOrderSecondStatus.setVisibility(View.GONE);
                                    mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                    mTvOrderToPay.setTextColor(0xFF656565);

                                } else if (item.getCancelStatus() == 1) {
                                    // For cancelStatus 1, goodsType 4 shows the upload-voucher
                                    // action; every other goods type shows the ship action. Other
                                    // cancelStatus values leave both buttons hidden.
                                    if (item.getGoodsType() == 4) {
                                        if (item.getCancelStatus() == 1) {
                                            mTvOrderToPay.setText("上传客户凭证");
                                            mTvOrderToPay.setVisibility(View.VISIBLE);
                                            mTvOrderSecondStatus.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (item.getCancelStatus() == 1) {
                                            mTvOrderToPay.setText("发货");
                                            mTvOrderToPay.setVisibility(View.VISIBLE);
                                            mTvOrderSecondStatus.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                break;
                            case 3://待收货
                                if (item.getCancelStatus() == 3) {
                                    //无售后
                                    mTvOrderToPay.setText("查看");
                                    mTvOrderToPay.setVisibility(View.GONE);
                                    mTvOrderSecondStatus.setVisibility(View.GONE);
                                    mTvOrderToPay.setBackgroundResource(R.drawable.shape_order_unactivation_btn_bg);
                                    mTvOrderToPay.setTextColor(0xFF656565);

                                } else if (item.getCancelStatus() == 1) {
                                    mTvOrderToPay.setVisibility(View.GONE);
                                    mTvOrderSecondStatus.setVisibility(View.GONE);
                                }
                                break;
                            case 4://待评价
                                if (item.getGoodsType() == 3) {
                                    mTvOrderToPay.setVisibility(View.GONE);
                                    mTvOrderSecondStatus.setVisibility(View.GONE);
                                }
                                break;
                            case 5://已完成
                                if (item.getGoodsType() == 3) {
                                    mTvOrderToPay.setVisibility(View.GONE);
                                    mTvOrderSecondStatus.setVisibility(View.GONE);

                                } else {
                                    if (item.getCommentCount() > 0) {
                                        mTvOrderToPay.setVisibility(View.GONE);
                                        mTvOrderSecondStatus.setVisibility(View.GONE);
                                    } else {
                                        mTvOrderToPay.setVisibility(View.GONE);
                                        mTvOrderSecondStatus.setVisibility(View.GONE);
                                    }
                                }

                                break;
                            case 6://已取消
                                mTvOrderToPay.setVisibility(View.GONE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                break;
                            // Status 8 in this mode shows a single sign-in button. Its tap opens
                            // the upload page in mode 1.
                            case 8://现场签到
                                mTvOrderToPay.setVisibility(View.VISIBLE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                mTvOrderToPay.setText("现场签到");
                                break;

                            case 9://已签收
                                mTvOrderToPay.setVisibility(View.GONE);
                                mTvOrderSecondStatus.setVisibility(View.GONE);
                                break;

                        }
                    }
                }
                // throttleFirst passes only the first click in each one-second window, so a double
                // tap sends a single detail request. The tap saves the bound item in mOrder before
                // the request, and getOrderDetailInfo reads it back later for the upload pages.
                RxView.clicks(mTvOrderToPay)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new ErrorHandleSubscriber<Void>(mErrorHandler) {
                            @Override
                            public void onNext(Void aVoid) {
                                mOrder = item;
                                // The position is passed along, but getOrderDetailInfo finds the
                                // row by id instead, so the result does not depend on where the
                                // row sits after a reload.
                                getOrderDetailInfo(item.getId(),helper.getPosition(),true);
                            }
                        });
                // The secondary button follows the same path with isOne false, which selects the
                // secondary-action tables in getOrderDetailInfo.
                RxView.clicks(mTvOrderSecondStatus)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new ErrorHandleSubscriber<Void>(mErrorHandler) {
                            @Override
                            public void onNext(Void aVoid) {
                                mOrder = item;
                                getOrderDetailInfo(item.getId(),helper.getPosition(),false);

                            }
                        });

                // Shows only the text before the first space of createTime; for example, a value
                // "x y" displays "x". A null time shows an empty label.
                if(item.getCreateTime()!=null){
                    List<String> time=  Arrays.asList(item.getCreateTime().split(" "));
                    tvCreatedTime.setText(time.get(0));
                }else{
                    tvCreatedTime.setText("");
                }

            }
        };
        // A tap anywhere else on the row opens the order detail page with the order's id, detail
        // URL, order number and the current list mode.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TosGoodsOrder tosOrderCommon = orderList.get(position);
                Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), tosOrderCommon.getId(), tosOrderCommon.getOrderDetailUrl(), type, tosOrderCommon.getOrderSn(), 0);
            }
        });
        // The page size of 10 here matches the "fewer than 10" check in getOrderCommons, which
        // decides when there are no more pages.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more reuses the saved filters with pullToRefresh false, so the next page
                // (pageIndex) is appended to the rows already shown.
                getOrderCommons(type, goodsType, orderStatus, false);
            }
        });
        mRootView.setAdapter(adapter);
    }

    /**
     * 通知订单列表刷新
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches one page of orders for the given mode and filters, and appends it to orderList, or
     * replaces the list when pullToRefresh is true. It is the single reload path used by load
     * more, by cancel and delete, and by the list-change event.
     */
    public void getOrderCommons(int type, int goodsType, int orderStatus, boolean pullToRefresh) {
        // The filters are saved before the request, so load more and later refreshes repeat this
        // query even if this request fails.
        this.type = type;
        this.goodsType=goodsType;
        this.orderStatus =orderStatus ;
        // A refresh goes back to page 1, turns load more on again in case an earlier short page
        // turned it off, and tells the view a refresh is running.
        if (pullToRefresh) {
            pageIndex = 1;
            adapter.openLoadMore(10, true);
            mRootView.notifition(true);
        }
        TosMap map = new TosMap();
        map.put("orderType", type);
        map.put("goodsType",goodsType);
        map.put("orderStatus", this.orderStatus);
        map.setPageIndex(pageIndex);
        // Requests go out under the id of the signed-in user singleton, with the page number set
        // on the TosMap.
        mModel.getOrderList(TosUserInfo.getInstance().getId(), map)
                .map(new Func1<BaseJson<List<TosGoodsOrder>>, List<TosGoodsOrder>>() {
                    @Override
                    public List<TosGoodsOrder> call(BaseJson<List<TosGoodsOrder>> listBaseJson) {//数据映射
                        // Only the data part of the response continues down the chain; the
                        // wrapper's status and message are dropped here.
                        return listBaseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh) {
                            mRootView.showLoading();
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<List<TosGoodsOrder>>(mErrorHandler) {
                    @Override
                    public void onNext(List<TosGoodsOrder> orders) {
                        // The list is cleared only when new data arrives, so a failed refresh
                        // keeps the rows already shown.
                        if (pullToRefresh)
                            orderList.clear();
                        orderList.addAll(orders);
                        // A page shorter than 10 ends paging. For example, 7 rows on page 2 turn
                        // load more off and leave pageIndex at 2. A full page of 10 on page 1
                        // moves pageIndex to 2 and keeps load more active. An empty page also ends
                        // paging.
                        if (orders.size() < 10) {
                            adapter.openLoadMore(false);
                            adapter.notifyDataChangedAfterLoadMore(false);
                        } else {
                            pageIndex++;
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The view may already be detached when a late response completes, so it
                        // is checked before use.
                        if (mRootView != null)
                            mRootView.notifition(false);
                    }
                });
    }

    /**
     * 取消公共订单
     *
     * @param orderId
     */
    public void cancelOrder(int orderId) {
        TosMap map = new TosMap();
        map.put("orderId", orderId);
        mModel.cancelOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> commonJson) {
                        if (commonJson.isSuccess()) {
                            getOrderCommons(type, goodsType,orderStatus, true);
                        } else {
                            UiUtils.SnackbarText(commonJson.getMessage());
                        }
                    }
                });
    }

    /**
     * 取消维修订单
     *
     * @param orderId
     */
    public void cancelRepairOrder(int orderId) {
        TosMap map = new TosMap();
        map.put("orderId", orderId);
        mModel.cancelRepairOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> commonJson) {
                        if (commonJson.isSuccess()) {
                            getOrderCommons(type, goodsType, orderStatus,true);
                        } else {
                            UiUtils.SnackbarText(commonJson.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除公共订单
     *
     * @param orderId
     */
    public void deleteOrder(int orderId) {
        // Unlike the other requests, this one builds a plain map and adds the user token next to
        // the order id.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("token", TosUserInfo.getInstance().getToken());
        mModel.deleteOrder(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> commonJson) {
                        if (commonJson.isSuccess()) {
                            getOrderCommons(type,goodsType, orderStatus,true);
                        } else {
                            UiUtils.SnackbarText(commonJson.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the order's current status from the server before acting on a tap. isOne selects the
     * pay button (true) or the secondary button (false). The row is looked up in orderList by
     * orderId when the response arrives.
     */
    public void getOrderDetailInfo(int orderId, int position, boolean isOne) {
        TosMap map = new TosMap();
        map.put("orderId", orderId);
        // Only the order status survives the map step. The row's other fields used below come from
        // the cached copy in orderList.
        mModel.getOrderDetailInfo(TosUserInfo.getInstance().getId(), map)
                .map(new Func1<BaseJson<TosGoodsOrder>, Integer>() {
                    @Override
                    public Integer call(BaseJson<TosGoodsOrder> tosGoodsOrderBaseJson) {
                        return tosGoodsOrderBaseJson.getData().getOrderStatus();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Integer>(mErrorHandler) {

                    @Override
                    public void onNext(Integer integer) {
                    // Runs on the main thread. If a refresh since the tap has removed the order
                    // from the list, the user is told to reload and nothing else happens.
                    TosGoodsOrder order = null;
                    for (TosGoodsOrder o : orderList) {
                        if (o.getId() == orderId) {
                            order = o;
                            break;
                        }
                    }
                    if (order == null) {
                        UiUtils.SnackbarText("订单状态已改变，请刷新列表");
                        return;
                    }
                    OrderGoodsDetail orderGoods = order.getOrderGoods();

                        // 仅当列表中的状态与服务端最新状态一致时才响应按钮
                        if (order.getOrderStatus() == integer) {
                            if (isOne) {//按钮一
                                // Pay-button actions for type 0. Each case matches the label
                                // convert gives that status, and some cases also log a click event
                                // through TosEvent.
                                if (type == 0) {
                                    switch (order.getOrderStatus()) {
                                        case -1://删除订单
                                            // Status -1 asks the view for its dialog with true;
                                            // status 7 below uses the same dialog with false.
                                            mRootView.getDialog(order.getId(), true);
                                            TosEvent.setTosEventClick("event_click_30");
                                            break;
                                        case 1://去支付
                                            Navigation.goPayPage(mAppManager.getCurrentActivity(), order.getId());
                                            TosEvent.setTosEventClick("event_click_31");
                                            break;
                                        case 2://申请退款
                                            // Cancel status 3 does nothing; 1 or 2 open the refund
                                            // dialog.
                                            if (order.getCancelStatus() == 3) {
                                                //无售后

                                            } else if (order.getCancelStatus() == 1 || order.getCancelStatus() == 2) {
                                                refundDialog();
                                                TosEvent.setTosEventClick("event_click_32");
                                            }
                                            break;
                                        case 3://待收货
                                            if (order.getCancelStatus() == 3) {
                                                //无售后
                                            } else if (order.getCancelStatus() == 1 || order.getCancelStatus() == 2) {
                                                // The confirm-receipt button for status 3 goes
                                                // straight to the evaluate-pay page with the goods
                                                // id of the order's goods detail.
                                                Navigation.goEvaluatePayPage(mAppManager.getCurrentActivity(), orderGoods.getGoodsId(), order.getGoodsType(), order.getId());
                                                TosEvent.setTosEventClick("event_click_33");
                                                TosEvent.setTosEventClick("event_click_34");
                                            }

                                            break;
                                        case 4://待评价
                                            Navigation.goEvaluatePayPage(mAppManager.getCurrentActivity(), orderGoods.getGoodsId(), order.getGoodsType(), order.getId());
                                            break;
                                        case 5://已完成
                                            break;
                                        case 6://已取消
                                            break;
                                        case 7://已失效
                                            mRootView.getDialog(order.getId(), false);
                                            break;
                                        case 8://待支付
                                            Navigation.goPayPage(mAppManager.getCurrentActivity(), order.getId());
                                            break;
                                        case 9://已签收

                                            break;
                                    }
                                } else {

                                        // Pay-button actions for non-zero type. Only the statuses
                                        // that convert gives a visible button (-1, 2 with
                                        // cancelStatus 1, and 8) do anything; status 1 and 5 have
                                        // actions here too.
                                        switch (order.getOrderStatus()) {
                                            case -1:
                                                mRootView.getDialog(order.getId(), true);
                                                TosEvent.setTosEventClick("event_click_24");
                                                break;
                                            case 1:
                                                mRootView.getDialog(order.getId(), false);
                                                break;
                                            case 2:
                                                if (order.getCancelStatus() == 3) {

                                                } else if (order.getCancelStatus() == 1) {
                                                    if (order.getGoodsType() == 4) {
                                                        if (order.getCancelStatus() == 1) {
                                                            // Stores mOrder, the row saved by the tap that
                                                            // started this request, in the application under
                                                            // "tosGoodsOrder" for the upload page. It then opens
                                                            // that page from the fragment in mode 2, with
                                                            // request code 10010.
                                                            WEApplication.getInstance().putObject("tosGoodsOrder",mOrder);
                                                            Navigation.goUploadSceneForResult((Fragment) mRootView, 2, 10010);
                                                            TosEvent.setTosEventClick("event_click_36");
                                                        }
                                                    } else {
                                                        if (order.getCancelStatus() == 1) {
                                                            Navigation.goDeliverGoodsPage(mAppManager.getCurrentActivity(), order.getId(), order.getOrderSn());
                                                            TosEvent.setTosEventClick("event_click_23");

                                                        }
                                                    }
                                                }
                                                break;
                                            case 3:
                                                if (order.getCancelStatus() == 3) {
                                                } else if (order.getCancelStatus() == 1) {
                                                }
                                                break;
                                            // Status 5 opens the receive-side evaluate page for
                                            // the order's goods.
                                            case 5:
                                                //评价
                                                Navigation.goEvaluateReceivePage(mAppManager.getCurrentActivity(),
                                                        orderGoods.getGoodsId(), order.getGoodsType(), order.getId());
                                                break;
                                            case 6:
                                                //已取消

                                                break;
                                            // Status 8 opens the same upload page in mode 1, after
                                            // storing mOrder the same way.
                                            case 8:
                                                WEApplication.getInstance().putObject("tosGoodsOrder",mOrder);
                                                Navigation.goUploadSceneForResult((Fragment) mRootView, 1, 10010);
                                                TosEvent.setTosEventClick("event_click_35");
                                                break;
                                            case 9:
                                                break;
                                        }

                                }
                            } else {
                                // Secondary button. For type 0, status 1 and 8 open the view's
                                // dialog with false, and status 3 with cancelStatus 1 or 2 offers the
                                // refund dialog.
                                if (type == 0) {
                                    switch (order.getOrderStatus()) {
                                        case 1:
                                            mRootView.getDialog(order.getId(), false);
                                            TosEvent.setTosEventClick("event_click_28");
                                            break;
                                        case 3://待收货 申请退款
                                            if (order.getCancelStatus() == 1 || order.getCancelStatus() == 2) {
                                                //申请退款
                                                refundDialog();
                                                TosEvent.setTosEventClick("event_click_32");
                                            }
                                            break;
                                        case 8://取消订单
                                            mRootView.getDialog(order.getId(), false);

                                            break;
                                    }

                                } else {
                                    // In the non-zero-type list, only status 8 has a secondary
                                    // action: a confirmation dialog that cancels the order as a
                                    // repair order.
                                    switch (order.getOrderStatus()) {
                                        case 8://取消订单
                                            commonDialog(order.getId());
                                            break;
                                    }

                                }

                            }
                        } else {
                            // The server's status differs from the cached row, so no action is
                            // taken and the user is asked to reload.
                            UiUtils.SnackbarText("订单状态已改变，请刷新列表");
                        }
                    }
                });
    }

    /**
     * Last order whose button was tapped. The click listeners write it before getOrderDetailInfo,
     * and the upload paths read it back.
     */
    private TosGoodsOrder mOrder;

    /**
     * Event bus handler. A success event reloads from page 1 with the saved mode and filters; any
     * other event is ignored.
     */
    @Subscriber
    private void orderCommonListChangeEvent(OrderCommonListChangeEvent orderCommonListChangeEvent) {
        if (orderCommonListChangeEvent.isSuccess)
            getOrderCommons(type, goodsType, orderStatus,true);
    }

    /**
     * 确认收货弹窗，确认后前往评价
     */
    private void showConfirm(OrderGoodsDetail orderGoodsDetail, TosGoodsOrder tosOrderCommon) {
        // Shown on the current activity. The negative button only closes the dialog; the positive
        // one opens the evaluate-pay page first and then closes it.
        ConfirmGetGoodsDialog dialog = new ConfirmGetGoodsDialog(mAppManager.getCurrentActivity());
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goEvaluatePayPage(mAppManager.getCurrentActivity(), orderGoodsDetail.getGoodsId(), tosOrderCommon.getGoodsType(), tosOrderCommon.getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refund dialog shown on the current activity. It carries no order data: confirming opens the
     * system phone page with a fixed number, and the negative button only closes it.
     */
    private void refundDialog() {
        RefundMoneyDialog refundMoneyDialog = new RefundMoneyDialog(mAppManager.getCurrentActivity());

        refundMoneyDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goSystemPhonePage(mAppManager.getCurrentActivity(), "0000-00000000");
                refundMoneyDialog.dismiss();

            }
        });
        refundMoneyDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundMoneyDialog.dismiss();
            }
        });
        refundMoneyDialog.show();
    }


    /**
     * Asks the user to confirm cancelling the order. Confirming starts cancelRepairOrder and
     * closes the dialog at once, without waiting for the response; the list reloads when the
     * cancel succeeds.
     */
    private void commonDialog(int orderId) {
        NewCommonDialog newCommonDialog = new NewCommonDialog(mAppManager.getCurrentActivity());

        newCommonDialog.getDialogContent().setText("确定取消该订单吗？");
        newCommonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRepairOrder(orderId);
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.show();
    }
}
