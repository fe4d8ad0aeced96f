/*
 * Shows the on-site work for one order: a list of confirmation entries and a progress tip,
 * reloaded on every resume and on pull-to-refresh. The order ID and process type come from the
 * launching intent and are sent with each request. Each of the four GET requests carries a code
 * from 1 to 4, and onSucceed and onFailed use that code to route the reply. A reply with status
 * "200" goes to the matching parse method, and any other status shows the server message as a
 * toast. The chat and call icons fetch a group chat ID or a service phone number only when tapped.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SiteWorkAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SiteWorkActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_call)
    ImageView iv_call;

    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.sr_work)
    SmartRefreshLayout sr_work;
    @BindView(R.id.rv_work)
    RecyclerView rv_work;

    private Context mContext;
    /**
     * Read once in initData from the "orderId" extra. It stays 0 when the extra is absent, and 0
     * is then sent to the server as is.
     */
    private int mOrderId;// 订单ID

    /**
     * Read from the "confirmType" extra, defaulting to 0, and sent as customProcessType with the
     * confirm and process requests.
     */
    private int mConfirmType;

    /**
     * The adapter gets this same list instance, so the list is refilled in place rather than
     * replaced.
     */
    private List<OrderConfirmBean> mList;
    private SiteWorkAdapter mAdapter;


    /**
     * Created once in initView and reconfigured on each contact-service reply.
     */
    private TosPopupDialog mCallDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_work);
        // initView must run first because it sets mContext and binds the views that initData and
        // initListener use; without it the layout manager in initData would get a null context.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load happens here, and coming back to
        // the screen reloads both parts.
        getOrderConfirmRequest(mOrderId,mConfirmType);
        getOrderProcessRequest(mOrderId,mConfirmType);
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        iv_chat.setOnClickListener(this);
        iv_call.setOnClickListener(this);

        sr_work.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderConfirmRequest(mOrderId,mConfirmType);
                getOrderProcessRequest(mOrderId,mConfirmType);
            }
        });

        // Only pull-down refresh is used; the list arrives whole, with no paging.
        sr_work.setEnableLoadMore(false);
    }

    private void initData() {
        if (getIntent() != null) {
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mConfirmType = getIntent().getIntExtra("confirmType", 0);
        }

        mList = new ArrayList<>();
        mAdapter = new SiteWorkAdapter(mOrderId,mList);
        rv_work.setAdapter(mAdapter);
        rv_work.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);

        setStatusBarImmerse(findViewById(R.id.ll_title));

        mCallDialog = TosPopupDialog.newInstance(mContext);

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, while chat and call each start a request whose reply is handled
        // in onSucceed under code 3 or 4.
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

    private void getOrderConfirmRequest(int orderId,int confirmType) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderConfirmUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType",confirmType);
        // Code 1 ties the reply to parseOrderConfirmResult and to stopping the refresh animation.
        doHttpRequest(1, request, false, false);
    }

    private void parseOrderConfirmResult(BaseEntity result) {
        // result.data, in whatever object form it has, is written back to JSON text and read again
        // as a list of OrderConfirmBean.
        List<OrderConfirmBean> list = JSON.parseArray(JSON.toJSONString(result.data), OrderConfirmBean.class);
        // Clearing first replaces the old rows. If the parse yields null the list ends empty, so 3
        // old rows become 0.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        Log.d("Logger","parseOrderConfirmResult.mList: "+mList.size());
    }

    private void getOrderProcessRequest(int orderId,int confirmType) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderProcessUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType",confirmType);
        doHttpRequest(2, request, false, false);
    }

    private void parseOrderProcessResult(BaseEntity result) {
        // Uses the same round-trip, read as one JSON object; only its "tip" key is used.
        JSONObject dataObject = JSON.parseObject(JSON.toJSONString(result.data));
        if (dataObject != null) {
            String tip = dataObject.getString("tip");
            // A missing or empty tip hides the banner, while a tip of "abc" shows the banner with
            // that text.
            if (tip != null && tip.length() > 0) {
                tv_process.setVisibility(View.VISIBLE);
                tv_process.setText(tip);
            } else {
                tv_process.setVisibility(View.GONE);
            }
            Log.d("Logger","parseOrderProcessResult.dataObject: "+dataObject.toString());
        } else {
            tv_process.setVisibility(View.GONE);
        }
    }

    private void getGroupChatIdRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGroupChatIdUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(3, request, false, false);
    }

    private void parseGroupChatIdResult(BaseEntity result) {
        if(result.data!=null) {
            // The group ID is the string form of the data value, whatever its JSON type.
            String groupChatId = result.data.toString();
            Navigation.goGroupChatPage(mContext,2,groupChatId,true);
        } else {
            ToastUtils.showShortToast("暂无群组");
        }
    }

    private void getContactServiceRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getContactServiceUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(4, request, false, false);
    }

    private void parseContactServiceResult(BaseEntity result) {
        if(result.data!=null) {
            String phone = result.data.toString();
            // The single dialog is refilled with the new number each time. Its dial button passes
            // that number to the system phone page, and Cancel has no action.
            mCallDialog.setTitle("联系客服").setMsg(phone).setRightButton("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goSystemPhonePage(mContext, phone);
                }
            }).setLeftButton("取消", null).showAtCenter(getWindow().getDecorView());
        } else {
            ToastUtils.showShortToast("暂无客服");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        // Only code 1 stops the refresh indicator, so it ends when the confirm list reply arrives
        // even if the process reply is still pending.
        if (what == 1) {
            sr_work.finishRefresh();
            // Status is compared as a string, so only the exact text "200" counts as success.
            if ("200".equals(result.status)) {
                parseOrderConfirmResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                parseOrderProcessResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 3) {
            if ("200".equals(result.status)) {
                parseGroupChatIdResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 4) {
            if ("200".equals(result.status)) {
                parseContactServiceResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged. Code 1 also stops the refresh indicator so it does not keep
        // spinning after a failed load.
        if (what == 1) {
            sr_work.finishRefresh();
            Logger.e(response.getException(),"onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(),"onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(),"onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(),"onFailed");
        }

    }
}
