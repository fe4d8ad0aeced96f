/*
 * Shows the user's credit page in a WebView whose address carries the cached user id and token.
 * onCreate finds the views, configures the WebView, then loads, since loadUrl needs wv_credit.
 * tel: links go to the dialer, https links to PAGE_HOST stay in the WebView and other URLs open in
 * an external activity. Back walks WebView history before closing. initStatusBar makes the status
 * bar translucent and tints the system bars, keeping the tint manager in tintManager.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

/**
 * 我的信用
 */

public class MyCreditActivity extends BaseActivity {

    /**
     * Matched case-insensitively against link hosts; it is also the host of the address built in
     * loadUrl.
     */
    private static final String PAGE_HOST = "interface.service.example";

    private WebView wv_credit;
    /**
     * Set only by initStatusBar.
     */
    private SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        setStatusBarImmerse(R.id.iv_back);

        initView();
        initWebView();
        loadUrl();
    }

    private void initView() {
        wv_credit = (WebView) findViewById(R.id.wv_credit);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = wv_credit.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDomStorageEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        // No cache mode is set, so the WebView's default cache mode applies.
        webSettings.setAppCacheEnabled(true);

        // Page scripts reach JavaScriptObject under the name tosO2O.
        wv_credit.addJavascriptInterface(new JavaScriptObject(this), "tosO2O");
        wv_credit.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means every navigation goes through these branches, and
                // null or empty URLs are dropped.
                if (url != null && url.length() != 0) {
                    // Case-sensitive prefix test: only lower-case "tel:" opens the dialer.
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

        int userId = TosUserInfo.getInstance().getId();
        String token = TosUserInfo.getInstance().getToken();

        // Built from id and token only. For example, user 42 gives
        // "...mycredit.html?uid=42&token=" followed by the token.
        String url = "https://interface.service.example/tos-server/mycredit.html?" +
                "uid=" + userId +
                "&token=" + token;

        // Logs the uid but not the token.
        Log.i("Logger", "loadUrl.uid: " + userId);
        wv_credit.loadUrl(url);
    }

    protected void initStatusBar() {

        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tintManager = new SystemBarTintManager(this);
        // 激活状态栏
        tintManager.setStatusBarTintEnabled(true);
        // 激活导航栏
        tintManager.setNavigationBarTintEnabled(true);
        // ARGB colour: alpha 0x33 (about 20% opaque) over black.
        tintManager.setTintColor(0x33000000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Routed through onBackPressed so WebView history is walked first.
                onBackPressed();
                break;

            default:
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
        if (wv_credit != null && wv_credit.canGoBack()) {
            wv_credit.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
