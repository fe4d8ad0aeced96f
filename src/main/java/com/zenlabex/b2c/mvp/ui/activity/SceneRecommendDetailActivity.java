/*
 * Shows a scene recommendation's detail. It fetches the detail by planId and then loads that
 * detail's HTML page into an ObservableWebView under a transparent title bar, which turns white
 * after scrolling. Sharing can start from the native share icon, which uses the fetched detail. It
 * can also start from the page through the "tosO2O" bridge: callAndroid stores the title, content,
 * image and url, then posts doShare4Android to the UI thread. The detail request (code 1) is sent
 * from onStart, so the detail is fetched again and the page reloaded each time the activity
 * becomes visible.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.TreasureDetailBean;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.widget.ObservableWebView;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景推荐详情
 */

public class SceneRecommendDetailActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {
    private ObservableWebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    private int planId;
    private TreasureDetailBean mTreasureDetailBean;
    private SharePopWindow mSharePopWindow;
    private LinearLayout rl_title;
    private TextView tv_title;
    private ImageView iv_left,iv_right;
    private String title, content, img,targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before the content view, so the layout draws behind the status bar
        // with dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_recommend_detail);
        setStatusBarImmerse();
        // Defaults to 0 when the intent has no "planId" extra; the value is sent as the request's
        // planId.
        planId = getIntent().getIntExtra("planId", 0);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getDetailRequest();
    }

    private void initViews() {
        initTitleBar();
        // initTitleBar runs first because the scroll listener below uses rl_title, iv_left and
        // iv_right.
        mWebView = (ObservableWebView) getViewById(R.id.webView);
        tv_title = (TextView)getViewById(R.id.tv_title);
        mWebView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY) {
                // At the very top the bar is transparent with white icons and no title. Past 300dp
                // it turns white with black icons and shows the title. Between the two nothing
                // changes, so the bar keeps whatever state it last had.
                if (scrollY==0) {
                    rl_title.setBackgroundColor(getResources().getColor(R.color.color_common_null));
                    iv_left.setImageResource(R.mipmap.icon_back_white);
                    tv_title.setVisibility(View.INVISIBLE);
                    iv_right.setImageResource(R.mipmap.common_icon_share_white);
                } else if (scrollY>SizeUtils.dp2px(300)) {
                    rl_title.setBackgroundColor(getResources().getColor(R.color.color_common_white));
                    iv_left.setImageResource(R.mipmap.icon_back_black);
                    tv_title.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.mipmap.common_icon_share_black);
                }
            }
        });
        initWebView();
    }

    private void initTitleBar() {
        rl_title = (LinearLayout) getViewById(R.id.rl_title);
        iv_left = (ImageView) getViewById(R.id.iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_right = (ImageView) getViewById(R.id.iv_right);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true); // 打开自动加载图片的功能
        mWebView.getSettings().setJavaScriptEnabled(true);             // 打开Js功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上开启混合模式加载
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Passing this activity as the listener routes the page's bridge calls to callAndroid.
        mJavaScriptObject = new JavaScriptObject(this, this);
        mWebView.addJavascriptInterface(mJavaScriptObject,"tosO2O");

        // 页面内跳转一律拦截
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // As in the other detail page, in-page navigation is consumed, so only URLs given
                // to loadUrl are shown.
                return true;
            }
        });

        ////////////缓存策略///////////
        //开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启 Application Caches 功能
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  // 设置缓存大小，8M
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String url){
        if(url==null){
            return;
        }
        // The relative path from the detail is appended to the server base. The parameters below
        // are joined with "&" rather than "?", so they form a query only when that path already
        // contains one.
        String fullPath = "https://api.example/tos-server/" + url;

        fullPath = fullPath + "&uid=" + TosUserInfo.getInstance().getId()
                + "&token=" + TosUserInfo.getInstance().getToken();

        // The timestamp makes each load URL unique, so the page is not served from cache.
        fullPath += "&tmp=" + Calendar.getInstance().getTimeInMillis();

        mWebView.loadUrl(fullPath);
    }

    @Override
    public void onClick(View v) {
    }

    private void doShare() {
        // The share icon does nothing until the detail request has succeeded.
        if( mTreasureDetailBean == null){ return; }
        // The popup is created once and reused for every later share, whether it starts from the
        // icon or from the page.
        if( mSharePopWindow == null){
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle(mTreasureDetailBean.getTitle());
        // The detail title is used as both the share title and the share content.
        mSharePopWindow.setShareContent(mTreasureDetailBean.getTitle());
        mSharePopWindow.setSharePic(mTreasureDetailBean.getImage());
        String url = "api.example/tos-server/" + mTreasureDetailBean.getShareDetailUrl() + "&appJudge=0";
        url += "&uid=" + TosUserInfo.getInstance().getId();
        url = "https://" + url;
        mSharePopWindow.setShareUrl(url);
        mSharePopWindow.setShowTitle("分享赚钱")
                .setShowTextOne("1.分享场景文章，邀请好友阅读，好友购买相关商品")
                .setShowTextTwo("2.好友购买后21天内无退款退货操作，您可获得商品佣金");
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * 需要在主线程执行
     */
    public void doShare4Android() {
        // Uses the title, content, image and url that callAndroid stored, not the fetched detail.
        if( mSharePopWindow == null){
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setSharePic(img);
        mSharePopWindow.setShareContent(content);
        mSharePopWindow.setShareTitle(title);
        mSharePopWindow.setShareUrl(targetUrl);
        mSharePopWindow.setShowTitle("分享赚钱")
                .setShowTextOne("1.分享场景文章，邀请好友阅读，好友购买相关商品")
                .setShowTextTwo("2.好友购买后21天内无退款退货操作，您可获得商品佣金");
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    @Override
    public boolean callAndroid(String action) {
        try {
            // The action argument is a JSON string; a parse error is only printed.
            JSONObject object = new JSONObject(action);
            // Only the to_share action is handled. A missing key makes get throw, which skips the
            // share and may leave some of the fields updated.
            if (JavaScriptObject.JSAction.to_share.equals(object.get("action"))) {
                SceneRecommendDetailActivity.this.title = object.get("title").toString();
                SceneRecommendDetailActivity.this.content = object.get("content").toString();
                SceneRecommendDetailActivity.this.img = object.get("image").toString();
                SceneRecommendDetailActivity.this.targetUrl = object.get("url").toString();
                // WebView bridge calls arrive off the main thread, so the popup is shown through a
                // post to the view's UI thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        doShare4Android();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns true whether or not the action was handled or parsed.
        return true;
    }

    private void getDetailRequest() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getTreasureDetailUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("planId", planId);
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        // BaseActivity's handler runs before the request code is checked.
        super.onSucceed(what, response, result);
        if( what == 1){
            Logger.json(JSON.toJSONString(response.get()));
            if ("200".equals(result.status)) {
                // The detail is converted through a JSON round-trip. Its page URL is loaded only
                // when the conversion gives an object.
                mTreasureDetailBean = JSON.parseObject(JSON.toJSONString(result.data), TreasureDetailBean.class);
                // 加载详情H5页面
                if( mTreasureDetailBean != null){
                    loadUrl(mTreasureDetailBean.getPlansDetailUrl());
                }
            }else {
                // The server message is shown when the status is not 200, and no page is loaded.
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
