/*
 * Shows one web page of unsettled order details in a WebView, under a title bar whose back arrow
 * closes the screen. onCreate binds the layout, sets up the title and the WebView, then builds the
 * page address from the signed-in user's id and token and loads it. The WebView gets JavaScript,
 * DOM storage and an on-disk application cache. A JavaScriptObject bound to this activity is
 * exposed to the page under the name tosO2O, and the WebView is destroyed in onDestroy.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.Calendar;

public class NeedSettlementOrderListActivity extends BaseActivity {


    private WebView mWebView;
    private com.zenlabex.b2c.common.JavaScriptObject mJavaScriptObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_settlement_order_list);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();
        // Only the page name is passed here; loadUrl adds the server prefix and the query
        // parameters.
        loadUrl("my_assets_order_list2.html");
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setTitleText("未结算明细").setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(onClickListener);
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Mixed-content mode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = mWebView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        // Scripts in the page reach mJavaScriptObject as tosO2O; it is added before loadUrl so the
        // first load already sees it.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true tells the WebView the navigation was handled, so links the page opens
            // are not loaded in this view.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String destparam) {

        // A null page name loads nothing and leaves the WebView blank.
        if (destparam == null) {
            return;
        }
        String url = "https://server.example/tos-server/" + destparam + "?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo
                .getInstance().getToken();


        // The current time in milliseconds makes each address unique, so a cached copy of the page
        // is not reused.
        url += "&tmp=" + Calendar.getInstance().getTimeInMillis();


        mWebView.loadUrl(url);

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        // Frees the WebView's native resources; the view must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
