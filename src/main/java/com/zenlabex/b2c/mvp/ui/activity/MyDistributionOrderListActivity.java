/*
 * Shows the sales detail page as a web page inside a WebView, then handles the page's share
 * requests natively. onCreate reads the "type" intent extra and sets up the title bar and WebView.
 * It then loads the page with type, user id, token and a timestamp as query parameters. Page
 * script reaches this activity through the bridge object registered as "tosO2O". For a share
 * action, callAndroid stores title, content, image and url in fields and posts doShare4Android to
 * the UI thread to show a share popup.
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

/**
 * 销售明细
 */
public class MyDistributionOrderListActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {


    private WebView mWebView; //webView
    private JavaScriptObject mJavaScriptObject;  //javaScript函数
    /**
     * Defaults to 0 when the intent has no "type" extra; it becomes the first query parameter of
     * the page URL.
     */
    private int type = 0;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_info);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Example: an extra of 2 makes the path "app_my_distribution_order_list.html?type=2".
        type = getIntent().getIntExtra("type", 0);

        // Must run before loadUrl, because mWebView is assigned here and loadUrl uses it.
        initViews();

        loadUrl("app_my_distribution_order_list.html?type=" + type);
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);

        initWebView();
    }

    //标题栏
    private void initTitleBar() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setTitleText("销售明细")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(onClickListener);
    }

    private void initWebView() {
        // 开启脚本支持
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 通过addJavascriptInterface()将Java对象映射到JS对象
        mJavaScriptObject = new JavaScriptObject(this, this);
        // Page script calls through the name "tosO2O"; the bridge is built with this activity as
        // listener, so page messages arrive in callAndroid.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");

        // 设置不跳转系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL means link navigations started in the page load neither
            // in an external browser nor here; only loadUrl changes the page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回TRUE,不跳转第三方浏览器
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        // 配置缓存大小
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        // 配置缓存路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // The app cache lives in the app's cache directory and is capped at 8 * 1024 * 1024 =
        // 8388608 bytes.
        mWebView.getSettings().setAppCachePath(appCachePath);
        // 设置可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        // 设置支持缓存
        mWebView.getSettings().setAppCacheEnabled(true);
    }


    private SharePopWindow mSharePopWindow;
    /**
     * Written by callAndroid just before it schedules doShare4Android, which reads them.
     */
    private String title, content, img, targetUrl;

    public void doShare4Android() {

        // The popup is created once and reused; every call refreshes all four share values before
        // showing it.
        if (null == mSharePopWindow) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setSharePic(img);
        mSharePopWindow.setShareContent(content);
        mSharePopWindow.setShareTitle(title);
        mSharePopWindow.setShareUrl(targetUrl);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    @Override
    public boolean callAndroid(String strJson) {
        try {
            JSONObject jRoot = new JSONObject(strJson);

            // A missing key makes get throw JSONException, caught below; if a later share key is
            // missing, the fields set before it keep their new values and no popup is shown.
            if(JavaScriptObject.JSAction.to_share.equals(jRoot.get("action"))){
                title = jRoot.get("title").toString();
                content = jRoot.get("content").toString();
                img = jRoot.get("image").toString();
                targetUrl = jRoot.get("url").toString();

                // Bridge calls from JavaScript arrive on a WebView background thread, so showing
                // the popup is queued onto the UI thread through the view.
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

        // Returns true for every input, including non-share actions and unparsable JSON.
        return true;
    }




    /**
     * 加载webView的url
     *
     * @param strUrl
     */
    private void loadUrl(String strUrl) {
        // 加载页面
        if (null == strUrl) return;

        // The "&" parameters assume strUrl already holds a "?" query, as onCreate's path does; for
        // example "...?type=0" gains "&uid=…&token=…".
        strUrl = "https://api.example/tos-server/" + strUrl + "&uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The current time in milliseconds makes each URL distinct, so a cached copy of an earlier
        // load is not reused.
        strUrl += "&tmp=" + Calendar.getInstance().getTimeInMillis();

        mWebView.loadUrl(strUrl);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }

}
