/*
 * Shows one team member's order statistics: a total count and income at the top, and one list row
 * per order status. It lets a team leader remove the member. onCreate sets up the title, dialog
 * and adapter, reads memberId, and then sends a GET request tagged 1. The row whose status is
 * "全部订单" fills the header, and the other rows are appended to mList, which the adapter shares.
 * Tapping a row or the total count opens that member's order list filtered by status codes.
 * Confirming the dialog posts request 2, and the screen closes on success.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MemberInfoAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MemberInfoBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_info)
    RecyclerView rv_info;

    private Context mContext;
    private CommonTitleLayout mTitleLayout;
    private TosPopupDialog mRemoveDialog;

    private MemberInfoAdapter mAdapter;
    private List<MemberInfoBean> mList;

    private int mMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);

        initView();
        initData();
        initListener();

        // Sent only after initData, so mMemberId is read and the adapter exists before any
        // response arrives.
        getMemberInfoRequest(mMemberId);
    }


    private void initListener() {
        tv_count.setOnClickListener(this);

        // Maps each status label to the status codes passed on; for example, "维修中" opens the list
        // with {2, 3}. Labels matching no branch do nothing.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // 根据订单信息跳转不同的订单列表
                if (mList.get(i).getStatus().equals("已接单")) {
                    Navigation.goMemberListPage(mContext, new int[] {8}, "已接单", mMemberId);
                } else if (mList.get(i).getStatus().equals("维修中")) {
                    Navigation.goMemberListPage(mContext, new int[] {2, 3}, "维修中", mMemberId);
                } else if (mList.get(i).getStatus().equals("待平台验收")) {
                    Navigation.goMemberListPage(mContext, new int[] {16}, "待验收", mMemberId);
                } else if (mList.get(i).getStatus().equals("待平台结算")) {
                    Navigation.goMemberListPage(mContext, new int[] {17}, "待结算", mMemberId);
                } else if (mList.get(i).getStatus().equals("已完成")) {
                    Navigation.goMemberListPage(mContext, new int[] {1, 5}, "已完成", mMemberId);
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing.
            mMemberId = getIntent().getIntExtra("memberId", 0);
        }

        // The "移出团队" action appears only when the current user's team status is 1 and the member
        // shown is not the user themselves.
        if (TosUserInfo.getInstance().getTeamStatus() == 1 && TosUserInfo.getInstance().getId() != mMemberId) {
            mTitleLayout.setRightText("移出团队").setRightTextListener(this);
        }

        // mList is passed to the adapter as is, so the parse step appends to it and then calls
        // notifyDataSetChanged.
        mList = new ArrayList<>();
        mAdapter = new MemberInfoAdapter(R.layout.item_member_info, mList);
        rv_info.setAdapter(mAdapter);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("订单信息");

        mRemoveDialog = TosPopupDialog.newInstance(mContext);
        // The dialog is built once. Its left button has no listener, and its right button sends
        // the removal request for mMemberId.
        mRemoveDialog.setTitle("提示").setMsg("请确定是否与该团员结清维修费用并移出团队？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postMemberRemoveRequest(mMemberId);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // iv_left and tv_right are not bound fields here; this activity was given to the title
        // layout as the listener for its left image and right text.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_count:
                // The array {0} is passed as the status filter together with the "全部单" title.
                Navigation.goMemberListPage(mContext, new int[] {0}, "全部单", mMemberId);
                break;
            case R.id.tv_right:
                mRemoveDialog.showAtCenter(getWindow().getDecorView());
                break;
        }
    }


    /**
     * 团队成员订单信息请求
     */
    private void getMemberInfoRequest(int memberId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getMemberInfoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("teamUserId", memberId);
        doHttpRequest(1, request, false, false);
    }

    private void parseMemberInfoResult(BaseEntity commonResult) {
        // The data field is written back to JSON and parsed as a list of MemberInfoBean; a null or
        // empty list leaves the screen unchanged.
        List<MemberInfoBean> infoList = JSON.parseArray(JSON.toJSONString(commonResult.data), MemberInfoBean.class);
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                // For a reply holding "全部订单" and "维修中" rows, the first fills the header and only
                // the second becomes a list row. The count is underlined because tv_count is
                // clickable, and an income of 1200.50 shows as "1200.5".
                if (infoList.get(i).getStatus().equals("全部订单")) {
                    tv_count.setText(SpannableStringUtils.getBuilder("累计总单量\n")
                            .append(String.valueOf(infoList.get(i).getOrderCount())).setUnderline().create());
                    tv_money.setText("累计单量总收入\n" + infoList.get(i).getPaymentAmountAll().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                } else {
                    mList.add(infoList.get(i));
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 移出团队请求
     */
    private void postMemberRemoveRequest(int memberId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postMemberRemoveUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("teamUserId", memberId);
        doHttpRequest(2, request, false, false);
    }

    private void parseMemberRemoveResult() {
        ToastUtils.showShortToast("移出成功");
        // Closes the screen once the server confirms the removal.
        finish();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity commonResult) {
        if (what == 1) {
            // Only the string status "200" counts as success; otherwise the server message is
            // shown as a toast.
            if ("200".equals(commonResult.status)) {
                parseMemberInfoResult(commonResult);
            } else {
                ToastUtils.showShortToast(commonResult.message);
            }
        } else if (what == 2) {
            if ("200".equals(commonResult.status)) {
                parseMemberRemoveResult();
            } else {
                ToastUtils.showShortToast(commonResult.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures of either request are only logged, with no message to the user.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

}
