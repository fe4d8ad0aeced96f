/*
 * Shows a paged list of orders from the service-delay endpoint for one time window, with header
 * figures for two rates. The user can switch the window between a picked day, the current week or
 * a picked month, and switch the list between two delay kinds. Every change follows the same path:
 * update mTimeType or mDelayType, set mTimestamp and the header labels through a getSelect method,
 * start the spinner, then call onRefresh, which resets mIndex to 1 and sends the request. Replies
 * arrive as request code 1 in onSucceed or onFailed. A 200 reply goes to parseServiceDelayResult,
 * which fills the header rates, replaces or extends mList and advances mIndex for the adapter's
 * load-more callback.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ServiceDelayAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements OnRefreshListener so a swipe-down calls onRefresh; views that register this as their
 * click listener are handled in onClick.
 */
public class ServiceDelayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_delay)
    SwipeRefreshLayout srl_delay;
    @BindView(R.id.rv_delay)
    RecyclerView rv_delay;

    private Context mContext;
    /**
     * All ten TextViews live in the list header view, not the activity layout, so initView looks
     * them up from mHeaderView instead of binding them with ButterKnife.
     */
    private TextView tv_week, tv_month, tv_time, tv_entry_percent, tv_entry_time,
                     tv_check_percent, tv_check_time, tv_rule, tv_entry, tv_check;
    /**
     * Inflated against srl_delay for layout params only, then handed to the adapter in initData.
     */
    private View mHeaderView, mFooterView, mEmptyView;
    private int mTimeType = 2;  //0查询日  1查询周  2查询月
    /**
     * 0 lists by the entry rate and 1 by the check rate, set by the tv_entry and tv_check clicks;
     * starts at 0.
     */
    private int mDelayType;
    /**
     * Epoch milliseconds for the start of the chosen window, sent as dateTemp; set by
     * getSelectDay, getSelectWeek or getSelectMonth before each refresh.
     */
    private long mTimestamp;
    private int mIndex = 1; //加载下一页页码 从1开始
    /**
     * The same list instance the adapter renders, so the parse code changes it in place and then
     * notifies the adapter.
     */
    private List<TosGoodsOrder> mList;
    private TimePickerView mDatePicker, mMonthPicker;
    private ServiceDelayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_delay);
        // Order matters: initView inflates the header views that initData hands to the adapter,
        // and initListener needs both the header TextViews and mAdapter.
        initView();
        initData();
        initTimeData();
        initListener();
        // Sets mTimestamp to the first day of the current month before the first request, matching
        // the default mTimeType of 2; without this call dateTemp would be sent as 0.
        getSelectMonth(TimeUtils.getNowTimeDate());
        // onRefresh does not start the spinner itself, so every caller turns it on first.
        srl_delay.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        tv_entry.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        srl_delay.setOnRefreshListener(this);

        // Load-more sends the current filters with mIndex, which parseServiceDelayResult has
        // already advanced to the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getServiceDelayRequest(mTimeType, mDelayType, mTimestamp, mIndex);
            }
        });
    }

    private void initTimeData() {
        // Day picker with year, month and day columns. Choosing a day sets mTimeType 0 and clears
        // both the week and month highlights, since neither tab stands for a single day.
        mDatePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTimeType = 0;
                resetTime(null);
                getSelectDay(date);
                srl_delay.setRefreshing(true);
                onRefresh();
            }
        }).setTitleText("选择日期").setTitleBgColor(getResources().getColor(R.color.color_common_white))
                .setSubmitColor(getResources().getColor(R.color.color_F8C00E))
                .setCancelColor(getResources().getColor(R.color.color_common_white))
                .setBgColor(getResources().getColor(R.color.color_common_white)).setType(new boolean[]{true, true, true, false,
                        false, false}).isCenterLabel(false).build();

        // Month picker with year and month columns only; the chosen month is written onto the
        // month tab after resetTime has put back its default label.
        mMonthPicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTimeType = 2;
                resetTime(tv_month);
                getSelectMonth(date);
                tv_month.setText(TimeUtils.date2String(date, "yyyy-MM"));
                srl_delay.setRefreshing(true);
                onRefresh();
            }
        }).setTitleText("选择月份").setTitleBgColor(getResources().getColor(R.color.color_common_white))
                .setSubmitColor(getResources().getColor(R.color.color_F8C00E))
                .setCancelColor(getResources().getColor(R.color.color_common_white))
                .setBgColor(getResources().getColor(R.color.color_common_white)).setType(new boolean[]{true, true, false, false,
                        false, false}).isCenterLabel(false).build();
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new ServiceDelayAdapter(R.layout.item_service_delay, mList);
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(true, true, mEmptyView);
        // Page size 10 matches the list.size() < 10 test in parseServiceDelayResult that decides
        // whether more pages exist.
        mAdapter.openLoadMore(10, true);
        rv_delay.setAdapter(mAdapter);
        rv_delay.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_service_delay_head, srl_delay, false);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_delay, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_delay, false);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The back image and the right text click into onClick as iv_left and tv_right; the right
        // text opens the day picker.
        new CommonTitleLayout(this).setTitleText("不及时列表").setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setRightText("选择日期").setRightTextListener(this);
        tv_week = mHeaderView.findViewById(R.id.tv_week);
        tv_month = mHeaderView.findViewById(R.id.tv_month);
        tv_time = mHeaderView.findViewById(R.id.tv_time);
        tv_entry_percent = mHeaderView.findViewById(R.id.tv_entry_percent);
        tv_entry_time = mHeaderView.findViewById(R.id.tv_entry_time);
        tv_check_percent = mHeaderView.findViewById(R.id.tv_check_percent);
        tv_check_time = mHeaderView.findViewById(R.id.tv_check_time);
        tv_rule = mHeaderView.findViewById(R.id.tv_rule);
        tv_entry = mHeaderView.findViewById(R.id.tv_entry);
        tv_check = mHeaderView.findViewById(R.id.tv_check);
    }

    /**
     * Passing null leaves both tabs unselected, which is how the day view is shown. The month
     * label goes back to its default on every call, so the month picker rewrites it afterwards.
     */
    private void resetTime(TextView textView) {
        tv_week.setSelected(false);
        tv_month.setSelected(false);
        tv_month.setText("月");
        if (null != textView) {
            textView.setSelected(true);
        }
    }

    /**
     * Unstyles both tabs first, then gives only the passed tab the highlight colour and line
     * drawable; textView must not be null.
     */
    private void resetCondition(TextView textView) {
        tv_entry.setTextColor(getResources().getColor(R.color.color_333333));
        tv_check.setTextColor(getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableBottom(mContext, tv_entry, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_check, 0);
        textView.setTextColor(getResources().getColor(R.color.color_F8C00E));
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.service_delay_line);
    }

    private void getSelectDay(Date date) {
        String selectDay = TimeUtils.date2String(date, "yyyy年MM月dd日");
        // The timestamp is the picked Date exactly as given; it is not rounded to the start of the
        // day here.
        mTimestamp = date.getTime();
        tv_time.setText(selectDay);
        tv_entry_time.setText("本日入户及时率");
        tv_check_time.setText("本日核销及时率");
    }

    /**
     * Weeks run Monday to Sunday whatever the locale, so a Wednesday gives that week's Monday to
     * its Sunday. mTimestamp ends on the Monday, six days back.
     */
    private void getSelectWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The first day is set before DAY_OF_WEEK so the week fields are reckoned from Monday when
        // the Sunday is resolved.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String endDay = TimeUtils.date2String(calendar.getTime(), "yyyy年MM月dd日");
        // Calendar.add carries across month and year ends, so a week that spans two months still
        // reaches the right Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String startDay = TimeUtils.date2String(calendar.getTime(), "yyyy年MM月dd日");
        mTimestamp = calendar.getTimeInMillis();
        tv_time.setText(startDay + "-" + endDay);
        tv_entry_time.setText("本周入户及时率");
        tv_check_time.setText("本周核销及时率");
    }

    private void getSelectMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day changes: a date on the 17th becomes the 1st of the same month, with the
        // time of day kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String month = TimeUtils.date2String(calendar.getTime(), "yyyy年MM月");
        mTimestamp = calendar.getTimeInMillis();
        tv_time.setText(month);
        tv_entry_time.setText("本月入户及时率");
        tv_check_time.setText("本月核销及时率");
    }
    /********************************************** 不及时列表 *********************************************/
    private void getServiceDelayRequest(int timeType, int delayType, long dateTemp, int pageIndex) {
        // A GET with four query parameters; its reply comes back as request code 1 in onSucceed or
        // onFailed.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getServiceDelayUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("timeType", timeType);
        request.add("delayType", delayType);
        request.add("dateTemp", dateTemp);
        request.add("pageIndex", pageIndex);

        Log.i("Logger", "getServiceDelayRequest.timeType: " + timeType);
        Log.i("Logger", "getServiceDelayRequest.delayType: " + delayType);
        Log.i("Logger", "getServiceDelayRequest.dateTemp: " + TimeUtils.millis2String(dateTemp));
        Log.i("Logger", "getServiceDelayRequest.pageIndex: " + pageIndex);
        doHttpRequest(1, request, false, false);
    }

    private void parseServiceDelayResult(BaseEntity entity) {
        // data is serialised back to a JSON string and parsed again so its fields can be read as a
        // JSONObject.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(entity.data));
        String latePercent = jsonObject.getString("latePercent");
        String verificationPercent = jsonObject.getString("verificationPercent");
        JSONArray jsonArray = jsonObject.getJSONArray("repairOrderList");
        List<TosGoodsOrder> list = JSON.parseArray(JSON.toJSONString(jsonArray), TosGoodsOrder.class);

        // A rate string such as "0.856" is multiplied by 100 to give 85.600, and intValue
        // truncates that to 85, shown as "85%".
        tv_entry_percent.setText(new BigDecimal(latePercent).multiply(new BigDecimal(100)).intValue() + "%");
        tv_check_percent.setText(new BigDecimal(verificationPercent).multiply(new BigDecimal(100)).intValue() + "%");

        // Page 1 means a refresh, so the old rows are dropped; later pages append.
        if (mIndex == 1) mList.clear();
        mList.addAll(list);
        // Fewer than 10 rows marks the last page and turns load-more off; for example, 7 rows on
        // page 2 leaves 17 rows in all.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced only on success, so a failed load-more asks for the same page again.
        mIndex++;
        Log.d("Logger", "parseServiceDelayResult.mList: " + mList.size());
        Log.d("Logger", "parseServiceDelayResult.mIndex: " + mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                mDatePicker.show();
                break;
            // The week tab always uses the current week; it has no picker.
            case R.id.tv_week:
                mTimeType = 1;
                resetTime(tv_week);
                getSelectWeek(TimeUtils.getNowTimeDate());
                srl_delay.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_month:
                mMonthPicker.show();
                break;
            // Passes the rules page address and its title to Navigation.
            case R.id.tv_rule:
                Navigation.goWebViewPageWithID(mContext, "https://interface.service.example/tos-server/app_TimeRateAssessmentRules.html",
                        false, 4, "工单及时率考核规则");
                break;
            // Switching the delay kind keeps the current time window and starts over at page 1.
            case R.id.tv_entry:
                mDelayType = 0;
                resetCondition(tv_entry);
                srl_delay.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_check:
                mDelayType = 1;
                resetCondition(tv_check);
                srl_delay.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mIndex = 1; //加载下一页页码 从1开始
        getServiceDelayRequest(mTimeType, mDelayType, mTimestamp, mIndex);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        switch (what) {
            case 1:
                // The spinner stops for any response. A non-200 status shows the server message,
                // ends a load-more round and leaves the list and mIndex unchanged.
                srl_delay.setRefreshing(false);
                if ("200".equals(entity.status)) {
                    parseServiceDelayResult(entity);
                } else {
                    // A refresh resets mIndex to 1, so a value above 1 marks the failed call as a
                    // load-more; passing true keeps load-more enabled.
                    if (mIndex > 1) {
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                    ToastUtils.showShortToast(entity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                // A failure logs, mIndex stays where it was and a load-more round ends.
                srl_delay.setRefreshing(false);
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
