/*
 * Shows a follow-the-account web page in a WebView, plus a dialog holding an image that can be
 * saved to the gallery. onCreate runs initView, initData and initListener, then loads the page.
 * The order matters: initView sets mContext and binds the views used later, and initData builds
 * the dialog whose save button initListener wires. onClick handles back, opening the dialog, and
 * saving the image before closing the dialog.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;

/**
 * 关注公众号
 */
public class FollowAccountActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.wv_follow)
    WebView wv_follow;

    private Context mContext;
    private Dialog mFollowDialog;
    /**
     * tv_save and iv_code live in the dialog's layout, not the activity's, so they are looked up
     * in initData rather than bound by ButterKnife.
     */
    private TextView tv_save;
    private ImageView iv_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_account);

        initView();
        initData();
        initListener();

        wv_follow.loadUrl("https://interface.example/tos-server/app_focuson_withdrawal.html");
    }

    private void initListener() {
        tv_follow.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    private void initData() {
        // mContext must already be set by initView, since both the inflater and the Dialog use it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_follow_account, null);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        mFollowDialog = new Dialog(mContext, R.style.TranslucentTheme);
        mFollowDialog.setContentView(view);
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);

        initWebView(wv_follow);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("关注公众号");
    }

    private void initWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); //开启本地DOM存储

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The cache is bypassed, so the page is fetched from the network on every load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                String current = view.getUrl();
                // Only https links on the current page's host are loaded; from a page on host A,
                // an https link to A loads, but an http link to A, an https link to host B, or any
                // link while the current URL is null is dropped.
                if ("https".equals(target.getScheme()) && current != null && target.getHost() != null
                        && target.getHost().equals(Uri.parse(current).getHost())) {
                    webView.loadUrl(url);
                }
                // Returning true means the WebView never follows a link by itself; allowed links
                // are loaded explicitly above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        // The bridge is given this activity as its listener and is exposed to page scripts as
        // tosO2O.
        webView.addJavascriptInterface(new JavaScriptObject(mContext, this), "tosO2O");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_follow:
                mFollowDialog.show();
                break;
            case R.id.tv_save:
                // Saves whatever iv_code currently shows, then closes the dialog.
                TosUtils.saveViewToGallery(mContext, iv_code);
                mFollowDialog.dismiss();
                break;
        }
    }

    @Override
    public boolean callAndroid(String action) {
        return true;
    }
}
