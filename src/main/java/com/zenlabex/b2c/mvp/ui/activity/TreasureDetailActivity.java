/*
 * Shows one treasure plan: it fetches the plan by the id passed in the intent, loads the returned
 * page into a WebView and drives a bottom bar for service chat, calling, messages, sign-up and
 * adding the plan's goods to the cart. Each network call goes through doHttpRequest with a request
 * code (1 detail, 2 sign-up, 3 message, 4 action record, 5 batch cart), and onSucceed or onFailed
 * branch on that code. The page can call back through the JavaScript bridge to open a reply box,
 * and mCommentId carries the reply target until the message is submitted.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.api.Api;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.TreasureDetailBean;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

/**
 * Implements the bridge listener so the page's script calls arrive in callAndroid.
 */
public class TreasureDetailActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {


    /**
     * Assigned by ButterKnife.bind in initView and null before that call; they are package-private
     * so the binding class in this package can set them.
     */
    TextView tv_service, tv_call, tv_message, tv_apply, tv_shopping_cart, tv_submit;
    LinearLayout ll_function;
    RelativeLayout rl_message;
    EditText et_message;
    WebView wv_treasure;

    private Context mContext;
    private int treasureId;
    /**
     * Parent comment for the next submitted message: 0 means a top-level message and leaves
     * parentId out of the request. callAndroid sets it to the comment the page asks to reply to,
     * and tapping tv_message resets it to 0.
     */
    private int mCommentId;
    private SharePopWindow mSharePopWindow;
    /**
     * Null until request 1 succeeds with status "200"; the call, share and cart actions check it
     * first.
     */
    private TreasureDetailBean mTreasureDetailBean;
    private SweetAlertDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_detail);
        setStatusBarImmerse(R.id.ll_title);
        // initView must run before initListener because it binds the views and creates mDialog,
        // both used when the listeners are attached.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_service.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        tv_shopping_cart.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        mDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                mDialog.dismiss();
            }
        });
        // Confirm sends the sign-up with the user's nickname and phone; the dialog stays open
        // until request 2 answers and is dismissed in both onSucceed and onFailed.
        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                postTreasureApplyRequest(treasureId, TosUserInfo.getInstance().getNickname(), TosUserInfo.getInstance().getMphone());
            }
        });
        // Any touch on the page closes the message box, restores the function bar and hides the
        // keyboard; returning false lets the WebView still handle the touch for scrolling and
        // links.
        wv_treasure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rl_message.setVisibility(View.GONE);
                ll_function.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(TreasureDetailActivity.this);
                return false;
            }
        });
    }

    private void initWebView(String url) {
        // Host of the first page; links stay inside the WebView only when their host matches it.
        // If the URL has no host this is null, and since equalsIgnoreCase(null) is false, every
        // non-tel link then opens outside.
        final String pageHost = Uri.parse(url).getHost();
        wv_treasure.loadUrl(url);
        WebSettings webSettings = wv_treasure.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // No cache, together with the tmp timestamp added to the URL in onSucceed, so each visit
        // fetches the current page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_treasure.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || url.length() == 0) {
                    return true;
                }
                if (url.indexOf("tel:") == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    if (host != null && host.equalsIgnoreCase(pageHost)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });
        wv_treasure.setWebChromeClient(new WebChromeClient());
        // Exposes a JavaScriptObject to the page's scripts under the name tosO2O, with this
        // activity as its listener.
        wv_treasure.addJavascriptInterface(new JavaScriptObject(mContext, this), "tosO2O");
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown so its resources are released.
        wv_treasure.destroy();
        super.onDestroy();
    }

    private void initData() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing; the detail request is still sent with that
            // id.
            treasureId = getIntent().getIntExtra("treasureId", 0);
            getTreasureDetailRequest(treasureId);
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        // The left image goes back and the right image shares; both clicks reach onClick as
        // iv_left and iv_right.
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setRightImage(R.mipmap.icon_share).setRightImageListener(this);
        // Created once and reused for every sign-up attempt; the title asks the user to confirm
        // signing up, with cancel and confirm buttons.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE).setTitleText("确定报名？")
                .setCancelText("取消").setConfirmText("确定")
                .showCancelButton(true);
    }


    /**
     * Request code 1; its result fills mTreasureDetailBean and starts the WebView in onSucceed.
     */
    private void getTreasureDetailRequest(int planId) {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getTreasureDetailUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("planId", planId);
        doHttpRequest(1, baseRequest, false, false);
    }

    private void postTreasureApplyRequest(int planId, String name, String phone) {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().postTreasureApplyUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("planId", planId);
        baseRequest.add("contactsName", name);
        baseRequest.add("contactsPhone", phone);
        doHttpRequest(2, baseRequest, false, false);
    }

    /**
     * Request code 3. parentId is sent only when nonzero, so 0 posts a top-level message and a
     * comment id posts a reply.
     */
    private void postTreasureMessageRequest(int planId, String content, int parentId) {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().postTreasureMessageUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("planId", planId);
        baseRequest.add("content", content);
        if (parentId != 0) {
            baseRequest.add("parentId", parentId);
        }
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * Request code 4: sends a record of a user action with the user id, device IMEI and the given
     * action, label and table; only a non-200 status is reported, as a toast.
     */
    private void postActionListenerRequest(String action, String label, int tableId, String tableName) {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().postActionListener(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("userId", TosUserInfo.getInstance().getId());
        baseRequest.add("deviceId", PhoneUtils.getIMEI());
        baseRequest.add("client", "Android");
        baseRequest.add("action", action);
        baseRequest.add("label", label);
        baseRequest.add("tableId", tableId);
        baseRequest.add("tableName", tableName);
        doHttpRequest(4, baseRequest, false, false);
    }

    /**
     * Request code 5: builds a JSON body where each goods is added once with its sku, e.g. two
     * goods give userId plus goodsCartList with two entries, each holding goodsId, goodsNum 1 and
     * skuId. Any exception while building or sending is caught and printed.
     */
    private void postBatchAddCartGoodsRequest(List<TosGoods> mTosGoodsList) {
        try {
            BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().postBatchAddCartGoodsUrl(),
                    RequestMethod.POST, BaseEntity.class);
            JSONArray array = new JSONArray();
            for (int i = 0; i < mTosGoodsList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goodsId", mTosGoodsList.get(i).getId());
                jsonObject.put("goodsNum", 1);
                jsonObject.put("skuId", mTosGoodsList.get(i).getSku());
                array.add(jsonObject);
            }
            JSONObject object = new JSONObject();
            object.put("userId", TosUserInfo.getInstance().getId());
            object.put("goodsCartList", array);
            baseRequest.setRequestBodyForJson(object);
            doHttpRequest(5, baseRequest, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseBatchAddCartGoodsResult() {
        Navigation.goShoppingCartPage(mContext);
    }

    @Override
    public void onSucceed(int requestCode, Response response, BaseEntity baseEntity) {
        super.onSucceed(requestCode, response, baseEntity);
        if (requestCode == 1) {
            if ("200".equals(baseEntity.status)) {
                // data is turned back into JSON text and parsed again to map the generic payload
                // onto a TreasureDetailBean.
                mTreasureDetailBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), TreasureDetailBean.class);
                if (mTreasureDetailBean != null) {
                    // A path starting with / is joined to Api.APP_DOMAIN_2, any other to a fixed
                    // server base; either way &tmp= and the current time in milliseconds are
                    // appended, e.g. /plan?id=5 becomes APP_DOMAIN_2 + /plan?id=5&tmp= followed by
                    // the millis.
                    if (mTreasureDetailBean.getPlansDetailUrl().startsWith("/")) {
                        initWebView(Api.APP_DOMAIN_2 + mTreasureDetailBean.getPlansDetailUrl()
                                + "&tmp=" + System.currentTimeMillis());
                    } else {
                        initWebView("https://interface.service.example/tos-server/" + mTreasureDetailBean.getPlansDetailUrl()
                                + "&tmp=" + System.currentTimeMillis());
                    }

                    // Already enrolled gives a grey, unclickable button labelled as signed up;
                    // otherwise a dark, clickable sign-up button.
                    if (mTreasureDetailBean.isEnroll()) {
                        tv_apply.setText("已报名");
                        tv_apply.setClickable(false);
                        tv_apply.setBackgroundColor(0xffb2b2b2);
                    } else {
                        tv_apply.setText("立即报名");
                        tv_apply.setClickable(true);
                        tv_apply.setBackgroundColor(0xff3f3f3f);
                    }

                    // The cart button appears only when the plan has at least one goods, so the
                    // cart action is offered only then.
                    if (mTreasureDetailBean.getGoodsList() != null && mTreasureDetailBean.getGoodsList().size() > 0) {
                        tv_shopping_cart.setVisibility(View.VISIBLE);
                    } else {
                        tv_shopping_cart.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (requestCode == 2) {
            if ("200".equals(baseEntity.status)) {
                // The dialog is dismissed on either status; success also switches the button to
                // the signed-up state without fetching the detail again.
                mDialog.dismiss();
                tv_apply.setText("已报名");
                tv_apply.setClickable(false);
                tv_apply.setBackgroundColor(0xffb2b2b2);
            } else {
                mDialog.dismiss();
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (requestCode == 3) {
            if ("200".equals(baseEntity.status)) {
                // After a posted message the input box is closed and cleared, and the page is
                // reloaded so it shows the current comments.
                rl_message.setVisibility(View.GONE);
                ll_function.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                et_message.setText("");
                wv_treasure.reload();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (requestCode == 4) {
            if (!"200".equals(baseEntity.status)) {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (requestCode == 5) {
            if ("200".equals(baseEntity.status)) {
                parseBatchAddCartGoodsResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }

    }

    /**
     * Transport failures are only logged; for sign-up the dialog is also dismissed so it does not
     * stay open.
     */
    @Override
    public void onFailed(int requestCode, Response response) {
        super.onFailed(requestCode, response);
        if (requestCode == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (requestCode == 2) {
            mDialog.dismiss();
            Logger.e(response.getException(), "onFailed");
        } else if (requestCode == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (requestCode == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (requestCode == 5) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {// 标题栏返回事件
                // The title bar's back steps through the WebView history before closing the
                // activity, matching onKeyDown.
                if (wv_treasure.canGoBack()) {
                    wv_treasure.goBack();
                } else {
                    TreasureDetailActivity.this.finish();
                }

            }
            break;
            case R.id.iv_right: {// 分享事件
                shareTreasure();
            }
            break;
            case R.id.tv_service: {// 在线客服
                Navigation.goServiceChatPage2(mContext);
                TosEvent.setTosEventClick("event_click_98");
            }
            break;
            case R.id.tv_call: {// 电话邀约
                if (mTreasureDetailBean != null) {
                    Navigation.goSystemPhonePage(this, mTreasureDetailBean.getMphone());
                }
                // The click event is recorded even when the detail has not loaded and no call is
                // started.
                TosEvent.setTosEventClick("event_click_76");
            }
            break;
            case R.id.tv_message: {// 留言
                // Opens a fresh top-level message: mCommentId is reset so a reply target chosen
                // earlier from the page is not reused.
                if (Navigation.checkLogin(mContext)) {
                    mCommentId = 0;
                    rl_message.setVisibility(View.VISIBLE);
                    ll_function.setVisibility(View.GONE);
                    KeyboardUtils.showSoftInput(et_message);
                }
            }
            break;
            case R.id.tv_apply: {// 立即报名，活动报名接口
                if (Navigation.checkLogin(mContext)) {
                    mDialog.show();
                }
                TosEvent.setTosEventClick("event_click_77");
            }
            break;
            case R.id.tv_shopping_cart: {// 加入购物车，跳转到购物车
                if (mTreasureDetailBean != null) {
                    // Logged-out users are sent to the login page instead.
                    if (TosUserInfo.getInstance().isLogin()) {
                        postBatchAddCartGoodsRequest(mTreasureDetailBean.getGoodsList());
                    } else {
                        Navigation.goLoginPage(mContext);
                    }
                }
            }
            break;
            case R.id.tv_submit: {// 提交留言
                // Whitespace-only input is rejected with a toast; otherwise the trimmed text is
                // sent with mCommentId as the parent.
                if ("".equals(et_message.getText().toString().trim())) {
                    ToastUtils.showShortToast("留言内容不能为空");
                    return;
                }
                postTreasureMessageRequest(treasureId, et_message.getText().toString().trim(), mCommentId);
            }
            break;
        }
    }

    /**
     * Does nothing before the detail loads; the pop window is created on first use and reused,
     * with its title, picture, text and link refreshed each time. The link is APP_DOMAIN_2 +
     * shareDetailUrl + &appJudge=0.
     */
    private void shareTreasure() {
        if (mTreasureDetailBean == null) {
            return;
        }
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle(mTreasureDetailBean.getTitle());
        mSharePopWindow.setSharePic(mTreasureDetailBean.getImage());
        mSharePopWindow.setShareContent(mTreasureDetailBean.getDescriptions());
        mSharePopWindow.setShareUrl(Api.APP_DOMAIN_2 + mTreasureDetailBean.getShareDetailUrl() + "&appJudge=0");
        mSharePopWindow.showAtBottom(this.getWindow().getDecorView());
    }

    /**
     * Handles JSON sent by the page: an action of comment_reply with commentId 12 stores 12 as the
     * reply parent and opens the message box. View changes are posted to rl_message so they run on
     * the UI thread, since bridge calls arrive on another thread. Malformed JSON or a missing key
     * is caught and printed, and the method returns true in every case.
     */
    @Override
    public boolean callAndroid(String jsArgs) {
        Log.d("Logger", "callAndroid.data: " + jsArgs);
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsArgs);
            if (JavaScriptObject.JSAction.comment_reply.equals(jsonObject.getString("action"))) {
                mCommentId = jsonObject.getInt("commentId");
                rl_message.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Navigation.checkLogin(mContext)) {
                            rl_message.setVisibility(View.VISIBLE);
                            ll_function.setVisibility(View.GONE);
                            KeyboardUtils.showSoftInput(et_message);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in the page history first; only when there is none does
        // the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_treasure.canGoBack()) {
            wv_treasure.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
