/*
 * Shows the points rules page from a fixed HTTPS address in a WebView that has JavaScript turned
 * on and an object registered under the name "tosO2O". Link handling keeps pages on the rules host
 * inside the WebView, sends "tel:" links to the dialer and hands any other address to another app.
 * Back presses walk back through the WebView history before the activity closes. onDestroy stops
 * and tears down the WebView that initView created.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;

/**
 * 积分规则
 */

public class IntegralsRuleActivity extends BaseActivity {

    /**
     * The first page loaded, and also the only host that isRulesHost accepts for in-place
     * navigation.
     */
    private static final String RULES_URL = "https://interface.example/tos-server/app_integrals_rules.html";

    private ImageView btnBack;
    private WebView mWebView;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrals_rule);
        setStatusBarImmerse(R.id.rl_action);
        initView();
    }

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> onBackPressed());

        mWebView = (WebView) findViewById(R.id.tos_webview);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("积分规则");

        initWebview();
        mWebView.loadUrl(RULES_URL);
    }

    private boolean isRulesHost(String url) {
        Uri uri = Uri.parse(url);
        String host = Uri.parse(RULES_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    private void initWebview(){
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //注册一个对象，给JS直接调用的
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.length() != 0) {
                    // indexOf equal to 0 means the URL starts with "tel:", and the match is
                    // case-sensitive.
                    if (url.indexOf("tel:") == 0) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (isRulesHost(url)) {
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

        //设置缓存
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024*1024*8 = 8,388,608 bytes, an 8 MiB cap for the app cache.
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Consumes the back press while the WebView has pages to go back to. mWebView is null only
     * before initView has run.
     */
    public void onBackPressed(){
        if (mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped before destroy() and must not be used after it.
        mWebView.stopLoading();
        mWebView.destroyDrawingCache();
        mWebView.destroy();
    }
}
