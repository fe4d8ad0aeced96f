/*
 * Shows the user's team page in one of two layouts chosen from the cached team status: a
 * create/join panel when the status is 0 or 3, or team details plus a paged member list when it is
 * 1 or 2. onCreate must run initView, initData and initListener in that order, because the
 * listeners need the dialog buttons and the adapter that the first two create. Every network call
 * goes through doHttpRequest with a request code (1 create, 2 join, 3 team info, 4 member page),
 * and onSucceed and onFailed switch on that code. A successful create or join updates the cached
 * status and replaces this page with another one.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MyTeamAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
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
 * desc:我的团队
 */

public class MyTeamActivity extends BaseActivity {

    /**
     * Built in initView and used again in initData to add a right-side text for status 1, so
     * initView must run first.
     */
    private CommonTitleLayout mTitleLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;//根布局
    @BindView(R.id.ll_none)
    LinearLayout ll_none;//未开启团队
    @BindView(R.id.tv_create)
    TextView tv_create;//创建团队
    @BindView(R.id.tv_joined)
    TextView tv_joined;//加入团队
    @BindView(R.id.ll_info)
    LinearLayout ll_info;//已开启团队
    @BindView(R.id.tv_name)
    TextView tv_name;//团队名称
    @BindView(R.id.tv_code)
    TextView tv_code;//邀请码
    @BindView(R.id.tv_action)
    TextView tv_action;//复制邀请码&我的信息
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;//团队入口为空
    @BindView(R.id.ll_team)
    LinearLayout ll_team;//有团员
    @BindView(R.id.tv_team)
    TextView tv_team;//团队人员
    @BindView(R.id.sr_team)
    SmartRefreshLayout sr_team;
    @BindView(R.id.rv_team)
    RecyclerView rv_team;
    /**
     * Both views are inflated against ll_root without being attached, so they take its layout
     * params but are placed only by the adapter.
     */
    private View mFootView, mEmptyView;

    private Context mContext;
    private Dialog mDialog;
    /**
     * Input of the one dialog used for both creating and joining; mClickType decides how its text
     * is read when confirm is pressed.
     */
    private EditText et_input;
    private TextView tv_cancel, tv_confirm;

    private String mTeamCode;//邀请码
    private String mTeamName;

