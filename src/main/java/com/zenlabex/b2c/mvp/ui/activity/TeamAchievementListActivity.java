/*
 * Shows a team performance web page in a WebView under a title bar whose back button closes the
 * page. onCreate configures the WebView, exposing a JavaScriptObject to page scripts as tosO2O.
 * loadUrl then appends the signed-in user's id and token plus a timestamp before loading.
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
 * @Description 团队业绩列表页面
 */
public class TeamAchievementListActivity extends BaseActivity {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_achievement_list);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        initViews();

        loadUrl("https://interface.example/tos-server/app_team_performance.html");
    }

    private void initViews() {
        initTitleBar();

        mWebView = findViewById(R.id.webView);
        initWebView();

    }

    private void initTitleBar() {
        // 点击事件和资源文件的设置
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        new CommonTitleLayout(this)
                .setTitleText("团队业绩")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(leftListener);
    }

    @Override
    public void onClick(View v) {

    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading clicked links and nothing here
                // loads them instead, so in-page navigation does not happen.
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        //启用应用缓存
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
        // The app cache is capped at 8 MB (1024*1024*8 bytes) and stored under the app's cache
        // directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String url) {
        if (url == null) {
            return;
        }
        url += "?userId=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The current time in milliseconds makes every URL different, so a cached copy of the page
        // is not reused.
        url += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down, which releases its
        // resources.
        mWebView.destroy();
        super.onDestroy();
    }
}
