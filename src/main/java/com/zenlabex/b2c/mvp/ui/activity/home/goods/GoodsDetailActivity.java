/*
 * Shows one product's detail page. A WebView renders the server's detail page, and native bars
 * around it offer collecting, commenting, buying, the cart, listing for resale and sharing.
 * initData reads the goods id from the Intent and asks the presenter for the goods. The goods
 * arrive through init(TosGoods), which stores them in the static goods field, loads the page,
 * builds the attribute and share popups, and picks the visible bottom bar from goods type, sale
 * state, activity type, the cost-free flag and the user's type. Network calls go through
 * doHttpRequest with codes 1, 2 and 3, and onSucceed dispatches on that code.
 */
package com.zenlabex.b2c.mvp.ui.activity.home.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.app.utils.ZXingUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.di.component.home.DaggerGoodsDetailComponent;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.api.Api;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter;
import com.zenlabex.b2c.mvp.ui.activity.DistributionActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.GoodsDetailAttributePopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.ShareGoodsQRCodePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.ShareSecondPopWindow;
import com.zenlabex.b2c.mvp.ui.widget.ObservableWebView;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.RoundingMode;
import java.util.Calendar;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能：商品详情页
 */
public class GoodsDetailActivity extends WEActivity<GoodsDetailPresenter> implements GoodsDetailContract.View, HttpListener<BaseEntity>, View.OnClickListener {
    /**
     * Key for a TosGoods held in WEApplication's object store. finish and onBackPressed copy state
     * onto it, and onDestroy removes it.
     */
    public static final String AFFERENT_GOODS = "afferentGoods";
    /**
     * Intent extra carrying the int goods id. initData falls back to 0 when the extra is absent.
     */
    public static final String GOODS_ID = "GOODS_ID";
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_fenxiao)
    TextView rl_fenxiao;
    @BindView(R.id.tv_distribution_service)
    TextView tv_distribution_service;
    @BindView(R.id.tv_distribution_add)
    TextView tv_distribution_add;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_distribution_number)
    TextView tv_distribution_number;
    @BindView(R.id.tv_distribution_cart)
    TextView tv_distribution_cart;
    @BindView(R.id.tv_distribution_sell)
    TextView tv_distribution_sell;
    @BindView(R.id.tv_distribution_buy)
    TextView tv_distribution_buy;
    @BindView(R.id.tv_distribution_join)
    TextView tv_distribution_join;
    @BindView(R.id.tv_jjks)
    TextView tv_jjks;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.ll_distribution)
    LinearLayout ll_distribution;
    @BindView(R.id.tv_activity_service)
    TextView tv_activity_service;
    @BindView(R.id.tv_activity_buy)
    TextView tv_activity_buy;

    /**
     * Id of the comment being replied to, passed to addComments. Null means a top-level comment.
     * The JavaScript comment_reply callback sets it and the rl_message click clears it.
     */
    private String parentId = null;
    private int goodsId;
    /**
     * Mirrors the collection state: 1 when collected, 0 when not. init sets it from
     * goods.isCollect(), and the rl_collect click sends the current value to the presenter before
     * flipping it.
     */
    private int type = 0;
    /**
     * Renders the goods detail page. Its vertical scroll offset drives the title bar style in
     * initListener.
     */
    ObservableWebView mWebView;
    private JavaScriptObject mJavaScriptObject;
    private GoodsDetailAttributePopupWindow mAttributePopupWindow;
    RelativeLayout rlMessageInput;
    EditText etMessageInput;
    TextView tvSubmit;
    LinearLayout llManage;
    FrameLayout flManage;
    TextView tvManage;
    TextView tvManageAll;
    SharePopWindow mSharePopWindow;
    private ShareGoodsQRCodePopWindow mShareGoodsQRCodePopWindow;
    /**
     * The goods currently shown, assigned in init. Being static, it is shared by every instance of
     * this class. The JavaScript callback, click handlers, updateBottomView and finish all read
     * it.
     */
    public static TosGoods goods;
    private SystemBarTintManager tintManager;

    /**
     * Set only in init's non-activity branch: 0 when the goods belong to the logged-in user, 1
     * otherwise.
     */
    private int manageType = 0;
    private boolean isSale=false;

    /**
     * Builds the Dagger component with GoodsDetailModule wrapping this view and injects this
     * activity. This provides the mPresenter that initData calls.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGoodsDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .goodsDetailModule(new GoodsDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates the detail layout with no parent and without attaching it, and returns it to the
     * WEActivity base class.
     */
    @Override
    protected View initView() {
        View mView = LayoutInflater.from(this).inflate(R.layout.home_goods_detail_activity, null, false);
        return mView;
    }

    /**
     * Dialog shown after a listing succeeds for goods without share profit. Its three buttons are
     * routed to onClick.
     */
    private Dialog mDialog;
    private ImageView iv_close;
    private TextView tv_detail, tv_manage;
    private Context mContext;

    /**
     * Setup order matters: mContext must exist before initDialog inflates with it. The WebView
     * must be configured before init calls loadUrl with the presenter's result.
     */
    @Override
    protected void initData() {
        mContext = this;
        initDialog();
        initWebView();
        goodsId = getIntent().getIntExtra(GOODS_ID, 0);
        // The goods come back through init(TosGoods), the contract callback that fills the page.
        mPresenter.getGoodsDetail(goodsId);
        // Any touch on the page closes the comment input, restores the bottom bars and hides the
        // keyboard. Returning false lets the WebView still scroll and handle the touch.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateBottomView();
                hideSoftKeyboard();
                return false;
            }
        });
        initListener();
    }

    /**
     * Sends clicks of the title buttons and both bottom bars to onClick, and ties the title bar
     * look to the page scroll.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_distribution_service.setOnClickListener(this);
        tv_distribution_add.setOnClickListener(this);
        tv_distribution_cart.setOnClickListener(this);
        tv_distribution_join.setOnClickListener(this);
        tv_distribution_buy.setOnClickListener(this);
        tv_distribution_sell.setOnClickListener(this);

        tv_activity_service.setOnClickListener(this);
        tv_activity_buy.setOnClickListener(this);

        mWebView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override// 根据滚动距离切换标题栏样式
            public void onScrollChanged(int l, int t) {
                if (t == 0) {
                    ll_title.setBackgroundColor(getResources().getColor(R.color.color_common_null));
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                    tv_title.setVisibility(View.INVISIBLE);
                    iv_share.setImageResource(R.mipmap.common_icon_share_white);
                } else if (t > SizeUtils.dp2px(375)) {
                    ll_title.setBackgroundColor(getResources().getColor(R.color.color_common_white));
                    iv_back.setImageResource(R.mipmap.icon_back_black);
                    tv_title.setVisibility(View.VISIBLE);
                    iv_share.setImageResource(R.mipmap.common_icon_share_black);
                }
            }
        });
    }

    /**
     * Builds the full page URL: APP_DOMAIN_2, the relative url, then uid, userType, isShelves,
     * token and a timestamp. Every appended parameter starts with "&", so url must already carry a
     * query string. goods must be set first because isShelves comes from goods.getIsDistribute().
     * Example: "detail?id=5" becomes APP_DOMAIN_2 +
     * "detail?id=5&uid=…&userType=…&isShelves=0&token=…&tmp=<millis>". A null url loads nothing.
     */
    private void loadUrl(String url) {//load显示端内WebView
        if (url == null) {
            return;
        }
        String loadUrl = Api.APP_DOMAIN_2 + url + "&uid=" + TosUserInfo.getInstance().getId() +
                "&userType=" + TosUserInfo.getInstance().getUserType() + "&isShelves=" + goods.getIsDistribute() + "&token=" + TosUserInfo.getInstance().getToken();
        StringBuilder stringBuilder = new StringBuilder(loadUrl);
        // The millisecond timestamp makes every load URL distinct, so a cached copy is not reused.
        String tmp = "&tmp=" + Calendar.getInstance().getTimeInMillis();
        stringBuilder.append(tmp);
        loadUrl = stringBuilder.toString();
        // Logs only the relative url, so the appended token does not appear in the log.
        Log.i("Logger", "GoodsDetailActivity.loadUrl: " + url);
        mWebView.loadUrl(loadUrl);
    }

    /**
     * Configures the WebView for the detail page: JavaScript, images, DOM storage, an app cache in
     * the application cache directory, and a bridge object for page-to-app calls.
     */
    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        mWebView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page show insecure sub-resources such as images while
            // keeping the stricter handling for scripts.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }// 兼容模式下允许混合内容（图片等），不加载不安全的脚本

        // The page reaches this object as the JavaScript global "tosO2O". Its calls arrive in the
        // callAndroid listener set below.
        mJavaScriptObject = new JavaScriptObject(this);
        mWebView.addJavascriptInterface(mJavaScriptObject, "tosO2O");
        // Returning true consumes every link navigation started in the page, so the WebView never
        // leaves the detail URL.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        mWebView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        // Caps the application cache at 8 × 1024 × 1024 bytes, which is 8 MB.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);//设置缓存大小为8M
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mJavaScriptObject.setJavaScriptCallAndroidListener(new JavaScriptObject.JavaScriptCallAndroidListener() {
            @Override
            public boolean callAndroid(String data) {
                try {
                    if (goods.getGoodsType() == 2)// 类别为2的商品不处理评论
                        return true;

                    JSONObject jsObj = new JSONObject(data);
                    if (JavaScriptObject.JSAction.comment_reply.equals(jsObj.get("action"))) {// 回复评论
                        if (Navigation.checkLogin(GoodsDetailActivity.this)) { // 判断登陆
                            final String commentId = jsObj.get("commentId").toString();
                            // Bridge calls arrive on a WebView background thread, not the UI
                            // thread. Posting to llManage runs the view changes on the UI thread.
                            llManage.post(new Runnable() {
                                @Override
                                public void run() {
                                    parentId = commentId;

                                    llManage.setVisibility(View.GONE);
                                    rlMessageInput.setVisibility(View.VISIBLE);
                                    // For the owner's goods the single manage button is showing.
                                    // It is swapped for flManage while the reply input is open.
                                    if (tvManageAll.getVisibility() == View.VISIBLE) {
                                        flManage.setVisibility(View.VISIBLE);
                                        tvManageAll.setVisibility(View.GONE);
                                    }
                                    Utils.getFocusAndshowInputMethod(GoodsDetailActivity.this, etMessageInput);
                                }
                            });
                        }
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Destroys the WebView and drops the cached goods entry. finish has already copied state onto
     * that entry before this runs.
     */
    @Override
    protected void onDestroy() {
        mWebView.destroy();
        WEApplication.getInstance().removeObject(AFFERENT_GOODS);
        super.onDestroy();
    }


    /**
     * Makes the status bar translucent and tints the status and navigation bars with fully
     * transparent ARGB 0, so the layout draws beneath them.
     */
    @Override
    protected void initStatusBar() {//沉浸式状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        //设置虚拟导航栏颜色
        tintManager.setNavigationBarTintEnabled(true);
        //设置状态栏，虚拟导航栏着色
        tintManager.setTintColor(0x00000000);
    }

    /**
     * Copies collection, resale, name and sale state from the shown goods onto the cached
     * TosGoods. Whoever holds that object then sees the latest state. This only runs when both
     * objects exist.
     */
    @Override
    public void finish() {
        Object cache = WEApplication.getInstance().getObject(AFFERENT_GOODS);
        if (cache != null && goods != null) {
            TosGoods goods1 = (TosGoods) cache;
            goods1.setCollect(goods.isCollect());
            goods1.setIsDistribute(goods.getIsDistribute());
            goods1.setName(goods.getName());
            goods1.setIsSale(goods.getIsSale());
        }
        super.finish();
    }

    /**
     * Performs the same copy as finish before the default back handling.
     */
    @Override
    public void onBackPressed() {

        Object cache = WEApplication.getInstance().getObject(AFFERENT_GOODS);
        if (cache != null && goods != null) {
            TosGoods goods1 = (TosGoods) cache;
            goods1.setCollect(goods.isCollect());
            goods1.setIsDistribute(goods.getIsDistribute());
            goods1.setName(goods.getName());
            goods1.setIsSale(goods.getIsSale());
        }
        super.onBackPressed();
    }

    /**
     * ButterKnife binds these ids from the activity layout to this method. The dialog's and bottom
     * bars' ids go to onClick instead.
     */
    @OnClick({R.id.btn_back, R.id.btn_more, R.id.rl_collect, R.id.tv_submit, R.id.tv_manage, R.id.rl_message})
    public void onViewClicked(View view) {//点击事件成功后会回到onViewClicked中
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_collect:
                if (Navigation.checkLogin(this)) {
                    // The icon changes before the request is sent, and the value sent is the state
                    // before the toggle. Example: not collected (type 0) shows the selected icon,
                    // calls goodsCollection(id, 0), then sets type to 1.
                    if (type == 0) {
                        ivCollect.setImageResource(R.mipmap.goods_icon_collect_selected);
                        mPresenter.goodsCollection(goodsId, type);
                        type = 1;
                    } else {
                        ivCollect.setImageResource(R.mipmap.goods_icon_collect);
                        mPresenter.goodsCollection(goodsId, type);
                        type = 0;
                    }
                }
                // The analytics event depends on goods type. No event is sent when goods is null
                // or the type is not 0, 1 or 2.
                if (goods != null && goods.getGoodsType() == 2) {
                    TosEvent.setTosEventClick("event_click_70");
                } else if (goods != null && (goods.getGoodsType() == 0 || goods.getGoodsType() == 1)) {
                    TosEvent.setTosEventClick("event_click_78");
                }
                break;
            case R.id.rl_message:
                if (Navigation.checkLogin(this)) { // 判断登陆
                    parentId = null;
                    rlMessageInput.setVisibility(View.VISIBLE);
                    llManage.setVisibility(View.GONE);
                    Utils.getFocusAndshowInputMethod(this, etMessageInput);
                }
                break;
            case R.id.tv_manage:
                if (Navigation.checkLogin(this)) { // 判断登陆
                    // Only type 2 goods open the attribute popup from this button. Stock 0 shows a
                    // sold-out toast and returns before any analytics event.
                    if (goods.getGoodsType() == 2) {
                        if (goods.getStoreCount() == 0) {
                            ToastUtils.showShortToast("已售空");
                            return;
                        }
                        if (goods.getActivityType() == 0) {
                            mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        } else if (goods.getActivityType() == 1) {
                            // For activity type 1, the activity window is checked against
                            // goods.getConcurrent(), a time string supplied with the goods, not
                            // the device clock. Example: start 10:00, end 12:00, concurrent 09:30
                            // gives the not-started toast, while 11:00 opens the popup. Other
                            // activity types open nothing here.
                            long startDate = TimeUtils.string2Millis(goods.getStartDate());
                            long endDate = TimeUtils.string2Millis(goods.getEndDate());
                            long concurrent = TimeUtils.string2Millis(goods.getConcurrent());
                            if (startDate > concurrent) {
                                ToastUtils.showShortToast("活动未开始");
                            } else if (endDate < concurrent) {
                                ToastUtils.showShortToast("活动已结束");
                            } else
                                mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                if (goods.getGoodsType() == 2) {
                    TosEvent.setTosEventClick("event_click_72");
                } else if (goods.getGoodsType() == 0 || goods.getGoodsType() == 1) {
                    TosEvent.setTosEventClick("event_click_79");
                }

                break;
            case R.id.tv_submit:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String content = etMessageInput.getText().toString().trim();
                if (TextUtils.equals(content, "")) {
                    UiUtils.makeText("留言不能为空");
                } else {
                    // A null parentId posts a top-level comment; otherwise the comment is a reply
                    // to that id.
                    mPresenter.addComments(goodsId, content, 1, parentId);
                    // The input bar is closed and cleared right after the request is issued,
                    // without waiting for its result.
                    updateBottomView();
                    etMessageInput.setText("");
                    hideSoftKeyboard();
                }
                break;
            case R.id.btn_more:
                doShare();
                TosEvent.setTosEventClick("event_click_81");
                break;
        }
    }

    /**
     * Receives the collection state: "1" shows the cancelled-collection message, and any other
     * value shows the collected message.
     */
    @Override
    public void showMessage(String type) {
        if (TextUtils.equals(type, "1")) {
            UiUtils.makeText("取消收藏");
        } else {
            UiUtils.makeText("已收藏");
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Reloads the currently loaded URL, timestamp parameter included.
     */
    @Override
    public void upDateH5() {
        mWebView.reload();
    }

    /**
     * Another instance of this activity may have replaced the static share popup. This puts back
     * this instance's own popup and refreshes the cart badge on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mOwnShareSecondPopWindow != null)
            mShareSecondPopWindow = mOwnShareSecondPopWindow;
        getCartGoodsNumberRequest();
    }

    /**
     * Fills the page from the loaded goods. goods is stored first because loadUrl and
     * initAttributePopupWindow both read it. Later blocks override earlier visibility choices, so
     * their order decides the final bars.
     */
    @Override
    public void init(TosGoods goods) {

        this.goods = goods;
        tv_title.setText(goods.getName());
        loadUrl(goods.getGoodsDetailUrl());
        if (goods.isCollect()) {
            ivCollect.setImageResource(R.mipmap.goods_icon_collect_selected);
            type = 1;
        } else {
            ivCollect.setImageResource(R.mipmap.goods_icon_collect);
            type = 0;
        }
        // isDistribute 0 means not listed for resale: the label "上架" with the add icon. Any other
        // value shows "已上架" with the delete icon. rl_fenxiao's icon follows the same state.
        if (goods.getIsDistribute() == 0) {
            tv_distribution_add.setText("上架");
            tv_distribution_add.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            TosUtils.setCompoundDrawableTop(this, tv_distribution_add, R.mipmap.goods_detail_add);
            TosUtils.setCompoundDrawableTop(this, rl_fenxiao, R.mipmap.goods_icon_distribution);
        } else {
            tv_distribution_add.setText("已上架");
            tv_distribution_add.setTextColor(getResources().getColor(R.color.color_EB4C43));
            TosUtils.setCompoundDrawableTop(this, tv_distribution_add, R.mipmap.goods_detail_delete);
            TosUtils.setCompoundDrawableTop(this, rl_fenxiao, R.mipmap.goods_icon_distribution_selected);
        }

        initAttributePopupWindow();

        // 分销
        if (this.goods != null)
            doShareSecond();

        // Deleted or off-sale goods hide all manage bars and leave tvManage disabled with a grey
        // background.
        if (goods.getDeleted() == 1 || goods.getIsSale() == 0) {
            tvManageAll.setVisibility(View.GONE);
            llManage.setVisibility(View.GONE);
            flManage.setVisibility(View.GONE);
            tvManage.setBackgroundColor(0xffc7c7c7);
            tvManage.setClickable(false);
        } else {
            // Time-limited goods outside their window get a disabled tvManage, but the bars still
            // show so the state is visible.
            if (goods.getActivityType() == 1) {
                long startDate = TimeUtils.string2Millis(this.goods.getStartDate());
                long endDate = TimeUtils.string2Millis(this.goods.getEndDate());
                long concurrent = TimeUtils.string2Millis(this.goods.getConcurrent());
                if (startDate > concurrent || endDate < concurrent) {
                    tvManage.setBackgroundColor(0xffc7c7c7);
                    tvManage.setClickable(false);
                }
                flManage.setVisibility(View.VISIBLE);
                llManage.setVisibility(View.VISIBLE);
            } else {
                tvManage.setBackgroundColor(getResources().getColor(R.color.color_common_orange));
                tvManage.setClickable(true);
                // The owner sees one "管理" button (manageType 0). Anyone else sees the full bar
                // (manageType 1).
                if (goods.getUserId() == TosUserInfo.getInstance().getId()) {// 自己的商品
                    tvManageAll.setText("管理");
                    llManage.setVisibility(View.GONE);
                    tvManageAll.setVisibility(View.VISIBLE);
                    flManage.setVisibility(View.GONE);
                    manageType = 0;
                } else {
                    llManage.setVisibility(View.VISIBLE);
                    tvManageAll.setVisibility(View.GONE);
                    flManage.setVisibility(View.VISIBLE);
                    manageType = 1;
                }
            }
        }

        // Type 2 goods show "立即购买". The resale button appears only for user type 2, collect moves
        // to the bottom bar, messaging is hidden and the helper entry is shown.
        if (this.goods.getGoodsType() == 2) {
            tvManage.setText("立即购买");
            if (TosUserInfo.getInstance().getUserType() == 2) {// 分销商才能操作
                rl_fenxiao.setVisibility(View.VISIBLE);
            } else {
                rl_fenxiao.setVisibility(View.GONE);
            }
            findViewById(R.id.tv_collect_right).setVisibility(View.GONE);
            findViewById(R.id.rl_message).setVisibility(View.GONE);
            findViewById(R.id.tv_collect_bottom).setVisibility(View.VISIBLE);

            findViewById(R.id.rl_helper).setVisibility(View.VISIBLE);
            // An empty listener makes rl_helper clickable with no action, so taps on it are
            // consumed there.
            findViewById(R.id.rl_helper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Toggles the resale listing: request 1 lists and request 2 unlists, chosen by the
            // current isDistribute. onSucceed updates the icon and flag when the server answers.
            rl_fenxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Navigation.checkLogin(GoodsDetailActivity.this)) {
                        if (GoodsDetailActivity.this.goods.getIsDistribute() == 0) {//商品为0就上架
                            postResellDistributionRequest(goodsId);
                        } else {
                            postCancelDistributionRequest(goodsId);
                        }
                    }
                    TosEvent.setTosEventClick("event_click_71");
                }
            });
        }

        // Same final visibility pass as updateBottomView. Type 2 goods use the distribution bar in
        // place of the manage bars.
        if (this.goods.getGoodsType() == 2) {
            flManage.setVisibility(View.GONE);
            tvManageAll.setVisibility(View.GONE);
            ll_distribution.setVisibility(View.VISIBLE);
        } else {
            ll_distribution.setVisibility(View.GONE);
        }
        if (this.goods.getShareProfit() != null) {
            tv_distribution_sell.setVisibility(View.VISIBLE);
        } else {
            tv_distribution_sell.setVisibility(View.GONE);
        }
        // User types 2 and 5 relabel both buttons. Other users relabel only the buy button, and
        // the sell button keeps its layout text.
        if (TosUserInfo.getInstance().getUserType() == 2) {
            tv_distribution_buy.setText("进货");
            tv_distribution_sell.setText("分销");
        } else if (TosUserInfo.getInstance().getUserType() == 5) {
            tv_distribution_buy.setText("买");
            tv_distribution_sell.setText("卖");
        } else {
            tv_distribution_buy.setText("立即购买");
        }
        // The cost-free flag wins over activity type 3. Example: costFree 1 with activityType 3
        // shows "免费领取". Either case swaps the distribution bar for the activity bar.
        if (this.goods.getCostFree() == 1) {
            tv_activity_buy.setText("免费领取");
            ll_activity.setVisibility(View.VISIBLE);
            ll_distribution.setVisibility(View.GONE);
        } else if (this.goods.getActivityType() == 3) {
            tv_activity_buy.setText("立即购买");
            ll_activity.setVisibility(View.VISIBLE);
            ll_distribution.setVisibility(View.GONE);
        } else {
            ll_activity.setVisibility(View.GONE);
            ll_distribution.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the translucent dialog and routes its tv_detail, tv_manage and iv_close buttons to
     * onClick. onClick's tv_manage case serves this dialog button. The layout's own tv_manage goes
     * to onViewClicked.
     */
    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        RelativeLayout detail = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_distribution_dialog, null);
        tv_detail = (TextView) detail.findViewById(R.id.tv_detail);
        tv_manage = (TextView) detail.findViewById(R.id.tv_manage);
        iv_close = (ImageView) detail.findViewById(R.id.iv_close);
        tv_detail.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        mDialog.setContentView(detail);
    }


    /**
     * Creates a new attribute popup for the current goods on each init. Adding to the cart from it
     * refreshes the badge. Attribute data is requested only when goods.getSku() is 1.
     */
    private void initAttributePopupWindow() {
        mAttributePopupWindow = new GoodsDetailAttributePopupWindow(this, mContext, goods);
        mAttributePopupWindow.setOnAddCartGoodsListener(new GoodsDetailAttributePopupWindow.OnAddCartGoodsListener() {
            @Override
            public void onAddCartGoods() {
                getCartGoodsNumberRequest();
            }
        });
        if (goods.getSku() == 1) {
            mAttributePopupWindow.postGoodsDetailAttributeRequest(goodsId);
        }
    }

    /**
     * Handles the title bar, the listing dialog, and the activity and distribution bottom bars.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:
                // Goods with a share profit use the resale share popup, which requires login. All
                // other goods fall back to the plain share popup.
                if (goods != null && goods.getShareProfit() != null) {
                    if (TosUserInfo.getInstance().isLogin())
                        mShareSecondPopWindow.showAtBottom(getWindow().getDecorView());
                    else
                        Navigation.goLoginPage(mContext);
                } else {
                    doShare();
                }
                break;
            case R.id.iv_close:
                mDialog.dismiss();
                break;
            // Both dialog buttons navigate only for a logged-in user, but the dialog is dismissed
            // either way.
            case R.id.tv_detail:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCommonHomePage(GoodsDetailActivity.this, TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getUserType());
                }
                mDialog.dismiss();
                break;
            case R.id.tv_manage:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goPage(mContext, DistributionActivity.class);
                }
                mDialog.dismiss();
                break;

            case R.id.tv_activity_buy:
                // Records the intended action in the static mActionType before opening the popup:
                // 1 for buy buttons, 0 for tv_distribution_join. This button checks stock but not
                // the activity time window.
                mActionType = 1;
                if (TosUserInfo.getInstance().isLogin()) {
                    if (goods.getStoreCount() == 0) {
                        ToastUtils.showShortToast("已售空");
                        return;
                    }
                    mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_activity_service:
                Navigation.goServiceChatPage2(mContext);
                TosEvent.setTosEventClick("event_click_97");
                break;

            case R.id.tv_distribution_service:
                Navigation.goServiceChatPage2(mContext);
                TosEvent.setTosEventClick("event_click_97");
                break;
            case R.id.tv_distribution_sell:
                // 转卖 分享
                if (TosUserInfo.getInstance().isLogin())
                    mShareSecondPopWindow.showAtBottom(getWindow().getDecorView());
                else
                    Navigation.goLoginPage(mContext);
                break;
            case R.id.tv_distribution_buy:
                // Same stock and activity-window checks as the tv_manage case in onViewClicked,
                // but a logged-out user is sent to the login page.
                mActionType = 1;
                if (TosUserInfo.getInstance().isLogin()) {
                    if (goods.getStoreCount() == 0) {
                        ToastUtils.showShortToast("已售空");
                        return;
                    }
                    if (goods.getActivityType() == 0) {
                        mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } else if (goods.getActivityType() == 1) {
                        long startDate = TimeUtils.string2Millis(goods.getStartDate());
                        long endDate = TimeUtils.string2Millis(goods.getEndDate());
                        long concurrent = TimeUtils.string2Millis(goods.getConcurrent());
                        if (startDate > concurrent) {
                            ToastUtils.showShortToast("活动未开始");
                        } else if (endDate < concurrent) {
                            ToastUtils.showShortToast("活动已结束");
                        } else
                            mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_distribution_add:
                // 上下架
                if (TosUserInfo.getInstance().isLogin()) {
                    // Same list or unlist toggle as rl_fenxiao, but a logged-out user is sent to
                    // login instead of going through Navigation.checkLogin.
                    if (this.goods.getIsDistribute() == 0) {//商品为0就上架
                        postResellDistributionRequest(goodsId);
                    } else {
                        postCancelDistributionRequest(goodsId);
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_distribution_join:
                mActionType = 0;
                if (TosUserInfo.getInstance().isLogin()) {
                    if (goods.getStoreCount() == 0) {
                        ToastUtils.showShortToast("已售空");
                        return;
                    }
                    if (goods.getActivityType() == 0) {
                        mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } else if (goods.getActivityType() == 1) {
                        long startDate = TimeUtils.string2Millis(goods.getStartDate());
                        long endDate = TimeUtils.string2Millis(goods.getEndDate());
                        long concurrent = TimeUtils.string2Millis(goods.getConcurrent());
                        if (startDate > concurrent) {
                            ToastUtils.showShortToast("活动未开始");
                        } else if (endDate < concurrent) {
                            ToastUtils.showShortToast("活动已结束");
                        } else
                            mAttributePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_distribution_cart:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goShoppingCartPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
        }
    }

    /**
     * Closes the comment input and rebuilds the bottom bars from ownership, goods type, share
     * profit, user type, cost-free flag and activity type. These follow init's final passes.
     */
    private void updateBottomView() {
        rlMessageInput.setVisibility(View.GONE);

        // Before init delivers goods, only the input bar is hidden.
        if (goods == null)
            return;

        if (goods.getUserId() == TosUserInfo.getInstance().getId()) {// 自己的商品
            llManage.setVisibility(View.GONE);
            tvManageAll.setVisibility(View.VISIBLE);
            flManage.setVisibility(View.GONE);
        } else {
            tvManageAll.setVisibility(View.GONE);
            llManage.setVisibility(View.VISIBLE);
            flManage.setVisibility(View.VISIBLE);
        }

        if (this.goods.getGoodsType() == 2) {
            flManage.setVisibility(View.GONE);
            tvManageAll.setVisibility(View.GONE);
            ll_distribution.setVisibility(View.VISIBLE);
        } else {
            ll_distribution.setVisibility(View.GONE);
        }
        if (this.goods.getShareProfit() != null) {
            tv_distribution_sell.setVisibility(View.VISIBLE);
        } else {
            tv_distribution_sell.setVisibility(View.GONE);
        }
        if (TosUserInfo.getInstance().getUserType() == 2) {
            tv_distribution_buy.setText("进货");
            tv_distribution_sell.setText("分销");
        } else if (TosUserInfo.getInstance().getUserType() == 5) {
            tv_distribution_buy.setText("买");
            tv_distribution_sell.setText("卖");
        } else {
            tv_distribution_buy.setText("立即购买");
        }

        if (this.goods.getCostFree() == 1) {
            tv_activity_buy.setText("免费领取");
            ll_activity.setVisibility(View.VISIBLE);
            ll_distribution.setVisibility(View.GONE);
        } else if (this.goods.getActivityType() == 3) {
            tv_activity_buy.setText("立即购买");
            ll_activity.setVisibility(View.VISIBLE);
            ll_distribution.setVisibility(View.GONE);
        } else {
            ll_activity.setVisibility(View.GONE);
            ll_distribution.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so it can be shared across instances. mOwnShareSecondPopWindow keeps this instance's
     * popup so onResume can restore the shared field.
     */
    public static ShareSecondPopWindow mShareSecondPopWindow;
    private ShareSecondPopWindow mOwnShareSecondPopWindow;

    /**
     * Configures the resale share popup with title, image, text, a share link carrying the invite
     * code, and a profit header. Goods without a share URL leave both popup fields untouched.
     * Example: share profit 3.456 rounds HALF_UP to show "最多赚3.46" and "3.46".
     */
    private void doShareSecond() {
        if (goods.getShareUrl() == null)
            return;

        if (mOwnShareSecondPopWindow == null)
            mOwnShareSecondPopWindow = ShareSecondPopWindow.newInstance(this);
        mShareSecondPopWindow = mOwnShareSecondPopWindow;

        // 分享标题、图片、内容
        mShareSecondPopWindow.setShareTitle(goods.getName());
        mShareSecondPopWindow.setSharePic(goods.getImage());
        if (goods.getGoodsType() == 2) {
            mShareSecondPopWindow.setShareContent("我在示例商城发现了一个很棒的商品！");
        } else
            mShareSecondPopWindow.setShareContent(goods.getContent());
        // 链接
        StringBuilder shareValue = new StringBuilder();
        shareValue.append(Api.APP_DOMAIN_2).append(goods.getShareUrl());
        // The invite code, when present, is appended as "&s=" so the link carries the sharer's
        // code.
        if (TosUserInfo.getInstance().getInviteCode() != null)
            shareValue.append("&s=").append(TosUserInfo.getInstance().getInviteCode());

        // 设置价格
        if (this.goods.getShareProfit() != null) {
            mShareSecondPopWindow.setText(R.id.tv_title, "最多赚" + this.goods.getShareProfit().setScale(2, RoundingMode.HALF_UP));
            mShareSecondPopWindow.setText(R.id.tv_price, "" + this.goods.getShareProfit().setScale(2, RoundingMode.HALF_UP));
            mShareSecondPopWindow.setVisibility(R.id.tv_title, View.VISIBLE);
            mShareSecondPopWindow.setVisibility(R.id.ll_tv_price, View.VISIBLE);
        } else {
            mShareSecondPopWindow.setVisibility(R.id.tv_title, View.GONE);
            mShareSecondPopWindow.setVisibility(R.id.ll_tv_price, View.GONE);
        }

        // The QR button closes this popup and opens the QR code popup.
        mShareSecondPopWindow.setOnClickListener(R.id.btn_share_erweima, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareSecondPopWindow.dismiss();
                openShareGoodsQRCodePopWindow();
            }
        });
        mShareSecondPopWindow.setShareUrl(shareValue.toString());
    }

    /**
     * The QR popup is filled once, on first open, with the current user and goods. Later opens
     * reuse that content. The shown price is the other-user price only when it exists and exceeds
     * the price. Example: price 10, other 12 shows ¥12.00; price 12, other 10 shows ¥12.00.
     */
    private void openShareGoodsQRCodePopWindow() {
        if (mShareGoodsQRCodePopWindow == null) {
            mShareGoodsQRCodePopWindow = ShareGoodsQRCodePopWindow.newInstance(this);
            mShareGoodsQRCodePopWindow.setImage(R.id.civ_avatar, TosUserInfo.getInstance().getAvator());
            mShareGoodsQRCodePopWindow.setText(R.id.tv_nickname, TosUserInfo.getInstance().getNickname());
            mShareGoodsQRCodePopWindow.setText(R.id.iv_goods_name, goods.getName());
            mShareGoodsQRCodePopWindow.setImage(R.id.iv_goods_img, goods.getImage());
            if (goods.getOtherUserPrice() != null && goods.getPrice().compareTo(goods.getOtherUserPrice()) == -1)
                mShareGoodsQRCodePopWindow.setText(R.id.tv_price, "¥" + goods.getOtherUserPrice().setScale(2, RoundingMode.HALF_UP));
            else
                mShareGoodsQRCodePopWindow.setText(R.id.tv_price, "¥" + goods.getPrice().setScale(2, RoundingMode.HALF_UP));
            try {
                // 链接信息
                StringBuilder sb = new StringBuilder();
                sb.append(Api.APP_DOMAIN_2).append(goods.getShareUrl());
                if (TosUserInfo.getInstance().getInviteCode() != null)
                    sb.append("&s=").append(TosUserInfo.getInstance().getInviteCode());
                String link = sb.toString();
                // 生成二维码
                mShareGoodsQRCodePopWindow.setImage(R.id.iv_qr, ZXingUtils.createQRCode(link, UiUtils.dip2px(75)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mShareGoodsQRCodePopWindow.showAtCenter(getWindow().getDecorView());
    }

    /**
     * Opens the plain share popup. It returns silently without goods or a share URL. The popup is
     * created once and refilled on every call.
     */
    private void doShare() {
        if (goods == null || goods.getShareUrl() == null)
            return;

        if (mSharePopWindow == null)
            mSharePopWindow = SharePopWindow.newInstance(this);

        // 分享标题、图片、内容
        mSharePopWindow.setShareTitle(goods.getName());
        mSharePopWindow.setSharePic(goods.getImage());
        if (goods.getGoodsType() == 2) {
            mSharePopWindow.setShareContent("我在示例商城发现了一个很棒的商品！");
        } else
            mSharePopWindow.setShareContent(goods.getContent());

        // 链接
        StringBuilder shareValue = new StringBuilder();
        shareValue.append(Api.APP_DOMAIN_2).append(goods.getShareUrl());
        if (TosUserInfo.getInstance().getInviteCode() != null)
            shareValue.append("&s=").append(TosUserInfo.getInstance().getInviteCode());
        mSharePopWindow.setShareUrl(shareValue.toString());
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * Request code 1 lists the goods for resale. onSucceed handles the result under that code.
     */
    private void postResellDistributionRequest(int goodsId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postResellDistributionUrl(), RequestMethod.POST, BaseEntity.class);
        //设置参数
        request.add("goodsId", goodsId);
        doHttpRequest(1, request, false, false);
    }

    /**
     * Request code 2 removes the goods from resale.
     */
    private void postCancelDistributionRequest(int goodsId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCancelDistributionUrl(), RequestMethod.POST, BaseEntity.class);
        //设置参数
        request.add("goodsId", goodsId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * Request code 3 fetches the cart item count with a GET and no parameters. It runs on every
     * resume and after adding to the cart.
     */
    private void getCartGoodsNumberRequest() {
        doHttpRequest(3, new BaseRequest<BaseEntity>(TosUrls.getInstance().getCartGoodsNumberUrl(), RequestMethod.GET, BaseEntity.class), false, false);
    }

    /**
     * entity.data must be an integer string, or Integer.parseInt throws NumberFormatException.
     * Example: "3" shows the badge with "3". "0" makes the badge INVISIBLE, which keeps its layout
     * space.
     */
    private void parseCartGoodsNumberResult(BaseEntity entity) {
        Integer number = Integer.parseInt(entity.data.toString());
        if (number == 0) {
            tv_distribution_number.setVisibility(View.INVISIBLE);
        } else {
            tv_distribution_number.setVisibility(View.VISIBLE);
            tv_distribution_number.setText(String.valueOf(number));
        }
    }

    /**
     * 添加网络请求
     */
    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        CallServer callServer = CallServer.getRequestInstance();
        Activity activity = mApplication.getAppManager().getCurrentActivity();
        callServer.addRequest(activity, what, request, this, canCancel, showDialog, false);
    }

    /**
     * 成功
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        // Status is compared as the string "200". Any other status shows the server's message and
        // leaves the UI and flags unchanged.
        if (what == 1) {
            if ("200".equals(entity.status)) {
                // With a share profit, only the text button changes. Without one, the rl_fenxiao
                // icon changes and the follow-up dialog opens. Both set isDistribute to 1, so the
                // next toggle sends request 2.
                if (goods.getShareProfit() != null) {
                    tv_distribution_add.setText("已上架");
                    tv_distribution_add.setTextColor(getResources().getColor(R.color.color_EB4C43));
                    TosUtils.setCompoundDrawableTop(this, tv_distribution_add, R.mipmap.goods_detail_delete);
                    goods.setIsDistribute(1);
                } else {
                    TosUtils.setCompoundDrawableTop(this, rl_fenxiao, R.mipmap.goods_icon_distribution_selected);
                    goods.setIsDistribute(1);
                    mDialog.show();
                }
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {
            if ("200".equals(entity.status)) {
                // Mirrors code 1: sets isDistribute back to 0, so the next toggle sends request 1.
                if (goods.getShareProfit() != null) {
                    tv_distribution_add.setText("上架");
                    tv_distribution_add.setTextColor(getResources().getColor(R.color.color_1A1A1A));
                    TosUtils.setCompoundDrawableTop(this, tv_distribution_add, R.mipmap.goods_detail_add);
                    goods.setIsDistribute(0);
                } else {
                    // 取消分销转卖
                    TosUtils.setCompoundDrawableTop(this, rl_fenxiao, R.mipmap.goods_icon_distribution);
                    ToastUtils.showShortToast("取消分销转卖");
                    goods.setIsDistribute(0);
                }
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) {
            if ("200".equals(entity.status)) {
                parseCartGoodsNumberResult(entity);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // A failure is only logged for each of the three codes, and no UI state changes.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Loading indicators for the MVP view are no-ops here. Each doHttpRequest call passes
     * showDialog false to CallServer.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void showLoading() {
    }


    /**
     * Static action flag set before the attribute popup opens: 1 from the buy buttons, 0 from
     * tv_distribution_join.
     */
    public static int mActionType;

}
