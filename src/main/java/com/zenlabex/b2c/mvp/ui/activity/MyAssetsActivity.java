/*
 * Displays the user's assets page in a WebView. The address is built from the cached user info and
 * a "type" extra from the launching intent. onCreate sets up the view and WebView, reads the
 * extra, then loads, so mType is set before loadUrl reads it. The WebViewClient keeps https links
 * to PAGE_HOST inside the WebView, sends tel: links to the dialer and opens other URLs in an
 * external activity. Back steps through WebView history before closing the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

/**
 * 我的资产
 */

public class MyAssetsActivity extends BaseActivity {

    /**
     * Compared case-insensitively in isPageUrl. It matches the host in the address built by
     * loadUrl, so that page's in-page links stay in the WebView.
     */
    private static final String PAGE_HOST = "interface.service.example";

    private WebView mWebView;
    /**
     * Stays -1 when the intent has no "type" extra, and is sent as tabJudge.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_assets);
        setStatusBarImmerse(R.id.tv_back);

        initView();

        initData();

        loadUrl();
    }

    private void initData() {
        if(getIntent()!=null){
            mType=getIntent().getIntExtra("type",-1);
        }
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.tv_back).setOnClickListener(this);

        initWebView();
    }

    private void initWebView() {

        WebSettings ws = mWebView.getSettings();

        ws.setLoadsImagesAutomatically(true);
        ws.setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API level 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        ws.setDomStorageEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes.
        ws.setAppCacheMaxSize(1024*1024*8);//设置缓冲大小，8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load come from the network even though the app cache is enabled
        // above.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page scripts reach JavaScriptObject under the name tosO2O.
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the WebView never navigates on its own; each URL
                // takes one of these branches, and null or empty URLs are dropped.
                if (url != null && url.length() != 0) {
                    // indexOf equal to 0 is a case-sensitive prefix test: "tel:123" opens the
                    // dialer, "TEL:123" does not.
                    if (url.indexOf("tel:") == 0) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (isPageUrl(url)) {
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
    }

    private boolean isPageUrl(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && PAGE_HOST.equalsIgnoreCase(uri.getHost());
    }

    private void loadUrl() {
        int mID = TosUserInfo.getInstance().getId();
        String mToken = TosUserInfo.getInstance().getToken();
        String mMphone = TosUserInfo.getInstance().getMphone();
        String mBaLance = TosUserInfo.getInstance().getBalance();

        int tabJudge=mType;

        // Values are appended as they are. With no type extra the query ends in tabJudge=-1.
        String url = "https://interface.service.example/tos-server/myAssets2.html?" +
                "uid=" + mID +
                "&token=" + mToken +
                "&mobile=" + mMphone +
                "&balance=" + mBaLance +
                "&tabJudge=" +tabJudge;

        mWebView.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Goes through onBackPressed so WebView history is walked before the activity
                // closes.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        hideSoftKeyboard();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Both network callbacks only delegate to BaseActivity.
        super.onFailed(what, response);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
    }
}
