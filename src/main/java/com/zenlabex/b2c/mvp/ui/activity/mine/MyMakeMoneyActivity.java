/*
 * Shows one web page in a WebView, where both the on-screen back button and the system back key
 * step back through page history before leaving the screen. onCreate sets the layout and the
 * immersive status bar, then initView wires the button and calls initWebview. initWebview
 * configures the settings, starts the load and keeps link navigation inside the same WebView.
 * onDestroy stops the WebView and releases it.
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
import com.zenlabex.b2c.common.BaseActivity;

public class MyMakeMoneyActivity extends BaseActivity {

    private WebView mWebview;
    private ImageView btnBack;
    private TextView tvTitle;


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_make_money_activity);
        setStatusBarImmerse(R.id.btn_back);
        initView();
    }



    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        // Sends the back button through onBackPressed so it behaves like the system back key.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initWebview();
    }



    public void initWebview() {
        mWebview = (WebView) findViewById(R.id.tos_webview);
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Mixed content mode only exists from Lollipop on, so older releases skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        //      不显示webview缩放按钮
        mWebSettings.setBuiltInZoomControls(false);
        //支持通过JS打开新窗口
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page load starts before the WebViewClient is attached.
        mWebview.loadUrl("https://app-server.example/tos-server/make_money.html");
        //          设置Web视图
        mWebview.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // passing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != "")
                    view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 返回时goBack()
     */
    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before initWebview has set the field; that
        // case falls through to the default finish.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理资源
        mWebview.stopLoading();
        mWebview.destroyDrawingCache();
        mWebview.destroy();
    }


}
