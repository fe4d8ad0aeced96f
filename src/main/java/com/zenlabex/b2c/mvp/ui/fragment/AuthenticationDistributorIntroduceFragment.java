/*
 * Shows the distributor certification page in a WebView, addressed with the current user's id and
 * token. onCreateView inflates the layout, and initViews finds and configures the WebView. Only
 * then does loadUrl build the address and load it, since it needs mWebView. Page scripts can call
 * into a JavaScriptObject that is exposed under the name tosO2O.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.widget.ObservableWebView;

import java.util.Calendar;

public class AuthenticationDistributorIntroduceFragment extends BaseFragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_authentication_distributor_introduce, container, false);
        initViews();
        loadUrl("app_distributor_certification.html");
        return view;
    }
    /**
     * 组件初始化
     */
    private JavaScriptObject mJavaScriptObject;
    private ObservableWebView mWebView;

    private void initViews() {
        mWebView = (ObservableWebView) view.findViewById(R.id.webView);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources; the setter
            // exists only on API 21 and later, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 添加js交互接口类，并起别名 tosO2O
        mJavaScriptObject = new JavaScriptObject(getActivity());
        // Scripts in the loaded page reach mJavaScriptObject as the global name tosO2O.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the requested URL, so links
                // followed inside the page do not navigate.
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        // 8388608 bytes is 8 MiB, the cap for the application cache, which is stored under the
        // app's cache directory.
        mWebView.getSettings().setAppCacheMaxSize(8388608L);
        mWebView.getSettings().setAppCachePath(
                getActivity().getApplicationContext().getCacheDir()
                        .getAbsolutePath());
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);


    }
    /**
     * 加载网页
     */
    private void loadUrl(String entry) {
        // A null entry loads nothing.
        if (null == entry)
            return;
        String url = "https://interface.service.example/tos-server/" + entry;
        TosUserInfo user = TosUserInfo.getInstance();
        // For example, with id 7 and token "t" the page is loaded as base plus entry, then
        // "?uid=7&token=t&tmp=" and the current time in milliseconds. That tmp value makes every
        // request URL distinct, so a copy cached by URL is not reused.
        url += "?uid=" + user.getId() + "&token=" + user.getToken();

        StringBuilder buffer = new StringBuilder();
        buffer.append(url);
        buffer.append("&tmp=");
        buffer.append(Calendar.getInstance().getTimeInMillis());
        mWebView.loadUrl(buffer.toString());
    }
    @Override
    public void onClick(View v) {

    }
}
