/*
 * Hosts a web sales-management page in a WebView and lets the page's script open a native share
 * panel. loadUrl adds the current user id, token and a timestamp to the page address. Script
 * messages reach callAndroid through a JavaScriptObject registered on the WebView. callAndroid
 * stores the share fields and then posts doShare4Android, so all four fields are written before
 * the panel reads them.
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
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MySalesManagementActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {


    private JavaScriptObject mJavaScriptObject;
    private WebView mWebView;
    private SharePopWindow mSharePopWindow;
    /**
     * The last share payload received from the page script, read by doShare4Android.
     */
    private String title, content, img, targetUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_management);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        initViews();
        loadUrl("app_sales_management.html");

    }

    @Override
    public void onClick(View v) {

    }


    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        new CommonTitleLayout(this)
                .setTitleText("销售管理")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(listener);
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mJavaScriptObject = new JavaScriptObject(this, this);
        // The interface is registered in initViews, which runs before loadUrl in onCreate, so it
        // exists before the page loads.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;    //true表示此事件在此处被处理，不在WebView中跳转
            }
        });
        //开启本地DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启 Application Caches 功能
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    public void doShare4Android() {
        // The panel is created once and reused; its four fields are set again on every share.
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setSharePic(img);
        mSharePopWindow.setShareContent(content);
        mSharePopWindow.setShareTitle(title);
        mSharePopWindow.setShareUrl(targetUrl);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    @Override
    public boolean callAndroid(String message) {

        try {
            JSONObject json = new JSONObject(message);
            if (JavaScriptObject.JSAction.to_share.equals(json.get("action"))) {
                title = json.get("title").toString();
                content = json.get("content").toString();
                img = json.get("image").toString();
                targetUrl = json.get("url").toString();
                // Posting to the WebView runs the popup on the UI thread, whichever thread
                // callAndroid is called on.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        doShare4Android();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 加载h5页面，将userId和token拼接进url中
     */
    private void loadUrl(String url) {
        // A null path returns without loading anything.
        if (url == null)
            return;

        String mUrl = "https://interface.example/tos-server/" + url
                + "?" + "userId=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The millisecond timestamp gives every load a different URL, so an earlier copy is not
        // reused.
        mUrl += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(mUrl);

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        mWebView.destroy();
        super.onDestroy();

    }

}
