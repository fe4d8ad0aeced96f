/*
 * Shows a ranking list (weekly, monthly or annual top ten, going by the titles) in a WebView, and
 * lets the page open a user's goods list. onCreate reads type through initTitleBar, sets up the
 * WebView with a JavaScript bridge named "tosO2O", and loads the ranking page for that type.
 * loadUrl appends the user's id, token and a timestamp. The bridge handles the user_home action by
 * opening that user's goods page when logged in, or the login page otherwise. onDestroy destroys
 * the WebView.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Function ：排行榜
 */
public class ServerRankingListActivity extends BaseActivity {

    private WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    /**
     * Starts at 1 and is overwritten by the "type" intent extra in initTitleBar, which runs before
     * onCreate builds the URL from it.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_ranking_list);

        setStatusBarImmerse(findViewById(R.id.ll_title));
        initViews();

        // Built after initViews, so type already holds the value from the intent.
        String url = "https://api.example/tos-server/rankingList.html?type=" + type;
        loadUrl(url);
    }

    private void initViews() {
        initTitleBar();

        mWebView = (WebView) findViewById(R.id.webView);

        initWebView();
    }

    @Override
    public void onClick(View v) {

    }

    private void initTitleBar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // If the extra is missing, the current value of 1 is kept.
        type = getIntent().getIntExtra("type", type);

        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener);
        // A type other than 1, 2 or 3 leaves the title unset, but the page still loads with that
        // type.
        if (type == 1) {
            commonTitleLayout.setTitleText("本周排行榜");
        } else if (type == 2) {
            commonTitleLayout.setTitleText("本月排行榜");
        } else if (type == 3) {
            commonTitleLayout.setTitleText("年度十佳排行榜");
        }
    }

    private void initWebView() {
        //是否显示图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //是否开启js脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置js调用android的实体类
        mJavaScriptObject = new JavaScriptObject(this);
        mJavaScriptObject.setJavaScriptCallAndroidListener(new JavaScriptObject.JavaScriptCallAndroidListener() {
            @Override
            public boolean callAndroid(String Data) {
                try {
                    //Data数据为json字符串

                    JSONObject json = new JSONObject(Data);
                    // json.get throws JSONException when a key is missing. The catch absorbs it,
                    // and the method then returns true.
                    if (JavaScriptObject.JSAction.user_home.equals(json.get("action"))) {
                        //打开该用户的商品列表，未登录则先去登录
                        String userId = json.get("userId").toString();
                        String userType = json.get("userType").toString();
                        if (TosUserInfo.getInstance().isLogin()) {
                            // Integer.valueOf throws NumberFormatException for a non-numeric
                            // userId, which the same catch handles.
                            Navigation.goMyGoodsListPage(getActivity(),Integer.valueOf(userId));
                        } else {
                            Navigation.goLoginPage(getActivity());
                        }
                        // Returns false once user_home is handled; any other action or any parse
                        // error ends with true.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means links tapped inside the page are never
                // loaded, so the WebView stays on the ranking page.
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);//设置localStorage有效
        // The application cache is capped at 8 MB (1024 * 1024 * 8 bytes) and stored in the app's
        // cache directory below.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    private void loadUrl(String url) {
        // A null URL loads nothing.
        if (url == null) {
            return;
        }
        // Parameters are joined with "&", so the URL passed in must already contain a query
        // string, as the one from onCreate does.
        url = url + "&uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        // The current time in milliseconds makes each URL distinct, so a cached copy of an earlier
        // load is not reused.
        url = url + "&tmp=" + Calendar.getInstance().getTimeInMillis();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
