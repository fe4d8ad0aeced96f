/*
 * Shows the on-site work steps of one order as a horizontal row of titles, and shows the details
 * of the selected step below that row. Every time the screen resumes, it sends two GET requests.
 * onSucceed routes each response by its request code to a parse method. The step-list response
 * refills the shared mWorkList, getWorkIndex picks the current step, and setWorkBeans renders it.
 * Tapping a title renders that step and scrolls the row to it. The chat and call icons send
 * requests 3 and 4, whose results open a group chat or a dial dialog.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.OrderMediaAdapter;
import com.zenlabex.b2c.adapter.SpotWorkAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.CenterLayoutManager;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 現場作業 */
public class SpotWorkActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {

    /**
     * The views below are null until ButterKnife.bind in initView runs
     * SpotWorkActivity_ViewBinding, which fills each one from the layout.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_marks)
    TextView tv_marks;
    @BindView(R.id.tv_solve)
    TextView tv_solve;
    @BindView(R.id.tv_words)
    TextView tv_words;
    @BindView(R.id.rv_media)
    RecyclerView rv_media;
    @BindView(R.id.tv_cause)
    TextView tv_cause;
    @BindView(R.id.tv_click)
    TextView tv_click;
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    @BindView(R.id.wv_guide)
    WebView wv_guide;

    /**
     * Holds this activity and is set first in initView; initData passes it to CenterLayoutManager,
     * so initView has to run before initData.
     */
    private Context mContext;
    /**
     * Read from the Intent and 0 if absent; each request sends it as orderId.
     */
    private int mOrderId;
    /**
     * Sent to the server as customProcessType on both step requests.
     */
    private int mConfirmType;
    private SpotWorkAdapter mWorkAdapter;
    private CenterLayoutManager mWorkManager;
    /**
     * The same list instance backs mWorkAdapter, so parseOrderConfirmResult clears and refills it
     * in place instead of replacing it.
     */
    private List<OrderConfirmBean> mWorkList;
    /**
     * Position of the one step whose action button is orange and clickable; every other step gets
     * a gray, non-clickable button.
     */
    private int mWorkIndex;
    private TosPopupDialog mCallDialog;
    /**
     * Built once and reused for every render of rv_media, so it can be removed before it is
     * re-added.
     */
    private TosGridSpacingItemDecoration mItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData needs mContext from initView, and initListener needs
        // mWorkAdapter from initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_work);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        // Both lists are fetched again on every resume, for example after returning from the
        // upload page, so a new check status shows at once.
        super.onResume();
        getOrderConfirmRequest(mOrderId, mConfirmType);
        getOrderProcessRequest(mOrderId, mConfirmType);
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_call.setOnClickListener(this);
        mWorkAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mWorkAdapter.onItemClick: " + i);
                // The tapped position i is also the index into mWorkList, because the adapter
                // displays that same list.
                setWorkBeans(i, mWorkList);
                mWorkManager.smoothScrollToPosition(rv_title, new RecyclerView.State(), i);
            }
        });
    }

    private void initData() {
        //获取Intent传递值
        if (getIntent() != null) {
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mConfirmType = getIntent().getIntExtra("confirmType", 0);
        }

        mWorkList = new ArrayList<>();
        mWorkAdapter = new SpotWorkAdapter(R.layout.item_spot_work, mWorkList);
        mWorkManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        rv_title.setAdapter(mWorkAdapter);
        rv_title.setLayoutManager(mWorkManager);

        // Three columns with 5dp spacing, matching the three-column GridLayoutManager that
        // setWorkBeans gives rv_media.
        mItemDecoration = new TosGridSpacingItemDecoration(3, SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0, 0);
    }

    private void initView() {
        mContext = this;
        // Binding has to come before initWebView, because wv_guide is null until then.
        ButterKnife.bind(this);
        initWebView(wv_guide);
        View topView = findViewById(R.id.ll_title);
        setStatusBarImmerse(topView);

        // Created once and reused for each contact-service result.
        mCallDialog = TosPopupDialog.newInstance(mContext);
    }

    /**
     * Picks the first step that has nothing uploaded (null contents) or whose upload has
     * checkStatus 2. Example: with steps [uploaded and status 1, uploaded and status 2, null], the
     * result is 1. If no step matches, the index stays 0. A non-null empty string matches neither
     * test.
     */
    private void getWorkIndex(List<OrderConfirmBean> list) {
        mWorkIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUploadContents() == null) {
                mWorkIndex = i;
                break;
            } else {
                if (list.get(i).getUploadContents() != null && list.get(i).getUploadContents().length() > 0) {
                    if (list.get(i).getCheckStatus() == 2) {
                        mWorkIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Renders step i of workList into the detail views. Views tied to an itemType other than 1 or
     * 2 keep whatever the previously shown step left in them.
     */
    private void setWorkBeans(int i, List<OrderConfirmBean> workList) {
        final OrderConfirmBean workBean = workList.get(i);
        //TODO 字段类型 输入框 1-图片，2-文本
        if (workBean.getItemType() == 1) {
            tv_words.setVisibility(View.GONE);
            rv_media.setVisibility(View.VISIBLE);
        } else if (workBean.getItemType() == 2) {
            tv_words.setVisibility(View.VISIBLE);
            rv_media.setVisibility(View.GONE);
        }

        // tv_marks is shown in both branches; a non-empty remark is appended in parentheses, e.g.
        // name "Front" with remark "wide" gives "Front(wide)".
        if (workBean.getFieldRemark() != null && workBean.getFieldRemark().length() > 0) {
            tv_marks.setVisibility(View.VISIBLE);
            tv_marks.setText(workBean.getFieldName() + "(" + workBean.getFieldRemark() + ")");
        } else {
            tv_marks.setVisibility(View.VISIBLE);
            tv_marks.setText(workBean.getFieldName());
        }

        if (workBean.getCommonProblem() != null && workBean.getCommonProblem().length() > 0) {
            tv_solve.setVisibility(View.VISIBLE);
            tv_solve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goWebViewPageWithID(mContext,workBean.getCommonProblem(),false,4,"疑难解答");
                }
            });
        } else {
            tv_solve.setVisibility(View.GONE);
        }

        if (workBean.getItemType() == 1) {
            if (workBean.getUploadContents() != null && workBean.getUploadContents().length() > 0) {
                rv_media.setVisibility(View.VISIBLE);
                // Splits the comma-joined contents, e.g. "a.jpg,b.jpg" gives two grid cells. The
                // Arrays.asList result is fixed-size, so the photo viewer receives a copy in an
                // ArrayList.
                List<String> mediaList = Arrays.asList(workBean.getUploadContents().split(","));
                OrderMediaAdapter adapter = new OrderMediaAdapter(R.layout.item_order_media, mediaList, workBean.getFieldType());
                rv_media.setAdapter(adapter);

                // Removing before adding keeps exactly one spacing decoration however often a step
                // is rendered.
                rv_media.removeItemDecoration(mItemDecoration);
                rv_media.addItemDecoration(mItemDecoration);
                rv_media.setLayoutManager(new GridLayoutManager(mContext, 3));

                // The i in this callback is the tapped media position and shadows the step index.
                adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        //TODO 字段类型 视频 photo-照片，video-视频
                        if (workBean.getFieldType().equals("photo")) {
                            Navigation.goShowBigImage(mContext, i, new ArrayList<>(mediaList));
                        } else if (workBean.getFieldType().equals("video")) {
                            Navigation.goVideoPlayerPage(mContext, mediaList.get(i));
                        }
                    }
                });
            } else {
                rv_media.setVisibility(View.GONE);
            }
        }

        if (workBean.getItemType() == 2) {
            if (workBean.getUploadContents() != null && workBean.getUploadContents().length() > 0) {
                tv_words.setVisibility(View.VISIBLE);
                tv_words.setText(workBean.getUploadContents());
            } else {
                tv_words.setVisibility(View.GONE);
            }
        }

        // checkStatus 2 shows the server's rejection reason under the step.
        if (workBean.getCheckStatus()==2){
            tv_cause.setVisibility(View.VISIBLE);
            tv_cause.setText("系统审核需重新上传\n原因：" + workBean.getRejectReason());
        }else {
            tv_cause.setVisibility(View.GONE);
        }

        // Button label: null contents means a first upload; an upload with checkStatus 2 means
        // re-upload; any other upload hides the button.
        if (workBean.getUploadContents() == null) {
            tv_click.setVisibility(View.VISIBLE);
            tv_click.setText("确认");
        } else {
            if (workBean.getCheckStatus() == 2) {
                tv_click.setVisibility(View.VISIBLE);
                tv_click.setText("重新上传");
            }else {
                tv_click.setVisibility(View.GONE);
            }
        }

        // The guard reads the previous step, i-1, except at i 0 where it reads step 0 itself.
        // Example: at i=2, if step 1 has checkStatus 1, a toast says review is pending and no page
        // opens. Otherwise the bean is tagged customProcessType 3 and passed to the upload page.
        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmBean confirmBean=null;
                if (i==0){
                    confirmBean=workList.get(0);
                }else {
                    confirmBean=workList.get(i-1);
                }
                if (confirmBean!=null&&confirmBean.getCheckStatus()==1){
                    ToastUtils.showShortToast("您提交的信息平台正在审核中，请耐心等待");
                }else {
                    workBean.setCustomProcessType(3);
                    Navigation.goOrderUploadPage(mContext, mOrderId, workBean);
                }
            }
        });
        // This comes after setOnClickListener because that call makes the view clickable again;
        // setting clickable(false) afterwards is what disables the button for steps other than
        // mWorkIndex.
        if (i == mWorkIndex) {
            tv_click.setClickable(true);
            tv_click.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
        } else {
            tv_click.setClickable(false);
            tv_click.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_gray_bg));
        }

        // A non-empty guidance value is loaded as a URL into the guide web view; otherwise the
        // whole guide section is hidden.
        if (workBean.getConstructionGuidance() != null && workBean.getConstructionGuidance().length() > 0) {
            ll_guide.setVisibility(View.VISIBLE);
            wv_guide.setVisibility(View.VISIBLE);
            wv_guide.loadUrl(workBean.getConstructionGuidance());
        } else {
            ll_guide.setVisibility(View.GONE);
            wv_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Enables JavaScript and DOM storage, allows mixed content on API 21 and above, and skips the
     * cache so guidance pages are always fetched fresh.
     */
    @SuppressWarnings("deprecation")
    private void initWebView(final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself;
                // TosUtils.loadSameSiteOrBrowse decides where the link opens.
                TosUtils.loadSameSiteOrBrowse(view, url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Pages can call into this activity through the name "tosO2O"; this activity is passed as
        // the listener that receives callAndroid.
        webView.addJavascriptInterface(new JavaScriptObject(mContext, this), "tosO2O");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_chat:
                getGroupChatIdRequest(mOrderId);
                break;
            case R.id.iv_call:
                getContactServiceRequest(mOrderId);
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //订单确认
    ///////////////////////////////////////////////////////////////////////////
    private void getOrderConfirmRequest(int orderId, int confirmType) {
        // Request code 1 makes onSucceed route the response to parseOrderConfirmResult.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getOrderConfirmUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType", confirmType);
        doHttpRequest(1, request, false, false);
    }

    private void parseOrderConfirmResult(BaseEntity tosEntity) {
        // data is serialized back to JSON and parsed as a list of OrderConfirmBean; a null result
        // leaves the list empty.
        List<OrderConfirmBean> newList = JSON.parseArray(JSON.toJSONString(tosEntity.data), OrderConfirmBean.class);
        mWorkList.clear();
        if (newList != null) {
            mWorkList.addAll(newList);
        }
        mWorkAdapter.notifyDataSetChanged();

        // With an empty list the detail views keep their previous content, because setWorkBeans is
        // skipped.
        if (mWorkList.size() > 0) {
            getWorkIndex(mWorkList);
            setWorkBeans(mWorkIndex,mWorkList);
            mWorkManager.scrollToPositionWithOffset(mWorkIndex, 0);
        }
        Log.d("Logger", "parseOrderConfirmResult.mWorkList: " + mWorkList.size());
    }

    private void getOrderProcessRequest(int orderId, int confirmType) {
        // Request code 2 routes the response to parseOrderProcessResult.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getOrderProcessUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType", confirmType);
        doHttpRequest(2, request, false, false);
    }

    private void parseOrderProcessResult(BaseEntity tosEntity) {
        // Expects an object with a "tip" string; a missing object or an empty tip hides tv_check.
        JSONObject processTip = JSON.parseObject(JSON.toJSONString(tosEntity.data));
        if (processTip != null) {
            String content = processTip.getString("tip");
            if (content != null && content.length() > 0) {
                tv_check.setVisibility(View.VISIBLE);
                tv_check.setText(content);
            } else {
                tv_check.setVisibility(View.GONE);
            }
        } else {
            tv_check.setVisibility(View.GONE);
        }
    }

    private void getGroupChatIdRequest(int orderId) {
        // Request code 3; parseGroupChatIdResult uses the data as the group id.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getGroupChatIdUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(3, request, false, false);
    }

    private void parseGroupChatIdResult(BaseEntity tosEntity) {
        if (tosEntity.data != null) {
            String groupId = tosEntity.data.toString();
            Navigation.goGroupChatPage(mContext, 2, groupId, true);
        } else {
            ToastUtils.showShortToast("暂无群组");
        }
    }

    private void getContactServiceRequest(int orderId) {
        // Request code 4; parseContactServiceResult uses the data as the phone number.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getContactServiceUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(4, request, false, false);
    }

    private void parseContactServiceResult(final BaseEntity tosEntity) {
        if (tosEntity.data != null) {
            final String phone = tosEntity.data.toString();
            // Reuses the single dialog from initView; only the right button dials, and the left
            // button has no action of its own.
            mCallDialog.setTitle("联系客服")
                    .setMsg(phone)
                    .setRightButton("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goSystemPhonePage(mContext, phone);
                        }
                    })
                    .setLeftButton("取消", null).showAtCenter(getWindow().getDecorView());
        } else {
            ToastUtils.showShortToast("暂无客服");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //网络请求回调
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseOrderConfirmResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseOrderProcessResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseGroupChatIdResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseContactServiceResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //JavaScriptObject
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean callAndroid(String tag) {
        return true;
    }
}
