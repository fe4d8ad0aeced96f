/*
 * Shows the goods the user has collected as a vertical list with pull-to-refresh, pages of 10 rows
 * and removal by long press. onActivityCreated sets things up in a fixed order: initView makes the
 * context and the confirm dialog, initData makes mList and its adapter, and initListener wires
 * both, so swapping these calls would touch null fields. Each load goes through doHttpRequest with
 * a request code (1 for the first page, 3 for a later page, 2 for removal). The reply comes back
 * to onSucceed or onFailed, which branch on that code. mList, mIndex, isPull and mPosition are
 * shared between these callbacks and the listeners.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollectGoodsAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_collect_goods)
    SwipeRefreshLayout srl_collect_goods;
    @BindView(R.id.rv_collect_goods)
    RecyclerView rv_collect_goods;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private Context mContext;
    /**
     * True from onRefresh until a page-1 reply or failure is handled. While it is set, replies for
     * later pages (code 3) are ignored, and the next successful page-1 reply replaces the whole
     * list.
     */
    private boolean isPull;
    private boolean isPrepare;
    /**
     * Rows shown by the adapter. It is handed to the adapter in initData and later changed in
     * place, and each change is followed by an adapter notification.
     */
    private List<TosGoodsCollect> mList;
    /**
     * Page that the next load-more asks for. It is reset to 1 when a page-1 reply succeeds and
     * goes up by one only after a full page of 10 rows, so after a full first page it is 2.
     */
    private int mIndex = 1;
    private BaseQuickAdapter mAdapter;
    /**
     * Adapter position of the row last long-pressed; the confirm button and the removal reply both
     * read it.
     */
    private int mPosition;
    private SweetAlertDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_goods, container, false);
        ButterKnife.bind(this, view);
        isPrepare = true;
        onVisible();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen reloads from page 1 with the spinner
        // showing.
        srl_collect_goods.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_collect_goods.setOnRefreshListener(this);
        mDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                mDialog.dismiss();
            }
        });
        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog stays open until the removal reply arrives, and onSucceed and
                // onFailed both dismiss it. type is sent as 1.
                postCollectCancelGoodsRequest(mList.get(mPosition).getGoodsId(), 1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page mIndex, which onSucceed advanced after the last full page.
                getCollectGoodsRequest(mIndex);
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "onItemClick: " + position);
                Navigation.goGoodsDetailPage(getActivity(), mList.get(position).getGoodsId());
            }
        });
        mAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Asks before removing the pressed row; true consumes the press, so no click follows.
                mPosition = position;
                mDialog.show();
                return true;
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new CollectGoodsAdapter(R.layout.item_collect_goods, mList);
        // The page size of 10 here matches the size test in onSucceed that decides whether more
        // pages exist.
        mAdapter.openLoadMore(10, true);
        rv_collect_goods.setAdapter(mAdapter);
        rv_collect_goods.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
    }

    private void initView() {
        mContext = getActivity();
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("删除商品收藏")
                .setContentText("确定删除？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true);
    }

    @Override
    public void onRefresh() {
        isPull = true;
        // Always asks for page 1. mIndex is reset only once that reply succeeds, so a failed
        // refresh leaves paging where it was.
        getCollectGoodsRequest(1);
    }

    /**
     * 获取商品收藏列表
     */
    private void getCollectGoodsRequest(int pageIndex) {
        BaseRequest baseEntityBaseRequest = new BaseRequest(TosUrls.getInstance().getCollectGoodsUrl(), RequestMethod.GET, BaseEntity.class);
        baseEntityBaseRequest.add("pageIndex", pageIndex);
        // Request code 1 fetches page 1 and code 3 a later page; code 2 is the removal.
        doHttpRequest(pageIndex == 1 ? 1 : 3, baseEntityBaseRequest, false, false);
    }

    /**
     * 删除商品收藏
     */
    private void postCollectCancelGoodsRequest(int goodsId, int type) {
        BaseRequest baseEntityBaseRequest = new BaseRequest(TosUrls.getInstance().postCollectCancelGoodsUrl(), RequestMethod.POST, BaseEntity.class);
        baseEntityBaseRequest.add("goodsId", goodsId);
        baseEntityBaseRequest.add("type", type);
        doHttpRequest(2, baseEntityBaseRequest, false, false);
    }

    @Override
    public void onSucceed(int requestCode, Response response, BaseEntity data) {
        super.onSucceed(requestCode, response, data);
        if (requestCode == 1 || requestCode == 3) {
            // A later page is dropped while a refresh is pending.
            if (requestCode == 3 && isPull) return;
            if ("200".equals(data.status)) {
                // On a refresh reply the old rows are cleared first, so page 1 replaces the list
                // instead of being appended after it.
                if (isPull) {
                    mList.clear();
                    mIndex = 1;
                    srl_collect_goods.setRefreshing(false);
                    isPull = false;
                }
                // The body is serialized back to JSON and parsed again. Its data field must be an
                // array of goods, and each one is mapped to TosGoodsCollect.
                JSONObject parseObject = JSON.parseObject(JSON.toJSONString(response.get()));
                JSONArray jsonArray = parseObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    TosGoodsCollect goodsCollect = JSON.parseObject(JSON.toJSONString(jSONObject), TosGoodsCollect.class);
                    mList.add(goodsCollect);
                }
                // The empty panel follows the list size after appending, so a refresh that returns
                // no rows shows it.
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.INVISIBLE);
                }
                // A page shorter than 10 is taken as the last one, and load-more is closed. For
                // example, 10 rows on refresh keep it open and move mIndex from 1 to 2, while 7
                // rows close it and leave mIndex at 1.
                if (jsonArray.size() < 10) {
                    mAdapter.openLoadMore(false);
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.openLoadMore(true);
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                    mIndex++;
                }
                Log.d("Logger", "getCollectGoodsRequest.mIndex: " + mIndex);
                Log.d("Logger", "getCollectGoodsRequest.mList: " + mList.size());
            } else {
                // On a server error the spinner stops. For a later-page request the adapter is
                // told loading ended with more pages allowed, so scrolling can ask for the same
                // page again, because mIndex was not advanced.
                srl_collect_goods.setRefreshing(false);
                if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
                isPull = false;
                ToastUtils.showShortToast(data.message);
            }
        } else if (requestCode == 2) {
            if ("200".equals(data.status)) {
                mDialog.dismiss();
                // Removes the row locally right away, so it disappears before the refresh below
                // reloads the list.
                mList.remove(mPosition);
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                // Server pages shift after a removal, so reload from page 1.
                onRefresh();
            } else {
                mDialog.dismiss();
                ToastUtils.showShortToast(data.message);
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Response response) {
        // On failure the list is left unchanged. Codes 1 and 3 only stop the spinner, and code 2
        // only closes the dialog.
        super.onFailed(requestCode, response);
        if (requestCode == 1 || requestCode == 3) {
            // Same rule as in onSucceed: a later-page failure while a refresh is pending changes
            // nothing.
            if (requestCode == 3 && isPull) return;
            srl_collect_goods.setRefreshing(false);
            if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
            isPull = false;
            Logger.e(response.getException(), "onFailed");
        } else if (requestCode == 2) {
            mDialog.dismiss();
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Click handler with no work; this fragment registers no view with it.
     */
    @Override
    public void onClick(View v) {

    }
}
