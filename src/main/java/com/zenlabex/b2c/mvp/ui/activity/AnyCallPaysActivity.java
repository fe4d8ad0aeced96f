package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;

public class AnyCallPaysActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    private Context mContext;

    private String mUrl;

    WebView wv_pays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_pays);

        initView();
        initData();
        initListener();
    }

    private void initData() {
        if (getIntent() != null) {
            // mUrl stays null when the extra is missing and is still passed to loadUrl.
            mUrl = getIntent().getStringExtra("url");
        }

        initWebViewData(wv_pays, mUrl);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);

        setStatusBarImmerse(findViewById(R.id.ll_title));

        CommonTitleLayout mCtlTitle = new CommonTitleLayout(this);
        mCtlTitle.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);
        mCtlTitle.setTitleText("支付");
    }

    private void initWebViewData(WebView webView, String url) {
        Log.d("Logger", "initWebViewData.url: " + url);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //缓存用法模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("Logger", "shouldOverrideUrlLoading.url: " + url);
                // Each scheme is checked against its app's package name; if installed, the URL is
                // started as an ACTION_VIEW intent, otherwise a toast asks for the app to be
                // installed. Returning true in both cases stops the WebView from loading the
                // custom scheme itself.
                if (url.startsWith("weixin://")) {
                    boolean isInstall = AppUtils.isInstallApp(mContext, "com.tencent.mm");
                    if (isInstall) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast("请先安装微信");
                    }
                    return true;
                } else if (url.startsWith("alipays://")) {
                    boolean isInstall = AppUtils.isInstallApp(mContext, "com.eg.android.AlipayGphone");
                    if (isInstall) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast("请先安装支付宝");
                    }
                    return true;
                }
                // Any other URL takes the default path and is loaded by the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        //设置支持js与android交互
        JavaScriptObject scriptObject = new JavaScriptObject(mContext, this);
        // Page scripts can reach scriptObject under the name tosO2O; this activity is passed to it
        // as the JavaScriptCallAndroidListener, whose callAndroid is implemented below.
        webView.addJavascriptInterface(scriptObject, "tosO2O");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history; only on the first page does
        // it fall to the default handling, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_pays.canGoBack()) {
            wv_pays.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy(), and must not be touched after this.
        wv_pays.destroy();
        super.onDestroy();
    }

    private void initListener() {

    }

    @Override
    public boolean callAndroid(String content) {
        return true;
    }

}
