/*
 * Reads the order states, title text and team user id from the launching intent, shows the title
 * in the header and hosts a repair-order list fragment built from the states and the id in the
 * R.id.fl_list container. initView must run before initData, because initView creates
 * mTitleLayout, which initData uses.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.MyRepairOrderListByStatusFragment;

public class MemberListActivity extends BaseActivity {

    private CommonTitleLayout mTitleLayout;
    private Context mContext;
    private int mTeamUserId;
    private int[] mOrderState;
    private String mOrderTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);

        initView();
        initData();
        initListener();
    }

    private void initData() {
        if (getIntent() != null) {
            mOrderState = getIntent().getIntArrayExtra("orderState");
            mOrderTitle = getIntent().getStringExtra("orderTitle");
            // Without a "teamUserId" extra the id defaults to 0. A missing "orderTitle" leaves
            // mOrderTitle null, which string concatenation prints as "null".
            mTeamUserId = getIntent().getIntExtra("teamUserId", 0);
        }
        mTitleLayout.setTitleText("订单列表(" + mOrderTitle + ")");

        MyRepairOrderListByStatusFragment fragment = MyRepairOrderListByStatusFragment.newInstance(
                mOrderState, mTeamUserId);
        // The fragment is added only when the container is empty, so after the activity is
        // recreated the fragment restored by the fragment manager stays and no second copy is
        // stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_list) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_list, fragment).commit();
        }
    }

    private void initListener() {

    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
