/*
 * Shows a server-hosted examples page in a WebView. onCreate reads the "type" extra while building
 * the title bar, then configures the WebView with JavaScript, a bridge object named "tosO2O" and
 * caching. It loads the page with the type, the current user id and token, and a timestamp in the
 * query. A JSON message from the page with the user_home action opens either that user's goods
 * list or the login page. In-page link navigation is swallowed, and the WebView is destroyed with
 * the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 查看实例
 */
public class ViewExamplesActivity extends BaseActivity {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    /**
     * Defaults to 1 when the launching intent carries no "type" extra.
     */
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_examples);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();
        String baseUrl = "https://interface.shop-service.example/tos-server/view-examples.html";
        // Built after initViews because initTitleBar is what reads type from the intent; moving
        // this above initViews would always send type=1.
        String url = baseUrl + "?type=" + type;
        loadUrl(url);
    }


    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // getIntExtra keeps the current value, 1, as the fallback.
        type = getIntent().getIntExtra("type", type);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener)
                .setTitleText("查看实例");
    }


    private void initWebView() {
        //配置WebView
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //适配Android 5.0加载http图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this);
        mJavaScriptObject.setJavaScriptCallAndroidListener(new JavaScriptObject.JavaScriptCallAndroidListener() {
            @Override
            public boolean callAndroid(String msg) {
                try {
                    // Expects JSON such as {"action": ..., "userId": "42", "userType": ...}; with
                    // userId "42" and a logged-in user, the goods list opens for user 42.
                    JSONObject jObject = new JSONObject(msg);
                    if (JavaScriptObject.JSAction.user_home.equals(jObject.get("action"))) {
                        String userId = jObject.get("userId").toString();
                        String userType = jObject.get("userType").toString();
                        if (TosUserInfo.getInstance().isLogin()) {
                            // A non-numeric userId throws NumberFormatException, which the catch
                            // below logs before the method returns true.
                            Navigation.goMyGoodsListPage(getActivity(), Integer.valueOf(userId));
                        }else {
                            Navigation.goLoginPage(getActivity());
                        }
                        // Returns false only for a handled user_home message; other actions,
                        // missing keys and parse failures all end in true.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true without loading anything means links clicked inside the page do
            // nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截页面内的跳转
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MB for the app cache.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String url) {
        if (url == null) {
            return;
        }
        // Appends with "&" because the URL already holds "?type="; for example, type 2 gives
        // "...?type=2&uid=<id>&token=<token>&tmp=<millis>".
        url = url + "&uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The current time in milliseconds gives each load a different URL.
        url = url + "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
