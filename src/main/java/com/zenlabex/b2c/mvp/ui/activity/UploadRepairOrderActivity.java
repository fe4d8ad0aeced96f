/*
 * Shows a partner order-upload web page inside a WebView with JavaScript, DOM storage and app
 * cache turned on. The page URL carries the user's id, token, goodsFrom=0 and a timestamp. The
 * "tosO2O" JavaScript object stays on only while navigation remains on https and on the host of
 * that first URL; it is re-checked on link clicks and on back navigation. tel: links open the
 * dialer, and Back walks the page history before leaving the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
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
 * 合作商上传订单
 */
public class UploadRepairOrderActivity extends BaseActivity {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    /**
     * Host of the first loaded URL, set in loadUrl; it stays null until then, and while it is null
     * updateJavascriptInterface removes the bridge.
     */
    private String mPageHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_repair_order);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // initViews has to create mWebView before loadUrl uses it.
        initViews();
        loadUrl("https://server.example/app_uploadOrder.html");
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        // The title's back arrow goes through onBackPressed, so it steps back through page history
        // the same way the Back key does.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener)
                .setTitleText("合作商上传订单");

    }

    /**
     * 对接app接口
     */
    private void initWebView() {
        // 根据业务需求配置 WebView
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //打开 JavaScript 支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {
            // 兼容模式加载混合内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        // The bridge is attached before the first load; later navigations re-check it in
        // updateJavascriptInterface.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for an empty URL cancels the navigation outright.
                if (url == null || url.length() == 0) {
                    return true;
                }
                // indexOf equal to 0 means the URL starts with "tel:"; the WebView itself does not
                // load it.
                if (url.indexOf("tel:") == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No dialer app is installed; the link is ignored.
                    }
                } else {
                    // The bridge is set before the load because an added or removed JavaScript
                    // interface only takes effect on the next page load.
                    updateJavascriptInterface(view, url);
                    view.loadUrl(url);
                }
                // Always returning true keeps every navigation under this method's control.
                return true;
            }
        });


        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 8M,0x00800000
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void updateJavascriptInterface(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("https".equalsIgnoreCase(uri.getScheme()) && mPageHost != null
                && mPageHost.equalsIgnoreCase(uri.getHost())) {
            view.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        } else {
            view.removeJavascriptInterface("tosO2O");
        }
    }

    private void loadUrl(String _finallUrl) {
        if (_finallUrl == null) {
            return;
        }
        // The query is joined on with "?", so the base URL must not already carry one. The result
        // looks like …html?uid=<id>&token=<token>&goodsFrom=0&tmp=<millis>.
        _finallUrl = _finallUrl + "?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        _finallUrl += "&goodsFrom=" + 0 + "&tmp=" + Calendar.getInstance().getTimeInMillis();
        // The host is taken from the finished URL and becomes the only host that keeps the bridge.
        mPageHost = Uri.parse(_finallUrl).getHost();
        mWebView.loadUrl(_finallUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, ending page activity while the activity
        // is torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 点击手机返回按键时判断 WebView 是否可以返回
        if (mWebView != null && mWebView.canGoBack()) {
            // The bridge is set for the page being returned to before goBack, for the same reason
            // as in shouldOverrideUrlLoading. Example: at index 2 the URL at index 1 is checked.
            WebBackForwardList history = mWebView.copyBackForwardList();
            int previousIndex = history.getCurrentIndex() - 1;
            if (previousIndex >= 0 && history.getItemAtIndex(previousIndex) != null) {
                updateJavascriptInterface(mWebView, history.getItemAtIndex(previousIndex).getUrl());
            }
            mWebView.goBack();
        } else {
            // With no page history left, the activity closes normally.
            super.onBackPressed();
        }
    }

    /**
     * Nothing in this class sets the activity as a click listener; the title arrow uses
     * backListener instead.
     */
    @Override
    public void onClick(View view) {

    }
}
