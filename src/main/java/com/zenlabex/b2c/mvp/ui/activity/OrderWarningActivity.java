/*
 * Shows a paged list of warning orders in three categories chosen by tabs, with a count per
 * category in each tab label. Every refresh (on resume, on pull or on a tab click) resets the page
 * to 1 and sends two GET requests: what 1 for the counts and what 2 for the first page of the
 * current type. Load-more sends only what 2 for the next page. Responses come back through
 * onSucceed and onFailed, which route by the what code. The page number, the selected type and the
 * list of orders are state shared by the requests, the parsers and the adapter.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.OrderRemindBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderWarningActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Assigned by OrderWarningActivity_ViewBinding through ButterKnife.bind in initView, so they
	 * are null until then.
	 */
	TextView tv_appoint;
	TextView tv_visit;
	TextView tv_hangup;
	SwipeRefreshLayout srl_warning;
	RecyclerView rv_warning;

	private Context mContext;
	/**
	 * Next page number to request: set to 1 by onRefresh and incremented after each page that
	 * parses successfully.
	 */
	private int mIndex;
	/**
	 * Category sent as type: 1, 2 or 3 for the appoint, visit and hangup tabs; starts at 1.
	 */
	private int mType = 1;
	/**
	 * Backing list shared with the adapter; rows are rendered from it, and the parser clears and
	 * appends to it in place.
	 */
	private List<TosGoodsOrder> mList;
	private BaseQuickAdapter<TosGoodsOrder> mAdapter;
	private RepairOrderItemHelper mHelper;
	private View mFootView;
	private View mEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_warning);
		// Order matters: initView sets mContext, binds the views and inflates the footer and empty
		// views that initData uses, and initData creates mAdapter before initListener attaches the
		// load-more listener to it.
		initView();
		initData();
		initListener();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the counts and page 1 each time the activity comes to the foreground, with the
		// spinner shown until the list response arrives.
		srl_warning.setRefreshing(true);
		onRefresh();
	}

	private void initListener() {
		// The activity itself is the click listener; onClick below dispatches on the view id.
		tv_appoint.setOnClickListener(this);
		tv_visit.setOnClickListener(this);
		tv_hangup.setOnClickListener(this);
		srl_warning.setOnRefreshListener(this);  //刷新监听

		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested( ) {
				// Requests page mIndex, which parseOrderWarningResult has already moved past the
				// last page loaded.
				getOrderWarningRequest(mType, mIndex);
			}
		});
	}

	private void initData() {
		mList = new ArrayList<>();
		mHelper = new RepairOrderItemHelper(mContext);
		(mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, mList) {
			@Override
			protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
				// Row binding is delegated to the helper, which is also given the list and the
				// adapter.
				mHelper.updateItemView(mList, mAdapter, helper, item);
			}

			@Override
			public int getItemCount() {
				// Counts list rows plus header and footer rows, reading the size directly from
				// mList.
				return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
			}
		}).addFooterView(mFootView);
		mAdapter.setEmptyView(false, false, mEmptyView);
		// Page size 10 matches the threshold in parseOrderWarningResult; true turns load-more on
		// from the start.
		mAdapter.openLoadMore(10, true);
		rv_warning.setAdapter(mAdapter);
		rv_warning.setLayoutManager(new LinearLayoutManager(mContext));
	}

	private void initView() {
		mContext = this;
		ButterKnife.bind(this);
		setStatusBarImmerse(findViewById(R.id.ll_title));
		new CommonTitleLayout(this)
				.setLeftImage(R.mipmap.icon_back_black)
				.setLeftImageListener(this)
				.setTitleText("预警订单");

		// Inflated with srl_warning for layout params but not attached (false); the adapter places
		// them as footer and empty view.
		mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_warning,false);
		mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_warning,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// iv_left is the title bar's back image, whose listener was set to this activity by
			// setLeftImageListener.
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_appoint:
				// Each tab sets mType, highlights itself and runs a full refresh, so the list
				// restarts at page 1 of the new type.
				mType = 1;
				resetTextView(tv_appoint);
				srl_warning.setRefreshing(true);
				onRefresh();
				break;
			case R.id.tv_visit:
				mType = 2;
				resetTextView(tv_visit);
				srl_warning.setRefreshing(true);
				onRefresh();
				break;
			case R.id.tv_hangup:
				mType = 3;
				resetTextView(tv_hangup);
				srl_warning.setRefreshing(true);
				onRefresh();
				break;
		}
	}

	private void resetTextView(TextView tv) {
		// Sets all three tabs to the default color with no bottom drawable, then highlights only
		// tv, so exactly one tab looks selected.
		tv_appoint.setTextColor(getResources().getColor(R.color.color_333333));
		tv_visit.setTextColor(getResources().getColor(R.color.color_333333));
		tv_hangup.setTextColor(getResources().getColor(R.color.color_333333));
		TosUtils.setCompoundDrawableBottom(mContext,tv_appoint,0);
		TosUtils.setCompoundDrawableBottom(mContext,tv_visit,0);
		TosUtils.setCompoundDrawableBottom(mContext,tv_hangup,0);

		tv.setTextColor(getResources().getColor(R.color.color_F8C00E));
		TosUtils.setCompoundDrawableBottom(mContext,tv,R.mipmap.service_delay_line);
	}

	@Override
	public void onRefresh() {
		// Page 1 makes parseOrderWarningResult clear mList before adding, so the new rows replace
		// the old ones.
		mIndex = 1;
		getOrderRemindRequest();
		getOrderWarningRequest(mType, mIndex);
	}

	/**
	 * 获取预警单量
	 */
	private void getOrderRemindRequest() {
		String url = TosUrls.getInstance().getOrderRemindUrl();
		BaseRequest<BaseEntity> orderRemind = new BaseRequest<>(url, RequestMethod.GET, BaseEntity.class);
		// what code 1 routes the response to the count handling in onSucceed and onFailed.
		doHttpRequest(1, orderRemind, false, false);
	}

	private void parseOrderRemindResult(BaseEntity result) {
		// Turns the untyped data into OrderRemindBean by writing it back to JSON and parsing that
		// text.
		OrderRemindBean remindBean = JSON.parseObject(JSON.toJSONString(result.data), OrderRemindBean.class);
		if(remindBean != null) {
			String notInTime = String.valueOf(remindBean.getEarlyWarningOrdeMore().getEarlyWarningOrderNotInTime());
			String notOnTime = String.valueOf(remindBean.getEarlyWarningOrdeMore().getEarlyWarningOrderNotDoor());
			String notHangUp = String.valueOf(remindBean.getEarlyWarningOrdeMore().getEarlyWarningOrderNotHangUp());
			// Writes each count into its tab label; for example a count of 3 gives 未及时预约(3).
			tv_appoint.setText("未及时预约(" + notInTime + ")");
			tv_visit.setText("未及时上门(" + notOnTime + ")");
			tv_hangup.setText("未及时挂起(" + notHangUp + ")");
		}
	}

	/**
	 * 获取订单列表
	 *
	 * @param type
	 * 1 未及时预约订单   2 未及时上门订单    3 未及时挂起订单
	 * @param pageNum 页码
	 */
	private void getOrderWarningRequest(int type, int pageNum) {
		String url = TosUrls.getInstance().getOrderWarningUrl();
		BaseRequest<BaseEntity> orderWarning = new BaseRequest<>(url, RequestMethod.GET, BaseEntity.class);
		orderWarning.add("type", type);
		orderWarning.add("pageIndex", pageNum);
		// what code 2 routes the response to parseOrderWarningResult; type and pageIndex are sent
		// as request parameters.
		doHttpRequest(2, orderWarning, false, false);
	}

	private void parseOrderWarningResult(BaseEntity result) {
		List<TosGoodsOrder> list = JSON.parseArray(JSON.toJSONString(result.data), TosGoodsOrder.class);
		if(mIndex == 1) {  //加载第一页时需清除原有数据
			mList.clear();
		}
		mList.addAll(list);
		// A page shorter than 10 rows means there is no next page, so false stops further
		// load-more. Example: page 1 returns 10 rows, load-more stays on and mIndex becomes 2;
		// page 2 returns 4 rows, load-more is turned off and mIndex becomes 3.
		if(list.size() < 10) {
			mAdapter.notifyDataChangedAfterLoadMore(false);
		} else {
			mAdapter.notifyDataChangedAfterLoadMore(true);
		}
		// Advanced only after a successful parse, so a page that fails is requested again with the
		// same number.
		mIndex++;
		Log.d("Logger", "parseOrderWarningResult.mList: " + mList.size());
	}

	@Override
	public void onSucceed(int what, Response response, BaseEntity result) {
		if(what == 1){
			// Status is compared as the string 200; any other value shows the server's message
			// instead.
			if ("200".equals(result.status)) {
				parseOrderRemindResult(result);
			} else {
				ToastUtils.showShortToast(result.message);
			}
		} else if(what == 2){
			// Only the list response stops the spinner; the count response leaves it alone.
			srl_warning.setRefreshing(false);
			if ("200".equals(result.status)) {
				parseOrderWarningResult(result);
			} else {
				// During load-more (mIndex above 1) this turns load-more back on, so the same page
				// can be requested again.
				if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
				ToastUtils.showShortToast(result.message);
			}
		}
	}

	@Override
	public void onFailed(int what, Response response) {
		if(what == 1){
			// A failed count request is only logged; the tab labels keep their previous text.
			Logger.e(response.getException(), "onFailed");
		} else if(what == 2){
			srl_warning.setRefreshing(false);
			// Same recovery as a non-200 list response, but the error is logged instead of shown
			// to the user.
			if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
			Logger.e(response.getException(), "onFailed");
		}

	}
}
