/*
 * Shows the pending team-review list with pull-to-refresh and paged load-more, and lets the user
 * approve or reject each entry. onCreate must run initView, initData and initListener in that
 * order: the views and the footer and empty views must exist before the adapter is built, and the
 * adapter must exist before its click listeners are set. Page loads and review actions go through
 * doHttpRequest with request codes 1 and 2, and the results come back through onSucceed or
 * onFailed, which switch on that code. mIndex is the page counter shared by the request, the
 * parser and the failure handling.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.TeamCheckAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MyTeamBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 团队审核页面
 */
public class TeamCheckActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView through TeamCheckActivity_ViewBinding; null before
     * that call.
     */
    LinearLayout ll_root;
    TextView tv_team;
    SmartRefreshLayout sr_team;
    RecyclerView rv_team;
    ImageView iv_hint;
    TextView tv_hint;

    private Context mContext;
    private TeamCheckAdapter mAdapter;
    private View mFootView, mEmptyView;
    private List<MyTeamBean> mList;
    /**
     * 1-based number of the last requested page; parseCheckListResult clears the list only when it
     * is 1, and failures step it back so a retried load-more asks for the same page.
     */
    private int mIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_check);
        initView();
        initData();
        initListener();

        // Team status 1 shows the list and fetches page 1; status 3 shows only the hint image and
        // text and sends no request; any other value leaves the layout's default visibility and
        // loads nothing.
        if (TosUserInfo.getInstance().getTeamStatus() == 1) {
            tv_team.setVisibility(View.VISIBLE);
            sr_team.setVisibility(View.VISIBLE);
            iv_hint.setVisibility(View.INVISIBLE);
            tv_hint.setVisibility(View.INVISIBLE);

            getCheckListRequest(mIndex);
        } else if (TosUserInfo.getInstance().getTeamStatus() == 3) {
            tv_team.setVisibility(View.INVISIBLE);
            sr_team.setVisibility(View.INVISIBLE);
            iv_hint.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        sr_team.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the parser replaces the list rather than
                // appending to it.
                mIndex = 1;
                getCheckListRequest(mIndex);
            }
        });
        sr_team.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting; if the request fails, onSucceed or onFailed
                // decrements it again.
                mIndex++;
                getCheckListRequest(mIndex);
            }
        });
        mAdapter.setOnRejectClickListener(new TeamCheckAdapter.OnRejectClickListener() {
            @Override
            public void onRejectClick(int position) {
                // position indexes mList, the same list the adapter shows; reject sends agree code
                // 2 and approve sends 1.
                postCheckActionRequest(mList.get(position).getUserId(), 2);
            }
        });
        mAdapter.setOnAgreedClickListener(new TeamCheckAdapter.OnAgreedClickListener() {
            @Override
            public void onAgreedClick(int position) {
                postCheckActionRequest(mList.get(position).getUserId(), 1);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new TeamCheckAdapter(R.layout.item_team_check, mList);
        mAdapter.addFooterView(mFootView);
        //空布局设置
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_team.setAdapter(mAdapter);
        rv_team.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("审核进度");
        // Inflated with ll_root only for layout params and not attached; initData hands both views
        // to the adapter, so this must run before initData.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, ll_root, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 待审核列表
     */
    private void getCheckListRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().getCheckListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);

        doHttpRequest(1, request, false, false);
    }

    private void parseCheckListResult(BaseEntity result) {
        // Round-trips data through a JSON string to get a JSONObject whatever type the entity
        // holds it as; if that yields null, nothing on screen changes.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.data));
        if (null != jsonObject) {
            tv_team.setText("待审核(" + jsonObject.getIntValue("count") + "人)");
            List<MyTeamBean> list = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("list")),
                    MyTeamBean.class);
            // Page 1 replaces the list and later pages append. For example, a refresh after three
            // full pages takes mList from 30 entries back to the new page's size.
            if (mIndex == 1) {
                mList.clear();
            }
            mList.addAll(list);

            // A page shorter than 10 is taken as the last one, so load-more is switched off and
            // the footer shown. For example, pages of 10, 10 and then 7 items disable load-more at
            // 27 entries.
            if (list.size() < 10) {
                sr_team.setEnableLoadMore(false);
                mAdapter.addFooterView(mFootView);
            } else {
                sr_team.setEnableLoadMore(true);
                mAdapter.addFooterView(null);
            }
            mAdapter.notifyDataSetChanged();
            Log.d("Logger", "parseCheckListResult.mList: " + mList.size());
        }
    }

    /**
     * 提交审核操作
     */
    private void postCheckActionRequest(int teamUserId, int agree) {
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().postCheckActionUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("teamUserId", teamUserId);
        request.add("agree", agree);

        doHttpRequest(2, request, false, true);
    }

    private void parseCheckActionResult() {
        ToastUtils.showShortToast("操作成功");
        // Reloads from page 1 so the list and the pending count reflect the decision just sent.
        mIndex = 1;
        getCheckListRequest(mIndex);
    }


    @Override
    public void onSucceed(int what, Response response, BaseEntity commonResponse) {
        if (what == 1) {
            // Both finish calls run whichever gesture started the request, so either spinner
            // stops; load-more finishes after a 550 ms delay.
            sr_team.finishRefresh();
            sr_team.finishLoadMore(550);
            if ("200".equals(commonResponse.status)) {
                parseCheckListResult(commonResponse);
            } else {
                // A rejected page request undoes the increment from onLoadMore; page 1 is never
                // taken below 1.
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(commonResponse.message);
            }
        } else if (what == 2) {
            if ("200".equals(commonResponse.status)) {
                parseCheckActionResult();
            } else {
                ToastUtils.showShortToast(commonResponse.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            sr_team.finishRefresh();
            sr_team.finishLoadMore(550);
            // Same rollback as for a non-200 response, so the next load-more retries the failed
            // page.
            if (mIndex > 1) {
                mIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
