/*
 * Shows one of three message lists chosen by the TYPE extra: system, goods order or repair order
 * messages. initData reads the type, sets the title, wires pull-to-refresh, tells the presenter
 * which order list to use for types other than 1, and then runs the first load. The presenter
 * reads the type back through getMessageType, hands in its adapter through setAdapter, and drives
 * the refresh spinner through showLoading and hideLoading.
 */
package com.zenlabex.b2c.mvp.ui.activity.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyMessageComponent;
import com.zenlabex.b2c.di.module.mine.MyMessageModule;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.presenter.home.MyNewMessagePresenter;

/**
 * 消息列表：TYPE 1 系统消息，2 商品订单消息，其他为维修订单消息；进入时标记已读，下拉刷新、上拉加载。
 */
public class MyNewMessageActivity extends WEActivity<MyNewMessagePresenter> implements MyNewMessageContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyMessageComponent
                .builder()
                .appComponent(appComponent)
                .myMessageModule(new MyMessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_new_message, null, false);
    }

    /**
     * Holds the TYPE extra, which is 1 when the extra is absent; any value other than 1 and 2 is
     * handled as repair messages.
     */
    private int mType;
    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView recycler_view;

    @Override
    protected void initData() {
        mType = getIntent().getIntExtra("TYPE", 1);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitleText(mType == 1 ? "系统消息" : "订单消息");
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // A pull runs the same loader as the first load, so refreshing always requests the current
        // type's list again.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        // Runs before loadMessages so the mode call reaches the presenter ahead of the first
        // request; type 1 needs no such call.
        if (mType == 2) {
            mPresenter.setGoodsMessage();
        } else if (mType != 1) {
            mPresenter.setRepairMessage();
        }
        loadMessages();
    }

    /**
     * Picks the request by type: 1 asks for system messages, 2 calls getGoodsMessageList with 10,
     * and any other value makes the same call with 4. For example, TYPE 3 ends up in
     * getGoodsMessageList(true, 4).
     */
    private void loadMessages() {
        if (mType == 1) {
            mPresenter.getSysMessageList(true);
        } else if (mType == 2) {
            mPresenter.getGoodsMessageList(true, 10);
        } else {
            mPresenter.getGoodsMessageList(true, 4);
        }
    }

    @Override
    public int getMessageType() {
        return mType;
    }

    @Override
    public void setAdapter(BaseQuickAdapter baseQuickAdapter) {
        // The presenter calls this from its constructor, before initData has looked up the views.
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(baseQuickAdapter);
    }

    /**
     * Both methods toggle the same spinner, so swipe_refresh has to be set by initData before the
     * presenter calls either one.
     */
    @Override
    public void showLoading() {
        swipe_refresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        stopLoading();
        finish();
    }
}
