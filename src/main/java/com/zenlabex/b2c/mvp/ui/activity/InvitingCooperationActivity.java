/*
 * Hosts the invite-partners web page in a WebView, built from a fixed base URL with the user id,
 * token, URL-encoded nickname and avatar, and a timestamp. The page talks back through a
 * JavaScriptObject registered as "tosO2O". callAndroid parses its JSON and, for the to_share
 * action, stores the share fields and posts doShare4Android to the view's queue, which fills and
 * shows a reused share pop window. Link navigation inside the WebView is blocked, so only loadUrl
 * changes the page.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.utils.EncodeUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitingCooperationActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    private SharePopWindow mSharePopWindow;
    //分享数据
    private String title;
    /**
     * These fields are written only by callAndroid and stay null until the first share message
     * arrives.
     */
    private String content;
    private String img;
    private String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting_cooperation);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();
        // 加载邀请页面
        loadUrl("app_Inviting_partners.html");
    }

    private void initViews() {
        initTitleBar();
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    private void initTitleBar() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout
                .setTitleText("邀请合作商")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(onClickListener);
    }

    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https与http混合内容（兼容模式，仅图片等被动内容）
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Passing this as the listener is what routes page messages into callAndroid.
        mJavaScriptObject = new JavaScriptObject(InvitingCooperationActivity.this, this);
        mWebView.addJavascriptInterface(mJavaScriptObject,
                "tosO2O");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means that tapping a link never navigates the
                // WebView.
                return true;
            }
        });

        // 启用DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置缓存大小
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);  // 8M
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    public void doShare4Android() {
        // The pop window is built once and reused; each call refreshes all four share fields
        // before showing it.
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
    public boolean callAndroid(String callBackInfo) {
        try {
            // Non-JSON input or a missing key throws JSONException, which is caught and printed;
            // fields assigned before the failing key keep their new values.
            JSONObject json = new JSONObject(callBackInfo);
            if (JavaScriptObject.JSAction.to_share.equals(json.get("action"))) {       //分享；
                //回调数据--> {"action":"to_share","title":"分享标题内容",
                // "content":"分享详细介绍内容","image":"分享图片网址",url:"跳转网址"}
                title = json.get("title").toString();
                content = json.get("content").toString();
                img = json.get("image").toString();
                targetUrl = json.get("url").toString();
                // The work is posted to the WebView's queue, so the pop window is shown on the UI
                // thread and not on the thread that called the bridge.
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
        // The method returns true whether or not the action matched and whether or not parsing
        // succeeded.
        return true;
    }

    @Override
    protected void onDestroy() {
        // mWebView is assigned in initViews during onCreate, so it is set by the time onDestroy
        // runs.
        mWebView.destroy();
        super.onDestroy();
    }


    private void loadUrl(String page) {
        if (page == null) {
            return;
        }
        String path = "https://app-host.example/app-server/" + page;
        path += "?uid=" + TosUserInfo.getInstance().getId();
        path += "&token=" + TosUserInfo.getInstance().getToken();
        String nickname = TosUserInfo.getInstance().getNickname();
        // A null nickname is sent as an empty string instead of failing the encoder.
        path += "&userName=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname);
        path += "&userImage=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
        // The millisecond timestamp makes each load a new URL, which prevents a cached copy of the
        // page from being shown.
        path += "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(path);
    }

    @Override
    public void onClick(View v) {

    }
}
