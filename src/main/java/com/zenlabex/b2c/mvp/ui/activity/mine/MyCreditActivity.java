/*
 * Shows a titled screen with a back button and a list whose adapter arrives from the presenter
 * through setAdapter. setupActivityComponent builds the Dagger component around a module that
 * holds this activity as the contract view, and that injects the presenter. initData touches
 * btnBack and tvTitle, so the views declared with @BindView must already be bound to the layout
 * returned by initView before initData runs.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyCreditComponent;
import com.zenlabex.b2c.di.module.mine.MyCreditModule;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;
import com.zenlabex.b2c.mvp.presenter.mine.MyCreditPresenter;

/**
 * 我的信用
 * @deprecated
 */
@Deprecated
public class MyCreditActivity extends WEActivity<MyCreditPresenter> implements MyCreditContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        // The module receives this activity as the view, which is how the presenter can later call
        // setAdapter on it.
        DaggerMyCreditComponent.builder()
                .appComponent(component)
                .myCreditModule(new MyCreditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent and is not attached here; the base class takes the
        // returned root as the content.
        return LayoutInflater.from(this).inflate(R.layout.my_credit_activity, null, false);
    }

    @Override
    protected void initData() {
        // The back arrow only closes this screen, returning to whatever activity is below it in
        // the task.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("我的信用");
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // A vertical LinearLayoutManager is set on each call, just before the adapter, so the list
        // can lay out items as soon as it has data.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
