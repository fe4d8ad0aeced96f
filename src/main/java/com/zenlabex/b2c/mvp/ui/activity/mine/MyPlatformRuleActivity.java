/*
 * Hosts the help-center page in a WebView and decides for each link whether to stay in it, open
 * the dialer or hand it to another app. initView binds the back button, title and WebView, then
 * calls initWebview to set up settings, the JavaScript bridge and the link handler. Only after
 * that does it load the start page, so the handler is in place for the first navigation.
 * isHelpCenterHost decides whether a link stays. onBackPressed walks back through page history
 * first, and onDestroy releases the WebView.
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

public class MyPlatformRuleActivity extends BaseActivity {

    /**
     * The start page; its host also sets which links stay inside the WebView, through
     * isHelpCenterHost.
     */
    private static final String HELP_CENTER_URL = "https://app-server.example/tos-server/help_center.html";

    private WebView mWebView;
    private ImageView btnBack;
    private TextView tvTitle;

    @Override

    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_platform_rule_activity);
        setStatusBarImmerse(R.id.rl_action);
        initView();

    }



    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = findViewById(R.id.tos_webview);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("客服中心");
        initWebview();
        // Runs after initWebview so the first load already has the bridge, the handler and the
        // cache settings.
        mWebView.loadUrl(HELP_CENTER_URL);
    }


    private void initWebview() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //允许从当前运行的应用程序中使用javascript
        mWebSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置 html 于 js hava 交互
        mWebView.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");
        //          设置Web视图
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null or empty URL is dropped: returning true cancels the navigation and
                // nothing else happens.
                if (url == null || url.length() == 0) {
                    return true;
                }
                //tel:
                if (url.indexOf("tel:") == 0) {
                    // A URL that starts with tel:, such as tel:123, opens ACTION_DIAL with the
                    // number filled in, so the user still has to confirm the call. If no dialer
                    // exists, the caught exception makes the tap do nothing.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no application can handle this link
                    }
                } else if (isHelpCenterHost(url)) {
                    // An https link on the start page's host loads in place. Every other link goes
                    // to an outside app through ACTION_VIEW, and the tap is silently dropped when
                    // no app can take it.
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no application can handle this link
                    }
                }

                // Always returns true, so the WebView never navigates by itself; each branch above
                // has already done any loading it needs.
                return true;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        //          允许缓存H5数据
        webSettings.setDomStorageEnabled(true);
        //          设置缓存路径
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache is capped at 8 MB (1024 * 1024 * 8 bytes) and kept under the app's private
        // cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }

    private boolean isHelpCenterHost(String url) {
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(HELP_CENTER_URL);
        // Compares only scheme and host, ignoring case, port, path and query. An https URL on the
        // start page's host with any path returns true. An http URL on that host, or https on a
        // subdomain, returns false. If the start page has no host, every URL returns false.
        return "https".equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }


    /**
     * 返回时goBack()
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理资源
        mWebView.stopLoading();
        mWebView.destroyDrawingCache();
        mWebView.destroy();
    }
}
