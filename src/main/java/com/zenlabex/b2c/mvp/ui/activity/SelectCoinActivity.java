/*
 * Shows a web page for choosing a service coin for an order and returns the choice to the caller.
 * initData binds the view and reads orderId from the intent. initView then builds the page URL
 * from the user's id, token and that order id, configures the WebView, and registers this activity
 * as the JavaScript bridge under "tosO2O". When the page calls back with action get_coin,
 * callAndroid puts the parsed CoinBean into the result with code 2011 and finishes.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.CoinBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

public class SelectCoinActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener{

    WebView wv_coin;

    private int mOrderId;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coin);
        setStatusBarImmerse(R.id.ll_title);

        // initData must run before initView, which reads the mOrderId and mContext values that
        // initData sets.
        initData();
        initView();
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    private void initView() {
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("选择服务币");

        String url;
        // mOrderId is 0 here when the intent carried no orderId extra.
        url = "https://api.example/tos-server/app_choose_currency_new.html?uid=" + TosUserInfo.getInstance().getId() +
                "&token=" + TosUserInfo.getInstance().getToken() + "&orderId=" + mOrderId;

        wv_coin.loadUrl(url);
        Log.i("Logger", "SelectCoinActivity.initView.orderId: " + mOrderId);

        WebSettings settings = wv_coin.getSettings();
        settings.setJavaScriptEnabled(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_coin.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView instead of being handed to
                // another app.
                wv_coin.loadUrl(url);
                return true;
            }
        });

        wv_coin.setWebChromeClient(new WebChromeClient());

        // JavaScriptObject receives this activity as its listener, so page calls through "tosO2O"
        // reach callAndroid.
        wv_coin.addJavascriptInterface(new JavaScriptObject(mContext, this), "tosO2O");
    }

    private void initData() {
        mContext = this;
        ButterKnife.bind(this);

        if(getIntent() != null) {
            mOrderId = getIntent().getIntExtra("orderId", 0);
        }
    }

    @Override
    public boolean callAndroid(String Data) {
        CoinBean coinBean = JSON.parseObject(Data, CoinBean.class);

        if("get_coin".equals(coinBean.getAction())) {
            Intent intent = new Intent();
            intent.putExtra("CoinBean", coinBean);
            // Result code 2011 is a custom value rather than RESULT_OK, so the caller must test
            // for 2011.
            setResult(2011, intent);
            finish();
        }

        // Returns false whether or not the action matched.
        return false;
    }
}
