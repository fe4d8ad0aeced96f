/*
 * Shows one list of orders in a RecyclerView inside a SwipeRefreshLayout, as the view side of
 * OrderCommonPresenter. The ints type, goodsType and orderStatusType travel in the arguments
 * Bundle, are read back in initData and sent with every load request. The presenter answers
 * through setAdapter, showLoading/hideLoading, notifition and getDialog. A confirm dialog turns
 * the user's choice into deleteOrder or cancelOrder, and an OK result for request 10010 makes the
 * presenter refresh its data.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.order.DaggerOrderCommonComponent;
import com.zenlabex.b2c.di.module.order.OrderCommonModule;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.presenter.order.OrderCommonPresenter;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

public class OrderCommonFragment extends WEFragment<OrderCommonPresenter> implements OrderCommonContract.View, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    View llEmpty;

    /**
     * Written only by notifition and read by the list's touch listener.
     */
    private boolean mIsRefreshing = false;

    //0代表买，1代表卖
    private int type;

    /**
     * The callers shown pass 4, 10 or 22.
     */
    private int goodsType;

    private int orderStatusType;//0:未完成订单  1:已完成订单


    /**
     * The system recreates the fragment with this constructor and hands back the arguments the
     * other constructors set.
     */
    public OrderCommonFragment() {
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they survive recreation
     * through the no-argument constructor. orderStatusType is not stored here, so initData reads
     * it as 0.
     */
    public OrderCommonFragment(int type, int goodsType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("goodsType", goodsType);
        setArguments(args);
        Log.i("Logger", "OrderCommonFragment.orderType: " + type);
        Log.i("Logger", "OrderCommonFragment.goodsType: " + goodsType);
    }

    public OrderCommonFragment(int type, int goodsType, int orderStatusType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("goodsType", goodsType);
        args.putInt("orderStatusType", orderStatusType);
        setArguments(args);
        Log.i("Logger", "OrderCommonFragment.orderType: " + type);
        Log.i("Logger", "OrderCommonFragment.goodsType: " + goodsType);
        Log.i("Logger", "OrderCommonFragment.orderStatusType: " + orderStatusType);
    }


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the presenter with a module that wraps this view, then inject sets
        // mPresenter, which initData and onRefresh rely on.
        DaggerOrderCommonComponent
                .builder()
                .appComponent(appComponent)
                .orderCommonModule(new OrderCommonModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frag_order_common, null, false);
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 for a missing key. If no arguments were ever set, getArguments()
        // is null and these reads throw.
        type = getArguments().getInt("type");
        goodsType = getArguments().getInt("goodsType");
        orderStatusType = getArguments().getInt("orderStatusType");
        // The layout's own empty block is hidden; the empty view attached in setAdapter covers
        // lists with no items.
        llEmpty.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        mPresenter.getOrderCommons(type, goodsType, orderStatusType, true);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    private void initRecycleView() {
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // block touches while a refresh is running
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the list cannot scroll; returning false
                // passes it on normally.
                return mIsRefreshing;
            }
        });
    }

    /**
     * Bound to the tv_go_login view by OrderCommonFragment_ViewBinding.
     */
    public void onViewClicked() {
        Navigation.goPage(getActivity(), LoginActivity.class);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial query with the same stored arguments.
        mPresenter.getOrderCommons(type, goodsType, orderStatusType, true);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // The parent is passed only to supply layout params; attach is false, and the adapter
        // shows this view whenever it has no items.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_order,
                (ViewGroup) recyclerView.getParent(), false));
        // Sets the layout manager before the adapter, because a RecyclerView without one does not
        // lay out its items.
        initRecycleView();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void getDialog(int orderId, boolean isDelete) {
        commonDialog(orderId, isDelete);
    }

    @Override
    public void notifition(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }

    @Override
    public void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Builds one confirmation dialog per request. isDelete chooses both the message and the
     * presenter call, so the text always matches the action. Negative only dismisses; positive
     * calls deleteOrder or cancelOrder with orderId, then dismisses.
     */
    private void commonDialog(final int orderId, final boolean isDelete) {

        final NewCommonDialog newCommonDialog = new NewCommonDialog(getActivity());
        TextView dialogContent = newCommonDialog.getDialogContent();
        if (isDelete) {
            dialogContent.setText("确定删除该订单吗？");
        } else {
            dialogContent.setText("确定取消该订单吗？");
        }
        newCommonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDelete) {
                    mPresenter.deleteOrder(orderId);
                } else {
                    mPresenter.cancelOrder(orderId);
                }
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.show();

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; among OK results, only request code 10010
        // triggers a refresh.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10010:
                mPresenter.notifyDataSetChanged();
                break;
        }
    }

}
