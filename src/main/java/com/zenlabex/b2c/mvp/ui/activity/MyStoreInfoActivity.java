/*
 * Shows the user's store info page in a WebView and offers a native share popup that the page can
 * trigger. onCreate builds the title bar, configures the WebView (JavaScript, mixed content, a
 * bridge object, link handling and caching), then loads a fixed page with the user id and token
 * from TosUserInfo as query parameters. The page sends JSON to callAndroid; a share action stores
 * title, content, image and url in fields and posts doShare4Android to the UI thread, which passes
 * them to the popup. Links starting with "tel:" open the dialer, https links to the checked host
 * stay in the WebView, and all others go to an external viewer.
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
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的店铺信息
 */
public class MyStoreInfoActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    private SharePopWindow mSharePopWindow;
    /**
     * These four fields are written by callAndroid from the bridge and read by doShare4Android
     * after the post to the UI thread.
     */
    private String title;
    private String content;
    private String img;
    private String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_info);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();
        loadUrl("goods_mes.html");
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
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setTitleText("店铺信息").setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(backListener);
    }

    /**
     * Left empty because the back button uses its own listener built in initTitleBar.
     */
    @Override
    public void onClick(View v) {

    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 5.0以上只允许混合加载图片等被动内容(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //这个方法，前面是一个对象，后面给这个类对象的映射，当网络加载Js需要调用Java代码时，他会用到这个名字。
        mJavaScriptObject = new JavaScriptObject(this, this);
        // The page's scripts reach the bridge object under the name "tosO2O".
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True is returned for every URL, so the WebView never navigates on its own; the
                // only in-page navigation is the explicit loadUrl for the matched host, and a null
                // or empty URL is simply consumed.
                if (url != null && url.length() != 0) {
                    // An index of 0 means the URL begins with "tel:".
                    if (url.indexOf("tel:") == 0) {
                        Intent intent = new Intent();
                        // 用intent启动拨打电话
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Uri uri = Uri.parse(url);
                        if ("https".equals(uri.getScheme()) && "interface.example".equals(uri.getHost())) {
                            view.loadUrl(url);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                }
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);//开启DomStorage缓存
        // 8 * 1024 * 1024 is 8388608 bytes.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  // 设置缓存大小
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);      //设置  Application Caches 缓存目录
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

    }

    /**
     * The popup is created once and reused; all four share values are set on each call, so it
     * shows the most recent request.
     */
    public void doShare4Android() {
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
    public boolean callAndroid(String parms) {

        try {
            JSONObject jsonObject = new JSONObject(parms);
            // Any other action is ignored but still returns true. JSONObject.get throws when a key
            // is absent, so a share message missing a key skips the popup, though fields set
            // before the missing key keep their new values.
            if (JavaScriptObject.JSAction.to_share.equals(jsonObject.get("action"))) {
                title = jsonObject.get("title").toString();
                content = jsonObject.get("content").toString();
                img = jsonObject.get("image").toString();
                targetUrl = jsonObject.get("url").toString();
                // Bridge calls do not arrive on the UI thread, so the popup work is posted to the
                // WebView's thread.
                mWebView.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      doShare4Android();
                                  }
                              }
                );
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadUrl(String suffixUrl) {
        // A null suffix loads nothing.
        if (suffixUrl == null) {
            return;
        }
        String url = "https://interface.example/tos-server/" + suffixUrl + "?userId=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken() + "&otherUserId=" + TosUserInfo.getInstance().getId();
        // The current time in milliseconds makes each load's URL different from the last.
        url += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(url);
    }
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }


}
