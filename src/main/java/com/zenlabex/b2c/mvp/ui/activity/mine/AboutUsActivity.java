/*
 * Shows an about page inside a WebView under a title bar, loading a remote page whose query
 * carries the app's version name. onCreate sets the layout and then calls initView, which wires
 * the back button and title before setting up the WebView. Back presses step back through the
 * WebView history before leaving the screen, and onDestroy tears the WebView down.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    /**
     * Created in initWebview, which runs during onCreate. onBackPressed checks it for null, while
     * onDestroy uses it directly.
     */
    private WebView mWebview;
    private ImageView btnBack;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_platform_rule_activity);
        setStatusBarImmerse(R.id.rl_action);
        initView();
    }

    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the button also walks back through
                // the WebView history first.
                onBackPressed();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");

        initWebview();
    }


    public void initWebview() {
        mWebview = findViewById(R.id.tos_webview);
        WebSettings webSettings = mWebview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不显示缩放控件
        webSettings.setBuiltInZoomControls(false);
        //设置WebView支持弹窗
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The version name becomes the v query parameter, so each app version requests its own
        // URL. LOAD_NO_CACHE, set above, fetches the page fresh regardless.
        mWebview.loadUrl("https://interface.example/server/about.html?v=" + Utils.getVersionName(this));
        //当此Activity接收到Url跳转请求的时候，任然在此Activity显示，而不是打开系统浏览器
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the app handled the navigation itself, and
                // the link is then loaded into this same view by hand.
                if (url != "") {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            mWebview.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed(); //结束当前界面
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The WebView is then stopped, its drawing cache dropped and
        // the view destroyed, after which it must not be used again.
        super.onDestroy();
        mWebview.stopLoading();
        mWebview.destroyDrawingCache();
        mWebview.destroy();
    }



    @Override
    public void onClick(View v) {

    }
}
