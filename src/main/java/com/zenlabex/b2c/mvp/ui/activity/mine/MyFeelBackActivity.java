/*
 * Shows the user's complaints in a list with pull-to-refresh. initData sets the title and asks the
 * presenter for the list with false. A pull asks again with true. The presenter hands back an
 * adapter through setAdapter, which also registers the refresh listener and configures the list.
 * Pulling therefore does nothing until the first adapter has arrived. showLoading and hideLoading
 * start and stop the refresh spinner.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyFeelBackComponent;
import com.zenlabex.b2c.di.module.mine.MyFeelBackModule;
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.presenter.mine.MyFeelBackPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的投诉
 */
public class MyFeelBackActivity extends WEActivity<MyFeelBackPresenter>
        implements MyFeelBackContract.View , SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private boolean isLoadingMore;
    private int pageIndex= 1;;
    private boolean  isLoad = false ;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyFeelBackComponent
                .builder()
                .appComponent(appComponent)
                .myFeelBackModule(new MyFeelBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.mine_feel_back_activity, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的投诉");
        // The presenter is injected by setupActivityComponent before this runs, so mPresenter is
        // not null here.
        mPresenter.getFeedbackList(false);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page before asking the presenter for the list again.
        pageIndex = 1 ;
        mPresenter.getFeedbackList(true);
    }

    @Override
    public void showLoading() {
        // Emitting a single dummy value and observing it on the main thread moves setRefreshing
        // onto the UI thread, so showLoading can be called from a background thread. The call runs
        // asynchronously, not before showLoading returns.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                swipeRefresh.setRefreshing(true);

            }
        });

    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this touches the view directly, so callers must already be on the
        // main thread.
        swipeRefresh.setRefreshing(false);

    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // initRecycleView runs on every setAdapter call, so each new adapter re-registers this
        // activity as the refresh listener and gets a fresh LinearLayoutManager.
        initRecycleView();

    }

    @Override
    public void showMessage(String message) {

    }


    /**
     * Wiring the refresh listener here, rather than in initData, ties pull-to-refresh to the
     * moment the list has an adapter.
     */
    private void initRecycleView() {
        swipeRefresh.setOnRefreshListener(this);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
