/*
 * Shows one order's details in web pages and builds a bottom action bar whose buttons depend on
 * the order status, the viewer's role and several order flags. initData builds the views, dialogs
 * and pager and reads the intent extras, and onResume then asks the presenter for the order. The
 * presenter hands it to init, which stores it, works out the role, loads the pages and builds the
 * buttons. Later actions go either through the presenter (delete, cancel, grab, then updateView)
 * or through direct HTTP requests tagged with an integer code that onSucceed dispatches.
 * tosGoodsOrder stays null until init runs, so any handler that reads it must not fire before the
 * first load.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.OrderDetailPagerAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.di.component.order.DaggerOrderDetailComponent;
import com.zenlabex.b2c.di.module.order.OrderDetailModule;
import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.order.OrderDetailPresenter;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;
import com.zenlabex.b2c.mvp.ui.dialog.OrderAgreementDialog;
import com.zenlabex.b2c.mvp.ui.dialog.OrderDealDialog;
import com.zenlabex.b2c.mvp.ui.dialog.OrderInsureDialog;
import com.zenlabex.b2c.mvp.ui.dialog.RefundMoneyDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectReasonPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.ServerSetTimePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.CustomRefreshCenter;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.viewpagerindicator.TabPageIndicator;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the click listener for the share dialog's views, and as the
 * listener for every request sent through doHttpRequest.
 */
public class OrderDetailActivity extends WEActivity<OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener, HttpListener<BaseEntity> {
    ImageView btn_back;
    TextView tvTitle;
    TextView tv_right;
    ImageView ivAction;
    ImageView iv_change;
    ImageView iv_left;
    LinearLayout ll_root;
    LinearLayout ll_spare;
    LinearLayout ll_title;
    LinearLayout rl_action;
    RelativeLayout rl_order;
    TabPageIndicator tpi_type;
    ViewPager vp_type;
    TextView tvBtnOne;
    TextView tvBtnTwo;
    TextView tvBtnThr;
    TextView tvBtnFou;
    TextView tvBtnFiv;
    TextView tv_complaint;
    TextView tv_number;
    TextView tv_service;
    /**
     * Single-page view used when the order is in bidding and its bidding state is not 2; otherwise
     * it is hidden and the tabbed pager is shown instead.
     */
    WebView mWebViewDetail;

    /**
     * Tab pages created in code rather than from the layout, so initViewPager must run before
     * anything loads or reloads them.
     */
    private WebView mWebViewInfo;
    private WebView mWebViewProgress;
    private WebView mWebViewSpare;
    /**
     * Parallel lists fed to the pager adapter: the page at index i has the title at index i, and
     * the spare-parts page becomes index 2 when it is added.
     */
    private List<WebView> mWebList;
    private List<String> mTitleList;
    private OrderDetailPagerAdapter mPagerAdapter;

    private Context mContext;
    private Dialog mDialog;
    private SharePopWindow mSharePopWindow;
    private RelativeLayout rl_cancel;
    private TextView tv_share;
    private TextView tv_accuse;
    /**
     * Viewer role set by updateOrderType: 0 when the user owns the order, 1 when the user is its
     * seller, 2 for anyone else or when not logged in; the intent value is overwritten once the
     * order loads.
     */
    private int orderId;
    private int orderType;
    /**
     * Kept apart from the order object because updateView sets it before rebuilding the buttons;
     * updateBottomButton reads this field, not the order's own status.
     */
    private int orderStatus;
    private TosGoodsOrder tosGoodsOrder;

    private int goodsId;
    private int goodsType;
    /**
     * Copied from the order in init; 1 enables refund and shipping actions, and 3 hides the first
     * button for statuses 2 and 3.
     */
    private int cancelStatus;

    private TosGoods mTosGoods;
    private ServerSetTimePopWindow mServerSetTimePopWindow;

    private TosPopupDialog mCancelDialog;
    private TosPopupDialog mReturnDialog;
    private TosPopupDialog mCallDialog;
    private TosPopupDialog mOrderPopupWindow;
    private TosPopupDialog mPermissionPopupWindow;
    private TosPopupDialog mRejectDialog;
    private CustomRefreshCenter mRefreshDialog;
    private OrderDealDialog mDealDialog;

    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_DETAIL_URL = "ORDER_DETAIL_URL";
    public static final String ORDER_SN = "ORDER_SN";
    public static final String ENTRANCE = "ENTRANCE";
    //显示分享按钮 true显示
    public static final String SHOW_SHARE_BUTTON = "SHOW_SHARE_BUTTON";
    /**
     * Only consulted for status 7, where it swaps the normal buttons for the referral share
     * button.
     */
    private boolean showShareButton;

    private String url;
    /**
     * URL of the most recent page load, token included; getShareLink strips the token before
     * sharing and onKeyDown uses it as the point where back navigation inside the pages stops.
     */
    private String mShareUrl;

    //通知
    private LinearLayout ll_notice;
    private ImageView iv_notice;
    private TextView tv_notice;
    private String orderSn;
    private SelectReasonPopup mAppointPopup;
    private SelectReasonPopup mHangupPopup;
    private OrderAgreementDialog mAgreementDialog;
    private OrderInsureDialog mInsureDialog;

