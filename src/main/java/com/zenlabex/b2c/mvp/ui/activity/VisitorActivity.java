/*
 * Shows the server's visitor management page in a WebView under a title bar with a back arrow.
 * onCreate builds the title and configures the WebView: JavaScript on, a "tosO2O" bridge object,
 * DOM storage, and an app cache in the app's cache directory. It then loads the page. The page
 * name is resolved against a fixed server folder, and the user's id, token and a timestamp are
 * added as query parameters. In-page link navigation is swallowed, and the WebView is destroyed
 * with the activity.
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

public class VisitorActivity extends BaseActivity {
    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();
        // loadUrl needs mWebView, so it must come after initViews.
        loadUrl("app_my_visitor_manage.html");
    }

    private void loadUrl(String filePath) {
        // A null name returns early and leaves the WebView blank.
        if (filePath == null) {
            return;
        }
        // A relative page name becomes an absolute URL under the fixed server folder.
        filePath = "https://interface.shop-service.example/tos-server/" + filePath;
        // Starts the query with "?", so filePath is a bare page name; for example, "a.html"
        // becomes ".../a.html?uid=<id>&token=<token>&tmp=<millis>".
        filePath = filePath + "?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The millisecond timestamp gives each load a distinct URL.
        filePath = filePath + "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(filePath);
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        new CommonTitleLayout(this)
                .setTitleText("访客管理")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener);
    }


    private void initWebView() {
        // 配置WebView
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //适配Android 5.0加载http图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        // No JavaScriptCallAndroidListener is set on this bridge object, unlike the examples page.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截页面内的跳转
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MB for the app cache.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        mWebView.destroy();
        super.onDestroy();
    }

}
