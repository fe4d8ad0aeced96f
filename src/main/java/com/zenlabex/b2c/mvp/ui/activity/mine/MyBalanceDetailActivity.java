/*
 * Displays the account detail list, with the views filled in by
 * MyBalanceDetailActivity_ViewBinding and the presenter injected by the Dagger component. initData
 * sets the title and asks the presenter for data. The presenter returns its adapter through
 * setAdapter, and only at that point does the swipe-refresh listener get attached and the list get
 * its layout manager. Pull-to-refresh repeats the first request.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyBalanceDetailComponent;
import com.zenlabex.b2c.di.module.mine.MyBalanceDetailModule;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.presenter.mine.MyBalanceDetailPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyBalanceDetailActivity extends WEActivity<MyBalanceDetailPresenter> implements
        MyBalanceDetailContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned by MyBalanceDetailActivity_ViewBinding from tv_title, recycler_view and
     * swipe_refresh. They are null after unbind.
     */
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyBalanceDetailComponent
                .builder()
                .appComponent(appComponent)
                .myBalanceDetailModule(new MyBalanceDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.mine_balance_detail_activity, null, false);
    }

    protected void initData() {
        tvTitle.setText("账户明细");
        // onRefresh sends the same arguments, so a pull reloads the same starting data.
        mPresenter.getBalanceDetail(1, true);

    }

    /**
     * Connected to btn_back by the view binding.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRefresh() {
        mPresenter.getBalanceDetail(1, true);
    }

    @Override
    public void showLoading() {
        // setRefreshing(true) is posted to the main thread, so the presenter can call this from
        // any thread. hideLoading changes the view on whatever thread calls it.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        swipeRefresh.setRefreshing(true);
                    }
                });
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // The adapter is installed before initRecycleView sets the layout manager and refresh
        // listener, so refresh stays inactive until the presenter supplies an adapter.
        recyclerView.setAdapter(adapter);
        initRecycleView();
    }

    private void initRecycleView() {
        swipeRefresh.setOnRefreshListener(this);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
    }

}
