/*
 * Lets the user pick a bank from a server-side list that can be searched by name and loaded page
 * by page, then returns the chosen entry to the caller. onCreate builds the views, creates the
 * list and adapter, wires the listeners, and requests page 1. The search button, the keyboard
 * search action and pull-to-refresh reset mIndex to 1 and send a new request; load-more increments
 * it first. Replies arrive in onSucceed or onFailed under request code 1. parseBankListResult then
 * replaces or extends mList, which the adapter shares, and decides whether more pages may load.
 * Tapping an item puts its bean in the result intent and finishes.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SelectBankAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SelectBankBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity {

    EditText et_search;

    ImageView iv_search;

    SmartRefreshLayout sr_bank;

    RecyclerView rv_bank;

    private Context mContext;
    /**
     * Shared by the request senders and the callbacks: it is advanced before a request is sent, so
     * the callbacks step it back when a later page fails.
     */
    private int mIndex = 1;             // 当前页，默认：1
    /**
     * Kept between requests, so refresh and load-more reuse the last searched name rather than
     * whatever is typed in the box now.
     */
    private String mBankName = "";      // 银行名称

    // 银行列表数据
    private List<SelectBankBean> mList;
    /**
     * Wraps the same list object as mList, so edits to mList show after notifyDataSetChanged.
     */
    private SelectBankAdapter mAdapter;

    // 列表缺省布局
    private View mFootView;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);

        // initView must run first because it binds the views and inflates the footer and empty
        // views that initData hands to the adapter. initListener needs the adapter that initData
        // creates.
        initView();
        initData();
        initListener();

        // The first load sends an empty bankName with page 1.
        getBankListRequest(mBankName, mIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // A new search restarts at page 1, so parseBankListResult clears the old results
                // instead of appending to them.
                mIndex = 1;
                mBankName = et_search.getText().toString().trim();
                getBankListRequest(mBankName, mIndex);
                break;
        }
    }

    private void initListener() {
        iv_search.setOnClickListener(this);

        // 点击键盘搜索按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    mIndex = 1;
                    mBankName = et_search.getText().toString().trim();
                    getBankListRequest(mBankName, mIndex);
                    // The cast works because initView sets mContext to this activity.
                    KeyboardUtils.hideSoftInput((Activity)mContext);
                }
                // Returns true for every editor action, not only search, so the editor's default
                // handling of other actions does not run.
                return true;
            }
        });

        // 下拉刷新
        sr_bank.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIndex = 1;
                getBankListRequest(mBankName, mIndex);
            }
        });

        // 加载更多
        sr_bank.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If it fails, onSucceed or onFailed
                // steps it back, so the next load-more asks for the same page again.
                mIndex++;
                getBankListRequest(mBankName, mIndex);
            }
        });

        // 列表Item点击事件
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes mList directly, and the bean is cast to Serializable to go into
                // the "selectBankBean" extra.
                intent.putExtra("selectBankBean", (Serializable) mList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        // mList is handed to the adapter by reference, so parseBankListResult updates that list in
        // place rather than replacing it.
        mAdapter = new SelectBankAdapter(R.layout.item_select_bank, mList);

        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_bank.setAdapter(mAdapter);
        rv_bank.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        // Fills et_search, iv_search, sr_bank and rv_bank through SelectBankActivity_ViewBinding.
        // This must happen before any of them is used.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("选择银行");

        // Inflated with sr_bank as the parent for layout params but not attached, so the adapter
        // can own the view.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_bank, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_bank, false);
    }

    private void getBankListRequest(String bankName, int index) {
        // 银行列表搜索请求
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getBankListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("bankName", bankName);
        request.add("pageIndex", index);

        // Request code 1 ties this request to the what == 1 branches in onSucceed and onFailed.
        doHttpRequest(1, request, false, false);
    }

    private void parseBankListResult(BaseEntity entity) {
        // entity.data is turned back into a JSON string and parsed as a list of SelectBankBean.
        List<SelectBankBean> list = JSON.parseArray(JSON.toJSONString(entity.data), SelectBankBean.class);

            // Page 1 replaces the current list; later pages append to it.
            if(mIndex == 1) {
                mList.clear();
            }
            mList.addAll(list);

            // A page with fewer than 10 items counts as the last one, so load-more is switched off
            // and the footer is shown. For example, 7 items on page 3 stops paging, while exactly
            // 10 items keeps it on and passes null as the footer.
            if(list.size() < 10) {
                sr_bank.setEnableLoadMore(false);
                mAdapter.addFooterView(mFootView);
            } else {
                sr_bank.setEnableLoadMore(true);
                mAdapter.addFooterView(null);
            }

        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseBankListResult.mList: " + mList.size() );
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        if(what == 1) {
            sr_bank.finishRefresh();
            // Both finishing calls run whatever the status, which ends the refresh and load-more
            // animations; load-more finishes after 550 ms.
            sr_bank.finishLoadMore(550);
            
            // Status is compared as the string "200". Any other status shows the server message
            // and rolls back a load-more page, so a failed page 3 sets mIndex back to 2.
            if("200".equals(entity.status)) {
                parseBankListResult(entity);
            } else {
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if(what == 1) {
            sr_bank.finishRefresh();
            sr_bank.finishLoadMore(550);
            // A network failure also rolls back the page counter, but page 1 stays at 1.
            if (mIndex > 1) {
                mIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        }
    }
}
