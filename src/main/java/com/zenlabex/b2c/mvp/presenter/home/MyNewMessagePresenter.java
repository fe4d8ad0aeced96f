/*
 * Drives a paged message list in three modes chosen by the view's getMessageType(): mode 1 loads
 * system messages, mode 2 loads goods messages with goodsType 10, and any other mode loads them
 * with goodsType 4. A single adapter is built in the constructor over feedbackList and renders
 * every mode. Each loader appends a server page to that list and tells the adapter whether more
 * pages remain. All loaders share pageIndex, so switching mode needs a call with pullToRefresh
 * true to restart at page 1. Item clicks open a web page for system messages or an order detail
 * page for goods messages.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DateUtils;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.chat.utils.DateTimeUtil;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * One presenter per activity scope, so feedbackList and pageIndex live as long as that scope.
 */
@ActivityScope
public class MyNewMessagePresenter extends BasePresenter<MyNewMessageContract.Model, MyNewMessageContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    /**
     * The adapter reads feedbackList directly, so the loaders change that list in place and then
     * call a notify method instead of passing the adapter new data.
     */
    private final BaseQuickAdapter<MessageInfo> mAdapter;
    /**
     * Items are never deduplicated: each successful page is appended as it arrives, and only a
     * successful pull-to-refresh load clears the list.
     */
    private List<MessageInfo> feedbackList = new ArrayList<>();//数据源
    /**
     * Next page to request, starting at 1. It advances only after a full page of 10 items arrives,
     * and any pull-to-refresh load resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Used only in the adapter's load-more setup; the loaders' end-of-data checks compare against
     * the literal 10.
     */
    private int pageSize = 10;

    /**
     * Builds the adapter and its load-more and click listeners, and hands the adapter to the view
     * during construction, so the view must be able to accept an adapter while the presenter is
     * being injected.
     */
    @Inject
    public MyNewMessagePresenter(MyNewMessageContract.Model model, MyNewMessageContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        mErrorHandler = handler;

        mAdapter = new BaseQuickAdapter<MessageInfo>(R.layout.item_sys_message, feedbackList) {
            // Binds one row, reading the view's message type at bind time, so a row follows the
            // mode the view reports when it is drawn, not when it was loaded.
            @Override
            protected void convert(BaseViewHolder helper, MessageInfo item) {
                TextView tv_message_time = helper.getView(R.id.tv_message_time);
                TextView tv_time = helper.getView(R.id.tv_time);
                RelativeLayout sys_view = helper.getView(R.id.sys_view);
                LinearLayout good_view = helper.getView(R.id.good_view);

                TextView tv_sys_title = helper.getView(R.id.tv_sys_title);
                ImageView image_sys = helper.getView(R.id.image_sys);
                TextView tv_sys_content = helper.getView(R.id.tv_sys_content);

                TextView tv_good_title = helper.getView(R.id.tv_good_title);
                ImageView image_good = helper.getView(R.id.image_good);
                TextView tv_good_content = helper.getView(R.id.tv_good_content);
                TextView tv_good_order = helper.getView(R.id.tv_good_order);

                // Any exception during binding, such as equals or getOrderGoods on a null value,
                // is printed and swallowed, and the row keeps whatever was set before the failure.
                try {
                    if (mRootView.getMessageType() == 1) {
                        // The createTime string is parsed to a date and then formatted as a
                        // relative timestamp string by the chat library's DateUtils.
                        tv_message_time.setText(com.hyphenate.util.DateUtils.getTimestampString(DateTimeUtil.strToDateLong(item.getCreateTime())));
                        sys_view.setVisibility(View.VISIBLE);
                        good_view.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);

                        // A null or empty title falls back to a fixed system-message label, so the
                        // title view is visible in both branches.
                        if (!StringUtils.isEmpty(item.getTitle())) {
                            tv_sys_title.setVisibility(View.VISIBLE);
                            tv_sys_title.setText(item.getTitle());
                        } else {
                            tv_sys_title.setText("系统消息");
                            tv_sys_title.setVisibility(View.VISIBLE);
                        }

                        // When getIStext is "1" the row shows getDescribe; any other value shows
                        // getContent.
                        if (item.getIStext().equals("1")) {
                            tv_sys_content.setText(item.getDescribe());
                        } else {
                            tv_sys_content.setText(item.getContent());
                        }

                        // An empty image URL hides the image view; otherwise Glide loads it
                        // centre-cropped using the application context.
                        if (StringUtils.isEmpty(item.getImage())) {
                            image_sys.setVisibility(View.GONE);
                        } else {
                            image_sys.setVisibility(View.VISIBLE);
                            Glide.with(application).load(item.getImage()).centerCrop().into(image_sys);
                        }

                    } else {
                        // Goods modes hide the system layout and show the goods layout and the
                        // update-time view.
                        sys_view.setVisibility(View.GONE);
                        good_view.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                        //商品
                        if (item.getGoodsType().equals("4")) {
                            // Repair-dispatch title suffix by orderStatus: 1 and 5 give the same
                            // text, 2 and 3 give the same text, and 4, 7, 8, 16 and 17 each have
                            // their own. Any other status shows the bare label, so status 6 gives
                            // the label with no suffix.
                            if (item.getOrderStatus() == 1) {
                                tv_good_title.setText("维修派单(已完成)");
                            } else if (item.getOrderStatus() == 2) {
                                tv_good_title.setText("维修派单(维修中)");
                            } else if (item.getOrderStatus() == 3) {
                                tv_good_title.setText("维修派单(维修中)");
                            } else if (item.getOrderStatus() == 4) {
                                tv_good_title.setText("维修派单(待评价)");
                            } else if (item.getOrderStatus() == 5) {
                                tv_good_title.setText("维修派单(已完成)");
                            } else if (item.getOrderStatus() == 7) {
                                tv_good_title.setText("维修派单(待接单)");
                            } else if (item.getOrderStatus() == 8) {
                                tv_good_title.setText("维修派单(已接单)");
                            }else if (item.getOrderStatus() == 16) {
                                tv_good_title.setText("维修派单(待验收)");
                            }else if (item.getOrderStatus() == 17) {
                                tv_good_title.setText("维修派单(待结算)");
                            }else {
                                tv_good_title.setText("维修派单");
                            }
                        } else {
                            // Other goods types take their title from getOrderState, which returns
                            // an empty string for statuses it does not map.
                            tv_good_title.setText(getOrderState(item.getOrderStatus(), item));
                        }

                        // If getOrderGoods is null, the exception is caught below and binding
                        // stops at this point for the row.
                        Glide.with(application).load(item.getOrderGoods().getImage()).centerCrop().into(image_good);
                        //商品
                        if (item.getGoodsType().equals("4")) {
                            // Repair rows show the goods type name after a type prefix; other rows
                            // show the goods name.
                            tv_good_content.setText("类型：" + item.getOrderGoods().getGoodsTypeName());
                        } else {
                            tv_good_content.setText(item.getOrderGoods().getGoodsName());
                        }

                        tv_good_order.setText("订单编号：" + item.getOrderSn());

                        // When updateTime is empty, the time view keeps whatever text it already
                        // had.
                        if (!StringUtils.isEmpty(item.getUpdateTime())) {
                            tv_time.setText(com.hyphenate.util.DateUtils.getTimestampString(DateTimeUtil.strToDateLong(item.getUpdateTime())));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Enables load-more with a page size of 10, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.openLoadMore(pageSize, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more always passes pullToRefresh false, so it requests the current
                // pageIndex and appends. Mode 2 asks for goodsType 10 and any other non-1 mode
                // asks for goodsType 4.
                if (mRootView.getMessageType() == 1) {
                    getSysMessageList(false);
                } else {
                    if (mRootView.getMessageType() == 2) {
                        getGoodsMessageList(false, 10);
                    } else {
                        getGoodsMessageList(false, 4);
                    }
                }
            }
        });
        mRootView.setAdapter(mAdapter);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            // The position i is used directly as an index into feedbackList.
            @Override
            public void onItemClick(View view, int i) {
                if (mRootView.getMessageType() == 1) {
                    // System rows navigate only when getBannerUrl is non-empty, opening that URL
                    // in the app's web view page.
                    if (!StringUtils.isEmpty(feedbackList.get(i).getBannerUrl())) {
                        Navigation.goWebViewPage(mAppManager.getCurrentActivity(), feedbackList.get(i).getBannerUrl(), true);
                    }
                } else if (mRootView.getMessageType() == 2 || mRootView.getMessageType() == 3) {
                    // Repair rows (goodsType "4") open order detail by the message id with flag 0.
                    // Other rows use the goods' order id and pass 1 only when the message's user
                    // id equals the signed-in user's id, otherwise 0.
                    if (feedbackList.get(i).getGoodsType().equals("4")) {
                        Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), feedbackList.get(i).getId(), feedbackList.get(i).getOrderDetailUrl(), 0, feedbackList.get(i).getOrderSn(),0);
                    }else{
                        if (feedbackList.get(i).getUser().getId() == TosUserInfo.getInstance().getId()) {
                            Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), feedbackList.get(i).getOrderGoods().getOrderId(), feedbackList.get(i).getOrderDetailUrl(), 1, feedbackList.get(i).getOrderSn(),0);
                        } else {
                            Navigation.goOrderDetailPage(mAppManager.getCurrentActivity(), feedbackList.get(i).getOrderGoods().getOrderId(), feedbackList.get(i).getOrderDetailUrl(), 0, feedbackList.get(i).getOrderSn(),0);

                        }
                    }

                } else if (mRootView.getMessageType() == 3) {
                    StringUtils.isEmpty(feedbackList.get(i).getBannerUrl());
                }
            }
        });

    }



    /**
     * Loads one page of repair messages through getRepairMessage with orderType 0 and goodsType 3.
     * pullToRefresh true restarts at page 1 and replaces the list; false appends the page at
     * pageIndex.
     */
    public void getRepairMessageList(boolean pullToRefresh) {
        if (pullToRefresh) pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("orderType", 0);
        params.put("token", TosUserInfo.getInstance().getToken());
        params.put("goodsType", 3);

        // The first subscribeOn runs the request on the io scheduler. The second
        // subscribeOn(mainThread) moves only doOnSubscribe, so showLoading runs on the main
        // thread. observeOn then delivers results and doAfterTerminate on the main thread, where
        // hideLoading runs after both success and error.
        mModel.getRepairMessage(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MessageInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MessageInfo>> info) {
                        // A non-success reply changes nothing: the list, pageIndex and load-more
                        // state stay as they were. Errors go to mErrorHandler through
                        // ErrorHandleSubscriber.
                        if (info.isSuccess()) {
                            if (pullToRefresh) feedbackList.clear();
                            feedbackList.addAll(info.getData());
                            // A short page ends paging. For example, if page 2 returns 4 items,
                            // load-more closes and pageIndex stays 2; if it returns 10 items,
                            // pageIndex becomes 3 and load-more stays open.
                            if (info.getData().size() < 10) {
                                mAdapter.openLoadMore(false);
                                mAdapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                pageIndex++;
                                mAdapter.notifyDataChangedAfterLoadMore(true);
                            }
                        }
                    }

                });

    }

    //系统消息
    public void getSysMessageList(boolean pullToRefresh) {
        // Follows the same page flow as the repair loader but sends only pageIndex and token,
        // through getSysMessage.
        if (pullToRefresh) pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("token", TosUserInfo.getInstance().getToken());

        mModel.getSysMessage(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MessageInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MessageInfo>> info) {
                        if (info.isSuccess()) {
                            if (pullToRefresh) feedbackList.clear();
                            feedbackList.addAll(info.getData());
                            int size = info.getData().size();
                            Log.i("Logger", "getSysMessageList.size: " + size);
                            // The same threshold applies: fewer than 10 items closes load-more,
                            // and exactly 10 or more advances pageIndex.
                            if (size < 10) {
                                mAdapter.openLoadMore(false);
                                mAdapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                pageIndex++;
                                mAdapter.notifyDataChangedAfterLoadMore(true);
                            }
                        }
                    }

                });

    }

    //商品消息
    public void getGoodsMessageList(boolean pullToRefresh, int goodsType) {
        // Follows the same page flow for goods messages. goodsType is the caller's filter (10 or 4
        // when called from load-more), and orderType is fixed at 0.
        if (pullToRefresh) pageIndex = 1;

        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("token", TosUserInfo.getInstance().getToken());
        params.put("orderType", 0);
        params.put("goodsType", goodsType);

        mModel.getGoodMessage(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示下拉刷新的进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MessageInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<MessageInfo>> info) {
                        if (info.isSuccess()) {
                            // The list is cleared only after a successful reply, so a failed
                            // refresh leaves the old rows on screen while pageIndex has already
                            // been reset to 1.
                            if (pullToRefresh) feedbackList.clear();
                            feedbackList.addAll(info.getData());
                            int size = info.getData().size();
                            Log.i("Logger", "getGoodsMessageList.size: " + size);
                            if (size < 10) {
                                mAdapter.openLoadMore(false);
                                mAdapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                pageIndex++;
                                mAdapter.notifyDataChangedAfterLoadMore(true);
                            }
                        }
                    }

                });

    }

    /**
     * Sends a token-only request through setMessageRepair and ignores the reply. No loading
     * indicator is shown, and only errors surface, through mErrorHandler.
     */
    public void setRepairMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", TosUserInfo.getInstance().getToken());

        mModel.setMessageRepair(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> info) {

                    }

                });
    }

    /**
     * Follows the same pattern as setRepairMessage, but sends the token through setMessageGood;
     * the reply is ignored and only errors reach mErrorHandler.
     */
    public void setGoodsMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", TosUserInfo.getInstance().getToken());

        mModel.setMessageGood(TosUserInfo.getInstance().getId(), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> info) {

                    }

                });
    }

    /**
     * Maps status -1 and statuses 1 to 9 to an order label and appends the express name in
     * parentheses when it is non-empty. Any other status, including 0, returns an empty string.
     * For example, status 2 with express name "X" gives the awaiting-shipment label followed by
     * "(X)".
     */
    private String getOrderState(int orderState, MessageInfo orderInfo) {
        if (orderState == -1) {
            return "订单已取消" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 1) {
            return "订单待支付" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 2) {
            return "订单待发货" + ((!StringUtils.isEmpty(orderInfo.getExpressName())) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 3) {
            return "订单待收货" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 4) {
            return "订单待评价" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 5) {
            return "订单已完成" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 6) {
            return "订单已退款" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        } else if (orderState == 7) {
            return "订单待接单" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        }else if (orderState == 8) {
            return "订单已接单" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        }else if (orderState == 9) {
            return "申请退款中" + (!StringUtils.isEmpty(orderInfo.getExpressName()) ? "(" + orderInfo.getExpressName() + ")" : "");
        }
        return "";
    }

}
