/*
 * Lists the second-hand goods the user has published, through a Dagger-injected presenter that
 * loads them and returns a ready adapter via setAdapter. Every load requests type 1 with the same
 * second argument: the first load in initData, pull-to-refresh, and a resume after a successful
 * IssueGoodsListChangeEvent. The presenter's showLoading and hideLoading drive the refresh
 * spinner. launchActivity does not open a screen: it may return the intent as this activity's
 * result and then always finishes.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyIssueSecondHandOrNewGoodsComponent;
import com.zenlabex.b2c.di.module.mine.MyIssueSecondHandOrNewGoodsModule;
import com.zenlabex.b2c.event.mine.IssueGoodsListChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.presenter.mine.MyIssueSecondHandOrNewGoodsPresenter;
import com.zenlabex.b2c.mvp.ui.adapter.MineIssueGoodsAdapter;

import org.simple.eventbus.Subscriber;

/**
 * <p>
 * 描述：我发布的二手
 * <p>
 */
public class MyIssueSecondHandActivity extends WEActivity<MyIssueSecondHandOrNewGoodsPresenter> implements
        MyIssueSecondHandOrNewGoodsContract.View, OnRefreshListener {

	/**
	 * Intent extra keys; an ENTRANCE value of 1 makes initData pass the HEAD_IMG and USER_NAME
	 * extras to the presenter through isFromMessage.
	 */
	public static final String ENTRANCE  = "ENTRANCE";
	public static final String HEAD_IMG  = "HEAD_IMG";
	public static final String USER_NAME = "USER_NAME";

	@BindView (R.id.tv_title)
	TextView        tvTitle;
	@BindView (R.id.recycler_view)
	RecyclerView    recyclerView;
	@BindView (R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;

	/**
	 * Set by the event subscriber and consumed once in onResume, so a list change triggers at most
	 * one reload per resume.
	 */
	private boolean isModify = false;
	private int     entranceId;
	private String  headImg;
	private String  userName;
	/**
	 * Value of the "RequestCode" extra; launchActivity compares it to decide whether to set a
	 * result.
	 */
	private int     requestId;

	/**
	 * Builds the component with a module bound to this view and injects this activity, supplying
	 * mPresenter before initData uses it.
	 */
	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMyIssueSecondHandOrNewGoodsComponent
		        .builder()
		        .appComponent(appComponent)
		        .myIssueSecondHandOrNewGoodsModule(new MyIssueSecondHandOrNewGoodsModule(this))
		        .build()
		        .inject(this);
	}

	@Override
	protected View initView() {
		return LayoutInflater.from(this).inflate(R.layout.mine_issue_common_activity, null, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarImmerse(R.id.rl_action);
	}

	@Override
	protected void initData() {
		// Extras are read only when an intent is present; the fields keep their defaults
		// otherwise.
		if (getIntent() != null) {
			entranceId = getIntent().getIntExtra(ENTRANCE, 0);
			headImg = getIntent().getStringExtra(HEAD_IMG);
			userName = getIntent().getStringExtra(USER_NAME);
			requestId = getIntent().getIntExtra("RequestCode", 0);
			if (entranceId == 1) {
				mPresenter.isFromMessage(true, headImg, userName);
			}
		}
		tvTitle.setText("我发布的二手");
		mPresenter.getIssueGoods(1, true);
	}

	@OnClick(R.id.btn_back)
	public void onViewClicked() {
		this.finish();
	}

	/**
	 * Overridden with an empty body, so the base class's status-bar setup does not run; onCreate
	 * applies setStatusBarImmerse instead.
	 */
	@Override
	protected void initStatusBar() {
	}

	private void initRecycleView() {
		swipeRefresh.setOnRefreshListener(this);
		UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
	}

	@Override
	public void onRefresh() {
		mPresenter.getIssueGoods(1, true);
	}

	/**
	 * The refresh listener and layout manager are attached only once the presenter delivers the
	 * adapter.
	 */
	@Override
	public void setAdapter(MineIssueGoodsAdapter mineIssueGoodsAdapter) {
		recyclerView.setAdapter(mineIssueGoodsAdapter);
		initRecycleView();
	}

	@Override
	public void showLoading() {
		swipeRefresh.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Presenter messages are ignored on this screen.
	 */
	@Override
	public void showMessage(String msg) {
	}

	/**
	 * The given intent is not started. When the activity was opened with RequestCode 1008, the
	 * intent is returned with result code 2008; in every case the activity then finishes.
	 */
	@Override
	public void launchActivity(Intent intent) {
		if (requestId == 1008) {
			setResult(2008, intent);
		}
		this.finish();
	}

	@Override
	public void killMyself() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only after a successful change event, then clears the flag so later resumes do
		// not reload again.
		if (isModify) {
			mPresenter.getIssueGoods(1, true);
			isModify = false;
		}
	}

	@Subscriber
	private void issueGoodsListChangeEvent(IssueGoodsListChangeEvent event) {
		// Events reporting failure leave the flag untouched.
		if (event.isSuccess) {
			isModify = true;
		}
	}
}
