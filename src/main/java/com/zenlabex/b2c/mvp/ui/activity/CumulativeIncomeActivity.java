/*
 * Shows the page app_cumulative_income.html in a WebView. onCreate sets the layout and status bar,
 * builds a title bar with its own back listener, and configures the WebView with JavaScript, a
 * tosO2O bridge, DOM storage and an app cache. It then loads the page with the user id, token and
 * a timestamp from TosUserInfo. The WebView is destroyed together with the activity.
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

public class CumulativeIncomeActivity extends BaseActivity {

    private WebView mWebView;
    /**
     * The bridge is kept in a field, and the same instance is handed to the WebView.
     */
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cumulative_income);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // initViews assigns mWebView, so it must run before loadUrl.
        initViews();
        loadUrl("app_cumulative_income.html");
    }

    /**
     * Left empty because the back image uses the local listener built in initTitleBar, not this
     * activity.
     */
    @Override
    public void onClick(View v) {
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        CommonTitleLayout assetsTitleLayout = new CommonTitleLayout(this);
        assetsTitleLayout
                .setTitleText("累计收益")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backClickListener);
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        // Block any navigation away from the loaded page
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        // 8388608 bytes is an 8 MiB cap for the app cache under the app cache directory.
        mWebView.getSettings().setAppCacheMaxSize(8388608L);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String path) {
        // A null path loads nothing, and the WebView stays blank.
        if (null == path)
            return;
        // Unlike ComplaintDetailActivity, this page takes its id and token from TosUserInfo and
        // sends the id as userId.
        String url = "https://interface.platform.example/server/" + path
                + "?userId=" + TosUserInfo.getInstance().getId()
                + "&token=" + TosUserInfo.getInstance().getToken();
        // The current epoch milliseconds are added as tmp, so each load requests a distinct URL.
        final long cacheBuster = Calendar.getInstance().getTimeInMillis();
        url += "&tmp=" + String.valueOf(cacheBuster);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own destruction.
        mWebView.destroy();
        super.onDestroy();
    }
}