    /**
     * Page number of the member list, starting at 1. It is raised before a load-more request and
     * lowered again when that request fails or is rejected, so a retry asks for the same page.
     */
    private int mIndex = 1;
    /**
     * Set just before the dialog opens and read when confirm is pressed.
     */
    private int mClickType;//1:创建团队 2：加入团队
    private MyTeamAdapter mAdapter;
    /**
     * Backing list the adapter was built with; it is only assigned in initTeamData and afterwards
     * cleared and refilled in place, so the adapter keeps seeing it.
     */
    private List<MyTeamBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);

        // Order matters: initView binds views and creates the title bar and dialog, initData uses
        // the title bar and builds mAdapter, and initListener then needs the dialog buttons and
        // mAdapter, which would otherwise still be null.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the page, so team info and page 1 of the members are reloaded
        // each time; users with status 0 or 3 make no request.
        if (TosUserInfo.getInstance().getTeamStatus() == 1 ||
                TosUserInfo.getInstance().getTeamStatus() == 2) {
            getTeamInfoRequest();
            // Reset before the call because the list parser drops old rows only when mIndex is 1.
            mIndex = 1;
            getTeamListRequest(mIndex);
        }
    }

    private void initListener() {
        tv_create.setOnClickListener(this);
        tv_joined.setOnClickListener(this);
        tv_action.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        sr_team.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIndex = 1;
                getTeamListRequest(mIndex);
            }
        });

        sr_team.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before sending; a failure or a non-200 reply undoes it in onFailed
                // or onSucceed.
                mIndex++;
                getTeamListRequest(mIndex);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // Only a leader opens a member's details; for a member the tap only logs. The
                // position indexes mList directly.
                if (TosUserInfo.getInstance().getTeamStatus() == 1) {
                    Navigation.goMemberInfoPage(mContext, mList.get(i).getUserId());
                }
            }
        });
    }

    private void initData() {
        // The panel is chosen once here, from the status at creation; onStart reloads data but
        // does not switch between the two panels.
        if (TosUserInfo.getInstance().getTeamStatus() == 0 ||
                TosUserInfo.getInstance().getTeamStatus() == 3) {
            ll_none.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.GONE);

            ll_hint.setVisibility(View.VISIBLE);
            ll_team.setVisibility(View.GONE);
        } else {
            ll_none.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);

            ll_hint.setVisibility(View.GONE);
            ll_team.setVisibility(View.VISIBLE);
        }

        //1：团长 2：团员 3：等待审核
        if (TosUserInfo.getInstance().getTeamStatus() == 1) {//团长
            tv_action.setText("复制邀请码");
            // Only the leader gets the title's right text, with this activity as its listener.
            mTitleLayout.setRightText("入团审核").setRightTextListener(this);
        } else if (TosUserInfo.getInstance().getTeamStatus() == 2) {
            tv_action.setText("我的信息");
        }

        initTeamData();
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("团队");

        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, ll_root, false);

        initTeamDialog();
    }

    private void initTeamData() {
        mList = new ArrayList<>();
        mAdapter = new MyTeamAdapter(R.layout.item_my_team, mList, 1);
        // The footer is attached up front; parseTeamListResult later passes it again or passes
        // null, depending on the page size.
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);

        rv_team.setAdapter(mAdapter);
        rv_team.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initTeamDialog() {
        // Inflated with no parent because the view is handed to the Dialog, not added to this
        // layout.
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_team, null);
        et_input = mContentView.findViewById(R.id.et_input);
        tv_cancel = mContentView.findViewById(R.id.tv_cancel);
        tv_confirm = mContentView.findViewById(R.id.tv_confirm);

        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        mDialog.setContentView(mContentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_action:
                //1：团长 2：团员 3：等待审核
                if (TosUserInfo.getInstance().getTeamStatus() == 1){//复制邀请码
                    StringUtil.copy2Clipboard(mContext, mTeamCode);
                } else if (TosUserInfo.getInstance().getTeamStatus() == 2){//打开我的信息
                    Navigation.goMemberInfoPage(mContext,TosUserInfo.getInstance().getId());
                }
                break;

            case R.id.tv_cancel:
                mDialog.dismiss();
                break;

            case R.id.tv_confirm:
                // The same input box is read as a team name when mClickType is 1 and as an invite
                // code when it is 2. Blank input after trimming only shows a toast and leaves the
                // dialog open.
                if (mClickType == 1) {
                    String content = et_input.getText().toString().trim();
                    if ("".equals(content)) {
                        ToastUtils.showShortToast("请输入团队名称");
                    } else {
                        postCreateTeamRequest(content);
                    }
                } else if (mClickType == 2) {
                    String code = et_input.getText().toString().trim();
                    if ("".equals(code)) {
                        ToastUtils.showShortToast("请输入团队邀请码");
                    } else {
                        postJoinedTeamRequest(code);
                    }
                }
                break;

            case R.id.tv_create:
                // Status 3 blocks both creating and joining; any other status opens the dialog in
                // create mode.
                if (TosUserInfo.getInstance().getTeamStatus() == 3) {
                    ToastUtils.showShortToast("您申请加入团队正在审核中，暂时不能创建团队");
                } else {
                    mClickType = 1;
                    et_input.setHint("请输入团队名称");
                    mDialog.show();
                }
                break;

            case R.id.tv_joined:
                if (TosUserInfo.getInstance().getTeamStatus() == 3) {//审核中
                    ToastUtils.showShortToast("您申请加入团队正在审核中，暂时不能加入团队");
                } else {
                    mClickType = 2;
                    et_input.setHint("请输入团队邀请码");
                    mDialog.show();
                }
                break;

            case R.id.tv_right:
                Navigation.goTeamCheckPage(mContext);
                break;
        }
    }

    private void postCreateTeamRequest(String name) {
        // Request code 1 routes the reply through onSucceed to parseCreateTeamResult.
        int what = 1;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCreateTeamUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("teamName", name);
        doHttpRequest(what, request, false, false);
    }

    private void parseCreateTeamResult() {
        ToastUtils.showShortToast("创建成功");
        // The cached status is changed locally, then this page is reopened and finished, so the
        // new instance's onCreate picks the team layout for status 1.
        TosUserInfo.getInstance().setTeamStatus(1);
        mDialog.dismiss();
        Navigation.goMyTeamPage(mContext);
        finish();
    }

    private void postJoinedTeamRequest(String code) {
        int what = 2;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postJoinedTeamUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("teamCode", code);
        doHttpRequest(what, request, false, false);
    }

    private void parseJoinedTeamResult() {
        ToastUtils.showShortToast("申请成功");
        // Joining only files an application, so the status becomes 3 and the user is sent to the
        // review page instead of back here.
        TosUserInfo.getInstance().setTeamStatus(3);
        mDialog.dismiss();
        Navigation.goTeamCheckPage(mContext);
        finish();
    }

    private void getTeamInfoRequest() {
        int what = 3;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getTeamInfoUrl(),
                RequestMethod.GET, BaseEntity.class);
        doHttpRequest(what, request, false, false);
    }

    private void parseTeamInfoResult(BaseEntity baseEntity) {
        // data is written to a JSON string and read back, which yields a JSONObject whatever type
        // it was parsed into. The null check skips all UI updates when nothing came back.
        JSONObject json = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        if (json != null) {
            mTeamName = json.getString("teamName");
            mTeamCode = json.getString("teamCode");

            tv_name.setText(mTeamName);

            // The second line shows the invite code to a leader and the user's own nickname to a
            // member.
            if (TosUserInfo.getInstance().getTeamStatus() == 1) {
                tv_code.setText("邀请码" + mTeamCode);
            } else if (TosUserInfo.getInstance().getTeamStatus() == 2) {
                tv_code.setText(TosUserInfo.getInstance().getNickname());
            }

            // getIntValue gives 0 when the count is missing; a team of 4, for example, shows
            // 团队信息(4人).
            tv_team.setText("团队信息(" + json.getIntValue("teamUserCount") + "人)");
        }
    }

    private void getTeamListRequest(int index) {
        int what = 4;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getTeamListUrl(), RequestMethod.GET, BaseEntity.class);
        // Sent as the pageIndex parameter. The reply is matched only by request code 4, so mIndex
        // at reply time decides whether old rows are cleared.
        request.add("pageIndex", index);
        doHttpRequest(what, request, false, false);
    }

    private void parseTeamListResult(BaseEntity baseEntity) {
        // The page's rows are parsed from data and appended; mIndex 1 means a fresh load, so the
        // old rows are dropped first.
        List<MyTeamBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), MyTeamBean.class);
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);

        // Fewer than 10 rows marks the last page: page 3 with 4 rows disables load-more and adds
        // the footer, while a full page of 10 keeps load-more on.
        if (list.size() < 10) {
            sr_team.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_team.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }

        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseTeamListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseCreateTeamResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseJoinedTeamResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseTeamInfoResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 4) {
            // Both spinners are stopped before the status check so they end on any reply;
            // load-more finishes after a 550 ms delay.
            sr_team.finishRefresh();
            sr_team.finishLoadMore(550);

            if ("200".equals(baseEntity.status)) {
                parseTeamListResult(baseEntity);
            } else {
                // A rejected page rolls mIndex back, e.g. from 3 to 2, so the next load-more asks
                // for page 3 again; page 1 is never rolled below 1.
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // For create, join and team info, a network failure is only logged: no toast is shown and
        // the dialog is not dismissed.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");

        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");

        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");

        } else if (what == 4) {
            // Same cleanup as a rejected list reply in onSucceed: both spinners are stopped and
            // the page increment is undone.
            sr_team.finishRefresh();
            sr_team.finishLoadMore(550);
            if (mIndex > 1) {
                mIndex--;
            }

            Logger.e(response.getException(), "onFailed");
        }
    }
}
