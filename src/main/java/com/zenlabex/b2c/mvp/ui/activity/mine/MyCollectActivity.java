/*
 * Shows the user's favourites through the shared MineEachTypePresenter, with views bound by
 * MyCollectActivity_ViewBinding. Intent extras control two behaviours. Entrance 1 passes a head
 * image and user name on to the presenter. RequestCode 1010 makes launchActivity return the
 * presenter's intent to the caller as a result. killMyself shows the empty-state layout and does
 * not close the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMineEachTypeComponent;
import com.zenlabex.b2c.di.module.mine.MineEachTypeModule;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.presenter.mine.MineEachTypePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的收藏
 */
public class MyCollectActivity
        extends WEActivity<MineEachTypePresenter>
        implements MineEachTypeContract.View, SwipeRefreshLayout.OnRefreshListener {
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout ll_empty;

    //入口
    public static final String ENTRANCE = "ENTRANCE";
    /**
     * Keys for the intent extras read in initData.
     */
    public static final String HEAD_IMG = "HEAD_IMG";
    public static final String USER_NAME = "USER_NAME";

    private int entranceId;
    /**
     * Read from the literal "RequestCode" extra rather than a constant, and defaults to 0 when
     * absent.
     */
    private int requestId;
    private String headImg;
    private String userName;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMineEachTypeComponent
                .builder()
                .appComponent(appComponent)
                .mineEachTypeModule(new MineEachTypeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.act_mine_collect, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的收藏");
        if (getIntent() != null) {
            // A missing extra leaves entranceId at 0, so the message-entry path is skipped.
            entranceId = getIntent().getIntExtra(ENTRANCE, 0);
            headImg = getIntent().getStringExtra(HEAD_IMG);
            userName = getIntent().getStringExtra(USER_NAME);
            requestId = getIntent().getIntExtra("RequestCode", 0);
            if (entranceId == 1) {
                mPresenter.isFromMessage(true, headImg, userName);
            }
        }

        // Runs whether or not an intent is present, and onRefresh repeats the same call.
        mPresenter.getCollectList(true);
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Does not start anything. With RequestCode 1010 the given intent becomes the result data
     * under result code 2010, and otherwise it is dropped. Both paths finish the activity.
     */
    @Override
    public void launchActivity(Intent intent) {
        if (requestId == 1010) {
            setResult(2010, intent);
        }
        finish();
    }

    @Override
    public void killMyself() {
        // Despite its name, this only makes ll_empty visible.
        ll_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRefresh() {
        mPresenter.getCollectList(true);
    }

    @Override
    public void showLoading() {
        // Posts to the main thread, so the presenter may call it from a background thread.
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
        // The refresh listener and layout manager are attached only after the presenter supplies
        // an adapter.
        recyclerView.setAdapter(adapter);
        initRecycleView();
    }

    private void initRecycleView() {
        swipeRefresh.setOnRefreshListener(this);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
    }
}
