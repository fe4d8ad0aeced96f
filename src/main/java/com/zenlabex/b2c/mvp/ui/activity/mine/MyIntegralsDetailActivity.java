/*
 * Shows the user's points summary and a paged list of points records. onCreate builds the views,
 * then the adapter, then starts loading. This order matters because initAdapter uses the swipe
 * layout and recycler view that initView looks up, and because responses write into the adapter.
 * loadData sends two GET requests: what code 1 fetches the summary and what code 2 fetches a
 * record page, and onSucceed and onFailed route on that code. pageIndex is shared state: refresh
 * resets it to 1, load-more increments it, a failed page load rolls it back, and updateView uses
 * it both to clear the list and to decide whether more pages exist.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsLog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyIntegralsDetailActivity extends BaseActivity {

	private CommonTitleLayout           mTitleLayout;
	private TextView                    tv_total_integrals;
	private TextView                    tv_frozen_integrals;
	private TextView                    tv_integrals;
	private SwipeRefreshLayout          swipeRefresh;
	/**
	 * Backing list given to the adapter; updateView changes it in place and then notifies the
	 * adapter, so the adapter always reads this same list.
	 */
	private List<TosIntegralsLog>       mList;
	private RecyclerView                mRecyclerView;
	private BaseQuickAdapter            mAdapter;
	/**
	 * 1-based page number sent as the pageIndex query parameter; updateView's check treats every
	 * full page as 10 records.
	 */
	private int                         pageIndex = 1;
	/**
	 * Footer shown under the list once the last page is reached and more than 4 rows are listed.
	 */
	private View                        mFooterView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_integrals_detail);
		setStatusBarImmerse(R.id.rl_action);
		initView();
		initAdapter();
		loadData();
	}

	private void initView() {
		ButterKnife.bind(this);
		setStatusBarImmerse(findViewById(R.id.ll_title));
		mTitleLayout = new CommonTitleLayout(this);
		mTitleLayout.setLeftImage(R.mipmap.icon_back_black).setTitleText("积分明细");
		mTitleLayout.setLeftImageListener(v -> finish());

		mTitleLayout.setRightText("已兑换权益").setRightTextStyle(14f, 0xFF539AFF).setRightTextListener(v -> {
			Navigation.isLoginAndGoPage(getActivity(), MyBuyIntegralGoodsActivity.class);
		});

		tv_total_integrals = (TextView) getViewById(R.id.tv_total_integrals);
		tv_frozen_integrals = (TextView) getViewById(R.id.tv_frozen_integrals);
		tv_integrals = (TextView) getViewById(R.id.tv_integrals);

		swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_refresh);
		mRecyclerView = (RecyclerView) getViewById(R.id.recycler_view);

		// Pull-to-refresh restarts from page 1 and reloads both the summary and the first page;
		// because pageIndex is 1 again, updateView replaces the old rows instead of appending.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefresh.setRefreshing(true);
				pageIndex = 1;
				mAdapter.addFooterView(null);
				loadData();
			}
		});
	}

	private void initAdapter() {
		mList = new ArrayList<>();
		mAdapter = new BaseQuickAdapter<TosIntegralsLog>(R.layout.item_integrals_record, mList) {
			@Override
			protected void convert(BaseViewHolder helper, TosIntegralsLog item) {
				// A null amount is set to zero on the item itself so the stripTrailingZeros calls
				// below always get a value.
				if (item.getIntegrals() == null) {
					item.setIntegrals(new BigDecimal(0));
				}

				String text = "";
				TextView tv_type = helper.getView(R.id.tv_type);
				TextView tv_create_time = helper.getView(R.id.tv_create_time);
				TextView tv_integrals = helper.getView(R.id.tv_integrals);

				tv_type.setText(item.getIntegralsTypeTitle());
				tv_create_time.setText(item.getCreateTime());

				// Sign 0 is shown as income with a leading plus in red, and any other sign as an
				// expense with a minus in dark gray. The amount itself prints without a sign, e.g.
				// 100.00 becomes 1E+2 after stripTrailingZeros and "100" after toPlainString,
				// giving "+100".
				if (item.getSign() == 0) {
					// 收入
					text = "+";
					tv_integrals.setText(text);
					tv_integrals.append(item.getIntegrals().stripTrailingZeros().toPlainString());
					tv_integrals.setTextColor(0xFFEB534B);
				} else {
					// 支出
					tv_integrals.setText("-");
					tv_integrals.setTextColor(0xFF333333);
					tv_integrals.append(item.getIntegrals().stripTrailingZeros().toPlainString());
				}
			}
		};
		// Load-more advances the page before requesting it; onFailed undoes the increment when
		// that request fails, so the same page is asked for again next time.
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				pageIndex++;
				getQueryTosIntegralsLogList();
			}
		});

		// The page size of 10 matches the pageIndex * 10 comparison in updateView.
		mAdapter.openLoadMore(10, true);
		addHeaderView();
		mAdapter.setEmptyView(true, false, LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_money, swipeRefresh, false));

		mRecyclerView.setAdapter(mAdapter);

		// A one-column grid, so the rows lay out like a vertical list.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
		//列表底部No More
		mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, swipeRefresh, false);
		mAdapter.addFooterView(mFooterView);

		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	// 更新界面上的内容
	private void updateTosIntegralsInfo(TosIntegralsInfo tosIntegralsInfo) {
		tv_total_integrals.setText(tosIntegralsInfo.getTotalIntegrals().stripTrailingZeros().toPlainString());
		tv_frozen_integrals.setText(tosIntegralsInfo.getFrozenIntegrals().stripTrailingZeros().toPlainString());
		tv_integrals.setText(tosIntegralsInfo.getIntegrals().stripTrailingZeros().toPlainString());
	}

	/**
	 * Merges one page of records into the list: page 1 replaces it, later pages append, and null
	 * or empty data adds nothing. Fewer than pageIndex * 10 rows means the last page was reached.
	 * For example, page 2 returning 7 rows gives 17 < 20, so load-more is switched off, and since
	 * 17 > 4 the footer is added. A full page keeps load-more on.
	 */
	private void updateView(List<TosIntegralsLog> data) {
		if (pageIndex == 1) {
			mList.clear();
		}
		if (data != null && data.size() > 0) {
			mList.addAll(data);
		}

		if (mList.size() < pageIndex * 10) {
			if (mList.size() > 4) {
				mAdapter.addFooterView(mFooterView);
			}
			mAdapter.notifyDataChangedAfterLoadMore(false);//不显示Loading
		} else {
			mAdapter.addFooterView(null);
			mAdapter.notifyDataChangedAfterLoadMore(true);
		}
		// Stops the refresh spinner when this page came from a pull-to-refresh.
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	/**
	 * Adds a gray section label above the records; the padding is given in dp and converted to
	 * pixels.
	 */
	private void addHeaderView() {
		TextView textView = new TextView(this);
		textView.setWidth(-1);
		textView.setText("明细");
		textView.setTextSize(12);
		textView.setTextColor(0xFF999999);
		textView.setBackgroundColor(0xFFF7F7F7);
		textView.setPadding(UiUtils.dip2px(40f), UiUtils.dip2px(10f), UiUtils.dip2px(10f), UiUtils.dip2px(10f));
		mAdapter.addHeaderView(textView);
	}

	private void loadData() {
		// The two requests are independent; each response is told apart only by its what code.
		getQueryTosIntegralsInfo();
		getQueryTosIntegralsLogList();
	}

	private void getQueryTosIntegralsInfo() {
		BaseRequest request = new BaseRequest(TosUrls.getInstance().getQueryTosIntegralsInfo(), RequestMethod.GET, BaseEntity.class);
		doHttpRequest(1, request, false, false);
	}

	private void getQueryTosIntegralsLogList() {
		BaseRequest request = new BaseRequest(TosUrls.getInstance().getQueryTosIntegralsLogList(), RequestMethod.GET, BaseEntity.class);
		// Sends the current page number, so pageIndex must already be updated before this call.
		request.add("pageIndex", pageIndex);
		doHttpRequest(2, request, false, false);
	}

	@Override
	public void onSucceed(int what, Response response, BaseEntity baseEntity) {
		if (what == 1) {
			// The summary payload is parsed as a single object, while the record payload below is
			// parsed as an array.
			TosIntegralsInfo tosIntegralsInfo = JSON.parseObject(baseEntity.data.toString(), TosIntegralsInfo.class);
			updateTosIntegralsInfo(tosIntegralsInfo);
		} else if (what == 2) {
			try {
				List<TosIntegralsLog> tosIntegralsLog = JSON.parseArray(baseEntity.data.toString(), TosIntegralsLog.class);
				updateView(tosIntegralsLog);
			} catch (Exception e) {
				e.printStackTrace();
				mAdapter.notifyDataChangedAfterLoadMore(false);
				swipeRefresh.setRefreshing(false);
			}
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		super.onFailed(what, response);
		// Only record-page failures get cleanup here; a summary failure gets only the base class
		// handling.
		if (what == 2) {
			if (swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(false);
			}
			// A failed load-more rolls pageIndex back and keeps load-more enabled so the same page
			// can be retried; a failed page 1 leaves the current rows unchanged.
			if (pageIndex > 1) {
				pageIndex--;
				mAdapter.notifyDataChangedAfterLoadMore(true);
			}
		}
	}
}
