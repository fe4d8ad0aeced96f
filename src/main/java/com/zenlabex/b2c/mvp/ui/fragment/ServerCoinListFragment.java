/*
 * Shows a paged list of coins fetched from the server for one type; for type 0 it also adds a
 * header where a code can be typed and redeemed. A refresh resets pageIndex to 1 and posts the
 * list query, while load-more raises pageIndex first and then posts. Answers come back to
 * onSucceed and onFailed by request id: list answers go into updateListView, and failed pages roll
 * pageIndex back. itemList is the same list the adapter shows, so it is changed in place and the
 * adapter is then notified. A successful redeem clears the input and reloads from page 1.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ServerCoinAdapter;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ServerCoinBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ServerCoinListFragment extends BaseFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mFooterView;
    private View mHeadView;
    private View mEmptyView;
    private ServerCoinAdapter mAdapter;
    /**
     * The adapter is built on this very list object in initAdapter, so it must be cleared and
     * appended to, never replaced.
     */
    private List<ServerCoinBean> itemList = new ArrayList<>();
    /**
     * 1-based page sent with each list query; it also picks the request id and decides whether
     * updateListView clears the list first.
     */
    private int pageIndex = 1;
    /**
     * Sent with every list query and passed to the adapter; only type 0 gets the redeem header.
     */
    private int type;

    private View view;

    /**
     * Stores type in the arguments bundle, where onCreate reads it back, so it is kept when
     * Android recreates the fragment.
     */
    public static ServerCoinListFragment newInstance(int type) {
        ServerCoinListFragment fragment = new ServerCoinListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle set by newInstance; if the "type" key is absent, getInt gives 0.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_server_coin_list, container, false);
        initView();
        return view;
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Footer, header and empty views are inflated against the refresh layout for layout params
        // only (attach is false); the adapter adds them later.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, mSwipeRefreshLayout, false);
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_server_coin, mSwipeRefreshLayout, false);
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_money, mSwipeRefreshLayout, false);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The adapter needs mRecyclerView and the inflated header, empty and footer views, so it
        // is built only after they exist.
        initAdapter();
        mSwipeRefreshLayout.requestFocus();
    }

    private void refreshData() {
        // The spinner is shown by hand because refreshData is also called from lazyLoading and
        // after a redeem, not only from a pull.
        mSwipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        postQueryUserCoinList();
    }

    private void updateListView(List<ServerCoinBean> list) {
        // Page 1 replaces the list; later pages are appended.
        if (pageIndex == 1) itemList.clear();
        if (list != null && list.size() > 0) {
            itemList.addAll(list);
        }
        // A page counts as full when the list holds pageIndex * 10 items, matching pageSize 10.
        // For example, on page 2 with 17 items, 17 < 20, so this is the last page: load-more
        // closes, and the footer is added because 17 > 4. With 20 items the footer is removed and
        // load-more stays open.
        if (itemList.size() < pageIndex * 10) {
            if (itemList.size() > 4) mAdapter.addFooterView(mFooterView);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        Log.d("Logger", "updateListView.itemList: " + itemList.size());
    }

    private void initAdapter() {
        // The header has to be added here, before the empty view and load-more are set up.
        mAdapter = new ServerCoinAdapter(type, R.layout.item_server_coin_2, itemList);
        if (type == 0) initHeadView();
        mAdapter.setEmptyView(true, false, mEmptyView);
        // The 10 here is the same page size sent as pageSize and used in updateListView.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; the failure paths in onSucceed and
                // onFailed lower it again.
                pageIndex++;
                postQueryUserCoinList();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    EditText etServerCode;
    TextView tv_submit_code;

    private void initHeadView() {
        mAdapter.addHeaderView(mHeadView);
        etServerCode = (EditText) mHeadView.findViewById(R.id.et_server_code);
        tv_submit_code = (TextView) mHeadView.findViewById(R.id.tv_submit_code);
        tv_submit_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes that are empty or only whitespace are ignored; the trimmed text is what
                // gets sent.
                if (etServerCode.getText().toString().trim().length() <= 0) return;
                postAddUserCoin(etServerCode.getText().toString().trim());
            }
        });
        etServerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The background only reflects whether the raw text is non-empty; a click is still
                // checked against the trimmed text.
                if (s.length() > 0) {
                    tv_submit_code.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp);
                } else {
                    tv_submit_code.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp_invalid);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void lazyLoading() {
        // The first load of the list goes through refreshData, which uses the views built in
        // onCreateView.
        refreshData();
    }

    private void postQueryUserCoinList() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postQueryUserCoinList(), RequestMethod.POST, BaseEntity.class);
        request.add("type", type);
        request.add("goodsType", 99);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", 10);
        // Request ids 1 (page 1) and 3 (a later page) are routed to the list branch of
        // onSucceed/onFailed; id 2 is the redeem request.
        doHttpRequest(pageIndex == 1 ? 1 : 3, request, false, false);
    }

    private void postAddUserCoin(String code) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postAddUserCoin(), RequestMethod.POST, BaseEntity.class);
        // The code is sent as cardNumber under request id 2, so its answer goes to the redeem
        // branch.
        request.add("cardNumber", code);
        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        if (what == 1 || what == 3) {/* 查询奖励券 */
            // A later page that answers after a refresh has reset the list to page 1 is dropped.
            if (what == 3 && pageIndex == 1) return;
            // The spinner is stopped before the status check, so it also stops when the status is
            // not "200".
            mSwipeRefreshLayout.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                try {
                    // The list is nested inside an object under "tosUserCoinList". If data or the
                    // key is missing, the exception is caught below: the shown list stays as it
                    // was and a load-more page is given back.
                    JSONObject object = JSON.parseObject(baseEntity.data.toString());
                    List<ServerCoinBean> list = JSON.parseArray(object.get("tosUserCoinList").toString(), ServerCoinBean.class);
                    updateListView(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A later page that cannot be parsed gives back its page number, so the next
                    // load-more asks for the same page again.
                    if (pageIndex > 1) {
                        pageIndex--;
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                }
            }
        } else if (what == 2) {/* 添加领券码 */
            if ("200".equals(baseEntity.status)) {
                // Success needs data to read as a positive integer: "1" counts as redeemed, while
                // "0" shows the failure message.
                String status = baseEntity.data.toString();
                if (status != null && status.length() > 0 && Integer.parseInt(status) > 0) {
                    UiUtils.makeText("兑换成功！");
                    // Clearing the field also fires onTextChanged, which sets the button back to
                    // its invalid background.
                    etServerCode.setText(null);
                    // Reloads from page 1 so the list includes the coin just redeemed.
                    refreshData();
                } else {
                    UiUtils.makeText("兑换失败，请检查兑换码是否正确！");
                }
            } else {
                // For any status other than "200", the server's own message is shown.
                UiUtils.makeText(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        super.onFailed(what, response);
        if (what == 1 || what == 3) {
            mSwipeRefreshLayout.setRefreshing(false);
            // A failed later page lowers pageIndex again and keeps load-more open, so a retry asks
            // for the same page.
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onClick(View view) {

    }
}
