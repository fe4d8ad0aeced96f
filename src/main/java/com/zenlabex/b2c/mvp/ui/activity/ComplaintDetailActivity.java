/*
 * Shows a complaint's detail as a web page in a WebView. onCreate runs its steps in a set order:
 * bind views and the title bar, read the relative "url" extra into mUrl, configure the WebView,
 * then turn mUrl into an absolute address carrying the user id and token from TosUrls and load it.
 * The page script can call into the app through a JavaScriptObject bridge.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.api.Api;

public class ComplaintDetailActivity extends BaseActivity {

    WebView wv_detail;

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        this.setStatusBarImmerse(R.id.ll_title);
        // initData must run before loadUrl, which reads mUrl. initWebView must also run before
        // loadUrl so that its settings apply to the first load.
        initView();
        initData();
        initListener();
        initWebView();
        loadUrl();
    }

    private void loadUrl() {
        // The extra is expected to hold a query already, because parameters are joined with "&".
        // For example, "a?id=5" becomes APP_DOMAIN_2 + "a?id=5&uid=<id>".
        String urlWithoutToken = Api.APP_DOMAIN_2 + mUrl + "&uid=" + TosUrls.getInstance().getUserId();
        // mUrl is replaced by the full address, so loadUrl should run only once per activity.
        mUrl = urlWithoutToken + "&token=" + TosUrls.getInstance().getToken();
        // Only the address without the token is logged.
        Log.i("Logger", "loadUrl.mUrl: " + urlWithoutToken);
        wv_detail.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still valid.
        wv_detail.destroy();
        super.onDestroy();
    }

    private void initWebView() {
        WebSettings webSettings = wv_detail.getSettings();
        // LOAD_NO_CACHE makes each load go to the network rather than to the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB, the cap on the app cache stored under the app cache directory.
        webSettings.setAppCacheMaxSize(8388608L);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // The bridge object is exposed to page script as the global name tosO2O.
        wv_detail.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");
        // Block any navigation away from the loaded page
        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private void initData() {
        mUrl = getIntent().getStringExtra("url");
    }

    private void initView() {
        // This fills wv_detail through ComplaintDetailActivity_ViewBinding, so it must precede any
        // use of wv_detail.
        ButterKnife.bind(this);
        // The back image's listener is this activity, so its clicks arrive in onClick as
        // R.id.iv_left.
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("投诉详情");
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
