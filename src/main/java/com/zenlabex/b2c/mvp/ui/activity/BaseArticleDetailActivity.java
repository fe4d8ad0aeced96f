/*
 * Shows an article page in a WebView and lets the user comment on it, share it and toggle its
 * collect state. initViews must run first, because it reads the intent extras and creates the
 * WebView and the input views that every other method uses. getArticleDetail then fetches the
 * article as request code 1, and onSucceed passes the result to updateView, which stores it in
 * mTosArticle, sets the collect icon and loads the page. Comments are sent as code 2 and reload
 * the page on success. Collect toggles are sent as code 3 and flip the local flag. Each request
 * picks the old or new endpoint by mUseNewUrl.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Calendar;

import org.json.JSONObject;

public class BaseArticleDetailActivity extends BaseActivity {

    protected WebView mWebView;
    private JavaScriptObject mJavaScriptObject;

    protected TosArticle mTosArticle;
    protected EditText et_message_input;
    protected View tv_submit;
    protected ImageView btn_collect;
    /**
     * Set by initViews from the "articleId" extra, with 1 as the default, and sent with the
     * detail, comment and collect requests.
     */
    protected int articleId = 0;
    /**
     * Id of the comment being replied to, where 0 means a top-level comment; the JS bridge sets it
     * and addComment sends it once and then resets it.
     */
    protected int parentId = 0;
    /**
     * Read from the "useNewUrl" extra (default false); each request builder branches on it.
     */
    protected boolean mUseNewUrl;//是否使用新的URL


    /**
     * Taken from the article's live info when the detail response has one; otherwise it stays 0.
     */
    protected int mScreenType;
    /**
     * Share and collect both read mTosArticle, so they rely on updateView having run; the collect
     * button stays hidden until then.
     */
    protected void initTitleBar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                finish();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShare();
            }
        });
        findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCollect();
            }
        });

    }


    /**
     * Overrides the base click handler with no action, because this class wires its buttons with
     * separate anonymous listeners.
     */
    @Override
    public void onClick(View view) {

    }

    @Override protected void onDestroy() {
        // Destroys the WebView before the base teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }


    protected void initViews() {

        articleId = getIntent().getIntExtra("articleId", 1);

        mUseNewUrl = getIntent().getBooleanExtra("useNewUrl", false);
        btn_collect = (ImageView) findViewById(R.id.btn_collect);
        // Hidden until updateCollectionView knows whether the article is collected.
        btn_collect.setVisibility(View.GONE);
        et_message_input = (EditText) findViewById(R.id.et_message_input);
        tv_submit = findViewById(R.id.tv_submit);

        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
        // Touching the page hides the keyboard and clears focus, and the focus listener then hides
        // the submit button; returning false still lets the WebView handle the touch.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                et_message_input.clearFocus();
                return false;
            }
        });

        et_message_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The submit button is visible only while the comment box has focus.
                tv_submit.setVisibility(hasFocus?View.VISIBLE:View.GONE);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TosUserInfo.getInstance().isLogin()){
                    Navigation.goLoginPage(BaseArticleDetailActivity.this);
                    return;
                }

                String content = et_message_input.getText().toString().trim();
                // Because of trim, input made only of whitespace counts as empty and is rejected.
                if(content.length() < 1){
                    Toast.makeText(BaseArticleDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The box is cleared as soon as the request is sent, not when it succeeds.
                addComment(content);
                et_message_input.setText(null);
                hideSoftKeyboard();
                et_message_input.clearFocus();
            }
        });

    }
    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, lets the page load some insecure sub-resources.
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings
                    .MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mJavaScriptObject = new JavaScriptObject(this);
        // Page scripts reach the bridge through the global name "tosO2O"; the messages they send
        // arrive at the listener set below.
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中加载同一站点的链接，其他链接交给外部浏览器
                TosUtils.loadSameSiteOrBrowse(view, url);
                // Returning true stops the WebView from navigating by itself, so TosUtils alone
                // decides how each link is opened.
                return true;
            }
        });

        mWebView.getSettings().setDomStorageEnabled(true);
        //设置缓存的最大尺寸(8M)
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        //缓存路径的设置
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        //设置是否允许访问文件数据
        mWebView.getSettings().setAllowFileAccess(true);
        //设置是否开启应用缓存功能
        mWebView.getSettings().setAppCacheEnabled(true);

        // Expects a JSON string. When "action" equals comment_reply and the user is logged in, it
        // takes "commentId" as the reply target. It returns false for that action and true for any
        // other action or for a parse failure.
        mJavaScriptObject.setJavaScriptCallAndroidListener(new JavaScriptObject.JavaScriptCallAndroidListener() {
            @Override
            public boolean callAndroid(String s) {
                try {
                    JSONObject json = new JSONObject(s);

                    if(JavaScriptObject.JSAction.comment_reply.equals(json.get("action"))){
                        //用户未登录 先跳转登录页面
                        if(Navigation.checkLogin(BaseArticleDetailActivity.this)){
                            final String commentId = json.get("commentId").toString();

                            // Posted to the WebView's thread so the field write and the focus
                            // change happen there, not on the thread that ran the bridge callback.
                            mWebView.post(new Runnable() {
                                @Override public void run() {
                                    parentId = Integer.parseInt(commentId);
                                    Utils.getFocusAndshowInputMethod(BaseArticleDetailActivity.this, et_message_input);
                                }
                            });
                        }
                        return false;
                    }else{
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });
    }
    /**
     * Builds the full address from the server prefix and the relative url, then adds uid, token
     * and tmp (the current time in milliseconds). Because the first added parameter starts with
     * "&", url must already contain a query. For example, "a?id=5" becomes prefix +
     * "a?id=5&uid=7&token=…&tmp=<millis>". The changing tmp value makes every load a distinct
     * address. A null url loads nothing.
     */
    private void loadUrl(String url){
        if(url == null) return;

        url = "https://interface.example/tos-server/"+url+"&uid="+TosUserInfo.getInstance().getId()+"&token="+TosUserInfo.getInstance().getToken();
        Calendar c = Calendar.getInstance();
        url+="&tmp="+c.getTimeInMillis();

        mWebView.loadUrl(url);

    }

    protected void updateView(TosArticle tosArticle) {
        // Stored first, because share, collect and the collect response all read mTosArticle.
        mTosArticle = tosArticle;

        updateCollectionView(tosArticle);

        loadUrl(tosArticle.getShowPageUrl());

        //显示分享按钮
        if(tosArticle.getSharePageUrl() != null){
            findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
        }
    }

    protected void updateCollectionView(TosArticle tosArticle) {

        if(tosArticle.isCollection()){
            btn_collect.setImageResource(R.mipmap.icon_collect_selected);
        } else{
            btn_collect.setImageResource(R.mipmap.icon_collect_unselected);
        }

        // Made visible here, after initViews hid it.
        btn_collect.setVisibility(View.VISIBLE);
    }

    protected void getArticleDetail() {
        BaseRequest request = null;
        if(mUseNewUrl){
            request = new BaseRequest(TosUrls.getInstance().postQueryArticleDetailUrlNew(),
                    RequestMethod.POST, BaseEntity.class);
        }else{
            request = new BaseRequest(TosUrls.getInstance().postQueryArticleDetailUrl(),
                    RequestMethod.POST, BaseEntity.class);
        }

        request.add("id", articleId);

        // Code 1 sends the response to the detail branch of onSucceed.
        doHttpRequest(1, request, false, false);
    }

    protected void addComment(String content) {
        BaseRequest request = null;
        if(mUseNewUrl){
            request = new BaseRequest(TosUrls.getInstance().postAddCommentsUrlNew(), RequestMethod.POST,
                    BaseEntity.class);
        }else{
            request = new BaseRequest(TosUrls.getInstance().postAddCommentsUrl(), RequestMethod.POST,
                    BaseEntity.class);
        }

        request.add("articleId", articleId);
        request.add("content", content);
        // parentId is sent only for a reply and then reset, so the next comment is top-level
        // unless the page picks a new target.
        if(parentId > 0){
            request.add("parentId", parentId);
            parentId = 0;
        }

        // Code 2 makes onSucceed reload the page so the new comment appears.
        doHttpRequest(2, request, false, false);

    }

    /**
     * 是否收藏资讯信息
     */
    private void collection(boolean isDeleted){
        // When isDeleted is true (already collected), the delete endpoint is used. Otherwise the
        // add endpoint is used, and it also sends articleType. Both use code 3, whose success
        // flips the local flag.
        BaseRequest request = null;
        if(isDeleted){
            if(mUseNewUrl){
                request = new BaseRequest<>(TosUrls.getInstance().postDeleteCollectionArticleUrlNew(), RequestMethod.POST, BaseEntity.class);
            }else{
                request = new BaseRequest<>(TosUrls.getInstance().postDeleteCollectionArticleUrl(), RequestMethod.POST, BaseEntity.class);
            }
        }else{
            if(mUseNewUrl){
                request = new BaseRequest<>(TosUrls.getInstance().postCollectionArticlesUrlNew(), RequestMethod.POST, BaseEntity.class);
            }else{
                request = new BaseRequest<>(TosUrls.getInstance().postCollectionArticlesUrl(), RequestMethod.POST, BaseEntity.class);
            }
            request.add("articleType", mTosArticle.getArticleType());
        }

        request.add("articleId", articleId);
        doHttpRequest(3, request, false, false);
    }

    /**
     * Created on the first share and reused after that.
     */
    SharePopWindow mSharePopWindow;
    private void doShare(){
        // Does nothing when the article has no share page.
        if(mTosArticle.getSharePageUrl() == null) return ;

        if(mSharePopWindow == null) mSharePopWindow = SharePopWindow.newInstance(BaseArticleDetailActivity.this);

        mSharePopWindow.setShareTitle(mTosArticle.getTitle());
        // Uses the first image of the list when there is one, and the single image field
        // otherwise.
        if(mTosArticle.getImageList() != null && mTosArticle.getImageList().size() > 0){
            mSharePopWindow.setSharePic(mTosArticle.getImageList().get(0));
        }else{
            mSharePopWindow.setSharePic(mTosArticle.getImage());
        }

        if(mTosArticle.getDescriptions() == null){
            // A fixed fallback text is used when the article has no description.
            mSharePopWindow.setShareContent("优家平台");
        }else{
            mSharePopWindow.setShareContent(mTosArticle.getDescriptions());
        }

        // Unlike loadUrl, the share link carries no user id, token or timestamp.
        String path = "https://interface.example/tos-server/"+mTosArticle.getSharePageUrl();
        mSharePopWindow.setShareUrl(path);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }
    private void doCollect() {
        //用户未登录 先跳转登录页面
        if(!TosUserInfo.getInstance().isLogin()){
            Navigation.goLoginPage(BaseArticleDetailActivity.this);
            return;
        }

        // Passing the current state picks the request: collected means delete, not collected means
        // add.
        collection(mTosArticle.isCollection());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        super.onSucceed(what,response,entity);
        if(what == 1){
            // entity.data is converted to a JSON string and parsed again, turning whatever object
            // the parser produced into a TosArticle.
            TosArticle tosArticle = JSON.parseObject(JSON.toJSONString(entity.data), TosArticle.class);
            //TosLive
            if(tosArticle.getTosLive() != null){
                mScreenType = tosArticle.getTosLive().getScreenType();
            }

            updateView(tosArticle);
        }else if(what == 2){
            mWebView.reload();
        }else if(what == 3) {
            // The flag is flipped locally, without fetching the detail again.
            mTosArticle.setCollection(!mTosArticle.isCollection());
            updateCollectionView(mTosArticle);
        }
    }

    @Override
    public void onFailed(int what,Response response){
        super.onFailed(what,response);
        // Only detail failures are logged here; the other codes get just the base handling.
        if(what == 1) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView's page history before it closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
