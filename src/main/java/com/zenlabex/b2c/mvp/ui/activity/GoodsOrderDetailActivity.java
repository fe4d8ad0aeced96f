/*
 * Shows one goods order: a WebView renders the order detail page for the order id from the intent,
 * and native bottom buttons offer the actions that fit the order's current status. Every server
 * call goes through doHttpRequest with a request code, and onSucceed branches on that code: 4
 * rebuilds the buttons from the queried order through updateView, 2 and 3 patch the held order
 * locally and rebuild, 1 closes the screen, and 5 stores the customer-service user. The order is
 * queried in onCreate and again in each onResume, so coming back from another screen, such as the
 * pay page, refreshes both the buttons and the page.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.chat.utils.Constant;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class GoodsOrderDetailActivity extends BaseActivity {
    /**
     * Base of the order page: initView appends the query string to it, and isOrderPageUrl compares
     * link hosts against its host.
     */
    private static final String ORDER_DETAIL_URL = "https://api.example/tos-server/app_order_detail.html";

    private WebView mWebView;
    private Context mContext;

    private View rl_bottom;
    private TextView tv_btn_1, tv_btn_2;

    /**
     * Read from the "order_id" extra and 0 when that extra is absent; the same value goes into the
     * page URL and every order request.
     */
    private int orderId;
    /**
     * Order the buttons act on; the cancel and confirm results change it in place, so it must be
     * non-null by the time one of those results arrives.
     */
    private TosOrder mTosOrder;

    /**
     * Set only by a code-5 reply with status "200" and data; stays null otherwise.
     */
    private TosUserInfo customService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from an application-wide object store under the key "mTosOrder"; each later query
        // result replaces it through updateView.
        mTosOrder = (TosOrder) WEApplication.getInstance().getObject("mTosOrder");

        orderId = getIntent().getIntExtra("order_id", 0);

        setContentView(R.layout.activity_goods_order_detail);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // The layout must already be set here, because initView looks up the WebView and buttons
        // by id and loads the page at once.
        initTitleBar();
        initView();
        // Both requests are asynchronous; their replies come back through onSucceed with codes 5
        // and 4.
        loadCustomService();
        getQueryOrder(orderId);
    }

    private void initTitleBar() {
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setTitleText("订单详情")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    private void initView() {
        this.mContext = this;
        mWebView = (WebView) findViewById(R.id.webView);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_btn_1 = (TextView) findViewById(R.id.tv_btn_1);
        tv_btn_2 = (TextView) findViewById(R.id.tv_btn_2);

        initWebview();
        // The page gets order id, user id and token as query parameters; for example, order 42
        // loads ORDER_DETAIL_URL followed by "?oid=42&uid=" plus the user id and "&token=" plus
        // the token.
        mWebView.loadUrl(ORDER_DETAIL_URL + "?oid=" + orderId + "&uid="
                + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken());
        // This button opens the service chat page directly and logs a click event; it does not
        // wait for customService.
        findViewById(R.id.tv_contact_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goServiceChatPage2(mContext);
                TosEvent.setTosEventClick("event_click_101");
            }
        });
    }

    private void toChat() {
        // Does nothing until the code-5 reply has filled customService.
        if (customService == null)return;
        Constant.getGoodUserDetailEntityData(getActivity(), 2, null, customService);
    }

    private void initWebview() {
        // 让WebView能够执行javascript
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 添加JS接口，页面通过tosO2O调用
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");

        // Every navigation passes through here, and returning true stops the WebView from loading
        // the URL by itself, so each case below must load or launch the URL explicitly; a null or
        // empty URL is dropped.
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url != null && url.length() != 0) {
                    // indexOf returning 0 means the URL starts with "tel:", so a link such as
                    // "tel:123" opens the dialer with that number filled in.
                    if (url.indexOf("tel:") == 0) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse(url));
                        // With no app able to handle the intent, ActivityNotFoundException is
                        // caught and logged, and the tap has no effect.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (isOrderPageUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });
        // 启动缓存
        mWebView.getSettings().setDomStorageEnabled(true);

        // 设置缓存大小
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        // 设置缓存路径
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);

        mWebView.getSettings().setAllowFileAccess(true);

        // 启用应用缓存
        mWebView.getSettings().setAppCacheEnabled(true);

    }

    /**
     * Compares only scheme and host, both ignoring case; path, port and query do not matter. A
     * link to another page on the same host over https matches, the same link over http does not,
     * and a URL without a host never matches because equalsIgnoreCase(null) is false.
     */
    private boolean isOrderPageUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(ORDER_DETAIL_URL);
        return "https".equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }


    /**
     * Both buttons are hidden first, so none left over from an earlier status remains. Button
     * rules: payStatus 3 shows none. orderStatus 0 shows pay and cancel. orderStatus 1 shows
     * confirm receipt while shipped (shipping status 1). orderStatus 3 shows delete. Any other
     * status shows none.
     */
    private void updateView(TosOrder order) {
        // Storing the order first makes the delete button and later cancel or confirm results work
        // on this newest copy.
        mTosOrder = order;
        tv_btn_1.setVisibility(View.GONE);
        tv_btn_2.setVisibility(View.GONE);

        if (order.getPayStatus() == 3) {
        } else if (order.getOrderStatus() == 0) {
            setOperationButton(R.id.tv_btn_1, "去支付", 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goPayPage(getActivity(), order.getId());
                }
            });

            setOperationButton(R.id.tv_btn_2, "取 消", 2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(v, order.getId());
                }
            });

        } else if (order.getOrderStatus() == 1) {
            if (order.getShippingStatus() == 0) { //订单未发货

            } else if (order.getShippingStatus() == 1) {

                setOperationButton(R.id.tv_btn_1, "确认收货", 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt(v,order.getId());
                        return;
                    }
                });

            }

        } else if (order.getOrderStatus() == 3) {
            setOperationButton(R.id.tv_btn_1, "删 除", 2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletedOrder(v,mTosOrder.getId());
                    return;
                }
            });

        }

        // The bar is shown even when both buttons stay hidden, and the reload makes the page match
        // the new status; because every query reply ends here, each onResume also reloads the
        // page.
        rl_bottom.setVisibility(View.VISIBLE);
        mWebView.reload();
    }

    /**
     * index 1 gives the filled style with white text (pay, confirm receipt), any other value gives
     * the grey style (cancel, delete). Setting a new listener replaces the old one, so a reused
     * button never keeps an action from an earlier status.
     */
    private void setOperationButton(int viewId, String value, int index, View.OnClickListener onClickListener) {
        TextView tv_btn = (TextView) findViewById(viewId);
        tv_btn.setText(value);
        tv_btn.setVisibility(View.VISIBLE);
        tv_btn.setOnClickListener(onClickListener);
        if (index == 1) {
            tv_btn.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp);
            tv_btn.setTextColor(0xFFFFFFFF);
        } else {
            tv_btn.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp_invalid_2);
            tv_btn.setTextColor(0xFF999999);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history, so pages opened inside the order page are undone
        // one at a time before the screen closes; the title bar's arrow takes the same path.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs right after the query sent from onCreate, so two queries go
        // out.
        getQueryOrder(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁webView
        mWebView.stopLoading();
        mWebView.destroyDrawingCache();
        mWebView.destroy();
    }

    private void confirmReceipt(View view, final int orderId) {
        // The request is posted only from the dialog's right button; cancelOrder and deletedOrder
        // below follow the same pattern.
        TosPopupDialog.newInstance(getActivity())
                .setTitle("提示")
                .setMsg("是否确认收货？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postConfirmReceipt(orderId);
                    }
                }).showAtCenter(view);
    }

    private void deletedOrder(View view, final int orderId) {
        TosPopupDialog.newInstance(getActivity())
                .setTitle("提示")
                .setMsg("是否确定要删除订单？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postDeletedOrder(orderId);
                    }
                }).showAtCenter(view);
    }

    private void cancelOrder(View view, final int orderId) {
        TosPopupDialog.newInstance(getActivity())
                .setTitle("提示")
                .setMsg("是否确定要取消订单？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postCancelOrder(orderId);
                    }
                }).showAtCenter(view);
    }

    /********************************************   网络请求    *********************************************/
    public void getQueryOrder(int orderId) {
        // Code 4 sends the reply to the onSucceed branch that parses the order and calls
        // updateView; the two false flags are passed unchanged by every request in this class.
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().getQueryOrder(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(4, request, false, false);
    }


    public void postConfirmReceipt(int orderId) {
        // Code 3: on success the order is marked received locally.
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().postConfirmReceipt(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(3, request, false, false);
    }

    public void postDeletedOrder(int orderId) {
        // Code 1: on success the screen closes.
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().postDeletedOrder(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(1, request, false, false);
    }


    public void postCancelOrder(int orderId) {
        // Code 2: on success the order is marked cancelled locally.
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().postCancelOrder(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(2, request, false, false);
    }

    // 获取客服信息
    private void loadCustomService() {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getFindCustomService(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(5, request, false, false);
    }

    private void updateCustomServiceView(BaseEntity baseEntity) {
        // Both a "200" status and non-null data are needed; otherwise customService keeps its
        // previous value.
        if ("200".equals(baseEntity.status)) {
            if (baseEntity.data != null) {
                customService = JSON.parseObject(baseEntity.data.toString(), TosUserInfo.class);
            }
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);

        if (what == 1) {            //删除 订单
            if (baseEntity.data != null) {
                // Delete, cancel and confirm all count as done only when data reads as "1"; any
                // other reply leaves the screen unchanged.
                if ("1".equals(baseEntity.data.toString())) {
                    finish();
                }
            }
        } else if (what == 2) {     //取消 订单
            if (baseEntity.data != null) {
                if ("1".equals(baseEntity.data.toString())) {
                    // The order is patched locally to status 3 instead of being queried again, and
                    // updateView then shows the delete button for it.
                    mTosOrder.setOrderStatus(3);
                    updateView(mTosOrder);
                }
            }
        } else if (what == 3) {     //确认 收货
            if (baseEntity.data != null) {
                if ("1".equals(baseEntity.data.toString())) {
                    // Order status 2 matches no branch in updateView, so after confirming receipt
                    // both buttons end up hidden.
                    mTosOrder.setOrderStatus(2);
                    mTosOrder.setShippingStatus(2);
                    updateView(mTosOrder);
                }
            }
        } else if (what == 4) {     //查询 订单
            if ("200".equals(baseEntity.status)) {
                // A reply that fails to parse as an order is caught and logged, leaving the
                // current buttons and page as they were.
                try {
                    if (baseEntity.data != null) {
                        updateView(JSON.parseObject(baseEntity.data.toString(), TosOrder.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (what == 5) {
            updateCustomServiceView(baseEntity);
        }
    }
}
