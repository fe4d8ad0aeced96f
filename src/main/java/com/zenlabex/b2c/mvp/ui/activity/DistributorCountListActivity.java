/*
 * Shows a distributor-count web page in a WebView and passes the signed-in user's id and token in
 * the query string. onCreate sets up the title bar and WebView settings before calling loadUrl, so
 * JavaScript, the tosO2O bridge and caching are in place for the first load. The WebView is
 * destroyed in onDestroy.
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

/**
 * 分销商人数
 */
public class DistributorCountListActivity extends BaseActivity {
    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_count_list);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();

        loadUrl("https://interface.example/tos-server/app_distributor_number.html");
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        new CommonTitleLayout(this)
                .setTitleText("分销商人数")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(listener);
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mJavaScriptObject = new JavaScriptObject(this);
        // Page scripts reach mJavaScriptObject under the name tosO2O.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means link navigation inside the page never loads
                // anything.
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true); //开启本地DOM存储

        // 1024*1024*8 = 8,388,608 bytes (8 MB) of application cache, kept in the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);//设置缓冲大小，8M
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);

        mWebView.getSettings().setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        mWebView.getSettings().setAppCacheEnabled(true);//开启缓存机制
    }


    private void loadUrl(String url) {
        if (url == null) {
            return;
        }

        // The "?" is appended unconditionally, so the base URL is expected to carry no query of
        // its own; for uid 5 the result ends in "?uid=5&token=" followed by the token.
        url = url + "?" + "uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The current time in milliseconds makes each load's URL distinct.
        url += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Left empty because the title bar's back button uses its own listener from initTitleBar.
     */
    @Override
    public void onClick(View view) {

    }
}
