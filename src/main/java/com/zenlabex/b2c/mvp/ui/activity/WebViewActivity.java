/*
 * Shows a web page in a ProgressWebView under a title bar, with an optional share button. initData
 * reads the page URL and share details from the launching Intent, switches http to https for two
 * listed hosts, loads the page, then installs the chrome and view clients, settings and a
 * JavaScript bridge. Sharing starts either from the button (doShare, using Intent data) or from
 * page script through callAndroid, which stores the JSON fields and posts doShare4Android to the
 * view's thread. initData expects the view fields to be set already, as
 * WebViewActivity_ViewBinding does, and onDestroy detaches and destroys the WebView.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.BarUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.widget.ProgressWebView;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.OnClick;

public class WebViewActivity extends WEActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    /**
     * The other extras ("TYPE", "title", "contents", "shareUrl", "img") are read in initData under
     * literal keys.
     */
    public static final String EXTRA_NEED_SHARE = "needShare";
    public static final String EXTRA_URL = "url";

    RelativeLayout rl_title;
    ImageView btnBack;
    TextView tvTitle;
    ImageView ivAction;
    ProgressWebView mWebView;

    private String url;
    private boolean needShare = false;

    private SharePopWindow mSharePopWindow;
    private String mTitle;
    private String mContents;
    private String mImage;
    /**
     * Type 4 adds flag=true to the shared URL; type 5 shares the title, contents and image from
     * the Intent; any other type shares a fixed picture and text.
     */
    private int type;
    private String shareURL;

    /**
     * Filled by callAndroid from page script and read only by doShare4Android; these are kept
     * apart from mTitle, mContents and mImage.
     */
    private String title;
    private String content;
    private String img;
    private String targetUrl;

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.web_view_activity, null, false);
    }

    @Override
    protected void initData() {
        // The cast assumes the title bar's parent is a LinearLayout; the top margin equals the
        // status bar height, so the bar sits below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        params.setMargins(0, BarUtils.getStatusBarHeight(this), 0, 0);
        rl_title.setLayoutParams(params);
        ivAction.setImageResource(R.mipmap.icon_share);

        url = getIntent().getStringExtra(EXTRA_URL);
        type = getIntent().getIntExtra("TYPE", 0);
        mTitle = getIntent().getStringExtra("title");
        mContents = getIntent().getStringExtra("contents");
        shareURL = getIntent().getStringExtra("shareUrl");
        // 分享图片
        mImage = getIntent().getStringExtra("img");
        // Stays false when the extra is absent.
        needShare = getIntent().getBooleanExtra(EXTRA_NEED_SHARE, needShare);
        if (needShare) {
            ivAction.setVisibility(View.VISIBLE);
        } else {
            ivAction.setVisibility(View.GONE);
        }
        if (url.startsWith("http://") && (url.contains("testapi.platform.example") || url.contains("interface.platform.example"))) {
            url = url.replace("http://", "https://");
        }
        // Without a shareUrl extra the already upgraded page URL is shared.
        if (shareURL == null) {
            shareURL = url;
        } else {
            if (shareURL.startsWith("http://") && (shareURL.contains("testapi.platform.example") || shareURL.contains("interface.platform.example"))) {
                shareURL = shareURL.replace("http://", "https://");
            }
        }
        Log.i("Logger", "WebViewActivity.initData.url: " + url);
        Log.i("Logger", "WebViewActivity.initData.shareURL: " + shareURL);
        //配置webview
        mWebView.loadUrl(url);
        tvTitle.setText(mTitle);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no "title" extra was given; once mTitle
                // is set, later titles are ignored and mTitle also becomes the share title.
                if (mTitle == null) {
                    tvTitle.setText(title);
                    mTitle = title;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mWebView is null after onDestroy, so a late progress callback is dropped.
                if (mWebView != null) {
                    mWebView.setProgress(newProgress);
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("goods_id")) {

                } else {
                    TosUtils.loadSameSiteOrBrowse(view, url);
                }
                return true;
            }
        };

        mWebView.setWebViewClient(webViewClient);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //支持DomStorage
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启javaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach callAndroid through the object exposed as window.tosO2O; this
        // activity is passed as both constructor arguments.
        mWebView.addJavascriptInterface(new JavaScriptObject(this, this), "tosO2O");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView != null && mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && !mWebView.getUrl().contains(url)) {//表示按返回键 时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }

    /**
     * The binding class routes clicks on both views to this method.
     */
    @OnClick({R.id.btn_back, R.id.iv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_action:
                doShare();
                break;
        }
    }

    private void doShare() {
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this);
        }

        // A local copy keeps shareURL unchanged, so repeated taps do not stack flag parameters.
        String temp = shareURL;

        if (type == 4) {
            if (temp.contains("?")) {
                temp = temp + "&flag=true";
            } else {
                temp = temp + "?flag=true";
            }
        }

        if (type == 5) {
            mSharePopWindow.setShareTitle(mTitle);
            mSharePopWindow.setShareContent(mContents);
            mSharePopWindow.setShareUrl(temp);
            mSharePopWindow.setSharePic(mImage);
            mSharePopWindow.showAtBottom(getWindow().getDecorView());
        } else {
            mSharePopWindow.setShareUrl(temp);
            // Every type but 5 shares this fixed picture string and text with the page title.
            mSharePopWindow.setSharePic("drawable://2131558606");
            mSharePopWindow.setShareContent("示例平台提供服务");
            mSharePopWindow.setShareTitle(mTitle);
            mSharePopWindow.showAtBottom(getWindow().getDecorView());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes the result to the share library so share screens can report back; any
            // exception is only logged.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is removed from its parent before being destroyed, and the field is nulled so
        // later null checks skip it.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.loadUrl("");
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
    /* 以下是JS调用相关 */

    public void doShare4Android() {
        // Created lazily and shared with doShare, so one popup shows either set of share data.
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(WebViewActivity.this);
        }
        mSharePopWindow.setSharePic(img);
        mSharePopWindow.setShareContent(content);
        mSharePopWindow.setShareTitle(title);
        mSharePopWindow.setShareUrl(targetUrl);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }


    @Override
    public boolean callAndroid(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (JavaScriptObject.JSAction.to_share.equals(jsonObject.get("action"))) {
                title = jsonObject.get("title").toString();
                content = jsonObject.get("content").toString();
                img = jsonObject.get("image").toString();
                targetUrl = jsonObject.get("url").toString();
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        doShare4Android();
                    }
                });
            } else if ("close_page".equals(jsonObject.get("action"))) {
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
