/*
 * Shows a repair-setting detail page as an HTML page inside a WebView. onCreate reads the setting
 * id from the launching intent, sets up the title bar and the WebView, and then loads one fixed
 * page with the user id, token, setting id and a timestamp added as query parameters. The WebView
 * blocks every in-page navigation and exposes a JavaScriptObject to the page under the name
 * "tosO2O". The WebView is destroyed together with the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.Calendar;

public class RepairTypeSettingDetailActivity extends AppCompatActivity {

    private String title;
    private WebView mWebView;
    private int repairSettingId;
    private JavaScriptObject mJavaScriptObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_type_setting_detail);

        // Defaults to 0 when the intent has no "repairSettingId" extra; the value reaches the page
        // as the rsid parameter.
        repairSettingId = getIntent().getIntExtra("repairSettingId",0);
        // initViews has to run before loadUrl, because loadUrl uses mWebView, which initViews
        // looks up.
        initViews();
        loadUrl("https://api.example/tos-server/app_repair_setting_detail.html");
    }

    private void initViews() {
        initTitleBar();
        this.mWebView = (WebView) findViewById(R.id.webView);
        initWebView();

    }

    private void initTitleBar() {

        // Stays null when the intent has no "title" extra, and is handed to the title layout as it
        // is.
        title  = getIntent().getStringExtra("title");
        View.OnClickListener onBackClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(onBackClickListener)
                .setTitleText(title);

    }

    private void initWebView() {

        mWebView.getSettings().setLoadsImagesAutomatically(true); // 打开自动加载图片的功能
        mWebView.getSettings().setJavaScriptEnabled(true);             // 打开Js功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上开启混合模式加载
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        mWebView.addJavascriptInterface(mJavaScriptObject,"tosO2O");

        // 页面内跳转一律拦截
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL consumes link taps inside the page without loading
                // anything, so the WebView only ever shows the URL passed to loadUrl.
                return true;
            }
        });


        ////////////缓存策略///////////
        //开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启 Application Caches 功能
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  // 设置缓存大小，8M
        // The application cache lives in the app's own cache directory.
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

    }

    private void loadUrl(String url){
        if(url==null){
            return;
        }
        String fullPath = url;

        // The query starts with "?" because the fixed base URL has none; for example, id 7, token
        // t, setting 3 and time 1000 give base?uid=7&token=t&rsid=3&tmp=1000.
        fullPath = fullPath + "?uid=" + TosUserInfo.getInstance().getId()
                + "&token=" + TosUserInfo.getInstance().getToken();

        fullPath += "&rsid=" + repairSettingId;
        // The current time in milliseconds makes every load URL different, so an earlier cached
        // copy of the page is not reused.
        fullPath += "&tmp=" + Calendar.getInstance().getTimeInMillis();

        mWebView.loadUrl(fullPath);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