    /**
     * Derived in init: mServiceType is 2 for service type 0 and 1 for service type 1; mNoticeType
     * is 1 for statuses 7 and 8 and 2 for statuses 2 and 3. Both pick the notice bar label and are
     * sent with the notice requests.
     */
    private int mServiceType, mNoticeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three notice views are looked up here after super.onCreate; the other view fields
        // are never assigned in this class.
        super.onCreate(savedInstanceState);
        ll_notice = findViewById(R.id.ll_notice);
        iv_notice = findViewById(R.id.iv_notice);
        tv_notice = findViewById(R.id.tv_notice);
        setStatusBarImmerse(R.id.rl_action);
        setStatusBarImmerse(R.id.ll_title);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, and injection supplies the
        // presenter that onResume and the dialogs reach through mPresenter.
        DaggerOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // Inflated with no parent and without attaching; the returned view is what the base
        // activity shows.
        return LayoutInflater.from(this).inflate(R.layout.act_order_detail, null, false);
    }

    @Override
    protected void initData() {
        // Order matters: initPopupWindow must run before initListener, which sets a listener on
        // the agreement dialog that initPopupWindow creates. The intent extras are read last;
        // nothing called before them uses orderId, and a missing ORDER_ID gives 0.
        mContext = this;
        initTitleBar();
        initWebView(mWebViewDetail);
        initDialog();
        initPopupWindow();
        initListener();
        initViewPager();
        showShareButton = getIntent().getBooleanExtra(SHOW_SHARE_BUTTON, false);
        orderId = getIntent().getIntExtra(ORDER_ID, 0);
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        url = getIntent().getStringExtra(ORDER_DETAIL_URL);
        orderSn = getIntent().getStringExtra(ORDER_SN);

    }

    /**
     * Builds the share sheet (cancel, share, report), the spare-quote reject confirmation, the
     * deal dialog and the loading dialog that the web view clients show and dismiss.
     */
    private void initDialog() {
        /* 分享样式dialog*/
        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        RelativeLayout localView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_share_dialog, null);
        rl_cancel = localView.findViewById(R.id.rl_cancel);
        tv_share = localView.findViewById(R.id.tv_share);
        tv_accuse = localView.findViewById(R.id.tv_accuse);
        rl_cancel.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_accuse.setOnClickListener(this);
        mDialog.setContentView(localView);
        mRejectDialog = TosPopupDialog.newInstance(mContext);
        mRejectDialog.setTitle("提示").setMsg("请确定是否拒绝备件报价").setLeftButton("取消", null).setRightButton("确认", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Safe to read the order here because the reject button is only wired in
                // onPageSelected after the order has loaded.
                getRepairRejectRequest(tosGoodsOrder.getId());
            }
        });
        mDealDialog = new OrderDealDialog(mContext, R.style.TranslucentTheme);
        mDealDialog.setOnDataChangeListener(new OrderDealDialog.OnDataChangeListener() {
            @Override
            public void onDataChange() {

            }
        });
        // The loading dialog is pinned to the bottom and sized to the full width and the screen
        // height minus the status bar, e.g. 1920 - 72 = 1848 pixels tall, so it covers the content
        // but not the status bar.
        mRefreshDialog = new CustomRefreshCenter(mContext, R.style.TransparencyTheme);
        //设置宽高
        Window window = mRefreshDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidth();
        wl.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight(mContext);
        window.setAttributes(wl);
    }

    /**
     * Creates the confirmation popups, the agreement and insurance dialogs, and the two reason
     * pickers used for appointments and hang-ups.
     */
    private void initPopupWindow() {
        mOrderPopupWindow = TosPopupDialog.newInstance(mContext);
        mPermissionPopupWindow = TosPopupDialog.newInstance(mContext);
        mAgreementDialog = new OrderAgreementDialog(mContext, R.style.TranslucentTheme);
        mInsureDialog = new OrderInsureDialog(mContext, R.style.TranslucentTheme);
        // Runs after the departure insurance flow succeeds: it reloads the visible pages, then
        // sets showCancel to 0 and setOut to 1, so the rebuilt bar for a seller on status 8 shows
        // address navigation instead of cancel and on-site sign-in instead of depart.
        mInsureDialog.setOnInsureSuccessListener(new OrderInsureDialog.OnInsureSuccessListener() {

            @Override
            public void onInsureSuccess() {

                if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
                    mWebViewInfo.reload();
                    mWebViewProgress.reload();
                } else {
                    mWebViewDetail.reload();
                }

                if (tosGoodsOrder.getGoodsFrom().equals("8")) {
                    mWebViewSpare.reload();
                }
                tosGoodsOrder.setShowCancel(0);
                tosGoodsOrder.setSetOut(1);
                updateBottomButton();
            }
        });
        mCallDialog = TosPopupDialog.newInstance(mContext);
        // The same layout serves both pickers; the last argument tells them apart, and each
        // fetches its own reasons before being shown.
        mAppointPopup = new SelectReasonPopup(mContext, R.layout.popup_select_reason, 1);
        mHangupPopup = new SelectReasonPopup(mContext, R.layout.popup_select_reason, 2);
        // Both dialogs carry the same message; they differ only in the confirm action attached
        // when shown, which posts a cancel or a return request.
        mCancelDialog = TosPopupDialog.newInstance(mContext).setMsg("是否取消订单？");
        mReturnDialog = TosPopupDialog.newInstance(mContext).setMsg("是否取消订单？");
    }

    /**
     * Confirming the agreement is one step of the grab flow: it reports the popup closed with
     * position 4 and then checks whether the user may take this goods category.
     */
    private void initListener() {
        mAgreementDialog.setOnConfirmClickListener(new OrderAgreementDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                getActivityCloseRequest(4);
                getOrderPermissionRequest(tosGoodsOrder.getGoodsId());
            }
        });
    }

    /**
     * The pager starts with two pages, info and progress; updateWebView appends the spare-parts
     * page later when the order needs it. The indicator takes over the page-change listener, so it
     * is set on tpi_type and not on vp_type.
     */
    private void initViewPager() {
        mWebViewInfo = new WebView(mContext);
        mWebViewProgress = new WebView(mContext);
        mWebViewSpare = new WebView(mContext);
        initWebView(mWebViewInfo);
        initWebView(mWebViewProgress);
        initWebView(mWebViewSpare);
        mWebList = new ArrayList<>();
        mWebList.add(mWebViewInfo);
        mWebList.add(mWebViewProgress);
        mTitleList = new ArrayList<>();
        mTitleList.add("订单信息");
        mTitleList.add("维修进度");
        mPagerAdapter = new OrderDetailPagerAdapter(mWebList, mTitleList);
        vp_type.setAdapter(mPagerAdapter);
        tpi_type.setViewPager(vp_type);
        tpi_type.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page changes before the order loads are ignored.
                if (tosGoodsOrder != null) {
                    // For team status 1 on an order whose seller changed, init has hidden the
                    // order bar, and page changes leave it that way.
                    if (TosUserInfo.getInstance().getTeamStatus() == 1 && tosGoodsOrder.getSellerUserChanged() == 1) {
                        return;
                    }
                    // Index 2 exists only when the spare-parts tab was added; on it the order bar
                    // gives way to the spare bar, which stays visible only while the spare order
                    // status is 1.
                    if (i == 2) {
                        rl_order.setVisibility(View.GONE);
                        ll_spare.setVisibility(View.VISIBLE);
                        if (tosGoodsOrder.getSparePartOrderStatus() == 1) {
                            ll_spare.setVisibility(View.VISIBLE);
                        } else {
                            ll_spare.setVisibility(View.GONE);
                        }
                    } else {
                        rl_order.setVisibility(View.VISIBLE);
                        ll_spare.setVisibility(View.GONE);
                    }
                    // On that tab with a pending spare quote, the fourth button becomes a reject
                    // button that asks for confirmation; on any other page it is hidden.
                    if (i == 2 && tosGoodsOrder.getSparePartOrderStatus() == 1) {
                        tvBtnFou.setText("拒绝");
                        updateButtonStyle(tvBtnFou, R.drawable.bg_btn_all_radius_ffffff_4dp);
                        tvBtnFou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRejectDialog.showAtCenter(getWindow().getDecorView());
                            }
                        });
                    } else {
                        tvBtnFou.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Handles only the three views of the share sheet; every other button gets its own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_share:
                mDialog.dismiss();
                shareOrder();
                TosEvent.setTosEventClick("event_click_82");
                break;
            case R.id.tv_accuse:
                mDialog.dismiss();
                Navigation.goOpinionBackPage(this, 3, orderId);
                break;
        }
    }

    /**
     * Does nothing while the goods have no share URL; otherwise it shares the last loaded page URL
     * with the token removed, titled with the order number.
     */
    private void shareOrder() {
        if (mTosGoods.getShareUrl() == null) {
            return;
        }
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle("立即查看订单");
        mSharePopWindow.setSharePic(mTosGoods.getImage());
        mSharePopWindow.setShareContent("订单号：" + orderSn);
        mSharePopWindow.setShareUrl(getShareLink(mShareUrl));
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * Rebuilds the query without any parameter named token, keeping the other names and every
     * repeated value in their original order. Example: page?oid=5&uid=9&token=t&tmp=1 becomes
     * page?oid=5&uid=9&tmp=1. A null URL gives null.
     */
    private String getShareLink(String pageUrl) {
        if (pageUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(pageUrl);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"token".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * The right-hand text opens the complaint page for this order; the action icon starts
     * invisible and opens the share sheet when tapped.
     */
    private void initTitleBar() {
        tvTitle.setText("订单详情");
        ivAction.setVisibility(View.INVISIBLE);
        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goComplaintOrderPage(mContext, orderId);
            }
        });
    }

    /**
     * Appends order id, user id, token and the current time in milliseconds, so every load has a
     * different URL; example: page?oid=12&uid=34&token=t&tmp=1700. Each call overwrites mShareUrl,
     * so after updateWebView it holds the last page loaded, which is the spare-parts page when
     * that one exists.
     */
    private void WebViewLoadUrl(WebView webView, String url) {
        String urlString = "https://api.example/tos-server/" + url + "?oid=" + orderId + "&uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken() + "&tmp=" + TimeUtils.getNowTimeMills();
        mShareUrl = urlString;
        webView.loadUrl(urlString);
        Log.i("Logger", "WebViewLoadUrl.page: " + url);
    }

    /**
     * Every page view gets the same setup: JavaScript with a bridge named tosO2O, no HTTP cache,
     * DOM storage, the loading dialog tied to page loads, and link handling routed through
     * TosUtils.
     */
    private void initWebView(final WebView webView) {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//api21(安卓5及以上) 调用这个方法
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        JavaScriptObject javaScriptObject = new JavaScriptObject(this, "OrderDetailActivity");
        // The bridge receives a JSON string whose action field is read. server_set_time opens the
        // appointment picker for logged-in users; any other action, or any parse failure, returns
        // true, and only the handled action returns false.
        javaScriptObject.setJavaScriptCallAndroidListener(new JavaScriptObject.JavaScriptCallAndroidListener() {
            @Override
            public boolean callAndroid(String result) {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String action = (String) jsonObject.get("action");
                    if ("server_set_time".equals(action)) {
                        if (Navigation.checkLogin(OrderDetailActivity.this)) {
                            // Bridge calls from JavaScript do not arrive on the main thread, so
                            // the popup is posted to the view's UI thread.
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showServerSetTime(tosGoodsOrder);
                                }
                            });
                        }
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });
        webView.addJavascriptInterface(javaScriptObject, "tosO2O");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mRefreshDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRefreshDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TosUtils.loadSameSiteOrBrowse(view, url);
                return true;
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes for the application cache kept in the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  //缓存最多可以有8M
        webView.getSettings().setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        webView.getSettings().setAppCacheEnabled(true);  //开启缓存功能
    }

    /**
     * Dispatches clicks for the title and bottom views by id. The notice entry first records a
     * read with type mNoticeType - 1 (1 becomes 0, 2 becomes 1) and article id 0, then opens the
     * college page with the same category, service and notice values.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                //移交
                Navigation.goLeaderChangePage(mContext,orderId);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_notice:
                postOrderCollegeRecordRequest(orderId, 0, mNoticeType - 1, TimeUtils.getNowTimeMills());
                Navigation.goOrderCollegePage(mContext, orderId, mTosGoods.getTypeId(), mServiceType, mNoticeType);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_complaint:
                Navigation.goComplaintOrderPage(mContext, orderId);
                break;
            case R.id.tv_service:
                getGroupChatIdRequest(orderId);
                TosEvent.setTosEventClick("event_click_86");
                break;
            default:
                break;
        }
    }

    /**
     * The id checks run in order and the first match wins. An id of 0 is tested first, so a
     * logged-out user never matches an order whose seller id updateView has reset to 0.
     */
    private void updateOrderType() {
        if (TosUserInfo.getInstance().getId() == 0) {
            orderType = 2;
        } else if (TosUserInfo.getInstance().getId() == tosGoodsOrder.getSellerUserId()) {
            orderType = 1;
        } else if (TosUserInfo.getInstance().getId() == tosGoodsOrder.getUserId()) {
            orderType = 0;
        } else {
            orderType = 2;
        }
    }

    /**
     * Refetches the order on every return to the foreground, so changes made on pages opened from
     * here show up; each fetch runs init again and reloads the pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getOrderDetailInfo(orderId);
    }

    /**
     * Called after the presenter changes the order status. Status 7 clears the seller, so the role
     * falls to 0 or 2; status 8 marks the order cancellable and makes the current user its seller,
     * so the role becomes 1 before the buttons are rebuilt.
     */
    @Override
    public void updateView(int orderStatus) {
        if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
            mWebViewInfo.reload();
            mWebViewProgress.reload();
        } else {
            mWebViewDetail.reload();
        }

        if (tosGoodsOrder.getGoodsFrom().equals("8")) {
            mWebViewSpare.reload();
        }
        this.orderStatus = orderStatus;
        tosGoodsOrder.setOrderStatus(orderStatus);
        if (orderStatus == 7) {
            tosGoodsOrder.setSellerUserId(0);
        }
        if (orderStatus == 8) {
            tosGoodsOrder.setShowCancel(1);
            tosGoodsOrder.setSellerUserId(TosUserInfo.getInstance().getId());
        }
        updateOrderType();
        updateBottomButton();
    }

    /**
     * Also makes the button visible. Text color follows the background: white on the two filled
     * home styles, gray or accent on the order styles, dark on the yellow and white radius styles;
     * any other drawable keeps the current color.
     */
    private void updateButtonStyle(TextView button, int drawableId) {
        button.setBackgroundResource(drawableId);
        button.setVisibility(View.VISIBLE);
        if (drawableId == R.drawable.shape_home_item_btn_bg_one) {
            button.setTextColor(0xFFFFFFFF);
        } else if (drawableId == R.drawable.shape_home_item_btn_bg_style_2) {
            button.setTextColor(0xFFFFFFFF);
        } else if (drawableId == R.drawable.shape_order_unactivation_btn_bg) {
            button.setTextColor(getResources().getColor(R.color.font_656565));
        } else if (drawableId == R.drawable.shape_order_activation_btn_bg) {
            button.setTextColor(getResources().getColor(R.color.action_color));
        } else if (drawableId == R.drawable.bg_btn_all_radius_f7cb40_4dp) {
            button.setTextColor(0xFF1A1A1A);
        } else if (drawableId == R.drawable.bg_btn_all_radius_ffffff_4dp) {
            button.setTextColor(0xFF1A1A1A);
        }
    }

    /**
     * Used after a spare quote is rejected: hides the spare bar and buttons four and five, leaving
     * the other buttons unchanged.
     */
    private void updateButton() {
        ll_spare.setVisibility(View.GONE);
        tvBtnFou.setVisibility(View.GONE);
        tvBtnFiv.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the bottom bar from orderType, orderStatus, cancelStatus and order flags. Buttons
     * one to three are hidden first, so each rebuild shows only the ones a branch styles; buttons
     * four and five are not reset here. Listeners are replaced on every rebuild, and every branch
     * reads the fields as they are now.
     */
    private void updateBottomButton() {
        tvBtnOne.setVisibility(View.GONE);
        tvBtnTwo.setVisibility(View.GONE);
        tvBtnThr.setVisibility(View.GONE);

        /*
         * 被分享的用户查看详情时隐藏底部按钮
         */
        if (TosUserInfo.getInstance().getId() > 0 && tosGoodsOrder.getSharedUserId() == TosUserInfo.getInstance().getId() && orderType == 2) {
            ((View) tvBtnOne.getParent()).setVisibility(View.GONE);
            // A logged-in user viewing an order that was shared with them sees no action bar at
            // all.
            return;
        } else {
            ((View) tvBtnOne.getParent()).setVisibility(View.VISIBLE);
        }

        // A waiting order opened with the share flag shows only the referral button, whatever the
        // role.
        if (orderStatus == 7 && showShareButton) {
            tvBtnOne.setText("推荐有奖");
            updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
            tvBtnOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doShare();
                }
            });
        } else {
            // Role 2 sees either bidding actions or the grab button, with service and complaint
            // entries hidden while bidding.
            if (orderType == 2) {
                if (tosGoodsOrder.getIsBidding() == 1) {
                    tv_service.setVisibility(View.GONE);
                    tv_complaint.setVisibility(View.GONE);
                    // With at least one bid the count is shown and "查看报价" opens the bid list; with
                    // zero bids the count is hidden and no view button is added.
                    if (tosGoodsOrder.getBiddingCount() != 0) {
                        tv_number.setText(tosGoodsOrder.getBiddingCount() + "人报价");
                        tv_number.setVisibility(View.VISIBLE);
                        tvBtnOne.setText("查看报价");
                        updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goOrderRecordPage(mContext, tosGoodsOrder.getId());
                            }
                        });
                    } else {
                        tv_number.setVisibility(View.GONE);
                    }

                    // Quoting stays open only while the deadline parsed from getByTheTime is later
                    // than now; at or after it the button shows "已结束" with no listener.
                    if (TimeUtils.string2Millis(tosGoodsOrder.getByTheTime()) > TimeUtils.getNowTimeMills()) {
                        tvBtnTwo.setText("立即报价");
                        updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        tvBtnTwo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goOrderQuotePage(mContext, tosGoodsOrder.getId());
                            }
                        });
                    } else {
                        tvBtnTwo.setText("已结束");
                        updateButtonStyle(tvBtnTwo, R.drawable.shape_home_item_btn_bg_style_2);
                        tvBtnTwo.setOnClickListener(null);
                    }


                } else {
                    tv_service.setVisibility(View.VISIBLE);
                    tv_complaint.setVisibility(View.VISIBLE);
                    tv_number.setVisibility(View.GONE);
                    // Status 7 means the order can still be grabbed; grabbing starts with the
                    // activity popup check, then the agreement and permission steps. Any other
                    // status shows the taken label with no listener.
                    if (orderStatus == 7) {
                        tvBtnOne.setText("抢 单");
                        updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivityShowRequest();

                            }
                        });
                    } else {
                        tvBtnOne.setText("已被抢");
                        updateButtonStyle(tvBtnOne, R.drawable.shape_home_item_btn_bg_style_2);
                        tvBtnOne.setOnClickListener(null);
                    }
                }
            } else {
                // For role 0 on goods type 4 the whole bar is hidden, although the branches below
                // still configure buttons inside it.
                if (orderType == 0 && tosGoodsOrder.getGoodsType() == 4) {
                    ((View) tvBtnOne.getParent()).setVisibility(View.GONE);
                }
                // Status -1 offers deletion through a confirmation dialog; the analytics event
                // differs by role.
                if (orderStatus == -1) {
                    tvBtnOne.setText("删除");
                    updateButtonStyle(tvBtnOne, R.drawable.shape_order_unactivation_btn_bg);
                    tvBtnOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog(orderId, true);
                            if (orderType == 0) {
                                TosEvent.setTosEventClick("event_click_89");
                            } else if (orderType == 1) {
                                TosEvent.setTosEventClick("event_click_94");
                            }
                        }
                    });
                } else if (orderStatus == 1) {
                    // Goods type 4 cannot be cancelled at status 1; only role 0 gets the pay
                    // button, and paying closes this screen.
                    if (tosGoodsOrder.getGoodsType() != 4) {
                        tvBtnOne.setText("取消");
                        updateButtonStyle(tvBtnOne, R.drawable.shape_order_unactivation_btn_bg);
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog(orderId, false);
                                if (orderType == 0) {
                                    TosEvent.setTosEventClick("event_click_85");
                                } else if (orderType == 1) {
                                    TosEvent.setTosEventClick("event_click_92");
                                }
                            }
                        });
                    }
                    if (orderType == 0) {
                        tvBtnTwo.setText("去支付");
                        updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        tvBtnTwo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goPayPage(OrderDetailActivity.this, orderId);
                                TosEvent.setTosEventClick("event_click_84");
                                finish();
                            }
                        });
                    }
                } else if (orderStatus == 2) {
                    // With cancel status 3 the text is set but the button is hidden, so no action
                    // is offered.
                    if (cancelStatus == 3) {
                        tvBtnOne.setText("查看");
                        tvBtnOne.setVisibility(View.GONE);
                    } else {
                        // Seller of a type 4 order with cancel status 1: the first button toggles
                        // hang-up by hang-up status, the second follows the receipt and
                        // custom-process flags, and the third appears for spare quotes.
                        if (orderType == 1 && tosGoodsOrder.getGoodsType() == 4 && cancelStatus == 1) {
                            if (tosGoodsOrder.getHangUpStatus() == 0) {
                                tvBtnOne.setText("挂起");
                                updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                                tvBtnOne.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The order is also stored in the application under
                                        // "tosGoodsOrder", where showServerSetTime and the pages
                                        // opened from here can read it back.
                                        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
                                        mHangupPopup.setOrderId(orderId);
                                        mHangupPopup.getHangupReasonRequest();
                                        mHangupPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                                    }
                                });

                            } else if (tosGoodsOrder.getHangUpStatus() == 1) {
                                tvBtnOne.setText("取消挂起");
                                updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                                tvBtnOne.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
                                        getHangupCancelRequest(orderId);
                                    }
                                });
                            }

                            // A rejected receipt takes priority: the second button re-uploads
                            // pictures with mode 1 before any other process step is offered.
                            if (tosGoodsOrder.getRejectReceipt() == 1) {
                                tvBtnTwo.setText("重新上传");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);

                                        Navigation.goPictureCheckPage(mContext, tosGoodsOrder.getId(), 1);
                                    }
                                });
                            } else {
                                // Process value 0 picks between write-off code entry and receipt
                                // upload; 1, 2 and 3 open on-site work with that value as its
                                // mode; any other value adds no second button.
                                if (tosGoodsOrder.getShowRepairOrderCustomProcess() == 0) {
                                    if (tosGoodsOrder.getWriteOffStatus() == 1) {
                                        tvBtnTwo.setText("填写核销码");
                                        updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                        tvBtnTwo.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Navigation.goCheckCodePage(mContext, tosGoodsOrder);
                                            }
                                        });
                                    } else {
                                        tvBtnTwo.setText("上传验收单");
                                        updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                        tvBtnTwo.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The upload page is reached with MainActivity's
                                                // static order id set and its location updates
                                                // stopped first.
                                                MainActivity.mOrderId = tosGoodsOrder.getId();
                                                if (MainActivity.mLocationUtils != null) {
                                                    MainActivity.mLocationUtils.stopBDLocation();
                                                }
                                                Navigation.goUploadReceiptPage(mContext, tosGoodsOrder, 0, 0);
                                                TosEvent.setTosEventClick("event_click_36");
                                            }
                                        });
                                    }

                                } else if (tosGoodsOrder.getShowRepairOrderCustomProcess() == 1) {
                                    tvBtnTwo.setText("现场作业");
                                    updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                    tvBtnTwo.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Navigation.goSiteWorkPage(mContext, tosGoodsOrder.getId(), 1, tosGoodsOrder);

                                        }
                                    });
                                } else if (tosGoodsOrder.getShowRepairOrderCustomProcess() == 2) {
                                    tvBtnTwo.setText("现场作业");
                                    updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                    tvBtnTwo.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Navigation.goSiteWorkPage(mContext, tosGoodsOrder.getId(), 2, tosGoodsOrder);

                                        }
                                    });
                                } else if (tosGoodsOrder.getShowRepairOrderCustomProcess() == 3) {
                                    tvBtnTwo.setText("现场作业");
                                    updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                    tvBtnTwo.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Navigation.goSiteWorkPage(mContext, tosGoodsOrder.getId(), 3, tosGoodsOrder);

                                        }
                                    });
                                }
                            }

                            if (tosGoodsOrder.isShowSparePartAskButton()) {
                                tvBtnThr.setText("备件报价");
                                updateButtonStyle(tvBtnThr, R.drawable.bg_btn_all_radius_ffffff_4dp);
                                tvBtnThr.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goRepairQuotePage(mContext, tosGoodsOrder.getId());
                                    }
                                });
                            }
                            //发货
                        } else if (orderType == 1 && cancelStatus == 1) {
                            tvBtnOne.setText("发货");
                            updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                            tvBtnOne.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigation.goDeliverGoodsPage(OrderDetailActivity.this, orderId, orderSn);
                                    TosEvent.setTosEventClick("event_click_91");
                                }
                            });
                            //申请退款
                        } else {
                            // Remaining roles with cancel status 1 may request a refund; the
                            // dialog only offers a phone call.
                            if (cancelStatus == 1) {
                                tvBtnOne.setText("申请退款");
                                updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnOne.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refundDialog();
                                        TosEvent.setTosEventClick("event_click_87");
                                    }
                                });
                            }
                        }
                    }
                } else if (orderStatus == 3) {
                    if (cancelStatus == 3) {
                        tvBtnOne.setText("查看");
                        tvBtnOne.setVisibility(View.GONE);
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else if (orderType == 0) {
                        // Role 0 with cancel status 1 gets refund on the left and confirm receipt
                        // on the right, which opens the evaluation page.
                        if (cancelStatus == 1) {
                            //申请退款和评价
                            tvBtnOne.setText("申请退款");
                            tvBtnTwo.setText("确定收货");
                            updateButtonStyle(tvBtnOne, R.drawable.shape_order_unactivation_btn_bg);
                            updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                            tvBtnOne.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refundDialog();
                                    TosEvent.setTosEventClick("event_click_87");
                                }
                            });
                            tvBtnTwo.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigation.goEvaluatePayPage(OrderDetailActivity.this, goodsId, goodsType, orderId);
                                    TosEvent.setTosEventClick("event_click_88");
                                }
                            });
                        }


                    }
                } else if (orderStatus == 4) {
                    if (orderType == 0) {
                        //评价
                        updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        // Goods type 3 labels the same evaluation action as confirming completion
                        // instead of reviewing.
                        if (goodsType == 3) {
                            tvBtnOne.setText("确定完成");
                        } else {
                            tvBtnOne.setText("评价");
                        }
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goEvaluatePayPage(OrderDetailActivity.this, goodsId, goodsType, orderId);
                            }
                        });

                    }
                } else if (orderStatus == 5) {
                    // Sellers can reply only to orders that are not goods type 3 and have at least
                    // one comment.
                    if (orderType == 1) {
                        //回复评论
                        if (goodsType != 3 && tosGoodsOrder.getCommentCount() > 0) {
                            updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                            tvBtnOne.setText("回复评论");
                            tvBtnOne.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigation.goEvaluateReceivePage(OrderDetailActivity.this, goodsId, goodsType, orderId);
                                }
                            });
                        }
                    }
                } else if (orderStatus == 6) {
                } else if (orderStatus == 7) {
                    // At status 7 role 0 may delete the order; role 1 gets nothing here.
                    if (orderType == 0) {
                        updateButtonStyle(tvBtnOne, R.drawable.shape_order_unactivation_btn_bg);
                        tvBtnOne.setText("删除");
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog(orderId, true);
                            }
                        });
                    }

                } else if (orderStatus == 8) {
                    // Role 0 at status 8 cancels through the one-argument dialog, which calls
                    // cancelRepairOrder, and can pay, which closes this screen.
                    if (orderType == 0) {
                        updateButtonStyle(tvBtnOne, R.drawable.shape_order_unactivation_btn_bg);
                        tvBtnOne.setText("取消");
                        tvBtnOne.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog(orderId);

                            }
                        });

                        updateButtonStyle(tvBtnTwo, R.drawable.shape_order_unactivation_btn_bg);
                        tvBtnTwo.setText("去支付");
                        tvBtnTwo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goPayPage(OrderDetailActivity.this, orderId);
                                finish();
                            }
                        });

                    } else if (orderType == 1) {
                        // For team status 2 on an order whose seller changed, the first button
                        // returns the order instead of cancelling it.
                        if (TosUserInfo.getInstance().getTeamStatus() == 2 && tosGoodsOrder.getSellerUserChanged() == 1) {
                            tvBtnOne.setText("取消订单");
                            updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                            tvBtnOne.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    mReturnDialog.setLeftButton("取消", null)
                                            .setRightButton("确定", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    postReturnOrderRequest(tosGoodsOrder.getId());
                                                }
                                            }).showAtCenter(ll_root);
                                }
                            });

                        } else {
                            // showCancel 0 turns the first button into address navigation; any
                            // other value offers cancellation through a confirmation popup.
                            if (tosGoodsOrder.getShowCancel() == 0) {
                                tvBtnOne.setText("地址导航");
                                updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                                tvBtnOne.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goMapPage(OrderDetailActivity.this, tosGoodsOrder.getId());
                                    }
                                });
                            } else {
                                tvBtnOne.setText("取消订单");
                                updateButtonStyle(tvBtnOne, R.drawable.bg_btn_all_radius_ffffff_4dp);
                                tvBtnOne.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        mCancelDialog.setLeftButton("取消", null)
                                                .setRightButton("确定", new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        postCancelOrderRequest(tosGoodsOrder.getId(), tosGoodsOrder.getGoodsId());
                                                    }
                                                }).showAtCenter(ll_root);
                                    }
                                });
                            }
                        }
                        // Without an appointment time the second button books one; with it, setOut
                        // 0 starts the departure insurance flow and any other value opens on-site
                        // sign-in with all flags 0.
                        if (tosGoodsOrder.getServerSetTime() != null) {
                            if (tosGoodsOrder.getSetOut() == 0) {
                                tvBtnTwo.setText("出发");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mInsureDialog.setOrderId(tosGoodsOrder.getId());
                                        mInsureDialog.getQueryServerInfoRequest();
                                    }
                                });
                            } else {
                                tvBtnTwo.setText("现场签到");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goSceneSignPage(mContext, tosGoodsOrder, 0, 0, 0);
                                    }
                                });
                            }
                        } else {
                            tvBtnTwo.setText("预约上门时间");
                            updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                            tvBtnTwo.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    showServerSetTime(tosGoodsOrder);
                                }
                            });
                        }
                        // The transfer icon shows only for team status 1 while the current time is
                        // before the order's transfer limit; in every other case it is made
                        // invisible.
                        if (TosUserInfo.getInstance().getTeamStatus() == 1 && tosGoodsOrder.getLimitChangedOrderTime() != null) {
                            if (TimeUtils.getNowTimeMills() < TimeUtils.string2Millis(tosGoodsOrder.getLimitChangedOrderTime())) {
                                iv_change.setVisibility(View.VISIBLE);
                            } else {
                                iv_change.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            iv_change.setVisibility(View.INVISIBLE);
                        }
                    }

                } else if (orderStatus == 9) {
                } else if (orderStatus == 16) {
                    //现场作业
                    if (orderType == 1) {
                        // Status 16 is for role 1 only: a rejected upload is redone with picture
                        // mode 2, otherwise the sign-in and receipt flags choose the button; both
                        // flags true open sign-in with the last two arguments 1, 1, and neither
                        // true adds no second button.
                        if (tosGoodsOrder.getRejectedStatus() == 1) {
                            tvBtnTwo.setText("重新上传");
                            updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                            tvBtnTwo.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);

                                    Navigation.goPictureCheckPage(mContext, tosGoodsOrder.getId(), 2);
                                }
                            });
                        } else {
                            if (tosGoodsOrder.isShowPerfectSignInInformationButton() && tosGoodsOrder.isShowImproveTheMaintenanceCertificateButton()) {
                                tvBtnTwo.setText("完善签到信息");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goSceneSignPage(mContext, tosGoodsOrder, 0, 1, 1);

                                    }
                                });
                            } else if (tosGoodsOrder.isShowPerfectSignInInformationButton()) {
                                tvBtnTwo.setText("完善签到信息");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goSceneSignPage(mContext, tosGoodsOrder, 0, 0, 1);
                                    }
                                });
                            } else if (tosGoodsOrder.isShowImproveTheMaintenanceCertificateButton()) {
                                tvBtnTwo.setText("完善验收单");
                                updateButtonStyle(tvBtnTwo, R.drawable.bg_btn_all_radius_f7cb40_4dp);
                                tvBtnTwo.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Navigation.goUploadReceiptPage(mContext, tosGoodsOrder, 0, 1);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * The popup is created once and reused, but both callbacks are set again on each call and
     * replace the earlier ones. The parameter shadows the field, so the reload checks name the
     * field with OrderDetailActivity.this.
     */
    private void showServerSetTime(TosGoodsOrder tosGoodsOrder) {
        if (mServerSetTimePopWindow == null) {
            mServerSetTimePopWindow = ServerSetTimePopWindow.newInstance(this);

        }
        mServerSetTimePopWindow.setOnCallback(new ServerSetTimePopWindow.OnCallback() {
            @Override
            public void call(int type, String setTime, String remark) {
                // Type 0 means nothing was booked, so no state changes. Otherwise the new time and
                // remark go into both the passed order and any copy stored under "tosGoodsOrder",
                // then the pages reload and the bar is rebuilt.
                if (type == 0) {
                    return;
                }
                tosGoodsOrder.setServerSetTime(setTime);
                tosGoodsOrder.setServerSetTimeRemarks(remark);
                TosGoodsOrder order = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
                if (order != null) {
                    order.setServerSetTime(setTime);
                    order.setServerSetTimeRemarks(remark);
                }

                if (OrderDetailActivity.this.tosGoodsOrder.getIsBidding() == 0 || OrderDetailActivity.this.tosGoodsOrder.getIsBiddingState() == 2) {
                    mWebViewInfo.reload();
                    mWebViewProgress.reload();
                } else {
                    mWebViewDetail.reload();
                }

                if (OrderDetailActivity.this.tosGoodsOrder.getGoodsFrom().equals("8")) {
                    mWebViewSpare.reload();
                }

                updateBottomButton();
                hideSoftKeyboard();
                UiUtils.makeText("预约成功");
            }
        });
        // The reason link opens the appointment reason picker for the current order id after
        // fetching its reasons.
        mServerSetTimePopWindow.setOnReasonClickListener(new ServerSetTimePopWindow.OnReasonClickListener() {
            @Override
            public void OnReasonClick() {
                mAppointPopup.setOrderId(orderId);
                mAppointPopup.getAppointReasonRequest();
                mAppointPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
            }
        });
        mServerSetTimePopWindow.setOrderId(tosGoodsOrder.getId());
        mServerSetTimePopWindow.setCustomerPhone(tosGoodsOrder.getCustomerPhone());
        mServerSetTimePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * Receives each fetched order. The fields are copied before updateOrderType, updateWebView and
     * updateBottomButton, which all read them. Example: status 8 with service type 0 gives
     * mNoticeType 1 and mServiceType 2, and the notice query runs. For other statuses the notice
     * and service values keep their earlier values, 0 on the first load, and no query is sent.
     */
    @Override
    public void init(TosGoodsOrder tosGoodsOrder) {
        mTosGoods = tosGoodsOrder.getGoods();
        goodsType = tosGoodsOrder.getGoodsType();
        cancelStatus = tosGoodsOrder.getCancelStatus();
        orderStatus = tosGoodsOrder.getOrderStatus();
        goodsId = tosGoodsOrder.getGoodsId();
        orderSn = tosGoodsOrder.getOrderSn();
        this.tosGoodsOrder = tosGoodsOrder;
        updateOrderType();
        updateWebView();
        updateBottomButton();

        // For team status 1 on an order whose seller changed, both the transfer icon and the order
        // bar are hidden but keep their space.
        if (TosUserInfo.getInstance().getTeamStatus() == 1 && tosGoodsOrder.getSellerUserChanged() == 1) {
            iv_change.setVisibility(View.INVISIBLE);
            rl_order.setVisibility(View.INVISIBLE);
        }

        if (orderStatus == 7 || orderStatus == 8) {
            mNoticeType = 1;
        }
        if (orderStatus == 2 || orderStatus == 3) {
            mNoticeType = 2;
        }
        if (tosGoodsOrder.getServiceType() == 0) {
            mServiceType = 2;
        }
        if (tosGoodsOrder.getServiceType() == 1) {
            mServiceType = 1;
        }
        if (orderStatus == 7 || orderStatus == 8 || orderStatus == 2 || orderStatus == 3) {
            getOrderCollegeIsEmptyRequest(tosGoodsOrder.getId(), mTosGoods.getTypeId(), mServiceType, mNoticeType);
        }
    }

    /**
     * Non-bidding orders, or bidding state 2, use the two tabs and hide the single page and its
     * action row; the others use the single page. The spare tab is added only when the goods come
     * from "8" and a spare order number exists, and the contains checks keep repeated loads from
     * adding it twice.
     */
    private void updateWebView() {
        if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
            rl_action.setVisibility(View.GONE);
            mWebViewDetail.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            vp_type.setVisibility(View.VISIBLE);
            WebViewLoadUrl(mWebViewInfo, "app_order_repair_info2.html");
            WebViewLoadUrl(mWebViewProgress, "app_order_repair_progress.html");
        } else {
            rl_action.setVisibility(View.VISIBLE);
            mWebViewDetail.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            vp_type.setVisibility(View.GONE);
            WebViewLoadUrl(mWebViewDetail, "repair_order_detail.html");
        }
        if (tosGoodsOrder.getGoodsFrom().equals("8") && tosGoodsOrder.getSparePartOrderSn() != null) {
            if (!mWebList.contains(mWebViewSpare) && !mTitleList.contains("备件进度")) {
                mWebList.add(mWebViewSpare);
                mTitleList.add("备件进度");
                mPagerAdapter.notifyDataSetChanged();
                tpi_type.notifyDataSetChanged();
            }
            WebViewLoadUrl(mWebViewSpare, "app_order_sparePart_progress.html");
        }

        // Orders whose goods come from "8" never show the customer service entry.
        if (tosGoodsOrder.getGoodsFrom().equals("8")) {
            tv_service.setVisibility(View.GONE);
        } else {
            tv_service.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the invite link from the user and order: nickname trimmed and encoded (null becomes
     * empty), avatar encoded through String.valueOf, order id and number raw. The region is the
     * last comma field of the goods location after every "市" is removed, so "A,B市" gives "B".
     */
    private void doShare() {
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle("316邀请您来抢单啦");
        mSharePopWindow.setSharePic(tosGoodsOrder.getGoods().getImage());
        mSharePopWindow.setShareContent("点点手指，海量订单抢不停");
        String url = "https://api.example/tos-server/wx_wxqd_share.html?shareUserId=" + TosUserInfo.getInstance().getId();
        String nickname = TosUserInfo.getInstance().getNickname();
        url += "&name=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim());
        url += "&user_img=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
        url += "&oid=" + tosGoodsOrder.getId();
        url += "&orderSn=" + tosGoodsOrder.getOrderSn();
        url += "&type=" + EncodeUtils.urlEncode(tosGoodsOrder.getGoods().getGoodsTypeName());
        String[] local = tosGoodsOrder.getGoods().getLocation().replace("市", "").split(",");
        url += "&region=" + EncodeUtils.urlEncode(local[local.length - 1]);
        mSharePopWindow.setShareUrl(url);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * The presenter's loading and message hooks do nothing on this screen; the pages drive the
     * loading dialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Lets the presenter close the screen.
     */
    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Asks before deleting or cancelling; only the positive button calls the presenter, and the
     * dialog is dismissed after the call in both cases.
     */
    private void commonDialog(final int orderId, final boolean isDelete) {
        final NewCommonDialog commonDialog = new NewCommonDialog(this);
        TextView dialog_content = commonDialog.getDialogContent();
        String content;
        if (isDelete) {
            content = "确定删除该订单吗？";
        } else {
            content = "确定取消该订单吗？";
        }
        dialog_content.setText(content);
        commonDialog.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDelete) {
                    mPresenter.deleteOrder(orderId);
                } else {
                    mPresenter.cancelOrder(orderId);
                }

                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Cancel confirmation for a waiting order, which goes through cancelRepairOrder instead of
     * cancelOrder.
     */
    private void commonDialog(final int orderId) {
        final NewCommonDialog commonDialog = new NewCommonDialog(this);
        commonDialog.getDialogContent().setText("确定取消该订单吗？");
        commonDialog.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelRepairOrder(orderId);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * The positive button dials the fixed service number and closes; the dialog starts no refund
     * itself.
     */
    private void refundDialog() {
        final RefundMoneyDialog dialog = new RefundMoneyDialog(this);
        dialog.setOnPositiveListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goSystemPhonePage(OrderDetailActivity.this, "0000-00000000");
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 接单权限校验
     */
    private void getOrderPermissionRequest(int goodsId) {
        // Sent with code 5 at two points of the grab flow; onSucceed passes a 200 reply to
        // parseOrderPermissionResult.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderPermissionUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(5, request, false, false);
    }

    /**
     * Reply data is serialized and parsed again to get a JSONObject whatever its type. Empty data
     * means the user may take the order: confirming calls the presenter only for user type 2 and
     * otherwise shows a toast. Otherwise the id in data names the college page the learn button
     * opens.
     */
    private void parseOrderPermissionResult(BaseEntity response) {
        final com.alibaba.fastjson.JSONObject data = JSON.parseObject(JSON.toJSONString(response.data));
        if (data == null) {
            mOrderPopupWindow.setMsg("是否确定抢单？").setLeftButton("取消", null)
                    .setRightButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TosUserInfo.getInstance().getUserType() == 2) {
                                mPresenter.changeOrderStatus(tosGoodsOrder.getGoodsId());
                            } else {
                                ToastUtils.showShortToast("维修派单，只有认证合作商可以抢单，请前往“我的”页面进行资质认证！");
                            }
                        }
                    }).showAtCenter(ll_root);
        } else {
            /*
             * data中的id为学院页面的id，跳转到该页面
             */
            mPermissionPopupWindow.setMsg("您当前还没有该维修类目的接单权限，赶快去316学院学习")
                    .setLeftButton("取消", null)
                    .setRightButton("学习", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = data.getIntValue("id");
                            Navigation.goCollegeDetailPage(mContext, id);
                        }
                    }).showAtCenter(ll_root);
        }
    }

    /**
     * 取消单据
     */
    private void postCancelOrderRequest(int orderId, int goodsId) {
        // Code 6; success shows a toast and closes the screen.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postCancelOrderUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("goodsId", goodsId);
        doHttpRequest(6, request, false, false);
    }

    private void parseCancelOrderResult() {
        ToastUtils.showShortToast("取消成功");
        finish();
    }

    /**
     * 退回订单
     */
    private void postReturnOrderRequest(int orderId) {
        // Code 12; success shows a toast and closes the screen.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postReturnOrderUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(12, request, false, false);
    }

    private void parseReturnOrderResult() {
        ToastUtils.showShortToast("退回成功");
        finish();
    }

    /**
     * 通知栏记录上传
     */
    private void postOrderCollegeRecordRequest(int orderId, int articleId, int type, long createTime) {
        // Code 13; records that the notice entry was opened, and a 200 reply changes nothing.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postOrderCollegeRecordUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("articleId", articleId);
        request.add("type", type);
        request.add("createTime", createTime);
        doHttpRequest(13, request, false, false);
    }

    private void parseOrderCollegeRecordResult() {

    }

    /**
     * 通知栏
     */
    private void getOrderCollegeIsEmptyRequest(int orderId, int typeId, int orderType, int notices) {
        // Code 14; the orderType parameter carries mServiceType, not the viewer role.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderCollegeIsEmptyUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("typeId", typeId);
        request.add("orderType", orderType);
        request.add("notices", notices);
        doHttpRequest(14, request, false, false);
    }

    /**
     * The reply data is parsed as an integer; 1 shows the notice bar with a label picked by notice
     * type and service type, for example notice 2 and service 1 gives the install materials label.
     * Any other value makes the bar invisible while keeping its space.
     */
    private void parseOrderCollegeIsEmptyResult(BaseEntity response) {
        int isCollect = Integer.parseInt(response.data.toString());
        if (isCollect == 1) {
            ll_notice.setVisibility(View.VISIBLE);
            if (mNoticeType == 1) {
                if (mServiceType == 1) {
                    iv_notice.setImageResource(R.mipmap.order_detail_notice);
                    tv_notice.setText("安装前须知");
                } else if (mServiceType == 2) {
                    iv_notice.setImageResource(R.mipmap.order_detail_notice);
                    tv_notice.setText("维修前须知");
                }
            } else if (mNoticeType == 2) {
                if (mServiceType == 1) {
                    iv_notice.setImageResource(R.mipmap.order_detail_stuffs);
                    tv_notice.setText("安装资料");
                } else if (mServiceType == 2) {
                    iv_notice.setImageResource(R.mipmap.order_detail_stuffs);
                    tv_notice.setText("维修资料");
                }
            }
        } else {
            ll_notice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 联系客服获取群聊
     */
    private void getGroupChatIdRequest(int orderId) {
        // Code 15; a group id opens the group chat, and empty data falls back to the customer
        // service phone request.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getGroupChatIdUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(15, request, false, false);
    }

    private void parseGroupChatIdResult(BaseEntity response) {
        if (response.data != null) {
            String groupId = response.data.toString();
            Navigation.goGroupChatPage(mContext, 2, groupId, false);
        } else {
            getContactServiceRequest(orderId);
        }
    }

    /**
     * 弹窗展示接口
     */
    private void getActivityShowRequest() {
        // Code 7, the first step of grabbing: its reply decides whether the agreement must be
        // shown.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityShowUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(7, request, false, false);

    }

    /**
     * agreementNew 0 shows the agreement, typed by return type 1 or 2, and confirming it continues
     * through initListener. Any other value goes straight to the permission check; empty data
     * stops the flow.
     */
    private void parseActivityShowResult(BaseEntity response) {
        final com.alibaba.fastjson.JSONObject data = JSON.parseObject(JSON.toJSONString(response.data));
        if (data != null) {
            int select = data.getIntValue("agreementNew");
            if (select == 0) {
                if (tosGoodsOrder.getReturnType() == 1) {
                    mAgreementDialog.setType(1);
                }
                if (tosGoodsOrder.getReturnType() == 2) {
                    mAgreementDialog.setType(2);
                }

                mAgreementDialog.show();
            } else {
                getOrderPermissionRequest(tosGoodsOrder.getGoodsId());
            }
        }
    }


    /**
     * 弹窗关闭接口
     */
    private void getActivityCloseRequest(int position) {
        // Code 8; onSucceed ignores the reply.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityCloseUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("positionType", position);
        doHttpRequest(8, request, false, false);
    }


    /**
     * Code 9; used only when the order has no group chat.
     */
    private void getContactServiceRequest(int orderId) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getContactServiceUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(9, request, false, false);
    }

    /**
     * A non-empty phone string opens a call prompt; empty or missing data shows nothing.
     */
    private void parseContactServiceResult(BaseEntity response) {
        final String phone = response.data != null ? response.data.toString() : null;
        if (phone != null && phone.length() > 0) {
            mCallDialog.setTitle("联系客服").setMsg(phone)
                    .setRightButton("拨打", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSystemPhonePage(mContext, phone);

                        }
                    }).setLeftButton("取消", null).showAtCenter(ll_root);
        }

    }

    /**
     * 订单取消挂起
     */
    private void getHangupCancelRequest(int id) {
        // Code 10; success reloads the pages, sets hang-up status 0 and rebuilds the bar, so the
        // button switches back to hanging up.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getHangupCancelUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", id);
        doHttpRequest(10, request, false, false);
    }

    private void parseHangupCancelResult() {
        if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
            mWebViewInfo.reload();
            mWebViewProgress.reload();
        } else {
            mWebViewDetail.reload();
        }

        if (tosGoodsOrder.getGoodsFrom().equals("8")) {
            mWebViewSpare.reload();
        }
        tosGoodsOrder.setHangUpStatus(0);
        ToastUtils.showShortToast("取消成功");
        updateBottomButton();
    }

    /**
     * 拒绝备件报价
     */
    private void getRepairRejectRequest(int orderId) {
        // Code 11; success reloads the pages, marks the spare order status 3 and hides the spare
        // bar and the extra buttons.
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getRepairRejectUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(11, request, false, false);
    }

    private void parseRepairRejectResult() {
        if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
            mWebViewInfo.reload();
            mWebViewProgress.reload();
        } else {
            mWebViewDetail.reload();
        }

        if (tosGoodsOrder.getGoodsFrom().equals("8")) {
            mWebViewSpare.reload();
        }
        tosGoodsOrder.setSparePartOrderStatus(3);
        ToastUtils.showShortToast("拒绝成功");
        updateButton();
    }

    /**
     * The what code is the only link between a request and its handler in onSucceed and onFailed.
     * With no network, only a toast is shown and neither callback runs. No request can be
     * cancelled or shows the library's dialog.
     */
    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        if (what == 5) {
            if ("200".equals(result.status)) {
                parseOrderPermissionResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 6) {
            if ("200".equals(result.status)) {
                parseCancelOrderResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 7) {
            if ("200".equals(result.status)) {
                parseActivityShowResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 8) {
        } else if (what == 9) {
            if ("200".equals(result.status)) {
                parseContactServiceResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 10) {
            if ("200".equals(result.status)) {
                parseHangupCancelResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 11) {
            if ("200".equals(result.status)) {
                parseRepairRejectResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 12) {
            if ("200".equals(result.status)) {
                parseReturnOrderResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 13) {
            if ("200".equals(result.status)) {
                parseOrderCollegeRecordResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 14) {
            if ("200".equals(result.status)) {
                parseOrderCollegeIsEmptyResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 15) {
            if ("200".equals(result.status)) {
                parseGroupChatIdResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 7) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 8) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 9) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 10) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 11) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 12) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 13) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 14) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 15) {
            Logger.e(response.getException(), "onFailed");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tosGoodsOrder != null) {
                if (tosGoodsOrder.getIsBidding() == 0 || tosGoodsOrder.getIsBiddingState() == 2) {
                    if (mWebViewInfo.canGoBack() && !mShareUrl.equals(mWebViewInfo.getUrl())&& !mShareUrl.equals(mWebViewInfo.getOriginalUrl())) {
                        if (mWebViewProgress.canGoBack() && !mShareUrl.equals(mWebViewProgress.getUrl()) && !mShareUrl.equals(mWebViewProgress.getOriginalUrl())) {
                            mWebViewInfo.goBack();
                            mWebViewProgress.goBack();
                            return true;
                        }
                    }

                } else {
                    if (mWebViewDetail.canGoBack()  && !mShareUrl.equals(mWebViewDetail.getUrl()) && !mShareUrl.equals(mWebViewDetail.getOriginalUrl())) {
                        mWebViewDetail.goBack();
                        return true;
                    }
                }

                if (tosGoodsOrder.getGoodsFrom().equals("8") && mWebViewSpare.canGoBack()  && !mShareUrl.equals(mWebViewSpare.getUrl()) && !mShareUrl.equals(mWebViewSpare.getOriginalUrl())) {
                    mWebViewSpare.goBack();
                    return true;
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
