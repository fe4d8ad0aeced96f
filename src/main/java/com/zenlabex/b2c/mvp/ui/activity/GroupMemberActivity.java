/*
 * Shows the members of one group in a pull-to-refresh list, fetched from the server using the
 * "userId" extra of the launching intent as the group id. onCreate binds the views, builds the
 * adapter over the shared mList, wires the listeners and then sends the first request, and a
 * pull-to-refresh sends the same request again. Replies arrive in onSucceed and onFailed under
 * request code 1; both stop the refresh spinner, and a "200" status replaces the list contents.
 * Tapping a member either hands that member's getEasemobId value back to the caller or opens a
 * group chat page with it.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GroupMemberAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.GroupMemberBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity {
    /**
     * Set by the ButterKnife binding inside initView and null before it, so nothing may touch
     * these views earlier.
     */
    SmartRefreshLayout sr_member;
    RecyclerView rv_member;
    private Context mContext;
    private GroupMemberAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place and never
     * reassigned.
     */
    private List<GroupMemberBean> mList;
    private View mFootView;
    private View mEmptyView;
    private String mUserId;
    /**
     * Read from the "isForResult" extra; when true a tap returns a result instead of opening a
     * chat.
     */
    private boolean isForResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        initView();
        initData();
        initListener();
        // Must run after initData, which reads mUserId from the intent.
        getGroupMemberRequest(mUserId);
    }

    private void initListener() {
        sr_member.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGroupMemberRequest(mUserId);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap on the signed-in user's own entry only shows a short toast and does
                // nothing else.
                if (mList.get(position).getUserId() != null && mList.get(position).getUserId() == TosUserInfo.getInstance().getId()) {
                    ToastUtils.showShortToast("不能和自己聊天");
                } else {
                    if (isForResult) {
                        Intent intent = new Intent();
                        // The member's getEasemobId value goes back under the key "userId" with
                        // RESULT_OK, and the activity closes.
                        intent.putExtra("userId", mList.get(position).getEasemobId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Navigation.goGroupChatPage(mContext, 1, mList.get(position).getEasemobId(), false);

                    }
                }
            }
        });
    }

    private void initData() {
        // If the extras are absent, mUserId stays null and isForResult stays false, and the null
        // id is still sent as groupId.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("userId");
            isForResult = getIntent().getBooleanExtra("isForResult", false);
        }
        mList = new ArrayList<>();
        // mList is passed to the adapter here, which is why parseGroupMemberResult refills it
        // rather than building a new list.
        mAdapter = new GroupMemberAdapter(R.layout.item_select_bank, mList);

        // mFootView and mEmptyView are created in initView, so initView has to run before
        // initData.
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_member.setAdapter(mAdapter);
        rv_member.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("群组成员");

        // sr_member is passed only as the parent for layout parameters; with false the views are
        // not attached to it here.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_member, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_member, false);
    }

    @Override
    public void onClick(View v) {

        // Only the back icon is handled; the title layout sends its left-image clicks here through
        // setLeftImageListener(this).
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * The id is sent as the "groupId" parameter; request code 1 links the reply to the case 1
     * branches below.
     */
    private void getGroupMemberRequest(String userId) {
        String url = TosUrls.getInstance().getGroupMemberUrl();
        BaseRequest<BaseEntity> baseEntityNetRequest = new BaseRequest<>(url, RequestMethod.GET, BaseEntity.class);
        baseEntityNetRequest.add("groupId", userId);
        doHttpRequest(1, baseEntityNetRequest, false, false);
    }
    //【查询群成员User】
    private void parseGroupMemberResult(BaseEntity baseEntity) {

        // Writing data out as JSON text and parsing it back turns whatever object the response
        // holds into a list of GroupMemberBean.
        List<GroupMemberBean> groupMemberBeans = JSON.parseArray(JSON.toJSONString(baseEntity.data), GroupMemberBean.class);
        // Clearing before adding makes a refresh replace the rows instead of appending them, e.g.
        // 5 old rows plus 3 new gives 3, not 8.
        mList.clear();
        mList.addAll(groupMemberBeans);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger","parseGroupMemberResult.mList: "+mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        switch (what) {
            case 1:
                // The spinner is stopped before the status check, so it ends on a server error as
                // well as on success.
                sr_member.finishRefresh();
                if ("200".equals(data.status)) {
                    parseGroupMemberResult(data);
                } else {
                    // For any status other than "200", the server's message is shown and the list
                    // is left unchanged.
                    ToastUtils.showShortToast(data.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // A network failure is only logged, and the rows already shown stay on screen.
                sr_member.finishRefresh();
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

}
