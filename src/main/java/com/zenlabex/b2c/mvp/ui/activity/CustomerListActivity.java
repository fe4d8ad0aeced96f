/*
 * Shows the customer-management web page inside a WebView for the logged-in user. onCreate sets
 * the layout, builds the title bar and configures the WebView through initViews, and only then
 * calls loadUrl, which needs mWebView to be assigned already. The loaded URL carries the user id
 * and token from TosUserInfo plus the current time in milliseconds. A JavaScriptObject is exposed
 * to page scripts, and onDestroy destroys the WebView.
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

public class CustomerListActivity extends BaseActivity {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        setStatusBarImmerse(findViewById(R.id.ll_title));//沉浸式处理
        initViews();
        // Must follow initViews, because loadUrl dereferences mWebView.
        loadUrl("https://interface.example/tos-server/app_customer_management.html");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The title bar is built first; initWebView needs mWebView assigned, or it throws a
     * NullPointerException.
     */
    private void initViews(){
        initTitleBar();
        mWebView = findViewById(R.id.webView);
        initWebView();
    }

    /**
     * The back arrow closes the activity through its own listener, because this activity's onClick
     * does nothing.
     */
    private void initTitleBar(){
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        new CommonTitleLayout(this)
                .setTitleText("客户管理")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener);
    }

    private void initWebView(){
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on for the page to run its scripts and to call the bridge object
        // registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant exists only from API 21. Compatibility mode lets an https page load
            // some http subresources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        // Page scripts reach mJavaScriptObject as the global object "tosO2O".
        mWebView.addJavascriptInterface(mJavaScriptObject,"tosO2O");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks every navigation as handled by the app, so links clicked in
                // the page do not load in this WebView.
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCache = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCache);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String url){
        // With a null url nothing is loaded, and the WebView stays blank.
        if (url == null)return;
        // The "?" is always added, so url must not already contain a query. For example, id 42 and
        // token abc give "...html?uid=42&token=abc".
        String thisUrl = url + "?" + "uid=" + TosUserInfo.getInstance().getId()
                + "&token=" + TosUserInfo.getInstance().getToken();
        // The millisecond timestamp makes each load's URL different from any earlier one.
        thisUrl += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(thisUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown in super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
